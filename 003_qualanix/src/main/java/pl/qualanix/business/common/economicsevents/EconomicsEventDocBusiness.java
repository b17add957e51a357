/*
 * Runs the business logic for deleting and committing an economics event document in three
 * framework hooks, runFirst, runAlways and runLast, each switching on the request's processing
 * state. On delete it removes the document's positions, its KPiR register entries, inner invoices,
 * internal documents, invoice payments and settlement, and in full-accounting periods its decree
 * document. On commit it saves the positions, inner invoices and internal documents. It then
 * reloads the stored document to update its settlement, money operations and VAT book entries, and
 * in full accounting it adds a decree header and attaches pending decree positions to it.
 */
package pl.qualanix.business.common.economicsevents;

import java.util.List;

import pl.qualanix.business.common.config.SysConfigCompanyBiz;
import pl.qualanix.business.common.decree.Decree;
import pl.qualanix.business.common.decree.adapters.DecreeAdapterFactory;
import pl.qualanix.business.common.decree.options.DecreeDoc;
import pl.qualanix.business.common.decree.options.DecreePos;
import pl.qualanix.business.common.documents.internaldoc.InternalDocManager;
import pl.qualanix.business.common.kbi.MoneyPosManager;
import pl.qualanix.business.common.kpir.DeleteFromKpirRegisters;
import pl.qualanix.business.common.options.EconomicsEventDoc;
import pl.qualanix.business.common.options.EconomicsEventPos;
import pl.qualanix.business.common.options.InnerInvoice;
import pl.qualanix.business.common.options.Settlement;
import pl.qualanix.business.common.registers.VatBookManager;
import pl.qualanix.business.common.settlement.SettlementManager;
import pl.qualanix.business.common.settlement.SettlementObject;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class EconomicsEventDocBusiness extends DestinyBusinessObject {

    @Override
    protected void runAlways(HandlerRequest request) throws DestinyGlobalException {
        DestinyOptionData optionData = request.optionData;
        DestinyUserContext context = request.context;
        switch (request.processingState) {

            case BEFORE_DELETE:

                EconomicsEventDoc economicsEventDoc =
                        new EconomicsEventDoc(request.optionData.getOptionData(), context.getDataProvider().getExecutor());

                // Register entries are located by the option definition id together with the
                // record id being deleted.
                DeleteFromKpirRegisters.deleteFromRegisters(optionData.def.id(), optionData.id, context);

                InnerInvoice.deleteInnerInvoice(request, economicsEventDoc, economicsEventDoc.getOptionId(context.manager), optionData.id);
                
                new InternalDocManager()
                		.deleteFromEconomicEventDoc(economicsEventDoc, context);
                
                new MoneyPosManager().deleteInvoicePayment(economicsEventDoc, request);
                
                // There is no break, but this is the last case, so states other than BEFORE_DELETE
                // do nothing in this hook.
                SettlementManager.delete(request.context, optionData.def.id(), optionData.id);

        }
    }

    @Override
    protected void runFirst(HandlerRequest request) throws DestinyGlobalException {
        DestinyOptionData optionData = request.optionData;
        DestinyUserContext context = request.context;

        EconomicsEventDoc economicsEventDoc =
                new EconomicsEventDoc(request.optionData.getOptionData(), context.getDataProvider().getExecutor());
        // Copies the request's business params onto the document before any of its positions are
        // loaded, deleted or saved.
        economicsEventDoc.setBusinessParams(request.optionData.getBusinessParams());

        List<EconomicsEventPos> removedPositions;
        switch (request.processingState) {

            case BEFORE_DELETE:

                // Deletes every current position one at a time through the user context.
                removedPositions = economicsEventDoc.positionsAsList(request.context.manager);
                for (EconomicsEventPos removedPosition : removedPositions) {
                    removedPosition.delete(request.context);
                }
                break;

            case COMMIT:

                // Zapisywanie poszczególnych pozycji dokumentu zdarzenia gospodarczego.
                removedPositions = economicsEventDoc.positionsAsList(request.context.manager);
                // On commit the same list variable holds the positions, and each one is saved with
                // the request context.
                for (EconomicsEventPos removedPosition : removedPositions) {
                    removedPosition.save(request.context);
                }

                // Zapis faktur wewnetrznych
                InnerInvoice.saveInnerInvoice(request, economicsEventDoc, economicsEventDoc.getOptionId(context.manager),
                        optionData.id);
                // There is no break, but this is the last case, so any state other than
                // BEFORE_DELETE or COMMIT leaves the switch untouched.
                new InternalDocManager().saveFromEconomicEventDoc(economicsEventDoc, context);
        }
    }

    @Override
    protected void runLast(HandlerRequest request) throws DestinyGlobalException {
        DestinyOptionData optionData = request.optionData;
        DestinyUserContext context = request.context;

        EconomicsEventDoc economicsEventDoc =
                new EconomicsEventDoc(null, context.getDataProvider().getExecutor());

        switch (request.processingState) {
            
            case BEFORE_DELETE:
                // The document is loaded by id so its document date is available for the
                // full-accounting check.
                economicsEventDoc.getById(optionData.id);
            
            	// The decree document is removed only when the company uses full accounting on the
            	// document's date.
            	if(SysConfigCompanyBiz.isFullAccounting(economicsEventDoc.getDocumentDate(), context.getDataProvider().getExecutor())){
	                Decree.removeDoc(DecreeAdapterFactory.getAdapter(economicsEventDoc,
	                		context.getDataProvider().getExecutor(),
	                		context.manager), context);
            	}
                break;

            case COMMIT:

                // Re-reads the document by id so that the settlement, money operations and
                // registers below are built from the stored values.
                economicsEventDoc.getById(optionData.id);

                // SettlementManager.update returns the Settlement whose id links the money
                // operations updated below.
                SettlementObject settlementObject = new SettlementObject()
                        .fromEconomicsEvent(economicsEventDoc, request.context, request.context.getDataProvider().getExecutor());

                Settlement settlement = SettlementManager.update(request, settlementObject);

                // Money operations are updated only when extended settlement applies for the
                // document's date and currency.
                if (SysConfigCompanyBiz.isExtendedSettlement(
                        economicsEventDoc.documentDate(), economicsEventDoc.idCurrency(),
                        context.getDataProvider().getExecutor())) {

                    new MoneyPosManager().updateMoneyOperations(
                            economicsEventDoc, settlementObject, settlement.id(), context);
                }
                
                // Tworzenie operacji w rejestrze zakupu
                VatBookManager.addEconomicsEvent(optionData, context);

                // The decree header is created first so that its id can be written into the
                // pending event positions.
                if(SysConfigCompanyBiz.isFullAccounting(economicsEventDoc.getDocumentDate(), context.getDataProvider().getExecutor())){
	                DecreeDoc decreeDoc = Decree.addHeader(DecreeAdapterFactory.getAdapter(economicsEventDoc,
	                		context.getDataProvider().getExecutor(),
	                		context.manager), context);
	
	                // Dodawanie pozycji dokumentu księgowego do bieżącego dokumentu
	                this.appendEconomicsEventDecreePosToDecreeDoc(decreeDoc, economicsEventDoc, context);
            	}
                break;

        }
    }

    /**
     * Jeśli opcja decree_pos zawiera pole id_economics_event_doc, to wpisy
     * ksiegowe pochodzace ze zdarzenia gospodarczego, nieprzypisane jeszcze
     * do zadnego dokumentu ksiegowego, nalezy przypisac do wlasnie
     * tworzonego dokumentu ksiegowego.
     *
     * @param decreeDoc dokument ksiegowy, ktory jest tworzony
     * @param economicsEventDoc zdarzenie gospodarcze
     * @param context kontekst obecnego użytkownika
     * @throws DestinyGlobalException
     */
    private void appendEconomicsEventDecreePosToDecreeDoc(DecreeDoc decreeDoc,
                                                          EconomicsEventDoc economicsEventDoc,
                                                          DestinyUserContext context) throws DestinyGlobalException {

        // Looks up the decree_pos option by name. The linking below runs only if that option has
        // id_economics_event_doc both as a field and as an extended field.
        SysOption decreePosOption = context.manager.optionsListByName().get("decree_pos");

        if (decreePosOption.fields.containsKey("id_economics_event_doc") &&
            decreePosOption.hasExtField("id_economics_event_doc")) {

            StatementWhereBuilder swb = new StatementWhereBuilder();

            // Matches positions of this event whose id_decree_doc is 0 or null, that is, not yet
            // assigned. For example, a position with id_decree_doc 0 matches and one with 42 does
            // not.
            swb.addCondition("id_economics_event_doc", economicsEventDoc.id());
            swb.and().openBracket()
                    .addCondition("id_decree_doc", new DestinyPrimitive(Integer.valueOf(0)))
                    .or().isNull("id_decree_doc")
                    .closeBracket();

            // An empty DecreePos used only as the entry point for the get(swb) query.
            DecreePos dp = new DecreePos(null, context.getDataProvider().getExecutor());

            List<DecreePos> positions = dp.get(swb);
            // Each matching position is saved separately. If the query returns no rows, the decree
            // document gets no event positions.
            for (DecreePos position : positions) {
                position.setIdDecreeDoc(decreeDoc.id());

                // Zapis bez uruchamiania logiki biznesowej pozycji
                position.setNoBusinessSave(true);
                position.save(context);
            }
        }
    }

}
