/*
 * Header of the report, bound to the required MsgId and CreDtTm, then the optional InitgPty and
 * DbtrAgt, in that order. Setters store references as given, and nothing checks that the required
 * parts are set before marshalling.
 */
package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.past_001_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GrpHeader", propOrder = {"msgId", "creDtTm", "initgPty", "dbtrAgt"})
public class GrpHeader {

    @XmlElement(name = "MsgId", required = true)
    protected MessageId msgId;
    // The dateTime schema type writes both the date and the time fields of the calendar.
    @XmlElement(name = "CreDtTm", required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar creDtTm;
    // InitgPty and DbtrAgt may be null, in which case marshalling leaves the element out.
    @XmlElement(name = "InitgPty")
    protected InitiatorPty initgPty;
    @XmlElement(name = "DbtrAgt")
    protected DebtorAgt dbtrAgt;

    public MessageId getMsgId() {
        return msgId;
    }

    public void setMsgId(MessageId value) {
        this.msgId = value;
    }

    public XMLGregorianCalendar getCreDtTm() {
        return creDtTm;
    }

    public void setCreDtTm(XMLGregorianCalendar value) {
        this.creDtTm = value;
    }

    public InitiatorPty getInitgPty() {
        return initgPty;
    }

    public void setInitgPty(InitiatorPty value) {
        this.initgPty = value;
    }

    public DebtorAgt getDbtrAgt() {
        return dbtrAgt;
    }

    public void setDbtrAgt(DebtorAgt value) {
        this.dbtrAgt = value;
    }

}
