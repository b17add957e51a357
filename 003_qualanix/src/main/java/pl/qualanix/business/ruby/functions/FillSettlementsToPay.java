/*
 * Builds the lists of settlements an edited document can still pay and fills the customer-related
 * fields of the edit form. `run` receives the form control and the user context and passes them to
 * `fillSettlements`. That method rebuilds the document option from the form data and acts only
 * when the result is a `RepayableDocument`. If the document goes to settlement, it sets the
 * customer fields, then the local- and foreign-currency settlement tables, then `left_to_settle`.
 * Otherwise it only resets the subject for `MoneyPos` documents.
 */
package pl.qualanix.business.ruby.functions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import pl.qualanix.business.common.domains.TableDomainSettlementsToPay;
import pl.qualanix.business.common.kbi.MoneyPos;
import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.Settlement;
import pl.qualanix.business.common.settlement.extended.RepayableDocument;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.DestinyOptionFactory;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

public class FillSettlementsToPay implements RubyFunction {

    @Override
    public Object run(Object... args) throws DestinyGlobalException {
        // The caller must pass an `EditControl` at index 0 and a `DestinyUserContext` at index 1;
        // any other types fail here with a `ClassCastException`.
        EditControl edit = (EditControl) args[0];
        DestinyUserContext context = (DestinyUserContext) args[1];
        fillSettlements(edit, context);
        return null;
    }

    /**
     * Partitions by exact currency id: settlements whose currency equals `idCurrency` go to
     * `localSettlements`, all others to `foreignSettlements`. Both output lists are filled in
     * place and must be mutable.
     */
    private void splitSettlementsByCurrency(List<Settlement> allSettlements, List<Settlement> localSettlements,
                                            List<Settlement> foreignSettlements, long idCurrency) {
        for (Settlement settlement : allSettlements) {
            if (settlement.idCurrency().asLong() == idCurrency) {
                localSettlements.add(settlement);
            } else {
                foreignSettlements.add(settlement);
            }
        }
    }

    /**
     * Sorts in place by due date in ascending order, so the earliest due date comes first.
     */
    private void sortByDateDesc(List<Settlement> settlements) {
        Collections.sort(settlements, new Comparator<Settlement>() {
            @Override
            public int compare(Settlement o1, Settlement o2) {
                try {
                    return o1.dueDate().asDateTime().compareTo(o2.dueDate().asDateTime());
                } catch (DestinyGlobalException e) {
                    // If a due date cannot be read as a date-time, the pair is treated as equal,
                    // so such rows keep no defined place rather than stopping the sort.
                    return 0;
                }
            }
        });
    }

    /**
     * Turns each settlement into one table row, in list order, so the table keeps the due-date
     * order from the earlier sort. An empty list yields a table with no rows.
     */
    private TableDomainSettlementsToPay transformToTableDomain(List<Settlement> settlements, RepayableDocument document)
            throws DestinyGlobalException {
        TableDomainSettlementsToPay settlementsToPay = new TableDomainSettlementsToPay(null);
        for (Settlement s : settlements) {
            settlementsToPay.newRow();
            settlementsToPay.setIdSettlement(s.id());
            settlementsToPay.setDocDate(s.docDate());
            settlementsToPay.setDueDatet(s.dueDate());
            settlementsToPay.setIdCurrency(s.idCurrency());
            settlementsToPay.setIdAccountDef(s.idAccountDef());
            // `sameSide` is written only when the document and the settlement are both credit-side
            // or both not. For mixed sides the column is left as the new row has it.
            if ((document.isCt() && s.isCt()) || (!document.isCt() && !s.isCt())) {
                settlementsToPay.setSameSide(new DestinyPrimitive(true));
            }
            // `left` is the unpaid remainder on the settlement's own side. For example, a
            // receivable with `valueDt` 100 and `repaidValueDt` 30 gets value 100 and left 70;
            // non-receivables use the credit-side values the same way.
            if (s.isReceivable()) {
                settlementsToPay.setValue(s.valueDt());
                settlementsToPay.setLeft(s.valueDt().asDD().subtract(s.repaidValueDt().asDD()).toPrimitive());
            } else {
                settlementsToPay.setValue(s.valueCt());
                settlementsToPay.setLeft(s.valueCt().asDD().subtract(s.repaidValueCt().asDD()).toPrimitive());
            }
            // When the document is itself a `Settlement`, rows are linked to its id. Otherwise
            // they carry the document's currency and exchange rate for the later payment.
            if (document != null) {
                if (document instanceof Settlement) {
                    settlementsToPay.setIdSettlementLater(((Settlement) document).id());
                } else {
                    settlementsToPay.setIdCurrencyLater(document.idCurrency());
                    settlementsToPay.setExchRateLater(document.exchRate());
                }
            }
        }
        return settlementsToPay;
    }

