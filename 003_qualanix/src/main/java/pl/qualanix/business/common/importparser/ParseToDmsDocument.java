/*
 * Turns an imported document and its rows into a DMS document with positions, filling gaps with
 * defaults or with values derived from related records. parse fills the header first, resolving
 * fallbacks in order (business place before organization), then calls parsePositions, which reads
 * the header's business place and organization for each row. Per row, prices and values missing
 * from the import are computed from the VAT rate, upward from net for a net document and downward
 * from gross for a gross one. Records are loaded through the executor taken from the user context.
 */
package pl.qualanix.business.common.importparser;

import org.joda.time.DateTime;

import pl.qualanix.business.common.dms.DMSDocumentStatus;
import pl.qualanix.business.common.dms.options.DmsDocument;
import pl.qualanix.business.common.dms.options.DmsPos;
import pl.qualanix.business.common.options.VatRate;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class ParseToDmsDocument {

	/**
	 * The returned document is built in memory; this method only creates, fills and returns it.
	 */
	public static DmsDocument parse(DestinyUserContext context, final ImportDoc importDoc)
			throws DestinyGlobalException {
		DestinyExecutor executor = context.getDataProvider().getExecutor();
		DmsDocument dmsDocument = new DmsDocument(null, executor);
		dmsDocument.setIdDmsDocumentType(importDoc.idDmsDocumentType());
		// An import without a document type gets a fixed default type id; currency, business place
		// and organization use the same fallback pattern further down.
		if (!dmsDocument.idDmsDocumentType().hasValue())
			dmsDocument.setIdDmsDocumentType(new DestinyPrimitive(8589934593L));
		dmsDocument.setIdDmsStatus(new DestinyPrimitive(DMSDocumentStatus.REGISTERED));
		dmsDocument.setDocNumber(importDoc.docNo());
		dmsDocument.setDocDate(importDoc.docDate());
		// A missing document date becomes today, while inflow date is always today and
		// registration date is the current date and time.
		if (!dmsDocument.docDate().hasValue())
			dmsDocument.setDocDate(new DestinyPrimitive(DateTimeUtils2.today()));
		dmsDocument.setDateReg(new DestinyPrimitive(new DateTime()));
		dmsDocument.setInflowDate(new DestinyPrimitive(DateTimeUtils2.today()));
		dmsDocument.setSaleDate(importDoc.saleDate());
		dmsDocument.setIdCustomer(importDoc.idCustomer());
		dmsDocument.setIdCurrency(importDoc.idCurrency());
		if (!dmsDocument.idCurrency().hasValue())
			dmsDocument.setIdCurrency(new DestinyPrimitive(8589934593L));
		dmsDocument.setDueDate(importDoc.dueDate());
		dmsDocument.setIdWorkflowType(importDoc.idWorkflowType());
		dmsDocument.setTotValue(importDoc.totValue());
		dmsDocument.setIdExtBankAccount(importDoc.idBankAccount());
		dmsDocument.setDescription(importDoc.note());
		dmsDocument.setIdPaymentWay(importDoc.idPaymentWay());
		// The customer's default payment way is used only when the import gives none and a
		// customer id is present, since customer() needs that id to load the record.
		if (!dmsDocument.idPaymentWay().hasValue() && dmsDocument.idCustomer().hasValue())
			dmsDocument.setIdPaymentWay(dmsDocument.customer().idPaymentWay());
		dmsDocument.setIdBusinessPlace(importDoc.idBusinessPlace());
		if (!dmsDocument.idBusinessPlace().hasValue())
			dmsDocument.setIdBusinessPlace(new DestinyPrimitive(8589934593L));
		dmsDocument.setIdOrganization(importDoc.idOrganization());
		// Organization comes from the import, then from the business place set above, and only
		// then from the fixed default.
		if (!dmsDocument.idOrganization().hasValue() && dmsDocument.idBusinessPlace().hasValue())
			dmsDocument.setIdOrganization(dmsDocument.businessPlace().idOrganization());
		if (!dmsDocument.idOrganization().hasValue())
			dmsDocument.setIdOrganization(new DestinyPrimitive(8589934593L));
		// The current user's id is written straight into the value map under id_sys_user.
		dmsDocument.getValues().setParam("id_sys_user", context.user.getSysUser().id());
		dmsDocument.setIdSysFileResource(importDoc.idSysFileResource());

		// Must run after the header is complete, because each position copies the organization and
		// may fall back to the business place's default storehouse.
		parsePositions(context, importDoc, executor, dmsDocument);

		return dmsDocument;
	}

	/**
	 * Parsowanie pozycji z importu
	 * 
	 * @param context
	 * @param importDoc
	 * @param executor
	 * @param dmsDocument
	 * @throws DestinyGlobalException
	 */
	public static void parsePositions(DestinyUserContext context, final ImportDoc importDoc, DestinyExecutor executor,
			DmsDocument dmsDocument) throws DestinyGlobalException {

		// An absent gross flag means the rows are treated as net.
		boolean grossDoc = false;
		if (importDoc.grossDoc().hasValue())
			grossDoc = importDoc.grossDoc().asBoolean();

		for (final ImportPos pos : importDoc.positions) {
			DmsPos position = new DmsPos(null, executor);
			// A false or absent flag leaves use_always unset on the position rather than writing
			// false.
			if (pos.useAlways().asBoolean())
				position.setUseAlways(new DestinyPrimitive(true));
			position.setIdGoodItem(pos.idGoodItem());

			position.setGoodName(pos.goodName());
			position.setQuantity(pos.quantity());
			position.setNetPrice(pos.netPrice());
			position.setTotPrice(pos.totPrice());
			position.setTotValue(pos.totalValue());
			position.setIdVatRate(pos.idVatRate());
			position.setVatRateValue(pos.vatRatePercent());
			position.setIdRowStatus(pos.idRowStatus());

			// When the import gives only a rate id, the rate value is loaded from the VatRate
			// record so the price math below has a percentage to use.
			if (!position.vatRateValue().hasValue() && position.idVatRate().hasValue()) {
				VatRate vatRate = new VatRate(null, executor);
				vatRate.get(position.idVatRate());
				position.setVatRateValue(vatRate.value());
			}

			position.setVatValue(pos.vatValue());
			position.setIdStorehousePlace(pos.idStorehousePlace());
			// A missing storehouse place falls back to the default storehouse of the document's
			// business place.
			if (!position.idStorehousePlace().hasValue() && dmsDocument.idBusinessPlace().hasValue())
				position.setIdStorehousePlace(dmsDocument.businessPlace().idStorehouseDefault());
			// jak jest netto zrób brutto
			if (!grossDoc && position.netPrice().hasValue() && position.idVatRate().hasValue()) {
				if (!position.totPrice().hasValue()) {
					// A zero or missing rate makes the gross price equal to the net one; otherwise
					// e.g. net 10.00 at rate 0.23 gives 10.00 × 1.23 = 12.30.
					if (position.vatRateValue().hasValue() && !position.vatRateValue().asDD().isEqualZero()) {
						position.setTotPrice(new DestinyPrimitive(position.netPrice().asDD()
								.multiply(DestinyDecimal.ONE.add(position.vatRateValue().asDD()), 2)));
					} else {
						position.setTotPrice(position.netPrice());
					}
				}
				// With zero quantity no line values are derived; only the unit prices are
				// completed. Example: net price 10.00, quantity 3, rate 0.23 gives net value
				// 30.00, VAT 6.90, total 36.90, each computed only if absent or zero.
				if (!position.quantity().asDD().isEqualZero()) {
					if (!position.netValue().hasValue() || position.netValue().asDD().isEqualZero()) {
						position.setNetValue(new DestinyPrimitive(position.netPrice().asDD()
								.multiply(position.quantity().asDD(), 2)));
					}
					if (!position.vatValue().hasValue() || position.vatValue().asDD().isEqualZero()) {
						position.setVatValue(new DestinyPrimitive(position.netValue().asDD()
								.multiply(position.vatRateValue().asDD(), 2)));
					}
					if (!position.totValue().hasValue() || position.totValue().asDD().isEqualZero()) {
						position.setTotValue(new DestinyPrimitive(position.netValue().asDD().add(position.vatValue().asDD())));
					}
				}
			}
			// jak jest brutto zrób netto
			else if (grossDoc && position.totPrice().hasValue() && position.idVatRate().hasValue()) {
				if (!position.netPrice().hasValue()) {
					// Gross price 12.30 at rate 0.23 gives 12.30 ÷ 1.23 = 10.00; a zero or missing
					// rate copies the gross price.
					if (position.vatRateValue().hasValue() && !position.vatRateValue().asDD().isEqualZero()) {
						position.setNetPrice(new DestinyPrimitive(position.totPrice().asDD()
								.divide(DestinyDecimal.ONE.add(position.vatRateValue().asDD()), 2)));
					} else {
						position.setNetPrice(position.totPrice());
					}
				}
				// Derived top-down from the gross side: gross price 12.30 × quantity 3 = total
				// 36.90, net 36.90 ÷ 1.23 = 30.00, VAT is the difference 6.90.
				if (!position.quantity().asDD().isEqualZero()) {
					if (!position.totValue().hasValue() || position.totValue().asDD().isEqualZero()) {
						position.setTotValue(new DestinyPrimitive(position.totPrice().asDD()
								.multiply(position.quantity().asDD(), 2)));
					}
					if (!position.netValue().hasValue() || position.netValue().asDD().isEqualZero()) {
						position.setNetValue(new DestinyPrimitive(position.totValue().asDD()
								.divide(DestinyDecimal.ONE.add(position.vatRateValue().asDD()), 2)));
					}
					if (!position.vatValue().hasValue() || position.vatValue().asDD().isEqualZero()) {
						position.setVatValue(new DestinyPrimitive(position.totValue().asDD().subtract(position.netValue().asDD())));
					}
				}
			}
			position.setGoodName(pos.goodName());
			position.setGoodItemCode(pos.goodItemCode());
			position.setGoodItemEan(pos.goodItemEan());
			position.setMeasureUnitName(pos.measureUnitName());
			// Every position takes the organization already resolved on the header.
			position.setIdOrganization(dmsDocument.idOrganization());
			position.setIdEconomicsEventDef(pos.idEconomicsEventDef());
			dmsDocument.addPosition(position);
		}

	}

}
