package pl.gov.mf.sent._2017._12._08.sent_463;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the pl.gov.mf.sent._2017._12._08.sent_463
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
	 * pl.gov.mf.sent._2017._12._08.sent_463
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link SENT463 }
	 * 
	 */
	public SENT463 createSENT463() {
		// Returns a new, empty SENT463. Required fields stay null until the caller sets them.
		return new SENT463();
	}

	/**
	 * Create an instance of {@link SENT463.ZSLCommunicationChannel }
	 * 
	 */
	public SENT463.ZSLCommunicationChannel createSENT463ZSLCommunicationChannel() {
		// The nested channel type has its own create method. Its IPAddress list is not built here
		// but on the first call to getIPAddress.
		return new SENT463.ZSLCommunicationChannel();
	}

}
