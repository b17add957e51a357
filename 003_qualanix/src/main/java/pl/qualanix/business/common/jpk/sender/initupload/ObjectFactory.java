package pl.qualanix.business.common.jpk.sender.initupload;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;


/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the pl.qualanix.business.common.jpk.sender.initupload package. 
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _InitUpload_QNAME = new QName("http://e-dokumenty.mf.gov.pl", "InitUpload");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: pl.qualanix.business.common.jpk.sender.initupload
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link InitUploadType }
     * 
     */
    public InitUploadType createInitUploadType() {
        return new InitUploadType();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link InitUploadType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://e-dokumenty.mf.gov.pl", name = "InitUpload")
    public JAXBElement<InitUploadType> createInitUpload(InitUploadType value) {
        return new JAXBElement<InitUploadType>(_InitUpload_QNAME, InitUploadType.class, null, value);
    }

}
