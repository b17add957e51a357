/*
 * Keeps the accounting, settlement, storage and relation records tied to a purchase document in
 * step with that document's lifecycle, through three hooks that each switch on
 * request.processingState and act only on BEFORE_DELETE, AFTER_UPDATE or COMMIT. No state is held
 * between hooks: each one builds its own PurchaseDoc, either from the request's data or by
 * reloading it by id from the executor. On delete, the hooks remove register entries, payments,
 * settlements, the inner invoice, positions, decree and position relations. On update they refresh
 * storehouse positions when the document date changes. On commit they save the inner invoice and
 * write settlements, VAT and income/outcome book entries, the decree header and advance relations.
 */
package pl.qualanix.business.common.documents;

import java.util.List;

import pl.qualanix.business.common.config.SysConfigCompanyBiz;
import pl.qualanix.business.common.decree.Decree;
import pl.qualanix.business.common.decree.adapters.DecreeAdapterFactory;
import pl.qualanix.business.common.economicsevents.IncomeOutcomeBookManager;
import pl.qualanix.business.common.kbi.MoneyPosManager;
import pl.qualanix.business.common.kpir.DeleteFromKpirRegisters;
import pl.qualanix.business.common.options.InnerInvoice;
import pl.qualanix.business.common.options.PurchaseDoc;
import pl.qualanix.business.common.options.PurchasePos;
import pl.qualanix.business.common.options.Settlement;
import pl.qualanix.business.common.settlement.SettlementManager;
import pl.qualanix.business.common.settlement.SettlementObject;
import pl.qualanix.business.common.storehouse.StorehouseManager;
import pl.qualanix.business.common.varegisters.VatRegisterBusiness;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.user.DestinyUserContext;

public class PurchaseDocBusiness extends DestinyBusinessObject {

    @Override
    protected void runAlways(HandlerRequest request) throws DestinyGlobalException {

        DestinyUserContext context = request.context;
        DestinyOptionData optionData = request.optionData;


        switch (request.processingState) {

            case BEFORE_DELETE:

                // Built from optionData.old, so the cleanup calls below see the stored document
                // rather than the incoming request data.
                PurchaseDoc purchaseDoc = new PurchaseDoc(request.optionData.old(request.context.manager),
                        request.context.getDataProvider().getExecutor());
                // Register entries are found by the option definition id plus the record id, not
                // through the PurchaseDoc object.
                DeleteFromKpirRegisters.deleteFromRegisters(optionData.def.id(), optionData.id, context);
                new MoneyPosManager().deleteInvoicePayment(purchaseDoc, request);


                // Settlements are likewise removed by definition id and record id.
                SettlementManager.delete(request.context, optionData.def.id(), optionData.id);
                InnerInvoice.deleteInnerInvoice(request, purchaseDoc, purchaseDoc.getOptionId(request.context.manager),
                        request.optionData.id);

                break;

            default:
                break;

        }
    }

    /**
     * Re-saves positions whose good goes to the storehouse, only when the storehouse is supported
     * and the document date differs between new and old data; the dates are compared through
     * asDateTime, so an unchanged date updates nothing.
     */
    private void updateStorehousePositions(HandlerRequest request, PurchaseDoc document, PurchaseDoc oldDoc) throws DestinyGlobalException {

        if (!StorehouseManager.storehouseSupported(request.context.getDataProvider().getExecutor())) {
            return;
        }

        if (!document.documentDate().asDateTime().equals(oldDoc.documentDate().asDateTime())) {


            List<PurchasePos> positions = document.positions(request.context.manager);
            for (PurchasePos position : positions) {
                if (position.good().goesToStorehouse()) {
                    position.update(request.context);
                }
            }
        }
    }


