/*
 * Generates and measures monthly ZUS contribution settlements for company owners, in three kinds
 * that the code labels ZUS 51, ZUS 52 and ZUS 53. checkZusValidity splits the month at each change
 * of an owner's contribution settings and counts how many days each kind applies. The static value
 * methods turn those day counts into amounts and also write parts of the result into the shared
 * ZusValidity. generateZusPayments then deletes, updates or inserts Settlement rows to match,
 * recording each insert or update in the inherited changeInfo. getOwnerZusPaidForMonth and
 * getZusValuesForOwner read the same data without writing settlements.
 */
package pl.qualanix.business.common.zus.payment;

import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.business.common.config.SysConfigCompanyBiz;
import pl.qualanix.business.common.config.SysConfigCompanyRegister;
import pl.qualanix.business.common.domains.TableDomainSocialSecurityContributionsSettings;
import pl.qualanix.business.common.monthclosing.MonthSummaryConst;
import pl.qualanix.business.common.monthclosing.PaymentManagerAbs;
import pl.qualanix.business.common.options.Owner;
import pl.qualanix.business.common.options.Settlement;
import pl.qualanix.business.common.tms.TaskUtils;
import pl.qualanix.enums.RowChangeType;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.datetime.DateUtils;

public class ZusPaymentManager extends PaymentManagerAbs
{
	/**
	 * Sums the given settlements of one owner by tax kind, and ignores rows of other owners and
	 * kinds. For each ZUS 52 row it also adds the deductible health amount computed for that row's
	 * document date, so two ZUS 52 rows in one month add two deductions.
	 */
	protected ZusPayment getOwnerZusPaid(List<Settlement> settlements, Owner owner) throws DestinyGlobalException
	{
		ZusPayment result = new ZusPayment();

		for (Settlement settlement : settlements)
		{
			if (settlement.idOwner().asLong() == owner.id().asLong())
			{
				if (settlement.idTaxKind().asLong() == 8589934763L)
				{	
					result.zus51PaidValue = result.zus51PaidValue.add(settlement.valueCt().asBigDecimal());
				}
				else if (settlement.idTaxKind().asLong() == 8589934764L)
				{	
					result.zus52PaidValue = result.zus52PaidValue.add(settlement.valueCt().asBigDecimal());
					
					// The deduction depends only on the owner's settings at the settlement's
					// docDate, not on the paid value of the row.
					result.zus52PaidValueToDeduct = result.zus52PaidValueToDeduct.add(getZus52ValueToDeduct(owner, settlement.docDate().asDateTime()));
				}
				else if (settlement.idTaxKind().asLong() == 8589934765L)
				{	
					result.zus53PaidValue = result.zus53PaidValue.add(settlement.valueCt().asBigDecimal());
				}
			}
		}
		return result;
	}

	
	
	
	/**
	 * Returns the ZUS 51 total for the month and, as a side effect, fills basicZus51, the four
	 * component fields and possibly jestChorobowe in zusValidity. Callers must have already
	 * reduced zus51Days by suspended days, because every component is computed from zus51Days
	 * against daysInMonth.
	 */
	public static BigDecimal getZus51ValueToPay(Owner owner, DateTime dateTime, ZusValidity zusValidity, DestinyUserContext context) throws DestinyGlobalException
	{
		TableDomainSocialSecurityContributionsSettings settings = owner.socialSecurityContributionsSettingsForDate(new DestinyPrimitive(dateTime));
		
		if (!zusValidity.isAnyZus51())
			return BigDecimal.ZERO;
		
		BigDecimal baseValue;
		
		// An explicit base in the settings wins. Otherwise the reduced base applies when the owner
		// has new-business relief, and the standard base applies when there is neither.
		if (settings.socialSecurityBaseValue().hasValue())
		{
			baseValue = settings.socialSecurityBaseValue().asBigDecimal();
		}
		else if (settings.haveReliefForNewBusinesses().asBoolean())
		{
			baseValue = MonthSummaryConst.getZusPodstawaSpoleczneObnizone(dateTime);
		}
		else
		{
			baseValue = MonthSummaryConst.getZusPodstawaSpoleczne(dateTime);
		}
		
		zusValidity.basicZus51 = baseValue;
		
		BigDecimal procEm = MonthSummaryConst.getZusProcentEmerytalne(dateTime);
		BigDecimal procRe = MonthSummaryConst.getZusProcentRentowe(dateTime);

		BigDecimal procCh;
		
		// Without sickness insurance the sickness rate is zero, so that component rounds to 0.00.
		// jestChorobowe is only ever set to true here and is not reset when this branch is
		// skipped.
		if (settings.paysForSicknessInsurance().asBoolean())
		{
			procCh = MonthSummaryConst.getZusProcentChorobowe(dateTime);
			zusValidity.jestChorobowe = true;
		}
		else
		{
			procCh = BigDecimal.ZERO;
		}
		
		
		
		BigDecimal procWy =  MonthSummaryConst.getZusProcentWypadkowe(dateTime, context);
		
		// Each component is rounded to two places before summing, so the returned total equals the
		// sum of the stored components. Parts of 10.004 and 10.004 round to 10.00 each and total
		// 20.00, not 20.01.
		BigDecimal valueEm = getProportionalValue(baseValue, procEm, zusValidity.zus51Days, zusValidity.daysInMonth).setScale(2, RoundingMode.HALF_UP);
		zusValidity.zusEmeryt = valueEm;
		
		BigDecimal valueRe = getProportionalValue(baseValue, procRe, zusValidity.zus51Days, zusValidity.daysInMonth).setScale(2, RoundingMode.HALF_UP);
		zusValidity.zusRent = valueRe;
		
		BigDecimal valueCh = getProportionalValue(baseValue, procCh, zusValidity.zus51Days, zusValidity.daysInMonth).setScale(2, RoundingMode.HALF_UP);
		zusValidity.zusChor = valueCh;
		
		BigDecimal valueWy = getProportionalValue(baseValue, procWy, zusValidity.zus51Days, zusValidity.daysInMonth).setScale(2, RoundingMode.HALF_UP);
		zusValidity.zusWyp = valueWy;

		return valueEm.add(valueRe).add(valueCh).add(valueWy).setScale(2, RoundingMode.HALF_UP);
	}
	
