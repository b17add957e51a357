/*
 * Repairs stored settlements that no payment points to. getSettlements reads every settlement that
 * is referenced by neither payment.id_settlement nor payment.id_settlement_later. repairSettlement
 * wraps each of those rows in a Settlement. Only settlements whose register position type is 224
 * go to recalculateSettlement, which saves them with a new initial payment.
 */
package pl.qualanix.plugins.anwimimport;

import pl.qualanix.business.common.options.Settlement;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class RepairSettlement {
    private GetExtCustomerHelper helper;
    private DestinyExecutor executor;
    private DestinyUserContext context;

    public RepairSettlement(DestinyUserContext context) {
        this.helper = new GetExtCustomerHelper(context);
        this.executor = context.getDataProvider().getExecutor();
        this.context = context;
    }

    public void repairSettlement(DestinyUserContext context) throws DestinyGlobalException {
        DestinyArray settlements = getSettlements();
        for (int i = 0; i < settlements.size(); i++) {
            Settlement settlement = new Settlement(settlements.getMap(i), context.getDataProvider().getExecutor());
            settlement.setValues(settlements.getMap(i));
            // Settlements of any other register position type are left untouched and are not
            // saved.
            if (settlement.idRegisterPosType().asLong() == 224L) {
                recalculateSettlement(settlement);
            }
        }
    }


    protected DestinyArray getSettlements()
            throws DestinyGlobalException {
        DestinyDBExtStatement statement = context.getDataProvider().getStatement();
        // The two outer joins with the null checks keep only settlements that appear in neither
        // payment column; only id, data and checksum are read.
        return statement.executeSelectSQLArray("Select stl.id, stl.data, stl.checksum from settlement stl left outer join payment pa on pa.id_settlement = stl.id left outer join payment pl on pl.id_settlement_later = stl.id where (pa.id is null) and (pl.id is null)");
    }

    private void recalculateSettlement(Settlement settlement) throws DestinyGlobalException {
        // The initial payment is overwritten with repaidValueDt and then saved through the context
        // held by the instance, not the one passed to repairSettlement.
        settlement.setInitialPayment(settlement.repaidValueDt());
        settlement.save(context);
    }
}
