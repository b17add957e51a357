/*
 * Binds an XML type made of two text elements followed by a nested TOkresOdDo16, in the order p1,
 * p2, p3. JAXB uses the fields directly, and the accessors only serve Java code.
 */
package pl.qualanix.business.common.zus.declaration.entity.kedu;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "t_IODZ", propOrder = {
    "p1",
    "p2",
    "p3"
})
public class TIODZ {

    // Element names default to the field names, because no @XmlElement renames them.
    protected String p1;
    protected String p2;
    protected TOkresOdDo16 p3;

    public String getP1() {
        return p1;
    }

    public void setP1(String value) {
        this.p1 = value;
    }

    public String getP2() {
        return p2;
    }

    public void setP2(String value) {
        this.p2 = value;
    }

    public TOkresOdDo16 getP3() {
        return p3;
    }

    public void setP3(TOkresOdDo16 value) {
        this.p3 = value;
    }
}
