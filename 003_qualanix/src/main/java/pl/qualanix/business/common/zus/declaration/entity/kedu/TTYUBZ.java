/*
 * Maps the XML type t_TYUBZ, which has the same shape as t_TYUB: a single required p1 of type
 * TKodTytuluUbezpieczenia6.
 */
package pl.qualanix.business.common.zus.declaration.entity.kedu;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "t_TYUBZ", propOrder = {"p1"})
public class TTYUBZ {

    // The schema requires this element, yet nothing here rejects null, so callers must set it
    // before marshalling.
    @XmlElement(required = true)
    protected TKodTytuluUbezpieczenia6 p1;

    public TKodTytuluUbezpieczenia6 getP1() {
        return p1;
    }

    public void setP1(TKodTytuluUbezpieczenia6 value) {
        this.p1 = value;
    }

}
