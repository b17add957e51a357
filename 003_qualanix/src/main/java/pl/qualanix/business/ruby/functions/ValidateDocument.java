/*
 * Validates a sale document while it is edited. It loads the customer named by id_customer, then
 * runs four checks in a fixed order: the customer debt limit, advance values, a negative total,
 * and a block on sales to the customer. Each check reports its outcome as an error, warning or
 * info on an edit field, and run returns null. The debt-limit check and the blocked-sale check act
 * only for the "sale_doc" option and an existing customer. The static getCustomerLimit returns its
 * figures in a ComplexResult, and checkCustomerLimit reads them back under the keys "limit" and
 * "settlements_value".
 */
package pl.qualanix.business.ruby.functions;

import java.util.List;

import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.CustomerLimitValue;
import pl.qualanix.business.common.options.DocumentType;
import pl.qualanix.business.common.options.SaleDoc;
import pl.qualanix.business.common.options.SalePos;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.ComplexResult;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

public class ValidateDocument implements RubyFunction {
	@Override
	public Object run(Object... arguments) throws DestinyGlobalException {
		// arguments[0] must be the EditControl and arguments[1] the DestinyUserContext, or the
		// casts throw ClassCastException.
		editChange((EditControl) arguments[0], (DestinyUserContext) arguments[1]);
		return null;
	}

	private void editChange(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
		// The customer starts with null data and is loaded from the id_customer value. The later
		// checks call customer.exists() before they use any other customer data.
		Customer customer = new Customer(null, context.getDataProvider().getExecutor());
		customer.get(edit.field("id_customer").value());
		// Passing true lets a breached limit show as info instead of an error when a document is
		// fully paid with the matching payment way.
		checkCustomerLimit(edit, context, customer, edit.getOption().name().asString(), true);
		checkAdvancedValue(edit, context);
		checkValuePositive(edit, context);
		checkCustomerLockedSale(edit, customer, context);
	}

	private void checkCustomerLockedSale(EditControl edit, Customer customer, DestinyUserContext context) {
		if (!"sale_doc".equals(edit.getOption().name().asString()) || !customer.exists())
			return;
		if (customer.blockedSale().asBoolean()) {
			edit.field("id_customer").error(String.format("Sprzedaż dla kontrahenta <b>%s</b> jest zablokowana. Aby wystawić dokument należy odblokować możliwość sprzedaży w kontrahencie.",
					customer.shortName().asString()));
			// Of the checks in this class, only this one also sets the _result field to false.
			edit.field("_result").value(new DestinyPrimitive(false));
		}
	}

	private void checkValuePositive(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
		// Adjustment documents may have a negative total. For other documents a total below zero
		// raises only a warning, not an error.
		if (!DocumentCountEdit.isAdjustDoc(edit) && edit.field("tot_value").value().asDD().lessThan(DestinyDecimal.ZERO)) {
			edit.field("tot_value").warning("Dokument nie jest korektą a ma wartość poniżej zera.");
		}
	}

	/*
	 * Jezeli nie będzie limitu dla kontrahenta to nie zwracamy rezultatu
	 * ComplexResult zawiera: - sukces/niepowodzenie - limit : CustomerLimit -
	 * wartosc wszystkich faktur nierozliczonych dla kontrahenta : DestinyDecimal
	 */
	public static ComplexResult getCustomerLimit(Customer customer, DestinyPrimitive idLogisticPlace, DestinyPrimitive docDate, DestinyDecimal currentPayment,
			DestinyPrimitive idDocument, DestinyUserContext context) throws DestinyGlobalException {
		// The result stays false unless the limit is above zero, so a zero limit is treated the
		// same as having no limit.
		ComplexResult result = new ComplexResult(false);
		// When the document date is missing, the limit is looked up as of today.
		if (!docDate.hasValue())
			docDate = new DestinyPrimitive(DateTimeUtils2.today());
		CustomerLimitValue customerLimit = customer.getLimitValue(context, docDate.asDateTime(), idLogisticPlace);
		// Dodatkowe info o tym czy limit wiąże się z miejscem logistycznym
		if (customerLimit.getValue().biggerThan(0)) {
			DestinyDecimal customerSettlementsValue = new DestinyDecimal(0);
			// Jezeli ustawiony jest limit wartosci to pobieramy ilosc
			// nierozliczonych rozliczen
			String idDoc = idDocument.getAsSqlString();
			String idOption = new DestinyPrimitive(8589934601L).getAsSqlString();
			String WHERE;
			// With an id, rows of option idOption are counted except this document's own row, and
			// rows of any other option are counted only when their row id equals this document's
			// id. Without an id, every row of option idOption is counted.
			if (idDocument.hasValue()) {
				WHERE = String.format("((_sys_id_option = %s and _sys_id_row <> %s) or (_sys_id_option <> %s and _sys_id_row = %s))", idOption, idDoc, idOption,
						idDoc);
			} else {
				WHERE = String.format("_sys_id_option = %s ", idOption);
			}
			// Jeśli limit dotyczy wybranego miejsca logistycznego należy
			// policzyć tylko zaległości przypięte do tego miejsca logistycznego
			if (customerLimit.isLogisticPlaceLimit()) {
				// A limit tied to a logistic place counts only the debts recorded for that place.
				WHERE += String.format(" and id_logistic_place = %s ", idLogisticPlace.getAsSqlString());
			}
			customerSettlementsValue = customer.getNotSettledSettlementsValue(WHERE);
			// Debt is unsettled value minus the current payment plus this document's position
			// totals. For example, 1000 unsettled, 200 paid and positions of 500 give 1300.
			customerSettlementsValue = customerSettlementsValue.subtract(currentPayment);
			SaleDoc saleDoc = new SaleDoc(null, context.getDataProvider().getExecutor());
			// The positions are read from the document as stored under idDocument, not from the
			// edited rows.
			saleDoc.get(idDocument);
			List<SalePos> positions = saleDoc.positions(context.manager);
			for (SalePos position : positions) {
				customerSettlementsValue = customerSettlementsValue.add(position.totalValue().asDD());
			}
			result.setResult(true);
			result.setObj("limit", customerLimit);
			result.setObj("settlements_value", customerSettlementsValue);
		}
		return result;
	}

