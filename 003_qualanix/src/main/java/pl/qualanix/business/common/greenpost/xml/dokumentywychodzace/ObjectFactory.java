package pl.qualanix.business.common.greenpost.xml.dokumentywychodzace;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java element interface
 * in this package.
 * <p>An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content.
 * The Java representation of XML content can consist of schema derived interfaces and classes representing the binding of schema
 * type definitions, element declarations and model groups.  Factory methods for each of these are provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for this package.
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link DokumentyWychodzace }
     */
    public DokumentyWychodzace createDokumentyWychodzace() {
        // @XmlRegistry lets JAXBContext.newInstance, given this package name, find the bound
        // classes through this factory. A new type that none of these classes reference needs its
        // own create method here. DokumentyWychodzace is the only class here marked
        // @XmlRootElement, so it is the entry point for unmarshalling.
        return new DokumentyWychodzace();
    }

    /**
     * Create an instance of {@link ZalacznikiTyp }
     */
    public ZalacznikiTyp createZalacznikiTyp() {
        return new ZalacznikiTyp();
    }

    /**
     * Create an instance of {@link MetadaneTyp }
     */
    public MetadaneTyp createMetadaneTyp() {
        return new MetadaneTyp();
    }

    /**
     * Create an instance of {@link MetadaneTyp.DodatkoweMetadane }
     */
    public MetadaneTyp.DodatkoweMetadane createMetadaneTypDodatkoweMetadane() {
        return new MetadaneTyp.DodatkoweMetadane();
    }

    /**
     * Create an instance of {@link DokumentyWychodzace.Dokument }
     */
    public DokumentyWychodzace.Dokument createDokumentyWychodzaceDokument() {
        return new DokumentyWychodzace.Dokument();
    }

    /**
     * Create an instance of {@link DokumentyWychodzace.Dokument.Dane }
     */
    public DokumentyWychodzace.Dokument.Dane createDokumentyWychodzaceDokumentDane() {
        return new DokumentyWychodzace.Dokument.Dane();
    }

    /**
     * Create an instance of {@link ObrazTyp }
     */
    public ObrazTyp createObrazTyp() {
        return new ObrazTyp();
    }

    /**
     * Create an instance of {@link AdresTyp }
     */
    public AdresTyp createAdresTyp() {
        return new AdresTyp();
    }

    /**
     * Create an instance of {@link ZalacznikiTyp.Zalacznik }
     */
    public ZalacznikiTyp.Zalacznik createZalacznikiTypZalacznik() {
        return new ZalacznikiTyp.Zalacznik();
    }

    /**
     * Create an instance of {@link MetadaneTyp.Nadawca }
     */
    public MetadaneTyp.Nadawca createMetadaneTypNadawca() {
        return new MetadaneTyp.Nadawca();
    }

    /**
     * Create an instance of {@link MetadaneTyp.Odbiorca }
     */
    public MetadaneTyp.Odbiorca createMetadaneTypOdbiorca() {
        return new MetadaneTyp.Odbiorca();
    }

    /**
     * Create an instance of {@link MetadaneTyp.DodatkoweMetadane.DodatkowaMetadana }
     */
    public MetadaneTyp.DodatkoweMetadane.DodatkowaMetadana createMetadaneTypDodatkoweMetadaneDodatkowaMetadana() {
        return new MetadaneTyp.DodatkoweMetadane.DodatkowaMetadana();
    }

    /**
     * Create an instance of {@link DokumentyWychodzace.Dokument.Dane.Tresc }
     */
    public DokumentyWychodzace.Dokument.Dane.Tresc createDokumentyWychodzaceDokumentDaneTresc() {
        // Every method just calls the no-arg constructor, so the objects come back with null
        // fields and lists that are created lazily.
        return new DokumentyWychodzace.Dokument.Dane.Tresc();
    }

}
