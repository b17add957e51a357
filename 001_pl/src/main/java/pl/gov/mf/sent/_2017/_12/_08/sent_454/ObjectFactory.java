package pl.gov.mf.sent._2017._12._08.sent_454;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Only the root type is registered, because SENT454 has no nested types.
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: pl.gov.mf.sent._2017._12._08.sent_454
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link SENT454 }
	 * 
	 */
	public SENT454 createSENT454() {
		return new SENT454();
	}

}
