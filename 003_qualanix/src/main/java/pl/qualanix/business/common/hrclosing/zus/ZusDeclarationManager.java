/*
 * Builds one month's DRA summary, with its RCA, RSA and RZA person records, from the payroll
 * records paid in that month, and saves them. generateForMonth drives the run. It clears the
 * records of an already saved DRA and groups salaries by worker, keeping the salaries split off by
 * separeteRadaNadzorcza apart. It then loads the employed workers plus any paid workers not
 * employed in the month, and generates RSA first, then RCA, then RZA, because RCA reads the RSA
 * absence codes. The owner's contribution values are fetched while building the owner's RCA or RZA
 * record and kept in ownerZus, which fillZusDra and fillInsuredNoData read afterwards. Order
 * numbers come from per-type counters held on the instance.
 */
package pl.qualanix.business.common.hrclosing.zus;

import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.Interval;

import pl.qualanix.business.common.closingengine.summary.SummaryManagerAbs;
import pl.qualanix.business.common.closingengine.summary.SummaryOptionFactory;
import pl.qualanix.business.common.config.SysConfigCompany;
import pl.qualanix.business.common.domains.TableDomainPayerIdentification;
import pl.qualanix.business.common.domains.TableDomainTypeOfDisability;
import pl.qualanix.business.common.domains.TableDomainWorkerContractOrderSocialSecurity;
import pl.qualanix.business.common.domains.TableDomainZusAbsence;
import pl.qualanix.business.common.domains.TableDomainZusAbsencePos;
import pl.qualanix.business.common.hrclosing.HrContext;
import pl.qualanix.business.common.monthclosing.MonthSummaryConst;
import pl.qualanix.business.common.options.Owner;
import pl.qualanix.business.common.options.Salaries;
import pl.qualanix.business.common.options.Worker;
import pl.qualanix.business.common.options.ZusDra;
import pl.qualanix.business.common.options.ZusRaport;
import pl.qualanix.business.common.options.ZusRaportWorker;
import pl.qualanix.business.common.zus.payment.ZusPaymentManager;
import pl.qualanix.business.common.zus.payment.ZusValidity;
import pl.qualanix.business.ruby.functions.CountSalary;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.DestinyOptionFactory;
import pl.qualanix.lib.reports.GroupingMaker;
import pl.qualanix.lib.reports.GroupingProvider;
import pl.qualanix.lib.reports.IdGroupingValueProvider;
import pl.qualanix.lib.reports.ImmutableGroupingMaker;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * getActSummary, used by generateForMonth, and writeWarningsToSummary, used by fillZusDra, come
 * from SummaryManagerAbs; the mutable fields below carry state from one generation step to the
 * next.
 */
public class ZusDeclarationManager extends SummaryManagerAbs<ZusDra> {

    private final static int PRECISION = 2;
    /**
     * Owner contribution values for the month, set only by makeZusRcaForOwner or
     * makeZusRzaForOwner. While it is null, fillZusDra adds no owner amounts and fillInsuredNoData
     * does not count the owner as insured. Nothing in this class sets it back to null.
     */
    ZusValidity ownerZus = null;

    //counters for the order numbers of the raports of each type,
    //counted from 1
    int rcaCount = 1;
    /**
     * Like rcaCount and rsaCount, this counter is only ever incremented, so its numbering carries
     * on across generateForMonth calls made on the same instance.
     */
    int rzaCount = 1;
    int rsaCount = 1;

    /**
     * Deletes the options one by one through their own delete; an exception stops the loop and
     * leaves the later options in place.
     */
    private void deleteOptions(DestinyUserContext context,List<? extends DestinyOption> list) throws DestinyGlobalException{
      for(DestinyOption option:list ) {
            option.delete(context);
        }
    }
    
    /**
     * Removes the person records stored for an existing DRA, so a regeneration does not add to
     * them. When the zus_raport option type is registered, each ZusRaport header of the DRA has
     * its positions deleted before the header itself. Afterwards any ZusRaportWorker still found
     * by id_zus_dra is deleted too, which also covers the case where no zus_raport type exists.
     */
    protected void clearRelatedDeclarations(ZusDra zusDra, DestinyUserContext context) throws DestinyGlobalException {
        if (context.manager.optionsListByName().containsKey("zus_raport"))  {
            List<ZusRaport> zusRaports = new DestinyOptionFactory<>(ZusRaport.class).getByFieldAsList("id_zus_dra", zusDra.id(), context.getDataProvider().getExecutor());
            for (ZusRaport raport:zusRaports) {
                List<ZusRaportWorker> raportWorkerList = raport.positions(context.manager);
                deleteOptions(context,raportWorkerList);
            }
            deleteOptions(context,zusRaports);
        }
        List<ZusRaportWorker> zusRaportWorkers = new DestinyOptionFactory<>(ZusRaportWorker.class).getByFieldAsList("id_zus_dra", zusDra.id(),context.getDataProvider().getExecutor());
        deleteOptions(context, zusRaportWorkers);
    }

    protected List<Salaries> selectSalaries(DestinyManager manager, DestinyExecutor executor, HrContext declarationContext) throws DestinyGlobalException {
        // A Salaries built over null values only serves as the query entry point. The result holds
        // every payroll record whose payroll payment date lies between the month's start and end
        // dates.
        Salaries salariesOption = new Salaries(null, executor);
        return salariesOption.getByPayrollPaymentDateAsList(declarationContext.getMonthStartDate(),declarationContext.getMonthEndDate());
    }
    
    /**
     * Amount fields that groupSalaries sums per worker, sumAllSalaries sums over the month and
     * isAnyValueInSalary checks for presence; a field added here is taken into all three.
     */
    private static final String[] SALARIES_SUMMABLE_FIELDS = new String[]{
        "podst_zus",
        "podst_zdrow",
        "podst_em_rent",
        "fun_em_pr",
        "fun_em_pl",
        "fun_ren_pr",
        "fun_ren_pl",
        "fun_chor",
        "fun_wyp",
        "zus_51",
        "zus_52",
        "zasilki_sum",
        "fun_prac",
        "fgsp",
        "tax",
        "tax_lump",
        "zus_53",
        "fun_em_pom"
    };

    /**
     * Returns one DestinyMap per worker, keyed by the id_worker value, in which each listed field
     * holds the sum over that worker's payroll records.
     */
    protected Map<Long,DestinyMap> groupSalaries(List<Salaries> salariesList) throws DestinyGlobalException {
        // The raw cast adapts IdGroupingValueProvider to the typed GroupingProvider<Long> that the
        // maker expects.
        GroupingProvider<Long> groupingValueProvider = (GroupingProvider) new IdGroupingValueProvider("id_worker");
        GroupingMaker<Long> groupingMaker = new ImmutableGroupingMaker();
        groupingMaker.setGroupingProvider(groupingValueProvider);
        groupingMaker.addSumAggregateFields(SALARIES_SUMMABLE_FIELDS);
        return groupingMaker.execute(salariesList);
    }

    /**
     * Totals every summable field over all records into a new map for the DRA. Each field is read
     * back from the running result before adding, so the first addition relies on an absent field
     * reading as a number. Example: podst_zus values 3000.00 and 1500.50 give 4500.50.
     */
    protected DestinyMap sumAllSalaries(List<Salaries> salariesList) {
        DestinyMap result = new DestinyMap();
        for(Salaries salaries:salariesList) {
            for (String fieldName : SALARIES_SUMMABLE_FIELDS) {
                BigDecimal value = result.getPrimitive(fieldName).asBigDecimal();
                value = value.add(salaries.getValues().getPrimitive(fieldName).asBigDecimal());
                result.setParam(fieldName, new DestinyPrimitive(value));
            }
        }
        return result;
    }

    //selects only workers that are employed in the date interval
    protected Map<Long, Worker> getWorkersWithEmploymentFormsAndContracts(DestinyManager manager, DestinyExecutor executor, HrContext declarationContext) throws DestinyGlobalException {
        // The month bounds from the context decide who counts as employed; only these workers feed
        // the person counts in fillInsuredNoData.
        Worker workerOption = new Worker(null, executor);
        return workerOption.getEmployedWorkersWithEmploymentFormsAndContracts(manager, declarationContext.getMonthStartDate(), declarationContext.getMonthEndDate());
    }

