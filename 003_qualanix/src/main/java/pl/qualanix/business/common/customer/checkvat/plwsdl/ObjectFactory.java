/*
 * Builds the JAXB objects the SOAP client works with: a plain result bean and three element
 * wrappers. Each wrapper pairs a value with a qualified element name, so JAXB can marshal or
 * unmarshal it as a top-level element. The QNames are built once as static constants and share the
 * service namespace. The scope argument is null, so each element is declared globally and not
 * inside another type. The service interface pulls this registry into the binding through its
 * XmlSeeAlso.
 */
package pl.qualanix.business.common.customer.checkvat.plwsdl;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * These local names must match the names in the XmlElementDecl annotations below, or the
     * element written would differ from the element declared.
     */
    private final static QName _NIP_QNAME = new QName("http://www.mf.gov.pl/uslugiBiznesowe/uslugiDomenowe/AP/WeryfikacjaVAT/2018/03/01", "NIP");
    private final static QName _WynikOperacji_QNAME = new QName("http://www.mf.gov.pl/uslugiBiznesowe/uslugiDomenowe/AP/WeryfikacjaVAT/2018/03/01", "WynikOperacji");
    private final static QName _Data_QNAME = new QName("http://www.mf.gov.pl/uslugiBiznesowe/uslugiDomenowe/AP/WeryfikacjaVAT/2018/03/01", "Data");

    public ObjectFactory() {
    }

    public TWynikWeryfikacjiVAT createTWynikWeryfikacjiVAT() {
        return new TWynikWeryfikacjiVAT();
    }

    @XmlElementDecl(namespace = "http://www.mf.gov.pl/uslugiBiznesowe/uslugiDomenowe/AP/WeryfikacjaVAT/2018/03/01", name = "NIP")
    public JAXBElement<String> createNIP(String value) {
        return new JAXBElement<String>(_NIP_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.mf.gov.pl/uslugiBiznesowe/uslugiDomenowe/AP/WeryfikacjaVAT/2018/03/01", name = "WynikOperacji")
    public JAXBElement<TWynikWeryfikacjiVAT> createWynikOperacji(TWynikWeryfikacjiVAT value) {
        return new JAXBElement<TWynikWeryfikacjiVAT>(_WynikOperacji_QNAME, TWynikWeryfikacjiVAT.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.mf.gov.pl/uslugiBiznesowe/uslugiDomenowe/AP/WeryfikacjaVAT/2018/03/01", name = "Data")
    public JAXBElement<XMLGregorianCalendar> createData(XMLGregorianCalendar value) {
        return new JAXBElement<XMLGregorianCalendar>(_Data_QNAME, XMLGregorianCalendar.class, null, value);
    }

}
