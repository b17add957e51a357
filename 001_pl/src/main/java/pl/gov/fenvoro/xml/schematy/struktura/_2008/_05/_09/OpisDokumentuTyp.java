package pl.gov.fenvoro.xml.schematy.struktura._2008._05._09;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for OpisDokumentuTyp complex type.
 * 
 * <p>The description of a document (OpisDokumentu of an UPO document). No code reads or fills its content, so none is bound here; on
 * unmarshal it is skipped.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OpisDokumentuTyp")
public class OpisDokumentuTyp {

}
