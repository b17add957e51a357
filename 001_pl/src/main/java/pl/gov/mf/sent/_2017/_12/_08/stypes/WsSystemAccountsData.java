package pl.gov.mf.sent._2017._12._08.stypes;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for WsSystemAccountsData complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="WsSystemAccountsData">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="DataRow" maxOccurs="unbounded" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="WsSystemIdSeap" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                   &lt;element name="WsSystemStatus" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                   &lt;element name="CreationDate" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 *                   &lt;element name="Creator" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                   &lt;element name="ModificationDate" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 *                   &lt;element name="Modifier" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WsSystemAccountsData", propOrder = {
    "dataRow"
})
public class WsSystemAccountsData {

    // This stays null until first read or until JAXB fills it during unmarshalling. No setter
    // exists, so callers change rows only through the list returned by getDataRow.
    @XmlElement(name = "DataRow")
    protected List<DataRow> dataRow;

    /**
     * Gets the value of the dataRow property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the dataRow property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDataRow().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DataRow }
     * 
     * 
     */
    public List<DataRow> getDataRow() {
        // Lazy creation means callers always get a list and never a null. An absent DataRow
        // section and an empty list both marshal to no DataRow elements.
        if (dataRow == null) {
            dataRow = new ArrayList<DataRow>();
        }
        // This returns the field itself, so adding, removing or clearing items changes what is
        // marshalled.
        return this.dataRow;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="WsSystemIdSeap" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *         &lt;element name="WsSystemStatus" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *         &lt;element name="CreationDate" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
     *         &lt;element name="Creator" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *         &lt;element name="ModificationDate" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
     *         &lt;element name="Modifier" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "wsSystemIdSeap",
        "wsSystemStatus",
        "creationDate",
        "creator",
        "modificationDate",
        "modifier"
    })
    public static class DataRow {

        // All six row elements are required by the schema, yet each field may be null after
        // unmarshalling a document without validation.
        @XmlElement(name = "WsSystemIdSeap", required = true)
        protected String wsSystemIdSeap;
        // The status is free text, with no value set enforced here, unlike the enum types in this
        // package.
        @XmlElement(name = "WsSystemStatus", required = true)
        protected String wsSystemStatus;
        // This is xs:dateTime, so the time and any timezone held by the calendar are written,
        // unlike the date-only transport fields.
        @XmlElement(name = "CreationDate", required = true)
        @XmlSchemaType(name = "dateTime")
        protected XMLGregorianCalendar creationDate;
        // Creator and Modifier are plain strings. Nothing here links them to any account data.
        @XmlElement(name = "Creator", required = true)
        protected String creator;
        // This is required. No check here ensures the modification date is not before the creation
        // date.
        @XmlElement(name = "ModificationDate", required = true)
        @XmlSchemaType(name = "dateTime")
        protected XMLGregorianCalendar modificationDate;
        // Modifier is always expected, even for a row never changed, because the schema has no
        // minOccurs of 0 here.
        @XmlElement(name = "Modifier", required = true)
        protected String modifier;

        /**
         * Gets the value of the wsSystemIdSeap property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getWsSystemIdSeap() {
            return wsSystemIdSeap;
        }

        /**
         * Sets the value of the wsSystemIdSeap property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setWsSystemIdSeap(String value) {
            // This accepts null, which drops the required element on marshal.
            this.wsSystemIdSeap = value;
        }

        /**
         * Gets the value of the wsSystemStatus property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getWsSystemStatus() {
            return wsSystemStatus;
        }

        /**
         * Sets the value of the wsSystemStatus property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setWsSystemStatus(String value) {
            this.wsSystemStatus = value;
        }

        /**
         * Gets the value of the creationDate property.
         * 
         * @return
         *     possible object is
         *     {@link XMLGregorianCalendar }
         *     
         */
        public XMLGregorianCalendar getCreationDate() {
            return creationDate;
        }

        /**
         * Sets the value of the creationDate property.
         * 
         * @param value
         *     allowed object is
         *     {@link XMLGregorianCalendar }
         *     
         */
        public void setCreationDate(XMLGregorianCalendar value) {
            this.creationDate = value;
        }

        /**
         * Gets the value of the creator property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getCreator() {
            return creator;
        }

        /**
         * Sets the value of the creator property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setCreator(String value) {
            this.creator = value;
        }

        /**
         * Gets the value of the modificationDate property.
         * 
         * @return
         *     possible object is
         *     {@link XMLGregorianCalendar }
         *     
         */
        public XMLGregorianCalendar getModificationDate() {
            return modificationDate;
        }

        /**
         * Sets the value of the modificationDate property.
         * 
         * @param value
         *     allowed object is
         *     {@link XMLGregorianCalendar }
         *     
         */
        public void setModificationDate(XMLGregorianCalendar value) {
            this.modificationDate = value;
        }

        /**
         * Gets the value of the modifier property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getModifier() {
            return modifier;
        }

        /**
         * Sets the value of the modifier property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setModifier(String value) {
            this.modifier = value;
        }

    }

}
