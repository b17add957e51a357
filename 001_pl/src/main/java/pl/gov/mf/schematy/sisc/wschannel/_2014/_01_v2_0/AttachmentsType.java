package pl.gov.mf.schematy.sisc.wschannel._2014._01_v2_0;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper elementu Content.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "attachmentsType", propOrder = {"content"})
public class AttachmentsType {

    // Filled by JAXB straight into the field, since access is FIELD and there is no setter. It
    // stays null until the first getContent() call or until an unmarshalled document holds at
    // least one content element.
    protected List<ContentType> content;

    /**
     * Gets the value of the content property.
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the content property.
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getContent().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ContentType }
     *
     * @return content
     */
    public List<ContentType> getContent() {
        // Lazy creation means callers never get null, even when the document had no content
        // element. A caller can always add to the list returned here.
        if (content == null) {
            content = new ArrayList<ContentType>();
        }
        return content;
    }
}
