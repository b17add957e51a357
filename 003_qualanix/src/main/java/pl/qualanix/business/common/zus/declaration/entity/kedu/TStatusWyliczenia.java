/*
 * Binds the t_status_wyliczenia simple type to a single String field through @XmlValue. No enum or
 * check limits which text is accepted.
 */
package pl.qualanix.business.common.zus.declaration.entity.kedu;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * Simple type of the status_wyliczenia attribute. The text is kept as given, so every value of
 * the schema round-trips.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "t_status_wyliczenia", propOrder = {"value"})
public class TStatusWyliczenia {

    @XmlValue
    protected String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
