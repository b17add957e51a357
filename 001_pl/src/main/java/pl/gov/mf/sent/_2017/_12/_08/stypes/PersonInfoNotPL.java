package pl.gov.mf.sent._2017._12._08.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PersonInfoNotPL complex type.
 * 
 * <p>Personal data of a person not resident in Poland, the PersonInfo part of PersonNotPL. No code reads or fills its
 * elements, so none are bound here; on unmarshal its content is skipped.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PersonInfoNotPL")
public class PersonInfoNotPL {

}
