package pl.gov.fenvoro.xml.schematy.instytucja._2008._05._09;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the pl.gov.fenvoro.xml.schematy.instytucja._2008._05._09 package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	private final static QName _NazwaInstytucji_QNAME = new QName("http://fenvoro.gov.pl/xml/schematy/instytucja/2008/05/09/", "NazwaInstytucji");
	private final static QName _Instytucja_QNAME = new QName("http://fenvoro.gov.pl/xml/schematy/instytucja/2008/05/09/", "Instytucja");
	private final static QName _Funkcja_QNAME = new QName("http://fenvoro.gov.pl/xml/schematy/instytucja/2008/05/09/", "Funkcja");
	private final static QName _Pracownik_QNAME = new QName("http://fenvoro.gov.pl/xml/schematy/instytucja/2008/05/09/", "Pracownik");
	private final static QName _IdInstytucji_QNAME = new QName("http://fenvoro.gov.pl/xml/schematy/instytucja/2008/05/09/", "IdInstytucji");
	private final static QName _Poziom_QNAME = new QName("http://fenvoro.gov.pl/xml/schematy/instytucja/2008/05/09/", "Poziom");
	private final static QName _Jednostka_QNAME = new QName("http://fenvoro.gov.pl/xml/schematy/instytucja/2008/05/09/", "Jednostka");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: pl.gov.fenvoro.xml.schematy.instytucja._2008._05._09
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link IdInstytucjiTyp }
	 * 
	 */
	public IdInstytucjiTyp createIdInstytucjiTyp() {
		// This @XmlRegistry class is how a JAXBContext built from this package name finds its
		// types, so a new type needs a create method here.
		return new IdInstytucjiTyp();
	}

	/**
	 * Create an instance of {@link InstytucjaTyp }
	 * 
	 */
	public InstytucjaTyp createInstytucjaTyp() {
		return new InstytucjaTyp();
	}

	/**
	 * Create an instance of {@link JednostkaTyp }
	 * 
	 */
	public JednostkaTyp createJednostkaTyp() {
		return new JednostkaTyp();
	}

	/**
	 * Create an instance of {@link PracownikTyp }
	 * 
	 */
	public PracownikTyp createPracownikTyp() {
		return new PracownikTyp();
	}

	/**
	 * Create an instance of {@link InnyIdentyfikatorTyp }
	 * 
	 */
	public InnyIdentyfikatorTyp createInnyIdentyfikatorTyp() {
		return new InnyIdentyfikatorTyp();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://fenvoro.gov.pl/xml/schematy/instytucja/2008/05/09/", name = "NazwaInstytucji")
	public JAXBElement<String> createNazwaInstytucji(String value) {
		return new JAXBElement<String>(_NazwaInstytucji_QNAME, String.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link InstytucjaTyp }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://fenvoro.gov.pl/xml/schematy/instytucja/2008/05/09/", name = "Instytucja")
	public JAXBElement<InstytucjaTyp> createInstytucja(InstytucjaTyp value) {
		// Instytucja is the wrapper for writing an institution as a document root, since
		// InstytucjaTyp has no @XmlRootElement of its own.
		return new JAXBElement<InstytucjaTyp>(_Instytucja_QNAME, InstytucjaTyp.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://fenvoro.gov.pl/xml/schematy/instytucja/2008/05/09/", name = "Funkcja")
	public JAXBElement<String> createFunkcja(String value) {
		// Funkcja and Poziom are declared as global String elements. The null scope makes each
		// usable at the top level, independent of any containing type.
		return new JAXBElement<String>(_Funkcja_QNAME, String.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link PracownikTyp }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://fenvoro.gov.pl/xml/schematy/instytucja/2008/05/09/", name = "Pracownik")
	public JAXBElement<PracownikTyp> createPracownik(PracownikTyp value) {
		return new JAXBElement<PracownikTyp>(_Pracownik_QNAME, PracownikTyp.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link IdInstytucjiTyp }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://fenvoro.gov.pl/xml/schematy/instytucja/2008/05/09/", name = "IdInstytucji")
	public JAXBElement<IdInstytucjiTyp> createIdInstytucji(IdInstytucjiTyp value) {
		// IdInstytucji is declared once here, but inside InstytucjaTyp it may repeat as a list.
		return new JAXBElement<IdInstytucjiTyp>(_IdInstytucji_QNAME, IdInstytucjiTyp.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://fenvoro.gov.pl/xml/schematy/instytucja/2008/05/09/", name = "Poziom")
	public JAXBElement<String> createPoziom(String value) {
		return new JAXBElement<String>(_Poziom_QNAME, String.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link JednostkaTyp }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://fenvoro.gov.pl/xml/schematy/instytucja/2008/05/09/", name = "Jednostka")
	public JAXBElement<JednostkaTyp> createJednostka(JednostkaTyp value) {
		// Through this wrapper Jednostka can be written on its own, outside any InstytucjaTyp.
		return new JAXBElement<JednostkaTyp>(_Jednostka_QNAME, JednostkaTyp.class, null, value);
	}

}
