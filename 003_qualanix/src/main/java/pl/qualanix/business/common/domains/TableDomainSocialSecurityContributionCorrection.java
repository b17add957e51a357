/*
 * Presents a positioned table of social security contribution corrections whose rows are
 * TableDomainSocialSecurityContributionCorrectionPos objects. Every accessor forwards to the
 * inherited wrapped position, so reads and writes apply to whatever position that field holds at
 * the time of the call. The column keys are defined only in the position class.
 */
package pl.qualanix.business.common.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.domains.DestinyPositionedTableDomain;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TableDomainSocialSecurityContributionCorrection extends DestinyPositionedTableDomain<TableDomainSocialSecurityContributionCorrectionPos> {

    /**
     * Requires an executor as well as the data and passes both to the positioned base class.
     */
    public TableDomainSocialSecurityContributionCorrection(DestinyArray val, DestinyExecutor executor) {
        super(val, executor);
    }

    public DestinyPrimitive monthYear() {
        return wrapped.monthYear();
    }

    public void setZus53(DestinyPrimitive val) {
        wrapped.setZus53(val);
    }

    public void setIdSocialSecurityCorrectionType(DestinyPrimitive val) {
        wrapped.setIdSocialSecurityCorrectionType(val);
    }

    public DestinyPrimitive idSocialSecurityCorrectionType() {
        return wrapped.idSocialSecurityCorrectionType();
    }

    public void setZus52(DestinyPrimitive val) {
        wrapped.setZus52(val);
    }

    public void setZus51(DestinyPrimitive val) {
        wrapped.setZus51(val);
    }

    public DestinyPrimitive zus53() {
        return wrapped.zus53();
    }

    public DestinyPrimitive zus52() {
        return wrapped.zus52();
    }

    public void setMonthYear(DestinyPrimitive val) {
        wrapped.setMonthYear(val);
    }

    public DestinyPrimitive zus51() {
        return wrapped.zus51();
    }
}
