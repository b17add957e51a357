package pl.gov.mf.sent._2017._12._08.sent_453;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * JAXB scans this registry to learn the package's types. Each method returns a new, empty instance
 * that the caller fills before marshalling.
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: pl.gov.mf.sent._2017._12._08.sent_453
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link SENT453 }
	 * 
	 */
	public SENT453 createSENT453() {
		return new SENT453();
	}

	/**
	 * Create an instance of {@link SENT453.WebServiceChannel }
	 * 
	 */
	public SENT453.WebServiceChannel createSENT453WebServiceChannel() {
		// The nested types are built here too, so an unmarshaller can create them while reading.
		return new SENT453.WebServiceChannel();
	}

	/**
	 * Create an instance of {@link SENT453.AdministratorServices }
	 * 
	 */
	public SENT453.AdministratorServices createSENT453AdministratorServices() {
		return new SENT453.AdministratorServices();
	}

}
