package pl.gov.mf.sent._2017._01._18.sent_110;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface in this package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for this package.
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Returns an empty SENT110 with all fields null. JAXB also reads this registry when it builds
	 * a context for the package.
	 */
	public SENT110 createSENT110() {
		return new SENT110();
	}
}
