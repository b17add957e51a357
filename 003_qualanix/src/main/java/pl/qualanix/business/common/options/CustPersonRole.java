/*
 * Minimal option type for customer-person roles: it only supplies its option name and adds no
 * typed fields.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class CustPersonRole extends DestinyOption {

    public CustPersonRole(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    @Override
    public String getOptionName() {
        return "cust_person_role";
    }

}
