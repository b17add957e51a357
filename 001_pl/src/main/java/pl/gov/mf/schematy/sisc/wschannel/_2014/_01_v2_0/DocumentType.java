/*
 * Binds one channel document. content is the required child and attachments and targetSystems are
 * optional ones, written in that order by propOrder. The five identifier attributes have getters
 * only, so unmarshalling fills them through field access and code never sets them.
 */
package pl.gov.mf.schematy.sisc.wschannel._2014._01_v2_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for documentType complex type.
 * 
 * <p>One document carried by the channel: its content, optional attachments and the target
 * systems it is meant for. The identifiers PUESC gives a delivered document (dispatch, case and
 * the SISC numbers of the persons involved) come as attributes and are only read.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "documentType", propOrder = {
    "content",
    "attachments",
    "targetSystems"
})
public class DocumentType {

    // required marks the schema only; a null content is left out on marshal rather than rejected.
    @XmlElement(required = true)
    protected ContentType content;
    // Null when the document has no attachments or target systems, so callers must check before
    // use.
    protected AttachmentsType attachments;
    protected TargetSystemsType targetSystems;
    // Each attribute stays null when PUESC does not send it.
    @XmlAttribute(name = "dispatchId")
    protected String dispatchId;
    @XmlAttribute(name = "caseId")
    protected String caseId;
    @XmlAttribute(name = "personSISC")
    protected String personSISC;
    @XmlAttribute(name = "middleSISC")
    protected String middleSISC;
    @XmlAttribute(name = "endSISC")
    protected String endSISC;

    public ContentType getContent() {
        return content;
    }

    public void setContent(ContentType value) {
        this.content = value;
    }

    public AttachmentsType getAttachments() {
        return attachments;
    }

    public void setAttachments(AttachmentsType value) {
        this.attachments = value;
    }

    public TargetSystemsType getTargetSystems() {
        return targetSystems;
    }

    public void setTargetSystems(TargetSystemsType value) {
        this.targetSystems = value;
    }

    public String getDispatchId() {
        return dispatchId;
    }

    public String getCaseId() {
        return caseId;
    }

    public String getPersonSISC() {
        return personSISC;
    }

    public String getMiddleSISC() {
        return middleSISC;
    }

    public String getEndSISC() {
        return endSISC;
    }

}
