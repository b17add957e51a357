package pl.qualanix.business.common.storehouse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.qualanix.business.common.documents.OrderSaleDoc;
import pl.qualanix.business.common.documents.OrderSalePos;
import pl.qualanix.business.common.documents.PosRelation;
import pl.qualanix.business.common.monthclosing.companysummary.CompanySummaryStatusChecker;
import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.DocumentType;
import pl.qualanix.business.common.options.SaleDoc;
import pl.qualanix.business.common.options.SalePos;
import pl.qualanix.business.common.storehouse_new.options.LiveStorehouseStateHandler;
import pl.qualanix.business.common.storehouse_new.options.LiveStorehouseStateResult;
import pl.qualanix.business.ruby.functions.PositionCountEdit;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.definitions.SysConfigUtils;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.ExecutionTimer;
import pl.qualanix.lib.utils.datetime.TimeUtils;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;
import pl.qualanix.lib.utils.text.StringJoiner;
import pl.qualanix.ruby.EditControl;

/**
 * Generates sale documents from the selected order rows and returns one summary message. It lists
 * the generated document numbers, then a section for each kind of rejection. The generated
 * documents are returned in the "_documents" business parameter.
 */
public class CommandGenSaleFromOrder extends AbstractCommandHandler {

    private static final String DATE_ERROR = "<br>Poniższe dokumenty nie mogły zostać przetworzone ponieważ nie posiadają wypełnionej <b>daty dostawy</b>:<br>";
    private static final String STATE_ERROR = "<br>Poniższe dokumenty nie mogły zostać przetworzone ponieważ niektóre pozycje nie posiadają minimalnego <b>stanu magazynowego</b>:<br>";
    private static final String GOOD_ERROR = "<br>Poniższe dokumenty nie mogły zostać przetworzone ponieważ niektóre pozycje nie posiadają wybranej <b>pozycji towarowej</b>:<br>";
    private static final String POS_ERROR = "<br>Poniższe dokumenty nie mogły zostać przetworzone ponieważ niektóre pozycje posiadają <b>nieprawidłowe dane:</b>:<br>";
    private static final String MONTH_CLOSED_ERROR = "<br>Poniższe dokumenty nie mogły zostać przetworzone ponieważ miesiąc w danej dacie dostawy jest <b>zamknięty</b>:<br>";

    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject)
            throws DestinyGlobalException {
        StringJoiner documentsWithMonthClosed = new StringJoiner(",");
        StringJoiner documentsWithNoDateNumbers = new StringJoiner(",");
        StringJoiner positionsWithNoState = new StringJoiner("\n");
        StringJoiner positionsWithNoGood = new StringJoiner("\n");
        StringJoiner positionsErrors = new StringJoiner("\n");
        boolean documentsWithMonthClosedError = false;
        boolean documentsWithNoDateError = false;
        boolean documentsWithNoStateError = false;
        boolean positionsWithNoGoodError = false;
        boolean positionsWithError = false;
        List<Long> rowIds = commandObject.asRowCommand().rowIds;
        HandlerResponse response = new HandlerResponse();
        DestinyUserContext context = commandRequest.context;
        DestinyManager manager = context.manager;
        List<SaleDoc> saleDocs = new ArrayList<SaleDoc>();
        DestinyArray generatedSaleDocs = new DestinyArray();
        ExecutionTimer timer = new ExecutionTimer(true);
        for (Long rowId : rowIds) {
            timer.setStart();
            OrderSaleDoc orderSaleDoc = new OrderSaleDoc(null, commandRequest.getExecutor());
            orderSaleDoc.get(rowId.longValue());

            boolean isOrder = orderSaleDoc.idDocumentType().asLong() == 8589934607L;
            boolean isProforma = orderSaleDoc.idDocumentType().asLong() == 8589934603L;
            // Completed rows are skipped without a message. generateSaleDoc marks the source as
            // completed, so running the command again on the same row does nothing.
            if (orderSaleDoc.completed().asBoolean()) {
                continue;
            }

            // This call can overwrite the document's completion date with the "completion_date"
            // command parameter before checking it. The overwritten date drives the month-closed
            // check, the sale and due dates, and is stored when the order is updated after
            // generation.
            if (!hasCompletionDate(orderSaleDoc, commandObject)) {
                documentsWithNoDateNumbers.add(orderSaleDoc.getDocumentNumber().asString());
                documentsWithNoDateError = true;
                continue;
            }

            CompanySummaryStatusChecker companySummaryStatusChecker = new CompanySummaryStatusChecker(context);
            // The month is taken from the completion date, which may be the date supplied with the
            // command, not the stored one.
            if (companySummaryStatusChecker.isMonthClosed(new DestinyPrimitive(orderSaleDoc.completionDate()
                    .asMonthYear()))) {
                documentsWithMonthClosedError = true;
                documentsWithMonthClosed.add(orderSaleDoc.getDocumentNumber().asString());
                continue;
            }
            List<OrderSalePos> positions = orderSaleDoc.positions(manager);
            boolean rowHasError = false;
            // The stock and good-item checks run only when this configuration flag is on, and only
            // for the isOrder type. Other rows are never checked against stock.
            if (context.manager.getConfiguration().getParam(SysConfigUtils.LOCK_NO_STATE_SALE.longValue()).value()
                    .asBoolean()) {
                if (isOrder) {
                    for (OrderSalePos position : positions) {
                        if (!position.idGoodItem().hasValue()) {
                            positionsWithNoGoodError = rowHasError = true;
                            positionsWithNoGood.add("<b>" + orderSaleDoc.getDocumentNumber() + "</b>" + " "
                                    + position.goodName().asString());
                        }
                    }
                    // Positions are summed per storehouse place and good item before the stock
                    // lookup. For example, two lines of the same item at one place, 3 and 4 units,
                    // are compared as 7 against the stock. With 5 on stock the check fails even
                    // though each line alone would fit.
                    List<PositionToStateSearch> positionsToStateSearch = getPositionToStateSearch(positions);
                    for (PositionToStateSearch positionToStateSearch : positionsToStateSearch) {
                        LiveStorehouseStateResult state = LiveStorehouseStateHandler.getStateForOutcome(context,
                                positionToStateSearch.idGoodItem, positionToStateSearch.idStorehousePlace,
                                orderSaleDoc.getOptionId(manager), orderSaleDoc.id());
                        // The comparison is strict, so a quantity equal to the stock passes.
                        if (positionToStateSearch.quantity.asDD().biggerThan(state.sumQuantity())) {
                            documentsWithNoStateError = rowHasError = true;
                            positionsWithNoState.add("<b>" + orderSaleDoc.getDocumentNumber() + "</b>" + " "
                                    + positionToStateSearch.goodName.asString() + ", ilość: "
                                    + positionToStateSearch.quantity.asString() + ", ilość na stanie: "
                                    + state.sumQuantity().toPrimitive().asString());
                        }
                    }
                }
            }
            for (OrderSalePos position : positions) {
                // A position is accepted only if it has a net price and its row status is not 448.
                // Every failing position is listed, not just the first.
                if (position.netPrice().hasValue() && position.idRowStatus().asLong() != 448L) {
                    // position has a price and an accepted row status - ok
                } else {
                    positionsWithError = rowHasError = true;
                    positionsErrors.add("<b>" + orderSaleDoc.getDocumentNumber() + "</b>" + " "
                            + position.goodName().asString() + " <b>błędna pozycja</b>");
                }
            }

            if (rowHasError) {
                continue; // skip generation
            }
            // Only the two recognised type ids produce a sale document. Any other type passes all
            // checks and is silently not generated. The id passed here becomes the relation type
            // between the source and the generated document.
            if (isOrder) {
                saleDocs.add(generateSaleDoc(commandObject, commandRequest.context, response, orderSaleDoc, positions,
                        new DestinyPrimitive(8589935633L), orderSaleDoc.id(), commandObject
                        .asRowCommand().idSysOption));
                DestinyLoggerFactory
                        .getStatisticsLogger()
                        .debug(String.format("Przetwarzanie zamówienia do dokumentu sprzedaży. Czas %s sekund. Numer zamówienia %s. Ilość pozycji %s",
                                TimeUtils.milisToSeconds(timer.getStop()), orderSaleDoc.getDocumentNumber(), positions.size()));
            } else if (isProforma) {
                saleDocs.add(generateSaleDoc(commandObject, commandRequest.context, response, orderSaleDoc, positions,
                        new DestinyPrimitive(8589935777L), orderSaleDoc.id(), commandObject
                        .asRowCommand().idSysOption));
                DestinyLoggerFactory
                        .getStatisticsLogger()
                        .debug(String.format("Przetwarzanie proformy do dokumentu sprzedaży. Czas %s sekund. Numer zamówienia %s. Ilość pozycji %s",
                                TimeUtils.milisToSeconds(timer.getStop()), orderSaleDoc.getDocumentNumber(), positions.size()));
            }
        }
        String answer = "";
        // success is set only when at least one document was generated. The message is always
        // returned in errorMessage, with the rejection sections appended in this fixed order.
        if (saleDocs != null && saleDocs.size() > 0) {
            answer = "Wygenerowano dokumenty o następujących numerach: ";
            for (SaleDoc saleDoc : saleDocs) {
                // Reloaded so the number and values read below reflect what was stored.
                saleDoc.reload();
                answer += saleDoc.getDocumentNumber() + " ";
                generatedSaleDocs.add(saleDoc.getValues());
            }
            answer += "<br>"; // New line
            answer += "<br>"; // New line
            response.success = true;
        } else {
            answer = "Nie wygenerowanego żadnego dokumentu. ";
            answer += "<br>"; // New line
        }

        if (positionsWithError) {
            answer += POS_ERROR;
            answer += positionsErrors.toString();
        }
        if (documentsWithNoDateError) {
            answer += DATE_ERROR;
            answer += documentsWithNoDateNumbers.toString();
        }
        if (positionsWithNoGoodError) {
            answer += GOOD_ERROR;
            answer += positionsWithNoGood.toString();
        }
        if (documentsWithNoStateError) {
            answer += STATE_ERROR;
            answer += positionsWithNoState.toString();
        }
        if (documentsWithMonthClosedError) {
            answer += MONTH_CLOSED_ERROR;
            answer += documentsWithMonthClosed.toString();
        }
        response.errorMessage = new DestinyPrimitive(answer);
        response.getBusinessData().setParam("_documents", generatedSaleDocs);
        return response;
    }

    /**
     * Has a side effect: a "completion_date" command parameter always replaces the document's own
     * date, even when that date is set.
     */
    private Boolean hasCompletionDate(OrderSaleDoc orderSaleDoc, AbstractCommandObject commandObject) {
        if (commandObject.commandData.hasParameter("completion_date")) {
            orderSaleDoc.setCompletionDate(commandObject.commandData.getPrimitive("completion_date"));
        }
        return orderSaleDoc.completionDate().hasValue();
    }

    private SaleDoc generateSaleDoc(AbstractCommandObject commandObject, DestinyUserContext context, HandlerResponse response,
            OrderSaleDoc orderSaleDoc, List<OrderSalePos> positions, DestinyPrimitive idRelationType, DestinyPrimitive idDoc,
            DestinyPrimitive idSysOption) throws DestinyGlobalException {
        DestinyManager manager = context.manager;
        DestinyExecutor executor = context.getDataProvider().getExecutor();
        // An existing relation of this type from the source document means a sale document was
        // already generated. That document is loaded and updated instead of inserting a second
        // one.
        List<PosRelation> relationsToDoc = PosRelation.getRelationsToDoc2(orderSaleDoc.id(), orderSaleDoc.getOptionId(manager),
                idRelationType, executor);
        SaleDoc saleDoc = new SaleDoc(null, executor);
        if (relationsToDoc.size() > 0) {
            // document already exists
            saleDoc.get(relationsToDoc.get(0).idDoc1());
        }
        prepareSaleDoc(commandObject, orderSaleDoc, context, saleDoc);
        // Set before insert or update so it applies to this save of the header.
        saleDoc.getBusinessParams().setParam("no_pos_update_business", new DestinyPrimitive(true));
        if (!saleDoc.exists()) {
            saleDoc.insert(context);
        } else {
            saleDoc.update(context);
        }
        PosRelation.addDocRelation(saleDoc.id(), // Doc1
                orderSaleDoc.id(), // Doc2
                saleDoc.getOptionId(manager), // idSysOption1
                orderSaleDoc.getOptionId(manager), // idSysOption2
                idRelationType, // idRelationType
                new DestinyPrimitive(0), // relationKind
                context);
        for (OrderSalePos position : positions) {
            // Each source position is matched to its earlier generated position through its
            // relation, so a rerun updates that position instead of adding a duplicate.
            List<PosRelation> relationToSourcePos = PosRelation.getRelationsToPos2(orderSaleDoc.id(), position.id(),
                    orderSaleDoc.getOptionId(manager), position.getOptionId(manager), idRelationType, executor);
            SalePos salePos = new SalePos(null, executor);
            if (relationToSourcePos.size() > 0) {
                // position already exists
                salePos.get(relationToSourcePos.get(0).idPos1());
            }
            prepareSalePos(context, orderSaleDoc, saleDoc, position, salePos);
            if (!salePos.exists()) {
                salePos.insert(context);
            } else {
                salePos.update(context);
            }
            PosRelation.addPosRelation(saleDoc.id(), // Doc1
                    orderSaleDoc.id(), // Doc2
                    salePos.id(), // Pos1
                    position.id(), // Pos2
                    saleDoc.getOptionId(manager), // idSysOption1
                    orderSaleDoc.getOptionId(manager), // idSysOption2
                    salePos.getOptionId(manager),
                    position.getOptionId(manager),
                    idRelationType, // idRelationType
                    salePos.quantity(), // quantity
                    context);
        }
        // Totals must be recomputed from the positions before totalValue is read for the advance
        // below.
        saleDoc.countPositionSum(context);
        // This is the type id prepareSaleDoc assigns for a prepayment document. An advance already
        // set from "prepayment_value" is kept; otherwise the advance defaults to the full total.
        if (saleDoc.idDocumentType().asLong() == 8589934608L && !saleDoc.advance().hasValue()) {
            saleDoc.setAdvance(saleDoc.totalValue()); // Advance payment
        }
        saleDoc.save(context);

        // Marked completed only after the sale document and all its positions are saved. If an
        // earlier step throws, the source stays open.
        orderSaleDoc.setCompleted(new DestinyPrimitive(true));
        orderSaleDoc.update(context);
        // Asks the viewer to refresh the source row so its completed state shows.
        response.getViewerActions().addRefreshRow(orderSaleDoc.getOptionId(manager), orderSaleDoc.id());
        return saleDoc;

    }

    //ZAM
    private void prepareSalePos(DestinyUserContext context, OrderSaleDoc orderSaleDoc, SaleDoc saleDoc, OrderSalePos position,
            SalePos salePos) throws DestinyGlobalException {
        salePos.setidSaleDoc(saleDoc.id());

        salePos.setIdMeasureUnit(position.idMeasureUnit());
        salePos.setIdStorehousePlace(position.idStorehousePlace());
        salePos.setQuantity(position.quantity());
        salePos.setNetPrice(position.netPrice());
        salePos.setTotPrice(position.totPrice());
        salePos.setidVatRate(position.idVatRate());
        salePos.setnettoValue(position.netValue());
        salePos.setvatValue(position.vatValue());
        salePos.setGoodName(position.goodName());
        salePos.settotalValue(position.totValue());
        salePos.setDiscount(position.discount());
        salePos.setAdditionalDiscount(position.additionalDiscount());
        salePos.setPriceAfterDiscount(position.priceAfterDiscount());
        salePos.setVatRatePercent(position.vatRatePercent());
        salePos.setIdGoodItem(position.idGoodItem());

        salePos.setIdGood(position.idGood());

        salePos.setIdOrganization(orderSaleDoc.idOrganization());

        PositionCountEdit positionCountEdit = new PositionCountEdit();
        // Built after every field above is set, since the edit logic reads the sale position's
        // values. Only est_purchase_value is taken back from it.
        EditControl editControl = new EditControl(salePos.getValues(), salePos.getOptionDef(context.manager), "quantity",
                context.manager, context.getDataProvider().getExecutor());
        positionCountEdit.editChange(editControl, context, saleDoc);
        salePos.setEstPurchaseValue(editControl.getFinalValue("est_purchase_value").toPrimitive());

    }

    //ZAM
    private void prepareSaleDoc(AbstractCommandObject commandObject, OrderSaleDoc orderSaleDoc, DestinyUserContext context,
            SaleDoc saleDoc) throws DestinyGlobalException {
        DestinyManager manager = context.manager;
        DestinyExecutor executor = context.getDataProvider().getExecutor();
        // The sub document type is preferred. The main document type is used only when no sub type
        // exists.
        DocumentType documentType = orderSaleDoc.documentTypeSub(manager);

        boolean retailCustomer = orderSaleDoc.customer().id().asLong() == Customer.DETALISTA.asLong()
                || orderSaleDoc.customer().isRetal();

        Boolean prepaymentDoc = commandObject.commandData.getPrimitive("prepayment_doc").asBoolean();
        if (!documentType.exists()) {
            documentType = orderSaleDoc.documentType(manager);
        }
        DocumentType documentTypeRelated = new DocumentType(null, executor);
        // A retail customer gets the retail sale type when one is configured; otherwise the
        // ordinary sale type is used. With neither configured, a fixed fallback type is chosen per
        // customer kind.
        if (retailCustomer && documentType.idDocumentTypeSaleDocRetail().hasValue()) {
            documentTypeRelated.get(documentType.idDocumentTypeSaleDocRetail());
        } else if (documentType.idDocumentTypeSaleDoc().hasValue()) {
            documentTypeRelated.get(documentType.idDocumentTypeSaleDoc());
        }
        if (!documentTypeRelated.exists() && !retailCustomer) {
            documentTypeRelated.get(DocumentType.FAS.longValue());
        } else if (!documentTypeRelated.exists() && retailCustomer) {
            documentTypeRelated.get(8589934606L);
        }

        // A prepayment request overrides the resolved type completely and sets both the type and
        // the sub type to the same id.
        if (prepaymentDoc) {
            saleDoc.setidDocumentTypeSub(new DestinyPrimitive(8589934608L));
            saleDoc.setidDocumentType(new DestinyPrimitive(8589934608L));
            if (commandObject.commandData.hasParameter("prepayment_value")) {
                // The given value is rounded to two decimals. Without "prepayment_value" the
                // advance is filled from the document total in generateSaleDoc.
                saleDoc.setAdvance(commandObject.commandData.getPrimitive("prepayment_value").asDD().scale2().toPrimitive());
            }
        } else {
            if (documentTypeRelated.exists()) {
                saleDoc.setidDocumentTypeSub(documentTypeRelated.id());
                saleDoc.setidDocumentType(documentTypeRelated.idDocumentTypeKind());
            }
        }
        // The customer's stored data is loaded first. Name, address, TIN, post office and post
        // code from the source document replace it only where they are filled.
        saleDoc.SetCustomerFullData(orderSaleDoc.idCustomer());
        if (orderSaleDoc.custName().hasValue()) {
            saleDoc.setcustomerName(orderSaleDoc.custName());
        }
        if (orderSaleDoc.custAddress().hasValue()) {
            saleDoc.setCustAddress(orderSaleDoc.custAddress());
        }
        if (orderSaleDoc.custTin().hasValue()) {
            saleDoc.setcustomerTin(orderSaleDoc.custTin());
        }
        if (orderSaleDoc.custPostOffice().hasValue()) {
            saleDoc.setCustPostOffice(orderSaleDoc.custPostOffice());
        }
        if (orderSaleDoc.custPostCode().hasValue()) {
            saleDoc.setCustPostCode(orderSaleDoc.custPostCode());
        }
        if (commandObject.commandData.hasParameter("sale_date")) {
            saleDoc.setsaleDate(commandObject.commandData.getPrimitive("sale_date"));
        } else {
            saleDoc.setsaleDate(orderSaleDoc.completionDate());
        }
        // The document date is always the completion date, even when "sale_date" was given.
        saleDoc.setdocumentDate(orderSaleDoc.completionDate());
        saleDoc.setTermDays(orderSaleDoc.termDays());
        saleDoc.setDueDate(new DestinyPrimitive(saleDoc.getDocumentDate().asDateTime()
                .plusDays(orderSaleDoc.termDays().asInt())));
        saleDoc.setidCustomer(orderSaleDoc.idCustomer());
        saleDoc.setIdLogisticPlace(orderSaleDoc.idLogisticPlaceUnloading());
        // The due date is the completion date plus the term days. For example, a completion date
        // on the 10th with 14 term days gives a due date on the 24th.
        saleDoc.setDueDate(new DestinyPrimitive(orderSaleDoc.completionDate().asDateTime()
                .plusDays(orderSaleDoc.termDays().asInt())));
        saleDoc.setIdBankAccount(orderSaleDoc.idBankAccount());
        if (commandObject.commandData.hasParameter("id_payment_way")) {
            saleDoc.setIdPaymentWay(commandObject.commandData.getPrimitive("id_payment_way"));
        } else {
            saleDoc.setIdPaymentWay(orderSaleDoc.idPaymentWay());
        }
        saleDoc.setIdCurrency(orderSaleDoc.idCurrency());
        saleDoc.setIdActivity(orderSaleDoc.idActivity());
        saleDoc.setIdBusinessPlace(orderSaleDoc.idBusinessPlace());
        saleDoc.setidOrganization(orderSaleDoc.idOrganization());

        saleDoc.setGrossDoc(orderSaleDoc.grossDoc());
        if (commandObject.commandData.hasParameter("note")) {
            saleDoc.setNote(commandObject.commandData.getPrimitive("note"));
        } else {
            // Without a "note" parameter the note refers back to the source document number.
            saleDoc.setNote(new DestinyPrimitive("ZAM NR: " + orderSaleDoc.getDocumentNumber().asString()));
        }
        if (commandObject.commandData.hasParameter("printed_note")) {
            saleDoc.setPrintedNote(commandObject.commandData.getPrimitive("printed_note"));
        } else {
            saleDoc.setPrintedNote(orderSaleDoc.printedNote());
        }
        // exchange rate is written only for a currency other than the base one
        if (saleDoc.idCurrency().asLong() != 8589934593L) {
            saleDoc.writeExchRate(context);
        }

    }

    /**
     * Quantity accumulated for one storehouse place and good item. The good name comes from the
     * first matching position and is used only in messages.
     */
    private class PositionToStateSearch {

        DestinyPrimitive idGoodItem;
        DestinyPrimitive idStorehousePlace;
        DestinyPrimitive quantity;
        DestinyPrimitive goodName;

        public PositionToStateSearch(DestinyPrimitive idGoodItem, DestinyPrimitive idStorehousePlace, DestinyPrimitive quantity,
                DestinyPrimitive goodName) {
            this.idGoodItem = idGoodItem;
            this.idStorehousePlace = idStorehousePlace;
            this.quantity = quantity;
            this.goodName = goodName;
        }
    }

    /**
     * Groups positions by storehouse place and good item and sums their quantities. The result
     * order follows the HashMap and is not the position order.
     */
    private List<PositionToStateSearch> getPositionToStateSearch(List<OrderSalePos> orderSalePosList) {
        Map<String, PositionToStateSearch> positionsByKey = new HashMap<String, PositionToStateSearch>();
        for (OrderSalePos orderSalePos : orderSalePosList) {
            String key = orderSalePos.idStorehousePlace().asString() + ";" + orderSalePos.idGoodItem().asString();
            if (!positionsByKey.containsKey(key)) {
                positionsByKey.put(key, new PositionToStateSearch(orderSalePos.idGoodItem(), orderSalePos.idStorehousePlace(),
                        orderSalePos.quantity(), orderSalePos.goodName()));
            } else {
                PositionToStateSearch positionToStateSearch = positionsByKey.get(key);
                positionToStateSearch.quantity = positionToStateSearch.quantity.asDD().add(orderSalePos.quantity().asDD())
                        .toPrimitive();
                positionsByKey.put(key, positionToStateSearch);
            }
        }
        return new ArrayList<PositionToStateSearch>(positionsByKey.values());
    }
}