    protected void fillSettlementsToPay(RepayableDocument document, EditControl edit, DestinyUserContext context)
            throws DestinyGlobalException {
        // A null list returns before any form field is touched, so both settlement fields keep
        // their previous contents.
        List<Settlement> settlements = document.getPossibleSettlementsToPay(context);
        if (null == settlements) {
            return;
        }
        // fallback currency when the document has none
        Long idDocumentCurrency = document.idCurrency().hasValue()
                ? document.idCurrency().asLong() : 8589934593L;
        // Settlements whose currency matches the document currency (or the fallback) end up in the
        // local table; all others end up in the foreign table.
        List<Settlement> localCurrencySettlements = new ArrayList<>();
        List<Settlement> foreignCurrencySettlements = new ArrayList<>();
        splitSettlementsByCurrency(settlements, localCurrencySettlements, foreignCurrencySettlements, idDocumentCurrency);
        sortByDateDesc(localCurrencySettlements);
        sortByDateDesc(foreignCurrencySettlements);
        TableDomainSettlementsToPay localSettlementsToPay =
                transformToTableDomain(localCurrencySettlements, document);
        TableDomainSettlementsToPay foreignSettlementsToPay =
                transformToTableDomain(foreignCurrencySettlements, document);
        // The table is stored on the document and mirrored into the form. An empty table clears
        // the field so rows from an earlier document state do not remain visible.
        document.setSettlementsToPay(localSettlementsToPay);
        if (localSettlementsToPay.hasValue()) {
            edit.field("settlements_to_pay").value(localSettlementsToPay.getArray());
        }
        else {
            edit.field("settlements_to_pay").clear(true);
        }
        // The foreign table follows the same rule as the local one, filling
        // `settlements_to_pay_foreign` or clearing it when empty.
        document.setSettlementsToPayForeign(foreignSettlementsToPay);
        if (foreignSettlementsToPay.hasValue()) {
            edit.field("settlements_to_pay_foreign").value(foreignSettlementsToPay.getArray());
        }
        else {
            edit.field("settlements_to_pay_foreign").clear(true);
        }
    }

    protected void fillSettlements(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        // The current row id is added to the form data before the option is built, so the rebuilt
        // object refers to this record.
        DestinyMap optionData = edit.getData();
        optionData.setParam("id", edit.idSysRow());
        DestinyOption optionRow = DestinyOptionFactory.createInstance(edit.getOption().name().asString(), optionData,
                context.getDataProvider().getExecutor());
        // Options that are not repayable documents leave the form unchanged.
        if (optionRow instanceof RepayableDocument) {
            RepayableDocument document = (RepayableDocument) optionRow;

            //czyszczenie wskaźnika rozliczenia jeśli zmienimy typ dokumentu który nie idzie do rozliczenia
            if (!document.goesToSettlement()) {
                ClearCustomerIfMoneyPos(document, edit);
            }
            else {
                fillCustomerField(document, edit);
                fillSettlementsToPay(document, edit, context);

                // The remaining amount is the document value minus the sum of all payments. For
                // example, a value of 500 with 200 paid gives `left_to_settle` 300.
                edit.field("left_to_settle").value(document.documentValue()
                        .subtract(document.allPaymentsSum(context.manager)).toPrimitive());
            }
        }
    }

    /**
     * Only `MoneyPos` documents are affected; setting `id_cust_row` to zero drops the previously
     * chosen settlement subject.
     */
    private void ClearCustomerIfMoneyPos(RepayableDocument document, EditControl edit) {
        if (!(document instanceof MoneyPos)) {
            return;
        }
        edit.field("id_cust_row").value(DestinyPrimitive.ZERO);
    }

