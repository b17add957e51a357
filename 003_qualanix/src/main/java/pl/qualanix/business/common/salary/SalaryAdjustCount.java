/*
 * Corrects a salary being calculated by CountSalary against the worker's other salaries paid in
 * the same year. prepareDate must run first. It loads the worker's active salaries paid from
 * January 1 to the end of the payment month, leaving out the edited salary, and sums yearly and
 * same-month totals and flags into the fields. The Adjust methods then rewrite fields of
 * countSalary.actEdit from those sums. AdjustZus recomputes contributions as the whole month's
 * amount minus what was already charged. AdjustRelief and AdjustCost zero relief and costs already
 * taken this month. adjustZFSS splits the two zfss benefits into exempt and excess parts against
 * yearly limits.
 */
package pl.qualanix.business.common.salary;

import org.joda.time.DateTime;

import pl.qualanix.business.common.monthclosing.MonthSummaryConst;
import pl.qualanix.business.common.options.EmploymentForm;
import pl.qualanix.business.ruby.functions.CountSalary;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.business.common.sysconst.SysConstAgreementWorkerForm;

public class SalaryAdjustCount {

		private CountSalary countSalary;
		SalaryList salaryList;
		DestinyArray salaries;
		DateTime startYearDate;
		DateTime startMonthDate;
		DateTime endMonthDate;
		/**
		 * Yearly totals start at zero and are only ever added to in prepareDate. Calling
		 * prepareDate twice on one instance therefore counts every salary twice.
		 */
		DestinyDecimal podstZusYear = DestinyDecimal.ZERO;
		DestinyDecimal podstEmRenYear = DestinyDecimal.ZERO;
		public DestinyDecimal podstPodatYear = DestinyDecimal.ZERO;
		public DestinyDecimal podstPodatYearUmowaPrace = DestinyDecimal.ZERO;
		DestinyDecimal podatNaliczonyYear = DestinyDecimal.ZERO;
		DestinyDecimal zus52TaxYear = DestinyDecimal.ZERO;
		DestinyDecimal taxYear = DestinyDecimal.ZERO;
		DestinyDecimal costYear = DestinyDecimal.ZERO;
		DestinyDecimal reliefYear = DestinyDecimal.ZERO;
		public DestinyDecimal zfssWypoczynekYear = DestinyDecimal.ZERO;
		public DestinyDecimal zfssZapomogaYear = DestinyDecimal.ZERO;
		
		/**
		 * Same-month totals come only from salaries whose contract passes contractIsGoodForZus
		 * against the edited salary's contract type.
		 */
		DestinyDecimal podstZusMonth = DestinyDecimal.ZERO;
		DestinyDecimal podstEmRenMonth = DestinyDecimal.ZERO;
		DestinyDecimal podstZus52Month = DestinyDecimal.ZERO;
		DestinyDecimal podstZus52MonthToTax = DestinyDecimal.ZERO;
		DestinyDecimal zus52Month = DestinyDecimal.ZERO;
		
		/**
		 * Contributions already charged in this month's matching salaries. AdjustZus subtracts
		 * each of them from the contribution recomputed on the combined monthly base.
		 */
		DestinyDecimal funEmerPrac = DestinyDecimal.ZERO;
		DestinyDecimal funRenPrac = DestinyDecimal.ZERO;
		DestinyDecimal funChor = DestinyDecimal.ZERO;
		DestinyDecimal funEmerPlat = DestinyDecimal.ZERO;
		DestinyDecimal funRenPlat = DestinyDecimal.ZERO;
		DestinyDecimal funWyp = DestinyDecimal.ZERO;
		DestinyDecimal funPracy = DestinyDecimal.ZERO;
		DestinyDecimal funFGSP = DestinyDecimal.ZERO;
		DestinyDecimal funEmerPom = DestinyDecimal.ZERO;

		/**
		 * Set when an employment-contract salary of the same month already carries nonzero ulga or
		 * koszty.
		 */
		boolean isMonthRelief = false;
		boolean isMonthCost = false;

		/**
		 * The SalaryList wraps the same CountSalary, so its queries use the same context and
		 * edited record.
		 */
		public SalaryAdjustCount(CountSalary salary) {
			this.countSalary = salary;
			this.salaryList = new SalaryList(salary);
		}

		/**
		 * The rate is wrapped in a new DestinyDecimal and multiplied by the base, getPercent is
		 * applied, and the amount already counted is subtracted. Example: if getPercent yields 300
		 * and 200 was already charged, the field receives 100.
		 */
		private DestinyDecimal getDif(DestinyDecimal podst, DestinyDecimal rate, DestinyDecimal counted){
			DestinyDecimal r = new DestinyDecimal(rate);
			return countSalary.getPercent(podst.multiply(r)).subtract(counted);
		}
		
