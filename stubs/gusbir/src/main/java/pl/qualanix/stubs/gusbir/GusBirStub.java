/*
 * Stand-in for the GUS BIR public service (UslugaBIRzewnPubl, SOAP 1.2 with WS-Addressing): session
 * login with the "sid" HTTP header, company search by NIP and full reports, from a register file.
 */
package pl.qualanix.stubs.gusbir;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;
import javax.jws.WebService;
import javax.xml.bind.JAXBElement;
import javax.xml.ws.BindingType;
import javax.xml.ws.Endpoint;
import javax.xml.ws.WebServiceContext;
import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.soap.Addressing;
import javax.xml.ws.soap.SOAPBinding;

import pl.qualanix.business.common.customer.gus.cis.bir.publ._2014._07.datacontract.ParametryWyszukiwania;
import pl.qualanix.business.common.customer.gus.org.tempuri.IUslugaBIRzewnPubl;

/**
 * Usage: {@code GusBirStub <port> <register file> [user key]}. Without a user key any non-empty key
 * logs in. Point the program at it with -Dgus.bir.wsdl=http://127.0.0.1:&lt;port&gt;/wsBIR/UslugaBIRzewnPubl.svc?wsdl
 * and -Dgus.bir.url=http://127.0.0.1:&lt;port&gt;/wsBIR/UslugaBIRzewnPubl.svc.
 * <p>
 * Register: one entity a line, {@code nip;regon;type;name;province;district;community;place;
 * post code;street;house no;apartment no;post office}, type P (legal person) or F (natural
 * person); # starts a comment line. Calls other than GetValue and Zaloguj without a live session
 * id get an empty answer, as the service does.
 */
@WebService(serviceName = "UslugaBIRzewnPubl", portName = "e3", targetNamespace = "http://tempuri.org/",
        endpointInterface = "pl.qualanix.business.common.customer.gus.org.tempuri.IUslugaBIRzewnPubl")
@BindingType(SOAPBinding.SOAP12HTTP_BINDING)
@Addressing(enabled = true, required = false)
public class GusBirStub implements IUslugaBIRzewnPubl {

    private static final String REPORT_P = "PublDaneRaportPrawna";
    private static final String REPORT_F = "PublDaneRaportDzialalnoscFizycznejCeidg";

    private final Path registerFile;
    private final String userKey;
    /**
     * Session ids stay valid until the stub stops, because nothing here expires or removes them,
     * whereas the GUS service ends a session after a period of inactivity.
     */
    private final Set<String> sessions = Collections.synchronizedSet(new HashSet<String>());
    private final SecureRandom random = new SecureRandom();

    @Resource
    private WebServiceContext context;

    public GusBirStub(Path registerFile, String userKey) {
        this.registerFile = registerFile;
        this.userKey = userKey;
    }

    public static Endpoint start(int port, Path registerFile, String userKey) {
        return Endpoint.publish("http://127.0.0.1:" + port + "/wsBIR/UslugaBIRzewnPubl.svc", new GusBirStub(registerFile, userKey));
    }

    public static void main(String[] args) {
        if (args.length < 2) {
            System.err.println("usage: GusBirStub <port> <register file> [user key]");
            System.exit(2);
        }
        start(Integer.parseInt(args[0]), Paths.get(args[1]), args.length > 2 ? args[2] : null);
        System.out.println("GUS BIR stand-in on http://127.0.0.1:" + args[0] + "/wsBIR/UslugaBIRzewnPubl.svc");
    }

    @Override
    public String zaloguj(String pKluczUzytkownika) {
        if (pKluczUzytkownika == null || pKluczUzytkownika.isEmpty() || (userKey != null && !userKey.equals(pKluczUzytkownika))) {
            return "";
        }
        StringBuilder sid = new StringBuilder();
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        for (int i = 0; i < 20; i++) {
            sid.append(chars.charAt(random.nextInt(chars.length())));
        }
        sessions.add(sid.toString());
        return sid.toString();
    }

    @Override
    public String getValue(String pNazwaParametru) {
        if ("StatusUslugi".equals(pNazwaParametru)) {
            return "1";
        }
        if ("StatusSesji".equals(pNazwaParametru)) {
            return hasSession() ? "1" : "0";
        }
        // Other parameter names, such as KomunikatKod or StanDanych, give an empty string here,
        // while the GUS service answers them, KomunikatKod with the code explaining why the last
        // search found nothing.
        return "";
    }

