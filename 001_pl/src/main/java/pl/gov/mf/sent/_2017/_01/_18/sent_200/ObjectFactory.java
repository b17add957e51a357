/*
 * Registry that lets a JAXB context built on this package instantiate SENT200.
 */
package pl.gov.mf.sent._2017._01._18.sent_200;

import javax.xml.bind.annotation.XmlRegistry;

  @XmlRegistry
  public class ObjectFactory {
  
  
  
    public ObjectFactory() {
    }
  
    public SENT200 createSENT200() {
      return new SENT200();
    }
  
  }
