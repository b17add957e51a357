/*
 * Registry that lets a JAXB context built on this package instantiate SENT112.
 */
package pl.gov.mf.sent._2017._01._18.sent_112;

import javax.xml.bind.annotation.XmlRegistry;

  @XmlRegistry
  public class ObjectFactory {
  
  
  
    public ObjectFactory() {
    }
  
    public SENT112 createSENT112() {
      return new SENT112();
    }
  
  }
