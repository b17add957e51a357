/*
 * Typed accessors over one correction row held in a DestinyMap: month and year, a correction type
 * id from a system constant list, and three amounts under the zus_51, zus_52 and zus_53 keys. Each
 * getter and setter pair shares one key, so a value set here is what the matching getter, and the
 * table class forwarding to it, reads back.
 */
package pl.qualanix.business.common.domains;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.domains.DestinyTableDomainPosition;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TableDomainSocialSecurityContributionCorrectionPos extends DestinyTableDomainPosition {

    /**
     * The given map is the storage that every accessor reaches through this.values; the executor
     * goes to the base position class.
     */
    public TableDomainSocialSecurityContributionCorrectionPos(DestinyMap values, DestinyExecutor executor) {
        super(values, executor);
    }

    public DestinyPrimitive monthYear() {
        return this.values.getPrimitive("month_year");
    }

    public void setMonthYear(DestinyPrimitive val) {
        this.values.setParam("month_year", val);
    }

    /**
     * Uses the hyphenated id_sys_const_list key form, which must match exactly between this getter
     * and its setter.
     */
    public DestinyPrimitive idSocialSecurityCorrectionType() {
        return this.values.getPrimitive("id_sys_const_list-social_security_correction_type");
    }

    public void setIdSocialSecurityCorrectionType(DestinyPrimitive val) {
        this.values.setParam("id_sys_const_list-social_security_correction_type", val);
    }

    public DestinyPrimitive zus51() {
        return this.values.getPrimitive("zus_51");
    }

    public void setZus51(DestinyPrimitive val) {
        this.values.setParam("zus_51", val);
    }

    public DestinyPrimitive zus52() {
        return this.values.getPrimitive("zus_52");
    }

    public void setZus52(DestinyPrimitive val) {
        this.values.setParam("zus_52", val);
    }

    public DestinyPrimitive zus53() {
        return this.values.getPrimitive("zus_53");
    }

    public void setZus53(DestinyPrimitive val) {
        this.values.setParam("zus_53", val);
    }
}
