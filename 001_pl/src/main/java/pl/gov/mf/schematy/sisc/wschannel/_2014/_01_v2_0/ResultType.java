package pl.gov.mf.schematy.sisc.wschannel._2014._01_v2_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Opis wyniku biznesowego usługi.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "resultType", propOrder = {"sysRef"})
public class ResultType {

    // required = true describes the schema only. Marshalling writes no element for a null value
    // and raises no error unless a schema is set for validation.
    @XmlElement(required = true)
    protected String sysRef;

    /**
     * Gets the value of the sysRef property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getSysRef() {
        return sysRef;
    }

    /**
     * Sets the value of the sysRef property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setSysRef(String value) {
        this.sysRef = value;
    }

}
