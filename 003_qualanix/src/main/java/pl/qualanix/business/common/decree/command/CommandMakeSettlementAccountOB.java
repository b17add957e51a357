/*
 * Creates or refills one decree position for each settlement row passed to the command. The
 * position takes the settlement's outstanding amount on a single side, CT or DT, and that side is
 * picked by whether valueCt is non-zero. The account is resolved through DecreeEngineUtils, using
 * one of two fixed decree definition positions that are loaded once and shared by all rows. The
 * position is dated with the at_date sent in the message, described from the settlement's document
 * data, linked back to the settlement through its option and row id, and then saved.
 */
package pl.qualanix.business.common.decree.command;

import java.util.List;

import pl.qualanix.business.common.decree.AccountToFindInfo;
import pl.qualanix.business.common.decree.DecreeEngineUtils;
import pl.qualanix.business.common.decree.adapters.SettlementDecreeAdapter;
import pl.qualanix.business.common.decree.options.Account;
import pl.qualanix.business.common.decree.options.AccountDef;
import pl.qualanix.business.common.decree.options.DecreeDefPos;
import pl.qualanix.business.common.decree.options.DecreePos;
import pl.qualanix.business.common.options.Settlement;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class CommandMakeSettlementAccountOB extends AbstractCommandHandler {

    /**
     * Id of the decree definition position loaded for the CT side. The one below is used for the
     * DT side.
     */
    public static final DestinyPrimitive DECREE_DEF_POS_CT = new DestinyPrimitive(0x200000075L);

    public static final DestinyPrimitive DECREE_DEF_POS_DT = new DestinyPrimitive(0x200000074L);

    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {

        DestinyExecutor executor = commandRequest.context.getDataProvider().getExecutor();
        List<DestinyMap> rowDatas = commandObject.asRowCommand().rowDatas;

        // One date from the request data is applied to every position created in this run.
        DestinyPrimitive date = commandRequest.context.message.getData().getPrimitive("at_date");

        DecreeDefPos ctDecreeDefPos = new DecreeDefPos(null,
                                                       executor);
        ctDecreeDefPos.getById(DECREE_DEF_POS_CT);

        DecreeDefPos dtDecreeDefPos = new DecreeDefPos(null,
                                                       executor);
        dtDecreeDefPos.getById(DECREE_DEF_POS_DT);

        DestinyManager manager = commandRequest.context.manager;
        SysOption settlementOptionDef = manager.optionsListByName().get("settlement");

        for (DestinyMap rowData : rowDatas) {

            Settlement settlement = new Settlement(rowData,
                                                   executor);
            DecreePos decreePos = new DecreePos(null,
                                                executor);
            // Loads the first decree position linked to this settlement's option and row id. The
            // fields set below overwrite it before it is saved.
            decreePos.getFirstByIdOptionIdRow(manager,
                                              settlementOptionDef.id(),
                                              settlement.id());

            // A non-zero valueCt selects the CT side. Otherwise, including when both values are
            // zero, the DT side is used.
            Boolean isCt = !settlement.valueCt().asDD().isEqualZero();

            // Stays 0 when the account definition has no values, so the position is saved with
            // account id 0.
            DestinyPrimitive idAccount = new DestinyPrimitive(0);
            if (isCt) {
                AccountToFindInfo accountToFindInfo = new AccountToFindInfo(ctDecreeDefPos.accountDefCt(settlementOptionDef,
                                                                                                        settlement.getValues(),
                                                                                                        manager));
                // ctDecreeDefPos is shared by every row in the loop, so the field filled for this
                // settlement is cleared before the next row.
                ctDecreeDefPos.accountDefCt = null;

                if (accountToFindInfo.getAccountDef().hasValues()) {
                    Account account = new DecreeEngineUtils().getAccount(AccountDef.ACCOUNT_TYPE_CT_DT.CT,
                                                                         new SettlementDecreeAdapter(settlement.getValues(),
                                                                                                     executor,
                                                                                                     manager),
                                                                         ctDecreeDefPos,
                                                                         settlementOptionDef,
                                                                         settlement.getValues(),
                                                                         accountToFindInfo,
                                                                         commandRequest.context);
                    idAccount = account.id();
                }

                // With a currency set to something other than the fixed id, the amount left to pay
                // is converted by the exchange rate and rounded to 2 decimals. For example, 100.00
                // at 4.3215 gives 432.15. Without a currency, or with the fixed one, the amount is
                // copied unchanged.
                if (settlement.idCurrency().hasValue() && settlement.idCurrency().asLong() != 0x200000001L) {
                    decreePos.setValueCt(new DestinyPrimitive(settlement.leftToPayCt()).asDD().multiply(settlement.exchangeRate().asDD(),
                                                                                                        2).toPrimitive());
                } else {
                    decreePos.setValueCt(settlement.leftToPayCt());
                }
                // Both account fields get the same account, while the unused DT side is set to
                // zero.
                decreePos.setIdAccountCt(idAccount);
                decreePos.setValueDt(new DestinyPrimitive(0));
                decreePos.setIdAccountDt(idAccount);
            } else {
                AccountToFindInfo accountToFindInfo = new AccountToFindInfo(dtDecreeDefPos.accountDefDt(settlementOptionDef,
                                                                                                        settlement.getValues(),
                                                                                                        manager));
                // Cleared for the same reason as on the CT side, since dtDecreeDefPos is also
                // shared across rows.
                dtDecreeDefPos.accountDefDt = null;

                if (accountToFindInfo.getAccountDef().hasValues()) {
                    Account account = new DecreeEngineUtils().getAccount(AccountDef.ACCOUNT_TYPE_CT_DT.DT,
                                                                         new SettlementDecreeAdapter(settlement.getValues(),
                                                                                                     executor,
                                                                                                     manager),
                                                                         dtDecreeDefPos,
                                                                         settlementOptionDef,
                                                                         settlement.getValues(),
                                                                         accountToFindInfo,
                                                                         commandRequest.context);
                    idAccount = account.id();
                }
                if (settlement.idCurrency().hasValue() && settlement.idCurrency().asLong() != 0x200000001L) {
                    decreePos.setValueDt(new DestinyPrimitive(settlement.leftToPayDt()).asDD().multiply(settlement.exchangeRate().asDD(),
                                                                                                        2).toPrimitive());
                } else {
                    decreePos.setValueDt(settlement.leftToPayDt());
                }
                // Mirrors the CT branch: both account fields point to the found account, and the
                // CT value is zero.
                decreePos.setIdAccountDt(idAccount);
                decreePos.setValueCt(new DestinyPrimitive(0));
                decreePos.setIdAccountCt(idAccount);
            }

            decreePos.setBoType(new DestinyPrimitive(1));
            decreePos.setDate(date);
            // Built from the settlement's document type code, its number and its document date.
            DestinyPrimitive description = new DestinyPrimitive(settlement.documentType().code().asString() + " " + settlement.number().asString() + " z dn. " + settlement.docDate().asString());
            decreePos.setDescription(description);
            // These are the same option and row id that getFirstByIdOptionIdRow searches by, so a
            // later run finds this position again.
            decreePos.setIdOption(settlementOptionDef.id());
            decreePos.setIdRow(settlement.id());

            decreePos.save(commandRequest.context);
        }

        return null;
    }
}
