/*
 * Registry that lets a JAXB context built on this package instantiate SENT202.
 */
package pl.gov.mf.sent._2017._01._18.sent_202;

import javax.xml.bind.annotation.XmlRegistry;

  @XmlRegistry
  public class ObjectFactory {
  
  
  
    public ObjectFactory() {
    }
  
    public SENT202 createSENT202() {
      return new SENT202();
    }
  
  }
