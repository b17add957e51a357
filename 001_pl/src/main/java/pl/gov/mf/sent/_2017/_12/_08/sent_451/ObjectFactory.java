package pl.gov.mf.sent._2017._12._08.sent_451;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the pl.gov.mf.sent._2017._12._08.sent_451 package.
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
public class ObjectFactory {


    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: pl.gov.mf.sent._2017._12._08.sent_451
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link SENT451 }
     * 
     */
    public SENT451 createSENT451() {
        // The returned message has every field null. All seven children are marked required, and
        // nothing here fills them in, so each must be set before marshalling or it is left out of
        // the output.
        return new SENT451();
    }

    /**
     * Create an instance of {@link SENT451 .RegisteredInfo }
     * 
     */
    public SENT451 .RegisteredInfo createSENT451RegisteredInfo() {
        // Nested types carry no root element annotation, so they are marshalled only as children
        // of a SENT451 and not on their own.
        return new SENT451 .RegisteredInfo();
    }

    /**
     * Create an instance of {@link SENT451 .SystemUser }
     * 
     */
    public SENT451 .SystemUser createSENT451SystemUser() {
        return new SENT451 .SystemUser();
    }

    /**
     * Create an instance of {@link SENT451 .WebServiceChannel }
     * 
     */
    public SENT451 .WebServiceChannel createSENT451WebServiceChannel() {
        return new SENT451 .WebServiceChannel();
    }

    /**
     * Create an instance of {@link SENT451 .AdministratorServices }
     * 
     */
    public SENT451 .AdministratorServices createSENT451AdministratorServices() {
        return new SENT451 .AdministratorServices();
    }

}
