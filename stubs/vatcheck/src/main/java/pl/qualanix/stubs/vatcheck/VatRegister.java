/*
 * Stand-in support for the VAT-payer check services (MF WeryfikacjaVAT, EU VIES): the register of
 * VAT payers both stand-ins answer from, read from a small text file.
 */
package pl.qualanix.stubs.vatcheck;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

/**
 * One payer per line: {@code country;number;status;name;address}, with status C (active), Z
 * (exempt) or N (not registered); blank lines and lines starting with # are skipped. Numbers are
 * kept as digits and letters only, upper case, so "PL 123-456-32-18" and "1234563218" match.
 */
public class VatRegister {

    public static class Entry {
        public final String country;
        public final String number;
        public final String status;
        public final String name;
        public final String address;

        Entry(String country, String number, String status, String name, String address) {
            this.country = country;
            this.number = number;
            this.status = status;
            this.name = name;
            this.address = address;
        }
    }

    private final Map<String, Entry> entries = new HashMap<String, Entry>();

    public VatRegister(Path file) throws IOException {
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.trim().startsWith("#")) {
                continue;
            }
            String[] f = line.split(";", -1);
            if (f.length < 3) {
                throw new IOException("Bad register line: " + line);
            }
            Entry e = new Entry(f[0].trim().toUpperCase(), normalize(f[1]), f[2].trim().toUpperCase(),
                    f.length > 3 ? f[3].trim() : "", f.length > 4 ? f[4].trim() : "");
            entries.put(e.country + e.number, e);
        }
    }

    public static String normalize(String number) {
        return number == null ? "" : number.replaceAll("[^0-9A-Za-z]", "").toUpperCase();
    }

    /** The payer registered under this country and number, or null. */
    public Entry find(String country, String number) {
        return entries.get(country.toUpperCase() + normalize(number));
    }

    /** Polish NIP: ten digits whose weighted sum modulo 11 equals the last digit. */
    public static boolean isValidNip(String nip) {
        if (!nip.matches("[0-9]{10}")) {
            return false;
        }
        int[] weights = {6, 5, 7, 2, 3, 4, 5, 6, 7};
        int sum = 0;
        for (int i = 0; i < 9; i++) {
            sum += weights[i] * (nip.charAt(i) - '0');
        }
        return sum % 11 == nip.charAt(9) - '0';
    }
}
