/*
 * Splits a closed month's company income, cost, profit and inventory difference among its owners
 * and stores the split as CompanyShareSummary rows. calculateCompanyShareSummary picks the owners
 * that hold shares on the closing date. It gives every owner except the last a percentage-based
 * amount, and gives the last owner whatever remains of the company totals. saveResult then writes
 * the new rows over that month's stored ones, reusing their ids by position.
 * calculateOwnerShareSummary reads one owner's rows for a range of months and adds them up through
 * sumCompanyShareSummary.
 */
package pl.qualanix.business.common.monthclosing.companyshare;

import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import pl.qualanix.business.common.domains.TableDomainShares;
import pl.qualanix.business.common.monthclosing.SummaryContext;
import pl.qualanix.business.common.options.CompanyShareSummary;
import pl.qualanix.business.common.options.CompanySummary;
import pl.qualanix.business.common.options.Owner;
import pl.qualanix.business.common.options.OwnerShare;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyDecimalMutable;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionFactory;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class CompanyShareManager
{

	/**
	 * Builds an unsaved row (its id is null) that copies the month and the company totals. The
	 * fixed id_owner_shared_company value set here is the same one saveResult filters on, so the
	 * two must stay equal or old rows will not be found.
	 */
	private CompanyShareSummary prepareOwnerShare(final DestinyPrimitive sharePercent, Owner owner, CompanySummary companySummary, DestinyUserContext userContext)
	{
		CompanyShareSummary shareSummary = new CompanyShareSummary(null, userContext.getDataProvider().getExecutor());
		shareSummary.setMonthYear(companySummary.monthYear());
		shareSummary.setIdOwner(owner.id());

		shareSummary.setIdOwnerSharedCompany(new DestinyPrimitive(Long.valueOf(8589934593L)));

		shareSummary.setSharePercent(sharePercent);

		shareSummary.setCompanyIncome(companySummary.income());
		shareSummary.setCompanyCost(companySummary.costs());
		shareSummary.setCompanyProfitOrLoss(companySummary.profitOrLoss());
		return shareSummary;
	}

	/*
	 * obliczamy wynik udzialowca
	 */
	protected CompanyShareSummary calculateOwnerShare(final DestinyPrimitive sharePercent, Owner owner, CompanySummary companySummary, DestinyUserContext userContext)
	{
		CompanyShareSummary shareSummary = prepareOwnerShare(sharePercent, owner, companySummary, userContext);

		// The percentage becomes a fraction using 8 as the scale argument, and each amount is
		// multiplied using 2. For example, 33.33 gives 0.33330000, and an income of 1000.00 gives
		// 333.30. Profit is the rounded income minus the rounded cost, so the three stored values
		// always agree with each other.
		DestinyDecimal shareDecimal = sharePercent.asDD().divide(new DestinyDecimal(BigDecimal.valueOf(100)), 8);

		DestinyDecimal ownerIncome = shareSummary.companyIncome().asDD().multiply(shareDecimal, 2);
		DestinyDecimal ownerCost = shareSummary.companyCost().asDD().multiply(shareDecimal, 2);
		DestinyDecimal ownerProfitOrLoss = ownerIncome.subtract(ownerCost);
		DestinyDecimal ownerInventoryDiff = new DestinyDecimal(companySummary.getInventoryDifference()).multiply(shareDecimal, 2);

		shareSummary.setOwnerCost(ownerCost.toPrimitive());
		shareSummary.setOwnerIncome(ownerIncome.toPrimitive());
		shareSummary.setOwnerProfitOrLoss(ownerProfitOrLoss.toPrimitive());
		shareSummary.setOwnerInventoryDiff(ownerInventoryDiff.toPrimitive());

		return shareSummary;
	}


	/**
	 * obliczamy wynik ostatniego udzialowca (uwzgledniajac reszty)
	 * 
	 * @param shareSummaries
	 *            wyniki udzialowcow, którzy mieli udzialy wczesniej
	 */
	protected CompanyShareSummary calculateLastOwnerShare(final DestinyPrimitive sharePercent, Owner owner, List<CompanyShareSummary> shareSummaries, CompanySummary companySummary,
			DestinyUserContext userContext)
	{
		// These totals collect what the earlier owners already received, so the last owner can be
		// given the exact remainder.
		DestinyDecimalMutable ownerIncomeSum = new DestinyDecimalMutable(BigDecimal.ZERO);
		DestinyDecimalMutable ownerCostSum = new DestinyDecimalMutable(BigDecimal.ZERO);
		DestinyDecimalMutable ownerProfitOrLossSum = new DestinyDecimalMutable(BigDecimal.ZERO);
		DestinyDecimalMutable ownerInventoryDiffSum = new DestinyDecimalMutable(BigDecimal.ZERO);

		for (CompanyShareSummary shareSummary : shareSummaries)
		{
			ownerIncomeSum.add(shareSummary.ownerIncome().asDD());
			ownerCostSum.add(shareSummary.ownerCost().asDD());
			ownerProfitOrLossSum.add(shareSummary.ownerProfitOrLoss().asDD());
			ownerInventoryDiffSum.add(shareSummary.ownerInventoryDiff().asDD());
		}

		CompanyShareSummary shareSummary = prepareOwnerShare(sharePercent, owner, companySummary, userContext);

		// The last owner receives the company total minus everyone else's rounded part, which
		// absorbs rounding. For example, with 100.00 split as 33.33/33.33/33.34%, the first two
		// owners get 33.33 each and the last gets 33.34. This owner's own sharePercent is stored
		// but never used in these amounts.
		DestinyDecimal ownerIncome = shareSummary.companyIncome().asDD().subtract(ownerIncomeSum);
		DestinyDecimal ownerCost = shareSummary.companyCost().asDD().subtract(ownerCostSum);
		DestinyDecimal ownerProfitOrLoss = ownerIncome.subtract(ownerCost);
		DestinyDecimal ownerInventoryDiff = new DestinyDecimal(companySummary.getInventoryDifference()).subtract(ownerInventoryDiffSum);

		shareSummary.setOwnerCost(ownerCost.toPrimitive());
		shareSummary.setOwnerIncome(ownerIncome.toPrimitive());
		shareSummary.setOwnerProfitOrLoss(ownerProfitOrLoss.toPrimitive());
		shareSummary.setOwnerInventoryDiff(ownerInventoryDiff.toPrimitive());

		return shareSummary;
	}

	protected void saveResult(List<CompanyShareSummary> newEntries, SummaryContext summaryContext, DestinyUserContext context) throws DestinyGlobalException
	{
		// Existing rows are selected by closing month plus the fixed shared-company value set in
		// prepareOwnerShare.
		StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
		whereBuilder.addCondition("month_year", summaryContext.getCloseMonthYear(), StatementConst.WhereOperator.EQUAL).and()
				.addCondition("id_owner_shared_company", new DestinyPrimitive(Long.valueOf(8589934593L)),
						StatementConst.WhereOperator.EQUAL);

		List<CompanyShareSummary> existing = new DestinyOptionFactory<CompanyShareSummary>(CompanyShareSummary.class).getByFieldsAsList(whereBuilder, context.getDataProvider()
				.getExecutor());

		// When there are no new entries, every stored row for the month is deleted. This happens
		// when the company has no owners or none of them held shares on the date.
		if (newEntries.isEmpty())
		{
			for (CompanyShareSummary s : existing)
			{
				s.delete(context);
			}
		}
		else
		{
			// Ids are matched by list position, not by owner. With 3 new entries and 5 stored
			// rows, the new entries take the first 3 ids, rows 4 and 5 are deleted, and all 3 are
			// saved. With 3 new entries and 2 stored rows, the third entry is saved with a null
			// id.
			for (int i = 0; i < Math.min(newEntries.size(), existing.size()); i++)
			{
				newEntries.get(i).setId(existing.get(i).id());
			}

			if (newEntries.size() < existing.size())
			{
				for (int i = newEntries.size(); i < existing.size(); i++)
				{
					existing.get(i).delete(context);
				}
			}

			for (CompanyShareSummary entry : newEntries)
			{
				entry.save(context);
			}
		}
	}

	/*
	 * Obsluga rozliczenia udzialow w firmie
	 */
	public void calculateCompanyShareSummary(CompanySummary summary, SummaryContext summaryContext, DestinyUserContext userContext) throws DestinyGlobalException
	{
		List<CompanyShareSummary> result = new ArrayList<CompanyShareSummary>();

		if (!summaryContext.isCompanyWithoutOwners())
		{
			// Shares and owner associations are checked as of one day before the context's
			// close-month end.
			DestinyPrimitive date = new DestinyPrimitive(summaryContext.getCloseMonthEnd().minusDays(1));

			//uproszczona metoda wyliczania. Udzialy jako 100%
			if (summaryContext.isTaxpayerNaturalPerson() && summaryContext.getFirstOwner().haveOtherAssociatedCompanies(date))
			{
				// A natural-person taxpayer whose first owner has other associated companies is
				// treated as owning 100%, so that owner gets the full company amounts. A natural
				// person without such companies falls through both branches, leaving the result
				// empty.
				CompanyShareSummary shareSummary = calculateOwnerShare(new DestinyPrimitive(Long.valueOf(100)), summaryContext.getFirstOwner(), summary, userContext);
				result.add(shareSummary);
			}
			else if (!summaryContext.isTaxpayerNaturalPerson())
			{
				final TableDomainShares companyShares = new OwnerShare(null, userContext.getDataProvider().getExecutor()).sharesForDate(date);

				List<Owner> allOwners = summaryContext.getOwners();

				// Owners with no share value on the date are dropped. The order returned by
				// getOwners decides which owner ends up last and takes the remainder.
				List<Owner> currentOwners = Lists.newArrayList(Collections2.filter(allOwners, new Predicate<Owner>()
				{
					@Override
					public boolean apply(Owner owner)
					{
						DestinyPrimitive sharePercent = companyShares.sharesForOwner(owner.id());
						return (sharePercent.hasValue());
					}
				}));

				if (!currentOwners.isEmpty())
				{
					// The loop stops one short of the end, because the last owner is handled
					// separately from the earlier ones.
					for (int i = 0; i < currentOwners.size() - 1; i++)
					{
						Owner owner = currentOwners.get(i);
						DestinyPrimitive sharePercent = companyShares.sharesForOwner(owner.id());
						CompanyShareSummary shareSummary = calculateOwnerShare(sharePercent, owner, summary, userContext);
						result.add(shareSummary);
					}

					// obliczamy ostatniego
					Owner owner = currentOwners.get(currentOwners.size() - 1);
					DestinyPrimitive sharePercent = companyShares.sharesForOwner(owner.id());
					// The list passed in holds only the earlier owners' rows at this point, which
					// is exactly what the remainder calculation needs.
					CompanyShareSummary shareSummary = calculateLastOwnerShare(sharePercent, owner, result, summary, userContext);
					result.add(shareSummary);
				}
			}
		}

		saveResult(result, summaryContext, userContext);
	}

	protected CompanyShareSummary sumCompanyShareSummary(List<CompanyShareSummary> shareSummaries, final DestinyPrimitive endMonthYear, DestinyUserContext context)
	{
		CompanyShareSummary result = new CompanyShareSummary(null, context.getDataProvider().getExecutor());

		// Income, cost and profit are summed over every row in the list, which makes them running
		// totals for the period.
		DestinyDecimalMutable income = new DestinyDecimalMutable(BigDecimal.ZERO);
		DestinyDecimalMutable cost = new DestinyDecimalMutable(BigDecimal.ZERO);
		DestinyDecimalMutable profitOrLoss = new DestinyDecimalMutable(BigDecimal.ZERO);

		for (CompanyShareSummary shareSummary : shareSummaries)
		{
			income.add(shareSummary.ownerIncome().asDD());
			cost.add(shareSummary.ownerCost().asDD());
			profitOrLoss.add(shareSummary.ownerProfitOrLoss().asDD());
		}

		result.setOwnerIncome(income.toPrimitive());
		result.setOwnerCost(cost.toPrimitive());
		result.setOwnerProfitOrLoss(profitOrLoss.toPrimitive());

		// The inventory difference is not accumulated over the period; only rows whose month
		// equals endMonthYear count. For example, January to March rows with 10, 20 and 30 give 30
		// when the owner has one row per month.
		List<CompanyShareSummary> thisPeriodSummaries = Lists.newArrayList(Iterables.filter(shareSummaries, new Predicate<CompanyShareSummary>()
		{
			@Override
			public boolean apply(CompanyShareSummary companyShareSummary)
			{
				return companyShareSummary != null && companyShareSummary.monthYear().asLong() == endMonthYear.asLong();
			}
		}));

		DestinyDecimalMutable inventoryDiff = new DestinyDecimalMutable(BigDecimal.ZERO);
		for (CompanyShareSummary shareSummary : thisPeriodSummaries)
		{
			inventoryDiff.add(shareSummary.ownerInventoryDiff().asDD());
		}

		result.setOwnerInventoryDiff(inventoryDiff.toPrimitive());

		return result;
	}

	public CompanyShareSummary calculateOwnerShareSummary(Owner owner, DestinyPrimitive startMonthYear, DestinyPrimitive endMonthYear, DestinyUserContext userContext)
			throws DestinyGlobalException
	{

		// All of the owner's stored rows between the two months are fetched, and the summed row
		// that is returned is never saved.
		List<CompanyShareSummary> summaries = new CompanyShareSummary(null, userContext.getDataProvider().getExecutor()).getForOwner(owner, startMonthYear, endMonthYear);
		return sumCompanyShareSummary(summaries, endMonthYear, userContext);
	}


}
