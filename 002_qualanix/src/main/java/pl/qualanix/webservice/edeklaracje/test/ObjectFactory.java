package pl.qualanix.webservice.edeklaracje.test;

import javax.xml.bind.annotation.XmlRegistry;

import pl.qualanix.lib.OpenClass;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the pl.qualanix.webservice.edeklaracje.test package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory implements OpenClass {


    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: pl.qualanix.webservice.edeklaracje.test
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link RequestUPOResponse }
     * 
     */
    public RequestUPOResponse createRequestUPOResponse() {
        // GateServicePortType lists this registry in @XmlSeeAlso, so JAXB finds the wrapper
        // classes through these methods. Each call returns a fresh, empty instance.
        return new RequestUPOResponse();
    }

    /**
     * Create an instance of {@link SendDocumentWithAttachment }
     * 
     */
    public SendDocumentWithAttachment createSendDocumentWithAttachment() {
        // Both arrays start as null. The document is marked required by the schema.
        return new SendDocumentWithAttachment();
    }

    /**
     * Create an instance of {@link SendDocumentResponse }
     * 
     */
    public SendDocumentResponse createSendDocumentResponse() {
        // The status field is a primitive int, so a new response reports 0 until it is set.
        return new SendDocumentResponse();
    }

    /**
     * Create an instance of {@link SendDocumentWithAttachmentResponse }
     * 
     */
    public SendDocumentWithAttachmentResponse createSendDocumentWithAttachmentResponse() {
        return new SendDocumentWithAttachmentResponse();
    }

    /**
     * Create an instance of {@link SendUnsignDocumentResponse }
     * 
     */
    public SendUnsignDocumentResponse createSendUnsignDocumentResponse() {
        return new SendUnsignDocumentResponse();
    }

    /**
     * Create an instance of {@link RequestUPO }
     * 
     */
    public RequestUPO createRequestUPO() {
        // The refId field starts as null even though the schema requires it.
        return new RequestUPO();
    }

    /**
     * Create an instance of {@link SendDocument }
     * 
     */
    public SendDocument createSendDocument() {
        return new SendDocument();
    }

    /**
     * Create an instance of {@link SendUnsignDocument }
     * 
     */
    public SendUnsignDocument createSendUnsignDocument() {
        return new SendUnsignDocument();
    }

}
