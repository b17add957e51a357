package pl.qualanix.business.common.zus.declaration.entity.kedu;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for t_DDORCA complex type. <p>
 * The following schema fragment specifies the expected content contained within this class. <p>
 * <pre>
 * &lt;complexType name="t_DDORCA">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}identyfikacja.UB" minOccurs="0"/>
 *         &lt;element name="cechy.BL" type="{}t_Cechy" minOccurs="0"/>
 *         &lt;element name="A" type="{}t_DDORCA_A"/>
 *         &lt;element name="B" type="{}t_DDORCA_B"/>
 *         &lt;element name="C" type="{}t_DDORCA_C" minOccurs="0"/>
 *         &lt;element name="D" type="{}t_DDORCA_D" minOccurs="0"/>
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
@XmlType(name = "t_DDORCA", propOrder =
{
        "identyfikacjaUB", "cechyBL",
        "a", "b", "c", "d"
})
public class TDDORCA
{

    // Java identifiers cannot contain dots, so the XML names identyfikacja.UB and cechy.BL are
    // mapped here. propOrder uses the Java names identyfikacjaUB and cechyBL, not the XML names,
    // and a mismatch makes JAXBContext creation fail.
    @XmlElement(name = "identyfikacja.UB")
    protected TDaneUBId identyfikacjaUB;
    @XmlElement(name = "cechy.BL")
    protected TCechy cechyBL;
    // A and B are marked required and C and D are not, matching minOccurs in the schema fragment
    // above. The marshaller still writes nothing for a null a or b unless validation is enabled,
    // so both must be set for the output to match the schema.
    @XmlElement(name = "A", required = true)
    protected TDDORCAA a;
    @XmlElement(name = "B", required = true)
    protected TDDORCAB b;
    // C and D may stay null and are then omitted entirely. An empty but non-null instance still
    // writes an empty element.
    @XmlElement(name = "C")
    protected TDDORCAC c;
    @XmlElement(name = "D")
    protected TDDORCAD d;
    // Attributes are not listed in propOrder. They are written on the start tag, and a null
    // attribute field writes no attribute.
    @XmlAttribute(name = "status_wyliczenia")
    protected TStatusWyliczenia statusWyliczenia;
    // id_bloku is typed xs:integer, so BigInteger allows any sign and size. required = true is not
    // checked on marshal, so a null idBloku yields an element without the attribute.
    @XmlAttribute(name = "id_bloku", required = true)
    protected BigInteger idBloku;
    @XmlAttribute(name = "status_weryfikacji")
    protected TStatusWeryfikacji statusWeryfikacji;
    // A free string with no enumeration, unlike the two status attributes that have their own
    // types. An empty string writes an empty attribute rather than leaving it out.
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
     *         {@link TDDORCAA }
     */
    public TDDORCAA getA()
    {
        return a;
    }

    /**
     * Sets the value of the a property.
     *
     * @param value allowed object is
     *              {@link TDDORCAA }
     */
    public void setA(TDDORCAA value)
    {
        this.a = value;
    }

    /**
     * Gets the value of the b property.
     *
     * @return possible object is
     *         {@link TDDORCAB }
     */
    public TDDORCAB getB()
    {
        return b;
    }

    /**
     * Sets the value of the b property.
     *
     * @param value allowed object is
     *              {@link TDDORCAB }
     */
    public void setB(TDDORCAB value)
    {
        this.b = value;
    }

    /**
     * Gets the value of the c property.
     *
     * @return possible object is
     *         {@link TDDORCAC }
     */
    public TDDORCAC getC()
    {
        return c;
    }

    /**
     * Sets the value of the c property.
     *
     * @param value allowed object is
     *              {@link TDDORCAC }
     */
    public void setC(TDDORCAC value)
    {
        this.c = value;
    }

    /**
     * Gets the value of the d property.
     *
     * @return possible object is
     *         {@link TDDORCAD }
     */
    public TDDORCAD getD()
    {
        return d;
    }

    /**
     * Sets the value of the d property.
     *
     * @param value allowed object is
     *              {@link TDDORCAD }
     */
    public void setD(TDDORCAD value)
    {
        this.d = value;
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
