package pl.gov.fenvoro.xml.schematy.meta._2008._05._09;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for StatusTyp complex type.
 * 
 * <p>The status of a document (the meta Status element). No code reads or fills its content, so none is bound here; on
 * unmarshal it is skipped.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StatusTyp")
public class StatusTyp {

}
