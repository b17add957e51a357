/*
 * Holds the reply channels for XML type ResponseAddress: an optional EmailChannel and an optional
 * WebServiceChannel.
 */
package pl.gov.mf.sent._2017._01._18.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResponseAddress", propOrder = {
    "emailChannel",
    "webServiceChannel"
})
public class ResponseAddress {

    // Neither channel is required and nothing forces a choice, so both, one or none may be set. A
    // null channel is left out of the XML.
    @XmlElement(name = "EmailChannel")
    protected EmailChannel emailChannel;
    @XmlElement(name = "WebServiceChannel")
    protected WebServiceChannel webServiceChannel;

    public EmailChannel getEmailChannel() {
        return emailChannel;
    }

    public void setEmailChannel(EmailChannel value) {
        this.emailChannel = value;
    }

    public WebServiceChannel getWebServiceChannel() {
        return webServiceChannel;
    }

    public void setWebServiceChannel(WebServiceChannel value) {
        this.webServiceChannel = value;
    }
}
