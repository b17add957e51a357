/*
 * Binds the SENT_117 XML message to a Java object through JAXB field access: unmarshalling fills
 * the protected fields, and marshalling writes them as child elements in propOrder sequence. The
 * message holds a control block, identifiers, sender and recipient, one transport block, a list of
 * GoodsInformationWithEANCode entries and optional comments. A new instance holds only nulls,
 * apart from the goods list, which its getter creates on demand.
 */
package pl.gov.mf.sent._2017._12._08.sent_117;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.sent._2017._12._08.stypes.GoodsInformationWithEANCode;
import pl.gov.mf.sent._2017._12._08.stypes.InformationAboutControl;
import pl.gov.mf.sent._2017._12._08.stypes.RegisteredInfo;
import pl.gov.mf.sent._2017._12._08.stypes.RegisteredSenderKeys;
import pl.gov.mf.sent._2017._12._08.stypes.Trader;
import pl.gov.mf.sent._2017._12._08.stypes.TransportSender;

/**
 * Output element order follows propOrder; each listed name must match a field, or building the
 * JAXB context fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "informationAboutControl",
    "sentNumber",
    "keyNumber",
    "registeredSentInfo",
    "goodsSender",
    "goodsRecipient",
    "transport",
    "goodsInformation",
    "comments"
})
@XmlRootElement(name = "SENT_117")
public class SENT117 {

    // Optional element, omitted from the XML while null.
    @XmlElement(name = "InformationAboutControl")
    protected InformationAboutControl informationAboutControl;
    @XmlElement(name = "SentNumber", required = true)
    protected String sentNumber;
    // Required by the schema but not checked here; a null key number simply produces no KeyNumber
    // element.
    @XmlElement(name = "KeyNumber", required = true)
    protected RegisteredSenderKeys keyNumber;
    @XmlElement(name = "RegisteredSentInfo", required = true)
    protected RegisteredInfo registeredSentInfo;
    @XmlElement(name = "GoodsSender", required = true)
    protected Trader goodsSender;
    @XmlElement(name = "GoodsRecipient", required = true)
    protected Trader goodsRecipient;
    @XmlElement(name = "Transport", required = true)
    protected TransportSender transport;
    // Each list entry marshals as one GoodsInformation element, in list order.
    @XmlElement(name = "GoodsInformation", required = true)
    protected List<GoodsInformationWithEANCode> goodsInformation;
    @XmlElement(name = "Comments")
    protected String comments;

    public InformationAboutControl getInformationAboutControl() {
        return informationAboutControl;
    }

    public void setInformationAboutControl(InformationAboutControl value) {
        this.informationAboutControl = value;
    }

    public String getSentNumber() {
        return sentNumber;
    }

    public void setSentNumber(String value) {
        this.sentNumber = value;
    }

    public RegisteredSenderKeys getKeyNumber() {
        return keyNumber;
    }

    public void setKeyNumber(RegisteredSenderKeys value) {
        this.keyNumber = value;
    }

    public RegisteredInfo getRegisteredSentInfo() {
        return registeredSentInfo;
    }

    public void setRegisteredSentInfo(RegisteredInfo value) {
        this.registeredSentInfo = value;
    }

    public Trader getGoodsSender() {
        return goodsSender;
    }

    public void setGoodsSender(Trader value) {
        this.goodsSender = value;
    }

    public Trader getGoodsRecipient() {
        return goodsRecipient;
    }

    public void setGoodsRecipient(Trader value) {
        this.goodsRecipient = value;
    }

    public TransportSender getTransport() {
        return transport;
    }

    public void setTransport(TransportSender value) {
        this.transport = value;
    }

    // Never returns null: the list is made on first call and returned by reference, so adding to
    // it changes what gets marshalled, and there is no setter for this field.
    public List<GoodsInformationWithEANCode> getGoodsInformation() {
        if (goodsInformation == null) {
            goodsInformation = new ArrayList<GoodsInformationWithEANCode>();
        }
        return this.goodsInformation;
    }

    public String getComments() {
        return comments;
    }

    // Null removes the optional Comments element from later output.
    public void setComments(String value) {
        this.comments = value;
    }

}
