package pl.qualanix.business.common.zus.declaration.entity.kedu;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for t_DDORSA complex type. <p>
 * The following schema fragment specifies the expected content contained within this class. <p>
 * <pre>
 * &lt;complexType name="t_DDORSA">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}identyfikacja.UB" minOccurs="0"/>
 *         &lt;element name="cechy.BL" type="{}t_Cechy" minOccurs="0"/>
 *         &lt;element name="A" type="{}t_DDORSA_A"/>
 *         &lt;element name="B" type="{}t_DDORSA_B"/>
 *       &lt;/sequence>
 *       &lt;attribute name="status_wyliczenia" type="{}t_StatusWyliczenia" />
 *       &lt;attribute name="id_bloku" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" />
 *       &lt;attribute name="status_weryfikacji" type="{}t_StatusWeryfikacji" />
 *       &lt;attribute name="status_kontroli" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "t_DDORSA", propOrder =
{
        "identyfikacjaUB", "cechyBL",
        "a", "b"
})
public class TDDORSA
{

    // The XML names contain dots, which Java identifiers cannot, so the names are mapped here.
    // propOrder lists the Java names identyfikacjaUB, cechyBL, a and b, and a name in propOrder
    // that matches no field makes JAXBContext creation fail.
    @XmlElement(name = "identyfikacja.UB")
    protected TDaneUBId identyfikacjaUB;
    @XmlElement(name = "cechy.BL")
    protected TCechy cechyBL;
    // A and B are the only child blocks, and this type has no C or D, unlike TDDORCA. A null a or
    // b is omitted on marshal rather than rejected, unless schema validation is on.
    @XmlElement(name = "A", required = true)
    protected TDDORSAA a;
    @XmlElement(name = "B", required = true)
    protected TDDORSAB b;
    // The four attributes sit outside propOrder and are written on the start tag. Each one is
    // omitted when null.
    @XmlAttribute(name = "status_wyliczenia")
    protected TStatusWyliczenia statusWyliczenia;
    // id_bloku is required by the schema and typed xs:integer, so a negative or very large value
    // fits BigInteger and is written unchanged.
    @XmlAttribute(name = "id_bloku", required = true)
    protected BigInteger idBloku;
    @XmlAttribute(name = "status_weryfikacji")
    protected TStatusWeryfikacji statusWeryfikacji;
    // A free string attribute. An empty string writes status_kontroli="" rather than leaving the
    // attribute out.
    @XmlAttribute(name = "status_kontroli")
    protected String statusKontroli;

    /**
     * Gets the value of the identyfikacjaUB property.
     *
     * @return possible object is
     *         {@link TDaneUBId }
     */
    public TDaneUBId getIdentyfikacjaUB()
    {
        // Null when identyfikacja.UB was absent from the input.
        return identyfikacjaUB;
    }

    /**
     * Sets the value of the identyfikacjaUB property.
     *
     * @param value allowed object is
     *              {@link TDaneUBId }
     */
    public void setIdentyfikacjaUB(TDaneUBId value)
    {
        this.identyfikacjaUB = value;
    }

    /**
     * Gets the value of the cechyBL property.
     *
     * @return possible object is
     *         {@link TCechy }
     */
    public TCechy getCechyBL()
    {
        return cechyBL;
    }

    /**
     * Sets the value of the cechyBL property.
     *
     * @param value allowed object is
     *              {@link TCechy }
     */
    public void setCechyBL(TCechy value)
    {
        this.cechyBL = value;
    }

    /**
     * Gets the value of the a property.
     *
     * @return possible object is
     *         {@link TDDORSAA }
     */
    public TDDORSAA getA()
    {
        return a;
    }

    /**
     * Sets the value of the a property.
     *
     * @param value allowed object is
     *              {@link TDDORSAA }
     */
    public void setA(TDDORSAA value)
    {
        this.a = value;
    }

    /**
     * Gets the value of the b property.
     *
     * @return possible object is
     *         {@link TDDORSAB }
     */
    public TDDORSAB getB()
    {
        return b;
    }

    /**
     * Sets the value of the b property.
     *
     * @param value allowed object is
     *              {@link TDDORSAB }
     */
    public void setB(TDDORSAB value)
    {
        this.b = value;
    }

    /**
     * Gets the value of the statusWyliczenia property.
     *
     * @return possible object is
     *         {@link TStatusWyliczenia }
     */
    public TStatusWyliczenia getStatusWyliczenia()
    {
        return statusWyliczenia;
    }

    /**
     * Sets the value of the statusWyliczenia property.
     *
     * @param value allowed object is
     *              {@link TStatusWyliczenia }
     */
    public void setStatusWyliczenia(TStatusWyliczenia value)
    {
        this.statusWyliczenia = value;
    }

    /**
     * Gets the value of the idBloku property.
     *
     * @return possible object is
     *         {@link BigInteger }
     */
    public BigInteger getIdBloku()
    {
        return idBloku;
    }

    /**
     * Sets the value of the idBloku property.
     *
     * @param value allowed object is
     *              {@link BigInteger }
     */
    public void setIdBloku(BigInteger value)
    {
        this.idBloku = value;
    }

    /**
     * Gets the value of the statusWeryfikacji property.
     *
     * @return possible object is
     *         {@link TStatusWeryfikacji }
     */
    public TStatusWeryfikacji getStatusWeryfikacji()
    {
        return statusWeryfikacji;
    }

    /**
     * Sets the value of the statusWeryfikacji property.
     *
     * @param value allowed object is
     *              {@link TStatusWeryfikacji }
     */
    public void setStatusWeryfikacji(TStatusWeryfikacji value)
    {
        this.statusWeryfikacji = value;
    }

    /**
     * Gets the value of the statusKontroli property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getStatusKontroli()
    {
        return statusKontroli;
    }

    /**
     * Sets the value of the statusKontroli property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setStatusKontroli(String value)
    {
        this.statusKontroli = value;
    }

}
