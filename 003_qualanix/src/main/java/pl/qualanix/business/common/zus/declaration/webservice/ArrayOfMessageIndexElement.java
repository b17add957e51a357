/*
 * JAXB binding for a list of index entries: field access marshals each list item as one
 * MessageIndexElement element, and a nil element unmarshals as a null entry in the list.
 */
package pl.qualanix.business.common.zus.declaration.webservice;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Array type of the index entries, one MessageIndexElement element per entry.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfMessageIndexElement", propOrder = { "messageIndexElement" })
public class ArrayOfMessageIndexElement
{

    @XmlElement(name = "MessageIndexElement", nillable = true)
    protected List<MessageIndexElement> messageIndexElement;

    /**
     * Returns the live list, created on first call.
     */
    public List<MessageIndexElement> getMessageIndexElement()
    {
        // Lazy creation means callers add entries through the returned list; there is no setter,
        // and the field stays null until first read.
        if (messageIndexElement == null)
        {
            messageIndexElement = new ArrayList<MessageIndexElement>();
        }
        return this.messageIndexElement;
    }

}
