/*
 * Reacts to each processing state of a sale-document write through three hooks inherited from
 * DestinyBusinessObject. Before an insert or update it recalculates the customer role, and before
 * an update it also reapplies count edits to the incoming row. Before a delete it removes register
 * entries, invoice payments, settlements, positions, decree entries and position relations. On
 * commit it reruns numeration, links advance documents, refreshes the settlement and money
 * operations, and posts the document to the VAT register, the income/outcome book, the decree and
 * the lump-sum register.
 */
package pl.qualanix.business.common.documents;

import java.util.List;

import pl.qualanix.business.common.config.SysConfigCompanyBiz;
import pl.qualanix.business.common.decree.Decree;
import pl.qualanix.business.common.decree.adapters.DecreeAdapterFactory;
import pl.qualanix.business.common.economicsevents.IncomeOutcomeBookManager;
import pl.qualanix.business.common.kbi.MoneyPosManager;
import pl.qualanix.business.common.kpir.DeleteFromKpirRegisters;
import pl.qualanix.business.common.lumpsum.LumpSumBusiness;
import pl.qualanix.business.common.options.CustomerRole;
import pl.qualanix.business.common.options.SaleDoc;
import pl.qualanix.business.common.options.SalePos;
import pl.qualanix.business.common.options.Settlement;
import pl.qualanix.business.common.options.Storehouse;
import pl.qualanix.business.common.settlement.SettlementManager;
import pl.qualanix.business.common.settlement.SettlementObject;
import pl.qualanix.business.common.storehouse.StorehouseManager;
import pl.qualanix.business.common.varegisters.VatRegisterBusiness;
import pl.qualanix.business.ruby.functions.DocumentCountEdit;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.numeration.NumerationBusiness;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.ruby.EditControl;

public class SaleDocBusiness extends DestinyBusinessObject {

    @Override
    protected void runAlways(HandlerRequest request) throws DestinyGlobalException {
        DestinyOptionData optionData = request.optionData;
        DestinyUserContext context = request.context;
        // Built with no data. Only the COMMIT branch loads it by id; in the BEFORE_DELETE branch
        // it is passed on as built.
        SaleDoc document = new SaleDoc(null, context.getDataProvider().getExecutor());

        switch (request.processingState) {
            case BEFORE_UPDATE:
            case BEFORE_INSERT:
                // Wraps the incoming row, so the setter below writes straight into the data that
                // is about to be stored.
                SaleDoc documentBefore = new SaleDoc(request.optionData.getOptionData(), context.getDataProvider().getExecutor());
                // Holds the stored values from before this write, so a change of customer or role
                // type can be detected.
                DestinyMap old = optionData.old(context.getDataProvider().getExecutor());

                // The role is chosen from the old and new customer id and role type, with the role
                // id currently on the row passed along as well.
                documentBefore.setIdCustomerRole(CustomerRole.findCustomerRole(context,
                                old.getPrimitive("id_customer"),
                                documentBefore.idCustomer(),
                                old.getPrimitive("id_customer_role_type"),
                                documentBefore.idCustomerRoleType(),
                                documentBefore.idCustomerRole()));
                // Called after the row was changed, the same way every other branch that modifies
                // option data does.
                request.optionData.prepareStatementData();

                break;
            case BEFORE_DELETE:
                // Each cleanup is keyed by the option definition id and the row id, so it removes
                // only the entries that belong to this document.
                DeleteFromKpirRegisters.deleteFromRegisters(optionData.def.id(), optionData.id, context);
                new MoneyPosManager().deleteInvoicePayment(document, request);
                SettlementManager.delete(request.context, optionData.def.id(), optionData.id);
                break;

            case COMMIT:
                // Numeration needs the stored document, so it is loaded before NumerationBusiness
                // is built.
                document.getById(optionData.id);
                NumerationBusiness numerationBusiness = new NumerationBusiness(document);

                numerationBusiness.run(request);
                break;
        }

    }

    @Override
    protected void runFirst(HandlerRequest request) throws DestinyGlobalException {
        DestinyOptionData optionData = request.optionData;
        DestinyUserContext context = request.context;
        SaleDoc document = new SaleDoc(null, context.getDataProvider().getExecutor());
        NumerationBusiness numerationBusiness;

        switch (request.processingState) {
            case BEFORE_UPDATE:
                // Edits the incoming row through the sale_doc option definition, with the row id
                // set next so the control targets this document.
                EditControl editControl = new EditControl(request.optionData.getOptionData(),
                        context.manager.optionsListByName().get("sale_doc"),
                        "",
                        context.manager, request.getExecutor());

                editControl.setIdSysRow(request.id);
                DocumentCountEdit documentCountEdit = new DocumentCountEdit();
                // The count edits go into the control first and are then copied back into the row,
                // and only after that is the statement data rebuilt.
                documentCountEdit.editChange(editControl, context);
                editControl.writeEditedDataToRow(optionData.getOptionData());
                request.optionData.prepareStatementData();
                break;
            case BEFORE_DELETE:
                document.getById(optionData.id);
                numerationBusiness = new NumerationBusiness(document);
                numerationBusiness.run(request);

                // Every position is deleted one by one while the document row still exists.
                List<SalePos> positions = document.positions(context.manager);

                for (SalePos position : positions) {
                    position.delete(context);
                }

                break;
            case COMMIT:
                document.getById(optionData.id);
                // Links the document to its advance documents, using its document type, before
                // numeration runs.
                PosRelation.addFaZalRelation(request, document, document.docAdvances(), document.idDocumentType());

                numerationBusiness = new NumerationBusiness(document);

                numerationBusiness.run(request);
                break;
            case AFTER_UPDATE:
                // For AFTER_UPDATE, the new row and the stored old row are both wrapped as
                // documents.
                SaleDoc d = new SaleDoc(optionData.getOptionData(),context.getDataProvider().getExecutor());
                SaleDoc oldDoc = new SaleDoc(optionData.old(context.manager),context.getDataProvider().getExecutor());
                updateStorehousePositions(request,d, oldDoc);
                break;
        }

    }