    /**
     * Copies a worker's identity data into an RCA, RSA or RZA record: worker id, names, an
     * identifier and the insurance code. A present PESEL is used ahead of the identity document.
     */
    protected void fillOutInsuredPersonBaseData(DestinyUserContext context,HrContext declarationContext,ZusRaportWorker raport, Worker worker,long idAgreementForm,String zusBaseInsCode) throws DestinyGlobalException {
        raport.setIdWorker(worker.id());
        raport.setFirstName(worker.firstName());
        raport.setLastName(worker.lastName());
        if (worker.pesel().hasValue()) {
            raport.setIdZusWorkerIdentType(new DestinyPrimitive(8589934835L));
            // Hyphens are dropped from the PESEL, so 12-34 becomes 1234.
            DestinyPrimitive pesel = new DestinyPrimitive(worker.pesel().asString().replace("-", ""));
            raport.setIdentNumber(pesel);
        } else { // no PESEL - identify by the identity document
            // Without a PESEL, the identifier type is chosen from the identity document type. For
            // a document type matching neither id, the identifier type stays unset, while the
            // document number is still copied.
            if (worker.idIdentDocType().asLong() == 8589934849L) {
                raport.setIdZusWorkerIdentType(new DestinyPrimitive(8589934837L));
            } else if (worker.idIdentDocType().asLong() == 8589934848L) {
                raport.setIdZusWorkerIdentType(new DestinyPrimitive(8589934838L));
            }
            raport.setIdentNumber(worker.identDocNumber());
        }
        // The insurance code depends on the month, the agreement form id and the base code passed
        // in. Callers pass an empty base code except for the RCA records made for RSA codes 319,
        // 121 and 122.
        raport.setZusInsuranceCode(worker.getZusInsuranceCode(context.manager, declarationContext.getMonthStartDate(), declarationContext.getMonthEndDate(),idAgreementForm,zusBaseInsCode));
    }

    /**
     * Builds one RCA record for a worker under the given agreement form and base insurance code.
     * It takes the next rcaCount as its order number, so the order in which callers build RCA
     * records fixes the numbering. An empty salary yields only identity data, etat where set, and
     * a zero health amount; otherwise the salary's bases and amounts are copied.
     */
    protected ZusRaportWorker makeZusRcaForWorker(DestinyUserContext context,Worker workerWithEmploymentForms, Salaries salary, HrContext declarationContext, long idAgreementForm, String zusBaseInsCode) throws DestinyGlobalException {
        ZusRaportWorker rca = new ZusRaportWorker(null, context.getDataProvider().getExecutor());
        // 8589934832L is the same type id that saveReports stores with the RCA list.
        rca.setIdZusRaportType(new DestinyPrimitive(8589934832L));
        fillOutInsuredPersonBaseData(context,declarationContext,rca, workerWithEmploymentForms, idAgreementForm,zusBaseInsCode);
        //if not rada nadzorcza - set etat
        if (idAgreementForm != 8589935510L) {
            // 8589935510L is the id that separeteRadaNadzorcza uses to split off board salaries,
            // so the board-salary record from generateZusRca gets no etat.
            rca.setEtat(workerWithEmploymentForms.getEtat(context.manager, declarationContext.getMonthStartDate(), declarationContext.getMonthEndDate()));
        }
        rca.setOrderNo(new DestinyPrimitive(rcaCount));
        rcaCount++;

        //now go to salary values
        if (!salary.hasValues()){
            //if salary is empty then rca report has no data on salary values
            rca.setKwSkZdr(new DestinyPrimitive(BigDecimal.ZERO));

        } else {
            // The sickness base is filled only when fun_chor is not zero, while the accident base
            // is filled from podst_zus whenever the salary has values.
            if (!salary.funChor().asDD().isEqualZero()) {
                rca.setPodstSkChor(salary.podstZus());
            }
            rca.setPodstSkWypad(salary.podstZus());
            rca.setPodstSkEmRent(salary.podstEmRent());
            rca.setPodstSkZdr(salary.podstZdrow());

            // Marker "2" is written only when podst_zus exceeds podst_em_rent, e.g. 12000 against
            // 10000; equal values leave it unset.
            if(salary.podstZus().asDD().biggerThan(salary.podstEmRent().asDD())) rca.setInfoAboutOverPodstSkEmRent(new DestinyPrimitive("2"));

            rca.setKwSkEmFinUb(salary.funEmPr());
            rca.setKwSkEmFinPl(salary.funEmPl());

            rca.setKwSkRenFinUb(salary.funRenPr());
            rca.setKwSkRenFinPl(salary.funRenPl());

            rca.setKwSkChor(salary.funChor());
            rca.setKwSkWypadPl(salary.funWyp());

            rca.setKw51(salary.zus51());
            rca.setKwSkZdr(salary.zus52());
            // The total is zus_51 plus zus_52, e.g. 800.00 + 350.00 = 1150.00; zus_53 is kept
            // apart in kw53.
            rca.setSumSkl(new DestinyPrimitive(salary.zus51().asDD().add(salary.zus52().asDD())));

            rca.setKwFP(salary.funPrac());
            rca.setKwFGSP(salary.fgsp());
            rca.setKw53(salary.zus53());

            rca.setKwPit4(salary.tax());
            rca.setKwPit8a(salary.taxLump());
        }
        return rca;
    }

    /**
     * True when any one of three holds: the worker has an employment form with id 8589934706L in
     * the range, the salary carries a non-zero zus_51, or the contract-order social security
     * setting counts as ZUS. The checks run in that order and stop at the first true one.
     */
    protected boolean workerIsOnRCA(Worker worker, DestinyUserContext context, DateTime startDate, DateTime endDate, Salaries salary) throws DestinyGlobalException {
        return worker.haveAnyEmploymentForm(context.manager, 8589934706L, startDate, endDate)
                || haveFullZusInSalary(salary) || haveFullZusZlecenie(context.manager, worker, startDate, endDate);
    }

    //restSalariesByIdWorker - all salaries except rada nadzorcza
    //boardSalariesByIdWorker - rada nadzorcza salaries
    protected List<ZusRaportWorker> generateZusRca(DestinyUserContext context, Collection<Worker> workersWithEmploymentForms, Map<Long,DestinyMap> restSalariesByIdWorker,Map<Long,DestinyMap> boardSalariesByIdWorker, HrContext declarationContext,
            List<ZusRaportWorker> zusRSAReport) throws DestinyGlobalException {
        List<ZusRaportWorker> result = new ArrayList<>();
        DateTime startDate = declarationContext.getMonthStartDate();
        DateTime endDate = declarationContext.getMonthEndDate();
        // Each worker can get up to four RCA records: one for RSA code 319, one for RSA code 121
        // or 122, one from the rest salary and one from the board salary. All workers are handled
        // before the owner, so the owner's record takes the last RCA order number.
        for (Worker worker : workersWithEmploymentForms) {
            boolean isAnyRCA = false;
            //add 319 if any
            if (isRSAwithCode(zusRSAReport,worker,"319")) {
                Salaries salary = new Salaries(null, context.getDataProvider().getExecutor());//no salary data
                // Built with an empty salary and base code "1240", so it holds identity data and a
                // zero health amount; the etat set by makeZusRcaForWorker is deleted next.
                ZusRaportWorker rca = makeZusRcaForWorker(context,worker, salary, declarationContext,8589934706L,"1240");
                rca.getValues().deleteParam("etat");
                result.add(rca);
                isAnyRCA = true;
            }
            //add 121,122 if any
            if (isRSAwithCode(zusRSAReport,worker,"121") || isRSAwithCode(zusRSAReport,worker,"122")) {
                Salaries salary = new Salaries(null, context.getDataProvider().getExecutor());//no salary data
                // At most one record is made here, even when both 121 and 122 are present.
                ZusRaportWorker rca = makeZusRcaForWorker(context,worker, salary, declarationContext,8589934706L,"1211");
                rca.getValues().deleteParam("etat");
                // Bases and amounts come from month constants instead of salary. The pension and
                // disability base is the minimal salary, each amount is base times its rate
                // rounded to PRECISION, and kw51 is their sum. With base 1000.00 and rates 0.10
                // and 0.02, kw51 is 100.00 + 20.00 = 120.00.
                rca.setPodstSkEmRent(new DestinyPrimitive(MonthSummaryConst.getMinimalSalary(declarationContext.getMonthStartDate())));
                rca.setKwSkEmFinBp(new DestinyPrimitive(rca.podstSkEmRent().asDD()
                        .multiply(new DestinyDecimal(MonthSummaryConst.getZusProcentEmerytalne(declarationContext.getMonthStartDate())),PRECISION)));
                rca.setKwSkRenFinBp(new DestinyPrimitive(rca.podstSkEmRent().asDD()
                        .multiply(new DestinyDecimal(MonthSummaryConst.getZusProcentRentowe(declarationContext.getMonthStartDate())),PRECISION)));
                rca.setKw51(new DestinyPrimitive(rca.kwSkEmFinBp().asDD().add(rca.kwSkRenFinBp().asDD())));
                // The health base also comes from a month constant, and its amount goes into
                // kwSkZdrBp, rounded to PRECISION.
                rca.setPodstSkZdr(new DestinyPrimitive(MonthSummaryConst.getZusZdrowotnePodstawaWychowawcze(declarationContext.getMonthStartDate())));
                rca.setKwSkZdrBp(new DestinyPrimitive(rca.podstSkZdr().asDD()
                        .multiply(new DestinyDecimal(MonthSummaryConst.getZusZdrowotneProcent(declarationContext.getMonthStartDate())),PRECISION)));
                result.add(rca);
                isAnyRCA = true;
            }
            // A worker absent from restSalariesByIdWorker gets a Salaries over null values, the
            // same empty form that the RSA-driven records use.
            Salaries salary = new Salaries(restSalariesByIdWorker.get(worker.id().asLong()), context.getDataProvider().getExecutor());
            // This record is added when the worker is on RCA and either the rest salary has some
            // summable value or no RSA-driven record was made. So a worker with a 319 record and
            // no rest salary gets nothing more here, while a worker with neither gets a record
            // even with an empty salary.
            if ((isAnyValueInSalary(salary) || !isAnyRCA) && workerIsOnRCA(worker, context, startDate, endDate, salary)){//add if there are values in salary or no rca was added yet
                ZusRaportWorker rca = makeZusRcaForWorker(context,worker, salary, declarationContext,8589934706L,"");
                result.add(rca);
            }
            // Board salaries give a separate record only when present and when the worker passes
            // workerIsOnRCA with that board salary.
            salary = new Salaries(boardSalariesByIdWorker.get(worker.id().asLong()), context.getDataProvider().getExecutor());
            if (salary.hasValues() && workerIsOnRCA(worker, context, startDate, endDate, salary)){//add if there are values in salary
                ZusRaportWorker rca = makeZusRcaForWorker(context,worker, salary, declarationContext,8589935510L,"");
                // The accident base copied from podst_zus is replaced with zero for this record.
                rca.setPodstSkWypad(new DestinyPrimitive(0));
                result.add(rca);
            }
        }
        // The owner's record is appended after every worker; building it also sets ownerZus.
        if (ownerIsOnRCA(declarationContext,endDate)) {
            ZusRaportWorker rca = makeZusRcaForOwner(context,declarationContext);
            result.add(rca);
        }
        return result;
    }

