package pl.gov.mf.sent._2017._12._08.sent_470;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.sent._2017._12._08.stypes.AdministratorServices;
import pl.gov.mf.sent._2017._12._08.stypes.ResponseAddress;
import pl.gov.mf.sent._2017._12._08.stypes.Statements;
import pl.gov.mf.sent._2017._12._08.stypes.Trader;

/**
 * Field access means JAXB reads and writes the fields directly and never calls the getters or
 * setters. The propOrder entries name these fields, so renaming a field without the same change in
 * propOrder stops the JAXB context from building.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "zslServiceNumber",
        "zslCarrierPassword",
        "zslCarrier",
        "gpsDeviceID",
        "administratorServices",
        "comments",
        "documentId",
        "responseAddress",
        "statements"
})
@XmlRootElement(name = "SENT_470")
public class SENT470 {

    // The propOrder fixes the output sequence, from ZSLServiceNumber first to Statements last,
    // whatever order the fields are declared or set in. JAXB does not enforce required by itself:
    // a null field is simply left out unless the marshaller has a schema set.
    @XmlElement(name = "ZSLServiceNumber", required = true)
    protected String zslServiceNumber;
    // Required here, unlike in SENT471, where the same element is optional.
    @XmlElement(name = "ZSLCarrierPassword", required = true)
    protected String zslCarrierPassword;
    // Trader and the other stypes classes are shared with SENT471 and SENT472, so a change to them
    // affects all three messages.
    @XmlElement(name = "ZSLCarrier", required = true)
    protected Trader zslCarrier;
    // Each list entry becomes its own GPSDeviceID element, in list order. An empty list writes
    // none, even though the element is marked required.
    @XmlElement(name = "GPSDeviceID", required = true)
    protected List<String> gpsDeviceID;
    @XmlElement(name = "AdministratorServices", required = true)
    protected AdministratorServices administratorServices;
    // Comments, DocumentId and ResponseAddress are optional; leaving them null omits the elements.
    @XmlElement(name = "Comments")
    protected String comments;
    @XmlElement(name = "DocumentId")
    protected String documentId;
    @XmlElement(name = "ResponseAddress")
    protected ResponseAddress responseAddress;
    @XmlElement(name = "Statements", required = true)
    protected Statements statements;

    /**
     * Gets the value of the zslServiceNumber property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getZSLServiceNumber() {
        return zslServiceNumber;
    }

    /**
     * Sets the value of the zslServiceNumber property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setZSLServiceNumber(String value) {
        this.zslServiceNumber = value;
    }

    /**
     * Gets the value of the zslCarrierPassword property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getZSLCarrierPassword() {
        return zslCarrierPassword;
    }

    /**
     * Sets the value of the zslCarrierPassword property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setZSLCarrierPassword(String value) {
        this.zslCarrierPassword = value;
    }

    /**
     * Gets the value of the zslCarrier property.
     *
     * @return possible object is
     * {@link Trader }
     */
    public Trader getZSLCarrier() {
        return zslCarrier;
    }

    /**
     * Sets the value of the zslCarrier property.
     *
     * @param value allowed object is
     *              {@link Trader }
     */
    public void setZSLCarrier(Trader value) {
        this.zslCarrier = value;
    }

    /**
     * Gets the value of the gpsDeviceID property.
     * <p/>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the gpsDeviceID property.
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getGPSDeviceID().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     */
    public List<String> getGPSDeviceID() {
        // Created on first access so callers can add entries through the returned list; this
        // getter never returns null.
        if (gpsDeviceID == null) {
            gpsDeviceID = new ArrayList<>();
        }
        return this.gpsDeviceID;
    }

    /**
     * Gets the value of the administratorServices property.
     *
     * @return possible object is
     * {@link AdministratorServices }
     */
    public AdministratorServices getAdministratorServices() {
        return administratorServices;
    }

    /**
     * Sets the value of the administratorServices property.
     *
     * @param value allowed object is
     *              {@link AdministratorServices }
     */
    public void setAdministratorServices(AdministratorServices value) {
        this.administratorServices = value;
    }

    /**
     * Gets the value of the comments property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getComments() {
        return comments;
    }

    /**
     * Sets the value of the comments property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setComments(String value) {
        this.comments = value;
    }

    /**
     * Gets the value of the documentId property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDocumentId() {
        return documentId;
    }

    /**
     * Sets the value of the documentId property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDocumentId(String value) {
        this.documentId = value;
    }

    /**
     * Gets the value of the responseAddress property.
     *
     * @return possible object is
     * {@link ResponseAddress }
     */
    public ResponseAddress getResponseAddress() {
        return responseAddress;
    }

    /**
     * Sets the value of the responseAddress property.
     *
     * @param value allowed object is
     *              {@link ResponseAddress }
     */
    public void setResponseAddress(ResponseAddress value) {
        this.responseAddress = value;
    }

    /**
     * Gets the value of the statements property.
     *
     * @return possible object is
     * {@link Statements }
     */
    public Statements getStatements() {
        return statements;
    }

    /**
     * Sets the value of the statements property.
     *
     * @param value allowed object is
     *              {@link Statements }
     */
    public void setStatements(Statements value) {
        this.statements = value;
    }

}
