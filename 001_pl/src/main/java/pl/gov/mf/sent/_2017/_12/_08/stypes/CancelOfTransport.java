/*
 * Binds the CancelOfTransport type, a wrapper around one required CancelComments string that JAXB
 * reads and writes through the field directly.
 */
package pl.gov.mf.sent._2017._12._08.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CancelOfTransport", propOrder = {
    "cancelComments"
})
public class CancelOfTransport {
    // Free text. A null value leaves the element out.
    @XmlElement(name = "CancelComments", required = true)
    protected String cancelComments;
    public String getCancelComments() {
        return cancelComments;
    }
    public void setCancelComments(String value) {
        this.cancelComments = value;
    }
}
