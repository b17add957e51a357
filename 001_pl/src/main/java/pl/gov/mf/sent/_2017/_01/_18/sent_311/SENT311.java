/*
 * Maps the SENT_311 root element to a field-bound JAXB bean. It has the same children as SENT_310
 * except KeyNumber, which this message does not carry. The getters and setters simply read and
 * write the protected fields. Because JAXB accesses the fields directly, logic placed in a setter
 * is skipped when XML is read in.
 */
package pl.gov.mf.sent._2017._01._18.sent_311;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.sent._2017._01._18.stypes.GoodsInformationForDriver;
import pl.gov.mf.sent._2017._01._18.stypes.MeansOfTransport;
import pl.gov.mf.sent._2017._01._18.stypes.RegisteredInfo;
import pl.gov.mf.sent._2017._01._18.stypes.Route;
import pl.gov.mf.sent._2017._01._18.stypes.Trader;
import pl.gov.mf.sent._2017._01._18.stypes.TraderIDNull;

/**
 * Child elements are written in this order. Each entry must name an existing field, or context
 * creation fails. The empty type name keeps the type anonymous under the SENT_311 root.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "sentNumber",
    "registeredSentInfo",
    "carrier",
    "goodsSender",
    "goodsRecipient",
    "meansOfTransport",
    "goodsInformation",
    "route",
    "comments"
})
@XmlRootElement(name = "SENT_311")
public class SENT311 {

    // Required marks the element mandatory in the schema mapping only; nothing here stops a null
    // from being set.
    @XmlElement(name = "SentNumber", required = true)
    protected String sentNumber;
    @XmlElement(name = "RegisteredSentInfo", required = true)
    protected RegisteredInfo registeredSentInfo;
    @XmlElement(name = "Carrier", required = true)
    protected Trader carrier;
    // Sender and recipient use the TraderIDNull type rather than the carrier's Trader type.
    @XmlElement(name = "GoodsSender", required = true)
    protected TraderIDNull goodsSender;
    @XmlElement(name = "GoodsRecipient", required = true)
    protected TraderIDNull goodsRecipient;
    @XmlElement(name = "MeansOfTransport", required = true)
    protected MeansOfTransport meansOfTransport;
    @XmlElement(name = "GoodsInformation", required = true)
    protected GoodsInformationForDriver goodsInformation;
    @XmlElement(name = "Route", required = true)
    protected Route route;
    // This is the only optional child. A null value omits the Comments element from the output.
    @XmlElement(name = "Comments")
    protected String comments;

    // JAXB needs this no-argument constructor, and every field starts as null.
    public SENT311() {
    }

    public String getSentNumber() {
        return sentNumber;
    }

    public void setSentNumber(String value) {
        this.sentNumber = value;
    }

    public RegisteredInfo getRegisteredSentInfo() {
        return registeredSentInfo;
    }

    public void setRegisteredSentInfo(RegisteredInfo value) {
        this.registeredSentInfo = value;
    }

    public Trader getCarrier() {
        return carrier;
    }

    public void setCarrier(Trader value) {
        this.carrier = value;
    }

    public TraderIDNull getGoodsSender() {
        return goodsSender;
    }

    public void setGoodsSender(TraderIDNull value) {
        this.goodsSender = value;
    }

    public TraderIDNull getGoodsRecipient() {
        return goodsRecipient;
    }

    public void setGoodsRecipient(TraderIDNull value) {
        this.goodsRecipient = value;
    }

    public MeansOfTransport getMeansOfTransport() {
        return meansOfTransport;
    }

    public void setMeansOfTransport(MeansOfTransport value) {
        this.meansOfTransport = value;
    }

    public GoodsInformationForDriver getGoodsInformation() {
        return goodsInformation;
    }

    public void setGoodsInformation(GoodsInformationForDriver value) {
        this.goodsInformation = value;
    }

    public Route getRoute() {
        return route;
    }

    public void setRoute(Route value) {
        this.route = value;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String value) {
        this.comments = value;
    }

}
