/*
 * Holds the cash-basis totals: purchase and sale VAT summaries by rate id, and sums per book
 * column.
 */
package pl.qualanix.business.common.settlement;

import pl.qualanix.lib.dataobjects.DestinyMap;

public class SettlementCashBasis {

    public DestinyMap vatPSummary = new DestinyMap();
    public DestinyMap vatSSummary = new DestinyMap();
    public DestinyMap bookColumns = new DestinyMap();

}