		public void AdjustZus() throws DestinyGlobalException {
			// Remaining room under the yearly pension base maximum. Example: maximum 100000, year
			// so far 95000, this salary 8000 gives 5000, and podst_em_rent is lowered to 5000. If
			// the year already exceeds the maximum, the difference is negative and that value is
			// written.
			DestinyDecimal podstEmRenDif = countSalary.getMaxFunEmRenBasic().subtract(podstEmRenYear);
			if (podstEmRenDif.lessThan(countSalary.actEdit.field("podst_em_rent").value().asDD())){
				countSalary.actEdit.field("podst_em_rent").value(podstEmRenDif);
			}
			
			// podst_em_rent is read after the cap above, so the monthly base excludes any part
			// over the yearly maximum. The combined base adds this salary to the same-month
			// salaries.
			DestinyDecimal podstZus = countSalary.actEdit.field("podst_zus").value().asDD().add(podstZusMonth);
			DestinyDecimal podstEmRen = countSalary.actEdit.field("podst_em_rent").value().asDD().add(podstEmRenMonth);
			
			// The fun_em_*, fun_ren_* and fun_em_pom fields use the combined pension base.
			// fun_chor, fun_wyp, fun_prac and fgsp use the combined podst_zus base, and the
			// fun_prac and fgsp rates also depend on that base.
			countSalary.actEdit.field("fun_em_pr").value(getDif(podstEmRen, countSalary.getFunEmPrRate(), funEmerPrac));
			countSalary.actEdit.field("fun_ren_pr").value(getDif(podstEmRen, countSalary.getFunRenPrRate(), funRenPrac));
			countSalary.actEdit.field("fun_chor").value(getDif(podstZus, countSalary.getFunChorRate(), funChor));
			countSalary.actEdit.field("fun_em_pl").value(getDif(podstEmRen, countSalary.getFunEmPlRate(), funEmerPlat));
			countSalary.actEdit.field("fun_ren_pl").value(getDif(podstEmRen, countSalary.getFunRenPlRate(), funRenPlat));
			countSalary.actEdit.field("fun_wyp").value(getDif(podstZus, countSalary.getFunWypRate(), funWyp));
			countSalary.actEdit.field("fun_prac").value(getDif(podstZus, countSalary.getFunPracRate(podstZus), funPracy));
			countSalary.actEdit.field("fgsp").value(getDif(podstZus, countSalary.getFunFGSPRate(podstZus), funFGSP));
			countSalary.actEdit.field("fun_em_pom").value(getDif(podstEmRen, countSalary.getFunEmPomRate(), funEmerPom));
		}

		public void AdjustZdrowotne() throws DestinyGlobalException {
		}

		public void AdjustTax() {
		}

		public void AdjustRelief() {
			// Zeroing relief here keeps it on only one employment-contract salary of the month.
			if (isMonthRelief) {
				countSalary.actEdit.field("ulga").value(DestinyDecimal.ZERO);
			}
		}

		public void AdjustCost() {
			// Costs are zeroed on the same rule as relief, when another same-month
			// employment-contract salary already has them.
			if (isMonthCost) {
				countSalary.actEdit.field("koszty").value(DestinyDecimal.ZERO);
			}
		}
		
