/*
 * Maps the SENT_330 XML document to Java objects for JAXB marshalling and unmarshalling. The root
 * class holds the top-level elements. Three of these are nested static classes and the rest are
 * shared types from the stypes package. With field access, JAXB reads and writes the protected
 * fields directly, so the getters and setters serve only application code and add no checks.
 * Output order follows the propOrder lists, and the namespace comes from the package-level schema
 * annotation.
 */
package pl.gov.mf.sent._2017._12._08.sent_330;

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
import pl.gov.mf.sent._2017._12._08.stypes.ResponseAddress;
import pl.gov.mf.sent._2017._12._08.stypes.Statements;
import pl.gov.mf.sent._2017._12._08.stypes.Trader;
import pl.gov.mf.sent._2017._12._08.stypes.TraderIDNull;
import pl.gov.mf.sent._2017._12._08.stypes.WagonNumberAndAmountOfGoods;

/**
 * FIELD access means the annotations on the fields decide the mapping, not the accessors. Every
 * mapped field must also be named in propOrder, or JAXB rejects the class when it builds its
 * context. The empty type name makes the type anonymous, nested inside the SENT_330 element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "typeOfTransport",
    "typeOfDeclaration",
    "carrier",
    "goodsSender",
    "goodsRecipient",
    "commonGoodsInformation",
    "meansOfTransport",
    "goodsTransportDocuments",
    "transport",
    "comments",
    "documentId",
    "responseAddress",
    "statements"
})
@XmlRootElement(name = "SENT_330")
public class SENT330 {

    // required = true marks the element as mandatory in the schema only. The field can still be
    // null and this class never checks it, so callers must fill each required field before
    // marshalling if the output is to be schema-valid.
    @XmlElement(name = "TypeOfTransport", required = true)
    protected String typeOfTransport;
    @XmlElement(name = "TypeOfDeclaration", required = true)
    protected String typeOfDeclaration;
    @XmlElement(name = "Carrier", required = true)
    protected Trader carrier;
    // The sender and recipient are mapped by TraderIDNull, while the carrier uses Trader, even
    // though all three sit at the same level.
    @XmlElement(name = "GoodsSender", required = true)
    protected TraderIDNull goodsSender;
    @XmlElement(name = "GoodsRecipient", required = true)
    protected TraderIDNull goodsRecipient;
    @XmlElement(name = "CommonGoodsInformation", required = true)
    protected SENT330.CommonGoodsInformation commonGoodsInformation;
    @XmlElement(name = "MeansOfTransport", required = true)
    protected SENT330.MeansOfTransport meansOfTransport;
    @XmlElement(name = "GoodsTransportDocuments", required = true)
    protected GoodsTransportDocuments goodsTransportDocuments;
    @XmlElement(name = "Transport", required = true)
    protected SENT330.Transport transport;
    // Comments, DocumentId and ResponseAddress lack required, so they are optional; when a field
    // is null, its element is left out of the marshalled XML.
    @XmlElement(name = "Comments")
    protected String comments;
    @XmlElement(name = "DocumentId")
    protected String documentId;
    @XmlElement(name = "ResponseAddress")
    protected ResponseAddress responseAddress;
    @XmlElement(name = "Statements", required = true)
    protected Statements statements;

    public String getTypeOfTransport() {
        return typeOfTransport;
    }

    // Each setter stores the reference it is given, so later changes to that object show up in
    // this document.
    public void setTypeOfTransport(String value) {
        this.typeOfTransport = value;
    }

    public String getTypeOfDeclaration() {
        return typeOfDeclaration;
    }

    public void setTypeOfDeclaration(String value) {
        this.typeOfDeclaration = value;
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

    public SENT330.CommonGoodsInformation getCommonGoodsInformation() {
        return commonGoodsInformation;
    }

    public void setCommonGoodsInformation(SENT330.CommonGoodsInformation value) {
        this.commonGoodsInformation = value;
    }

    public SENT330.MeansOfTransport getMeansOfTransport() {
        return meansOfTransport;
    }

    public void setMeansOfTransport(SENT330.MeansOfTransport value) {
        this.meansOfTransport = value;
    }

    public GoodsTransportDocuments getGoodsTransportDocuments() {
        return goodsTransportDocuments;
    }

    public void setGoodsTransportDocuments(GoodsTransportDocuments value) {
        this.goodsTransportDocuments = value;
    }

    public SENT330.Transport getTransport() {
        return transport;
    }

    public void setTransport(SENT330.Transport value) {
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


    // Groups the classification code, the total amount and its unit into one element, written in
    // that order.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "codeCnClassification",
        "totalAmountOfGoods",
        "unitOfMeasure"
    })
    public static class CommonGoodsInformation {

        @XmlElement(name = "CodeCnClassification", required = true)
        protected String codeCnClassification;
        // BigDecimal keeps the amount exact in decimal, so a value such as 12.345 keeps all its
        // digits through a round trip. The unit travels separately in UnitOfMeasure.
        @XmlElement(name = "TotalAmountOfGoods", required = true)
        protected BigDecimal totalAmountOfGoods;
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


    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "trainNumber",
        "wagonNumberAndAmountOfGoods"
    })
    public static class MeansOfTransport {

        @XmlElement(name = "TrainNumber", required = true)
        protected String trainNumber;
        // This list has no setter. JAXB fills the field directly when unmarshalling, and
        // application code adds entries through the list the getter returns.
        @XmlElement(name = "WagonNumberAndAmountOfGoods", required = true)
        protected List<WagonNumberAndAmountOfGoods> wagonNumberAndAmountOfGoods;

        public String getTrainNumber() {
            return trainNumber;
        }

        public void setTrainNumber(String value) {
            this.trainNumber = value;
        }

        // Creates the list on first call and then returns the same live list, so the result is
        // never null and changes to it change this object. For example, calling the getter on a
        // fresh instance and adding two entries marshals them as two WagonNumberAndAmountOfGoods
        // elements in the order added. An empty list writes no such elements, even though the
        // element is marked required.
        public List<WagonNumberAndAmountOfGoods> getWagonNumberAndAmountOfGoods() {
            if (wagonNumberAndAmountOfGoods == null) {
                wagonNumberAndAmountOfGoods = new ArrayList<WagonNumberAndAmountOfGoods>();
            }
            return this.wagonNumberAndAmountOfGoods;
        }

    }


    // Holds the start and end dates and the entry and exit details; this class does not compare
    // the two dates.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "startTransportDate",
        "endTransportDate",
        "entranceToPoland",
        "exitFromPoland"
    })
    public static class Transport {

        // @XmlSchemaType makes JAXB map the calendar to the XML Schema date type instead of
        // dateTime.
        @XmlElement(name = "StartTransportDate", required = true)
        @XmlSchemaType(name = "date")
        protected XMLGregorianCalendar startTransportDate;
        @XmlElement(name = "EndTransportDate", required = true)
        @XmlSchemaType(name = "date")
        protected XMLGregorianCalendar endTransportDate;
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
