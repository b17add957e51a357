/*
 * Stand-in for the MF WeryfikacjaVAT SOAP service (SprawdzNIP): answers from the VatRegister file.
 */
package pl.qualanix.stubs.vatcheck;

import javax.jws.WebService;
import javax.xml.datatype.XMLGregorianCalendar;

import pl.qualanix.business.common.customer.checkvat.plwsdl.TKodWeryfikacjiVAT;
import pl.qualanix.business.common.customer.checkvat.plwsdl.TWynikWeryfikacjiVAT;
import pl.qualanix.business.common.customer.checkvat.plwsdl.WeryfikacjaVAT;

/**
 * Kod I for a malformed NIP (not ten digits or a bad check digit), otherwise the status in the
 * register (C or Z), and N for a NIP the register does not hold.
 */
@WebService(serviceName = "WeryfikacjaVAT", portName = "BasicHttpBinding_WeryfikacjaVAT",
        targetNamespace = "http://www.mf.gov.pl/uslugiBiznesowe/uslugiDomenowe/AP/WeryfikacjaVAT/2018/03/01",
        endpointInterface = "pl.qualanix.business.common.customer.checkvat.plwsdl.WeryfikacjaVAT")
public class WeryfikacjaVatStub implements WeryfikacjaVAT {

    private final VatRegister register;

    public WeryfikacjaVatStub(VatRegister register) {
        this.register = register;
    }

    @Override
    public TWynikWeryfikacjiVAT sprawdzNIP(String nip) {
        String number = VatRegister.normalize(nip);
        if (!VatRegister.isValidNip(number)) {
            return result(TKodWeryfikacjiVAT.I, "Błędny NIP " + nip);
        }
        VatRegister.Entry entry = register.find("PL", number);
        if (entry == null || "N".equals(entry.status)) {
            return result(TKodWeryfikacjiVAT.N, "Podmiot o podanym identyfikatorze podatkowym NIP " + number + " nie jest zarejestrowany jako podatnik VAT");
        }
        if ("Z".equals(entry.status)) {
            return result(TKodWeryfikacjiVAT.Z, "Podmiot o podanym identyfikatorze podatkowym NIP " + number + " jest zarejestrowany jako podatnik VAT zwolniony");
        }
        return result(TKodWeryfikacjiVAT.C, "Podmiot o podanym identyfikatorze podatkowym NIP " + number + " jest zarejestrowany jako podatnik VAT czynny");
    }

    /** The request carries only a date and no NIP, so there is nothing to look up. */
    @Override
    public TWynikWeryfikacjiVAT sprawdzNIPNaDzien(XMLGregorianCalendar data) {
        return result(TKodWeryfikacjiVAT.I, "Brak NIP w zapytaniu");
    }

    private static TWynikWeryfikacjiVAT result(TKodWeryfikacjiVAT kod, String komunikat) {
        TWynikWeryfikacjiVAT wynik = new TWynikWeryfikacjiVAT();
        wynik.setKod(kod);
        wynik.setKomunikat(komunikat);
        return wynik;
    }
}
