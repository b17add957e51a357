/*
 * Maps the SENT_310 XML root element to a plain JAXB bean. Each child element binds straight to
 * one protected field, and the getters and setters only read and write that field, with no checks
 * or copying. Access is by field, so JAXB fills and reads the fields directly, and logic added to
 * a setter would not run during unmarshalling. Nested structures come from the shared stypes
 * package.
 */
package pl.gov.mf.sent._2017._01._18.sent_310;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.sent._2017._01._18.stypes.GoodsInformationForDriver;
import pl.gov.mf.sent._2017._01._18.stypes.MeansOfTransport;
import pl.gov.mf.sent._2017._01._18.stypes.RegisteredCarrierKeys;
import pl.gov.mf.sent._2017._01._18.stypes.RegisteredInfo;
import pl.gov.mf.sent._2017._01._18.stypes.Route;
import pl.gov.mf.sent._2017._01._18.stypes.Trader;
import pl.gov.mf.sent._2017._01._18.stypes.TraderIDNull;

/**
 * propOrder fixes the order of the child elements on output, from SentNumber first to Comments
 * last. Every name here must match a field, or creating the JAXB context fails. The empty type
 * name makes the type anonymous, declared inline under the SENT_310 root element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "sentNumber",
    "keyNumber",
    "registeredSentInfo",
    "carrier",
    "goodsSender",
    "goodsRecipient",
    "meansOfTransport",
    "goodsInformation",
    "route",
    "comments"
})
@XmlRootElement(name = "SENT_310")
public class SENT310 {

    // Every element except Comments is marked required. That rule lives in the schema mapping
    // only, since the setters accept null.
    @XmlElement(name = "SentNumber", required = true)
    protected String sentNumber;
    // Here KeyNumber is the structured RegisteredCarrierKeys type, whereas SENT_400 and SENT_401
    // carry it as plain text.
    @XmlElement(name = "KeyNumber", required = true)
    protected RegisteredCarrierKeys keyNumber;
    @XmlElement(name = "RegisteredSentInfo", required = true)
    protected RegisteredInfo registeredSentInfo;
    @XmlElement(name = "Carrier", required = true)
    protected Trader carrier;
    // Sender and recipient use TraderIDNull, while the carrier uses Trader, so the parties are not
    // interchangeable types.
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
    // This is the only optional element. When the field is null, the element is left out of the
    // marshalled XML.
    @XmlElement(name = "Comments")
    protected String comments;

    // JAXB needs this no-argument constructor, and every field starts as null.
    public SENT310() {
    }

    public String getSentNumber() {
        return sentNumber;
    }

    public void setSentNumber(String value) {
        this.sentNumber = value;
    }

    public RegisteredCarrierKeys getKeyNumber() {
        return keyNumber;
    }

    public void setKeyNumber(RegisteredCarrierKeys value) {
        this.keyNumber = value;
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