	/**
	 * Reads the owner's settings for the given date and applies the rule below.
	 */
	public static boolean haveToPayZus51(Owner owner, DateTime dateTime) throws DestinyGlobalException
	{
		TableDomainSocialSecurityContributionsSettings settings = owner.socialSecurityContributionsSettingsForDate(new DestinyPrimitive(dateTime));
		return haveToPayZus51(settings);
		
	}
	
	/**
	 * ZUS 51 is due unless the owner also works elsewhere and reaches the minimum salary there.
	 */
	public static boolean haveToPayZus51(TableDomainSocialSecurityContributionsSettings settings) throws DestinyGlobalException
	{
		return !settings.isWorkingAndAchivesMinimumSalary().asBoolean();
	}
	
	
	/**
	 * Returns zero unless some span of the month set zusValidity.zus52. The amount is not scaled
	 * by days: base times (otherCompaniesCount + 1) times the rate. With a base of 1000, two other
	 * companies and a rate of 0.09, that gives 1000 × 3 × 0.09 = 270.00.
	 */
	public static BigDecimal getZus52ValueToPay(Owner owner, DateTime dateTime, ZusValidity zusValidity) throws DestinyGlobalException
	{
		if (!zusValidity.zus52)
			return BigDecimal.ZERO;
		
		TableDomainSocialSecurityContributionsSettings settings = owner.socialSecurityContributionsSettingsForDate(new DestinyPrimitive(dateTime));
		
		BigDecimal zus52Value = MonthSummaryConst.getZusZdrowotnePodstawa(dateTime);
		
		BigDecimal percent = MonthSummaryConst.getZusZdrowotneProcent(dateTime);
		
		long otherCompaniesCount = settings.otherCompaniesCount().asLong();
		
		// Stores the multiplied base without the rate, so basicZus52 is the contribution base and
		// not the amount due.
		zusValidity.basicZus52 = zus52Value.multiply(new BigDecimal(otherCompaniesCount+1));
		
		BigDecimal valueToPay = zus52Value.multiply(new BigDecimal(otherCompaniesCount+1)).multiply(percent).setScale(2, RoundingMode.HALF_UP);
		return valueToPay;
	}
	
	/**
	 * Uses the same base and multiplier as getZus52ValueToPay but with the deductible rate. It
	 * reads the settings for the given date and not the zusValidity spans.
	 */
	public static BigDecimal getZus52ValueToDeduct(Owner owner, DateTime dateTime) throws DestinyGlobalException
	{
		if (!haveToPayZus52(owner))
			return BigDecimal.ZERO;
		TableDomainSocialSecurityContributionsSettings settings = owner.socialSecurityContributionsSettingsForDate(new DestinyPrimitive(dateTime));
		
		BigDecimal zus52ValueToDeduct = MonthSummaryConst.getZusZdrowotnePodstawa(dateTime);
		BigDecimal percent = MonthSummaryConst.getZusZdrowotneDoOdliczeniaProcent(dateTime);
		
		
		
		long otherCompaniesCount = settings.otherCompaniesCount().asLong();
		
		BigDecimal valueToDeduct = zus52ValueToDeduct.multiply(new BigDecimal(otherCompaniesCount+1)).multiply(percent).setScale(2, RoundingMode.HALF_UP);
		return valueToDeduct;
	}

