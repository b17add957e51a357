/*
 * Binds the Compliance type: a flag plus an optional non-compliance type and comment text.
 */
package pl.gov.mf.sent._2017._12._08.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Compliance", propOrder = {
    "isCompliance",
    "typeOfNonCompliance",
    "complianceComments"
})
public class Compliance {
    // A primitive boolean starts as false and is always written. An input without IsCompliance and
    // one saying false therefore look the same after unmarshalling.
    @XmlElement(name = "IsCompliance")
    protected boolean isCompliance;
    @XmlElement(name = "TypeOfNonCompliance")
    protected String typeOfNonCompliance;
    @XmlElement(name = "ComplianceComments")
    protected String complianceComments;
    // The getter is named isIsCompliance because the field itself begins with "is".
    public boolean isIsCompliance() {
        return isCompliance;
    }
    public void setIsCompliance(boolean value) {
        this.isCompliance = value;
    }
    public String getTypeOfNonCompliance() {
        return typeOfNonCompliance;
    }
    public void setTypeOfNonCompliance(String value) {
        this.typeOfNonCompliance = value;
    }
    public String getComplianceComments() {
        return complianceComments;
    }
    public void setComplianceComments(String value) {
        this.complianceComments = value;
    }
}
