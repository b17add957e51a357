package pl.gov.mf.sent._2017._01._18.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PersonInfoPL complex type.
 * 
 * <p>Personal data of a person resident in Poland, the PersonInfo part of PersonPL. No code reads or fills its
 * elements, so none are bound here; on unmarshal its content is skipped.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PersonInfoPL")
public class PersonInfoPL {

}
