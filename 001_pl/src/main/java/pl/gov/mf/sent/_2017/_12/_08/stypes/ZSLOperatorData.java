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
 * <p>Java class for ZSLOperatorData complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ZSLOperatorData">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="DataRow" maxOccurs="unbounded" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="ZSLServiceNumber" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                   &lt;element name="ZSLServiceStatus" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                   &lt;element name="ZSLCarrierName" type="{http://www.w3.org/2001/XMLSchema}string"/>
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
@XmlType(name = "ZSLOperatorData", propOrder = {
    "dataRow"
})
public class ZSLOperatorData {

    // This stays null until first read or until unmarshalling fills it. Rows are changed only
    // through the live list from getDataRow, since there is no setter.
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
        // This never returns null. An empty list and a list never touched both produce zero
        // DataRow elements.
        if (dataRow == null) {
            dataRow = new ArrayList<DataRow>();
        }
        // This returns the backing field, not a copy, so callers that hold the list see later
        // changes and can make their own.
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
     *         &lt;element name="ZSLServiceNumber" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *         &lt;element name="ZSLServiceStatus" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *         &lt;element name="ZSLCarrierName" type="{http://www.w3.org/2001/XMLSchema}string"/>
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
        "zslServiceNumber",
        "zslServiceStatus",
        "zslCarrierName",
        "creationDate",
        "creator",
        "modificationDate",
        "modifier"
    })
    public static class DataRow {

        // The field names are lower-case zsl while the accessors use ZSL. FIELD access means JAXB
        // binds by field and ignores the accessor names.
        @XmlElement(name = "ZSLServiceNumber", required = true)
        protected String zslServiceNumber;
        // The status is free text, checked against no enum.
        @XmlElement(name = "ZSLServiceStatus", required = true)
        protected String zslServiceStatus;
        // The carrier name is required but is held as a plain string with no length or format
        // rule.
        @XmlElement(name = "ZSLCarrierName", required = true)
        protected String zslCarrierName;
        // This is xs:dateTime, so time of day and timezone are part of the marshalled value.
        @XmlElement(name = "CreationDate", required = true)
        @XmlSchemaType(name = "dateTime")
        protected XMLGregorianCalendar creationDate;
        // All seven row elements are required by the schema. A missing one leaves its field null
        // unless the unmarshaller validates against a schema.
        @XmlElement(name = "Creator", required = true)
        protected String creator;
        // The modification date is required in every row. It is not compared with CreationDate
        // here.
        @XmlElement(name = "ModificationDate", required = true)
        @XmlSchemaType(name = "dateTime")
        protected XMLGregorianCalendar modificationDate;
        // Modifier is mandatory, like Creator, so a row built in code needs both set before
        // marshalling.
        @XmlElement(name = "Modifier", required = true)
        protected String modifier;

        /**
         * Gets the value of the zslServiceNumber property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getZSLServiceNumber() {
            return zslServiceNumber;
        }

        /**
         * Sets the value of the zslServiceNumber property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setZSLServiceNumber(String value) {
            // Renaming this accessor does not affect XML, because binding goes through the field.
            this.zslServiceNumber = value;
        }

        /**
         * Gets the value of the zslServiceStatus property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getZSLServiceStatus() {
            return zslServiceStatus;
        }

        /**
         * Sets the value of the zslServiceStatus property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setZSLServiceStatus(String value) {
            this.zslServiceStatus = value;
        }

        /**
         * Gets the value of the zslCarrierName property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getZSLCarrierName() {
            return zslCarrierName;
        }

        /**
         * Sets the value of the zslCarrierName property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setZSLCarrierName(String value) {
            // Passing null is accepted and makes the row fail the schema when marshalled.
            this.zslCarrierName = value;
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
