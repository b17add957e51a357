/*
 * Binds the AdministratorServices type: two required strings, a phone number and an email address,
 * written in that order. Neither value is checked or normalised here.
 */
package pl.gov.mf.sent._2017._12._08.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AdministratorServices", propOrder = {
    "adminPhoneNumber",
    "adminEmail"
})
public class AdministratorServices {
    // Both fields start null, so a caller must set them before marshalling if the output is to
    // include them.
    @XmlElement(name = "AdminPhoneNumber", required = true)
    protected String adminPhoneNumber;
    @XmlElement(name = "AdminEmail", required = true)
    protected String adminEmail;
    public String getAdminPhoneNumber() {
        return adminPhoneNumber;
    }
    public void setAdminPhoneNumber(String value) {
        this.adminPhoneNumber = value;
    }
    public String getAdminEmail() {
        return adminEmail;
    }
    public void setAdminEmail(String value) {
        this.adminEmail = value;
    }
}
