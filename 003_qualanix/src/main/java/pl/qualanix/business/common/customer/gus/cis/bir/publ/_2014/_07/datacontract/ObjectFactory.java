package pl.qualanix.business.common.customer.gus.cis.bir.publ._2014._07.datacontract;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;


/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the pl.qualanix.business.common.customer.gus.cis.bir.publ._2014._07.datacontract package. 
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _ParametryWyszukiwania_QNAME = new QName("http://CIS/BIR/PUBL/2014/07/DataContract", "ParametryWyszukiwania");
    private final static QName _ParametryWyszukiwaniaNip_QNAME = new QName("http://CIS/BIR/PUBL/2014/07/DataContract", "Nip");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: pl.qualanix.business.common.customer.gus.cis.bir.publ._2014._07.datacontract
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link ParametryWyszukiwania }
     * 
     */
    public ParametryWyszukiwania createParametryWyszukiwania() {
        return new ParametryWyszukiwania();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ParametryWyszukiwania }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://CIS/BIR/PUBL/2014/07/DataContract", name = "ParametryWyszukiwania")
    public JAXBElement<ParametryWyszukiwania> createParametryWyszukiwania(ParametryWyszukiwania value) {
        return new JAXBElement<ParametryWyszukiwania>(_ParametryWyszukiwania_QNAME, ParametryWyszukiwania.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://CIS/BIR/PUBL/2014/07/DataContract", name = "Nip", scope = ParametryWyszukiwania.class)
    public JAXBElement<String> createParametryWyszukiwaniaNip(String value) {
        return new JAXBElement<String>(_ParametryWyszukiwaniaNip_QNAME, String.class, ParametryWyszukiwania.class, value);
    }

}
