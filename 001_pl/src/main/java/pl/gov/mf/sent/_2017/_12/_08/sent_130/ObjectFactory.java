package pl.gov.mf.sent._2017._12._08.sent_130;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * pl.gov.mf.sent._2017._12._08.sent_130 package.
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
	 * pl.gov.mf.sent._2017._12._08.sent_130
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link SENT130 }
	 * 
	 */
	public SENT130 createSENT130() {
		// A JAXBContext built from this package name finds the bound classes through this
		// registry, so the root type must stay listed here.
		return new SENT130();
	}

	/**
	 * Create an instance of {@link SENT130.MeansOfTransport }
	 * 
	 */
	public SENT130.MeansOfTransport createSENT130MeansOfTransport() {
		// The nested types are anonymous and carry no root element, so an instance built here can
		// only be marshalled inside a SENT130.
		return new SENT130.MeansOfTransport();
	}

	/**
	 * Create an instance of {@link SENT130.Transport }
	 * 
	 */
	public SENT130.Transport createSENT130Transport() {
		// The class returned here is SENT130.Transport, which is separate from the Transport class
		// in the SENT_131 package.
		return new SENT130.Transport();
	}

	/**
	 * Create an instance of {@link SENT130.CommonGoodsInformation }
	 * 
	 */
	public SENT130.CommonGoodsInformation createSENT130CommonGoodsInformation() {
		return new SENT130.CommonGoodsInformation();
	}

}