	/**
	 * Returns true for every owner, so each span that calcValidityDays handles sets zus52. In a
	 * month with no settings changes, checkZusValidity sets it directly from this method.
	 */
	public static boolean haveToPayZus52(Owner owner)
	{
		return true;
	}
	
	
	/**
	 * Same day-proportional pattern as ZUS 51, but with a single rate. Relief for new businesses
	 * does not change the base here. haveToPayZus53 already keeps those days out of zus53Days.
	 */
	public static BigDecimal getZus53ValueToPay(Owner owner, DateTime dateTime, ZusValidity zusValidity) throws DestinyGlobalException
	{
		if (!zusValidity.isAnyZus53())
			return BigDecimal.ZERO;
		
		TableDomainSocialSecurityContributionsSettings settings = owner.socialSecurityContributionsSettingsForDate(new DestinyPrimitive(dateTime));
		
		BigDecimal baseValue;
		
		if (settings.socialSecurityBaseValue().hasValue())
		{
			baseValue = settings.socialSecurityBaseValue().asBigDecimal();
		}
		else
		{
			baseValue = MonthSummaryConst.getZusPodstawaSpoleczne(dateTime);
		}
		
		BigDecimal proc = MonthSummaryConst.getZusProcentFunduszPracy(dateTime);
		
		zusValidity.basicZus53 = baseValue;
		
		return getProportionalValue(baseValue, proc, zusValidity.zus53Days, zusValidity.daysInMonth).setScale(2, RoundingMode.HALF_UP);
		
	}
	
	/**
	 * ZUS 53 days count only when all three conditions are false: the owner works elsewhere at the
	 * minimum salary, has new-business relief, or is over the age limit checked at the given date.
	 */
	public static boolean haveToPayZus53(Owner owner, DateTime dateTime, TableDomainSocialSecurityContributionsSettings settings) throws DestinyGlobalException
	{
		
		return !settings.isWorkingAndAchivesMinimumSalary().asBoolean() && !settings.haveReliefForNewBusinesses().asBoolean() && !owner.ageOverZus53(dateTime);
	}

	public static boolean haveToPayZus53(Owner owner, DateTime dateTime) throws DestinyGlobalException
	{
		TableDomainSocialSecurityContributionsSettings settings = owner.socialSecurityContributionsSettingsForDate(new DestinyPrimitive(dateTime));
		return haveToPayZus53(owner, dateTime, settings);
		
	}



	
	/**
	 * Collects paid settlements that count for the month and sums them per owner through
	 * getOwnerZusPaid. When the company was reactivated in this month, the window reaches back to
	 * the start of the previous suspension.
	 */
	public ZusPayment getOwnerZusPaidForMonth(int year, int month, DestinyUserContext userContext, Owner owner) throws DestinyGlobalException
	{
		List<Settlement> settlementList = new ArrayList<Settlement>();
		
        SysConfigCompanyBiz companyBiz = new SysConfigCompanyBiz(userContext.getDataProvider().getExecutor());
        companyBiz.loadForDate(new DestinyPrimitive(new DateTime(year, month, 1, 0, 0)));

        // jesli okres rozliczeniowy wypada w momencie reaktywacji, to rozliczane sa rozliczenia od ostatniego zawieszenia 
        if (DateTimeUtils2.isSameMonthYear(new DestinyPrimitive(year, month), companyBiz.changeDate().asDateTime()))
        {
            // Loads the configuration for the day before the change, which tells whether the
            // company was suspended just before it. After this load, changeDate refers to the
            // start of that earlier state.
            DateTime prevChangeDate = companyBiz.changeDate().asDateTime().minusDays(1);
            companyBiz.loadForDate(new DestinyPrimitive(prevChangeDate));

            if (companyBiz.suspended().asBoolean())
            {
            	// The window runs from the start of the suspension up to, but not including, the
            	// first day of the next month, so paid rows made during the suspension are counted
            	// too.
            	settlementList.addAll(selectPaidSettlementForPeriod(companyBiz.changeDate().asDateTime(), new DateTime(year, month, 1, 0, 0).plusMonths(1), new DestinyPrimitive(8589934593L), userContext));
            }
        }

        // pobierz rozliczenia jesli nie ma rozliczen z ostatniego przedzialu czasowego (przy reaktywacji
        // to sie moze zdarzyc, firma mogla byc zawieszona np. 5 lat wstecz i wtedy nie ma co rozliczac)
        if (settlementList.size() == 0)
        {
        	// Used when there was no reactivation this month, or when the suspension window held
        	// no paid rows.
        	settlementList.addAll(selectPaidSettlementForMonth(year, month, new DestinyPrimitive(8589934593L), userContext));	
        }		

        return getOwnerZusPaid(settlementList, owner);
		
		
	}