    /**
     * True only when the salary has values and at least one summable field has a value; fields
     * outside SALARIES_SUMMABLE_FIELDS are ignored.
     */
    private boolean isAnyValueInSalary(Salaries salary){
        if(!salary.hasValues()) return false;
        for(String name:SALARIES_SUMMABLE_FIELDS){//looks for any value in salary
            if (salary.getValues().getPrimitive(name).hasValue()) return true;
        }
        return false;
    }

    /**
     * Looks for an RSA record of this worker whose absence code equals s exactly, case included.
     * generateZusRca calls this up to three times per worker, and each call is a full pass over
     * the list.
     */
    private boolean isRSAwithCode(List<ZusRaportWorker> zusRSAReport, Worker worker, String s) {
        for(ZusRaportWorker oneReport:zusRSAReport){
            if(oneReport.idWorker().asLong() ==worker.id().asLong() && oneReport.zusAbsenceCode().asString().equals(s)) return true;
        }
        return false;
    }

    /**
     * Builds the owner's RCA record from ZusPaymentManager values instead of payroll data, with no
     * worker id set. It stores those values in ownerZus for fillZusDra and fillInsuredNoData.
     */
    private ZusRaportWorker makeZusRcaForOwner(DestinyUserContext context,HrContext declarationContext) throws DestinyGlobalException {
        ZusRaportWorker rca = new ZusRaportWorker(null, context.getDataProvider().getExecutor());//this is not real worker, this is owner
        rca.setIdZusRaportType(new DestinyPrimitive(8589934832L));
        fillOutInsuredOwnerBaseData(context,declarationContext, rca);
        Owner owner = declarationContext.getOwner();
        rca.setZusInsuranceCode(owner.getZusInsuranceCode(context.manager, declarationContext.getMonthStartDate(), declarationContext.getMonthEndDate()));
        rca.setOrderNo(new DestinyPrimitive(rcaCount));
        rcaCount++;
        //owner's zus values

        ZusValidity zusValidity = ZusPaymentManager.getZusValuesForOwner(owner,declarationContext.getYear(),declarationContext.getMonth(),context);
        ownerZus = zusValidity;
        // The sickness base and amount are filled only when jestChorobowe is set; the accident,
        // pension and health bases are filled in every case.
        if (zusValidity.jestChorobowe) {
            rca.setPodstSkChor(new DestinyPrimitive(zusValidity.basicZus51));
            rca.setKwSkChor(new DestinyPrimitive(zusValidity.zusChor));
        }
        rca.setPodstSkWypad(new DestinyPrimitive(zusValidity.basicZus51));

        rca.setPodstSkEmRent(new DestinyPrimitive(zusValidity.basicZus51));
        rca.setPodstSkZdr(new DestinyPrimitive(zusValidity.basicZus52));

        rca.setKwSkEmFinUb(new DestinyPrimitive(zusValidity.zusEmeryt));
        rca.setKwSkRenFinUb(new DestinyPrimitive(zusValidity.zusRent));
        rca.setKwSkWypadUb(new DestinyPrimitive(zusValidity.zusWyp));

        // kw51 sums the pension, disability, sickness and accident amounts, e.g. 600.00 + 246.00 +
        // 75.00 + 25.00 = 946.00; sumSkl then adds the health amount.
        rca.setKw51(new DestinyPrimitive(zusValidity.zusEmeryt.add(zusValidity.zusRent).add(zusValidity.zusChor).add(zusValidity.zusWyp)));
        rca.setKwSkZdr(new DestinyPrimitive(zusValidity.zus52value));
        rca.setSumSkl(new DestinyPrimitive(rca.kw51().asDD().add(rca.kwSkZdr().asDD())));

        // The same zus53value is stored in both kwFP and kw53.
        rca.setKwFP(new DestinyPrimitive(zusValidity.zus53value));
        rca.setKw53(new DestinyPrimitive(zusValidity.zus53value));

        return rca;
    }

    /**
     * Fills the owner's names, identifier and insurance code; no worker id is set.
     */
    private void fillOutInsuredOwnerBaseData(DestinyUserContext context, HrContext declarationContext, ZusRaportWorker raport) throws DestinyGlobalException {
        Owner owner = declarationContext.getOwner();
        raport.setFirstName(owner.firstName());
        raport.setLastName(owner.lastName());
        // A PESEL is used first, with hyphens dropped.
        if (owner.pesel().hasValue()) {
            raport.setIdZusWorkerIdentType(new DestinyPrimitive(8589934835L));
            DestinyPrimitive pesel = new DestinyPrimitive(owner.pesel().asString().replace("-", ""));
            raport.setIdentNumber(pesel);
        } else {//if no pesel > take NIP number as identifier
            // The TIN is the fallback, with hyphens dropped, so 123-456 becomes 123456. With
            // neither a PESEL nor a TIN, the identifier type and number stay unset.
            if(owner.tin().hasValue()){
                raport.setIdZusWorkerIdentType(new DestinyPrimitive(8589934836L));
                DestinyPrimitive nip = new DestinyPrimitive(owner.tin().asString().replace("-", ""));
                raport.setIdentNumber(nip);
            }
        }
        raport.setZusInsuranceCode(owner.getZusInsuranceCode(context.manager, declarationContext.getMonthStartDate(),declarationContext.getMonthEndDate()));
    }

    /**
     * The owner is on RCA only when three checks pass: the company law form equals 8589934692L,
     * the owner has no other associated companies at the month end, and haveToPayZus51 holds for
     * the month end. ownerIsOnRZA makes the same first two checks but needs haveToPayZus51 to be
     * false, so for any one answer only one of the two owner records is made.
     */
    private boolean ownerIsOnRCA(HrContext declarationContext,DateTime endDate) throws DestinyGlobalException {
        if(declarationContext.getConfigCompanyBiz().lawForm().asLong() != 8589934692L) {
            return false;    
        }
        Owner owner = declarationContext.getOwner();

        if (owner.haveOtherAssociatedCompanies(new DestinyPrimitive(endDate))) return false;

        if(ZusPaymentManager.haveToPayZus51(owner,endDate)){
            return true;
        }
        return false;
    }

