/*
 * Registry that lets a JAXB context built on this package instantiate SENT201.
 */
package pl.gov.mf.sent._2017._01._18.sent_201;

import javax.xml.bind.annotation.XmlRegistry;

  @XmlRegistry
  public class ObjectFactory {
  
  
  
    public ObjectFactory() {
    }
  
    public SENT201 createSENT201() {
      return new SENT201();
    }
  
  }