	/**
	 * Builds the settlement number from the kind label, the month without zero padding and the
	 * year. For month 3 of ZUS 51 the result is "ZUS 51 / 3." followed by the year. Unknown kinds
	 * get just "ZUS".
	 */
	private String getSettlementNumber(long idTaxKind, DateTime currentDate)
	{
		StringBuilder sb = new StringBuilder();
		if (idTaxKind == 8589934763L)
		{
			sb.append("ZUS 51");	
		}
		else if (idTaxKind == 8589934764L)
		{
			sb.append("ZUS 52");	
		}
		else if (idTaxKind == 8589934765L)
		{
			sb.append("ZUS 53");	
		}
		else
			sb.append("ZUS"); //$NON-NLS-1$
		sb.append(" / ").append(currentDate.getMonthOfYear()).append(".").append(currentDate.getYear()); //$NON-NLS-1$ //$NON-NLS-2$
		
		return sb.toString();
	}

	/**
	 * currentDate is the last day of the month in the callers here, so the due date lands 15 days
	 * later when the owner has workers and 10 days later otherwise. That date is moved to the next
	 * working day if it falls on a holiday.
	 */
	private DateTime getSettlementDueDate(TableDomainSocialSecurityContributionsSettings settings, DateTime currentDate) 
	{
		
		if (settings.haveWorkers().asBoolean())
			return DateUtils.getNextWorkingDayIfHoliday(currentDate.plusDays(15));
		else
			return DateUtils.getNextWorkingDayIfHoliday(currentDate.plusDays(10)); 
			

	}
	
	
	/**
	 * Creates and saves a new settlement for one owner and one kind, using fixed ids for the
	 * remaining reference columns. It then records the insert in changeInfo so the caller can see
	 * which rows changed.
	 */
	private void insertZusSettlement(DestinyUserContext context, Owner owner, TableDomainSocialSecurityContributionsSettings settings, DateTime currentDate, long idTaxKind, BigDecimal zusValue) throws DestinyGlobalException
	{
		Settlement settlement = new Settlement(null, context.getDataProvider().getExecutor());
		settlement.setIdOwner(owner.id());
		settlement.setIdDocumentType(new DestinyPrimitive(8589934738L)); //RPT_DEC_ZUS
		settlement.setIdDocumentTypeSub(new DestinyPrimitive(8589934803L)); //SDTZ_ZUS_ZPK
		settlement.setIdSysOption(context.manager.optionsListByName().get("offices").id());
		
		settlement.setIdCustRow(new DestinyPrimitive(8589934593L));
		
		settlement.setDocDate(new DestinyPrimitive(currentDate));
		settlement.setIdOrganization(new DestinyPrimitive(8589934593L));
	
		settlement.setNumber(new DestinyPrimitive(getSettlementNumber(idTaxKind, currentDate)));
		settlement.setDueDate(new DestinyPrimitive(getSettlementDueDate(settings, currentDate)));
		
		settlement.setIdTaxKind(new DestinyPrimitive(idTaxKind));
		
		settlement.setValueCt(new DestinyPrimitive(zusValue));
		settlement.setIdCurrency(new DestinyPrimitive(8589934593L));
		settlement.save(context);
		
		// The option id and row id are read after save, so the change entry refers to the stored
		// row.
		changeInfo.addRowChange(settlement.getOptionId(context.manager), settlement.id(), RowChangeType.INSERT);		
		
	}
	
	
	/**
	 * Writes the value and due date only when they differ, so an unchanged row is neither saved
	 * nor reported.
	 */
	private void updateZusSettlement(DestinyUserContext context, Settlement settlement, BigDecimal zusValue, DateTime dueDate) throws DestinyGlobalException
	{
		boolean isChanged = false;
		// compareTo ignores scale, so a stored 270.0 and a computed 270.00 count as equal and do
		// not cause a save.
		if (settlement.valueCt().asBigDecimal().compareTo(zusValue) != 0)
		{
			settlement.setValueCt(new DestinyPrimitive(zusValue));
			// When the new amount is larger than what has been repaid, the row is marked not
			// cleared. A lower or equal amount leaves the cleared flag as it was.
			if (settlement.repaidValueCt().asBigDecimal().compareTo(zusValue) < 0)
				settlement.setCleared(new DestinyPrimitive(false));
			isChanged = true;
		}	
		
		if (!(settlement.dueDate().asDateTime().isEqual(dueDate)))
		{
			settlement.setDueDate(new DestinyPrimitive(dueDate));
			isChanged = true;
		}
				
		// Sets the document type and subtype again before saving, so an updated row carries the
		// same types as rows made by insertZusSettlement.
		if (isChanged)
		{
			
			settlement.setIdDocumentType(new DestinyPrimitive(8589934738L)); //RPT_DEC_ZUS
			settlement.setIdDocumentTypeSub(new DestinyPrimitive(8589934803L)); //SDTZ_ZUS_ZPK			
			
			settlement.save(context);
			changeInfo.addRowChange(settlement.getOptionId(context.manager), settlement.id(), RowChangeType.UPDATE);
		}
		
	}

