/*
 * Maps the XML type t_TYUB, which holds one p1 element of type TKodTytuluUbezpieczenia6.
 */
package pl.qualanix.business.common.zus.declaration.entity.kedu;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "t_TYUB", propOrder = {"p1"})
public class TTYUB {

    // required=true makes p1 mandatory in the schema, but the field stays null until setP1 is
    // called or unmarshalling fills it.
    @XmlElement(required = true)
    protected TKodTytuluUbezpieczenia6 p1;

    public TKodTytuluUbezpieczenia6 getP1() {
        return p1;
    }

    public void setP1(TKodTytuluUbezpieczenia6 value) {
        this.p1 = value;
    }

}
