package pl.gov.mf.sent._2017._12._08.sent_131;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * pl.gov.mf.sent._2017._12._08.sent_131 package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package:
	 * pl.gov.mf.sent._2017._12._08.sent_131
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link SENT131 }
	 * 
	 */
	public SENT131 createSENT131() {
		// A JAXBContext built from this package name reads this registry. This package has its own
		// factory, separate from the SENT_130 one.
		return new SENT131();
	}

	/**
	 * Create an instance of {@link SENT131.Transport }
	 * 
	 */
	public SENT131.Transport createSENT131Transport() {
		// The class returned here is SENT131.Transport, which cannot be used where
		// SENT130.Transport is expected.
		return new SENT131.Transport();
	}

}
