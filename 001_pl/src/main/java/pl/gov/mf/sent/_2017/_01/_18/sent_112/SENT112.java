/*
 * Holds the content of a SENT_112 XML document as a mutable bean that JAXB fills when
 * unmarshalling and reads when marshalling. The binding works on the fields directly, so the
 * getters and setters serve only Java callers and carry no logic, validation or copying. The
 * eleven child elements are written in the fixed propOrder sequence, and nine of them are flagged
 * required. Route and Comments may be left null, and their elements are then omitted. Nested parts
 * reuse shared stypes classes, with one Trader type serving sender, recipient and carrier.
 */
package pl.gov.mf.sent._2017._01._18.sent_112;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.sent._2017._01._18.stypes.GoodsInformation;
import pl.gov.mf.sent._2017._01._18.stypes.MeansOfTransport;
import pl.gov.mf.sent._2017._01._18.stypes.RegisteredInfo;
import pl.gov.mf.sent._2017._01._18.stypes.RouteFromPoland;
import pl.gov.mf.sent._2017._01._18.stypes.Trader;
import pl.gov.mf.sent._2017._01._18.stypes.TransportAll;
import pl.gov.mf.sent._2017._01._18.stypes.TransportClose;

  /**
   * Field access together with this propOrder fixes the order of child elements on output. If a
   * field is renamed without updating this list, JAXB rejects the class when the context is built.
   */
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "", propOrder = {
      "sentNumber", 
      "registeredSentInfo", 
      "goodsSender", 
      "goodsRecipient", 
      "carrier", 
      "meansOfTransport", 
      "transport", 
      "goodsInformation", 
      "route", 
      "comments", 
      "transportClose" 
  })
  @XmlRootElement(name = "SENT_112")
  public class SENT112 {
  
      // The required flag only shapes the schema. A null value is not rejected on marshalling
      // unless the marshaller has a Schema set; the element is simply left out.
      @XmlElement(name = "SentNumber", required = true)
      protected String sentNumber;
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
      protected TransportAll transport;
      @XmlElement(name = "GoodsInformation", required = true)
      protected GoodsInformation goodsInformation;
      // Unlike its neighbours, Route is optional. A null value means no Route element in the XML,
      // and a document without one unmarshals to null here.
      @XmlElement(name = "Route")
      protected RouteFromPoland route;
      @XmlElement(name = "Comments")
      protected String comments;
      @XmlElement(name = "TransportClose", required = true)
      protected TransportClose transportClose;
  
  
  
      public String getSentNumber() {
          return sentNumber;
      }
  
  
      // Setters store the reference as given, with no null check or copy, so later changes to the
      // passed object appear in the next marshalled output.
      public void setSentNumber(String value) {
          this.sentNumber = value;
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
  
  
  
      // Sender, recipient and carrier share the Trader type and are told apart only by element
      // name. The setter chosen therefore decides which element a Trader is written under.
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
  
  
  
      public TransportAll getTransport() {
          return transport;
      }
  
  
  
      public void setTransport(TransportAll value) {
          this.transport = value;
      }
  
  
  
      public GoodsInformation getGoodsInformation() {
          return goodsInformation;
      }
  
  
  
      public void setGoodsInformation(GoodsInformation value) {
          this.goodsInformation = value;
      }
  
  
  
      public RouteFromPoland getRoute() {
          return route;
      }
  
  
  
      public void setRoute(RouteFromPoland value) {
          this.route = value;
      }
  
  
  
      public String getComments() {
          return comments;
      }
  
  
  
      public void setComments(String value) {
          this.comments = value;
      }
  
  
  
      // Getters return the held object itself, so changes made through it alter this document.
      public TransportClose getTransportClose() {
          return transportClose;
      }
  
  
  
      public void setTransportClose(TransportClose value) {
          this.transportClose = value;
      }
  
  
  }
