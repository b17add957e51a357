/*
 * Normalizes the VAT rate percent on every economics event position. updatePos loads all positions
 * and runs two checks in order on each. A rate above one is taken as whole percent and divided by
 * 100 to two places, so 23 becomes 0.23. A zero rate on a position whose document type is
 * DOCUMENT_TYPE_FZ_HURT is filled from the position's VAT rate id. Each changed position is saved
 * at once.
 */
package pl.qualanix.plugins.anwimimport;

import java.util.List;

import pl.qualanix.business.common.options.EconomicsEventPos;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class RepairVatPercent {
    private GetExtCustomerHelper helper;
    private DestinyExecutor executor;
    private DestinyUserContext context;
    /**
     * These are fractions written with a comma as the decimal separator, 0.23 and 0.08, the same
     * scale the division step produces.
     */
    private DestinyPrimitive PODSTAWOWA = new DestinyPrimitive(new DestinyDecimal("0,23"));
    private DestinyPrimitive OBNIZONA = new DestinyPrimitive(new DestinyDecimal("0,08"));
    private long DOCUMENT_TYPE_FZ_HURT = 8589934592011l;

    public RepairVatPercent(DestinyUserContext context) {
        this.executor = context.getDataProvider().getExecutor();
        this.context = context;
    }

    public void updatePos(DestinyUserContext context) throws DestinyGlobalException {
        EconomicsEventPos economicsEventPos = new EconomicsEventPos(null, executor);
        List<EconomicsEventPos> posList = economicsEventPos.getAll();
        for(EconomicsEventPos pos : posList){
            // The comparison is strict, so a stored rate of exactly 1 is not divided.
            if(pos.vatRatePercent().asDD().biggerThan(DestinyDecimal.ONE)){
                pos.setVatRatePercent(pos.vatRatePercent().asDD().divide(DestinyDecimal.HUNDRED, 2).toPrimitive());
                pos.save(context);
            }
            // This runs after the division, so it sees the rate as it stands after the first fix.
            if(pos.vatRatePercent().asDD().equals(DestinyDecimal.ZERO)){
                if(pos.economicsEventDoc().idDocumentType().asLong() == DOCUMENT_TYPE_FZ_HURT){
                    // Only these two VAT rate ids get a value; a zero rate with any other id stays
                    // zero and nothing is saved for it.
                    if(pos.idVatRate().asLong() == 8589934593l){
                        pos.setVatRatePercent(PODSTAWOWA);
                        pos.save(context);
                    } else if(pos.idVatRate().asLong() == 8589934594l){
                        pos.setVatRatePercent(OBNIZONA);
                        pos.save(context);
                    }
                }
            }
        }
    }


}
