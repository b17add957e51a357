package pl.gov.mf.sent._2017._01._18.sent_300;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the pl.gov.mf.sent._2017._01._18.sent_300
 * package.
 */
@XmlRegistry
public class ObjectFactory {
	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package:
	 * pl.gov.mf.sent._2017._01._18.sent_300
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link SENT300 }
	 * 
	 */
	public SENT300 createSENT300() {
		// Returns an empty SENT_300 with every field null; JAXBContext finds the class through
		// this registry when given the package.
		return new SENT300();
	}

}
