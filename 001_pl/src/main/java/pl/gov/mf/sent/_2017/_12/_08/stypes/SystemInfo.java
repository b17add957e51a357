package pl.gov.mf.sent._2017._12._08.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for SystemInfo complex type.
 * </p>
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * </p>
 * 
 * <pre>
 *
 * &lt;complexType name="SystemInfo"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="OrganisationName" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="SystemName" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SystemInfo", propOrder = { "organisationName", "systemName" })
public class SystemInfo {

    // OrganisationName and SystemName are both required and must appear in that order. They are
    // plain strings, and this class applies no length or character limit. The setters accept null,
    // and a null value is left out of the XML on marshal.
    @XmlElement(name = "OrganisationName", required = true)
    protected String organisationName;
    @XmlElement(name = "SystemName", required = true)
    protected String systemName;

    /**
     * Gets the value of the organisationName property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getOrganisationName() {
        return organisationName;
    }

    /**
     * Sets the value of the organisationName property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setOrganisationName(String value) {
        this.organisationName = value;
    }

    /**
     * Gets the value of the systemName property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getSystemName() {
        return systemName;
    }

    /**
     * Sets the value of the systemName property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setSystemName(String value) {
        this.systemName = value;
    }

}
