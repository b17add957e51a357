/*
 * Wraps a single required SentHistory element as the SENT_421 XML root for JAXB, bound through the
 * field. A null sentHistory is simply omitted on output, giving an empty SENT_421 element, because
 * required is not enforced without schema validation.
 */
package pl.gov.mf.sent._2017._12._08.sent_421;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.sent._2017._12._08.stypes.SentHistory;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sentHistory" })
@XmlRootElement(name = "SENT_421")
public class SENT421 {

	@XmlElement(name = "SentHistory", required = true)
	protected SentHistory sentHistory;

	public SENT421() {
	}

	public SentHistory getSentHistory() {
		return sentHistory;
	}

	public void setSentHistory(SentHistory value) {
		this.sentHistory = value;
	}
}
