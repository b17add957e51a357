/*
 * JAXB binding that wraps the entry list in an m_Collection element; the holder stays null when
 * that element is absent, so callers check getMCollection before calling getMessageIndexElement.
 */
package pl.qualanix.business.common.zus.declaration.webservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Confirmation index of a shipment, as returned by PobierzIndexPrzesylek.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MessageIndex", propOrder = { "mCollection" })
public class MessageIndex
{

    @XmlElement(name = "m_Collection")
    protected ArrayOfMessageIndexElement mCollection;

    public ArrayOfMessageIndexElement getMCollection()
    {
        return mCollection;
    }

    public void setMCollection(ArrayOfMessageIndexElement value)
    {
        this.mCollection = value;
    }

}
