/*
 * Wraps a limit amount, optionally with the CustomerLimit it was read from. An instance built from
 * a bare decimal has no limit, so isLogisticPlaceLimit returns false for it.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.lib.dataobjects.DestinyDecimal;

public class CustomerLimitValue {
    private CustomerLimit limit;
    private DestinyDecimal value;

    public CustomerLimitValue(CustomerLimit limit) {
        this.limit = limit;
        this.value = limit.value().asDD();
    }

    public CustomerLimitValue(DestinyDecimal value) {
        this.value = value;
    }

    public boolean isLogisticPlaceLimit() {
        return limit != null
                && limit.idLogisticPlace().hasValue();
    }

    public DestinyDecimal getValue() {
        return value;
    }
}
