package pl.gov.mf.sent._2017._12._08.sent_471;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.datatype.XMLGregorianCalendar;

import pl.gov.mf.sent._2017._12._08.stypes.AdministratorServices;
import pl.gov.mf.sent._2017._12._08.stypes.Trader;

/**
 * As in SENT470, JAXB binds the fields directly and propOrder names them, so a field rename must
 * be mirrored there. The order differs from SENT470: RegisteredInfo sits between the password and
 * ZSLCarrier, and RegisteredDevices follows ZSLCarrier.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "zslServiceNumber",
        "zslCarrierPassword",
        "registeredInfo",
        "zslCarrier",
        "registeredDevices",
        "administratorServices",
        "comments"
})
@XmlRootElement(name = "SENT_471")
public class SENT471 {

    // JAXB does not check required elements on its own. A null field is omitted from the output
    // unless schema validation is set on the marshaller or unmarshaller.
    @XmlElement(name = "ZSLServiceNumber", required = true)
    protected String zslServiceNumber;
    // Optional here, unlike SENT470, where the same element is required; null omits it.
    @XmlElement(name = "ZSLCarrierPassword")
    protected String zslCarrierPassword;
    // Holds the creation, modification and source-document fields described in RegisteredInfo.
    @XmlElement(name = "RegisteredInfo", required = true)
    protected RegisteredInfo registeredInfo;
    @XmlElement(name = "ZSLCarrier", required = true)
    protected Trader zslCarrier;
    // Each entry is written as its own RegisteredDevices element, in list order, holding one
    // GPSDeviceID, GeoLocatorNumber and GeoLocatorNumberStatus. In SENT470, GPSDeviceID repeats as
    // plain strings instead. An empty list writes no element.
    @XmlElement(name = "RegisteredDevices", required = true)
    protected List<RegisteredDevices> registeredDevices;
    @XmlElement(name = "AdministratorServices", required = true)
    protected AdministratorServices administratorServices;
    // Optional; null leaves the element out.
    @XmlElement(name = "Comments")
    protected String comments;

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
     * Gets the value of the registeredInfo property.
     *
     * @return possible object is
     * {@link RegisteredInfo }
     */
    public RegisteredInfo getRegisteredInfo() {
        // Null on an instance made with new or the factory. JAXB also leaves it null when the
        // element is absent from the input.
        return registeredInfo;
    }

    /**
     * Sets the value of the registeredInfo property.
     *
     * @param value allowed object is
     *              {@link RegisteredInfo }
     */
    public void setRegisteredInfo(RegisteredInfo value) {
        this.registeredInfo = value;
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
     * Gets the value of the registeredDevices property.
     * <p/>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the registeredDevices property.
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRegisteredDevices().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link SENT471.RegisteredDevices }
     */
    public List<RegisteredDevices> getRegisteredDevices() {
        // Created lazily so this getter never returns null and callers add devices through the
        // returned list.
        if (registeredDevices == null) {
            registeredDevices = new ArrayList<>();
        }
        return this.registeredDevices;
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
     * <p>Java class for anonymous complex type.
     * <p/>
     * <p>The following schema fragment specifies the expected content contained within this class.
     * <p/>
     * <pre>
     * &lt;complexType&gt;
     *   &lt;complexContent&gt;
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
     *       &lt;sequence&gt;
     *         &lt;element name="GPSDeviceID" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
     *         &lt;element name="GeoLocatorNumber" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
     *         &lt;element name="GeoLocatorNumberStatus" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
     *       &lt;/sequence&gt;
     *     &lt;/restriction&gt;
     *   &lt;/complexContent&gt;
     * &lt;/complexType&gt;
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "gpsDeviceID",
            "geoLocatorNumber",
            "geoLocatorNumberStatus"
    })
    public static class RegisteredDevices {

        // All three elements are required strings, written in propOrder sequence. This class
        // accepts any string, including an empty one, and checks none of them.
        @XmlElement(name = "GPSDeviceID", required = true)
        protected String gpsDeviceID;
        @XmlElement(name = "GeoLocatorNumber", required = true)
        protected String geoLocatorNumber;
        @XmlElement(name = "GeoLocatorNumberStatus", required = true)
        protected String geoLocatorNumberStatus;

        /**
         * Gets the value of the gpsDeviceID property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getGPSDeviceID() {
            return gpsDeviceID;
        }

        /**
         * Sets the value of the gpsDeviceID property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setGPSDeviceID(String value) {
            this.gpsDeviceID = value;
        }

        /**
         * Gets the value of the geoLocatorNumber property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getGeoLocatorNumber() {
            return geoLocatorNumber;
        }

        /**
         * Sets the value of the geoLocatorNumber property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setGeoLocatorNumber(String value) {
            this.geoLocatorNumber = value;
        }

        /**
         * Gets the value of the geoLocatorNumberStatus property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getGeoLocatorNumberStatus() {
            return geoLocatorNumberStatus;
        }

        /**
         * Sets the value of the geoLocatorNumberStatus property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setGeoLocatorNumberStatus(String value) {
            this.geoLocatorNumberStatus = value;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * <p/>
     * <p>The following schema fragment specifies the expected content contained within this class.
     * <p/>
     * <pre>
     * &lt;complexType&gt;
     *   &lt;complexContent&gt;
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
     *       &lt;sequence&gt;
     *         &lt;element name="CreationDate" type="{http://www.w3.org/2001/XMLSchema}dateTime"/&gt;
     *         &lt;element name="Creator" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
     *         &lt;element name="ModificationDate" type="{http://www.w3.org/2001/XMLSchema}dateTime"/&gt;
     *         &lt;element name="Modifier" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
     *         &lt;element name="SourceDocumentId" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
     *         &lt;element name="ChecksumOfSourceDocument"&gt;
     *           &lt;simpleType&gt;
     *             &lt;restriction base="{http://www.w3.org/2001/XMLSchema}token"&gt;
     *             &lt;/restriction&gt;
     *           &lt;/simpleType&gt;
     *         &lt;/element&gt;
     *         &lt;element name="ZSLCarrierStatus" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
     *       &lt;/sequence&gt;
     *     &lt;/restriction&gt;
     *   &lt;/complexContent&gt;
     * &lt;/complexType&gt;
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "creationDate",
            "creator",
            "modificationDate",
            "modifier",
            "sourceDocumentId",
            "checksumOfSourceDocument",
            "zslCarrierStatus"
    })
    public static class RegisteredInfo {

        // @XmlSchemaType makes JAXB write this in xs:dateTime form, which needs year, month, day,
        // hour, minute and second. The timezone is optional: when unset, no offset is written, and
        // a value read from XML keeps the offset it had.
        @XmlElement(name = "CreationDate", required = true)
        @XmlSchemaType(name = "dateTime")
        protected XMLGregorianCalendar creationDate;
        @XmlElement(name = "Creator", required = true)
        protected String creator;
        // Written in the same dateTime form as CreationDate.
        @XmlElement(name = "ModificationDate", required = true)
        @XmlSchemaType(name = "dateTime")
        protected XMLGregorianCalendar modificationDate;
        @XmlElement(name = "Modifier", required = true)
        protected String modifier;
        @XmlElement(name = "SourceDocumentId", required = true)
        protected String sourceDocumentId;
        // On unmarshal the adapter trims leading and trailing whitespace and collapses inner runs
        // of whitespace to one space, so "  ab \n cd " reads back as "ab cd". On marshal the
        // string is written unchanged, so a value set with extra whitespace does not read back as
        // set.
        @XmlElement(name = "ChecksumOfSourceDocument", required = true)
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        @XmlSchemaType(name = "token")
        protected String checksumOfSourceDocument;
        // Required plain string; any string, including an empty one, is accepted here.
        @XmlElement(name = "ZSLCarrierStatus", required = true)
        protected String zslCarrierStatus;

        /**
         * Gets the value of the creationDate property.
         *
         * @return possible object is
         * {@link XMLGregorianCalendar }
         */
        public XMLGregorianCalendar getCreationDate() {
            return creationDate;
        }

        /**
         * Sets the value of the creationDate property.
         *
         * @param value allowed object is
         *              {@link XMLGregorianCalendar }
         */
        public void setCreationDate(XMLGregorianCalendar value) {
            this.creationDate = value;
        }

        /**
         * Gets the value of the creator property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getCreator() {
            return creator;
        }

        /**
         * Sets the value of the creator property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setCreator(String value) {
            this.creator = value;
        }

        /**
         * Gets the value of the modificationDate property.
         *
         * @return possible object is
         * {@link XMLGregorianCalendar }
         */
        public XMLGregorianCalendar getModificationDate() {
            return modificationDate;
        }

        /**
         * Sets the value of the modificationDate property.
         *
         * @param value allowed object is
         *              {@link XMLGregorianCalendar }
         */
        public void setModificationDate(XMLGregorianCalendar value) {
            this.modificationDate = value;
        }

        /**
         * Gets the value of the modifier property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getModifier() {
            return modifier;
        }

        /**
         * Sets the value of the modifier property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setModifier(String value) {
            this.modifier = value;
        }

        /**
         * Gets the value of the sourceDocumentId property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getSourceDocumentId() {
            return sourceDocumentId;
        }

        /**
         * Sets the value of the sourceDocumentId property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setSourceDocumentId(String value) {
            this.sourceDocumentId = value;
        }

        /**
         * Gets the value of the checksumOfSourceDocument property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getChecksumOfSourceDocument() {
            return checksumOfSourceDocument;
        }

        /**
         * Sets the value of the checksumOfSourceDocument property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setChecksumOfSourceDocument(String value) {
            this.checksumOfSourceDocument = value;
        }

        /**
         * Gets the value of the zslCarrierStatus property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getZSLCarrierStatus() {
            return zslCarrierStatus;
        }

        /**
         * Sets the value of the zslCarrierStatus property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setZSLCarrierStatus(String value) {
            this.zslCarrierStatus = value;
        }

    }

}