		public void adjustZFSS() throws DestinyGlobalException {
			// The total is the yearly sum plus this salary's amount, and the part above the limit
			// for the payment date is excess. Excess is capped at this salary's own amount.
			// Example: limit 1000, earlier 800, now 500 gives total 1300 and excess 300. With 1200
			// earlier, excess would be 700 and is capped to 500.
			DestinyDecimal total = zfssZapomogaYear.add(countSalary.actEdit.field("zfss_zapomoga_razem").value().asDD());
			DestinyDecimal limit = MonthSummaryConst.getZFSSZapomoga(countSalary.paymentDate);
			if (limit.biggerOrEqual(total)){
				countSalary.actEdit.field("zfss_zapomoga_przekr").value(DestinyDecimal.ZERO);
			} else {
				countSalary.actEdit.field("zfss_zapomoga_przekr").value(total.subtract(limit));
				if (countSalary.actEdit.field("zfss_zapomoga_przekr").value().asDD().biggerThan(countSalary.actEdit.field("zfss_zapomoga_razem").value().asDD())){
					countSalary.actEdit.field("zfss_zapomoga_przekr").value(countSalary.actEdit.field("zfss_zapomoga_razem").value().asDD());
				}
			}
			
			// The zfss_wyp fields follow the same rule with their own limit.
			total = zfssWypoczynekYear.add(countSalary.actEdit.field("zfss_wyp_razem").value().asDD());
			limit = MonthSummaryConst.getZFSSWypoczynek(countSalary.paymentDate);
			if (limit.biggerOrEqual(total)){
				countSalary.actEdit.field("zfss_wyp_przekr").value(DestinyDecimal.ZERO);
			} else {
				countSalary.actEdit.field("zfss_wyp_przekr").value(total.subtract(limit));
				if (countSalary.actEdit.field("zfss_wyp_przekr").value().asDD().biggerThan(countSalary.actEdit.field("zfss_wyp_razem").value().asDD())){
					countSalary.actEdit.field("zfss_wyp_przekr").value(countSalary.actEdit.field("zfss_wyp_razem").value().asDD());
				}
			}
			
			// Each exempt part is the salary's total minus its excess, so exempt plus excess
			// always equals zfss_*_razem.
			countSalary.actEdit.field("zfss_wyp_zw").value(countSalary.actEdit.field("zfss_wyp_razem").value().asDD().subtract(countSalary.actEdit.field("zfss_wyp_przekr").value().asDD()));
			countSalary.actEdit.field("zfss_zapomoga_zw").value(countSalary.actEdit.field("zfss_zapomoga_razem").value().asDD().subtract(countSalary.actEdit.field("zfss_zapomoga_przekr").value().asDD()));
		}
		
		
		/**
		 * Two contract types match when they are equal, or when both are among UMOWA_O_DZIELO,
		 * UMOWA_ZLECENIE and UMOWA_O_PRACE. Any other type matches only itself.
		 */
		public boolean contractIsGoodForZus(long idContractType1, long idContractType2) {
			if (idContractType1 == idContractType2) {
				return true;
			}
			
			// obie umowy muszą należeć do tej samej grupy rodzajów umów
			if ((idContractType1 == SysConstAgreementWorkerForm.UMOWA_O_DZIELO
					|| idContractType1 == SysConstAgreementWorkerForm.UMOWA_ZLECENIE
					|| idContractType1 == SysConstAgreementWorkerForm.UMOWA_O_PRACE) 
					&& (idContractType2 == SysConstAgreementWorkerForm.UMOWA_O_DZIELO
					|| idContractType2 == SysConstAgreementWorkerForm.UMOWA_ZLECENIE
					|| idContractType2 == SysConstAgreementWorkerForm.UMOWA_O_PRACE)) {
				return true;
			}
			
			return false;
		}

		/**
		 * Works like contractIsGoodForZus over a different group: UMOWA_O_DZIELO, UMOWA_ZLECENIE,
		 * POWOLANIE and RADA_NADZORCZA. Here UMOWA_O_PRACE matches only itself.
		 */
		public boolean contractIsGoodForTax(long idContractType1, long idContractType2) {
			if (idContractType1 == idContractType2) {
				return true;
			}
			
			// obie umowy muszą należeć do tej samej grupy rodzajów umów
			if ((idContractType1 == SysConstAgreementWorkerForm.UMOWA_O_DZIELO
					|| idContractType1 == SysConstAgreementWorkerForm.UMOWA_ZLECENIE
					|| idContractType1 == SysConstAgreementWorkerForm.POWOLANIE
					|| idContractType1 == SysConstAgreementWorkerForm.RADA_NADZORCZA) 
					&& (idContractType2 == SysConstAgreementWorkerForm.UMOWA_O_DZIELO
					|| idContractType2 == SysConstAgreementWorkerForm.UMOWA_ZLECENIE
					|| idContractType2 == SysConstAgreementWorkerForm.POWOLANIE
					|| idContractType2 == SysConstAgreementWorkerForm.RADA_NADZORCZA)) {
				return true;
			}
			
			return false;
		}
		
