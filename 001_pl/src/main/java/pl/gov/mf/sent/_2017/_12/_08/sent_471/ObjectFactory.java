package pl.gov.mf.sent._2017._12._08.sent_471;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the pl.gov.mf.sent._2017._12._08.sent_471 package.
 * <p/>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the
 * binding of schema type definitions, element declarations and model groups.
 * Factory methods for each of these are provided in this class.
 */
@XmlRegistry
public class ObjectFactory {
    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: pl.gov.mf.sent._2017._12._08.sent_471
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link SENT471 }
     */
    public SENT471 createSENT471() {
        // Registered through @XmlRegistry; new SENT471() gives the same empty instance.
        return new SENT471();
    }

    /**
     * Create an instance of {@link SENT471.RegisteredInfo }
     */
    public SENT471.RegisteredInfo createSENT471RegisteredInfo() {
        // Factory names join the outer and nested class names. Both nested classes are static, so
        // they can be created without a SENT471 instance.
        return new SENT471.RegisteredInfo();
    }

    /**
     * Create an instance of {@link SENT471.RegisteredDevices }
     */
    public SENT471.RegisteredDevices createSENT471RegisteredDevices() {
        return new SENT471.RegisteredDevices();
    }

}
