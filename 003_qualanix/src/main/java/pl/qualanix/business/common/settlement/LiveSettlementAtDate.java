/*
 * Builds the settlement-at-date list for a live option. beforeSelect reads the filter conditions
 * from the request's work context and fetches rows through SettlementAtDateUtils. It returns those
 * rows as documents or, when aging periods are given, pivots them into period columns grouped per
 * customer. addFields must receive the same pivot object that beforeSelect built: a null pivot
 * selects the detailed document layout and a non-null one the aged summary layout.
 */
package pl.qualanix.business.common.settlement;

import java.util.ArrayList;

import pl.qualanix.business.common.options.Customer;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.handlers.BaseLiveOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.reportbi.BIReportUtils;
import pl.qualanix.lib.reportbi.pivot.AgedPivotRowToColumn;

public class LiveSettlementAtDate extends BaseLiveOptionHandler {

	/**
	 * Pobiera rozrachunki na dzień z warunków filtru. Gdy podano okresy,
	 * dane są przestawiane w przedziały wiekowania i grupowane po kontrahencie.
	 */
	@Override
	public Boolean beforeSelect(HandlerResponse response) throws DestinyGlobalException {
		AgedPivotRowToColumn pivot = null;
		DestinyPrimitive atDate = response.request.getWorkContext().findConditionFieldGetValue("at_date");
		DestinyPrimitive periods = response.request.getWorkContext().findConditionFieldGetValue("periods");
		DestinyPrimitive settlementKind = response.request.getWorkContext().findConditionFieldGetValue("settlement_kind");
		DestinyPrimitive custRow = response.request.getWorkContext().findConditionFieldGetValue("id_customer");
		DestinyPrimitive dateTypeParam = response.request.getWorkContext().findConditionFieldGetValue("date_type");
		DestinyPrimitive idAccountDef = response.request.getWorkContext().findConditionFieldGetValue("id_account_def");
		DestinyPrimitive idSysOption = response.request.getWorkContext().findConditionFieldGetValue("id_sys_option");
		DestinyArray whereCustRowIn = null;
		DestinyMap data;
		Long dateType = null;

		// A single customer filter is wrapped in a one-element array because the fetch takes a
		// list of customer rows; with no customer chosen the array stays null and no customer
		// restriction is passed.
		if (custRow.hasValue()) {
			whereCustRowIn = DestinyArray.getNew();
			whereCustRowIn.add(custRow);
		}

		// When a customer is filtered but no entity kind was chosen, the kind defaults to
		// Customer.ID_OPTION; only the non-period branch uses this value, since the period branch
		// always passes Customer.ID_OPTION.
		if (!idSysOption.hasValue() && whereCustRowIn != null) {
			idSysOption = new DestinyPrimitive(Customer.ID_OPTION);
		}

		if (dateTypeParam != null && dateTypeParam.hasValue()) {
			dateType = dateTypeParam.asLong();
		}

		if (periods.hasValue()) {
			// periods
			data = SettlementAtDateUtils.getSettlementsAtDate(atDate, response.request.context.getDataProvider().getExecutor(), whereCustRowIn, new DestinyPrimitive(
					Customer.ID_OPTION), settlementKind, dateType, idAccountDef);
			// Rows pass through calculateLeftToPayToPLN before pivoting, so the aging buckets and
			// totals add up the values that call leaves in the rows.
			SettlementAtDateUtils.calculateLeftToPayToPLN(data, response.request.context);
			pivot = new AgedPivotRowToColumn();
			// rodzaj rozrachunku: należności sumują stronę dt, pozostałe stronę ct
			if(settlementKind.asLong() == 8589935493L) {
				pivot.valueColumnName = "left_to_pay_dt";
			} else {
				pivot.valueColumnName = "left_to_pay_ct";
			}
			// Each row's due_days decides which period column its left-to-pay value lands in, and
			// the periods condition string defines those ranges.
			pivot.agedColumnName = "due_days";
			pivot.setPeriods(periods.asString());

			BIReportUtils.pivot(data, pivot);
			// Grouping on customer row and entity kind collapses each customer's documents into
			// one line; the pivot's period columns plus the chosen value column are summed, so the
			// value column becomes the row total.
			ArrayList<String> groupFields = new ArrayList<String>();
			groupFields.add("id_cust_row");
			groupFields.add("id_sys_option");

			ArrayList<String> sumFields = new ArrayList<String>();
			pivot.addSumableFields(sumFields);
			sumFields.add(pivot.valueColumnName); // dodajemy pole razem

			data = data.getGroupBy(groupFields, sumFields);
			// makeId is applied after grouping, when the rows are already the final per-customer
			// lines.
			data = BIReportUtils.makeId(data);

		} else {
			// all
			data = SettlementAtDateUtils.getSettlementsAtDate(atDate, response.request.context.getDataProvider().getExecutor(), whereCustRowIn, idSysOption, settlementKind, dateType,
					idAccountDef);

		}

		addFields(response, pivot);
		// Jest to funkcja ktora ustawia liste danych przypomina to funkcje
		// zwracajca
		response.setData(data);
		// Przerwij zapytanie
		return false;
	}

