/*
 * Binds the EmailChannel type: up to three optional email address strings, written in numbered
 * order. JAXB reads and writes the three fields directly.
 */
package pl.gov.mf.sent._2017._12._08.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EmailChannel", propOrder = {
    "emailAddress1",
    "emailAddress2",
    "emailAddress3"
})
public class EmailChannel {
    // Each slot is independent. A null EmailAddress1 with EmailAddress2 set writes only the second
    // element, and no address format is checked here.
    @XmlElement(name = "EmailAddress1")
    protected String emailAddress1;
    @XmlElement(name = "EmailAddress2")
    protected String emailAddress2;
    @XmlElement(name = "EmailAddress3")
    protected String emailAddress3;
    public String getEmailAddress1() {
        return emailAddress1;
    }
    public void setEmailAddress1(String value) {
        this.emailAddress1 = value;
    }
    public String getEmailAddress2() {
        return emailAddress2;
    }
    public void setEmailAddress2(String value) {
        this.emailAddress2 = value;
    }
    public String getEmailAddress3() {
        return emailAddress3;
    }
    public void setEmailAddress3(String value) {
        this.emailAddress3 = value;
    }
}
