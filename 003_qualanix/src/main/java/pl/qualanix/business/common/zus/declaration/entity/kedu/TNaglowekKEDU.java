/*
 * Holds one header of the t_naglowek_KEDU type as plain JAXB-bound fields that the marshaller
 * reads and writes directly, so the getters and setters serve only application code. The propOrder
 * list fixes the order of the ten child elements: the nested TProgram comes first and the two
 * enum-typed statuses come last. Every setter stores its argument as given, null included, with no
 * checks.
 */
package pl.qualanix.business.common.zus.declaration.entity.kedu;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * With FIELD access the propOrder entries must match the field names, so renaming a field without
 * updating this list makes JAXB reject the class when it builds the context.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "t_naglowek_KEDU", propOrder = {"program",
        "idkedu",
        "dataUtworzeniaKEDU",
        "idNadawcyIDKEDU",
        "idMiejscaUtworzenia",
        "skrotKEDU",
        "skrotWynikowWeryfikacji",
        "statusWeryfikacji",
        "statusKontroli",
        "statusWyliczenia"})
public class TNaglowekKEDU {

    // required = true marks the element mandatory in the schema, but the field starts null and
    // setProgram accepts null, so nothing in this class enforces it.
    @XmlElement(required = true)
    protected TProgram program;
    // The field is idkedu while the accessors are getIDKEDU and setIDKEDU; the XML name comes only
    // from this annotation.
    @XmlElement(name = "ID_KEDU")
    protected String idkedu;
    // XmlSchemaType date tells JAXB to treat the calendar as an xsd:date rather than a full
    // date-time.
    @XmlElement(name = "data_utworzenia_KEDU")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar dataUtworzeniaKEDU;
    @XmlElement(name = "id_nadawcy_ID_KEDU")
    protected String idNadawcyIDKEDU;
    @XmlElement(name = "id_miejsca_utworzenia")
    protected String idMiejscaUtworzenia;
    @XmlElement(name = "skrot_KEDU")
    protected String skrotKEDU;
    @XmlElement(name = "skrot_wynikow_weryfikacji")
    protected String skrotWynikowWeryfikacji;
    // The enum is written as its constant's name, so TStatusWeryfikacji.P appears in the XML as
    // the text P.
    @XmlElement(name = "status_weryfikacji")
    @XmlSchemaType(name = "string")
    protected TStatusWeryfikacji statusWeryfikacji;
    // Unlike the two enum-typed statuses, this is a free String, so any text is accepted and
    // written back unchanged.
    @XmlElement(name = "status_kontroli")
    protected String statusKontroli;
    // The enum is written by constant name, the same way as statusWeryfikacji above.
    @XmlElement(name = "status_wyliczenia")
    @XmlSchemaType(name = "string")
    protected TStatusWyliczenia statusWyliczenia;
    public TProgram getProgram() {
        return program;
    }
    public void setProgram(TProgram value) {
        this.program = value;
    }
    public String getIDKEDU() {
        return idkedu;
    }
    public void setIDKEDU(String value) {
        this.idkedu = value;
    }
    public XMLGregorianCalendar getDataUtworzeniaKEDU() {
        return dataUtworzeniaKEDU;
    }
    public void setDataUtworzeniaKEDU(XMLGregorianCalendar value) {
        this.dataUtworzeniaKEDU = value;
    }
    public String getIdNadawcyIDKEDU() {
        return idNadawcyIDKEDU;
    }
    public void setIdNadawcyIDKEDU(String value) {
        this.idNadawcyIDKEDU = value;
    }
    public String getIdMiejscaUtworzenia() {
        return idMiejscaUtworzenia;
    }
    public void setIdMiejscaUtworzenia(String value) {
        this.idMiejscaUtworzenia = value;
    }
    public String getSkrotKEDU() {
        return skrotKEDU;
    }
    public void setSkrotKEDU(String value) {
        this.skrotKEDU = value;
    }
    public String getSkrotWynikowWeryfikacji() {
        return skrotWynikowWeryfikacji;
    }
    public void setSkrotWynikowWeryfikacji(String value) {
        this.skrotWynikowWeryfikacji = value;
    }
    public TStatusWeryfikacji getStatusWeryfikacji() {
        return statusWeryfikacji;
    }
    public void setStatusWeryfikacji(TStatusWeryfikacji value) {
        this.statusWeryfikacji = value;
    }
    public String getStatusKontroli() {
        return statusKontroli;
    }
    public void setStatusKontroli(String value) {
        this.statusKontroli = value;
    }
    public TStatusWyliczenia getStatusWyliczenia() {
        return statusWyliczenia;
    }
    public void setStatusWyliczenia(TStatusWyliczenia value) {
        this.statusWyliczenia = value;
    }
}
