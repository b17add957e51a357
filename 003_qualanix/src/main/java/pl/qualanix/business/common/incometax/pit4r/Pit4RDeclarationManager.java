/*
 * Builds a yearly PIT-4R declaration object from the salaries paid in that year. generate creates
 * the year context and looks up the best stored declaration for that year, reusing its id while it
 * is open. It then loads the salary rows by payroll payment date and resolves each row's
 * employment form and payroll. groupSalaries buckets tax per (group, month) key through the nested
 * grouping provider. fillDeclaration writes taxpayer data, monthly worker counts and advances,
 * then derives the dependent monthly fields and the total tax. Warnings raised while grouping are
 * collected in the context and copied into the declaration's note.
 */
package pl.qualanix.business.common.incometax.pit4r;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import pl.qualanix.business.common.incometax.BaseIncomeTaxDeclarationManager;
import pl.qualanix.business.common.incometax.IncomeTaxDeclarationContext;
import pl.qualanix.business.common.options.EmploymentForm;
import pl.qualanix.business.common.options.Payroll;
import pl.qualanix.business.common.options.Pit4r;
import pl.qualanix.business.common.options.Salaries;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionFactory;
import pl.qualanix.lib.option.handlers.ChangeInfo;
import pl.qualanix.lib.option.handlers.ChangeInfoTracker;
import pl.qualanix.lib.reports.GroupingProvider;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class Pit4RDeclarationManager extends BaseIncomeTaxDeclarationManager implements ChangeInfoTracker {
	
	/**
	 * Key of the tax amount in each salary row; groupSalaries sums it per group and month.
	 */
	public static final String TAX_FIELD_NAME = "tax"; 
	/**
	 * Scale applied to the summed monthly tax before it is written, so the stored advances are
	 * whole units.
	 */
	private static final int SCALE = 0;
	
	/**
	 * Held only for ChangeInfoTracker; the getter and setter below are the only code here that
	 * touches it.
	 */
	private ChangeInfo changeInfo = new ChangeInfo();
	
	/**
	 * Walks the salary rows once, asks the grouping provider for each row's (group, month) key,
	 * and accumulates into one Pit4RMonthResult per distinct key. The provider may add warnings to
	 * declarationContext as a side effect.
	 */
	private Map<Pit4RGroupingValue, Pit4RMonthResult> groupSalaries(DestinyArray salaries, Map<Long, EmploymentForm> employmentFormById, Map<Long, Payroll> payrollsById, IncomeTaxDeclarationContext declarationContext) throws DestinyGlobalException {
		Map<Pit4RGroupingValue, Pit4RMonthResult> result = new HashMap<Pit4RGroupingValue, Pit4RMonthResult>();
		
		Pit4RGroupingProvider groupingValueProvider = new Pit4RGroupingProvider(employmentFormById, payrollsById, declarationContext);
		for (int i = 0; i < salaries.size(); i++) {
			DestinyMap salaryMap = salaries.getMap(i);
			
			Pit4RGroupingValue groupingValue = groupingValueProvider.getGroupingValue(salaryMap);
			
			// The first row for a key creates its bucket; later rows with an equal key reuse it,
			// as decided by GroupingValue's equals and hashCode.
			Pit4RMonthResult monthResult = result.get(groupingValue);
			if (monthResult == null) {
				monthResult = new Pit4RMonthResult();
				result.put(groupingValue, monthResult);
			}
			
			// Only UMOWA_O_PRACE rows track workers, because fillDeclaration reads the worker
			// count only for that group. The id set counts a worker with several payouts in one
			// month once.
			if (groupingValue.getPirGroup().asLong() == (Pit4RGroup.UMOWA_O_PRACE)) {
				monthResult.addIdWorker(salaryMap.getPrimitive("id_worker"));
			}
			
			// Adds this row's tax to the bucket's running total; the ZLECENIE_DZIELO buckets keep
			// only this total.
			monthResult.taxValue.add(salaryMap.getPrimitive(TAX_FIELD_NAME).asDD());
		}
		
		return result;
	}	
	
	/**
	 * Collects the distinct employment form ids of all salary rows, so selectEmploymentForms
	 * fetches each form once.
	 */
	private Set<Long> getAllIdEmploymentForm(DestinyArray salariesArray) {
		Set<Long> result = new HashSet<Long>();
		for (int i = 0; i < salariesArray.size(); i++) {
			DestinyMap salary = salariesArray.getMap(i);
			result.add(salary.getPrimitive("id_employment_form").asLong());
		}
		return result;
	}	
	/**
	 * Loads the employment forms whose id is in the given set with one IN condition and returns
	 * them keyed by id.
	 */
	private Map<Long, EmploymentForm> selectEmploymentForms(Set<Long> ids, DestinyUserContext context) throws DestinyGlobalException {
		DestinyArray values = new DestinyArray();
		values.addAll(ids);
		
		StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
		whereBuilder.isIn("id", values);
		return (new DestinyOptionFactory<EmploymentForm>(EmploymentForm.class)).getByFieldsAsMapById(whereBuilder, context.getDataProvider().getExecutor());
	}	
	/**
	 * Loads the payrolls whose payment date falls between the declaration year's start and end,
	 * keyed by id, so each salary's month can be resolved.
	 */
	private Map<Long, Payroll> selectPayrolls(DestinyUserContext userContext, IncomeTaxDeclarationContext declarationContext) throws DestinyGlobalException {
		Payroll payrollOption = new Payroll(null, userContext.getDataProvider().getExecutor());
		return payrollOption.getByDateAsMapById(declarationContext.getYearStart(), declarationContext.getYearEnd(), Payroll.PayrollDateFilter.PAYMENT_DATE);
	}	
	
	/**
	 * Writes into the given declaration and returns the same object. Each block reads fields an
	 * earlier block wrote, so the order matters: C1 advances, then 55-66, then 119-130, then
	 * 143-154, then 167-178 and the total. Fields 43-54, 67-90, 95-118, 131-142 and 155-166 are
	 * only read, so they hold whatever the declaration already holds.
	 */
	protected Pit4r fillDeclaration(Pit4r declaration, Map<Pit4RGroupingValue, Pit4RMonthResult> groupedValues, IncomeTaxDeclarationContext declarationContext, DestinyUserContext context) throws DestinyGlobalException {
		
		// Both statuses are set to fixed identifiers whatever any earlier declaration held.
		declaration.setIdDeclarationStatus(new DestinyPrimitive(8589935001L));
		declaration.setEdekDocumentStatus(new DestinyPrimitive(8589934853L));

		//SYS-DANE
		declaration.setYear(new DestinyPrimitive(declarationContext.getYear()));
		declaration.setDeclarationShortName(new DestinyPrimitive("PIT-4R"));
		// Version follows the year: before 2013 gives 3, 2013 gives 4, 2014 gives 5, and 2015
		// onward gives 6. For example, 2014 fails the first two tests and gets 5.
		if (declaration.year().asLong()<2013) {
			declaration.setDeclarationVersion(new DestinyPrimitive(3));
		} else if (declaration.year().asLong()<2014) {
			declaration.setDeclarationVersion(new DestinyPrimitive(4));
		} else if (declaration.year().asLong()<2015) {
			declaration.setDeclarationVersion(new DestinyPrimitive(5));
		} else {
			declaration.setDeclarationVersion(new DestinyPrimitive(6));
		}
		declaration.setIdOffices(declarationContext.getIdOfficeForPit());
		
		
		declaration.setTaxpayerNaturalPerson(new DestinyPrimitive(declarationContext.isCompanyNaturalPerson()));
		// A natural-person taxpayer takes identity data from the owner, any other from the
		// configured company. Only the first branch sets names and birth date; only the second
		// sets full name and regon.
		if (declarationContext.isCompanyNaturalPerson()) {
			declaration.setTaxpayerTin(declarationContext.getOwner().tin());
			declaration.setTaxpayerFirstname(declarationContext.getOwner().firstName());
			declaration.setTaxpayerLastname(declarationContext.getOwner().lastName());
			declaration.setTaxpayerBirthdate(declarationContext.getOwner().birthDate());
			declaration.setTaxpayerAddress(declarationContext.getOwner().address());
		} else {
			declaration.setTaxpayerTin(declarationContext.getConfigCompany().tin());
			declaration.setTaxpayerFullname(declarationContext.getConfigCompany().fullName());
			declaration.setTaxpayerRegon(declarationContext.getConfigCompany().regon());
			declaration.setTaxpayerAddress(declarationContext.getConfigCompany().address());
		}
		// Dashes are stripped from whichever TIN was chosen, e.g. 123-456-78-90 becomes
		// 1234567890.
		declaration.setTaxpayerTin(new DestinyPrimitive(declaration.taxpayerTin().asString().replace("-", "")));
		
		
		//DANE 1
		Pit4RGroupingValue groupingValue = new Pit4RGroupingValue();
		// One key object is reused for every lookup. HashMap.get only reads it and never stores
		// it, so changing it between months does not affect the stored keys.
		groupingValue.setPitGroup(new DestinyPrimitive(Pit4RGroup.UMOWA_O_PRACE));
		for (int month = 1; month <= 12; month++ ) {
			groupingValue.setMonth(new DestinyPrimitive(month));
			Pit4RMonthResult monthResult = groupedValues.get(groupingValue);
			if (monthResult != null) {
				// A month with no UMOWA_O_PRACE salaries leaves both its count and its advance
				// untouched.
				declaration.setC1PayerCountForMonth(month, new DestinyPrimitive(monthResult.getWorkerCount()));
				declaration.setC1AdvanceForMonth(month, monthResult.taxValue.setScale(SCALE).toPrimitive());
			}
		}

		// fields 55-66: monthly advance plus fields 43-54
		for (int month = 1; month <= 12; month++ ) {
			// Example: a C1 advance of 1200 in March and field 45 holding 300 give field 57 =
			// 1500.
			DestinyDecimal f1 = declaration.getC1AdvanceForMonth(month).asDD();
			DestinyDecimal f2 = declaration.getAdvanceFor(43 + month-1).asDD();
			DestinyDecimal f3 = f1.add(f2);
			declaration.setAdvanceFor(55+month-1, f3.toPrimitive());
		}
		
		//DANE 2
		groupingValue.setPitGroup(new DestinyPrimitive(Pit4RGroup.ZLECENIE_DZIELO));
		for (int month = 1; month <= 12; month++ ) {
			groupingValue.setMonth(new DestinyPrimitive(month));
			Pit4RMonthResult monthResult = groupedValues.get(groupingValue);
			if (monthResult != null) {
				// ZLECENIE_DZIELO tax goes straight into fields 119-130; months without such
				// salaries keep their current value.
				declaration.setAdvanceFor(119+month-1, monthResult.taxValue.setScale(SCALE).toPrimitive());
			}
		}
		
		// fields 143-154: sum of advances minus deductions, not below zero
		for (int month = 1; month <= 12; month++ ) {
			// For month 1 this is fields 55 + 79 + 119 + 131 minus 67, 95 and 107, e.g. 1500 + 0 +
			// 400 + 0 - 100 - 0 - 0 = 1800. A negative result is clamped to zero.
			DestinyDecimal f1 = declaration.getAdvanceFor(55 + month-1).asDD();
			f1 = f1.add(declaration.getAdvanceFor(79+ month-1).asDD());
			f1 = f1.add(declaration.getAdvanceFor(119 + month-1).asDD());
			f1 = f1.add(declaration.getAdvanceFor(131+ month-1).asDD());
			f1 = f1.subtract(declaration.getAdvanceFor(67 + month-1).asDD());
			f1 = f1.subtract(declaration.getAdvanceFor(95+ month-1).asDD());
			f1 = f1.subtract(declaration.getAdvanceFor(107 + month-1).asDD());
			if (f1.lessThan(DestinyDecimal.ZERO)) {
				f1 = DestinyDecimal.ZERO;
			}
			declaration.setAdvanceFor(143+month-1, f1.toPrimitive());
		}
		// fields 167-178: fields 143-154 minus fields 155-166, not below zero; summed into the total tax
		DestinyDecimal totalSum = DestinyDecimal.ZERO;
		for (int month = 1; month <= 12; month++ ) {
			// Example: field 143 at 1800 and field 155 at 2000 give -200, which is clamped to 0 in
			// field 167, so nothing is added to the total.
			DestinyDecimal f1 = declaration.getAdvanceFor(143 + month-1).asDD();
			DestinyDecimal f2 = declaration.getAdvanceFor(155+ month-1).asDD();
			DestinyDecimal f3 = f1.subtract(f2);
			if (f3.lessThan(DestinyDecimal.ZERO)) {
				f3 = DestinyDecimal.ZERO;
			}
			declaration.setAdvanceFor(167+month-1, f3.toPrimitive());
			// The total re-reads the stored field, so it sums the clamped values exactly as they
			// were written.
			totalSum = totalSum.add(declaration.getAdvanceFor(167+month-1).asDD());
		}
		declaration.setTotalTax(new DestinyPrimitive(totalSum));

		
		return declaration;
	}
	
	/**
	 * Finds at most one stored PIT-4R for the context year, preferring the lowest
	 * declaration_status and then the latest close_date. With no match it returns an empty Pit4r,
	 * so callers test hasValues rather than null.
	 */
	private Pit4r getDeclaration(IncomeTaxDeclarationContext declarationContext, DestinyUserContext userContext) throws DestinyGlobalException {
		StatementWhereBuilder wb = new StatementWhereBuilder();
		wb.addCondition("year", new DestinyPrimitive(declarationContext.getYear()), StatementConst.WhereOperator.EQUAL);
		
		DestinyDBExtStatement statement = userContext.getDataProvider().getStatement();
		statement.setOption(userContext.manager.optionsListByName().get("pit_4r"));
		statement.setWhere(wb);
				
		statement.setLimit(1);
		statement.setOrderCol("declaration_status ASC, close_date DESC"); 
		DestinyDBStatementResult statementResult = statement.executeSelect();

		
		if (statementResult.getRowCount() > 0) {
			return new Pit4r(statementResult.getRow(0).getValues(), userContext.getDataProvider().getExecutor());
		} else {
			return new Pit4r(null, userContext.getDataProvider().getExecutor());
		}
	}
	
	/**
	 * Builds a fresh declaration for the year. If the best stored declaration exists and is open,
	 * the new object takes its id; otherwise it has no id. Salaries are selected by their
	 * payroll's payment date, the same criterion selectPayrolls uses for the payroll map.
	 */
	public Pit4r generate(int year, DestinyUserContext userContext) throws DestinyGlobalException {
		IncomeTaxDeclarationContext declarationContext = createContext(userContext, year);
		Pit4r prevDeclaration = getDeclaration(declarationContext, userContext);
		Pit4r declaration = new Pit4r(null, userContext.getDataProvider().getExecutor());		
		if(prevDeclaration.hasValues() && prevDeclaration.isOpen()) 
			declaration.setId(prevDeclaration.id());
		
		
		Salaries sOption = new Salaries(null, userContext.getDataProvider().getExecutor());
		DestinyArray salariesArray = sOption.getByPayrollPaymentDate(declarationContext.getYearStart(), declarationContext.getYearEnd());
		// Rows removed here play no part in the forms, grouping or totals below.
		salariesArray = Salaries.filterOutLumpSalaries(salariesArray);
		Set<Long> idEmploymentFormSet = getAllIdEmploymentForm(salariesArray);
		Map<Long, EmploymentForm> employmentFormById = selectEmploymentForms(idEmploymentFormSet, userContext);
		Map<Long, Payroll> payrollsById = selectPayrolls(userContext, declarationContext);
		
		Map<Pit4RGroupingValue, Pit4RMonthResult> groupedValues = groupSalaries(salariesArray, employmentFormById, payrollsById, declarationContext);
		fillDeclaration(declaration, groupedValues, declarationContext, userContext);
		
		// Grouping must run before this line, because the grouping provider adds its warnings to
		// the context.
		declaration.setNote(new DestinyPrimitive(declarationContext.getWarnings()));

		return declaration;
	}

	/**
	 * Part of ChangeInfoTracker; returns the held instance.
	 */
	public ChangeInfo getChangeInfo() {
		return changeInfo;
	}

	/**
	 * Stores the given instance as it is.
	 */
	public void setChangeInfo(ChangeInfo value) {
		changeInfo = value;
	}
	
	/**
	 * Maps one salary row to its (group, month) key using the preloaded forms and payrolls, and
	 * reports a row with a missing form or payroll as a context warning.
	 */
	private static final class Pit4RGroupingProvider implements GroupingProvider<Pit4RGroupingValue> {
		private Map<Long, EmploymentForm> employmentFormById;
		private Map<Long, Payroll> payrollsById;
		private IncomeTaxDeclarationContext declarationContext;
		
		private Pit4RGroupingProvider(Map<Long, EmploymentForm> employmentFormById, Map<Long, Payroll> payrollsById, IncomeTaxDeclarationContext declarationContext) {
			this.employmentFormById = employmentFormById;
			this.payrollsById = payrollsById;
			this.declarationContext = declarationContext;
		}
		
		@Override
		public Pit4RGroupingValue getGroupingValue(DestinyMap row) {
			Pit4RGroupingValue groupingValue = new Pit4RGroupingValue();		
			
			// Agreement form ids map to groups: one id gives UMOWA_O_PRACE, four others give
			// ZLECENIE_DZIELO, and any other id leaves the group unset.
			EmploymentForm employmentForm = employmentFormById.get(row.getPrimitive("id_employment_form").asLong());
			if (employmentForm != null) {
				long idAgreementWorkerForm = employmentForm.idAgreementWorkerForm().asLong();
				if (idAgreementWorkerForm == 8589934706L) {
					groupingValue.setPitGroup(new DestinyPrimitive(Pit4RGroup.UMOWA_O_PRACE));
				} else if (
					idAgreementWorkerForm == 8589934707L ||
					idAgreementWorkerForm == 8589934708L ||
					idAgreementWorkerForm == 8589935179L ||
					idAgreementWorkerForm == 8589935510L
				) {
					groupingValue.setPitGroup(new DestinyPrimitive(Pit4RGroup.ZLECENIE_DZIELO));
				}
			} else {
				// The warning names the salary id; the key then has no group.
				declarationContext.addWarning("Wypłata o id="+row.getPrimitive("id").asString()+" nie ma wypełnionej formy zatrudnienia");
			}
			
			Payroll payroll = payrollsById.get(row.getPrimitive("id_payroll").asLong());
			if (payroll != null) {
				try {
					// The month is 1-12, taken from the payroll payment date. If reading the date
					// fails, the stack trace is printed and the month stays unset.
					groupingValue.setMonth(new DestinyPrimitive(payroll.paymentDate().asDateTime().getMonthOfYear()));
				} catch (DestinyGlobalException e) {
					e.printStackTrace();
				}
			} else {
				// The warning names the salary id; without a payroll the key carries no month.
				declarationContext.addWarning("Wypłata o id="+row.getPrimitive("id").asString()+" nie ma wypełnionej listy płac");
			}
			
			return groupingValue;
		}
	} // Pit4RGroupingProvider
}
