package pl.gov.mf.sent._2017._12._08.sent_465;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the pl.gov.mf.sent._2017._12._08.sent_465
 * package.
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
	 * pl.gov.mf.sent._2017._12._08.sent_465
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link SENT465 }
	 * 
	 */
	public SENT465 createSENT465() {
		// Returns a new, empty SENT465. RegisteredInfo must be created separately and set on it.
		return new SENT465();
	}

	/**
	 * Create an instance of {@link SENT465.RegisteredInfo }
	 * 
	 */
	public SENT465.RegisteredInfo createSENT465RegisteredInfo() {
		// The nested RegisteredInfo starts with both fields null. Unlike the outer type, it
		// carries no root element annotation.
		return new SENT465.RegisteredInfo();
	}

}
