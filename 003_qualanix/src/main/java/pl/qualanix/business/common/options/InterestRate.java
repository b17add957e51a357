/*
 * Wraps an interest rate option record: a rate valid between date_from and date_to, plus the id of
 * an interest way kept under the system constant list column. interestWay() builds a
 * SysConstInterestWay with the shared executor on first use, fills it by getById from that id and
 * caches it; setIdInterestWay and setInterestWay change only the stored id, not the cache.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.business.common.sysconst.SysConstInterestWay;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class InterestRate extends DestinyOption {

    public InterestRate(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    @Override
    public String getOptionName() {
        return "interest_rate";
    }

    public DestinyPrimitive idInterestWay() {
        return values.getPrimitive("id_sys_const_list-interest_way");
    }

    public void setIdInterestWay(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-interest_way", value);
    }

    private SysConstInterestWay interestWay = null;

    /**
     * Once cached, this object is returned even if the stored id later changes, so call it only
     * after the id is final.
     */
    public SysConstInterestWay interestWay() throws DestinyGlobalException {
        if (interestWay == null) {
            SysConstInterestWay value = new SysConstInterestWay(null, executor);

            value.getById(idInterestWay());
            interestWay = value;
        }
        return interestWay;
    }

    /**
     * Copies only value.id() into the record; the passed object itself is not kept or cached.
     */
    public void setInterestWay(SysConstInterestWay value) {
        values.setParam("id_sys_const_list-interest_way", value.id());

    }

    public DestinyPrimitive rate() {
        return values.getPrimitive("rate");
    }

    public void setRate(DestinyPrimitive value) {
        values.setParam("rate", value);
    }

    public DestinyPrimitive dateTo() {
        return values.getPrimitive("date_to");
    }

    public void setDateTo(DestinyPrimitive value) {
        values.setParam("date_to", value);
    }

    public DestinyPrimitive dateFrom() {
        return values.getPrimitive("date_from");
    }

    public void setDateFrom(DestinyPrimitive value) {
        values.setParam("date_from", value);
    }
}
