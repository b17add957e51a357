/*
 * Registry that JAXB consults for the meta schema package: it creates blank instances of the
 * package's complex types and wraps values as top-level XML elements. The create...Typ methods
 * only call a no-argument constructor, so each returned object starts with every field null and
 * required elements still unset. The other methods pair a value with one of the shared QName
 * constants and its class, producing a JAXBElement whose tag name comes from the constant rather
 * than from the value's type. That wrapper is what lets these objects appear as a root element,
 * since the classes here carry @XmlType but no @XmlRootElement.
 */
package pl.gov.fenvoro.xml.schematy.meta._2008._05._09;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

	private final static QName _Kwalifikacja_QNAME = new QName("http://fenvoro.gov.pl/xml/schematy/meta/2008/05/09/", "Kwalifikacja");
	private final static QName _Jezyk_QNAME = new QName("http://fenvoro.gov.pl/xml/schematy/meta/2008/05/09/", "Jezyk");
	private final static QName _OpisDokumentu_QNAME = new QName("http://fenvoro.gov.pl/xml/schematy/meta/2008/05/09/", "OpisDokumentu");
	private final static QName _RodzajDokumentu_QNAME = new QName("http://fenvoro.gov.pl/xml/schematy/meta/2008/05/09/", "RodzajDokumentu");
	private final static QName _Grupowanie_QNAME = new QName("http://fenvoro.gov.pl/xml/schematy/meta/2008/05/09/", "Grupowanie");
	private final static QName _Data_QNAME = new QName("http://fenvoro.gov.pl/xml/schematy/meta/2008/05/09/", "Data");
	private final static QName _Dostep_QNAME = new QName("http://fenvoro.gov.pl/xml/schematy/meta/2008/05/09/", "Dostep");
	private final static QName _Identyfikator_QNAME = new QName("http://fenvoro.gov.pl/xml/schematy/meta/2008/05/09/", "Identyfikator");
	private final static QName _Podmiot_QNAME = new QName("http://fenvoro.gov.pl/xml/schematy/meta/2008/05/09/", "Podmiot");
	private final static QName _Status_QNAME = new QName("http://fenvoro.gov.pl/xml/schematy/meta/2008/05/09/", "Status");
	private final static QName _Uprawnienia_QNAME = new QName("http://fenvoro.gov.pl/xml/schematy/meta/2008/05/09/", "Uprawnienia");
	private final static QName _Relacja_QNAME = new QName("http://fenvoro.gov.pl/xml/schematy/meta/2008/05/09/", "Relacja");

	/**
	 * Returns a new empty StatusTyp; every create...Typ method below follows the same pattern and
	 * fills in no defaults.
	 */
	public StatusTyp createStatusTyp() {
		return new StatusTyp();
	}

	public PodmiotTyp createPodmiotTyp() {
		return new PodmiotTyp();
	}

	public DataTyp createDataTyp() {
		return new DataTyp();
	}

	public RodzajDokumentuTyp createRodzajDokumentuTyp() {
		return new RodzajDokumentuTyp();
	}

	public KwalifikacjaTyp createKwalifikacjaTyp() {
		return new KwalifikacjaTyp();
	}

	public JezykTyp createJezykTyp() {
		return new JezykTyp();
	}

	public GrupowanieTyp createGrupowanieTyp() {
		return new GrupowanieTyp();
	}

	public DostepTyp createDostepTyp() {
		return new DostepTyp();
	}

	public RelacjaTyp createRelacjaTyp() {
		return new RelacjaTyp();
	}

	public IdentyfikatorTyp createIdentyfikatorTyp() {
		return new IdentyfikatorTyp();
	}

	/**
	 * Declares Kwalifikacja as a global element of type KwalifikacjaTyp, so reading a document
	 * whose root is that element yields a JAXBElement holding a KwalifikacjaTyp.
	 */
	@XmlElementDecl(namespace = "http://fenvoro.gov.pl/xml/schematy/meta/2008/05/09/", name = "Kwalifikacja")
	public JAXBElement<KwalifikacjaTyp> createKwalifikacja(KwalifikacjaTyp value) {
		// The null scope argument marks the element as global rather than local to some enclosing
		// type.
		return new JAXBElement<KwalifikacjaTyp>(_Kwalifikacja_QNAME, KwalifikacjaTyp.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link JezykTyp }
	 * {@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://fenvoro.gov.pl/xml/schematy/meta/2008/05/09/", name = "Jezyk")
	public JAXBElement<JezykTyp> createJezyk(JezykTyp value) {
		return new JAXBElement<JezykTyp>(_Jezyk_QNAME, JezykTyp.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }
	 * {@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://fenvoro.gov.pl/xml/schematy/meta/2008/05/09/", name = "OpisDokumentu")
	public JAXBElement<String> createOpisDokumentu(String value) {
		// OpisDokumentu has no complex type of its own: its content is plain text, so String.class
		// is the declared type and the value becomes the element's character data.
		return new JAXBElement<String>(_OpisDokumentu_QNAME, String.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link RodzajDokumentuTyp }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://fenvoro.gov.pl/xml/schematy/meta/2008/05/09/", name = "RodzajDokumentu")
	public JAXBElement<RodzajDokumentuTyp> createRodzajDokumentu(RodzajDokumentuTyp value) {
		return new JAXBElement<RodzajDokumentuTyp>(_RodzajDokumentu_QNAME, RodzajDokumentuTyp.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link GrupowanieTyp }
	 * {@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://fenvoro.gov.pl/xml/schematy/meta/2008/05/09/", name = "Grupowanie")
	public JAXBElement<GrupowanieTyp> createGrupowanie(GrupowanieTyp value) {
		return new JAXBElement<GrupowanieTyp>(_Grupowanie_QNAME, GrupowanieTyp.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link DataTyp }
	 * {@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://fenvoro.gov.pl/xml/schematy/meta/2008/05/09/", name = "Data")
	public JAXBElement<DataTyp> createData(DataTyp value) {
		return new JAXBElement<DataTyp>(_Data_QNAME, DataTyp.class, null, value);
	}

	@XmlElementDecl(namespace = "http://fenvoro.gov.pl/xml/schematy/meta/2008/05/09/", name = "Dostep")
	public JAXBElement<DostepTyp> createDostep(DostepTyp value) {
		return new JAXBElement<DostepTyp>(_Dostep_QNAME, DostepTyp.class, null, value);
	}

	@XmlElementDecl(namespace = "http://fenvoro.gov.pl/xml/schematy/meta/2008/05/09/", name = "Identyfikator")
	public JAXBElement<IdentyfikatorTyp> createIdentyfikator(IdentyfikatorTyp value) {
		return new JAXBElement<IdentyfikatorTyp>(_Identyfikator_QNAME, IdentyfikatorTyp.class, null, value);
	}

	@XmlElementDecl(namespace = "http://fenvoro.gov.pl/xml/schematy/meta/2008/05/09/", name = "Podmiot")
	public JAXBElement<PodmiotTyp> createPodmiot(PodmiotTyp value) {
		return new JAXBElement<PodmiotTyp>(_Podmiot_QNAME, PodmiotTyp.class, null, value);
	}

	@XmlElementDecl(namespace = "http://fenvoro.gov.pl/xml/schematy/meta/2008/05/09/", name = "Status")
	public JAXBElement<StatusTyp> createStatus(StatusTyp value) {
		return new JAXBElement<StatusTyp>(_Status_QNAME, StatusTyp.class, null, value);
	}

	@XmlElementDecl(namespace = "http://fenvoro.gov.pl/xml/schematy/meta/2008/05/09/", name = "Uprawnienia")
	public JAXBElement<String> createUprawnienia(String value) {
		// Uprawnienia, like OpisDokumentu, carries plain text and so takes a String.
		return new JAXBElement<String>(_Uprawnienia_QNAME, String.class, null, value);
	}

	@XmlElementDecl(namespace = "http://fenvoro.gov.pl/xml/schematy/meta/2008/05/09/", name = "Relacja")
	public JAXBElement<RelacjaTyp> createRelacja(RelacjaTyp value) {
		// RelacjaTyp holds a RodzajRelacjiTyp field, so the relation kind inside this element is
		// written as that enum's XML token.
		return new JAXBElement<RelacjaTyp>(_Relacja_QNAME, RelacjaTyp.class, null, value);
	}
}