    /**
     * Result of comparing one absence position with those already accepted for a worker.
     * checkForAbsenceConflicts keeps DISJOINT positions, drops IDENTICAL ones and reports
     * OVERLAPPING ones.
     */
    private static enum AbsenceState {
        IDENTICAL,
        OVERLAPPING,
        DISJOINT
    }

    /**
     * Carries the state and, for OVERLAPPING only, the accepted position that clashed.
     */
    private static class AbsenceStateResult {
        public AbsenceState state;
        public TableDomainZusAbsencePos conflictingPos;

        private AbsenceStateResult(AbsenceState state) {
            this.state = state;
        }

        private AbsenceStateResult(AbsenceState state, TableDomainZusAbsencePos conflictingPos) {
            this.state = state;
            this.conflictingPos = conflictingPos;
        }

    }

    /**
     * Compares the new position with each accepted one in list order and returns on the first
     * match. An equal interval with the same code, compared case-insensitively, is IDENTICAL; an
     * equal interval with another code, or any overlap, is OVERLAPPING. Joda intervals are
     * half-open, so an accepted position ending exactly where the new one starts does not overlap
     * it, and the result is DISJOINT.
     */
    protected AbsenceStateResult checkAbsenceState(List<TableDomainZusAbsencePos> absencePosList, TableDomainZusAbsencePos zusAbsencePos) throws DestinyGlobalException {
        // Joda's Interval constructor throws IllegalArgumentException when the end lies before the
        // start, so such a position aborts the run.
        Interval absenceInterval = new Interval(zusAbsencePos.startDate().asDateTime(), zusAbsencePos.endDate().asDateTime());
        for (TableDomainZusAbsencePos pos : absencePosList) {
            Interval posInterval = new Interval(pos.startDate().asDateTime(), pos.endDate().asDateTime());
            if (posInterval.equals(absenceInterval)){
                if (pos.zusAbsenceCode().asString().equalsIgnoreCase(zusAbsencePos.zusAbsenceCode().asString())) {
                    return new AbsenceStateResult(AbsenceState.IDENTICAL);
                }else {
                    return new AbsenceStateResult(AbsenceState.OVERLAPPING, pos);
                }
            } else if (posInterval.overlaps(absenceInterval)) {
                return new AbsenceStateResult(AbsenceState.OVERLAPPING, pos);
            }
        }
        return new AbsenceStateResult(AbsenceState.DISJOINT);
    }

