/*
 * Holds the content of a SENT_202 XML document as a mutable JAXB bean, bound through its fields,
 * with accessors that only get and set references. The eleven child elements follow propOrder, led
 * by SentNumber and CarrierKey. Comments, DocumentId and ResponseAddress are optional and omitted
 * when null, and the other eight are flagged required. It reuses Trader and MeansOfTransport as
 * SENT112 does, but its route is a required RouteToPoland, whereas SENT112's RouteFromPoland route
 * is optional.
 */
package pl.gov.mf.sent._2017._01._18.sent_202;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.sent._2017._01._18.stypes.GoodsTransportDocuments;
import pl.gov.mf.sent._2017._01._18.stypes.MeansOfTransport;
import pl.gov.mf.sent._2017._01._18.stypes.ResponseAddress;
import pl.gov.mf.sent._2017._01._18.stypes.RouteToPoland;
import pl.gov.mf.sent._2017._01._18.stypes.Statements;
import pl.gov.mf.sent._2017._01._18.stypes.Trader;
import pl.gov.mf.sent._2017._01._18.stypes.TransportCarrierFromRecipient;

  /**
   * GoodsInformation is written before Transport here, the opposite of SENT112, so this list
   * rather than the other documents decides the order.
   */
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "", propOrder = {
      "sentNumber", 
      "carrierKey", 
      "carrier", 
      "meansOfTransport", 
      "goodsInformation", 
      "transport", 
      "route", 
      "comments", 
      "documentId", 
      "responseAddress", 
      "statements" 
  })
  @XmlRootElement(name = "SENT_202")
  public class SENT202 {
  
      @XmlElement(name = "SentNumber", required = true)
      protected String sentNumber;
      // CarrierKey takes the place that RecipientKey holds in SENT201, directly after SentNumber.
      @XmlElement(name = "CarrierKey", required = true)
      protected String carrierKey;
      @XmlElement(name = "Carrier", required = true)
      protected Trader carrier;
      @XmlElement(name = "MeansOfTransport", required = true)
      protected MeansOfTransport meansOfTransport;
      // Keeps the GoodsInformation element name but binds it to GoodsTransportDocuments, so
      // objects built for the SENT112 or SENT200 goods types do not fit here.
      @XmlElement(name = "GoodsInformation", required = true)
      protected GoodsTransportDocuments goodsInformation;
      @XmlElement(name = "Transport", required = true)
      protected TransportCarrierFromRecipient transport;
      // Route is flagged required in this document, yet leaving it null is not caught when
      // marshalling unless a Schema is set.
      @XmlElement(name = "Route", required = true)
      protected RouteToPoland route;
      @XmlElement(name = "Comments")
      protected String comments;
      @XmlElement(name = "DocumentId")
      protected String documentId;
      @XmlElement(name = "ResponseAddress")
      protected ResponseAddress responseAddress;
      @XmlElement(name = "Statements", required = true)
      protected Statements statements;
  
  
  
      public String getSentNumber() {
          return sentNumber;
      }
  
  
  
      public void setSentNumber(String value) {
          this.sentNumber = value;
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
  
  
  
      public void setCarrier(Trader value) {
          this.carrier = value;
      }
  
  
  
      public MeansOfTransport getMeansOfTransport() {
          return meansOfTransport;
      }
  
  
  
      public void setMeansOfTransport(MeansOfTransport value) {
          this.meansOfTransport = value;
      }
  
  
  
      public GoodsTransportDocuments getGoodsInformation() {
          return goodsInformation;
      }
  
  
  
      public void setGoodsInformation(GoodsTransportDocuments value) {
          this.goodsInformation = value;
      }
  
  
  
      public TransportCarrierFromRecipient getTransport() {
          return transport;
      }
  
  
  
      // Takes a TransportCarrierFromRecipient, a different type from the Transport fields of the
      // other three documents.
      public void setTransport(TransportCarrierFromRecipient value) {
          this.transport = value;
      }
  
  
  
      public RouteToPoland getRoute() {
          return route;
      }
  
  
  
      public void setRoute(RouteToPoland value) {
          this.route = value;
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
  
  
  
      // Returns the stored Statements object itself, so changes made to it alter this document.
      public Statements getStatements() {
          return statements;
      }
  
  
  
      public void setStatements(Statements value) {
          this.statements = value;
      }
  
  
  }
