package pl.gov.mf.sent._2017._12._08.sent_112;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * JAXB looks up this registry to learn which classes belong to this package's schema.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: pl.gov.mf.sent._2017._12._08.sent_112
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link SENT112 }
     * 
     */
    public SENT112 createSENT112() {
        // Returns a new, empty message; every field stays null until it is set.
        return new SENT112();
    }

}
