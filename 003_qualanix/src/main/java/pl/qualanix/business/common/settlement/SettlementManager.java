/*
 * Creates, refreshes or removes the settlement entry for one option row, working from a
 * SettlementObject the caller has already filled. update takes the settlement attached to that
 * object, or else the first one found for the option and row. It then decides whether the row
 * belongs in settlements at all. If not, it deletes the entry; if so, it copies every field from
 * the object onto the entry and saves it, inserting first when the entry is new. delete removes
 * register entries for an option and row pair. Both methods take database access from the
 * context's data provider.
 */
package pl.qualanix.business.common.settlement;

import java.util.List;
import java.util.Map;

import pl.qualanix.business.common.config.SysConfigCompanyBiz;
import pl.qualanix.business.common.options.Settlement;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SettlementManager {

    /**
     * Builds a blank Settlement only to reach deleteRegister, which is driven by the option and
     * row ids rather than by loaded data.
     */
    public static void delete(DestinyUserContext context, DestinyPrimitive optionId, DestinyPrimitive rowId) throws DestinyGlobalException {
        DestinyExecutor executor = context.getDataProvider().getExecutor();
        Settlement settlement = new Settlement(null, executor);
        settlement.deleteRegister(context, optionId, rowId);
    }

    /**
     * Convenience overload that takes the option definition id and the row id from the handler
     * request.
     */
    public static Settlement update(HandlerRequest request, SettlementObject settlementObject) throws DestinyGlobalException {
        return update(request.optionData.def.id(), request.optionData.id, request.context, settlementObject);
    }

    public static Settlement update(DestinyPrimitive idOption, DestinyPrimitive idRow, DestinyUserContext context, SettlementObject settlementObject) throws DestinyGlobalException {
        // Worked out before the settlement is chosen. It combines the document type's rules with
        // the object's own goesToSettlement flag.
        Boolean goesToSettlement = settlementObject.goesToSettlement(context.getDataProvider().getExecutor(), context.manager);

        Settlement settlement = null;
        // A settlement already set on the object wins. Otherwise the first result of
        // getNotRRSettlements is reused, and if there is none, the blank Settlement created here
        // is kept.
        if (settlementObject.settlement != null) {
            settlement = settlementObject.settlement;
        } else {
            Settlement newSettlement = settlement = new Settlement(null, context.getDataProvider().getExecutor());
            List<Settlement> settlements = Settlement.getNotRRSettlements(idOption, idRow, context.getDataProvider().getExecutor());
            if (settlements.size() > 0) {
                settlement = settlements.get(0);
            }
        }

        // A stored entry with nothing to settle is deleted and returned. With no stored entry, a
        // new blank Settlement is returned with no insert or save. A value of exactly 0 counts as
        // nothing to settle even when goesToSettlement is true.
        if (!settlement.exists()) {
            if (!goesToSettlement || settlementObject.value.asDouble() == 0) {
                return new Settlement(null, context.getDataProvider().getExecutor());
            }
        } else {
            if (!goesToSettlement || settlementObject.value.asDouble() == 0) {
                settlement.delete(context);
                return settlement;
            }
        }
        // compareTo ignores BigDecimal scale, so a value of 100.00 with a payment of 100 counts as
        // paid, while 100 with 40 leaves the entry uncleared.
        Boolean paid = settlementObject.value.asBigDecimal().compareTo(settlementObject.payment.asBigDecimal()) == 0;
        settlement.setRowInfo(settlementObject.rowInfo);

        settlement.setExchangeRate(settlementObject.exchRate);
        settlement.setIdOrganization(settlementObject.idOrganization);
        settlement.setCurrency(settlementObject.currency);
        settlement.setDocDate(settlementObject.date);
        settlement.setNumber(settlementObject.number);

        settlement.setIdDocumentType(settlementObject.idDocumentType);
        settlement.setIdDocumentTypeSub(settlementObject.idDocumentTypeSub);
        settlement.setDueDate(settlementObject.dueDate);
        // Both sides and the initial payment are zeroed first, so an entry that moves from credit
        // to debit does not keep its old credit amount.
        settlement.setValueCt(new DestinyPrimitive(0));
        settlement.setValueDt(new DestinyPrimitive(0));
        settlement.setRepaidValueCt(new DestinyPrimitive(0));
        settlement.setRepaidValueDt(new DestinyPrimitive(0));
        settlement.setInitialPayment(new DestinyPrimitive(0));

        settlement.setIdCustomerRoleType(settlementObject.idCustomerRoleType);
        settlement.setIdCustomerRole(settlementObject.idCustomerRole);

        // Only in simple settlement mode (company config for the entry's date and currency) are
        // the initial payment and repaid amount copied; otherwise they stay 0.
        Boolean simpleSettlement = SysConfigCompanyBiz.isSimpleSettlement(settlement.docDate(), settlement.idCurrency(), context.getDataProvider().getExecutor());
        if (simpleSettlement) {
            settlement.setInitialPayment(settlementObject.initialPayment);
        }

        // Only isCt is checked: any object without isCt, including one with both flags false,
        // lands on the debit side.
        if (settlementObject.isCt) {
            if (simpleSettlement) {
                settlement.setRepaidValueCt(settlementObject.payment);
            }
            settlement.setValueCt(settlementObject.value);
        } else {
            if (simpleSettlement) {
                settlement.setRepaidValueDt(settlementObject.payment);
            }
            settlement.setValueDt(settlementObject.value);
        }
        settlement.setIdSysOption(settlementObject.custOption);
        settlement.setIdCustRow(settlementObject.custRow);
        settlement.setIdAccountDef(settlementObject.idAccountDef);

        settlement.setIdOption(idOption);
        settlement.setIdRow(idRow);

        if (paid) {
            settlement.setCleared(new DestinyPrimitive(true));
        } else {
            settlement.setCleared(new DestinyPrimitive(false));
        }

        settlement.setCashBasis(settlementObject.cashBasis);
        settlement.setIdTaxKind(settlementObject.idTaxKind);
        settlement.setIdPaymentWay(settlementObject.idPaymentWay);
        settlement.setIdExtBankAccount(settlementObject.idExtBankAccount);
        // Written after all typed setters and by column name, so an entry here overrides a column
        // set above. Entries are written whether or not their primitive holds a value.
        Map<String, DestinyPrimitive> toRewriteToSettlement = settlementObject.fieldsToRewriteToSettlement;
        for (String fieldname : toRewriteToSettlement.keySet()) {
            settlement.getValues().setParam(fieldname, toRewriteToSettlement.get(fieldname));
        }
        // A new entry gets insert and then save; an existing one gets only save.
        if (!settlement.exists()) {
            settlement.insert(context);
        }
        settlement.save(context);

        return settlement;
    }
}
