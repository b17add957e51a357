/*
 * Holds the content of a SENT_200 XML document as a mutable JAXB bean, bound through its fields so
 * the accessors carry no logic. The eight child elements are written in propOrder sequence.
 * GoodsRecipient, GoodsSender, Transport, GoodsInformation and Statements are flagged required,
 * while Comments, DocumentId and ResponseAddress may stay null and are then left out. Unlike
 * SENT112, it carries no SentNumber and lists the recipient before the sender.
 */
package pl.gov.mf.sent._2017._01._18.sent_200;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.sent._2017._01._18.stypes.GoodsInformationForTrader;
import pl.gov.mf.sent._2017._01._18.stypes.ResponseAddress;
import pl.gov.mf.sent._2017._01._18.stypes.Statements;
import pl.gov.mf.sent._2017._01._18.stypes.Trader;
import pl.gov.mf.sent._2017._01._18.stypes.TransportRecipient;

  /**
   * Output order follows this list, so GoodsRecipient is written before GoodsSender here, the
   * reverse of SENT112.
   */
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "", propOrder = {
      "goodsRecipient", 
      "goodsSender", 
      "transport", 
      "goodsInformation", 
      "comments", 
      "documentId", 
      "responseAddress", 
      "statements" 
  })
  @XmlRootElement(name = "SENT_200")
  public class SENT200 {
  
      @XmlElement(name = "GoodsRecipient", required = true)
      protected Trader goodsRecipient;
      @XmlElement(name = "GoodsSender", required = true)
      protected Trader goodsSender;
      @XmlElement(name = "Transport", required = true)
      protected TransportRecipient transport;
      // Uses GoodsInformationForTrader rather than the GoodsInformation type of SENT112, so the
      // two goods blocks are not interchangeable in Java.
      @XmlElement(name = "GoodsInformation", required = true)
      protected GoodsInformationForTrader goodsInformation;
      @XmlElement(name = "Comments")
      protected String comments;
      // DocumentId and ResponseAddress are optional, and leaving either null drops its element
      // from the marshalled XML.
      @XmlElement(name = "DocumentId")
      protected String documentId;
      @XmlElement(name = "ResponseAddress")
      protected ResponseAddress responseAddress;
      // Statements closes the sequence and is flagged required, but a null value is still not
      // caught unless a Schema is set on the marshaller.
      @XmlElement(name = "Statements", required = true)
      protected Statements statements;
  
  
  
      public Trader getGoodsRecipient() {
          return goodsRecipient;
      }
  
  
  
      public void setGoodsRecipient(Trader value) {
          this.goodsRecipient = value;
      }
  
  
  
      public Trader getGoodsSender() {
          return goodsSender;
      }
  
  
  
      public void setGoodsSender(Trader value) {
          this.goodsSender = value;
      }
  
  
  
      public TransportRecipient getTransport() {
          return transport;
      }
  
  
  
      public void setTransport(TransportRecipient value) {
          this.transport = value;
      }
  
  
  
      public GoodsInformationForTrader getGoodsInformation() {
          return goodsInformation;
      }
  
  
  
      public void setGoodsInformation(GoodsInformationForTrader value) {
          this.goodsInformation = value;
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
  
  
  }
