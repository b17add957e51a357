/*
 * Wraps a repeated DocumentID child element into one list. The list is the docIDs payload of the
 * ArchiveDocuments and ConfirmImport requests.
 */
package pl.qualanix.business.common.greenpost.wsdl;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfDocumentID", propOrder = {
    "documentID"
})
public class ArrayOfDocumentID {

    @XmlElement(name = "DocumentID", nillable = true)
    protected List<DocumentID> documentID;

    // Creates the list lazily and returns the live list, so callers add items to it directly and
    // never get null; there is no setter.
    public List<DocumentID> getDocumentID() {
        if (documentID == null) {
            documentID = new ArrayList<>();
        }
        return this.documentID;
    }

}
