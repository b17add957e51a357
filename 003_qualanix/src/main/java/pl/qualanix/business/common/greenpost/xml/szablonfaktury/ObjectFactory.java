package pl.qualanix.business.common.greenpost.xml.szablonfaktury;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface
 * in the pl.qualanix.business.common.greenpost.xml.szablonfaktury package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the
 * binding of schema type definitions, element declarations and model groups.
 * Factory methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: pl.qualanix.business.common.greenpost.xml.szablonfaktury
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Dokumenty}
     * 
     */
    public Dokumenty createDokumenty() {
        // A JAXBContext built from this package name needs this @XmlRegistry class. Each create
        // method returns a new object with null fields and lists created on first get.
        return new Dokumenty();
    }

    /**
     * Create an instance of {@link Dokumenty.Dokument}
     * 
     */
    public Dokumenty.Dokument createDokumentyDokument() {
        // The nested classes are static, so they can be created without an outer instance. A new
        // Dokument is written only once added to a Dokumenty list.
        return new Dokumenty.Dokument();
    }

    /**
     * Create an instance of {@link Dokumenty.Dokument.Sprzedawca}
     * 
     */
    public Dokumenty.Dokument.Sprzedawca createDokumentyDokumentSprzedawca() {
        return new Dokumenty.Dokument.Sprzedawca();
    }

    /**
     * Create an instance of {@link Dokumenty.Dokument.Nabywca}
     * 
     */
    public Dokumenty.Dokument.Nabywca createDokumentyDokumentNabywca() {
        return new Dokumenty.Dokument.Nabywca();
    }

    /**
     * Create an instance of {@link Dokumenty.Dokument.Pozycja}
     * 
     */
    public Dokumenty.Dokument.Pozycja createDokumentyDokumentPozycja() {
        return new Dokumenty.Dokument.Pozycja();
    }

    /**
     * Create an instance of {@link Dokumenty.Dokument.Razem}
     * 
     */
    public Dokumenty.Dokument.Razem createDokumentyDokumentRazem() {
        return new Dokumenty.Dokument.Razem();
    }

    /**
     * Create an instance of {@link Dokumenty.Dokument.Podsuma}
     * 
     */
    public Dokumenty.Dokument.Podsuma createDokumentyDokumentPodsuma() {
        return new Dokumenty.Dokument.Podsuma();
    }

}
