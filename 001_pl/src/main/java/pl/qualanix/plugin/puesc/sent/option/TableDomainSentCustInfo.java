/*
 * Typed accessors over one DestinyArray row. Each getter reads one named key from the inherited
 * values store, and the matching setter writes the same key, so the key strings live in one place.
 */
package pl.qualanix.plugin.puesc.sent.option;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.domains.DestinyTableDomain;

public class TableDomainSentCustInfo extends DestinyTableDomain {

    /**
     * The values field that every accessor below reads and writes is inherited from
     * DestinyTableDomain, which receives this array.
     */
    public TableDomainSentCustInfo(DestinyArray _dArray) {
        super(_dArray);
    }

    public DestinyPrimitive name() {
        return values.getPrimitive("name");
    }

    public void setName(DestinyPrimitive _val) {
        values.setParam("name", _val);
    }

    /**
     * The getter and setter must use the same key string, trader_identity_number, or the value
     * would be written to one field and read from another.
     */
    public DestinyPrimitive traderIdentityNumber() {
        return values.getPrimitive("trader_identity_number");
    }

    public void setTraderIdentityNumber(DestinyPrimitive _val) {
        values.setParam("trader_identity_number", _val);
    }

    public DestinyPrimitive traderIdentityType() {
        return values.getPrimitive("trader_identity_type");
    }

    public void setTraderIdentityType(DestinyPrimitive _val) {
        values.setParam("trader_identity_type", _val);
    }
}