    /**
     * Works only for `MoneyPos` documents. It first clears subject fields that the document type's
     * settlement subject kind does not allow, then points the subject at the first filled party.
     */
    private void fillCustomerField(RepayableDocument document, EditControl edit) throws DestinyGlobalException {
        if (!(document instanceof MoneyPos)) {
            return;
        }
        MoneyPos moneyPos = (MoneyPos) document;
        DestinyPrimitive idCustomer = moneyPos.idCustomer();
        // When the type's subject kind is not `Customer.ID_OPTION`, the customer is cleared, and
        // `idCustomer` is zeroed locally so the customer branch below cannot pick it. If the
        // current subject option is `Customer.ID`, the subject fields are reset too.
        if (moneyPos.documentType().idSysOptionSettlementCustomer().asLong() != Customer.ID_OPTION) {
            edit.field("id_customer").clear(true);
            idCustomer = DestinyPrimitive.ZERO;

            if (moneyPos.idSysOption().asLong() == Customer.ID) {
                edit.field("id_cust_row").value(DestinyPrimitive.ZERO);
                edit.field("id_sys_option").value(DestinyPrimitive.ZERO);
            }
        }
        // The worker field and the subject are reset by the same rule as the customer above, but
        // for this other subject kind.
        if (moneyPos.documentType().idSysOptionSettlementCustomer().asLong() != 8589934625L) {
            edit.field("id_worker").clear(true);
            if (moneyPos.idSysOption().asLong() == 8589934625L) {
                edit.field("id_cust_row").value(DestinyPrimitive.ZERO);
                edit.field("id_sys_option").value(DestinyPrimitive.ZERO);
            }
        }
        if (moneyPos.documentType().idSysOptionSettlementCustomer().asLong() != 8589934612L) {
            if (moneyPos.idSysOption().asLong() == 8589934612L) {
                edit.field("id_cust_row").value(DestinyPrimitive.ZERO);
                edit.field("id_sys_option").value(DestinyPrimitive.ZERO);
            }
        }

        // For these two document types, the subject is taken from the money document's bank
        // account. The priority chain below runs afterwards and overwrites these two subject
        // fields whenever one of its branches matches.
        if(moneyPos.idDocumentType().asLong()== 8589934671L || moneyPos.idDocumentType().asLong()== 8589934658L){
            edit.field("id_bank_account-way").value(moneyPos.moneyDoc().idBankAccount());
            edit.field("id_cust_row").value(moneyPos.moneyDoc().idBankAccount());
            edit.field("id_sys_option").value(8589934623L);
        }
        // point the settlement subject at the first filled party
        if (idCustomer.asLong() != 0
                && moneyPos.documentType().idSysOptionSettlementCustomer().asLong() == Customer.ID_OPTION) {
            // Only the first matching branch writes, so the order of the branches sets the
            // priority. If no branch matches, `id_cust_row` and `id_sys_option` keep their current
            // values.
            edit.field("id_cust_row").value(idCustomer);
            edit.field("id_sys_option").value(8589934594L);
        } else if (!moneyPos.idOwner().asDD().isEqualZero()) {
            edit.field("id_cust_row").value(moneyPos.idOwner());
            edit.field("id_sys_option").value(8589934682L);
        } else if (!moneyPos.idWorker().asDD().isEqualZero()
                && moneyPos.documentType().idSysOptionSettlementCustomer().asLong() == 8589934625L) {
            edit.field("id_cust_row").value(moneyPos.idWorker());
            edit.field("id_sys_option").value(8589934625L);
        } else if (!moneyPos.idTaxKind().asDD().isEqualZero()) {
            edit.field("id_cust_row").value(moneyPos.idTaxKind());
            edit.field("id_sys_option").value(10L);
        } else if (!moneyPos.idBankAccountWay().asDD().isEqualZero()) {
            edit.field("id_cust_row").value(moneyPos.idBankAccountWay());
            edit.field("id_sys_option").value(8589934623L);
        } else if (!moneyPos.idLoan().asDD().isEqualZero()) {
            edit.field("id_cust_row").value(moneyPos.idLoan());
            edit.field("id_sys_option").value(8589934774L);
        } else if (!moneyPos.idOrganization().asDD().isEqualZero()
                && moneyPos.documentType().idSysOptionSettlementCustomer().asLong() == 8589934612L) {
            edit.field("id_cust_row").value(moneyPos.idOrganization());
            edit.field("id_sys_option").value(8589934612L);
        }
    }
}
