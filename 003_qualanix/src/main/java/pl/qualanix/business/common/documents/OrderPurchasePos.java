/*
 * A minimal option for purchase order positions: it only forwards data and executor to
 * `DestinyOption` and reports a null option name.
 */
package pl.qualanix.business.common.documents;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class OrderPurchasePos extends DestinyOption {


    public OrderPurchasePos(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    @Override
    public String getOptionName() {
        return null;
    }
}
