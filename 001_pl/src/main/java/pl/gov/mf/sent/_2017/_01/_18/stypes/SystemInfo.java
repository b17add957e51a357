/*
 * Names the organisation and the system for XML type SystemInfo. Both are required and are written
 * as OrganisationName then SystemName.
 */
package pl.gov.mf.sent._2017._01._18.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SystemInfo", propOrder = {
    "organisationName",
    "systemName"
})
public class SystemInfo {

    // Plain strings with no adapter, so whitespace and case are kept as given. The setters accept
    // null even though both elements are marked required.
    @XmlElement(name = "OrganisationName", required = true)
    protected String organisationName;
    @XmlElement(name = "SystemName", required = true)
    protected String systemName;

    public String getOrganisationName() {
        return organisationName;
    }

    public void setOrganisationName(String value) {
        this.organisationName = value;
    }

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String value) {
        this.systemName = value;
    }
}
