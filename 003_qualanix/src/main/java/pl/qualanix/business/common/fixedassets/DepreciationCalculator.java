/*
 * Works out the depreciation to book for one fixed asset, one plan (fix quota) and the month held
 * in FixedAssetCalcData, and wraps it in a CalculatedDepreciation, which caps it at net.
 * calcDepreciation returns null for a remitted asset with zero net and gives one-time plans their
 * whole value_end in their first month. Otherwise it branches on the depreciation period: yearly
 * plans book only in December, quarterly plans only at quarter ends, and the rest every month.
 * Multi-month sums come from calcDepreciationForPeriod, which walks the months and either takes a
 * stored monthly amount or recomputes it with calcDepreciationForMonth.
 */
package pl.qualanix.business.common.fixedassets;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import pl.qualanix.business.common.domains.TableDomainFixedAssetData;
import pl.qualanix.business.common.options.FixedAsset;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class DepreciationCalculator {
	
	private static final int LAST_MONTH_OF_YEAR = 12;
	private static final int CURRENCY_PRECISION = 2;
	/**
	 * Monthly amounts are divided to six decimals with HALF_UP rounding and are not rounded to
	 * currency here.
	 */
	private static final int DIVISION_SCALE = 6;
	
	/**
	 * Returns the first entry whose fix quota id equals idFixQuota, comparing the ids as longs, or
	 * null when none matches.
	 */
	private TableDomainFixedAssetData findFixedAssetDataByFixQuota(List<TableDomainFixedAssetData> fixedAssetDataList, DestinyPrimitive idFixQuota) {
		for(TableDomainFixedAssetData fixedAssetData : fixedAssetDataList) {
			if (fixedAssetData.idFixQuota().asLong() == idFixQuota.asLong()) {
				return fixedAssetData;
			}
		}
		
		return null;
	}
	
	/**
	 * Sums the depreciation for each month from startMonthYear to endMonthYear inclusive,
	 * advancing with DateTimeUtils2.incMonth. Suspended months and months passed over by the
	 * depreciation-month rule add nothing. Every other month adds either its stored amount or a
	 * fresh calculation.
	 */
	protected BigDecimal calcDepreciationForPeriod(DestinyExecutor executor, FixedAsset fixedAsset, DestinyMap fixedAssetData, DestinyPrimitive startMonthYear, DestinyPrimitive endMonthYear, FixedAssetCalcData fixedAssetCalcData) throws DestinyGlobalException {
		DestinyPrimitive idFixQuotaToCalc = fixedAssetData.getPrimitive("id_sys_const_list-fix_quota");

		DestinyPrimitive currentMonthYear = new DestinyPrimitive(startMonthYear);
		BigDecimal periodDepreciation = BigDecimal.ZERO;
		DestinyMap lastFixedAssetData = null;
		
		while(currentMonthYear.asLong() <= endMonthYear.asLong()) {
			// A full-depreciation month, unless asMonthYear matches the end month, takes its
			// stored monthly amount from FixedAssetCalcData instead of being recomputed.
			if (currentMonthYear.asMonthYear() != endMonthYear.asMonthYear() && fixedAssetCalcData.isFullDepreciationMonth(currentMonthYear, idFixQuotaToCalc)) {
				periodDepreciation = periodDepreciation.add(fixedAssetCalcData.getMonthDepreciation(currentMonthYear, idFixQuotaToCalc).asBigDecimal());
				currentMonthYear = DateTimeUtils2.incMonth(currentMonthYear);
				continue;
			}
	
			// A month in which this plan is suspended contributes nothing.
			if (fixedAssetCalcData.isSuspended(idFixQuotaToCalc, currentMonthYear)) {
				currentMonthYear = DateTimeUtils2.incMonth(currentMonthYear);
				continue;
			}
			
			// Before December, a depreciation month with no calculated amort for this plan is
			// passed over without adding anything; a December month that reaches this point is
			// always recalculated.
			if (currentMonthYear.getMonth() != LAST_MONTH_OF_YEAR && !fixedAssetCalcData.hasCalculatedAmort(currentMonthYear, idFixQuotaToCalc) && fixedAssetCalcData.isDepreciationMonth(idFixQuotaToCalc, currentMonthYear)) {
				currentMonthYear = DateTimeUtils2.incMonth(currentMonthYear);
				continue;
			}
			
			// The asset's values are loaded for this month and narrowed to this plan before the
			// monthly formula is applied to them.
			DestinyMap fixedAssetCurrMonth = FixedAsset.getFixedAssetWithValues(executor, fixedAsset.id(), currentMonthYear);
			DestinyMap currentFixedAssetData = FixedAsset.getFixedAssetValue(fixedAssetCurrMonth, fixedAsset.id().asString(), idFixQuotaToCalc.asLong(), true);
			
			BigDecimal monthDepreciation = calcDepreciationForMonth(currentFixedAssetData, fixedAsset, currentMonthYear.asLong());
			periodDepreciation = periodDepreciation.add(monthDepreciation);
			currentMonthYear = DateTimeUtils2.incMonth(currentMonthYear);
			lastFixedAssetData = currentFixedAssetData;
		}
		
		// basic is copied from the last computed month, when at least one month in the range was
		// computed.
		if (lastFixedAssetData != null) {
			fixedAssetData.setParam("basic", lastFixedAssetData.getParam("basic"));
		}
		
		return periodDepreciation;
	}
	
	protected BigDecimal calcDepreciationForYear(DestinyExecutor executor, FixedAsset fixedAsset, DestinyMap fixedAssetData, DestinyPrimitive monthYear, FixedAssetCalcData fixedAssetCalcData) throws DestinyGlobalException {
		// Covers January to December of monthYear's year, whatever month monthYear itself is.
		DestinyPrimitive startMonthYear = new DestinyPrimitive(monthYear.getYear(), 1);
		DestinyPrimitive endMonthYear = new DestinyPrimitive(monthYear.getYear(), LAST_MONTH_OF_YEAR);
		
		return calcDepreciationForPeriod(executor, fixedAsset, fixedAssetData, startMonthYear, endMonthYear, fixedAssetCalcData);
	}
	
	protected BigDecimal calcDepreciationForQuarter(DestinyExecutor executor, FixedAsset fixedAsset, DestinyMap fixedAssetData, DestinyPrimitive monthYear, FixedAssetCalcData fixedAssetCalcData) throws DestinyGlobalException {
		// The quarter ends at monthYear and starts two months earlier in the same year, so month 6
		// gives months 4 to 6. In this class it is called only at quarter ends, so the start month
		// is at least 1.
		DestinyPrimitive startMonthYear = new DestinyPrimitive(monthYear.getYear(), monthYear.getMonth() - 2);
		DestinyPrimitive endMonthYear = monthYear;
		
		return calcDepreciationForPeriod(executor, fixedAsset, fixedAssetData, startMonthYear, endMonthYear, fixedAssetCalcData);
	}
	
	
	/**
	 * Returns value × annual rate / 12 for one month plus any adjustments, and stores the base
	 * value as "basic" in fixedAssetData. A null map gives zero.
	 */
	protected BigDecimal calcDepreciationForMonth(DestinyMap fixedAssetData, FixedAsset fixedAsset, long monthYear) {
		if (fixedAssetData != null) {
			
			/**
			 * Wyliczenie wg: liniowa norma roczna przedsiębiorcy
			 */
            BigDecimal result;
			// For this depreciation method id, the base is value_end when value_bo is zero,
			// otherwise value_bo minus deprecation_bo. The rate is depreciation_rate ×
			// depreciation_factor percent. E.g. value_bo 12000, deprecation_bo 2000, rate 20,
			// factor 2: 10000 × 0.40 / 12 = 333.333333.
			if (fixedAssetData.getPrimitive("id_sys_const_list-depreciation_method").asLong() == 8589934664L) {
	            BigDecimal value;
	            
	            if (fixedAssetData.getPrimitive("value_bo").asDD().isEqualZero()){
	                value = fixedAssetData.getPrimitive("value_end").asBigDecimal();
	            }
	            else{
	                value = fixedAssetData.getPrimitive("value_bo").asBigDecimal().subtract(fixedAssetData.getPrimitive("deprecation_bo").asBigDecimal());
	            }
	            
	            BigDecimal rate = fixedAssetData.getPrimitive("depreciation_rate").asBigDecimal().multiply(fixedAssetData.getPrimitive("depreciation_factor").asBigDecimal()).multiply(new BigDecimal("0.01"));				
	            result = value.multiply(rate).divide(new BigDecimal("12"), DIVISION_SCALE, RoundingMode.HALF_UP);				
	            fixedAssetData.setParam("basic", new DestinyPrimitive(value));
	        }
			else{	//liniowa
	            // value_end × depreciation_rate percent / 12, e.g. 12000 at 20 gives 200.000000.
	            BigDecimal value = fixedAssetData.getPrimitive("value_end").asBigDecimal();
	            BigDecimal rate = fixedAssetData.getPrimitive("depreciation_rate").asBigDecimal().multiply(new BigDecimal("0.01"));				
	            result = value.multiply(rate).divide(new BigDecimal("12"), DIVISION_SCALE, RoundingMode.HALF_UP);				
	            fixedAssetData.setParam("basic", new DestinyPrimitive(value));
			}
			
			/**
			 * Korekta amortyzacji =============================================
			 * Dodanie korekty amortyzacji.
			 */
            DestinyArray adjust = fixedAsset.getValues().getArrayParam("adjust_amort");                
            // Every "adjust_amort" row of the asset whose month_year equals this month and whose
            // fix quota equals the plan's adds its value, so several matching rows are all added.
            if (adjust != null && adjust.size() > 0) {
                for (int i = 0; i < adjust.size(); i++) {
                    DestinyMap row = adjust.getMap(i);
                    if (   row.getPrimitive("month_year").asLong() == monthYear 
                        && row.getPrimitive("id_sys_const_list-fix_quota").equals(fixedAssetData.getPrimitive("id_sys_const_list-fix_quota"))) {
                        result = result.add(row.getPrimitive("value").asBigDecimal());
                    }
                }				
            }
			
			return result;
		}
		
		return BigDecimal.ZERO;
	}
	
	/**
	 * Returns null only for the remitted-asset case; otherwise it always returns a
	 * CalculatedDepreciation, holding zero in months where the plan books nothing.
	 */
	public CalculatedDepreciation calcDepreciation(DestinyUserContext context, FixedAssetCalcData fixedAssetCalcData, DestinyPrimitive idFixQuota, boolean isExtendedFixedAssetLicense) throws DestinyGlobalException {
		CalculatedDepreciation calculatedDepreciation = null;

		/**
		 * Pobranie danych dla aktualnego miesiąca i konkretnego planu 
		 */
		DestinyMap fixedAssetDataPos = fixedAssetCalcData.getFixedAssetValue(idFixQuota);
		
		/**
		 * Framework: Nie naliczę nic na rzeczy sprzedane
		 */
		if (   fixedAssetDataPos.getPrimitive("remission_date").hasValue() 
			&& fixedAssetDataPos.getPrimitive("remission_date").asDateTime().isBefore(
            DateTimeUtils2.getDateAtEndOfMonth(fixedAssetCalcData.getMonthYear().asDateTime()))    
						
			&& fixedAssetDataPos.getPrimitive("net").asDD().isEqualZero() //moze byc tylko podwyższone NET więc jak jest niezerowe to liczymy 
				){
			return null;
		}
		
		/**
		 * Framework: jeżeli to jednorazowa to co amortyzacja decyduje o tym czy wykonywać obliczenia
		 */
		if (fixedAssetCalcData.isOneTimeAmort(idFixQuota)) {
			/**
			 * Jeżeli pierwszy miesiąc to przyjmij amortyzację na poziomie value_end
			 */
			if (fixedAssetCalcData.isFirstDepreciationMonth(idFixQuota)) {
				// The first month of a one-time plan books the entire value_end and records it as
				// "basic"; every later month books zero.
				BigDecimal depreciation = fixedAssetDataPos.getPrimitive("value_end").asBigDecimal();
				fixedAssetDataPos.setParam("basic", fixedAssetDataPos.getPrimitive("value_end"));
				calculatedDepreciation = new CalculatedDepreciation(fixedAssetDataPos, depreciation);
			}
			else {
				calculatedDepreciation = new CalculatedDepreciation(fixedAssetDataPos, BigDecimal.ZERO);
			}
		}
		else {
			boolean isYearEnd = fixedAssetCalcData.getMonthYear().getMonth() == LAST_MONTH_OF_YEAR;	// true - dla grudnia
			
			/**
			 * Framework: Obliczenie rocznego naliczenia (tylko w grudniu)
			 */
			BigDecimal depreciationYearly = BigDecimal.ZERO;

			// The yearly sum is computed only in December; walking the whole year also overwrites
			// "basic" on fixedAssetDataPos.
			if (isYearEnd) {
				depreciationYearly = calcDepreciationForYear(context.getDataProvider().getExecutor(), fixedAssetCalcData.getFixedAsset(), fixedAssetDataPos, fixedAssetCalcData.getMonthYear(), fixedAssetCalcData);
			}
			/**
			 * Roczny
			 */
			if (fixedAssetDataPos.getPrimitive("id_sys_const_list-depreciation_period").asLong() == 8589934668L) {
				// A yearly plan books the whole year's sum in December and zero in every other
				// month.
				if (isYearEnd) {
	                calculatedDepreciation = new CalculatedDepreciation(fixedAssetDataPos, depreciationYearly);	
				}
				else {
					calculatedDepreciation = new CalculatedDepreciation(fixedAssetDataPos, BigDecimal.ZERO);
				}
			}
			/**
			 * Kwartalny
			 */
			else if (fixedAssetDataPos.getPrimitive("id_sys_const_list-depreciation_period").asLong() == 8589934667L) {
				boolean isQuarterEnd = DateTimeUtils2.isEndOfQuarter(fixedAssetCalcData.getMonthYear().getMonth());	// true - dla marzec, czerwiec, wrzesień, grudzień
				
				if (isQuarterEnd) {
					/**
					 * Framework: Jeżeli bież. miesiąc = koniec roku a licencja jest rozszerzona to dostosowanie przez roczne naliczenie o różnicę
					 */				
					if (isYearEnd && isExtendedFixedAssetLicense) {
		                calculatedDepreciation = new CalculatedDepreciation(fixedAssetDataPos, depreciationYearly.subtract(fixedAssetDataPos.getPrimitive("depreciation_year").asBigDecimal().subtract(fixedAssetDataPos.getPrimitive("am12").asBigDecimal())));
		            }
					else {
		                BigDecimal depreciation = calcDepreciationForQuarter(context.getDataProvider().getExecutor(), fixedAssetCalcData.getFixedAsset(), fixedAssetDataPos, fixedAssetCalcData.getMonthYear(), fixedAssetCalcData);
		                calculatedDepreciation = new CalculatedDepreciation(fixedAssetDataPos, depreciation);	
					}
				}
				else {
					calculatedDepreciation = new CalculatedDepreciation(fixedAssetDataPos, BigDecimal.ZERO);
				}				
			}
			/**
			 * Miesięczny
			 */
			else {				
				/**
				 * Framework: Jeżeli bież. miesiąc = koniec roku a licencja jest rozszerzona to dostosowanie przez roczne naliczenie o różnicę
				 */				
				if (isYearEnd && isExtendedFixedAssetLicense) {
	                // Applies the same December correction as the quarterly branch when the
	                // license is extended. Any other month, or December without the extended
	                // license, uses the single-month formula.
	                calculatedDepreciation = new CalculatedDepreciation(fixedAssetDataPos, depreciationYearly.subtract(fixedAssetDataPos.getPrimitive("depreciation_year").asBigDecimal().subtract(fixedAssetDataPos.getPrimitive("am12").asBigDecimal())));
	            }
				else {
					BigDecimal depreciation = calcDepreciationForMonth(fixedAssetDataPos, fixedAssetCalcData.getFixedAsset(), fixedAssetCalcData.getMonthYear().asLong());
					calculatedDepreciation = new CalculatedDepreciation(fixedAssetDataPos, depreciation);	
				}
			}
		}
		
		return calculatedDepreciation;
	}
	
}
