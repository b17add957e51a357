/*
 * Builds one collective adjustment sale document covering several sale documents selected in the
 * sale_doc edit form. Each selected row is first resolved to its latest not-adjusted version, and
 * the latest-dated of these serves as the template for the header, which is inserted at once. Each
 * source document's positions are then copied onto the new header, with the net price optionally
 * lowered by a per-unit discount. Totals are recomputed from the saved positions and written back
 * to the header together with the source list and the earliest sale date. The order matters: the
 * header must exist before positions can point to its id, and the sums can only be taken after
 * every position is saved.
 */
package pl.qualanix.business.common.documents;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.joda.time.DateTime;

import pl.qualanix.business.common.options.SaleDoc;
import pl.qualanix.business.common.options.SalePos;
import pl.qualanix.business.common.options.VatRate;
import pl.qualanix.business.ruby.functions.DocumentCountEdit;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.option.handlers.WorkContext;
import pl.qualanix.lib.option.handlers.WorkContextOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class CommandAddCollectiveSaleAdjust  extends AbstractCommandHandler
{
    @Override
    protected HandlerResponse execute (HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException
    {
        DestinyUserContext context = commandRequest.context;
        WorkContext workContext = commandRequest.getWorkContext();

        // May be empty; addPosPosSaleDoc then copies each position's values without recomputing
        // prices.
        DestinyPrimitive discount = workContext.getCommandEditParam().getEditedData().getPrimitive("discount");

        final WorkContextOption editFormOption = workContext.getEditFormOption("sale_doc");
        // Without a sale_doc edit form the handler returns null instead of a response.
        if (editFormOption == null) return null;

        DestinyArray selectedRows = editFormOption.selectedRow();
        // An empty selection yields a failed response carrying a user-facing message, and nothing
        // is written.
        if (selectedRows.size() == 0)
        {
            HandlerResponse response = new HandlerResponse();

            response.setError("Nie można wygenerować korekty gdyż nie wybrano żadnych dokumentów.");
            response.success = false;
            return response;
        }

        List<SaleDoc> correctedSaleDocs = getSaleDocs(selectedRows, context);

        // Both extremes use sale_date; with source dates 3rd, 10th and 7th, the 3rd's document
        // becomes minDateDoc (used for sale_from) and the 10th's becomes maxDateDoc (template for
        // the header).
        SaleDoc minDateDoc = getMinDateDoc(correctedSaleDocs, "sale_date");
        SaleDoc maxDateDoc = getMaxDateDoc(correctedSaleDocs, "sale_date");

        SaleDoc saleDoc = makeSaleDocAdjust(context, maxDateDoc);

        for (SaleDoc correctedSaleDoc : correctedSaleDocs)
            addPosPosSaleDoc(context, correctedSaleDoc, saleDoc.id(), discount);

        HandlerResponse response = new HandlerResponse();

        DocumentCountEdit documentCountEdit = new DocumentCountEdit();

        // Sums the positions saved in the loop above, so it must run after all of them are stored.
        DocumentCountEdit.DocumentCountEditResult countEditResult = documentCountEdit.countPositionSum(saleDoc.id(), new DestinyPrimitive("sale_doc"), null, false, false, context, saleDoc.isCorrectionDocument());

        saleDoc.setAdjustType(new DestinyPrimitive(Long.valueOf(8589935461L)));
        saleDoc.setNetValue(countEditResult.netValue);
        saleDoc.setSaleFrom(minDateDoc.saleDate());

        // Records which documents this adjustment covers, as built by getAdjustInfoString.
        saleDoc.setAdjustDoc(new DestinyPrimitive(getAdjustInfoString(correctedSaleDocs)));

        saleDoc.setVatValue(countEditResult.vatValue);
        saleDoc.setIdSysUser(context.user.getSysUser().id());

        saleDoc.settotalValue(countEditResult.totValue);
        saleDoc.setVatRegister(countEditResult.vatRegister);

        saleDoc.rowInfo().setAdjust(true);

        saleDoc.save(context);

        // option id of the sale document list
        response.getViewerActions().addRefreshRow(new DestinyPrimitive(Long.valueOf(SaleDoc.ID_OPTION)), saleDoc.id());
        // Opens the new document in the edit form of the current option, after the sale document
        // list row is refreshed.
        response.getViewerActions().addEditAction(new DestinyPrimitive(Long.valueOf(SaleDoc.ID_OPTION)), saleDoc.id(), commandRequest.getWorkContext().getActOption().idSysEditForm());

        return response;
    }

    /**
     * A subtype, when the document has one, takes precedence over the document type in choosing
     * which adjust type the new document gets.
     */
    private DestinyPrimitive getAdjustTypeForDocument(DestinyManager manager, SaleDoc doc) throws DestinyGlobalException
    {
        if (doc.idDocumentTypeSub().hasValue())
        {
            return doc.documentTypeSub(manager).getAdjustTypeForDocument();
        }
        else
        {
            return doc.documentType(manager).getAdjustTypeForDocument();
        }
    }

    /**
     * Each position from salePositionsForCorrection is copied into a new position on newSaleDoc,
     * whose before row is a clone of the source values, and the two positions are then linked by a
     * relation.
     */
    private void addPosPosSaleDoc(DestinyUserContext context, SaleDoc correctedSaleDoc, DestinyPrimitive newSaleDoc, DestinyPrimitive discount) throws DestinyGlobalException
    {
        List <SalePos> posList =  correctedSaleDoc.salePositionsForCorrection(context.manager);
        for (SalePos existingPosition : posList)
        {
            // The default rate, replaced below when only the rate id is stored on the position.
            DestinyPrimitive vatRatePercent = existingPosition.vatRatePercent();

            SalePos salePos = new SalePos(null, context.getDataProvider().getExecutor());

            salePos.setidSaleDoc(newSaleDoc);

            DestinyMap rowBefore = existingPosition.getValues().cloneWithEx().asMapObject();

             // When only the rate id is present, the rate is loaded so that both the before row
             // and the discount arithmetic get a percent; if the lookup gives no value, the
             // position's own vatRatePercent is kept.
             if (rowBefore.hasParameter("id_vat_rate") && !rowBefore.hasParameter("vat_rate"))
            {
                VatRate vatRate = new VatRate(null, context.getDataProvider().getExecutor());
                vatRate.get(rowBefore.getPrimitive("id_vat_rate"));

                if (vatRate.value().hasValue())
                {
                    rowBefore.setParam("vat_rate", vatRate.value());
                    vatRatePercent = vatRate.value();
                }
            }

            // The before row takes the source position's final quantity, amounts and prices in
            // place of the cloned raw fields.
            rowBefore.setParam("quantity", existingPosition.getFinalValue("quantity").toPrimitive());
            rowBefore.setParam("net_value", existingPosition.getFinalValue("net_value").toPrimitive());
            rowBefore.setParam("vat_value", existingPosition.getFinalValue("vat_value").toPrimitive());
            rowBefore.setParam("tot_value", existingPosition.getFinalValue("tot_value").toPrimitive());

            rowBefore.setParam("net_price", existingPosition.getFinalValue("net_price").toPrimitive());
            rowBefore.setParam("tot_price", existingPosition.getFinalValue("tot_price").toPrimitive());

            salePos.setRowBefore(rowBefore, context.manager);
            salePos.rowInfo().setAdjust(true);

            // The discount is subtracted per unit from the net price, and the rate is used as a
            // fraction; e.g. net price 10.00, discount 2.00, rate 0.23, quantity 4 gives net price
            // 8.00, tot price 9.84, net value 32.00, VAT 7.36, tot value 39.36.
            if (discount.hasValue())
            {
                DestinyDecimal netPrice = existingPosition.getFinalValue("net_price").subtract(discount.asDD());

                salePos.setFinalValue("net_price", netPrice);

                salePos.setFinalValue("tot_price", netPrice.add(netPrice.multiply(vatRatePercent.asDD(), 2)));

                DestinyDecimal netValue = netPrice.multiply(existingPosition.getFinalValue("quantity"), 2);

                salePos.setFinalValue("net_value", netValue);
                DestinyDecimal vatValue = netValue.multiply(vatRatePercent.asDD(), 2);
                salePos.setFinalValue("vat_value", vatValue);
                salePos.setFinalValue("tot_value", netValue.add( vatValue));

                DestinyObject before = salePos.getValues().getParam("_before");
                salePos.getValues().deleteParam("_before");
                salePos.getValues().setParam("_before", before);
            }

            salePos.save(context);

            // relation constant between sale positions
            existingPosition.addRelationToSalePos(salePos, new DestinyPrimitive(Long.valueOf(8589935472L)), context);
        }
    }

    /**
     * Copies customer, terms, currency, place, organization, delivery and payment way from the
     * template; the document date is today and the sale date is the template's.
     */
    private SaleDoc makeSaleDocAdjust(DestinyUserContext context, SaleDoc maxDateDoc) throws DestinyGlobalException
    {
        SaleDoc saleDoc = new SaleDoc(null, context.getDataProvider().getExecutor());

        saleDoc.setidCustomer(maxDateDoc.idCustomer());
        saleDoc.setIdCustomerRoleType(maxDateDoc.idCustomerRoleType());
        saleDoc.setidDocumentTypeSub(getAdjustTypeForDocument(context.manager, maxDateDoc));
        saleDoc.SetCustomerFullData(maxDateDoc.idCustomer());

        saleDoc.setdocumentDate(new DestinyPrimitive(DateTimeUtils2.today()));
        saleDoc.setsaleDate(maxDateDoc.saleDate());

        saleDoc.setIdTermCount(maxDateDoc.idTermCount());
        saleDoc.setTermDays(maxDateDoc.termDays());
        saleDoc.setIdCurrency(maxDateDoc.idCurrency());
        saleDoc.setIdLogisticPlace(maxDateDoc.idLogisticPlace());

        saleDoc.setidOrganization(maxDateDoc.idOrganization());

        saleDoc.setIdDocumentDeliveryWay(maxDateDoc.idDocumentDeliveryWay());
        saleDoc.setIdPaymentWay(maxDateDoc.idPaymentWay());

        // Reads termDays and the values set above, so it must follow them.
        saleDoc.setDueDate(DocumentCountEdit.getDueDate(saleDoc.termDays(), saleDoc.getValues()));

        saleDoc.rowInfo().setAdjust(true);

        // Insert rather than save, so that id() is available for the positions added next.
        saleDoc.insert(context);

        return saleDoc;
    }

    /**
     * Loads all selected ids with one IN query and maps each to its latest not-adjusted document;
     * the id set keeps the first occurrence, so if a document and its adjustment are both selected
     * and resolve to the same latest document, it appears once.
     */
    List<SaleDoc> getSaleDocs(DestinyArray selectedRows, DestinyUserContext context) throws DestinyGlobalException
    {
        SaleDoc saleDoc = new SaleDoc(null, context.getDataProvider().getExecutor());

        StatementWhereBuilder statementWhereBuilder = new StatementWhereBuilder();

        DestinyArray idsArray = new DestinyArray();

        for (Object selectedRow : selectedRows)
        {
            idsArray.add(((DestinyMap) selectedRow).getPrimitive("id"));
        }

        statementWhereBuilder.isIn("id", idsArray);

        List<SaleDoc> list = saleDoc.get(statementWhereBuilder);

        List<SaleDoc> returnList = new ArrayList<SaleDoc>();
        Set<String> addedIds = new HashSet<String>();

        for (SaleDoc doc : list)
        {
            SaleDoc latestDoc = (SaleDoc) doc.getLatestNotAdjustedDoc(Long.valueOf(8589935472L));
            if (addedIds.add(latestDoc.getValues().getPrimitiveAsString("id")))
                returnList.add(latestDoc);
        }

        return returnList;
    }

    /**
     * The first document sets the starting value, and the strict isBefore keeps the earlier-listed
     * document on ties; an empty list returns null.
     */
    private SaleDoc getMinDateDoc(List<SaleDoc> saleDocs, String fieldname) throws DestinyGlobalException
    {
        DateTime date = null;
        SaleDoc doc = null;

        for (SaleDoc saleDoc : saleDocs)
        {
            DateTime dateTimeP = saleDoc.getValues().getPrimitive(fieldname).asDateTime();
            if (date == null) {date = dateTimeP; doc = saleDoc; continue;}
            if (dateTimeP.isBefore(date)) {date = dateTimeP; doc = saleDoc;}
        }
        return doc;
    }

    /**
     * Mirrors getMinDateDoc with isAfter, again keeping the first on ties.
     */
    private SaleDoc getMaxDateDoc(List<SaleDoc> saleDocs, String fieldname) throws DestinyGlobalException
    {
        DateTime date = null;
        SaleDoc doc = null;

        for (SaleDoc saleDoc : saleDocs)
        {
            DateTime dateTimeP = saleDoc.getValues().getPrimitive(fieldname).asDateTime();
            if (date == null) {date = dateTimeP; doc = saleDoc; continue;}
            if (dateTimeP.isAfter(date)) {date = dateTimeP; doc = saleDoc;}
        }

        return doc;
    }

    /**
     * Produces entries of the form "number z dn. doc_date" joined by commas, e.g. "A z dn. D1,B z
     * dn. D2"; the substring drops the trailing comma.
     */
    private String getAdjustInfoString(List<SaleDoc> docs)
    {
        StringBuilder sb = new StringBuilder();

        for (SaleDoc doc : docs)
        {
            sb.append(doc.getValues().getArrayParam("doc_no").getMap(0).getPrimitiveAsString("formated_no"));
            sb.append(" z dn. ");
            sb.append(doc.getValues().getPrimitiveAsString("doc_date"));
            sb.append(",");
        }

        String finalString = sb.toString();

        return finalString.substring( 0, finalString.length() - 1 );
    }
}