	/**
	 * In both layouts the id, the customer row and a hidden entity-kind column come first. They
	 * are followed either by the pivot's period columns and a Razem total under the pivot's value
	 * column, or by the per-document fields.
	 */
	private void addFields(HandlerResponse response, AgedPivotRowToColumn pivot) {

		DestinyManager manager = response.request.context.manager;

		response.addField(SysField.simpleField("id", "Id ", 2L));
		response.addField(SysField.simpleField("id_cust_row", "Kontrahent", 109L));
		final SysField id_sys_option = SysField.simpleField("id_sys_option", "Rodzaj podmiotu", 3L, manager.optionsListByName().get("sys_option").id());
		response.addField(id_sys_option);
		id_sys_option.setHide(new DestinyPrimitive(Boolean.valueOf(true)));

		if(pivot != null) {
			pivot.addFields(response);
			response.addField(SysField.simpleField(pivot.valueColumnName, "Razem", 12L));
		}
		else {
			response.addField(SysField.simpleField("id_document_type", "Typ dok.", 3L
					, manager.optionsListByName().get("document_type").id()));
			response.addField(SysField.simpleField("doc_date", "Data dokumentu", 10L));
			response.addField(SysField.simpleField("sale_date", "Data sprzedaży", 10L));
			response.addField(SysField.simpleField("due_date", "Termin", 10L));
			response.addField(SysField.simpleField("number", "Nr dokumentu", 1L));
			final SysField leftToPayDt = SysField.simpleField("left_to_pay_dt", "Pozostała należność", 12L);
			leftToPayDt.setIsCurrency(true);
			response.addField(leftToPayDt);
			final SysField leftToPayCt = SysField.simpleField("left_to_pay_ct", "Pozostałe zobowiązanie", 12L);
			leftToPayCt.setIsCurrency(true);
			response.addField(leftToPayCt);
			final SysField valueDt = SysField.simpleField("value_dt", "Należność", 12L);
			valueDt.setIsCurrency(true);
			response.addField(valueDt);
			final SysField valueCt = SysField.simpleField("value_ct", "Zobowiązanie", 12L);
			valueCt.setIsCurrency(true);
			response.addField(valueCt);
			response.addField(SysField.simpleField("id_account_def","Grupa.", 3L, manager.optionsListByName().get("account_def").id()));
			response.addField(SysField.simpleField("due_days","Dni po terminie", 8L));
			final SysField idCurrency = SysField.simpleField("id_currency", "Waluta", 3L,
							manager.optionsListByName().get("currency").id());
			// Currency id is marked not summable so that totals do not add currency identifiers
			// together.
			idCurrency.setNotSumable(true);
			response.addField(idCurrency);
			response.addField(SysField.simpleField("exch_rate","Kurs", 12L));
		}

	}
}
