package pl.qualanix.business.common.customer.gus.cis.bir.publ._2014._07;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;


/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the pl.qualanix.business.common.customer.gus.cis.bir.publ._2014._07 package. 
 * <p>Its element declarations back the nillable JAXBElement results of the response wrappers.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _ZalogujResponseZalogujResult_QNAME = new QName("http://CIS/BIR/PUBL/2014/07", "ZalogujResult");
    private final static QName _DaneKomunikatResponseDaneKomunikatResult_QNAME = new QName("http://CIS/BIR/PUBL/2014/07", "DaneKomunikatResult");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: pl.qualanix.business.common.customer.gus.cis.bir.publ._2014._07
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link ZalogujResponse }
     * 
     */
    public ZalogujResponse createZalogujResponse() {
        return new ZalogujResponse();
    }

    /**
     * Create an instance of {@link WylogujResponse }
     * 
     */
    public WylogujResponse createWylogujResponse() {
        return new WylogujResponse();
    }

    /**
     * Create an instance of {@link DaneKomunikat }
     * 
     */
    public DaneKomunikat createDaneKomunikat() {
        return new DaneKomunikat();
    }

    /**
     * Create an instance of {@link DaneKomunikatResponse }
     * 
     */
    public DaneKomunikatResponse createDaneKomunikatResponse() {
        return new DaneKomunikatResponse();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://CIS/BIR/PUBL/2014/07", name = "ZalogujResult", scope = ZalogujResponse.class)
    public JAXBElement<String> createZalogujResponseZalogujResult(String value) {
        return new JAXBElement<String>(_ZalogujResponseZalogujResult_QNAME, String.class, ZalogujResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://CIS/BIR/PUBL/2014/07", name = "DaneKomunikatResult", scope = DaneKomunikatResponse.class)
    public JAXBElement<String> createDaneKomunikatResponseDaneKomunikatResult(String value) {
        return new JAXBElement<String>(_DaneKomunikatResponseDaneKomunikatResult_QNAME, String.class, DaneKomunikatResponse.class, value);
    }

}
