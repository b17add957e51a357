/*
 * Holds the content of a SENT_201 XML document as a mutable JAXB bean, bound through its fields
 * and exposed through plain accessors. The nine child elements follow propOrder: the sequence
 * opens with SentNumber and RecipientKey, then repeats the SENT200 layout without
 * GoodsInformation. Comments, DocumentId and ResponseAddress are optional and omitted when null,
 * and the other six are flagged required.
 */
package pl.gov.mf.sent._2017._01._18.sent_201;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.sent._2017._01._18.stypes.ResponseAddress;
import pl.gov.mf.sent._2017._01._18.stypes.Statements;
import pl.gov.mf.sent._2017._01._18.stypes.Trader;
import pl.gov.mf.sent._2017._01._18.stypes.TransportRecipient;

  /**
   * Each name here must match a mapped field. A missing or extra entry makes JAXB fail when the
   * context is created.
   */
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "", propOrder = {
      "sentNumber", 
      "recipientKey", 
      "goodsRecipient", 
      "goodsSender", 
      "transport", 
      "comments", 
      "documentId", 
      "responseAddress", 
      "statements" 
  })
  @XmlRootElement(name = "SENT_201")
  public class SENT201 {
  
      // SentNumber and RecipientKey lead the sequence, and both are plain strings with no format
      // check in this class.
      @XmlElement(name = "SentNumber", required = true)
      protected String sentNumber;
      @XmlElement(name = "RecipientKey", required = true)
      protected String recipientKey;
      @XmlElement(name = "GoodsRecipient", required = true)
      protected Trader goodsRecipient;
      @XmlElement(name = "GoodsSender", required = true)
      protected Trader goodsSender;
      // This is the same TransportRecipient type as SENT200's Transport, so one object built for
      // either document fits both setters.
      @XmlElement(name = "Transport", required = true)
      protected TransportRecipient transport;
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
  
  
  
      public String getRecipientKey() {
          return recipientKey;
      }
  
  
  
      public void setRecipientKey(String value) {
          this.recipientKey = value;
      }
  
  
  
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
  
  
  
      // The setter keeps the caller's object, so if one instance is shared between documents,
      // edits show up in both.
      public void setTransport(TransportRecipient value) {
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
  
  
  
      // Returns null when the document held no Statements element, since nothing enforces the
      // required flag on reading.
      public Statements getStatements() {
          return statements;
      }
  
  
  
      public void setStatements(Statements value) {
          this.statements = value;
      }
  
  
  }
