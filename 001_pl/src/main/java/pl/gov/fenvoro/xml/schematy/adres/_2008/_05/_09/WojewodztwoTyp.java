package pl.gov.fenvoro.xml.schematy.adres._2008._05._09;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for WojewodztwoTyp.
 * 
 */
@XmlType(name = "WojewodztwoTyp")
@XmlEnum
public enum WojewodztwoTyp {


}
