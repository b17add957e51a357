/*
 * Builds PIT-11 annual tax declarations for workers from one year's salary records. generateForAll
 * loads the year's salaries, splits them by worker id, loads those workers and calls the
 * per-worker generateForWorker; the public generateForWorker(int, ...) does the same for a single
 * worker. For each worker the header is filled from the payer and worker records, lump salaries
 * are filtered out, and the rest are summed per employment form and then per agreement form id.
 * Each agreement group feeds a section filler, and totals are computed last. Warnings go to the
 * declaration context, which is cleared at the start of every worker.
 */
package pl.qualanix.business.common.incometax;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pl.qualanix.business.common.options.EmploymentForm;
import pl.qualanix.business.common.options.PitWorker;
import pl.qualanix.business.common.options.Salaries;
import pl.qualanix.business.common.options.Worker;
import pl.qualanix.business.common.options.WorkerContract;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionFactory;
import pl.qualanix.lib.option.definitions.domains.TableDomainAddress;
import pl.qualanix.lib.option.handlers.ChangeInfo;
import pl.qualanix.lib.option.handlers.ChangeInfoTracker;
import pl.qualanix.lib.reports.GroupingMaker;
import pl.qualanix.lib.reports.GroupingProvider;
import pl.qualanix.lib.reports.IdGroupingValueProvider;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class Pit11DeclarationManager extends BaseIncomeTaxDeclarationManager implements ChangeInfoTracker {

	/**
	 * Precyzja wynikow
	 */
	private static final int SCALE = 2;
	/**
	 * Tax advances are rounded to whole units through setScale(0), while other amounts keep the
	 * two decimals of SCALE.
	 */
	private static final int TAX_ADVANCE_SCALE = 0;

	/**
	 * These fields are summed three times: by GroupingMaker per employment form, per agreement
	 * form id, and over everything. A field read by the fill methods only carries a sum if it is
	 * listed here.
	 */
	private static final String[] SALARIES_SUMMABLE_FIELDS = new String[] {
		"gross",
		"koszty",
		"tax",
		"zus_52_tax",
		"zus_51_pr",
		"copyright_cost", // AUTORSKIE: Koszty podatkowe
		"ryc_samoch"	  // ryczalt samochodowy
	};

	/**
	 * Starts non-null, so getChangeInfo returns an object until setChangeInfo replaces it.
	 */
	private ChangeInfo changeInfo = new ChangeInfo();

	/**
	 * Reads at most one existing pit_worker row for this worker and year. Rows are ordered by
	 * declaration_status ascending, then close_date descending, so the row with the lowest status
	 * wins, and the most recently closed row wins among ties. With no match, a PitWorker built
	 * from null is returned, and callers test hasValues() before using it.
	 */
	protected PitWorker getDeclarationForWorker(Worker worker, IncomeTaxDeclarationContext declarationContext, DestinyUserContext userContext) throws DestinyGlobalException {

		StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
		whereBuilder.addCondition("year", new DestinyPrimitive(declarationContext.getYear()), StatementConst.WhereOperator.EQUAL).and()
				.addCondition("id_worker", worker.id(), StatementConst.WhereOperator.EQUAL);

		DestinyDBExtStatement statement = userContext.getDataProvider().getStatement();
		statement.setOption(userContext.manager.optionsListByName().get("pit_worker"));
		statement.setWhere(whereBuilder);
		statement.setLimit(1);
		statement.setOrderCol("declaration_status ASC, close_date DESC");
		DestinyDBStatementResult statementResult = statement.executeSelect();
		if (statementResult.getRowCount() > 0) {
			return new PitWorker(statementResult.getRow(0).getValues(), userContext.getDataProvider().getExecutor());
		}

		return new PitWorker(null, userContext.getDataProvider().getExecutor());

	}

	/**
	 * Adds one warning for each empty address part. All eight checks run, so several missing parts
	 * give several warnings. None of them stops generation.
	 */
	private void checkWorkerAddress(TableDomainAddress address, IncomeTaxDeclarationContext declarationContext) {

		if (address.addressLine().hasValue() == false) {
			declarationContext.addWarning("Adres - brak linii adresu");
		}
		if (address.houseNo().hasValue() == false) {
			declarationContext.addWarning("Adres - brak numeru domu");
		}
		if (address.idCountry().hasValue() == false) {
			declarationContext.addWarning("Adres - brak kraju");
		}
		if (address.district().hasValue() == false) {
			declarationContext.addWarning("Adres - brak powiatu");
		}
		if (address.idProvince().hasValue() == false) {
			declarationContext.addWarning("Adres - brak województwa");
		}
		if (address.place().hasValue() == false) {
			declarationContext.addWarning("Adres - brak miejscowości");
		}
		if (address.postCity().hasValue() == false) {
			declarationContext.addWarning("Adres - brak poczty");
		}
		if (address.postCode().hasValue() == false) {
			declarationContext.addWarning("Adres - brak kodu pocztowego");
		}

	}

	/**
	 * The form version depends only on the year: before 2013 it is 19, 2013 gives 20, 2014 gives
	 * 21, and any later year gives 23. For example, 2016 fails all three less-than tests and gets
	 * 23. fillOutContractWorkData reads this version, so the header must be filled before the
	 * salary sections. Missing worker data adds a warning and leaves the field unset instead of
	 * failing.
	 */
	protected void fillOutHeader(PitWorker declaration, Worker worker, IncomeTaxDeclarationContext declarationContext) {
		// =======
		// NAGLOWEK
		// =======

		declaration.setYear(new DestinyPrimitive(declarationContext.getYear()));
		declaration.setDeclarationShortName(new DestinyPrimitive("PIT-11"));

		// version of PIT-11
		if (declaration.year().asLong() < 2013) {
			// PIT-11(19)
			declaration.setDeclarationVersion(new DestinyPrimitive(19));
		} else if (declaration.year().asLong() < 2014) {
				// PIT-11(20)  
			declaration.setDeclarationVersion(new DestinyPrimitive(20));
		} else if (declaration.year().asLong() < 2015) {
				// PIT-11(21)  
			declaration.setDeclarationVersion(new DestinyPrimitive(21));
		} else {
				// PIT-11(23)
			declaration.setDeclarationVersion(new DestinyPrimitive(23));
		}

		// czy platnik jest osoba fizyczna
		declaration.setCompanyNaturalPerson(new DestinyPrimitive(declarationContext.isCompanyNaturalPerson()));

		// A payer who is a natural person is described by the owner's TIN, names, birth date and
		// address. Otherwise the configured company's TIN, full name, REGON and address are used.
		// Both branches set the TIN, which the next step strips of hyphens, so "12-34" becomes
		// "1234".
		if (declarationContext.isCompanyNaturalPerson()) {
			declaration.setCompanyTin(declarationContext.getOwner().tin());
			declaration.setCompanyFirstname(declarationContext.getOwner().firstName());
			declaration.setCompanyLastname(declarationContext.getOwner().lastName());
			declaration.setCompanyBirthdate(declarationContext.getOwner().birthDate());
			declaration.setCompanyAddress(declarationContext.getOwner().address());

		} else {
			declaration.setCompanyTin(declarationContext.getConfigCompany().tin());
			declaration.setCompanyFullname(declarationContext.getConfigCompany().fullName());
			declaration.setCompanyRegon(declarationContext.getConfigCompany().regon());
			declaration.setCompanyAddress(declarationContext.getConfigCompany().address());
		}
		// nip bez myslnikow
		declaration.setCompanyTin(new DestinyPrimitive(declaration.companyTin().asString().replace("-", "")));

		if (worker.idOffices().hasValue()) {
			declaration.setIdOffices(worker.idOffices());
		} else {
			declarationContext.addWarning("Brak urzędu skarbowego");
		}

		if (worker.pesel().hasValue()) {
			declaration.setTaxpayerPesel(worker.pesel());
		} else {
			declarationContext.addWarning("Brak nr PESEL");
		}

		declaration.setTaxpayerFirstname(worker.firstName());
		declaration.setTaxpayerLastname(worker.lastName());

		if (worker.birthDate().hasValue()) {
			declaration.setTaxpayerBirthdate(worker.birthDate());
		} else {
			declarationContext.addWarning("Brak daty urodzenia");
		}

		// The living address is used only when all its required fields are present. Otherwise the
		// registered address is taken even if it is empty, and the checks below then run on
		// whichever address was chosen.
		if (worker.livingAddress().haveAllRequiredFields()) {
			declaration.setTaxpayerAddress(worker.livingAddress());
		} else {
			declaration.setTaxpayerAddress(worker.address());
		}

		if (!declaration.taxpayerAddress().hasValue()) {
			declarationContext.addWarning("Brak danych adresowych");
		} else {
			checkWorkerAddress(declaration.taxpayerAddress(), declarationContext);
		}

	}

	/**
	 * Produces one summed map per id_employment_form. The keys are the ids that
	 * selectEmploymentForms later loads.
	 */
	private Map<Long, DestinyMap> groupSalaries(DestinyArray salaries) throws DestinyGlobalException {

		GroupingProvider<Long> groupingValueProvider = new IdGroupingValueProvider("id_employment_form");
		GroupingMaker<Long> groupingMaker = new GroupingMaker<>();
		groupingMaker.setGroupingProvider(groupingValueProvider);
		groupingMaker.addSumAggregateFields(SALARIES_SUMMABLE_FIELDS);

		return groupingMaker.execute(salaries);
	}

	/**
	 * Loads all needed employment forms in one IN query and returns them keyed by id.
	 */
	private Map<Long, EmploymentForm> selectEmploymentForms(Set<Long> ids, DestinyUserContext context) throws DestinyGlobalException {
		DestinyArray values = new DestinyArray();
		values.addAll(ids);
		StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
		whereBuilder.isIn("id", values);

		return new DestinyOptionFactory<>(EmploymentForm.class).getByFieldsAsMapById(whereBuilder, context.getDataProvider().getExecutor());
	}

	/**
	 * Only forms with agreement form id 8589934706 count as revenue sources. Each of them counts
	 * once as a higher-cost source if any of its contracts for the year has deductible cost type
	 * 8589934718; the break stops further counting for that form. The higher-cost tests come
	 * first. For example, two sources with one matching contract give higherCostSourceCount 1 and
	 * return 8589934918, even though revenueSourceCount is 2. No sources at all return 8589934917.
	 */
	private DestinyPrimitive calcPitRevenueCost(Collection<EmploymentForm> employmentForms, IncomeTaxDeclarationContext declarationContext, DestinyUserContext userContext) throws DestinyGlobalException {
		int revenueSourceCount = 0;
		int higherCostSourceCount = 0;
		for (EmploymentForm employmentForm : employmentForms) {
			if (employmentForm.idAgreementWorkerForm().asLong() == 8589934706L) {
				++revenueSourceCount;
			} else {
				continue;
			}

			List<WorkerContract> contractList = employmentForm.getContractsBetween(userContext.manager, declarationContext.getYearStart(), declarationContext.getYearEnd());
			for (WorkerContract workerContract : contractList) {
				if (workerContract.idTypeOfDeductibleCosts().asLong() == 8589934718L) {
					++higherCostSourceCount;
					break;
				}
			}
		}

		long returnValue;
		if (higherCostSourceCount == 1) {
			returnValue = 8589934918L;
		} else if (higherCostSourceCount > 1) {
			returnValue = 8589934920L;
		} else if (revenueSourceCount > 1) {
			returnValue = 8589934919L;
		} else {
			returnValue = 8589934917L;
		}

		return new DestinyPrimitive(Long.valueOf(returnValue));
	}

	/**
	 * Merges the per-employment-form sums into sums per agreement form id. For example, forms 5
	 * and 6 with the same agreement id and gross 1000 and 500 give one map with gross 1500. The
	 * first addition for a new agreement id reads its fields from an empty map.
	 */
	protected Map<Long, DestinyMap> sumSalariesByAgreementType(Map<Long, DestinyMap> salariesSumByEmployment, Map<Long, EmploymentForm> employmentFormById) {

		Map<Long, DestinyMap> result = new HashMap<>();

		for (Map.Entry<Long, DestinyMap> entry : salariesSumByEmployment.entrySet()) {
			// Every employment form id in the sums must have a loaded form. The lookup result is
			// used without a null check.
			EmploymentForm employmentForm = employmentFormById.get(entry.getKey());
			long idAgreementType = employmentForm.idAgreementWorkerForm().asLong();
			DestinyMap sumMap = result.get(idAgreementType);
			if (sumMap == null) {
				sumMap = new DestinyMap();
				result.put(idAgreementType, sumMap);
			}

			for (String fieldName : SALARIES_SUMMABLE_FIELDS) {
				BigDecimal value = sumMap.getPrimitive(fieldName).asBigDecimal();
				value = value.add(entry.getValue().getPrimitive(fieldName).asBigDecimal());
				sumMap.setParam(fieldName, new DestinyPrimitive(value));
			}

		}

		return result;
	}

	/**
	 * Adds every group into one map. fillOutInsuranceData reports the contributions from it across
	 * all agreement types.
	 */
	protected DestinyMap sumAllSalaries(Collection<DestinyMap> salariesList) {

		DestinyMap result = new DestinyMap();

		for (DestinyMap salaries : salariesList) {
			for (String fieldName : SALARIES_SUMMABLE_FIELDS) {
				BigDecimal value = result.getPrimitive(fieldName).asBigDecimal();
				value = value.add(salaries.getPrimitive(fieldName).asBigDecimal());
				result.setParam(fieldName, new DestinyPrimitive(value));
			}
		}

		return result;
	}

	protected void fillOutContractOfEmploymentData(PitWorker declaration, DestinyMap salariesSum, IncomeTaxDeclarationContext declarationContext) {

		DestinyDecimal copyrightCost = salariesSum.getPrimitive("copyright_cost").asDD();
		declaration.setCostWorkArt22(copyrightCost.toPrimitive());

		DestinyDecimal carLump = salariesSum.getPrimitive("ryc_samoch").asDD();

		DestinyDecimal incomeWorkArt22 = copyrightCost.add(copyrightCost);
		declaration.setIncomeWorkArt22(incomeWorkArt22.toPrimitive());

		DestinyDecimal incomeWork = salariesSum.getPrimitive("gross").asDD().subtract(incomeWorkArt22);
		incomeWork = incomeWork.subtract(carLump); // odjecie ryczaltu samochodowego

		DestinyDecimal profit = salariesSum.getPrimitive("gross").asDD()
				.subtract(salariesSum.getPrimitive("koszty").asDD())
				.subtract(carLump);

		// incomeWork and costWork add to what the declaration already holds, while netIncomeWork
		// is overwritten with this group's profit.
		declaration.setIncomeWork(declaration.incomeWork().asDD().add(incomeWork).setScale(SCALE).toPrimitive());
		declaration.setCostWork(declaration.costWork().asDD().add(salariesSum.getPrimitive("koszty").asDD().subtract(copyrightCost)).setScale(SCALE).toPrimitive());
		declaration.setNetIncomeWork(profit.setScale(SCALE).toPrimitive());

		declaration.setIncomeOther(carLump.toPrimitive());
		declaration.setNetIncomeOther(carLump.toPrimitive());

		DestinyDecimal depositTaxWork = declaration.depositTaxWork().asDD().add(salariesSum.getPrimitive("tax").asDD()).setScale(TAX_ADVANCE_SCALE);
		// For example, a car lump of 250 gives a lump tax of 45. A summed tax of 800 then leaves a
		// work advance of 755, with 45 reported as the other advance.
		DestinyDecimal carLumpTax = carLump.multiply(new DestinyDecimal("0.18"), TAX_ADVANCE_SCALE);
		// If the summed advance is smaller than the lump tax, the work advance is set to zero
		// instead of going negative. The other advance still shows the full lump tax.
		if (depositTaxWork.lessThan(carLumpTax)) {
			depositTaxWork = new DestinyDecimal(0);
		} else {
			depositTaxWork = depositTaxWork.subtract(carLumpTax);
		}
		declaration.setDepositTaxWork(depositTaxWork.toPrimitive());
		declaration.setDepositTaxOther(carLumpTax.toPrimitive());

	}

	protected void fillOutContractWorkData(PitWorker declaration, DestinyMap salariesSum, IncomeTaxDeclarationContext declarationContext) {

		DestinyDecimal copyrightCost = salariesSum.getPrimitive("copyright_cost").asDD();
		DestinyDecimal incomeAutor = copyrightCost.add(copyrightCost);
		DestinyDecimal incomeZlec = salariesSum.getPrimitive("gross").asDD().subtract(incomeAutor);
		DestinyDecimal costZlec = salariesSum.getPrimitive("koszty").asDD().subtract(copyrightCost);

		if (!incomeZlec.isEqualZero()) {
			declaration.setIncomeZlec(declaration.incomeZlec().asDD().add(incomeZlec).toPrimitive());
			declaration.setCostZlec(declaration.costZlec().asDD().add(costZlec).setScale(SCALE).toPrimitive());
			declaration.setNetIncomeZlec(declaration.incomeZlec().asDD().subtract(declaration.costZlec().asDD()).setScale(SCALE).toPrimitive());
		}

		if (!incomeAutor.isEqualZero()) {
			if (declaration.declarationVersion().asLong() <= 19) {
				// PIT-11(19)
				declaration.setIncomeAutor(declaration.incomeAutor().asDD().add(incomeAutor).toPrimitive());
			} else {
				// PIT-11(20) i nowsze
				declaration.setIncomeAutorArt22(declaration.incomeAutorArt22().asDD().add(incomeAutor).toPrimitive());
			}

			declaration.setCostAutor(declaration.costAutor().asDD().add(copyrightCost).toPrimitive());
			declaration.setNetIncomeAutor(declaration.incomeAutor().asDD().add(declaration.incomeAutorArt22().asDD()).subtract(declaration.costAutor().asDD()).setScale(SCALE).toPrimitive());
		}

		DestinyDecimal tax = salariesSum.getPrimitive("tax").asDD();

		if (declaration.netIncomeAutor().asDD().isEqualZero()) {
			// tylko zlecenie, w calosci zaliczyc do umowy zlecenia
			declaration.setDepositTaxZlec(declaration.depositTaxZlec().asDD().add(tax).setScale(TAX_ADVANCE_SCALE).toPrimitive());

		} else if (declaration.netIncomeZlec().asDD().isEqualZero()) {
			// same autorskie, w calosci zaliczyc do autorskich
			declaration.setDepositTaxAutor(declaration.depositTaxAutor().asDD().add(tax).setScale(TAX_ADVANCE_SCALE).toPrimitive());

		} else {
			// pomieszano, zastosowac proporcjonalnie

			DestinyDecimal netIncomeAutor = incomeAutor.subtract(copyrightCost);
			DestinyDecimal net = salariesSum.getPrimitive("gross").asDD()
					.subtract(salariesSum.getPrimitive("koszty").asDD());

			DestinyDecimal taxAutor = tax.multiply(netIncomeAutor.divide(net)).setScale(TAX_ADVANCE_SCALE);

			declaration.setDepositTaxZlec(declaration.depositTaxZlec().asDD().add(tax.subtract(taxAutor)).setScale(TAX_ADVANCE_SCALE).toPrimitive());
			declaration.setDepositTaxAutor(declaration.depositTaxAutor().asDD().add(taxAutor).setScale(TAX_ADVANCE_SCALE).toPrimitive());

		}

	}

	/**
	 * Social contributions come from zus_51_pr and health contributions from zus_52_tax. Both
	 * overwrite the fields rather than adding to them, because the input already covers every
	 * agreement type.
	 */
	protected void fillOutInsuranceData(PitWorker declaration, DestinyMap salariesSum, IncomeTaxDeclarationContext declarationContext) {
		declaration.setSkladUbSpol(salariesSum.getPrimitive("zus_51_pr").asDD().setScale(SCALE).toPrimitive());
		declaration.setSkladUbZdrow(salariesSum.getPrimitive("zus_52_tax").asDD().setScale(SCALE).toPrimitive());

	}

	/**
	 * Must run after every section filler, because it reads the final section values. Costs are
	 * summed with the same fields whatever the grouping inside the nested add.
	 */
	protected void fillOutSumData(PitWorker declaration) {

		// przychody
		declaration.setTotIncome(declaration.incomeWork().asDD()
				.add(declaration.incomeWorkArt22().asDD())
				.add(declaration.incomeSpol().asDD())
				.add(declaration.incomeEmRent().asDD())
				.add(declaration.incomeAreszt().asDD())
				.add(declaration.incomeFgsp().asDD())
				.add(declaration.incomeZlec().asDD())
				.add(declaration.incomeSpoleczne().asDD())
				.add(declaration.incomeAutor().asDD())
				.add(declaration.incomeAutorArt22().asDD())
				.add(declaration.incomeAktywizacja().asDD())
				.add(declaration.incomeOther().asDD())
				.add(declaration.incomePomocZag().asDD())
				.add(declaration.incomeZag().asDD()).toPrimitive());

		// koszty
		declaration.setTotCost(declaration.costWork().asDD()
				.add(declaration.costWorkArt22().asDD()
						.add(declaration.costZlec().asDD())
						.add(declaration.costSpoleczne().asDD())
						.add(declaration.costAutor().asDD())
						.add(declaration.costAktywizacja().asDD())).toPrimitive());

		// zaliczki
		declaration.setTotTax(declaration.depositTaxWork().asDD()
				.add(declaration.depositTaxSpol().asDD())
				.add(declaration.depositTaxEmRent().asDD())
				.add(declaration.depositTaxAreszt().asDD())
				.add(declaration.depositTaxFgsp().asDD())
				.add(declaration.depositTaxZlec().asDD())
				.add(declaration.depositTaxSpoleczne().asDD())
				.add(declaration.depositTaxAutor().asDD())
				.add(declaration.depositTaxAktywizacja().asDD())
				.add(declaration.depositTaxOther().asDD()).toPrimitive());

	}

	/**
	 * Order matters here. The employment section runs first, then the contract-work section for
	 * each of four agreement ids, each adding to the running values, and then insurance and
	 * totals. Agreement ids outside these five still count toward insurance through sumAllSalaries
	 * but fill no income section.
	 */
	protected void fillOutSalariesData(PitWorker declaration, Map<Long, DestinyMap> salariesSumByEmployment, Map<Long, EmploymentForm> employmentFormById, IncomeTaxDeclarationContext declarationContext, DestinyUserContext userContext) throws DestinyGlobalException {

		declaration.setIdPitRevenueCost(calcPitRevenueCost(employmentFormById.values(), declarationContext, userContext));

		Map<Long, DestinyMap> salariesSumByAgreementTyp = sumSalariesByAgreementType(salariesSumByEmployment, employmentFormById);

		// Umowa o prace
		if (salariesSumByAgreementTyp.containsKey(8589934706L)) {
			DestinyMap salariesSum = salariesSumByAgreementTyp.get(8589934706L);
			fillOutContractOfEmploymentData(declaration, salariesSum, declarationContext);
		}

		if (salariesSumByAgreementTyp.containsKey(8589934708L)) {
			DestinyMap salariesSum = salariesSumByAgreementTyp.get(8589934708L);
			fillOutContractWorkData(declaration, salariesSum, declarationContext);
		}

		if (salariesSumByAgreementTyp.containsKey(8589934707L)) {
			DestinyMap salariesSum = salariesSumByAgreementTyp.get(8589934707L);
			fillOutContractWorkData(declaration, salariesSum, declarationContext);
		}

		if (salariesSumByAgreementTyp.containsKey(8589935179L)) {
			DestinyMap salariesSum = salariesSumByAgreementTyp.get(8589935179L);
			fillOutContractWorkData(declaration, salariesSum, declarationContext);
		}

		if (salariesSumByAgreementTyp.containsKey(8589935510L)) {
			DestinyMap salariesSum = salariesSumByAgreementTyp.get(8589935510L);
			fillOutContractWorkData(declaration, salariesSum, declarationContext);
		}

		DestinyMap salariesWholeSum = sumAllSalaries(salariesSumByAgreementTyp.values());
		fillOutInsuranceData(declaration, salariesWholeSum, declarationContext);
		fillOutSumData(declaration);

	}

	/**
	 * Warnings are cleared first because generateForAll shares one context across all workers. A
	 * new declaration takes the id of the previous one only while that one is open, so saving
	 * overwrites it. A closed declaration keeps its record, and this one gets a new id. The note
	 * stores only the warnings of this worker.
	 */
	protected PitWorker generateForWorker(Worker worker, DestinyArray salaries, IncomeTaxDeclarationContext declarationContext, DestinyUserContext userContext) throws DestinyGlobalException {

		declarationContext.clearWarnings();
		PitWorker prevDeclaration = getDeclarationForWorker(worker, declarationContext, userContext);
		PitWorker declaration = new PitWorker(null, userContext.getDataProvider().getExecutor());
		// Only the top row from the ordered query is checked. Another open declaration for the
		// same year ranked below it is not considered.
		if (prevDeclaration.hasValues() && prevDeclaration.isOpen()) {
			// otwarta deklaracja zostanie nadpisana
			declaration.setId(prevDeclaration.id());
		}

		declaration.setIdDeclarationStatus(new DestinyPrimitive(Long.valueOf(8589935001L)));
		declaration.setEdekDocumentStatus(new DestinyPrimitive(Long.valueOf(8589934853L)));

		declaration.setWorker(worker);
		fillOutHeader(declaration, worker, declarationContext);

		// pominiecie wynagrodzen ryczaltowych
		DestinyArray salariesArray = Salaries.filterOutLumpSalaries(salaries);
		salariesArray = Salaries.adjustSalariesToPit11(salariesArray, userContext);
		// When no salaries remain after filtering, an empty PitWorker is returned, with no header
		// and no warnings. generateForAll skips it through hasValues().
		if (salariesArray.size() > 0) {
			// jesli sa wynagrodzenia
			Map<Long, DestinyMap> salariesSumByEmployment = groupSalaries(salariesArray);
			Map<Long, EmploymentForm> employmentFormById = selectEmploymentForms(salariesSumByEmployment.keySet(), userContext);
			fillOutSalariesData(declaration, salariesSumByEmployment, employmentFormById, declarationContext, userContext);
			declaration.setNote(new DestinyPrimitive(declarationContext.getWarnings()));

			return declaration;
		} else {
			return new PitWorker(null, userContext.getDataProvider().getExecutor());
		}

	}

	/**
	 * Loads all workers with the given ids in one IN query. An id without a worker record simply
	 * yields no element.
	 */
	private List<Worker> selectWorkers(Set<Long> ids, DestinyUserContext context) throws DestinyGlobalException {
		StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
		DestinyArray values = new DestinyArray();
		values.addAll(ids);
		whereBuilder.isIn("id", values);

		return new DestinyOptionFactory<>(Worker.class).getByFieldsAsList(whereBuilder, context.getDataProvider().getExecutor());
	}

	/**
	 * Builds one array per id_worker, keeping the input order of that worker's salaries.
	 */
	private Map<Long, DestinyArray> splitSalariesByWorker(DestinyArray salaries) {
		Map<Long, DestinyArray> salariesByIdWorker = new HashMap<>();
		for (int i = 0; i < salaries.size(); ++i) {
			DestinyMap salary = salaries.getMap(i);
			Long idWorker = salary.getPrimitive("id_worker").asLong();
			DestinyArray workerSalaries = salariesByIdWorker.get(idWorker);
			if (workerSalaries == null) {
				workerSalaries = new DestinyArray();
				salariesByIdWorker.put(idWorker, workerSalaries);
			}
			workerSalaries.addMapParam(salary);
		}

		return salariesByIdWorker;
	}

	/**
	 * This single-worker path selects salaries through getByPaymentDateForWorker, while
	 * generateForAll uses getByPayrollPaymentDate over the same year range.
	 */
	public PitWorker generateForWorker(int year, DestinyPrimitive idWorker, DestinyUserContext userContext) throws DestinyGlobalException {

		IncomeTaxDeclarationContext declarationContext = createContext(userContext, year);

		Worker worker = new DestinyOptionFactory<>(Worker.class).getById(idWorker, userContext.getDataProvider().getExecutor());
		DestinyArray salaries = new Salaries(null, userContext.getDataProvider().getExecutor()).getByPaymentDateForWorker(declarationContext.getYearStart(), declarationContext.getYearEnd(), idWorker);
		return generateForWorker(worker, salaries, declarationContext, userContext);
	}

	/**
	 * Every worker shares one context. The result holds only workers whose declaration has values,
	 * so a worker whose salaries were all lump salaries is left out.
	 */
	public List<PitWorker> generateForAll(int year, DestinyUserContext userContext) throws DestinyGlobalException {

		IncomeTaxDeclarationContext declarationContext = createContext(userContext, year);

		DestinyArray salariesArray = new Salaries(null, userContext.getDataProvider().getExecutor()).getByPayrollPaymentDate(declarationContext.getYearStart(), declarationContext.getYearEnd());
		Map<Long, DestinyArray> salariesByIdWorker = splitSalariesByWorker(salariesArray);

		List<Worker> employedWorkerList = selectWorkers(salariesByIdWorker.keySet(), userContext);
		List<PitWorker> result = new ArrayList<>(employedWorkerList.size());
		for (Worker worker : employedWorkerList) {
			// Every loaded worker id came from the keys of this map, so the lookup finds that
			// worker's salaries.
			DestinyArray workerSalaries = salariesByIdWorker.get(worker.id().asLong());
			PitWorker pit11 = generateForWorker(worker, workerSalaries, declarationContext, userContext);
			if (pit11.hasValues()) {
				result.add(pit11);
			}
		}

		return result;
	}

	@Override
	public ChangeInfo getChangeInfo() {
		return changeInfo;
	}

	@Override
	public void setChangeInfo(ChangeInfo value) {
		changeInfo = value;
	}

}
