package pl.gov.mf.sent._2017._12._08.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ResponseAddress complex type.
 * </p>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResponseAddress", propOrder = { "emailChannel", "webServiceChannel" })
public class ResponseAddress {

    // Both channels are optional, and this class puts no limit on how many are set: both, one or
    // neither may be null. A null channel is left out of the XML entirely.
    @XmlElement(name = "EmailChannel")
    protected EmailChannel emailChannel;
    // WebServiceChannel always follows EmailChannel in the output because of propOrder.
    @XmlElement(name = "WebServiceChannel")
    protected WebServiceChannel webServiceChannel;

    /**
     * Gets the value of the emailChannel property.
     *
     * @return possible object is {@link EmailChannel }
     *
     */
    public EmailChannel getEmailChannel() {
        return emailChannel;
    }

    /**
     * Sets the value of the emailChannel property.
     *
     * @param value allowed object is {@link EmailChannel }
     *
     */
    public void setEmailChannel(EmailChannel value) {
        this.emailChannel = value;
    }

    /**
     * Gets the value of the webServiceChannel property.
     *
     * @return possible object is {@link WebServiceChannel }
     *
     */
    public WebServiceChannel getWebServiceChannel() {
        return webServiceChannel;
    }

    /**
     * Sets the value of the webServiceChannel property.
     *
     * @param value allowed object is {@link WebServiceChannel }
     *
     */
    public void setWebServiceChannel(WebServiceChannel value) {
        this.webServiceChannel = value;
    }

}
