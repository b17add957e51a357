/*
 * Maps the SENT_331 XML document to Java objects for JAXB, in the same way as SENT330. The
 * protected fields carry the mapping, propOrder fixes the element order, and the package
 * annotation supplies the namespace. Compared with SENT330, it starts with a multiple SENT number
 * and a carrier key instead of the transport and declaration types, and it has no common goods
 * block. Its means of transport holds only a train number. Its nested classes are separate types
 * from SENT330's, even though they share names.
 */
package pl.gov.mf.sent._2017._12._08.sent_331;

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
import pl.gov.mf.sent._2017._12._08.stypes.ResponseAddress;
import pl.gov.mf.sent._2017._12._08.stypes.Statements;
import pl.gov.mf.sent._2017._12._08.stypes.Trader;
import pl.gov.mf.sent._2017._12._08.stypes.TraderIDNull;

/**
 * Each field must appear in propOrder exactly once. The first two entries put MultipleSentNumber
 * and CarrierKey ahead of the party elements in the output.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "multipleSentNumber",
    "carrierKey",
    "carrier",
    "goodsSender",
    "goodsRecipient",
    "meansOfTransport",
    "goodsTransportDocuments",
    "transport",
    "comments",
    "documentId",
    "responseAddress",
    "statements"
})
@XmlRootElement(name = "SENT_331")
public class SENT331 {

    // Both leading identifiers are plain strings whose format is not checked here. Like every
    // required field, they may still be null in Java.
    @XmlElement(name = "MultipleSentNumber", required = true)
    protected String multipleSentNumber;
    @XmlElement(name = "CarrierKey", required = true)
    protected String carrierKey;
    @XmlElement(name = "Carrier", required = true)
    protected Trader carrier;
    @XmlElement(name = "GoodsSender", required = true)
    protected TraderIDNull goodsSender;
    @XmlElement(name = "GoodsRecipient", required = true)
    protected TraderIDNull goodsRecipient;
    @XmlElement(name = "MeansOfTransport", required = true)
    protected SENT331.MeansOfTransport meansOfTransport;
    @XmlElement(name = "GoodsTransportDocuments", required = true)
    protected GoodsTransportDocuments goodsTransportDocuments;
    @XmlElement(name = "Transport", required = true)
    protected SENT331.Transport transport;
    // These optional elements are omitted from the output when null, and they stay null after
    // unmarshalling a document that lacks them.
    @XmlElement(name = "Comments")
    protected String comments;
    @XmlElement(name = "DocumentId")
    protected String documentId;
    @XmlElement(name = "ResponseAddress")
    protected ResponseAddress responseAddress;
    @XmlElement(name = "Statements", required = true)
    protected Statements statements;

    public String getMultipleSentNumber() {
        return multipleSentNumber;
    }

    public void setMultipleSentNumber(String value) {
        this.multipleSentNumber = value;
    }

    public String getCarrierKey() {
        return carrierKey;
    }

    public void setCarrierKey(String value) {
        this.carrierKey = value;
    }

    public Trader getCarrier() {
        return carrier;
    }

    // The setters store the given reference as is, so the caller and this object share the same
    // Trader instance.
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

    public SENT331.MeansOfTransport getMeansOfTransport() {
        return meansOfTransport;
    }

    public void setMeansOfTransport(SENT331.MeansOfTransport value) {
        this.meansOfTransport = value;
    }

    public GoodsTransportDocuments getGoodsTransportDocuments() {
        return goodsTransportDocuments;
    }

    public void setGoodsTransportDocuments(GoodsTransportDocuments value) {
        this.goodsTransportDocuments = value;
    }

    public SENT331.Transport getTransport() {
        return transport;
    }

    public void setTransport(SENT331.Transport value) {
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

    public ResponseAddress getResponseAddress() {
        return responseAddress;
    }

    public void setResponseAddress(ResponseAddress value) {
        this.responseAddress = value;
    }

    public Statements getStatements() {
        return statements;
    }

    public void setStatements(Statements value) {
        this.statements = value;
    }


    // Unlike the SENT330 version, this class has no wagon list, so it maps to an element whose
    // only child is TrainNumber.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "trainNumber"
    })
    public static class MeansOfTransport {

        @XmlElement(name = "TrainNumber", required = true)
        protected String trainNumber;

        public String getTrainNumber() {
            return trainNumber;
        }

        public void setTrainNumber(String value) {
            this.trainNumber = value;
        }

    }


    // This class has the same shape as SENT330.Transport but is a distinct type. An instance of
    // one cannot be assigned where the other is expected, so copying between the two documents
    // needs a field-by-field transfer.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "startTransportDate",
        "endTransportDate",
        "entranceToPoland",
        "exitFromPoland"
    })
    public static class Transport {

        // Mapped to the XML Schema date type rather than dateTime. Holding an XMLGregorianCalendar
        // lets fields that were never set stay undefined instead of being defaulted.
        @XmlElement(name = "StartTransportDate", required = true)
        @XmlSchemaType(name = "date")
        protected XMLGregorianCalendar startTransportDate;
        @XmlElement(name = "EndTransportDate", required = true)
        @XmlSchemaType(name = "date")
        protected XMLGregorianCalendar endTransportDate;
        // Entry and exit details use the shared stypes classes, so the same types serve both
        // document kinds.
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
