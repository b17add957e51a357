/*
 * Binds the SENT_115 XML message to a Java object for JAXB. Field access means the unmarshaller
 * writes the protected fields directly and the marshaller reads them, emitting child elements in
 * propOrder sequence, while the getters and setters serve application code. Each field starts null
 * except goodsInformation, which its getter creates empty on first call. Parties, transport and
 * goods are held in shared stypes types and nothing here validates them.
 */
package pl.gov.mf.sent._2017._12._08.sent_115;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.sent._2017._12._08.stypes.GoodsInformation;
import pl.gov.mf.sent._2017._12._08.stypes.GoodsTransportDocuments;
import pl.gov.mf.sent._2017._12._08.stypes.InformationAboutControl;
import pl.gov.mf.sent._2017._12._08.stypes.MeansOfTransport;
import pl.gov.mf.sent._2017._12._08.stypes.RegisteredInfo;
import pl.gov.mf.sent._2017._12._08.stypes.RegisteredSenderKeys;
import pl.gov.mf.sent._2017._12._08.stypes.Trader;
import pl.gov.mf.sent._2017._12._08.stypes.TransportAllSender;

/**
 * propOrder fixes the order of child elements on output, and each name in it must match a field
 * exactly or building the JAXB context fails; the empty type name makes this an anonymous type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "informationAboutControl",
    "sentNumber",
    "keyNumber",
    "registeredSentInfo",
    "goodsSender",
    "goodsRecipient",
    "carrier",
    "meansOfTransport",
    "transport",
    "goodsInformation",
    "goodsTransportDocuments",
    "comments"
})
@XmlRootElement(name = "SENT_115")
public class SENT115 {

    // Carries no required flag, so the element is optional and is left out of the marshalled XML
    // while the field is null.
    @XmlElement(name = "InformationAboutControl")
    protected InformationAboutControl informationAboutControl;
    // Required only in the schema sense: the setter accepts null, so callers must set a value
    // before marshalling or the SentNumber element is simply missing.
    @XmlElement(name = "SentNumber", required = true)
    protected String sentNumber;
    @XmlElement(name = "KeyNumber", required = true)
    protected RegisteredSenderKeys keyNumber;
    @XmlElement(name = "RegisteredSentInfo", required = true)
    protected RegisteredInfo registeredSentInfo;
    @XmlElement(name = "GoodsSender", required = true)
    protected Trader goodsSender;
    @XmlElement(name = "GoodsRecipient", required = true)
    protected Trader goodsRecipient;
    @XmlElement(name = "Carrier", required = true)
    protected Trader carrier;
    @XmlElement(name = "MeansOfTransport", required = true)
    protected MeansOfTransport meansOfTransport;
    @XmlElement(name = "Transport", required = true)
    protected TransportAllSender transport;
    // Each entry marshals as one repeated GoodsInformation element in list order; required implies
    // at least one entry is expected, yet an empty list writes no such element.
    @XmlElement(name = "GoodsInformation", required = true)
    protected List<GoodsInformation> goodsInformation;
    @XmlElement(name = "GoodsTransportDocuments", required = true)
    protected GoodsTransportDocuments goodsTransportDocuments;
    @XmlElement(name = "Comments")
    protected String comments;

    public InformationAboutControl getInformationAboutControl() {
        return informationAboutControl;
    }

    // Passing null drops the InformationAboutControl element from the next marshalled output.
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

    public Trader getCarrier() {
        return carrier;
    }

    public void setCarrier(Trader value) {
        this.carrier = value;
    }

    public MeansOfTransport getMeansOfTransport() {
        return meansOfTransport;
    }

    public void setMeansOfTransport(MeansOfTransport value) {
        this.meansOfTransport = value;
    }

    public TransportAllSender getTransport() {
        return transport;
    }

    public void setTransport(TransportAllSender value) {
        this.transport = value;
    }


    // Creates the list lazily so callers never get null and can add to it directly; with no
    // setter, this live list is the only way to change the goods entries.
    public List<GoodsInformation> getGoodsInformation() {
        if (goodsInformation == null) {
            goodsInformation = new ArrayList<GoodsInformation>();
        }
        return this.goodsInformation;
    }

    public GoodsTransportDocuments getGoodsTransportDocuments() {
        return goodsTransportDocuments;
    }

    public void setGoodsTransportDocuments(GoodsTransportDocuments value) {
        this.goodsTransportDocuments = value;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String value) {
        this.comments = value;
    }

}
