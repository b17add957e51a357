package pl.gov.mf.sent._2017._12._08.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Java class for SentHistory complex type.
 * </p>
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * </p>
 * 
 * <pre>
 *
 * &lt;complexType name="SentHistory"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="DataRow"&gt;
 *           &lt;complexType&gt;
 *             &lt;complexContent&gt;
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *                 &lt;sequence&gt;
 *                   &lt;element name="SentNumber" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *                   &lt;element name="SentId" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *                   &lt;element name="SentVersion" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *                   &lt;element name="OperationDate" type="{http://www.w3.org/2001/XMLSchema}dateTime"/&gt;
 *                   &lt;element name="OperationType" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *                   &lt;element name="OperationAuthor" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *                 &lt;/sequence&gt;
 *               &lt;/restriction&gt;
 *             &lt;/complexContent&gt;
 *           &lt;/complexType&gt;
 *         &lt;/element&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SentHistory", propOrder = { "dataRow" })
public class SentHistory {

    // A SentHistory holds exactly one DataRow; the schema fragment allows no repeat. It is a
    // single required field, not a list.
    @XmlElement(name = "DataRow", required = true)
    protected DataRow dataRow;

    /**
     * Gets the value of the dataRow property.
     *
     * @return possible object is {@link DataRow }
     *
     */
    public DataRow getDataRow() {
        return dataRow;
    }

    /**
     * Sets the value of the dataRow property.
     *
     * @param value allowed object is {@link DataRow }
     *
     */
    public void setDataRow(DataRow value) {
        // The row is stored as passed, not copied, so later changes to the DataRow object are seen
        // through this history.
        this.dataRow = value;
    }

    /**
     * <p>
     * Java class for anonymous complex type.
     * </p>
     * 
     * <p>
     * The following schema fragment specifies the expected content contained within this class.
     * </p>
     * 
     * <pre>
     *
     * &lt;complexType&gt;
     *   &lt;complexContent&gt;
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
     *       &lt;sequence&gt;
     *         &lt;element name="SentNumber" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
     *         &lt;element name="SentId" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
     *         &lt;element name="SentVersion" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
     *         &lt;element name="OperationDate" type="{http://www.w3.org/2001/XMLSchema}dateTime"/&gt;
     *         &lt;element name="OperationType" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
     *         &lt;element name="OperationAuthor" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
     *       &lt;/sequence&gt;
     *     &lt;/restriction&gt;
     *   &lt;/complexContent&gt;
     * &lt;/complexType&gt;
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "sentNumber", "sentId", "sentVersion", "operationDate", "operationType",
            "operationAuthor" })
    public static class DataRow {

        // DataRow binds the anonymous type of the DataRow element, hence the empty type name. It
        // has no schema type of its own and appears in XML only as the content of SentHistory. All
        // six elements are required and must follow the propOrder above.
        @XmlElement(name = "SentNumber", required = true)
        protected String sentNumber;
        @XmlElement(name = "SentId", required = true)
        protected String sentId;
        // SentNumber, SentId and SentVersion are plain strings, so versions compare as text: "10"
        // sorts before "9" under String.compareTo.
        @XmlElement(name = "SentVersion", required = true)
        protected String sentVersion;
        // OperationDate is the only non-string field. xs:dateTime may carry a zone offset, so the
        // same instant written with offset +01:00 and in UTC compares as equal, though the text
        // differs.
        @XmlElement(name = "OperationDate", required = true)
        @XmlSchemaType(name = "dateTime")
        protected XMLGregorianCalendar operationDate;
        @XmlElement(name = "OperationType", required = true)
        protected String operationType;
        // OperationType and OperationAuthor are free text in this binding. No set of allowed
        // values is enforced here.
        @XmlElement(name = "OperationAuthor", required = true)
        protected String operationAuthor;

        /**
         * Gets the value of the sentNumber property.
         *
         * @return possible object is {@link String }
         *
         */
        public String getSentNumber() {
            return sentNumber;
        }

        /**
         * Sets the value of the sentNumber property.
         *
         * @param value allowed object is {@link String }
         *
         */
        public void setSentNumber(String value) {
            // The setters store values without any check, so null or an empty string passes
            // straight through.
            this.sentNumber = value;
        }

        /**
         * Gets the value of the sentId property.
         *
         * @return possible object is {@link String }
         *
         */
        public String getSentId() {
            return sentId;
        }

        /**
         * Sets the value of the sentId property.
         *
         * @param value allowed object is {@link String }
         *
         */
        public void setSentId(String value) {
            this.sentId = value;
        }

        /**
         * Gets the value of the sentVersion property.
         *
         * @return possible object is {@link String }
         *
         */
        public String getSentVersion() {
            return sentVersion;
        }

        /**
         * Sets the value of the sentVersion property.
         *
         * @param value allowed object is {@link String }
         *
         */
        public void setSentVersion(String value) {
            this.sentVersion = value;
        }

        /**
         * Gets the value of the operationDate property.
         *
         * @return possible object is {@link XMLGregorianCalendar }
         *
         */
        public XMLGregorianCalendar getOperationDate() {
            return operationDate;
        }

        /**
         * Sets the value of the operationDate property.
         *
         * @param value allowed object is {@link XMLGregorianCalendar }
         *
         */
        public void setOperationDate(XMLGregorianCalendar value) {
            this.operationDate = value;
        }

        /**
         * Gets the value of the operationType property.
         *
         * @return possible object is {@link String }
         *
         */
        public String getOperationType() {
            return operationType;
        }

        /**
         * Sets the value of the operationType property.
         *
         * @param value allowed object is {@link String }
         *
         */
        public void setOperationType(String value) {
            this.operationType = value;
        }

        /**
         * Gets the value of the operationAuthor property.
         *
         * @return possible object is {@link String }
         *
         */
        public String getOperationAuthor() {
            return operationAuthor;
        }

        /**
         * Sets the value of the operationAuthor property.
         *
         * @param value allowed object is {@link String }
         *
         */
        public void setOperationAuthor(String value) {
            this.operationAuthor = value;
        }

    }

}
