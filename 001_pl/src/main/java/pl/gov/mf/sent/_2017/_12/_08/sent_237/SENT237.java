package pl.gov.mf.sent._2017._12._08.sent_237;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.sent._2017._12._08.stypes.GeoAddressPL;
import pl.gov.mf.sent._2017._12._08.stypes.ResponseAddress;
import pl.gov.mf.sent._2017._12._08.stypes.Statements;
import pl.gov.mf.sent._2017._12._08.stypes.Trader;

/**
 * <p>Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "typeOfTransport",
    "typeOfDeclaration",
    "goodsRecipient",
    "goodsSender",
    "commonGoodsInformation",
    "transport",
    "comments",
    "documentId",
    "responseAddress",
    "statements"
})
@XmlRootElement(name = "SENT_237")
public class SENT237 {

    // Field access means JAXB reads and writes these fields directly, not through the setters, so
    // logic added to a setter does not run during unmarshalling. The propOrder list names these
    // fields and fixes the element order in the XML, so renaming a field also requires updating
    // that list.
    @XmlElement(name = "TypeOfTransport", required = true)
    protected String typeOfTransport;
    // required = true is not checked when marshalling or unmarshalling unless a schema is set. A
    // null field is simply left out of the XML.
    @XmlElement(name = "TypeOfDeclaration", required = true)
    protected String typeOfDeclaration;
    // In this message the recipient comes before the sender, unlike SENT_300 and SENT_301. The XML
    // order comes from propOrder, so swapping these field declarations alone changes nothing in
    // the output.
    @XmlElement(name = "GoodsRecipient", required = true)
    protected Trader goodsRecipient;
    @XmlElement(name = "GoodsSender", required = true)
    protected Trader goodsSender;
    // Holds a nested anonymous type. Its child elements are written inside CommonGoodsInformation,
    // in this package's namespace.
    @XmlElement(name = "CommonGoodsInformation", required = true)
    protected SENT237.CommonGoodsInformation commonGoodsInformation;
    @XmlElement(name = "Transport", required = true)
    protected SENT237.Transport transport;
    // Optional element. Null here leaves the element out entirely rather than writing an empty
    // one.
    @XmlElement(name = "Comments")
    protected String comments;
    @XmlElement(name = "DocumentId")
    protected String documentId;
    @XmlElement(name = "ResponseAddress")
    protected ResponseAddress responseAddress;
    // Required, yet it follows the optional elements. propOrder keeps it last in the document.
    @XmlElement(name = "Statements", required = true)
    protected Statements statements;

    /**
     * Gets the value of the typeOfTransport property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTypeOfTransport() {
        return typeOfTransport;
    }

    /**
     * Sets the value of the typeOfTransport property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTypeOfTransport(String value) {
        this.typeOfTransport = value;
    }

    /**
     * Gets the value of the typeOfDeclaration property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTypeOfDeclaration() {
        return typeOfDeclaration;
    }

    /**
     * Sets the value of the typeOfDeclaration property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTypeOfDeclaration(String value) {
        this.typeOfDeclaration = value;
    }

    /**
     * Gets the value of the goodsRecipient property.
     * 
     * @return
     *     possible object is
     *     {@link Trader }
     *     
     */
    public Trader getGoodsRecipient() {
        return goodsRecipient;
    }

    /**
     * Sets the value of the goodsRecipient property.
     * 
     * @param value
     *     allowed object is
     *     {@link Trader }
     *     
     */
    public void setGoodsRecipient(Trader value) {
        this.goodsRecipient = value;
    }

    /**
     * Gets the value of the goodsSender property.
     * 
     * @return
     *     possible object is
     *     {@link Trader }
     *     
     */
    public Trader getGoodsSender() {
        return goodsSender;
    }

    /**
     * Sets the value of the goodsSender property.
     * 
     * @param value
     *     allowed object is
     *     {@link Trader }
     *     
     */
    public void setGoodsSender(Trader value) {
        this.goodsSender = value;
    }

    /**
     * Gets the value of the commonGoodsInformation property.
     * 
     * @return
     *     possible object is
     *     {@link SENT237 .CommonGoodsInformation }
     *     
     */
    public SENT237 .CommonGoodsInformation getCommonGoodsInformation() {
        return commonGoodsInformation;
    }

    /**
     * Sets the value of the commonGoodsInformation property.
     * 
     * @param value
     *     allowed object is
     *     {@link SENT237 .CommonGoodsInformation }
     *     
     */
    public void setCommonGoodsInformation(SENT237 .CommonGoodsInformation value) {
        this.commonGoodsInformation = value;
    }

    /**
     * Gets the value of the transport property.
     * 
     * @return
     *     possible object is
     *     {@link SENT237 .Transport }
     *     
     */
    public SENT237 .Transport getTransport() {
        return transport;
    }

    /**
     * Sets the value of the transport property.
     * 
     * @param value
     *     allowed object is
     *     {@link SENT237 .Transport }
     *     
     */
    public void setTransport(SENT237 .Transport value) {
        this.transport = value;
    }

    /**
     * Gets the value of the comments property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getComments() {
        return comments;
    }

    /**
     * Sets the value of the comments property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setComments(String value) {
        this.comments = value;
    }

    /**
     * Gets the value of the documentId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDocumentId() {
        return documentId;
    }

    /**
     * Sets the value of the documentId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDocumentId(String value) {
        this.documentId = value;
    }

    /**
     * Gets the value of the responseAddress property.
     * 
     * @return
     *     possible object is
     *     {@link ResponseAddress }
     *     
     */
    public ResponseAddress getResponseAddress() {
        return responseAddress;
    }

    /**
     * Sets the value of the responseAddress property.
     * 
     * @param value
     *     allowed object is
     *     {@link ResponseAddress }
     *     
     */
    public void setResponseAddress(ResponseAddress value) {
        this.responseAddress = value;
    }

    /**
     * Gets the value of the statements property.
     * 
     * @return
     *     possible object is
     *     {@link Statements }
     *     
     */
    public Statements getStatements() {
        return statements;
    }

    /**
     * Sets the value of the statements property.
     * 
     * @param value
     *     allowed object is
     *     {@link Statements }
     *     
     */
    public void setStatements(Statements value) {
        this.statements = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "codeCnClassification",
        "totalAmountOfGoods",
        "unitOfMeasure",
        "vatRate"
    })
    public static class CommonGoodsInformation {

        // The empty type name makes this an anonymous type that is used only as the
        // CommonGoodsInformation element of SENT_237. Its own propOrder fixes the order of its
        // children.
        @XmlElement(name = "CodeCnClassification", required = true)
        protected String codeCnClassification;
        // BigDecimal keeps the amount exact. For example, 0.1 plus 0.2 gives 0.3, not the
        // 0.30000000000000004 that a double gives.
        @XmlElement(name = "TotalAmountOfGoods", required = true)
        protected BigDecimal totalAmountOfGoods;
        @XmlElement(name = "UnitOfMeasure", required = true)
        protected String unitOfMeasure;
        // The accessors are named getVATRate and setVATRate while the field is vatRate. With field
        // access the XML name comes from this annotation, so the method names have no effect on
        // binding.
        @XmlElement(name = "VATRate")
        protected String vatRate;

        /**
         * Gets the value of the codeCnClassification property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getCodeCnClassification() {
            return codeCnClassification;
        }

        /**
         * Sets the value of the codeCnClassification property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setCodeCnClassification(String value) {
            this.codeCnClassification = value;
        }

        /**
         * Gets the value of the totalAmountOfGoods property.
         * 
         * @return
         *     possible object is
         *     {@link BigDecimal }
         *     
         */
        public BigDecimal getTotalAmountOfGoods() {
            return totalAmountOfGoods;
        }

        /**
         * Sets the value of the totalAmountOfGoods property.
         * 
         * @param value
         *     allowed object is
         *     {@link BigDecimal }
         *     
         */
        public void setTotalAmountOfGoods(BigDecimal value) {
            this.totalAmountOfGoods = value;
        }

        /**
         * Gets the value of the unitOfMeasure property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getUnitOfMeasure() {
            return unitOfMeasure;
        }

        /**
         * Sets the value of the unitOfMeasure property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setUnitOfMeasure(String value) {
            this.unitOfMeasure = value;
        }

        /**
         * Gets the value of the vatRate property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getVATRate() {
            return vatRate;
        }

        /**
         * Sets the value of the vatRate property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setVATRate(String value) {
            this.vatRate = value;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "placeOfDelivery"
    })
    public static class Transport {

        // Required single child. A Transport with this field null marshals as an empty Transport
        // element.
        @XmlElement(name = "PlaceOfDelivery", required = true)
        protected GeoAddressPL placeOfDelivery;

        /**
         * Gets the value of the placeOfDelivery property.
         * 
         * @return
         *     possible object is
         *     {@link GeoAddressPL }
         *     
         */
        public GeoAddressPL getPlaceOfDelivery() {
            return placeOfDelivery;
        }

        /**
         * Sets the value of the placeOfDelivery property.
         * 
         * @param value
         *     allowed object is
         *     {@link GeoAddressPL }
         *     
         */
        public void setPlaceOfDelivery(GeoAddressPL value) {
            this.placeOfDelivery = value;
        }

    }

}
