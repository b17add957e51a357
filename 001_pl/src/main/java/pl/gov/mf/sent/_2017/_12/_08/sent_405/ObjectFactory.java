package pl.gov.mf.sent._2017._12._08.sent_405;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the pl.gov.mf.sent._2017._12._08.sent_405
 * package.
 * <p>
 * An ObjectFactory allows you to programmatically construct new instances of
 * the Java representation for XML content. The Java representation of XML
 * content can consist of schema derived interfaces and classes representing the
 * binding of schema type definitions, element declarations and model groups.
 * Factory methods for each of these are provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package: pl.gov.mf.sent._2017._12._08.sent_405
	 *
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link SENT405}
	 *
	 */
	public SENT405 createSENT405() {
		// JAXB finds this class through @XmlRegistry when it builds a context for the package. The
		// new instance has every field null, so required elements must be set before marshalling.
		return new SENT405();
	}

}