	/**
	 * A settlement may be deleted only when nothing has been repaid on it. Any nonzero repaid
	 * value, even a negative one, keeps it.
	 */
	private boolean canDeleteSettlement(Settlement settlement)
	{
		if (settlement.repaidValueCt().asBigDecimal().compareTo(BigDecimal.ZERO) == 0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	private void deleteIfPossible(DestinyUserContext context, Settlement settlement) throws DestinyGlobalException
	{
		if (canDeleteSettlement(settlement))
		{
			settlement.delete(context);	
		}
	}
	
	/**
	 * Deletes every given settlement on which nothing has been repaid. Settlements with a
	 * repayment stay untouched.
	 */
	private void deleteAllZusSettlement(DestinyUserContext context, Collection<Settlement> settlements) throws DestinyGlobalException
	{
		for (Settlement settlement : settlements)
		{
			deleteIfPossible(context, settlement);
		}	
	}
	
	/**
	 * Deletes, where possible, each settlement whose kind does not apply this month, and returns
	 * the rest. A non-applying row that has a repayment stays in storage but is still left out of
	 * the returned list, so the update loop never touches it. Rows of other tax kinds are kept in
	 * the list.
	 */
	private List<Settlement> deleteUnwantedZusSettlement(DestinyUserContext context, Collection<Settlement> settlementsByOwner, ZusValidity zusValidity) throws DestinyGlobalException
	{
		List<Settlement> settlementsLeft = new ArrayList<Settlement>();

		for (Settlement settlement : settlementsByOwner)
		{
			if (settlement.idTaxKind().asLong() == 8589934763L && !zusValidity.isAnyZus51())
			{
				deleteIfPossible(context, settlement);	
			}
			else if (settlement.idTaxKind().asLong() == 8589934764L && !zusValidity.zus52)
			{
				deleteIfPossible(context, settlement);	
			}
			else if (settlement.idTaxKind().asLong() == 8589934765L && !zusValidity.isAnyZus53())
			{
				deleteIfPossible(context, settlement);	
			}
			else
			{
				settlementsLeft.add(settlement);
			}
				
		}
		
		return settlementsLeft;
		
	}
	
	
	/**
	 * Adds one date span to the running totals. settings must already be wrapped for endDate, and
	 * the span is counted by TaskUtils.getDaysBetweenInclusive.
	 */
	private static void calcValidityDays(TableDomainSocialSecurityContributionsSettings accountingSettings, ZusValidity result, Owner owner, DateTime startDate, DateTime endDate) throws DestinyGlobalException
	{
		// A span with no settings in effect adds no days and does not set zus52.
		if (accountingSettings.hasValue())
		{
			
			long daysLength = TaskUtils.getDaysBetweenInclusive(startDate, endDate);
			
			if (haveToPayZus51(accountingSettings))
				result.zus51Days += daysLength;
			// OR-ing keeps zus52 true once any earlier span has set it.
			result.zus52 = result.zus52 || haveToPayZus52(owner);
			if (haveToPayZus53(owner, endDate, accountingSettings))
				result.zus53Days += daysLength;
		}
	}
	
	
	
	/**
	 * Works out how many days of the month ZUS 51 and ZUS 53 apply, and whether ZUS 52 applies. It
	 * does this span by span between settings change dates, moving the owner's settings object to
	 * each span's last day with wrapForDate. Suspended days are not subtracted here.
	 */
	public static ZusValidity checkZusValidity(Owner owner, DateTime currDate, SysConfigCompanyRegister configCompanyRegister) throws DestinyGlobalException
	{
		ZusValidity result = new ZusValidity();
		
		// Every day count is later compared with this month length, for example 30 for a 30-day
		// month.
		result.daysInMonth = currDate.dayOfMonth().getMaximumValue();
		
		TableDomainSocialSecurityContributionsSettings accountingSettings = owner.socialSecurityContributionsSettings();
		DestinyArray changeDates = accountingSettings.changeDatesInMonth(new DestinyPrimitive(currDate.getYear(), currDate.getMonthOfYear()));
		
		
		// With no change in the month, the settings are wrapped for currDate and each kind gets
		// either the whole month or nothing. The company start date is not considered in this
		// branch.
		if (changeDates.isEmpty())
		{
			// nie ma zmian w moim miesiacu wobec poprzedniego
			accountingSettings.wrapForDate(new DestinyPrimitive(currDate));
			
			
			if (haveToPayZus51(accountingSettings))
				result.zus51Days = currDate.dayOfMonth().getMaximumValue();
			
			result.zus52 = haveToPayZus52(owner);
			
			if (haveToPayZus53(owner, currDate, accountingSettings))
				result.zus53Days = currDate.dayOfMonth().getMaximumValue();
			
		}
		else
		{
			// The first span starts on day 1, or on the company start date when that falls later.
			// Only the first span is clipped this way.
			DateTime startDate = currDate.withDayOfMonth(1);
			
			
			// data rejestracji firmy moze byc u gory
			if (configCompanyRegister.companyStartDate().hasValue() && startDate.isBefore(configCompanyRegister.companyStartDate().asDateTime()))
			{
				startDate = configCompanyRegister.companyStartDate().asDateTime();				
			}
			
			
			// A change on the 11th closes a span from the 1st to the 10th, judged by the settings
			// on the 10th. The next span then starts on the 11th.
			for (int i=0; i<changeDates.size(); i++)
			{
				DateTime endDate = changeDates.getPrimitive(i).asDateTime().minusDays(1);
				accountingSettings.wrapForDate(new DestinyPrimitive(endDate));
				
				calcValidityDays(accountingSettings, result, owner, startDate, endDate);
				
				startDate = endDate.plusDays(1);
			}
			
			// The last span runs from the last change date to the end of the month, judged by the
			// settings on the month's last day.
			DateTime endDate = currDate.dayOfMonth().withMaximumValue();
			accountingSettings.wrapForDate(new DestinyPrimitive(endDate));

			calcValidityDays(accountingSettings, result, owner, startDate, endDate);
			
		}
		
		return result;
	}
	
	
	/**
	 * Brings one owner's ZUS settlements for the month in line with the computed amounts. Steps:
	 * filter this owner's rows, delete those that no longer apply, subtract suspended days, update
	 * existing rows, and insert any kind that is missing but has a positive amount.
	 */
	protected void generateZusPayments(Owner owner, DateTime currentDate, List<Settlement> settlements, SysConfigCompanyRegister configCompanyRegister, DestinyUserContext context) throws DestinyGlobalException
	{
		TableDomainSocialSecurityContributionsSettings accountingSettings = owner.socialSecurityContributionsSettingsForDate(new DestinyPrimitive(currentDate));
		    		    		
		OwnerSettlementFilter ownerFilter = new OwnerSettlementFilter();
		ownerFilter.setOwnerId(owner.id().asLong());
		// Collections2.filter returns a live filtered view of settlements, not a copy. Later it is
		// replaced by the plain list that deleteUnwantedZusSettlement returns.
		Collection<Settlement> settlementsByOwner = Collections2.filter(settlements, ownerFilter);
		
		
		
		DestinyPrimitive minChangeDate = accountingSettings.findMinChangeDate();
		// When the owner is not settled in this company, or the first settings change comes after
		// this month, all of the owner's rows without repayments are removed and nothing is
		// generated.
		if (accountingSettings.dontAccountInThisCompany().asBoolean() || (minChangeDate.hasValue() && minChangeDate.asDateTime().isAfter(currentDate)))
		{
			// usun wszystkie rozliczenia zus
			deleteAllZusSettlement(context, settlementsByOwner);
		}
		else
		{
			
			ZusValidity zusValidity = ZusPaymentManager.checkZusValidity(owner, currentDate, configCompanyRegister);
			
			
			// Deletion runs before suspended days are subtracted and uses the unreduced day
			// counts. A kind that applies only on suspended days is therefore kept and recomputed,
			// not deleted.
			settlementsByOwner = deleteUnwantedZusSettlement(context, settlementsByOwner, zusValidity);
			

			boolean hasZus51 = false;
			boolean hasZus52 = false;
			boolean hasZus53 = false;	
			
			// uwzglednij dni zawieszenia
			int daysSuspended = SysConfigCompanyBiz.daysSuspended(currentDate.withDayOfMonth(1), currentDate.withDayOfMonth(currentDate.dayOfMonth().getMaximumValue()), context.getDataProvider().getExecutor());
			// This must happen before any value method runs, because those read zus51Days and
			// zus53Days. The same number of days is taken from both counts.
			zusValidity.zus51Days -= daysSuspended;
			zusValidity.zus53Days -= daysSuspended;
			
			
			// Each existing row of a kind is recomputed and updated. If two rows share a kind,
			// both receive the same amount.
			for (Settlement ownerSettlement : settlementsByOwner)
			{
				// sa juz rozliczenia zus - uaktualnienie kwoty
				DateTime dueDate = getSettlementDueDate(accountingSettings, currentDate);
				if (ownerSettlement.idTaxKind().asLong() == 8589934763L)
				{
					hasZus51 = true;
					BigDecimal zusValue = getZus51ValueToPay(owner, currentDate, zusValidity, context);
					updateZusSettlement(context, ownerSettlement, zusValue, dueDate);
				}
				else if (ownerSettlement.idTaxKind().asLong() == 8589934764L)
				{
					hasZus52 = true;
					BigDecimal zusValue = getZus52ValueToPay(owner, currentDate, zusValidity);
					updateZusSettlement(context, ownerSettlement, zusValue, dueDate);
				}
				else if (ownerSettlement.idTaxKind().asLong() == 8589934765L)
				{
					hasZus53 = true;
					BigDecimal zusValue = getZus53ValueToPay(owner, currentDate, zusValidity);
					updateZusSettlement(context, ownerSettlement, zusValue, dueDate);
				}
			}
			
			// nie ma takiego rozliczenia zus51 - tworzenie nowego rozliczenia
			if (!hasZus51)
			{
				// A missing kind gets a new row only if its amount is positive. A zero amount
				// creates no empty settlement.
				BigDecimal zusValue = getZus51ValueToPay(owner, currentDate, zusValidity, context);
				if (zusValue.compareTo(BigDecimal.ZERO) > 0)
					this.insertZusSettlement(context, owner, accountingSettings, currentDate, 8589934763L, zusValue);
			}
			
			// nie ma takiego rozliczenia zus52 - tworzenie nowego rozliczenia
			if (!hasZus52)
			{
				BigDecimal zusValue = getZus52ValueToPay(owner, currentDate, zusValidity);
				if (zusValue.compareTo(BigDecimal.ZERO) > 0)
					this.insertZusSettlement(context, owner, accountingSettings, currentDate, 8589934764L, zusValue);
			}
	
			// nie ma takiego rozliczenia zus53 - tworzenie nowego rozliczenia
			if (!hasZus53)
			{
				BigDecimal zusValue = getZus53ValueToPay(owner, currentDate, zusValidity);
				if (zusValue.compareTo(BigDecimal.ZERO) > 0)
					this.insertZusSettlement(context, owner, accountingSettings, currentDate, 8589934765L, zusValue);
			}
		}
	}

	
	/**
	 * Runs the same generation for a single owner. It skips the whole-month suspension and
	 * no-owner checks that generateZusPayment makes.
	 */
	public void generateZusPaymentForOwner(Owner owner, int year, int month, DestinyUserContext context) throws DestinyGlobalException
	{

		SysConfigCompanyRegister configCompanyRegister = new SysConfigCompanyRegister(context.getDataProvider().getExecutor());
		configCompanyRegister.load();
		// The month's last day serves as the reference date for settings, due date and document
		// date.
		DateTime currentDate = new DateTime(year, month,1,0,0).dayOfMonth().withMaximumValue();
		
		
		List<Settlement> settlements = selectSettlementForMonth(year, month, new DestinyPrimitive(8589934593L), context);
		
		
		
		generateZusPayments(owner, currentDate, settlements, configCompanyRegister, context);
		
	}
	
	
	/**
	 * Generates ZUS settlements for all owners for the month. It stops with a message in
	 * changeInfo when the company was suspended for the whole month or has no owners.
	 */
	public void generateZusPayment(int year, int month, DestinyUserContext context) throws DestinyGlobalException
	{
		
	
		// jesli firma jest zawieszona przez caly miesiac, to nie generuj platnosci
		DateTime startDate = new DateTime(year, month, 1, 0, 0);
		DateTime endDate = new DateTime(year, month, startDate.dayOfMonth().getMaximumValue(), 0, 0);
		int daysSuspended = SysConfigCompanyBiz.daysSuspended(startDate, endDate, context.getDataProvider().getExecutor());
		// Suspension blocks generation only when it covers every day of the month. A partial
		// suspension is instead subtracted from the day counts in generateZusPayments.
		if (daysSuspended == startDate.dayOfMonth().getMaximumValue())
		{
			this.changeInfo.addStringToMsg("Nie wygenerowano \u017cadnych p\u0142atno\u015bci - dzia\u0142alno\u015b\u0107 firmy jest zawieszona"); //$NON-NLS-1$
			return;
		}		
		
		
		SysConfigCompanyRegister configCompanyRegister = new SysConfigCompanyRegister(context.getDataProvider().getExecutor());
		configCompanyRegister.load();
		
		// The month's settlements are loaded once and shared by all owners. Each owner call
		// filters them by owner id.
		List<Settlement> settlements = selectSettlementForMonth(year, month, new DestinyPrimitive(8589934593L), context);
        
		Owner ownerOption = new Owner(null, context.getDataProvider().getExecutor());
        List<Owner> owners = ownerOption.getAll();
        
        if (owners.isEmpty())
        {
            this.changeInfo.addStringToMsg("Nie wygenerowano \u017cadnych p\u0142atno\u015bci - firma nie posiada w\u0142a\u015bcicieli"); //$NON-NLS-1$
            return;
        }
		
		DateTime currentDate = new DateTime(year, month,1,0,0).dayOfMonth().withMaximumValue();
		

		for (Owner owner : owners)
		{
			generateZusPayments(owner, currentDate, settlements, configCompanyRegister, context);
		}
		
		
	}
	
	
	
	/**
	 * Guava predicate that keeps settlements of one owner. ownerId is 0 until setOwnerId is
	 * called, and null entries are rejected.
	 */
	private static class OwnerSettlementFilter implements Predicate<Settlement> 
	{
		
		private long ownerId;
		
		@Override
		public boolean apply(Settlement settlement)
		{
			return (settlement!=null && settlement.idOwner().asLong() == ownerId);
		}

		public long getOwnerId()
		{
			return ownerId;
		}

		public void setOwnerId(long ownerId)
		{
			this.ownerId = ownerId;
		}
		
		
	}
	
	
	
	/**
	 * Computes the same values as generateZusPayments for one owner without touching settlements.
	 * The results are returned in the ZusValidity.
	 */
	public static ZusValidity getZusValuesForOwner(Owner owner, int year, int month, DestinyUserContext context) throws DestinyGlobalException
	{
		SysConfigCompanyRegister configCompanyRegister = new SysConfigCompanyRegister(context.getDataProvider().getExecutor());
		configCompanyRegister.load();
		DateTime currentDate = new DateTime(year, month,1,0,0).dayOfMonth().withMaximumValue();
		
		ZusValidity zusValidity = ZusPaymentManager.checkZusValidity(owner, currentDate, configCompanyRegister);
		// uwzglednij dni zawieszenia
		int daysSuspended = SysConfigCompanyBiz.daysSuspended(currentDate.withDayOfMonth(1), currentDate.withDayOfMonth(currentDate.dayOfMonth().getMaximumValue()), context.getDataProvider().getExecutor());
		// Subtracted before the value methods, which read these counts, exactly as in
		// generateZusPayments.
		zusValidity.zus51Days -= daysSuspended;
		zusValidity.zus53Days -= daysSuspended;

		
		
		// wyliczenie wypelnia skladowe zus51 w zusValidity
		getZus51ValueToPay(owner, currentDate, zusValidity, context);		
		// The ZUS 51 total from the line above is not kept. Only its components stored in
		// zusValidity are returned, while the ZUS 52 and ZUS 53 totals are stored explicitly.
		zusValidity.zus52value = getZus52ValueToPay(owner, currentDate, zusValidity);
		zusValidity.zus53value = getZus53ValueToPay(owner, currentDate, zusValidity);
		return zusValidity;
	}
}
