/*
 * JAXB bean for a verification result that holds a code enum and a message string, which JAXB
 * reads and writes directly through the fields.
 */
package pl.qualanix.business.common.customer.checkvat.plwsdl;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TWynikWeryfikacjiVAT", propOrder = {
        "kod",
        "komunikat"
})
public class TWynikWeryfikacjiVAT {

    // The enum is written as a plain XML string holding the constant name; required marks the
    // element as mandatory in the generated schema.
    @XmlElement(name = "Kod", required = true)
    @XmlSchemaType(name = "string")
    protected TKodWeryfikacjiVAT kod;
    @XmlElement(name = "Komunikat", required = true)
    protected String komunikat;

    public TKodWeryfikacjiVAT getKod() {
        return kod;
    }

    public void setKod(TKodWeryfikacjiVAT value) {
        this.kod = value;
    }

    public String getKomunikat() {
        return komunikat;
    }

    public void setKomunikat(String value) {
        this.komunikat = value;
    }

}