    /**
     * Collects, per worker id, the absence positions found in the month's payroll records, across
     * all of that worker's records, so a position repeated on two payslips is kept once.
     * Overlapping positions are reported through addOverlappingAbsenceError and left out of the
     * result. A worker whose absence table has values gets a map entry even if every position is
     * rejected.
     */
    protected Map<Long,List<TableDomainZusAbsencePos>> checkForAbsenceConflicts(Map<Long, Worker> workers,List<Salaries> salariesList, HrContext declarationContext) throws DestinyGlobalException {
        Map<Long,List<TableDomainZusAbsencePos>> result = new HashMap<>();
        for (Salaries salaries : salariesList) {
            TableDomainZusAbsence zusAbsence = salaries.okresyZus();
            if (zusAbsence.hasValue()) {
                List<TableDomainZusAbsencePos> existingAbsences = result.get(salaries.idWorker().asLong());
                if (existingAbsences == null) {
                    existingAbsences = new ArrayList<>();
                    result.put(salaries.idWorker().asLong(),existingAbsences);
                }
                for (int i = 0; i < zusAbsence.size(); i++) {
                    TableDomainZusAbsencePos zusAbsencePos = zusAbsence.getPos(i);
                    AbsenceStateResult absenceStateResult = checkAbsenceState(existingAbsences,zusAbsencePos);
                    if (absenceStateResult.state == AbsenceState.DISJOINT) {
                        existingAbsences.add(zusAbsencePos);
                    } else if (absenceStateResult.state == AbsenceState.OVERLAPPING) {
                        // For an id missing from the workers map the lookup yields null, which is
                        // passed to the context as is.
                        Worker worker = workers.get(salaries.idWorker().asLong());
                        declarationContext.addOverlappingAbsenceError(worker,absenceStateResult.conflictingPos,zusAbsencePos);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Builds one RSA record per accepted absence position, numbered by rsaCount, with the
     * position's dates, day count, absence code and paid value. The insurance code uses agreement
     * form 8589934706L and an empty base code.
     */
    protected ZusRaportWorker makeZusRsaForAbsence(DestinyUserContext context,HrContext declarationContext,Worker worker, TableDomainZusAbsencePos zusAbsence) throws DestinyGlobalException {
        ZusRaportWorker rsa = new ZusRaportWorker(null, context.getDataProvider().getExecutor());
        rsa.setIdZusRaportType(new DestinyPrimitive(8589934833L));
        rsa.setOrderNo(new DestinyPrimitive(rsaCount));
        rsaCount++;
        fillOutInsuredPersonBaseData(context,declarationContext, rsa, worker,8589934706L,"");
        rsa.setRsaDateStart(zusAbsence.startDate());
        rsa.setRsaDateEnd(zusAbsence.endDate());
        rsa.setNumberOfDay(zusAbsence.numberOfDay());
        rsa.setZusAbsenceCode(zusAbsence.zusAbsenceCode());
        rsa.setRsaSumWypl(zusAbsence.value());

        return rsa;
    }

    /**
     * Runs the conflict check, then builds RSA records for each accepted position of workers found
     * in the map. The outer loop walks a HashMap key set, so the order of workers, and with it the
     * RSA order numbers, does not follow the payroll order.
     */
    protected List<ZusRaportWorker> generateZusRsa(DestinyUserContext context, Map<Long, Worker> workersWithEmploymentFormsAndContracts,List<Salaries> salariesList,HrContext declarationContext) throws DestinyGlobalException {
        Map<Long,List<TableDomainZusAbsencePos>> absenceListByIdWorker = checkForAbsenceConflicts(workersWithEmploymentFormsAndContracts,salariesList,declarationContext);
        List<ZusRaportWorker> result = new ArrayList<>();
        for (Long idWorker : absenceListByIdWorker.keySet()) {
            Worker worker = workersWithEmploymentFormsAndContracts.get(idWorker);
            // Positions of worker ids not in the map get no RSA record.
            if (worker == null) continue;
            List<TableDomainZusAbsencePos> absencePosList = absenceListByIdWorker.get(idWorker);
            for (TableDomainZusAbsencePos zusAbsence : absencePosList) {
                ZusRaportWorker rsa = makeZusRsaForAbsence(context,declarationContext,worker,zusAbsence);
                result.add(rsa);
            }
        }
        return result;
    }


    /**
     * Builds one RZA record numbered by rzaCount. An empty salary gives zero for the health base,
     * the health amount and both taxes. Otherwise those four are copied, and a warning naming the
     * worker and salary is first added to the context.
     */
    protected ZusRaportWorker makeZusRzaForWorker(DestinyUserContext context, Worker worker, Salaries salary, HrContext declarationContext) throws DestinyGlobalException {
        ZusRaportWorker rza = new ZusRaportWorker(null, context.getDataProvider().getExecutor());
        rza.setIdZusRaportType(new DestinyPrimitive(8589934834L));
        rza.setOrderNo(new DestinyPrimitive(rzaCount));
        rzaCount++;
        fillOutInsuredPersonBaseData(context,declarationContext, rza, worker,8589934706L,"");
        rza.setZusInsuranceCode(worker.getZusInsuranceCode(context.manager, declarationContext.getMonthStartDate(), declarationContext.getMonthEndDate(),8589934706L,""));

        if (!salary.hasValues()){
            rza.setPodstSkZdr(new DestinyPrimitive(BigDecimal.ZERO));
            rza.setKwSkZdr(new DestinyPrimitive(BigDecimal.ZERO));
            rza.setKwPit4(new DestinyPrimitive(BigDecimal.ZERO));
            rza.setKwPit8a(new DestinyPrimitive(BigDecimal.ZERO));
        } else {
            declarationContext.addWarningINotOnlyZdrowotnePresent(worker,salary);
            rza.setPodstSkZdr(salary.podstZdrow());
            rza.setKwSkZdr(salary.zus52());
            rza.setKwPit4(salary.tax());
            rza.setKwPit8a(salary.taxLump());
        }
        return rza;
    }

    /**
     * True when the worker's contract-order social security setting exists and counts as ZUS, as
     * of the day before the month end. wrapForDate positions the table before it is read, so that
     * call has to come first.
     */
    protected boolean haveFullZusZlecenie(DestinyManager manager, Worker worker, DateTime startDate, DateTime endDate) throws DestinyGlobalException {
        TableDomainWorkerContractOrderSocialSecurity zlecZusType = worker.zlecZusType();
        zlecZusType.wrapForDate(new DestinyPrimitive(endDate.minusDays(1)));
        return zlecZusType.hasValue() && zlecZusType.isZus();
    }

    /**
     * True when zus_51 is not zero.
     */
    protected boolean haveFullZusInSalary(Salaries salary){
        return !salary.zus51().asDD().isEqualZero();
    }

    /**
     * True when the setting, as of the day before the month end, exists, does not count as ZUS and
     * has isZdrowotne set.
     */
    protected boolean haveOnlyZdrowotneZlecenie(DestinyManager manager, Worker worker, DateTime startDate, DateTime endDate) throws DestinyGlobalException {
        TableDomainWorkerContractOrderSocialSecurity zlecZusType = worker.zlecZusType();
        zlecZusType.wrapForDate(new DestinyPrimitive(endDate.minusDays(1)));
        return zlecZusType.hasValue() && !zlecZusType.isZus() && zlecZusType.isZdrowotne();
    }

    /**
     * True only when both zus_51 and zus_53 are zero; zus_52 is not checked, so a health amount
     * may be present.
     */
    protected boolean haveOnlyZdrowotneInSalary(Salaries salary){
        return salary.zus51().asDD().isEqualZero() && salary.zus53().asDD().isEqualZero();
    }

    /**
     * True when the setting, as of the day before the month end, is missing or lacks isZdrowotne;
     * fillInsuredNoData uses it to count contract-order workers as not insured.
     */
    protected boolean haveNoZdrowotne(Worker worker, DateTime startDate, DateTime endDate) throws DestinyGlobalException {
        TableDomainWorkerContractOrderSocialSecurity zlecZusType = worker.zlecZusType();
        zlecZusType.wrapForDate(new DestinyPrimitive(endDate.minusDays(1)));
        return !zlecZusType.hasValue() || !zlecZusType.isZdrowotne();
    }


    /**
     * A worker gets an RZA record only when all three hold: not on RCA by workerIsOnRCA, a
     * contract-order setting with only isZdrowotne, and zero zus_51 and zus_53 in the salary. RCA
     * records already made for RSA codes are not consulted here.
     */
    protected List<ZusRaportWorker> generateZusRza(DestinyUserContext context, Collection<Worker> workersWithEmploymentForms,Map<Long, DestinyMap> salariesByIdWorker, HrContext declarationContext) throws DestinyGlobalException {
        List<ZusRaportWorker> result = new ArrayList<>();
        DateTime startDate = declarationContext.getMonthStartDate();
        DateTime endDate = declarationContext.getMonthEndDate();
        for (Worker worker : workersWithEmploymentForms) {
            // generateForMonth passes the map of all salaries, board ones included, unlike the
            // rest-salary test in generateZusRca.
            Salaries salary = new Salaries(salariesByIdWorker.get(worker.id().asLong()), context.getDataProvider().getExecutor());
            if((!workerIsOnRCA(worker, context, startDate, endDate, salary)) && haveOnlyZdrowotneZlecenie(context.manager, worker, startDate, endDate) && haveOnlyZdrowotneInSalary(salary)){
                ZusRaportWorker rza = makeZusRzaForWorker(context, worker, salary, declarationContext);
                result.add(rza);
            }
        }
        // The owner's RZA record is appended last and also sets ownerZus.
        if (ownerIsOnRZA(declarationContext,endDate)) {
            ZusRaportWorker rca = makeZusRzaForOwner(context,declarationContext);//also stores owner's ZUS values
            result.add(rca);
        }
        return result;
    }

    /**
     * Builds the owner's RZA record with identity data, the insurance code, and the health base
     * and amount from ZusPaymentManager. It stores the full set of values in ownerZus.
     */
    private ZusRaportWorker makeZusRzaForOwner(DestinyUserContext context, HrContext declarationContext) throws DestinyGlobalException {
        ZusRaportWorker rza = new ZusRaportWorker(null, context.getDataProvider().getExecutor());//this is not real worker, this is owner
        rza.setIdZusRaportType(new DestinyPrimitive(8589934834L));
        rza.setOrderNo(new DestinyPrimitive(rzaCount));
        rzaCount++;
        Owner owner = declarationContext.getOwner();
        fillOutInsuredOwnerBaseData(context,declarationContext, rza);
        rza.setZusInsuranceCode(owner.getZusInsuranceCode(context.manager, declarationContext.getMonthStartDate(), declarationContext.getMonthEndDate()));
        ZusValidity zusValidity = ZusPaymentManager.getZusValuesForOwner(owner,declarationContext.getYear(),declarationContext.getMonth(),context);
        ownerZus = zusValidity;
        rza.setPodstSkZdr(new DestinyPrimitive(zusValidity.basicZus52));
        rza.setKwSkZdr(new DestinyPrimitive(zusValidity.zus52value));

        return rza;
    }

    /**
     * Makes the same company and association checks as ownerIsOnRCA, then requires haveToPayZus52
     * to hold and haveToPayZus51 not to hold for the month end.
     */
    private boolean ownerIsOnRZA(HrContext declarationContext, DateTime endDate) throws DestinyGlobalException {
        if(declarationContext.getConfigCompanyBiz().lawForm().asLong() != 8589934692L) {
            return false;    
        }
        Owner owner = declarationContext.getOwner();
        if (owner.haveOtherAssociatedCompanies(new DestinyPrimitive(endDate))) return false;
        if(ZusPaymentManager.haveToPayZus52(owner) && !ZusPaymentManager.haveToPayZus51(owner, endDate)){
            return true;
        }
        return false;
    }

    /**
     * Counts persons for the DRA over the workers map. generateForMonth passes only employed
     * workers, so paid workers not employed in the month are left out, while fepCount reads the
     * salary map and includes them. The owner adds one insured person when ownerZus is set, so
     * this must run after RCA and RZA generation.
     */
    private void fillInsuredNoData(ZusDra dra,
            Map<Long, Worker> workersById,//workers with active employment forms in the month
            Map<Long,DestinyMap> salariesByIdWorker,
            HrContext declarationContext,//date context, owner info
            DestinyUserContext context
    ) throws DestinyGlobalException {
        DateTime startDate = declarationContext.getMonthStartDate();
        DateTime endDate = declarationContext.getMonthEndDate();
        int insuredNo = 0;
        int noInsuredNo = 0;
        if(ownerZus !=null) insuredNo++;
        int disabledCount = 0;
        int pfronDisabledCount = 0;
        int umDzieloCount = 0;
        int paidUmDzieloCount = 0;
        int umZlecCount = 0;
        int umZlecBezZusCount = 0;
        int umOPraceCount = 0;
        int newlyEmployedCount = 0;
        int fepCount = 0;// count persons that have value in salary>fun_em_pom

        for(Worker worker : workersById.values()) {
            //check the employment form
            if(worker.haveOnlyEmploymentForm(context.manager, 8589934708L, startDate, endDate)) {
                // Counted as not insured, and as paid when the worker has grouped salary in the
                // month.
                umDzieloCount++;
                noInsuredNo++;
                if(salariesByIdWorker.containsKey(worker.id().asLong())) {
                    paidUmDzieloCount++;
                }
            } else if(worker.haveOnlyEmploymentForm(context.manager, 8589934707L, startDate, endDate)) {
                // Counted as insured unless haveNoZdrowotne holds, in which case the worker goes
                // to umZlecBezZusCount and is counted as not insured.
                umZlecCount++;
                if(haveNoZdrowotne(worker, declarationContext.getMonthStartDate(), declarationContext.getMonthEndDate())) {
                    umZlecBezZusCount++;
                    noInsuredNo++;
                } else {
                    insuredNo++;
                }
            } else if (worker.haveOnlyEmploymentForm(context.manager, 8589935179L,  startDate, endDate) ) {
                // Counted as not insured and in no category counter.
                noInsuredNo++;
            } else {
                // The first matching branch decides the category. Any worker for whom
                // haveOnlyEmploymentForm is false for all three ids is counted as insured in
                // umOPraceCount.
                umOPraceCount++;
                insuredNo++;
            }
            
            TableDomainTypeOfDisability disabilityData = worker.getDisabilityData(startDate, endDate);
            // Disability counts only when data exists for the month and its type id differs from
            // 8589934732L; pfronDisabledCount grows when noPfron is false.
            if (disabilityData != null && (disabilityData.idTypeOfDisability().asLong()!=8589934732L)) {
                    disabledCount++;
                    if(!disabilityData.noPfron().asBoolean()){
                        pfronDisabledCount++;
                    }
            }

            // Newly employed means the worker's dateIn falls in the declaration's month and year.
            if (DateTimeUtils2.isSameMonthYear(declarationContext.getMonthYearPrimitive(), worker.dateIn().asDateTime())) {
                newlyEmployedCount++;
            }
        }
        // Counts one per worker key whose grouped fun_em_pom has a value, so a worker with several
        // payslips counts once.
        for(DestinyMap salary : salariesByIdWorker.values()) {
            if(salary.getPrimitive("fun_em_pom").hasValue()){
                fepCount++;
            }
        }
        // Each counter is written even when it is zero.
        dra.setInsuredNo(new DestinyPrimitive(insuredNo));
        dra.setNoInsuredCount(new DestinyPrimitive(noInsuredNo));
        dra.setInsuredDisabledNo(new DestinyPrimitive(disabledCount));
        dra.setPfronDisabledNo(new DestinyPrimitive(pfronDisabledCount));
        dra.setUmDzieloNo(new DestinyPrimitive(umDzieloCount));
        dra.setUmDzieloPaidNo(new DestinyPrimitive(paidUmDzieloCount));
        dra.setUmZlecNo(new DestinyPrimitive(umZlecCount));
        dra.setUmZlecBezZusNo(new DestinyPrimitive(umZlecBezZusCount));
        dra.setUmPracaNo(new DestinyPrimitive(umOPraceCount));
        dra.setNumberOfEmployeFep(new DestinyPrimitive(fepCount));
        dra.setNewlyEmployedCount(new DestinyPrimitive(newlyEmployedCount));
    }


    /**
     * Fills the DRA header, the payer identification and the contribution sums from the month's
     * salary totals. It then adds the owner's values when ownerZus is set and derives the refund
     * and payment amounts. Amounts read from dra that this method does not set, such as
     * kwWyplatWypad or kwNaleznegoWynagrodzeniaPl, keep whatever the record held when
     * getActSummary returned it.
     */
    protected void fillZusDra(ZusDra dra,DestinyUserContext context, DestinyMap salariesSum,HrContext declarationContext) throws DestinyGlobalException {
        dra.setMonthYear(declarationContext.getMonthYearPrimitive());
        dra.setDateToSendDeclaration(new DestinyPrimitive("3"));
        StringBuilder sb = new StringBuilder();
        sb.append("01");
        dra.setDeclarationId(new DestinyPrimitive(sb.toString()));
        SysConfigCompany configCompany = declarationContext.getConfigCompany();
        Owner owner = declarationContext.getOwner();
        // A single-row identification table built from the company config (TIN with hyphens
        // dropped, REGON, short name) and from the owner (birth date, names, PESEL with hyphens
        // dropped).
        TableDomainPayerIdentification payerIdentification = new TableDomainPayerIdentification(null);
        payerIdentification.newRow();
        DestinyPrimitive tin = new DestinyPrimitive(configCompany.tin().asString().replace("-", ""));
        payerIdentification.setTin(tin);
        payerIdentification.setRegon(configCompany.regon());
        payerIdentification.setShortName(configCompany.shortName());
        payerIdentification.setBirthdate(owner.birthDate());
        payerIdentification.setFirstName(owner.firstName());
        payerIdentification.setLastName(owner.lastName());
        DestinyPrimitive pesel = new DestinyPrimitive(owner.pesel().asString().replace("-", ""));
        payerIdentification.setPesel(pesel);
        dra.setPayerIdentification(payerIdentification);
        // fill DRA With salary
        DestinyDecimal funWypRate = CountSalary.getFunWypRate(declarationContext.getMonthEndDate().minusDays(1), context, new StringBuilder());
        dra.setStopaProcentSkladekUbWyp(new DestinyPrimitive(funWypRate));
        Salaries salaries = new Salaries(salariesSum, context.getDataProvider().getExecutor());

        //set salaries separately for emerytalna, rentowa, chorobowa, wypadkowa
        dra.setSkEmFinPl(salaries.funEmPl().setPrecision(PRECISION));
        // Each amount is set to PRECISION places before the sums below read it back from dra, so
        // every sum uses the rounded values.
        dra.setSkEmFinUb(salaries.funEmPr().setPrecision(PRECISION));
        // The pension sum is the Pl part plus the Ub part, e.g. 195.20 + 195.20 = 390.40; the
        // disability sum below follows the same pattern.
        DestinyDecimal skEmerytalnaSuma = new DestinyDecimal(BigDecimal.ZERO)
                .add(dra.skEmFinPl().asDD())
                .add(dra.skEmFinUb().asDD());
        dra.setSumSkEm(new DestinyPrimitive(skEmerytalnaSuma.scale2()));

        dra.setSkRentFinPl(salaries.funRenPl().setPrecision(PRECISION));
        dra.setSkRentFinUb(salaries.funRenPr().setPrecision(PRECISION));
        DestinyDecimal skRentowaSuma = new DestinyDecimal(BigDecimal.ZERO)
                .add(dra.skRentFinPl().asDD())
                .add(dra.skRentFinUb().asDD());
        dra.setSumSkRent(new DestinyPrimitive(skRentowaSuma.scale2()));

        // The Ub pension plus Ub disability total, and then the Pl pension plus Pl disability
        // total, feed skSpolOdPlatnik.
        DestinyDecimal skEmRentFinUbSuma = new DestinyDecimal(BigDecimal.ZERO)
                .add(dra.skEmFinUb().asDD())
                .add(dra.skRentFinUb().asDD());
        dra.setSumSkEmRentFinUb(new DestinyPrimitive(skEmRentFinUbSuma.scale2()));

        DestinyDecimal skEmRentFinPlSuma = new DestinyDecimal(BigDecimal.ZERO)
                .add(dra.skEmFinPl().asDD())
                .add(dra.skRentFinPl().asDD());
        dra.setSumSkEmRentFinPl(new DestinyPrimitive(skEmRentFinPlSuma.scale2()));

        DestinyDecimal skEmRentSuma = new DestinyDecimal(BigDecimal.ZERO)
                .add(dra.sumSkEm().asDD())
                .add(dra.sumSkRent().asDD());
        dra.setSumSkEmRent(new DestinyPrimitive(skEmRentSuma.scale2()));

        dra.setSkChorFinUb(salaries.funChor().setPrecision(PRECISION));
        dra.setSumSkChor(dra.skChorFinUb());

        dra.setSkWypadFinPl(salaries.funWyp().setPrecision(PRECISION));
        dra.setSumSkWypad(dra.skWypadFinPl());

        // skWypadFinUb is not set from salary, so before the owner block this sum takes that field
        // as the record already holds it.
        DestinyDecimal skChorWypadUbSuma = new DestinyDecimal(BigDecimal.ZERO)
                .add(dra.skChorFinUb().asDD())
                .add(dra.skWypadFinUb().asDD());
        dra.setSumSkChorWypadFinUb(new DestinyPrimitive(skChorWypadUbSuma.scale2()));
        // The Pl side of sickness plus accident holds only the accident amount, since sickness has
        // only a Ub field here.
        dra.setSumSkChorWypadFinPl(new DestinyPrimitive(dra.skWypadFinPl()));

        DestinyDecimal skChorWypadSuma = new DestinyDecimal(BigDecimal.ZERO)
                .add(dra.sumSkChor().asDD())
                .add(dra.sumSkWypad().asDD());
        dra.setSumSkChorWypad(new DestinyPrimitive(skChorWypadSuma.scale2()));

        DestinyDecimal skSpoleczna = new DestinyDecimal(BigDecimal.ZERO)
                .add(dra.sumSkEmRentFinPl().asDD())
                .add(dra.sumSkEmRentFinUb().asDD())
                .add(dra.sumSkChorWypadFinPl().asDD())
                .add(dra.sumSkChorWypadFinUb().asDD());
        dra.setSkSpolOdPlatnik(new DestinyPrimitive(skSpoleczna.scale2()));

        // The deduction sum adds the other three payment fields as the record holds them.
        dra.setKwWyplatChor(salaries.zasilkiSum().setPrecision(PRECISION));//display all  zasiłki in chor field
        DestinyDecimal doPotraceniaSuma = new DestinyDecimal(BigDecimal.ZERO).
                add(dra.kwWyplatChor().asDD()).
                add(dra.kwWyplatWypad().asDD()).
                add(dra.kwWynagrodzeniaNaleznegoOdWyplatChor().asDD()).
                add(dra.kwWyplatFinBudzet().asDD());
        dra.setSumKwDoPotracen(new DestinyPrimitive(doPotraceniaSuma.scale2()));
        // The health amount comes from zus_52. kwNaleznychSkPl adds two fields this method does
        // not set, and kwDoZaplatyVii subtracts kwNaleznegoWynagrodzeniaPl from it.
        dra.setKwZdrowFinUb(salaries.zus52().setPrecision(PRECISION));
        //fep is not included in these sums
        dra.setKwNaleznychSkPl(new DestinyPrimitive(
                dra.kwZdrowFinUb().asDD().add(dra.kwNaleznychSkFunKosc().asDD()).add(dra.kwNaleznychSkBudzet().asDD())));
        dra.setKwDoZaplatyVii(new DestinyPrimitive(dra.kwNaleznychSkPl().asDD().subtract(dra.kwNaleznegoWynagrodzeniaPl().asDD())));
        dra.setKwNaleznychSkFp(salaries.funPrac().setPrecision(PRECISION));
        dra.setKwNaleznychSkFgsp(salaries.fgsp().setPrecision(PRECISION));
        // kwDoZaplatyViii is fun_prac plus fgsp, e.g. 245.00 + 10.00 = 255.00.
        DestinyDecimal funDoZaplaty = new DestinyDecimal(BigDecimal.ZERO).add(dra.kwNaleznychSkFp().asDD()).add(dra.kwNaleznychSkFgsp().asDD());
        dra.setKwDoZaplatyViii(new DestinyPrimitive(funDoZaplaty.scale2()));
        dra.setSumSkFep(salaries.funEmPom());

        // The DRA date is today at the start of the day, not a date in the declared month.
        dra.setDate(new DestinyPrimitive(DateTime.now().withTimeAtStartOfDay()));
        // Warnings are copied from the context here, so only warnings added before this call reach
        // the DRA, including those from the RSA, RZA and unemployed-worker checks.
        dra.setWarnings(declarationContext.getWarnings());
        writeWarningsToSummary(dra, declarationContext);

        // include taxes
        dra.setSumTax(salaries.tax());
        dra.setSumTaxLump(salaries.taxLump());

        // add owner's contributions
        if (ownerZus != null) {
            // Owner amounts are added to the Ub fields and to each sum built from them, adjusting
            // the totals rather than recomputing them. This block runs whenever ownerZus is set,
            // by either owner record.
            dra.setSkEmFinUb(new DestinyPrimitive(dra.skEmFinUb().asBigDecimal().add(ownerZus.zusEmeryt)));
            dra.setSumSkEm(new DestinyPrimitive(dra.sumSkEm().asBigDecimal().add(ownerZus.zusEmeryt)));
            dra.setSkRentFinUb(new DestinyPrimitive(dra.skRentFinUb().asBigDecimal().add(ownerZus.zusRent)));
            dra.setSumSkRent(new DestinyPrimitive(dra.sumSkRent().asBigDecimal().add(ownerZus.zusRent)));

            dra.setSumSkEmRentFinUb(new DestinyPrimitive(dra.sumSkEmRentFinUb().asBigDecimal().add(ownerZus.zusRent).add(ownerZus.zusEmeryt)));
            dra.setSumSkEmRent(new DestinyPrimitive(dra.sumSkEmRent().asBigDecimal().add(ownerZus.zusRent).add(ownerZus.zusEmeryt)));

            dra.setSkChorFinUb(new DestinyPrimitive(dra.skChorFinUb().asBigDecimal().add(ownerZus.zusChor)));
            dra.setSumSkChor(new DestinyPrimitive(dra.sumSkChor().asBigDecimal().add(ownerZus.zusChor)));

            // skWypadFinUb is set to the owner's accident amount rather than added to. The
            // sickness-plus-accident sums and skSpolOdPlatnik are then recomputed from the updated
            // fields.
            dra.setSkWypadFinUb(new DestinyPrimitive(ownerZus.zusWyp));
            dra.setSumSkWypad(new DestinyPrimitive(dra.sumSkWypad().asBigDecimal().add(ownerZus.zusWyp)));
            skChorWypadUbSuma = dra.skChorFinUb().asDD().add(dra.skWypadFinUb().asDD());
            dra.setSumSkChorWypadFinUb(new DestinyPrimitive(skChorWypadUbSuma.scale2()));
            skChorWypadSuma = dra.sumSkChor().asDD().add(dra.sumSkWypad().asDD());
            dra.setSumSkChorWypad(new DestinyPrimitive(skChorWypadSuma.scale2()));

            skSpoleczna = dra.sumSkEmRentFinPl().asDD().add(dra.sumSkEmRentFinUb().asDD()).add(dra.sumSkChorWypadFinPl().asDD()).add(dra.sumSkChorWypadFinUb().asDD());
            dra.setSkSpolOdPlatnik(new DestinyPrimitive(skSpoleczna.scale2()));

            // The owner's health and fund amounts are added to each field that already holds the
            // salary-based value.
            dra.setKwZdrowFinUb(new DestinyPrimitive(dra.kwZdrowFinUb().asBigDecimal().add(ownerZus.zus52value)));
            dra.setKwNaleznychSkPl(new DestinyPrimitive(dra.kwNaleznychSkPl().asBigDecimal().add(ownerZus.zus52value)));
            dra.setKwDoZaplatyVii(new DestinyPrimitive(dra.kwDoZaplatyVii().asBigDecimal().add(ownerZus.zus52value)));

            dra.setKwNaleznychSkFp(new DestinyPrimitive(dra.kwNaleznychSkFp().asBigDecimal().add(ownerZus.zus53value)));
            dra.setKwDoZaplatyViii(new DestinyPrimitive(dra.kwDoZaplatyViii().asBigDecimal().add(ownerZus.zus53value)));
        }

        // Refund and payment are the two signs of one difference, each clamped at zero. With
        // deductions of 300.00 and social contributions of 1000.00, the refund is 0.00 and the
        // payment 700.00; when the two are equal, both are 0.00.
        DestinyDecimal doZwrotuPrzezZus = new DestinyDecimal(BigDecimal.ZERO).add(dra.sumKwDoPotracen().asDD()).subtract(dra.skSpolOdPlatnik().asDD());
        if(doZwrotuPrzezZus.lessThan(BigDecimal.ZERO)) doZwrotuPrzezZus = new DestinyDecimal(BigDecimal.ZERO);

        dra.setKwZwrotZZus(new DestinyPrimitive(doZwrotuPrzezZus.scale2()));

        DestinyDecimal doZaplatyPrzezPl = new DestinyDecimal(BigDecimal.ZERO).add(dra.skSpolOdPlatnik().asDD()).subtract(dra.sumKwDoPotracen().asDD());
        if(doZaplatyPrzezPl.lessThan(BigDecimal.ZERO)) doZaplatyPrzezPl = new DestinyDecimal(BigDecimal.ZERO);
        dra.setKwZaplatyPl(new DestinyPrimitive(doZaplatyPrzezPl.scale2()));
    }

    /**
     * Saves one ZusRaport header of the given type, then each record linked to it; an empty list
     * saves nothing, so no header appears without records. The header is saved first because its
     * id is written into every record, and zusDra must already have an id.
     */
    protected void saveReportsType(DestinyUserContext context,ZusDra zusDra, List<ZusRaportWorker> raports, long idZusRaportType) throws DestinyGlobalException {
        if(raports.size() > 0 ) {
            ZusRaport zusRaport = new ZusRaport(null, context.getDataProvider().getExecutor());
            zusRaport.setIdZusDra(zusDra.id());
            zusRaport.setIdZusRaportType(new DestinyPrimitive(idZusRaportType));
            zusRaport.save(context);
            // The month-year, DRA id and type are set on each record here, overwriting the type
            // set when it was built.
            for(ZusRaportWorker raport : raports) {
                raport.setMonthYear(zusDra.monthYear());
                raport.setIdZusDra(zusDra.id());
                raport.setIdZusRaportType(new DestinyPrimitive(idZusRaportType));
                raport.setIdZusRaport(zusRaport.id());
                raport.save(context);
            }
        }
    }

    /**
     * The DRA is saved first so it has an id for the headers and records that follow; the three
     * type ids match those set while building the RCA, RSA and RZA records.
     */
    protected void saveReports(DestinyUserContext context, ZusDra zusDra, List<ZusRaportWorker> zusRcaList, List<ZusRaportWorker> zusRsaList, List<ZusRaportWorker> zusRzaList) throws DestinyGlobalException {
        zusDra.save(context);
        saveReportsType(context, zusDra, zusRcaList, 8589934832L);
        saveReportsType(context, zusDra, zusRsaList, 8589934833L);
        saveReportsType(context, zusDra, zusRzaList, 8589934834L);
    }

    /**
     * A Guava predicate matching non-null salaries of workerId. workerId must be set before use,
     * since a null value throws NullPointerException on unboxing.
     */
    private static class SalariesWorkerFilter implements Predicate<Salaries> {
        public Long workerId;
        @Override
        public boolean apply(Salaries input) {
            return input != null && input.idWorker().asLong() == workerId.longValue();
        }
    }

    /**
     * Warns about each worker who has salary in the month but got neither an RCA nor an RZA
     * record; RSA records do not count. The warning receives the worker loaded by id and that
     * worker's salaries filtered from the full list.
     */
    protected void checkForUnemployedWithSalaryWarnings(DestinyUserContext context, HrContext declarationContext, List<ZusRaportWorker> zusRcaList, List<ZusRaportWorker> zusRzaList, Set<Long> workerIdOnSalariesList, List<Salaries> salarieses) throws DestinyGlobalException {
        Set<Long> usedWorkerIdSet = new HashSet<>(workerIdOnSalariesList.size());
        for(ZusRaportWorker raportWorker:zusRcaList){
            usedWorkerIdSet.add(raportWorker.idWorker().asLong());
        }
        for(ZusRaportWorker raportWorker:zusRzaList){
            usedWorkerIdSet.add(raportWorker.idWorker().asLong());
        }
        // Set difference: worker ids with salary minus the ids used in any RCA or RZA record.
        Set<Long> notUsedWorkerIdSet = new HashSet<>(workerIdOnSalariesList);
        notUsedWorkerIdSet.removeAll(usedWorkerIdSet);

        SalariesWorkerFilter workerFilter = new SalariesWorkerFilter();
        for (Long workerId : notUsedWorkerIdSet) {
            Worker worker = new Worker(context.getDataProvider().getExecutor(),new DestinyPrimitive(workerId));
            workerFilter.workerId = worker.id().asLong();
            declarationContext.addWarningUnemployedWorkerHaveSalary(worker,Collections2.filter(salarieses,workerFilter));
        }

    }

    /**
     * Loads, with employment forms and contracts, the workers who have salary in the month but are
     * not among the employed ones. paidWorkers is copied first, so the caller's key set is not
     * changed.
     */
    private Map<Long, Worker> getUnemployedPaidWorkers(Set<Long> paidWorkers, Set<Long> employedWorkers, DestinyUserContext context) throws DestinyGlobalException {
        Set<Long> unemployedPaidWorkers = new HashSet<>(paidWorkers);
        unemployedPaidWorkers.removeAll(employedWorkers);
        return new Worker(null, context.getDataProvider().getExecutor()).getWorkersWithEmploymentFormsAndContracts(context.manager, unemployedPaidWorkers);

    }

    /**
     * Regenerates the month's DRA and its records in one pass; each step below reads what an
     * earlier step built, so the order of the calls matters.
     */
    public void generateForMonth(DestinyUserContext context, HrContext declarationContext) throws DestinyGlobalException {
        ZusDra zusDra = getActSummary(context, declarationContext);

        // A saved DRA has its old records removed before new ones are built.
        if(zusDra.id().hasValue()){
            clearRelatedDeclarations(zusDra, context);
        }

        List<Salaries> allSalaries = selectSalaries(context.manager, context.getDataProvider().getExecutor(), declarationContext);

        List<Salaries> boardSalaries = new ArrayList<>();
        List<Salaries> restSalaries = new ArrayList<>();
        // Each salary lands in exactly one of the two lists, by its agreement form.
        separeteRadaNadzorcza(allSalaries,restSalaries,boardSalaries);

        // The grouping of all salaries drives the unemployed lookup, RZA, the warnings and the
        // person counts; the split groupings feed only RCA.
        Map<Long, DestinyMap> allSalariesByIdWorker = groupSalaries(allSalaries);

        Map<Long, DestinyMap> restSalariesByIdWorker = groupSalaries(restSalaries);
        Map<Long, DestinyMap> boardSalariesByIdWorker = groupSalaries(boardSalaries);

        //workers employed in the month, paid or not
        Map<Long, Worker> workersWithEmploymentFormsAndContracts = getWorkersWithEmploymentFormsAndContracts(context.manager, context.getDataProvider().getExecutor(), declarationContext);

        //paid workers that are not employed in the month
        Map<Long, Worker> unemployedWorkersWithEmploymentFormAndContracts = getUnemployedPaidWorkers(allSalariesByIdWorker.keySet(),workersWithEmploymentFormsAndContracts.keySet(), context);
        Map<Long,Worker> allWorkersWithEmploymentFormsAndContracts = new HashMap<>();
        allWorkersWithEmploymentFormsAndContracts.putAll(workersWithEmploymentFormsAndContracts);
        allWorkersWithEmploymentFormsAndContracts.putAll(unemployedWorkersWithEmploymentFormAndContracts);

        //for DRA
        DestinyMap salariesSum = sumAllSalaries(allSalaries);


        //RSA generating
        List<ZusRaportWorker> zusRsaReports = generateZusRsa(context, allWorkersWithEmploymentFormsAndContracts, allSalaries, declarationContext);
        //RCA generating
        List<ZusRaportWorker> zusRcaReports = generateZusRca(context, allWorkersWithEmploymentFormsAndContracts.values(), restSalariesByIdWorker,boardSalariesByIdWorker ,declarationContext,zusRsaReports);
        //RZA generating
        List<ZusRaportWorker> zusRzaReports = generateZusRza(context, allWorkersWithEmploymentFormsAndContracts.values(),allSalariesByIdWorker,declarationContext);
        // RSA runs first because RCA reads its absence codes. RCA and RZA run before fillZusDra
        // and fillInsuredNoData because they set ownerZus, and this warning check runs before
        // fillZusDra copies the warnings.
        checkForUnemployedWithSalaryWarnings(context, declarationContext, zusRcaReports, zusRzaReports, allSalariesByIdWorker.keySet(), allSalaries);
        //ZUS DRA - Workers number and sums

        fillZusDra(zusDra, context, salariesSum, declarationContext);
        // Only employed workers are counted here; unemployed paid workers can appear in RCA, RSA
        // or RZA records but not in these counts.
        fillInsuredNoData(zusDra, workersWithEmploymentFormsAndContracts, allSalariesByIdWorker, declarationContext, context);

        // Within this method, only clearRelatedDeclarations writes before this call.
        saveReports(context, zusDra, zusRcaReports, zusRsaReports, zusRzaReports);
    }

    /**
     * Splits by the salary's employment-form agreement id: records with 8589935510L go to
     * salariesRadaNadzorcza, all others to restSalaries.
     */
    private void separeteRadaNadzorcza(List<Salaries> salaries, List<Salaries> restSalaries, List<Salaries> salariesRadaNadzorcza) throws DestinyGlobalException {
        for(Salaries salary:salaries){
           if(salary.employmentForm().idAgreementWorkerForm().asLong() == 8589935510L) salariesRadaNadzorcza.add(salary);
           else restSalaries.add(salary);
       }
    }

    /**
     * Marks the latest DRA of the month obsolete and saves it. A summary that is missing or
     * already obsolete is left as is, and its RCA, RSA and RZA records are not touched here.
     */
    public void obsoleteSummary(DestinyPrimitive monthYear, DestinyUserContext context) throws DestinyGlobalException {
        ZusDra summary = new SummaryOptionFactory<ZusDra>(ZusDra.class).
                getLatestSummaryInMonth(monthYear, context.manager, context.getDataProvider().getExecutor());

        if (summary.hasValues() && !summary.isObsolete()){
            summary.setObsolete();
            summary.save(context);
        }
    }
}
