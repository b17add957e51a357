/*
 * Prints only the employment terms that differ between a worker contract and the preceding
 * contract of the same employment form. `_run` loads the edited contract and its employment form,
 * fetches that form's contracts, and picks the predecessor with `getPrevContract`. It then
 * compares field by field, adding a text line built by `getMainComponent` for each difference and
 * a payroll grid when pay components changed. Without a predecessor it returns a single empty text
 * component. Otherwise the result always ends with an empty text component.
 */
package pl.qualanix.business.ruby.functions.print;

import java.util.List;

import pl.qualanix.business.common.domains.TableDomainComponentsOfPayroll;
import pl.qualanix.business.common.options.EmploymentForm;
import pl.qualanix.business.common.options.WorkerContract;
import pl.qualanix.business.common.options.WorkerPosition;
import pl.qualanix.business.common.workercontract.functions.GetComponentsOfPayrollToPrint;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.domains.TableDomainPrintComponent;
import pl.qualanix.lib.option.definitions.domains.TableDomainPrintComponentPos;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

public class GetWorkerAgreementChangesToPrint implements RubyFunction {

	@Override
	public Object run(Object... arguments) throws DestinyGlobalException {
		// Index 0 must be the edit control and index 1 the user context. Any further arguments are
		// ignored.
		return this._run((EditControl) arguments[0], (DestinyUserContext) arguments[1]);
	}

	/**
	 * Plain text component with a minimum height of 5.5 and the given bold flag. Every caller here
	 * passes false.
	 */
	private TableDomainPrintComponentPos getMainComponent(DestinyUserContext context, String tresc, Boolean aBold)
			throws DestinyGlobalException {
		TableDomainPrintComponentPos component = new TableDomainPrintComponentPos(null,
				context.getDataProvider().getExecutor());
		component.setIdPrintComponentType(new DestinyPrimitive(54L));
		component.setMinHeight(new DestinyPrimitive(5.5));
		component.setBold(new DestinyPrimitive(aBold));
		component.setTextValue(new DestinyPrimitive(tresc));
		return component;
	}

	private WorkerContract getPrevContract(List<WorkerContract> allContracts, WorkerContract newContract)
			throws DestinyGlobalException {
		// Scans from the end of the list and returns the first contract whose `dateIn` is on or
		// before the new one's and whose id differs. Example: start days 1, 10 and 20 with the new
		// contract starting on day 10. Day 20 is skipped as later, day 10 is skipped as the same
		// id, and day 1 is returned. Returns null when nothing qualifies.
		for (int i = allContracts.size() - 1; i >= 0; i--) {
			WorkerContract contract = allContracts.get(i);
			if ((contract.dateIn().asDateTime().isBefore(newContract.dateIn().asDateTime())
					|| contract.dateIn().asDateTime().isEqual(newContract.dateIn().asDateTime()))
					&& !contract.id().equals(newContract.id())) {
				return contract;
			}
		}

		return null;
	}

