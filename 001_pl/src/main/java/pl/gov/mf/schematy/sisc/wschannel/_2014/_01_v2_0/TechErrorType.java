package pl.gov.mf.schematy.sisc.wschannel._2014._01_v2_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Opis błędu technicznego.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "techErrorType")
public class TechErrorType
        extends ErrorType {


}