    @Override
    public String daneSzukaj(ParametryWyszukiwania pParametryWyszukiwania) {
        JAXBElement<String> nipElement = pParametryWyszukiwania == null ? null : pParametryWyszukiwania.getNip();
        // Only a single NIP from the search parameters is used, so searches by REGON, KRS or lists
        // of numbers, which the GUS service also takes, always give an empty answer here.
        if (!hasSession() || nipElement == null || nipElement.getValue() == null) {
            return "";
        }
        String[] entity = find(0, nipElement.getValue().replaceAll("[^0-9]", ""));
        if (entity == null) {
            return "";
        }
        return "<root><dane>"
                + element("Regon", entity[1]) + element("Nip", entity[0]) + element("Nazwa", entity[3])
                + element("Wojewodztwo", entity[4]) + element("Powiat", entity[5]) + element("Gmina", entity[6])
                + element("Miejscowosc", entity[7]) + element("KodPocztowy", entity[8]) + element("Ulica", entity[9])
                + element("NrNieruchomosci", entity[10]) + element("NrLokalu", entity[11]) + element("Typ", entity[2])
                + element("MiejscowoscPoczty", entity[12])
                + "</dane></root>";
    }

    @Override
    public String danePobierzPelnyRaport(String pRegon, String pNazwaRaportu) {
        if (!hasSession() || pRegon == null) {
            return "";
        }
        String[] entity = find(1, pRegon.replaceAll("[^0-9]", ""));
        String prefix;
        if (entity != null && "P".equalsIgnoreCase(entity[2]) && REPORT_P.equals(pNazwaRaportu)) {
            prefix = "praw_";
        } else if (entity != null && "F".equalsIgnoreCase(entity[2]) && REPORT_F.equals(pNazwaRaportu)) {
            prefix = "fiz_";
        } else {
            return "<root><dane>" + element("ErrorCode", "4")
                    + element("ErrorMessagePl", "Nie znaleziono podmiotu dla podanych kryteriów wyszukiwania.")
                    + element("Regon", pRegon) + element("Typ_podmiotu", pNazwaRaportu) + "</dane></root>";
        }
        return "<root><dane>"
                + element(prefix + "regon9", entity[1].length() > 9 ? entity[1].substring(0, 9) : entity[1])
                + element(prefix + "nip", entity[0]) + element(prefix + "nazwa", entity[3])
                + element(prefix + "adSiedzWojewodztwo_Nazwa", entity[4]) + element(prefix + "adSiedzPowiat_Nazwa", entity[5])
                + element(prefix + "adSiedzGmina_Nazwa", entity[6]) + element(prefix + "adSiedzMiejscowosc_Nazwa", entity[7])
                + element(prefix + "adSiedzKodPocztowy", entity[8]) + element(prefix + "adSiedzUlica_Nazwa", entity[9])
                + element(prefix + "adSiedzNumerNieruchomosci", entity[10]) + element(prefix + "adSiedzNumerLokalu", entity[11])
                + element(prefix + "adSiedzMiejscowoscPoczty_Nazwa", entity[12])
                + "</dane></root>";
    }

    @SuppressWarnings("unchecked")
    private boolean hasSession() {
        Map<String, List<String>> headers = (Map<String, List<String>>) context.getMessageContext().get(MessageContext.HTTP_REQUEST_HEADERS);
        if (headers != null) {
            for (Map.Entry<String, List<String>> header : headers.entrySet()) {
                if ("sid".equalsIgnoreCase(header.getKey()) && header.getValue() != null) {
                    for (String sid : header.getValue()) {
                        if (sessions.contains(sid)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /** The register line whose field at index matches value (a REGON also matches by its first nine digits). */
    private String[] find(int index, String value) {
        List<String> lines;
        try {
            lines = Files.readAllLines(registerFile, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read register " + registerFile, e);
        }
        for (String line : lines) {
            if (line.trim().isEmpty() || line.trim().startsWith("#")) {
                continue;
            }
            List<String> fields = new ArrayList<String>();
            for (String field : line.split(";", -1)) {
                fields.add(field.trim());
            }
            while (fields.size() < 13) {
                fields.add("");
            }
            String[] entity = fields.toArray(new String[0]);
            String key = entity[index].replaceAll("[^0-9]", "");
            if (key.equals(value) || (index == 1 && key.length() > 9 && value.length() == 9 && key.startsWith(value)
                    && key.substring(9).replace("0", "").isEmpty())) {
                entity[index] = key;
                return entity;
            }
        }
        return null;
    }

    private static String element(String name, String value) {
        String text = value == null ? "" : value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<" + name + ">" + text + "</" + name + ">";
    }
}
