package pl.gov.mf.sent._2017._12._08.sent_455;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Registers the root type and its nested RegisteredInfo type for this namespace's context.
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: pl.gov.mf.sent._2017._12._08.sent_455
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link SENT455 }
	 * 
	 */
	public SENT455 createSENT455() {
		return new SENT455();
	}

	/**
	 * Create an instance of {@link SENT455.RegisteredInfo }
	 * 
	 */
	public SENT455.RegisteredInfo createSENT455RegisteredInfo() {
		// Needed so an unmarshaller can create the nested type while reading RegisteredInfo.
		return new SENT455.RegisteredInfo();
	}

}
