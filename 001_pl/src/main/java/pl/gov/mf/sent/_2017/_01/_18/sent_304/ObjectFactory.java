package pl.gov.mf.sent._2017._01._18.sent_304;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the pl.gov.mf.sent._2017._01._18.sent_304
 * package.
 */
@XmlRegistry
public class ObjectFactory {
	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package:
	 * pl.gov.mf.sent._2017._01._18.sent_304
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link SENT304 }
	 * 
	 */
	public SENT304 createSENT304() {
		// Returns an empty SENT_304 with every field null; JAXBContext finds the class through
		// this registry when given the package.
		return new SENT304();
	}

}