	private Object _run(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
		TableDomainPrintComponent components = new TableDomainPrintComponent(null,
				context.getDataProvider().getExecutor());
		WorkerContract wNewWorkerContract = new WorkerContract(null, context.getDataProvider().getExecutor());
		// The new contract is the record behind the edit control. Its employment form supplies the
		// list of contracts to compare against.
		wNewWorkerContract.getById(edit.idSysRow());
		EmploymentForm wEmploymentForm = new EmploymentForm(null, context.getDataProvider().getExecutor());
		wEmploymentForm.getById(new DestinyPrimitive(wNewWorkerContract.idEmploymentForm().asBigInteger()));
		List<WorkerContract> allContracts = wEmploymentForm.getContractsOrderedByDate(context.manager,
				wNewWorkerContract.dateContractIn().asDateTime(), null);

		WorkerContract wPrevWorkerContract = getPrevContract(allContracts, wNewWorkerContract);
		if (wPrevWorkerContract == null) {
			components.addPos(getMainComponent(context, "", false));
			return components.getArray();
		}

		// Compared by id, while the printed text is the looked-up item's title.
		if (wNewWorkerContract.idContractWorkerTime().asLong() != wPrevWorkerContract.idContractWorkerTime()
				.asLong()) {
			StringBuilder sb = new StringBuilder();
			sb.append("Okres na jaki zawarto umowę: ");
			SysConstItem item = new SysConstItem(null, context.getDataProvider().getExecutor());
			item.getById(wNewWorkerContract.idContractWorkerTime());
			sb.append(item.title().toString());
			TableDomainPrintComponentPos positionTitle = getMainComponent(context, sb.toString(), false);
			components.addPos(positionTitle);
		}

		if (wNewWorkerContract.termsAndConditions().idWorkerPosition().asLong() != wPrevWorkerContract
				.termsAndConditions()
				.idWorkerPosition().asLong()) {
			WorkerPosition position = new WorkerPosition(null, context.getDataProvider().getExecutor());
			position.getById(new DestinyPrimitive(wNewWorkerContract.termsAndConditions().idWorkerPosition()));

			StringBuilder sb = new StringBuilder();
			sb.append("Rodzaj wykonywanej pracy: ");
			sb.append(position.name().toString());
			TableDomainPrintComponentPos positionTitle = getMainComponent(context, sb.toString(), false);
			components.addPos(positionTitle);
		}

		// Numerator and denominator are compared separately, so 1/2 against 2/4 counts as a
		// change. The text prints the new value, e.g. "3/4".
		if (wNewWorkerContract.termsAndConditions().etat().denominator().asInt() != wPrevWorkerContract
				.termsAndConditions()
				.etat().denominator().asInt()
				|| wNewWorkerContract.termsAndConditions().etat().numerator().asInt() != wPrevWorkerContract
						.termsAndConditions().etat().numerator().asInt()) {
			StringBuilder sb = new StringBuilder();
			sb.append("Wymiar czasu pracy: ");
			sb.append(wNewWorkerContract.termsAndConditions().etat().numerator().toString());
			sb.append("/");
			sb.append(wNewWorkerContract.termsAndConditions().etat().denominator().toString());
			TableDomainPrintComponentPos EtatTitle = getMainComponent(context, sb.toString(), false);
			components.addPos(EtatTitle);
		}

		// `sb` holds the salary label. It only gets text when the main payroll value or the
		// payroll id differs. If only the component list differs, the label printed below is
		// empty.
		Boolean componentAnyChange = false;
		StringBuilder sb = new StringBuilder();
		if (!wNewWorkerContract.termsAndConditions().mainComponentOfPayrollValue().asDD().isEqual(
				wPrevWorkerContract.termsAndConditions().mainComponentOfPayrollValue().asDD())
				|| wNewWorkerContract.termsAndConditions().idComponentsOfPayroll().asLong() != wPrevWorkerContract
						.termsAndConditions().idComponentsOfPayroll().asLong()) {
			sb.append("Wynagrodzenie: ");
			sb.append("\n");

			// With the same payroll id a change needs a different main value. With a different id
			// it is always a change.
			if (wNewWorkerContract.termsAndConditions().idComponentsOfPayroll().asDD().isEqual(
					wPrevWorkerContract.termsAndConditions().idComponentsOfPayroll().asDD())) {
				if (wNewWorkerContract.termsAndConditions().mainComponentOfPayrollValue().asDD()
						.isDifferent(wPrevWorkerContract.termsAndConditions()
								.mainComponentOfPayrollValue().asDD()))
					componentAnyChange = true;
			} else
				componentAnyChange = true;
		}

		// A different number of components is a change. With equal counts, each new component is
		// looked up by id among the previous ones.
		if (wNewWorkerContract.termsAndConditions().componentsOfPayroll().size() != wPrevWorkerContract
				.termsAndConditions()
				.componentsOfPayroll().size()) {
			componentAnyChange = true;
		} else {
			TableDomainComponentsOfPayroll wNewComponentsOfPayroll = wNewWorkerContract.termsAndConditions()
					.componentsOfPayroll();
			for (int i = 0; i < wNewComponentsOfPayroll.size(); i++) {
				// `wrap(i)` is called before reading row i's fields, so the getters below refer to
				// that row.
				wNewComponentsOfPayroll.wrap(i);
				Boolean componentExist = false;
				TableDomainComponentsOfPayroll componentsOfPayroll = wPrevWorkerContract.termsAndConditions()
						.componentsOfPayroll();
				for (int j = 0; j < componentsOfPayroll.size(); j++) {
					componentsOfPayroll.wrap(j);
					if (wNewComponentsOfPayroll.idComponentsOfPayroll().asDD()
							.isEqual(componentsOfPayroll.idComponentsOfPayroll().asDD())) {
						componentExist = true;
						// A matching id with a different value marks a change. A new id not
						// present in the previous list also marks a change below.
						if (wNewComponentsOfPayroll.value().asDD()
								.isDifferent(componentsOfPayroll.value().asDD()))
							componentAnyChange = true;
					}
				}
				if (!componentExist)
					componentAnyChange = true;
			}
		}

		if (componentAnyChange) {
			TableDomainPrintComponentPos wSalaryText1 = getMainComponent(context, sb.toString(), false);
			components.addPos(wSalaryText1);
			// The grid always shows the new contract's full component list, not just the changed
			// entries.
			TableDomainPrintComponentPos wSalaryText2 = GetComponentsOfPayrollToPrint.getComponentsAsGrid(
					wNewWorkerContract.termsAndConditions(), wNewWorkerContract.termsAndConditions()
							.componentsOfPayroll(),
							context, false, new DestinyPrimitive(45), new DestinyPrimitive(25));
			components.addPos(wSalaryText2);
		}

		if (wNewWorkerContract.termsAndConditions().idWorkplace().asLong() != wPrevWorkerContract
				.termsAndConditions()
				.idWorkplace().asLong()) {
			SysConstItem workplace = new SysConstItem(null, context.getDataProvider().getExecutor());
			workplace.getById(new DestinyPrimitive(wNewWorkerContract.termsAndConditions().idWorkplace()));
			StringBuilder sb1 = new StringBuilder();
			sb1.append("Miejsce pracy: ");
			sb1.append(workplace.title().asString());
			TableDomainPrintComponentPos WorkplaceTitle = getMainComponent(context, sb1.toString(), false);
			components.addPos(WorkplaceTitle);
		}

		if (!wNewWorkerContract.termsAndConditions().maxOvertimehours().asDD()
				.isEqual(Long.valueOf(wPrevWorkerContract.termsAndConditions().maxOvertimehours().asLong()))) {
			SysConstItem workplace = new SysConstItem(null, context.getDataProvider().getExecutor());
			workplace.getById(new DestinyPrimitive(wNewWorkerContract.termsAndConditions().idWorkplace()));
			StringBuilder sb1 = new StringBuilder();
			sb1.append(
					"Dopuszczalna liczba godzin pracy (w ciągu doby) ponad określony w umowie wymiar czasu pracy, których przekroczenie uprawnia pracownika, oprócz normalnego wynagrodzenia, do dodatku do wynagrodzenia, o których mowa w art.151(1) § 1 Kodeksu Pracy: ");
			// The overtime hours are printed as an integer wrapped in `<b>` markup.
			sb1.append("<b> " + wNewWorkerContract.termsAndConditions().maxOvertimehours().asInt() + "</b>.");
			TableDomainPrintComponentPos WorkplaceTitle = getMainComponent(context, sb1.toString(), false);
			components.addPos(WorkplaceTitle);
		}

		// The terms-level and the contract-level additional conditions are compared separately by
		// their string forms. Each difference prints under the same label.
		if (!wNewWorkerContract.termsAndConditions().additionalConditions().toString()
				.equals(wPrevWorkerContract.termsAndConditions().additionalConditions().toString())) {
			StringBuilder sb1 = new StringBuilder();
			sb1.append("Pozostałe warunki zatrudnienia: ");
			sb1.append(wNewWorkerContract.termsAndConditions().additionalConditions().toString());
			TableDomainPrintComponentPos additionalConditionText = getMainComponent(context, sb1.toString(), false);
			components.addPos(additionalConditionText);
		}

		if (!wNewWorkerContract.additionalConditions().toString()
				.equals(wPrevWorkerContract.additionalConditions().toString())) {
			StringBuilder sb1 = new StringBuilder();
			sb1.append("Pozostałe warunki zatrudnienia: ");
			sb1.append(wNewWorkerContract.additionalConditions().toString());
			TableDomainPrintComponentPos additionalConditionText = getMainComponent(context, sb1.toString(), false);
			components.addPos(additionalConditionText);
		}

		// Trailing empty component that closes the section whether or not any difference was
		// found.
		components.addPos(getMainComponent(context, "", false));
		return components.getArray();
	}
}
