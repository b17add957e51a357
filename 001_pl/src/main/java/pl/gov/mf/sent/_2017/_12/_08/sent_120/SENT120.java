package pl.gov.mf.sent._2017._12._08.sent_120;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.sent._2017._12._08.stypes.CommonGoodsInformation;
import pl.gov.mf.sent._2017._12._08.stypes.MeansOfTransport;
import pl.gov.mf.sent._2017._12._08.stypes.ResponseAddress;
import pl.gov.mf.sent._2017._12._08.stypes.SingleGoodsInformation;
import pl.gov.mf.sent._2017._12._08.stypes.Statements;
import pl.gov.mf.sent._2017._12._08.stypes.Trader;
import pl.gov.mf.sent._2017._12._08.stypes.TransportToManyRecipients;
import pl.gov.mf.sent._2017._12._08.stypes.TransportToSingleRecipient;

/**
 * Access is by field, so JAXB reads and writes the fields directly and never calls these getters
 * or setters. Logic added to a setter is skipped on unmarshal. Each propOrder entry must match a
 * field name exactly. The list fixes the order of child elements on output, so reordering it
 * changes the XML and can make it fail schema validation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "typeOfTransport",
        "typeOfDeclaration",
        "goodsSender",
        "carrier",
        "meansOfTransport",
        "transport",
        "commonGoodsInformation",
        "particularRegistration",
        "comments",
        "documentId",
        "responseAddress",
        "statements"
})
@XmlRootElement(name = "SENT_120")
public class SENT120 {

    // required only marks the element as mandatory in the schema. If no schema is set on the
    // marshaller, a null value is left out of the output rather than rejected.
    @XmlElement(name = "TypeOfTransport", required = true)
    protected String typeOfTransport;
    @XmlElement(name = "TypeOfDeclaration", required = true)
    protected String typeOfDeclaration;
    // The same Trader type holds both the goods sender and the carrier; only the element name
    // tells them apart.
    @XmlElement(name = "GoodsSender", required = true)
    protected Trader goodsSender;
    @XmlElement(name = "Carrier", required = true)
    protected Trader carrier;
    @XmlElement(name = "MeansOfTransport", required = true)
    protected MeansOfTransport meansOfTransport;
    // Transport for the whole shipment uses the many-recipients type. Each SingleElement carries
    // its own single-recipient transport.
    @XmlElement(name = "Transport", required = true)
    protected TransportToManyRecipients transport;
    @XmlElement(name = "CommonGoodsInformation", required = true)
    protected CommonGoodsInformation commonGoodsInformation;
    // This element is required even though its list of entries can be empty on the Java side. An
    // empty list still marshals an empty ParticularRegistration element.
    @XmlElement(name = "ParticularRegistration", required = true)
    protected SENT120.ParticularRegistration particularRegistration;
    // Comments, DocumentId and ResponseAddress are optional. A null field means the element is
    // omitted, and an absent element unmarshals to null.
    @XmlElement(name = "Comments")
    protected String comments;
    @XmlElement(name = "DocumentId")
    protected String documentId;
    @XmlElement(name = "ResponseAddress")
    protected ResponseAddress responseAddress;
    // Statements is required and comes last in propOrder, so it is always the final child element
    // written.
    @XmlElement(name = "Statements", required = true)
    protected Statements statements;

    /**
     * Gets the value of the typeOfTransport property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getTypeOfTransport() {
        return typeOfTransport;
    }

    /**
     * Sets the value of the typeOfTransport property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setTypeOfTransport(String value) {
        this.typeOfTransport = value;
    }

    /**
     * Gets the value of the typeOfDeclaration property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getTypeOfDeclaration() {
        return typeOfDeclaration;
    }

    /**
     * Sets the value of the typeOfDeclaration property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setTypeOfDeclaration(String value) {
        this.typeOfDeclaration = value;
    }

    /**
     * Gets the value of the goodsSender property.
     *
     * @return possible object is
     * {@link Trader }
     */
    public Trader getGoodsSender() {
        return goodsSender;
    }

    /**
     * Sets the value of the goodsSender property.
     *
     * @param value allowed object is
     *              {@link Trader }
     */
    public void setGoodsSender(Trader value) {
        this.goodsSender = value;
    }

    /**
     * Gets the value of the carrier property.
     *
     * @return possible object is
     * {@link Trader }
     */
    public Trader getCarrier() {
        return carrier;
    }

    /**
     * Sets the value of the carrier property.
     *
     * @param value allowed object is
     *              {@link Trader }
     */
    public void setCarrier(Trader value) {
        this.carrier = value;
    }

    /**
     * Gets the value of the meansOfTransport property.
     *
     * @return possible object is
     * {@link MeansOfTransport }
     */
    public MeansOfTransport getMeansOfTransport() {
        return meansOfTransport;
    }

    /**
     * Sets the value of the meansOfTransport property.
     *
     * @param value allowed object is
     *              {@link MeansOfTransport }
     */
    public void setMeansOfTransport(MeansOfTransport value) {
        this.meansOfTransport = value;
    }

    /**
     * Gets the value of the transport property.
     *
     * @return possible object is
     * {@link TransportToManyRecipients }
     */
    public TransportToManyRecipients getTransport() {
        return transport;
    }

    /**
     * Sets the value of the transport property.
     *
     * @param value allowed object is
     *              {@link TransportToManyRecipients }
     */
    public void setTransport(TransportToManyRecipients value) {
        this.transport = value;
    }

    /**
     * Gets the value of the commonGoodsInformation property.
     *
     * @return possible object is
     * {@link CommonGoodsInformation }
     */
    public CommonGoodsInformation getCommonGoodsInformation() {
        return commonGoodsInformation;
    }

    /**
     * Sets the value of the commonGoodsInformation property.
     *
     * @param value allowed object is
     *              {@link CommonGoodsInformation }
     */
    public void setCommonGoodsInformation(CommonGoodsInformation value) {
        this.commonGoodsInformation = value;
    }

    /**
     * Gets the value of the particularRegistration property.
     *
     * @return possible object is
     * {@link ParticularRegistration }
     */
    public SENT120.ParticularRegistration getParticularRegistration() {
        return particularRegistration;
    }

    /**
     * Sets the value of the particularRegistration property.
     *
     * @param value allowed object is
     *              {@link ParticularRegistration }
     */
    public void setParticularRegistration(SENT120.ParticularRegistration value) {
        this.particularRegistration = value;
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


    /**
     * <p>Java class for anonymous complex type.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "singleElement"
    })
    public static class ParticularRegistration {

        // While reading, JAXB appends each SingleElement to this list in document order. If a
        // document has no entries, the field stays null until the getter runs, and an empty list
        // writes no SingleElement elements.
        @XmlElement(name = "SingleElement", required = true)
        protected List<SENT120.ParticularRegistration.SingleElement> singleElement;

        /**
         * Gets the value of the singleElement property.
         *
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the singleElement property.
         *
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getSingleElement().add(newItem);
         * </pre>
         *
         *
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link ParticularRegistration.SingleElement }
         */
        public List<SENT120.ParticularRegistration.SingleElement> getSingleElement() {
            // Lazy creation means this getter never returns null. There is no setter, so callers
            // add or remove items through the returned list.
            if (singleElement == null) {
                singleElement = new ArrayList<SENT120.ParticularRegistration.SingleElement>();
            }
            return this.singleElement;
        }


        /**
         * <p>Java class for anonymous complex type.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
                "singleElementNumber",
                "goodsRecipient",
                "transportToRecipient",
                "goodsInformation"
        })
        public static class SingleElement {

            // BigInteger holds any integer the XML carries, so large values cannot overflow. This
            // class does not check that numbers are unique or in sequence.
            @XmlElement(name = "SingleElementNumber", required = true)
            protected BigInteger singleElementNumber;
            @XmlElement(name = "GoodsRecipient", required = true)
            protected Trader goodsRecipient;
            // The per-recipient transport type differs from the many-recipients type used on
            // SENT120 itself.
            @XmlElement(name = "TransportToRecipient", required = true)
            protected TransportToSingleRecipient transportToRecipient;
            @XmlElement(name = "GoodsInformation", required = true)
            protected SingleGoodsInformation goodsInformation;

            /**
             * Gets the value of the singleElementNumber property.
             *
             * @return possible object is
             * {@link BigInteger }
             */
            public BigInteger getSingleElementNumber() {
                return singleElementNumber;
            }

            /**
             * Sets the value of the singleElementNumber property.
             *
             * @param value allowed object is
             *              {@link BigInteger }
             */
            public void setSingleElementNumber(BigInteger value) {
                this.singleElementNumber = value;
            }

            /**
             * Gets the value of the goodsRecipient property.
             *
             * @return possible object is
             * {@link Trader }
             */
            public Trader getGoodsRecipient() {
                return goodsRecipient;
            }

            /**
             * Sets the value of the goodsRecipient property.
             *
             * @param value allowed object is
             *              {@link Trader }
             */
            public void setGoodsRecipient(Trader value) {
                this.goodsRecipient = value;
            }

            /**
             * Gets the value of the transportToRecipient property.
             *
             * @return possible object is
             * {@link TransportToSingleRecipient }
             */
            public TransportToSingleRecipient getTransportToRecipient() {
                return transportToRecipient;
            }

            /**
             * Sets the value of the transportToRecipient property.
             *
             * @param value allowed object is
             *              {@link TransportToSingleRecipient }
             */
            public void setTransportToRecipient(TransportToSingleRecipient value) {
                this.transportToRecipient = value;
            }

            /**
             * Gets the value of the goodsInformation property.
             *
             * @return possible object is
             * {@link SingleGoodsInformation }
             */
            public SingleGoodsInformation getGoodsInformation() {
                return goodsInformation;
            }

            /**
             * Sets the value of the goodsInformation property.
             *
             * @param value allowed object is
             *              {@link SingleGoodsInformation }
             */
            public void setGoodsInformation(SingleGoodsInformation value) {
                this.goodsInformation = value;
            }

        }

    }

}
