/*
 * Binds the SENT_336 root element to a tree of Java objects for JAXB marshalling and
 * unmarshalling. The root holds control, registration and trader parts taken from the shared types
 * package. It also holds three nested groups defined here: goods information, means of transport,
 * and transport dates with border crossings. Because access is by field, JAXB reads and writes the
 * fields directly, and the accessors serve only Java callers. A renamed field therefore keeps its
 * XML name only through its annotation.
 */
package pl.gov.mf.sent._2017._12._08.sent_336;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

import pl.gov.mf.sent._2017._12._08.stypes.EntranceToPoland;
import pl.gov.mf.sent._2017._12._08.stypes.ExitFromPoland;
import pl.gov.mf.sent._2017._12._08.stypes.GoodsTransportDocuments;
import pl.gov.mf.sent._2017._12._08.stypes.InformationAboutControl;
import pl.gov.mf.sent._2017._12._08.stypes.RegisteredMultipleSentInfo;
import pl.gov.mf.sent._2017._12._08.stypes.Trader;
import pl.gov.mf.sent._2017._12._08.stypes.TraderIDNull;
import pl.gov.mf.sent._2017._12._08.stypes.WagonNumberAndAmountOfGoodsAndSentNumber;

/**
 * The propOrder list fixes the order in which child elements are written. A new bound field must
 * be added to it, or building the JAXB context fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "informationAboutControl",
    "multipleSentNumber",
    "registeredSentInfo",
    "carrier",
    "goodsSender",
    "goodsRecipient",
    "commonGoodsInformation",
    "meansOfTransport",
    "goodsTransportDocuments",
    "transport",
    "comments",
    "documentId"
})
@XmlRootElement(name = "SENT_336")
public class SENT336 {

    // A null value in any element field, required or not, is left out when marshalling. The flag
    // required=true only marks an element as mandatory in the schema, and nothing in this class
    // enforces it.
    @XmlElement(name = "InformationAboutControl")
    protected InformationAboutControl informationAboutControl;
    // Kept as a string, so leading zeros or letters pass through unchanged.
    @XmlElement(name = "MultipleSentNumber", required = true)
    protected String multipleSentNumber;
    @XmlElement(name = "RegisteredSentInfo", required = true)
    protected RegisteredMultipleSentInfo registeredSentInfo;
    // Optional, unlike the sender and recipient below.
    @XmlElement(name = "Carrier")
    protected Trader carrier;
    @XmlElement(name = "GoodsSender", required = true)
    protected TraderIDNull goodsSender;
    @XmlElement(name = "GoodsRecipient", required = true)
    protected TraderIDNull goodsRecipient;
    // Required group of one CN code, one total amount and one unit, defined by the nested class
    // below.
    @XmlElement(name = "CommonGoodsInformation", required = true)
    protected SENT336.CommonGoodsInformation commonGoodsInformation;
    // Optional as a whole, although the wagon list inside it is marked required.
    @XmlElement(name = "MeansOfTransport")
    protected SENT336.MeansOfTransport meansOfTransport;
    @XmlElement(name = "GoodsTransportDocuments", required = true)
    protected GoodsTransportDocuments goodsTransportDocuments;
    // Required group holding the start and end dates and both border-crossing parts.
    @XmlElement(name = "Transport", required = true)
    protected SENT336.Transport transport;
    // Optional free text.
    @XmlElement(name = "Comments")
    protected String comments;
    // Optional, and written last in the element order.
    @XmlElement(name = "DocumentId")
    protected String documentId;


    public InformationAboutControl getInformationAboutControl() {
        return informationAboutControl;
    }


    // Setters in this file only store the reference, with no validation or copying. Later changes
    // to the passed object therefore show up in this document.
    public void setInformationAboutControl(InformationAboutControl value) {
        this.informationAboutControl = value;
    }


    public String getMultipleSentNumber() {
        return multipleSentNumber;
    }


    public void setMultipleSentNumber(String value) {
        this.multipleSentNumber = value;
    }


    public RegisteredMultipleSentInfo getRegisteredSentInfo() {
        return registeredSentInfo;
    }


    public void setRegisteredSentInfo(RegisteredMultipleSentInfo value) {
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


    public SENT336.CommonGoodsInformation getCommonGoodsInformation() {
        return commonGoodsInformation;
    }


    public void setCommonGoodsInformation(SENT336.CommonGoodsInformation value) {
        this.commonGoodsInformation = value;
    }


    public SENT336.MeansOfTransport getMeansOfTransport() {
        return meansOfTransport;
    }


    public void setMeansOfTransport(SENT336.MeansOfTransport value) {
        this.meansOfTransport = value;
    }


    public GoodsTransportDocuments getGoodsTransportDocuments() {
        return goodsTransportDocuments;
    }


    public void setGoodsTransportDocuments(GoodsTransportDocuments value) {
        this.goodsTransportDocuments = value;
    }


    public SENT336.Transport getTransport() {
        return transport;
    }


    public void setTransport(SENT336.Transport value) {
        this.transport = value;
    }


    public String getComments() {
        return comments;
    }


    public void setComments(String value) {
        this.comments = value;
    }


    public String getDocumentId() {
        return documentId;
    }


    public void setDocumentId(String value) {
        this.documentId = value;
    }

    // Anonymous nested type for the CommonGoodsInformation element. Its three children are all
    // marked required and are written in the listed order.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "codeCnClassification",
        "totalAmountOfGoods",
        "unitOfMeasure"
    })
    public static class CommonGoodsInformation {

        // Stored as text, so a value such as 0101 keeps its leading zero.
        @XmlElement(name = "CodeCnClassification", required = true)
        protected String codeCnClassification;
        // BigDecimal keeps the amount exact: 0.1 stays 0.1 instead of the nearest binary double,
        // and the scale set by the caller is kept.
        @XmlElement(name = "TotalAmountOfGoods", required = true)
        protected BigDecimal totalAmountOfGoods;
        // Free text; nothing here checks it against the amount.
        @XmlElement(name = "UnitOfMeasure", required = true)
        protected String unitOfMeasure;


        public String getCodeCnClassification() {
            return codeCnClassification;
        }


        public void setCodeCnClassification(String value) {
            this.codeCnClassification = value;
        }


        public BigDecimal getTotalAmountOfGoods() {
            return totalAmountOfGoods;
        }


        public void setTotalAmountOfGoods(BigDecimal value) {
            this.totalAmountOfGoods = value;
        }


        public String getUnitOfMeasure() {
            return unitOfMeasure;
        }


        public void setUnitOfMeasure(String value) {
            this.unitOfMeasure = value;
        }

    }


    // Holds an optional train number and a list of wagon entries. The list has no setter and is
    // filled through its getter.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "trainNumber",
        "wagonNumberAndAmountOfGoods"
    })
    public static class MeansOfTransport {

        @XmlElement(name = "TrainNumber")
        protected String trainNumber;
        // Repeated element: each list entry becomes one WagonNumberAndAmountOfGoods element, in
        // list order.
        @XmlElement(name = "WagonNumberAndAmountOfGoods", required = true)
        protected List<WagonNumberAndAmountOfGoodsAndSentNumber> wagonNumberAndAmountOfGoods;


        public String getTrainNumber() {
            return trainNumber;
        }


        public void setTrainNumber(String value) {
            this.trainNumber = value;
        }


        // Creates the list on the first call, so callers never receive null and edit the returned
        // live list. For example, two add calls produce two elements on output, and an empty list
        // produces none.
        public List<WagonNumberAndAmountOfGoodsAndSentNumber> getWagonNumberAndAmountOfGoods() {
            // Null until the first call, unless unmarshalling has already set the field.
            if (wagonNumberAndAmountOfGoods == null) {
                wagonNumberAndAmountOfGoods = new ArrayList<>();
            }
            return this.wagonNumberAndAmountOfGoods;
        }

    }


    // Groups the transport period and the two border-crossing parts; all four children are marked
    // required.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "startTransportDate",
        "endTransportDate",
        "entranceToPoland",
        "exitFromPoland"
    })
    public static class Transport {

        // Start and end are separate fields. Nothing here checks that the end is not before the
        // start.
        @XmlElement(name = "StartTransportDate", required = true)
        @XmlSchemaType(name = "date")
        protected XMLGregorianCalendar startTransportDate;
        @XmlElement(name = "EndTransportDate", required = true)
        @XmlSchemaType(name = "date")
        protected XMLGregorianCalendar endTransportDate;
        // Entrance and exit use distinct shared types, and both are marked required.
        @XmlElement(name = "EntranceToPoland", required = true)
        protected EntranceToPoland entranceToPoland;
        @XmlElement(name = "ExitFromPoland", required = true)
        protected ExitFromPoland exitFromPoland;


        public XMLGregorianCalendar getStartTransportDate() {
            return startTransportDate;
        }


        public void setStartTransportDate(XMLGregorianCalendar value) {
            this.startTransportDate = value;
        }


        public XMLGregorianCalendar getEndTransportDate() {
            return endTransportDate;
        }


        public void setEndTransportDate(XMLGregorianCalendar value) {
            this.endTransportDate = value;
        }


        public EntranceToPoland getEntranceToPoland() {
            return entranceToPoland;
        }


        public void setEntranceToPoland(EntranceToPoland value) {
            this.entranceToPoland = value;
        }


        public ExitFromPoland getExitFromPoland() {
            return exitFromPoland;
        }


        public void setExitFromPoland(ExitFromPoland value) {
            this.exitFromPoland = value;
        }

    }

}
