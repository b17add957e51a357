/*
 * Typed access to a settlement_transfer record, which links a settlement to a bank transfer with
 * an amount. Each getter and setter pair reads and writes one named column in the values map
 * inherited from DestinyOption.
 */
package pl.qualanix.business.common.settlement;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SettlementTransfer extends DestinyOption {

    public SettlementTransfer(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    @Override
    public String getOptionName() {
        return "settlement_transfer";
    }

    public DestinyPrimitive idSettlement() {
        return this.values.getPrimitive("id_settlement");
    }

    public void setIdSettlement(DestinyPrimitive value) {
        this.values.setParam("id_settlement", value);
    }

    public DestinyPrimitive idBankTransfer() {
        return this.values.getPrimitive("id_bank_transfer");
    }

    public void setIdBankTransfer(DestinyPrimitive value) {
        this.values.setParam("id_bank_transfer", value);
    }

    public DestinyPrimitive amount() {
        return this.values.getPrimitive("amount");
    }

    public void setAmount(DestinyPrimitive value) {
        this.values.setParam("amount", value);
    }

}