		public void prepareDate(long idContractType) throws DestinyGlobalException{
			// The range runs from January 1 of the payment year to the last day of the payment
			// month. Example: a payment on 15 March gives 1 April minus one day, which is 31
			// March.
			startYearDate = new DateTime(countSalary.paymentDate.year().get(), 1, 1, 0, 0);
			startMonthDate = new DateTime(countSalary.paymentDate.year().get(), countSalary.paymentDate.monthOfYear().get(), 1, 0, 0);
			endMonthDate = startMonthDate.plusMonths(1).minusDays(1);
			
			// The edited salary is left out of the query by its row id, with the id field used
			// when idSysRow is 0.
			long idPayroll = countSalary.actEdit.idSysRow().asLong();
			if (idPayroll == 0) {
				idPayroll = countSalary.actEdit.field("id").value().asLong();
			}
			
			salaries = salaryList.getSalaryForPaymantDate(startYearDate, endMonthDate, countSalary.worker.id().asLong(), idPayroll);
			for (int i=0; i < salaries.size(); i++) {
				DestinyMap salary = salaries.getMap(i);
				// Salaries not flagged as counted add nothing to any total or flag.
				if (salary.getParam("counted").asPrimitive().asBoolean()){
					long idAgreementForm = salary.getParam("id_sys_const_list-agreement_worker_form").asPrimitive().asLong();
					// A salary row with agreement form 0 takes its form from its employment form
					// record.
					if (idAgreementForm == 0){
						EmploymentForm empl = new EmploymentForm(null, countSalary.actContext.getDataProvider().getExecutor());
						empl.getById(salary.getParam("id_employment_form").asPrimitive());
						idAgreementForm = empl.idAgreementWorkerForm().asLong();
					}
					
					// These yearly bases and zfss sums grow for every counted salary, whatever its
					// contract type.
					podstZusYear = podstZusYear.add(salary.getParam("podst_zus").asPrimitive().asDD());
					podstEmRenYear = podstEmRenYear.add(salary.getParam("podst_em_rent").asPrimitive().asDD());
					
					zfssWypoczynekYear = zfssWypoczynekYear.add(salary.getDecimal("zfss_wyp_razem"));
					zfssZapomogaYear = zfssZapomogaYear.add(salary.getDecimal("zfss_zapomoga_razem"));
					
					// Only the month number is compared. The query already limits rows to the
					// payment year, so this picks the payment month.
					if (salary.getParam("payment_date").asPrimitive().asDateTime().getMonthOfYear() == countSalary.paymentDate.getMonthOfYear()){
						if (contractIsGoodForZus(idContractType, idAgreementForm)) {
							podstZusMonth = podstZusMonth.add(salary.getParam("podst_zus").asPrimitive().asDD());
							podstEmRenMonth = podstEmRenMonth.add(salary.getParam("podst_em_rent").asPrimitive().asDD());
							podstZus52Month = podstZus52Month.add(salary.getParam("podst_zdrow").asPrimitive().asDD());
							
							funEmerPrac = funEmerPrac.add(salary.getParam("fun_em_pr").asPrimitive().asDD());
							funRenPrac = funRenPrac.add(salary.getParam("fun_ren_pr").asPrimitive().asDD());
							funChor = funChor.add(salary.getParam("fun_chor").asPrimitive().asDD());
							funEmerPlat = funEmerPlat.add(salary.getParam("fun_em_pl").asPrimitive().asDD());
							funRenPlat = funRenPlat.add(salary.getParam("fun_ren_pl").asPrimitive().asDD());
							funWyp = funWyp.add(salary.getParam("fun_wyp").asPrimitive().asDD());
							funPracy = funPracy.add(salary.getParam("fun_prac").asPrimitive().asDD());
							funFGSP = funFGSP.add(salary.getParam("fgsp").asPrimitive().asDD());
							funEmerPom = funEmerPom.add(salary.getParam("fun_em_pom").asPrimitive().asDD());
							
							zus52Month = zus52Month.add(salary.getParam("zus_52").asPrimitive().asDD());
						}
						
						// Relief and cost flags come only from employment-contract salaries,
						// whatever the edited salary's contract type.
						if (idAgreementForm == SysConstAgreementWorkerForm.UMOWA_O_PRACE) {	
							if (!salary.getParam("ulga").asPrimitive().asDD().isEqualZero()) {
								isMonthRelief = true;
							}
							if (!salary.getParam("koszty").asPrimitive().asDD().isEqualZero()) {
								isMonthCost = true;
							}
						}
					}
					
					// The taxable base sums every counted salary of the year. The tax-related
					// totals below take only employment-contract salaries.
					podstPodatYear = podstPodatYear.add(salary.getParam("podst_podat").asPrimitive().asDD());
					if (idAgreementForm == SysConstAgreementWorkerForm.UMOWA_O_PRACE) {
						podstPodatYearUmowaPrace = podstPodatYearUmowaPrace.add(salary.getParam("podst_podat").asPrimitive().asDD());
						podatNaliczonyYear = podatNaliczonyYear.add(salary.getParam("podat_naliczony").asPrimitive().asDD());
						zus52TaxYear = zus52TaxYear.add(salary.getParam("zus_52_tax").asPrimitive().asDD());
						taxYear = taxYear.add(salary.getParam("tax").asPrimitive().asDD());
						costYear = costYear.add(salary.getParam("koszty").asPrimitive().asDD());
						reliefYear = reliefYear.add(salary.getParam("ulga").asPrimitive().asDD());
					}
				}
				
			}
		}
}