    @Override
    protected void runFirst(HandlerRequest request) throws DestinyGlobalException {

        DestinyUserContext context = request.context;
        DestinyOptionData optionData = request.optionData;


        PurchaseDoc document = new PurchaseDoc(request.optionData.old(request.context.manager),
                request.context.getDataProvider().getExecutor());

        PurchaseDoc doc;

        switch (request.processingState) {

            case BEFORE_DELETE:

                // Positions are deleted one by one through their own delete call while the
                // document still exists.
                List<PurchasePos> purchasePosList = document.positions(request.context.manager);

                for (PurchasePos purchasePos : purchasePosList) {
                    purchasePos.delete(request.context);
                }


                break;

            case AFTER_UPDATE:

                // The current request data and the old data are wrapped separately so
                // updateStorehousePositions can compare their document dates.
                doc = new PurchaseDoc(optionData.getOptionData(), request.context.getDataProvider().getExecutor());
                PurchaseDoc oldDoc = new PurchaseDoc(optionData.old(request.context.manager), request.context.getDataProvider().getExecutor());
                updateStorehousePositions(request, doc, oldDoc);

                break;


            case COMMIT:
                // On COMMIT the inner invoice is saved from the document built from
                // optionData.old, not from the request's current data.
                InnerInvoice.saveInnerInvoice(request, document, document.getOptionId(request.context.manager),
                        request.optionData.id);
                break;

            default:
                break;

        }
    }

    @Override
    protected void runLast(HandlerRequest request) throws DestinyGlobalException {

        DestinyOptionData optionData = request.optionData;
        DestinyUserContext context = request.context;


        PurchaseDoc document = new PurchaseDoc(null, context.getDataProvider().getExecutor());

        document.getById(optionData.id);
        switch (request.processingState) {

            case BEFORE_DELETE:

                // Same load as before the switch, repeated for the delete case.
                document.getById(optionData.id);

                // The decree is removed only when full accounting applies at the document's date.
                if (SysConfigCompanyBiz.isFullAccounting(document.getDocumentDate(),
                        context.getDataProvider().getExecutor())) {
                    Decree.removeDoc(DecreeAdapterFactory.getAdapter(document, context.getDataProvider().getExecutor(),
                            context.manager), context);
                }


                // Drops every position relation that points at this document, keyed by record id
                // and the document's option id.
                PosRelation.deleteAllRelationsToDoc(optionData.id, document.getOptionId(context.manager), context);

                break;

            case COMMIT:

                Settlement settlement;

                SettlementObject settlementObject = new SettlementObject().fromDocument(document, context,
                        request.context.getDataProvider().getExecutor());
                // A settlement is written only when the document goes to settlement and its value
                // is non-zero; the returned settlement's id then feeds the money operations if
                // extended settlement applies for the date and currency.
                if (settlementObject.goesToSettlement(context.getDataProvider().getExecutor(), context.manager) && !settlementObject.value.asDD().isEqualZero()) {
                    settlement = SettlementManager.update(request, settlementObject);
                    if (SysConfigCompanyBiz.isExtendedSettlement(document.documentDate(), document.idCurrency(),
                            context.getDataProvider().getExecutor())) {
                        new MoneyPosManager().updateMoneyOperations(document, settlementObject, settlement.id(), context);
                    }
                } else {
                    // Fallback for documents with no settlement or a zero value: the first
                    // settlement returned by getNotRRSettlements supplies the id for the money
                    // operations. For example, a zero value with one such settlement updates money
                    // operations against that settlement's id. SettlementManager.update is then
                    // still called, and its result is discarded.
                    settlement = new Settlement(null, context.getDataProvider().getExecutor());
                    List<Settlement> settlements = Settlement.getNotRRSettlements(request.optionData.def.id(),
                            request.optionData.id, context.getDataProvider().getExecutor());
                    if (settlements.size() > 0) {
                        settlement = settlements.get(0);
                        if (SysConfigCompanyBiz.isExtendedSettlement(document.documentDate(), document.idCurrency(),
                                context.getDataProvider().getExecutor())) {
                            new MoneyPosManager().updateMoneyOperations(document, settlementObject, settlement.id(),
                                    context);
                        }
                    }
                    SettlementManager.update(request, settlementObject);
                }


                // After settlement, the VAT purchase register, the optional decree header, the
                // income/outcome book and the advance relations are written in turn.
                VatRegisterBusiness.addToVatPurchaseRegister(document, context);

                if (SysConfigCompanyBiz.isFullAccounting(document.getDocumentDate(),
                        context.getDataProvider().getExecutor())) {
                    Decree.addHeader(DecreeAdapterFactory.getAdapter(document, context.getDataProvider().getExecutor(),
                            context.manager), context);
                }

                new IncomeOutcomeBookManager().addPurchaseDocToIncomeOutcomeBook(document, context);
                // Relations link the document to its docAdvances, together with its document type
                // id.
                PosRelation.addFaZalRelation(request, document, document.docAdvances(), document.idDocumentType());

                break;

            default:
                break;

        }


    }

}
