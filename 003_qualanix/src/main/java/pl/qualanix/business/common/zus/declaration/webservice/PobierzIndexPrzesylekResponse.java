package pl.qualanix.business.common.zus.declaration.webservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="msgIndex" type="{naws.zus.pl}MessageIndex" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "msgIndex" })
@XmlRootElement(name = "PobierzIndexPrzesylekResponse")
public class PobierzIndexPrzesylekResponse
{

    // Optional in the schema, so this is null whenever the reply omits msgIndex. Callers must
    // check for null before use.
    protected MessageIndex msgIndex;

    /**
     * Gets the value of the msgIndex property.
     * 
     * @return possible object is {@link MessageIndex }
     * 
     */
    public MessageIndex getMsgIndex()
    {
        return msgIndex;
    }

    /**
     * Sets the value of the msgIndex property.
     * 
     * @param value
     *            allowed object is {@link MessageIndex }
     * 
     */
    public void setMsgIndex(MessageIndex value)
    {
        // Unmarshalling writes the field directly because of field access; this setter is only for
        // callers.
        this.msgIndex = value;
    }

}
