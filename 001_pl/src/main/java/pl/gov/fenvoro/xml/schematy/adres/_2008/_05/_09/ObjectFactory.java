package pl.gov.fenvoro.xml.schematy.adres._2008._05._09;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

import org.unece.etrades.unedocs.repository.codelists.xml.countrycode.CountryCoded;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the pl.gov.fenvoro.xml.schematy.adres._2008._05._09 package. 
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

	private final static QName _Budynek_QNAME = new QName("http://fenvoro.gov.pl/xml/schematy/adres/2008/05/09/", "Budynek");
	private final static QName _Kraj_QNAME = new QName("http://fenvoro.gov.pl/xml/schematy/adres/2008/05/09/", "Kraj");
	private final static QName _Lokal_QNAME = new QName("http://fenvoro.gov.pl/xml/schematy/adres/2008/05/09/", "Lokal");
	private final static QName _Poczta_QNAME = new QName("http://fenvoro.gov.pl/xml/schematy/adres/2008/05/09/", "Poczta");
	private final static QName _Uwagi_QNAME = new QName("http://fenvoro.gov.pl/xml/schematy/adres/2008/05/09/", "Uwagi");
	private final static QName _Miejscowosc_QNAME = new QName("http://fenvoro.gov.pl/xml/schematy/adres/2008/05/09/", "Miejscowosc");
	private final static QName _KodPocztowy_QNAME = new QName("http://fenvoro.gov.pl/xml/schematy/adres/2008/05/09/", "KodPocztowy");
	private final static QName _Adres_QNAME = new QName("http://fenvoro.gov.pl/xml/schematy/adres/2008/05/09/", "Adres");
	private final static QName _Wojewodztwo_QNAME = new QName("http://fenvoro.gov.pl/xml/schematy/adres/2008/05/09/", "Wojewodztwo");
	private final static QName _Ulica_QNAME = new QName("http://fenvoro.gov.pl/xml/schematy/adres/2008/05/09/", "Ulica");
	private final static QName _SkrytkaPocztowa_QNAME = new QName("http://fenvoro.gov.pl/xml/schematy/adres/2008/05/09/", "SkrytkaPocztowa");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: pl.gov.fenvoro.xml.schematy.adres._2008._05._09
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link AdresTyp }
	 * 
	 */
	public AdresTyp createAdresTyp() {
		// This @XmlRegistry class is how a JAXBContext built from this package finds its types and
		// global elements, so a new type needs a create method here.
		return new AdresTyp();
	}

	/**
	 * Create an instance of {@link UlicaTyp }
	 * 
	 */
	public UlicaTyp createUlicaTyp() {
		return new UlicaTyp();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://fenvoro.gov.pl/xml/schematy/adres/2008/05/09/", name = "Budynek")
	public JAXBElement<String> createBudynek(String value) {
		// The null scope marks Budynek as a global element. The wrapper can then be marshalled on
		// its own as a document root, which a bare String, having no element name, cannot be.
		return new JAXBElement<String>(_Budynek_QNAME, String.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link CountryCoded }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://fenvoro.gov.pl/xml/schematy/adres/2008/05/09/", name = "Kraj")
	public JAXBElement<CountryCoded> createKraj(CountryCoded value) {
		// The declared type passed here must match the value type of the @XmlElementDecl method,
		// or the element and its binding disagree.
		return new JAXBElement<CountryCoded>(_Kraj_QNAME, CountryCoded.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://fenvoro.gov.pl/xml/schematy/adres/2008/05/09/", name = "Lokal")
	public JAXBElement<String> createLokal(String value) {
		return new JAXBElement<String>(_Lokal_QNAME, String.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://fenvoro.gov.pl/xml/schematy/adres/2008/05/09/", name = "Poczta")
	public JAXBElement<String> createPoczta(String value) {
		return new JAXBElement<String>(_Poczta_QNAME, String.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://fenvoro.gov.pl/xml/schematy/adres/2008/05/09/", name = "Uwagi")
	public JAXBElement<String> createUwagi(String value) {
		return new JAXBElement<String>(_Uwagi_QNAME, String.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://fenvoro.gov.pl/xml/schematy/adres/2008/05/09/", name = "Miejscowosc")
	public JAXBElement<String> createMiejscowosc(String value) {
		return new JAXBElement<String>(_Miejscowosc_QNAME, String.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://fenvoro.gov.pl/xml/schematy/adres/2008/05/09/", name = "KodPocztowy")
	public JAXBElement<String> createKodPocztowy(String value) {
		// KodPocztowy is carried as free text; no format is checked here.
		return new JAXBElement<String>(_KodPocztowy_QNAME, String.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link AdresTyp }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://fenvoro.gov.pl/xml/schematy/adres/2008/05/09/", name = "Adres")
	public JAXBElement<AdresTyp> createAdres(AdresTyp value) {
		// Adres is the element to use when an address is the root of a document. AdresTyp has no
		// @XmlRootElement, so marshalling it directly needs this wrapper.
		return new JAXBElement<AdresTyp>(_Adres_QNAME, AdresTyp.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link WojewodztwoTyp }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://fenvoro.gov.pl/xml/schematy/adres/2008/05/09/", name = "Wojewodztwo")
	public JAXBElement<WojewodztwoTyp> createWojewodztwo(WojewodztwoTyp value) {
		return new JAXBElement<WojewodztwoTyp>(_Wojewodztwo_QNAME, WojewodztwoTyp.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link UlicaTyp }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://fenvoro.gov.pl/xml/schematy/adres/2008/05/09/", name = "Ulica")
	public JAXBElement<UlicaTyp> createUlica(UlicaTyp value) {
		// Ulica is also a global element, so the same UlicaTyp can appear standalone or nested
		// inside AdresTyp.
		return new JAXBElement<UlicaTyp>(_Ulica_QNAME, UlicaTyp.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://fenvoro.gov.pl/xml/schematy/adres/2008/05/09/", name = "SkrytkaPocztowa")
	public JAXBElement<String> createSkrytkaPocztowa(String value) {
		return new JAXBElement<String>(_SkrytkaPocztowa_QNAME, String.class, null, value);
	}

}
