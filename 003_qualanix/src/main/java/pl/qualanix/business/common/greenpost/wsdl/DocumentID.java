/*
 * JAXB complex type that identifies one document by five optional fields: a date, a GM24ID, a
 * name, a RecipientNIP and a SourceID. It has no root element annotation, so it is marshalled only
 * inside ArrayOfDocumentID or as DeleteDocument's docID.
 */
package pl.qualanix.business.common.greenpost.wsdl;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * propOrder lists the Java field names, not the XML names; the capitalised element names in the
 * XML come from the XmlElementRef annotations below.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DocumentID", propOrder = {
    "date",
    "gm24ID",
    "name",
    "recipientNIP",
    "sourceID"
})
public class DocumentID {

    // The date is an XMLGregorianCalendar, which keeps the XML date-time lexical form, including
    // any time zone, as given on the wire.
    @XmlElementRef(name = "Date", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<XMLGregorianCalendar> date;
    @XmlElementRef(name = "GM24ID", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> gm24ID;
    @XmlElementRef(name = "Name", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> name;
    @XmlElementRef(name = "RecipientNIP", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> recipientNIP;
    @XmlElementRef(name = "SourceID", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> sourceID;

    public JAXBElement<XMLGregorianCalendar> getDate() {
        return date;
    }

    public void setDate(JAXBElement<XMLGregorianCalendar> value) {
        this.date = value;
    }

    // The accessor is named GM24ID while the field is gm24ID; only the annotation decides the
    // element name, so renaming either one does not change the XML.
    public JAXBElement<String> getGM24ID() {
        return gm24ID;
    }

    public void setGM24ID(JAXBElement<String> value) {
        this.gm24ID = value;
    }

    public JAXBElement<String> getName() {
        return name;
    }

    public void setName(JAXBElement<String> value) {
        this.name = value;
    }

    public JAXBElement<String> getRecipientNIP() {
        return recipientNIP;
    }

    public void setRecipientNIP(JAXBElement<String> value) {
        this.recipientNIP = value;
    }

    public JAXBElement<String> getSourceID() {
        return sourceID;
    }

    public void setSourceID(JAXBElement<String> value) {
        this.sourceID = value;
    }

}