    /**
     * Leaves early when the storehouse is not supported, when the request carries the
     * no_pos_update_business parameter, or when only storehouse version 2 is in use. Otherwise it
     * calls update on each position whose good goes to a storehouse, and positions of other goods
     * are left untouched.
     */
    private void updateStorehousePositions(HandlerRequest request, SaleDoc document, SaleDoc oldDoc) throws DestinyGlobalException {
        if(!StorehouseManager.storehouseSupported(request.context.getDataProvider().getExecutor())){
            return ;
        }

        if(request.optionData.getBusinessParams().hasParameter("no_pos_update_business")){
            return;
        }
        if(Storehouse.hasOnlyStorehouseVer2(request.context)){
            return;
        }

        List<SalePos> positions = document.positions(request.context.manager);
        for(SalePos position : positions){
            if (position.good().goesToStorehouse())
                position.update(request.context);
        }
    }

    /**
     * True unless the document type is marked as part of the daily sale report; such documents are
     * kept out of the accounting registers.
     */
    private boolean goesToAccountancy(DestinyUserContext context, SaleDoc document) throws DestinyGlobalException {
        return !document.getDocumentType(context.manager).partOfDailySaleReport().asBoolean();
    }

    @Override
    protected void runLast(HandlerRequest request) throws DestinyGlobalException {
        DestinyOptionData optionData = request.optionData;
        DestinyUserContext context = request.context;
        SaleDoc document = new SaleDoc(null, context.getDataProvider().getExecutor());

        // Loaded once here and used by every state below.
        document.getById(optionData.id);

        switch (request.processingState) {
            case COMMIT:
                SettlementObject settlementObject = new SettlementObject().fromDocument(document, context, request.context.getDataProvider().getExecutor());
                // The settlement is updated only when the object qualifies for settlement and its
                // value is non-zero. Under extended settlement for the document's date and
                // currency, the money operations are then tied to the id of the returned
                // settlement.
                if (settlementObject.goesToSettlement(context.getDataProvider().getExecutor(),context.manager) &&
                        !settlementObject.value.asDD().isEqualZero()) {
                    Settlement settlement = SettlementManager.update(request, settlementObject);
                    if (SysConfigCompanyBiz.isExtendedSettlement(document.documentDate(),
                            document.idCurrency(), context.getDataProvider().getExecutor())) {
                        new MoneyPosManager().updateMoneyOperations(document, settlementObject, settlement.id(), context);
                    }
                } else {
                    // Reached, for example, by a zero-value document. The first non-RR settlement
                    // found for this row, if any, supplies the id for the money operations, and
                    // SettlementManager.update still runs afterwards with the same object.
                    Settlement settlement = new Settlement(null, context.getDataProvider().getExecutor());
                    Settlement settlementRef = settlement;
                    List<Settlement> settlements =
                            Settlement.getNotRRSettlements(request.optionData.def.id(),request.optionData.id, context.getDataProvider().getExecutor());

                    if (settlements.size() > 0) {
                        settlement = settlements.get(0);
                        if (SysConfigCompanyBiz.isExtendedSettlement(document.documentDate(),
                                document.idCurrency(), context.getDataProvider().getExecutor())) {
                            new MoneyPosManager().updateMoneyOperations(document, settlementObject, settlement.id(), context);
                        }
                    }

                    SettlementManager.update(request, settlementObject);
                }

                // The VAT register and the income/outcome book are always filled here. The decree
                // header is added only under full accounting on the document date, and the
                // lump-sum register is filled only when the company is on lump sum at that date.
                if (goesToAccountancy(context, document)) {
                    VatRegisterBusiness.addToVatSaleRegister(document, context);
                    IncomeOutcomeBookManager bookBusiness = new IncomeOutcomeBookManager();

                    bookBusiness.addSaleDocToIncomeOutcomeBook(document, context);
                    if(SysConfigCompanyBiz.isFullAccounting(document.getDocumentDate(), context.getDataProvider().getExecutor())){
                        Decree.addHeader(DecreeAdapterFactory.getAdapter(document, context.getDataProvider().getExecutor(),
                                context.manager), context);
                    }
                    if(SysConfigCompanyBiz.isOnLumpSum(document.documentDate(), context.getDataProvider().getExecutor()))
                        LumpSumBusiness.addToLumpSumRegister(document, context);
                } else {
                    // A document that is part of the daily sale report has any decree entries
                    // removed instead of being posted.
                    Decree.removeDoc(DecreeAdapterFactory.getAdapter(document, context.getDataProvider().getExecutor(),
                            context.manager), context);

                }

                break;
            case BEFORE_DELETE:
                // Decree entries are removed only under full accounting on the document date, and
                // after that every position relation to this document is deleted.
                document.getById(optionData.id);
                if(SysConfigCompanyBiz.isFullAccounting(document.getDocumentDate(), context.getDataProvider().getExecutor())){
                    Decree.removeDoc(DecreeAdapterFactory.getAdapter(document, context.getDataProvider().getExecutor(),
                            context.manager), context);
                }
                PosRelation.deleteAllRelationsToDoc(optionData.id, document.getOptionId(context.manager), context);
                break;
        }

    }

}