	private void checkAdvancedValue(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
		// For a finishing invoice, the gross amounts in the VAT-before-advance array are summed.
		// For example, a gross sum of 800 against prev_advances of 1000 gives an error. A gross
		// sum of zero skips the check.
		if (DocumentCountEdit.isFinishAdvanceInvoice(edit)) {
			/*
			 * Jeśli to jest faktura finalizująca trzeba sprawdzić czy wartość zaliczek nie
			 * jest większa niż wartość globalna faktury.
			 */
			String vatBeforeAdvanceFieldName = DocumentCountEdit.getVatBeforeAdvanceFieldName(edit);
			DestinyArray vatBeforeAdvance = edit.field(vatBeforeAdvanceFieldName).valueArray();
			DestinyDecimal grossDoc = DestinyDecimal.ZERO;
			for (int i = 0; i < vatBeforeAdvance.size(); i++) {
				grossDoc = grossDoc.add(vatBeforeAdvance.getMap(i).getDecimal("gross"));
			}
			if (grossDoc.biggerThan(DestinyDecimal.ZERO) && grossDoc.lessThan(edit.field("prev_advances").value().asDD())) {
				edit.field("doc_advances").error("Wartość zaliczek przekracza wartość dokumentu");
			}
		} else if (DocumentType.isAdvanceInvoice(edit.field("id_document_type").value())) {
			// Czyli faktura zaliczkowa
			if (!edit.field("advance").value().hasValue()) {
				// An advance invoice must carry an advance value.
				edit.field("advance").error("Brak zaliczki dla faktury zaliczkowej.");
			}
		}
	}

	public static void checkCustomerLimit(EditControl edit, DestinyUserContext context, Customer customer, String optionName, boolean infoIfCashPaid)
			throws DestinyGlobalException {
		if (!"sale_doc".equals(optionName) || !customer.exists()) {
			return;
		}
		// This SaleDoc wraps the edited data and is used only to read the payment way.
		SaleDoc saleDoc = new SaleDoc(edit.getData(), context.getDataProvider().getExecutor());
		ComplexResult result = getCustomerLimit(customer, edit.field("id_logistic_place").value(), edit.field("doc_date").value(), edit
				.field("payment").value().asDD(), edit.field("id").value(), context);
		if (result.isTrue()) {
			DestinyDecimal customerSettlementsValue = (DestinyDecimal) result.getObj("settlements_value");
			CustomerLimitValue limitTotal = (CustomerLimitValue) result.getObj("limit");
			// The comparison is strict, so debt exactly equal to the limit raises nothing.
			if (customerSettlementsValue.biggerThan(limitTotal.getValue())) {
				String msg = String.format(
						"Uwaga! Kontrahent posiada przekroczony limit zadłużenia.\nBieżące zadłużenie <b>%s</b>, dostępny limit <b>%s</b>.",
						customerSettlementsValue.toPrimitive().formatCurrency(2), limitTotal.getValue().toPrimitive().formatCurrency(2));
				// The error becomes info only when infoIfCashPaid is set, the payment way has this
				// specific id, and the final tot_value equals the payment.
				if (infoIfCashPaid && saleDoc.idPaymentWay().asLong() == 8589934622L
						&& edit.getFinalValue("tot_value").isEqual(edit.field("payment").value().asDD())) {
					/*
					 * Płatność rozliczona w całości - wystarczy informacja zamiast błędu
					 */
					edit.field("id_customer").info(msg);
				} else {
					// Every other breach gets this note appended and is reported as an error on
					// id_customer.
					msg += "<b> Możliwa jedynie sprzedaż gotówkowa.</b>";
					edit.field("id_customer").error(msg);
				}
			}
		}
	}
}
