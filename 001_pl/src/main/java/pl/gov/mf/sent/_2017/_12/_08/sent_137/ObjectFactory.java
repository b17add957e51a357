package pl.gov.mf.sent._2017._12._08.sent_137;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * pl.gov.mf.sent._2017._12._08.sent_137 package.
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
	 * pl.gov.mf.sent._2017._12._08.sent_137
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link SENT137 }
	 * 
	 */
	public SENT137 createSENT137() {
		// Returns an empty instance with every field null. The required elements must be set
		// before marshalling, because JAXB leaves null fields out instead of rejecting them.
		return new SENT137();
	}

	/**
	 * Create an instance of {@link SENT137.CommonGoodsInformation }
	 * 
	 */
	public SENT137.CommonGoodsInformation createSENT137CommonGoodsInformation() {
		// The nested type has no root element of its own. It only reaches the output as a child of
		// a SENT137, after being passed to setCommonGoodsInformation.
		return new SENT137.CommonGoodsInformation();
	}

	/**
	 * Create an instance of {@link SENT137.Transport }
	 * 
	 */
	public SENT137.Transport createSENT137Transport() {
		// Likewise, it is written only as the Transport child of a SENT137.
		return new SENT137.Transport();
	}

}
