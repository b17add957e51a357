package pl.gov.mf.schematy.sisc.wschannel._2014._01_v2_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Opis błędu biznesowego.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "businessErrorType")
public class BusinessErrorType
        extends ErrorType {


}
