package pl.gov.fenvoro.xml.schematy.osoba._2008._05._09;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for IdOsobyTyp complex type.
 * 
 * <p>The identifier of a person (IdOsoby of an institution's employee). No code reads or fills its content, so none is bound here; on
 * unmarshal it is skipped.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IdOsobyTyp")
public class IdOsobyTyp {

}
