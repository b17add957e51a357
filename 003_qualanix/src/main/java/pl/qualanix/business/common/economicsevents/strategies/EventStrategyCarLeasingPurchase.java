/*
 * Splits the VAT of a car purchase or leasing event into a deductible part and a rest for registry
 * dates not after the first VAT change boundary; later dates defer to the inherited car strategy.
 * For non-trucks the deductible part is capped at a share of each invoice's VAT and at a total per
 * car, counting VAT the car already has deducted. getCalculatedVat(false) stores the split on the
 * data bridge and recomputes the car's deducted VAT from its purchase and leasing expenses.
 * getBookValue then adds the stored rest to the book value, and getVatSummaries reports the two
 * parts separately.
 */
package pl.qualanix.business.common.economicsevents.strategies;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.qualanix.business.common.domains.VatSummaryDomain;
import pl.qualanix.business.common.kpir.BookValue;
import pl.qualanix.business.common.options.EconomicsEventDef;
import pl.qualanix.business.common.options.VatRegister;
import pl.qualanix.business.common.registers.CarExpenses;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyDecimalMutable;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class EventStrategyCarLeasingPurchase extends EventStrategyCar
{
	/**
	 * Per-car ceiling on deducted VAT for non-trucks, compared against this invoice's deductible
	 * share plus what the car already has deducted.
	 */
	private final static int MAX_VAT_TO_DEDUCT = 6000;
	/**
	 * Kept as a string so the DestinyDecimal built from it holds exactly 0.6; non-trucks deduct at
	 * most this share of each invoice's VAT.
	 */
	private final static String MAX_VAT_PERCENT = "0.6";

	public EventStrategyCarLeasingPurchase(EconomicsEventDef definition, DestinyUserContext context)
	{
		super(definition, context);
	}

	@Override
	public Boolean goesToBook() throws DestinyGlobalException
	{
		// Events that are fixed assets never go to the book, whatever the inherited rule says.
		if (isFixedAsset())
			return false;
		else
			return super.goesToBook();
	}

	@Override
	public DestinyPrimitive getVatForVat() throws DestinyGlobalException
	{
		// isAfter is strict, so a registry date exactly on the boundary uses the older capped
		// rules below.
		if (getVatPurchaseRegistryDate().asDateTime().isAfter(VAT_CHANGES_2014_50_100))
		{
			return super.getVatForVat();
		}
		else
		{
			// Under the older rules, intra-EU sales and zero VAT keep the full VAT; only nonzero
			// VAT reaches getCalculatedVat, which divides by it.
			if (isUeTransaction() && varRegistryContext == VatRegister.VatRegType.SALE)
			{
				return super.getVatForVat();
			}
			else if (super.getVatForVat().asDD().isEqualZero())
			{
				return super.getVatForVat();
			}
			else
			{
				// checkOnly true computes the capped VAT without storing it on the data bridge or
				// refreshing the car's deducted VAT.
				return getCalculatedVat(true).vat.toPrimitive();
			}
		}
	}


	/**
	 * Returns the deductible VAT and the rest, and derives the net parts from their ratio. Example
	 * for a non-truck: VAT 4600 with 4000 already deducted gives a share of 2760, and 2760 + 4000
	 * = 6760 exceeds 6000. So vat = 6000 - 4000 = 2000 and vatRest = (4600 - 2760) + 760 = 2600.
	 * The ratio 2000 / 4600 rounds to 0.43, so net 20000 splits into 8600 and 11400. Zero VAT
	 * would make the division throw ArithmeticException, so the callers shown check for zero
	 * first.
	 */
	protected VatCalculation getCalculatedVat(Boolean checkOnly) throws DestinyGlobalException
	{
		// A split already stored on the data bridge is reused as is, so the cap is applied only by
		// the first call that saves it.
		VatCalculation vatCalculation = (VatCalculation) getDataBridgeObject();
		DestinyPrimitive vatForVat = super.getVatForVat();
		VatCalculation newVatCalculation = new VatCalculation();

		if (vatCalculation == null)
		{
			DestinyDecimal maxVatDeduct = null;
			if (getCar().isTruck())
				maxVatDeduct = vatForVat.asDD();
			else
				maxVatDeduct = vatForVat.asDD().multiply(new DestinyDecimal(MAX_VAT_PERCENT), 2);

			// The car's deducted and previously deducted VAT together count toward the per-car
			// ceiling.
			DestinyDecimal vatAlreadyInCarVatNumber = getCar().vatDeducted().asDD().add(getCar().vatPrevDeducted().asDD());

			// VAT above the deduction limit for one car goes to the rest
			if (!getCar().isTruck() && (maxVatDeduct.add(vatAlreadyInCarVatNumber)).biggerThan(MAX_VAT_TO_DEDUCT))
			{
				// The rest is the part above the share plus the amount by which share and prior
				// deductions overshoot the ceiling.
				newVatCalculation.vatRest = ((vatForVat.asDD()).subtract(maxVatDeduct)).add((maxVatDeduct.add(vatAlreadyInCarVatNumber)).subtract(MAX_VAT_TO_DEDUCT));
				newVatCalculation.vat = new DestinyDecimal(MAX_VAT_TO_DEDUCT).subtract(vatAlreadyInCarVatNumber);
			}
			else
			// Standard
			{
				newVatCalculation.vat = maxVatDeduct;
				newVatCalculation.vatRest = (vatForVat.asDD()).subtract(maxVatDeduct);
			}

			// Save
			if (!checkOnly)
				setDataBridgeObject(newVatCalculation);
		}
		else
		{
			newVatCalculation.vat = vatCalculation.vat;
			newVatCalculation.vatRest = vatCalculation.vatRest;
		}

		// Refresh Vat Deducted
		if (!checkOnly)
			refreshVatDeducted();

		// Calculate rest amount of netto
		DestinyDecimal vatTakenToNettoProportion = new DestinyDecimal(newVatCalculation.vat.getValue().divide(vatForVat.asDD().getValue(), 2, BigDecimal.ROUND_HALF_UP));
		// The ratio is rounded half up to two decimals, so netto is only roughly proportional;
		// nettoRest takes the remainder, so the two still add up to the full net.
		newVatCalculation.netto = getNettoForVat().asDD().multiply(vatTakenToNettoProportion, 2);
		newVatCalculation.nettoRest = getNettoForVat().asDD().subtract(newVatCalculation.netto);
		newVatCalculation.total = newVatCalculation.netto.add(newVatCalculation.vat);
		newVatCalculation.totalRest = newVatCalculation.nettoRest.add(newVatCalculation.vatRest);

		return newVatCalculation;
	}

	/**
	 * Recomputes the car's deducted VAT as the sum of register VAT over every expense of this car
	 * whose event definition is car purchase or car leasing, then saves the car; an empty result
	 * sets it to zero. Because it runs after the split is computed, the split used the value from
	 * before this refresh.
	 */
	private void refreshVatDeducted() throws DestinyGlobalException
	{
		// Get all car expenses including car to calculate how much vat is deducted at the moment

		CarExpenses carExpenses = new CarExpenses(null, context.getDataProvider().getExecutor());

		StatementWhereBuilder statementWhereBuilder = new StatementWhereBuilder();
		statementWhereBuilder.openBracket();
		// The brackets keep the OR of the two definitions apart from the AND on the car id below.
		statementWhereBuilder.addCondition("id_economics_event_def", new DestinyPrimitive(Long.valueOf(EconomicsEventDef.CAR_PURCHASE)), StatementConst.WhereOperator.EQUAL);
		statementWhereBuilder.or();
		statementWhereBuilder.addCondition("id_economics_event_def", new DestinyPrimitive(Long.valueOf(EconomicsEventDef.CAR_LEASING)), StatementConst.WhereOperator.EQUAL);
		statementWhereBuilder.closeBracket();
		statementWhereBuilder.and().addCondition("id_car", getCar().id(), StatementConst.WhereOperator.EQUAL);

		List<CarExpenses> carExpensesList = carExpenses.getByFieldsAsList(statementWhereBuilder);

		DestinyDecimalMutable newVatDeducted = new DestinyDecimalMutable("0");
		for (CarExpenses carExpense : carExpensesList)
		{
			newVatDeducted.add(carExpense.registerVat().asDD());
		}

		getCar().setVatDeducted(newVatDeducted.toPrimitive());
		getCar().save(context);
	}

	@Override
	public BookValue getBookValue(DestinyPrimitive column, DestinyManager manager) throws DestinyGlobalException
	{
		if (getVatPurchaseRegistryDate().asDateTime().isAfter(VAT_CHANGES_2014_50_100))
		{
			return super.getBookValue(column, manager);
		}
		else
		{
			BookValue bookValue = super.getBookValue(column, manager);

			VatCalculation vatCalculation = (VatCalculation) getDataBridgeObject();
			if (vatCalculation != null)
			{
				// The stored rest is added only once getCalculatedVat(false) has put a split on
				// the data bridge, for example through getVatSummaries; otherwise the inherited
				// value is returned unchanged.
				bookValue.correctionBreak = true;
				bookValue.value = bookValue.value.asDD().add(vatCalculation.vatRest).toPrimitive();
			}

			return bookValue;
		}

	}

	@Override
	public Map<String, VatSummaryDomain> getVatSummaries(VatRegister.VatRegType vatRegType) throws DestinyGlobalException
	{
		if (getVatPurchaseRegistryDate().asDateTime().isAfter(VAT_CHANGES_2014_50_100))
		{
			return super.getVatSummaries(vatRegType);
		}
		else
		{
			if (super.getVatForVat().asDD().isEqualZero())
			{
				return super.getVatSummaries(vatRegType);
			}
			else
			{
				// A sale-register query for an event that goes to the purchase registry keeps the
				// inherited summaries.
				if (vatRegType == VatRegister.VatRegType.SALE && goesToVatPurchaseRegistry())
				{
					return super.getVatSummaries(vatRegType);
				}
				else
				{
					Map<String, VatSummaryDomain> vatSummaries = new HashMap<String, VatSummaryDomain>();

					DestinyPrimitive idVatRegistryType = getVatPurchaseRegistryType();
					// Keys are the VAT rate id followed by the registry type id as text. If the
					// registry type is the same id used for the rest entry below, both keys match
					// and the rest entry replaces this one.
					DestinyPrimitive vatSummaryKey = new DestinyPrimitive(getVatRate().id().asString() + idVatRegistryType.asString());

					// checkOnly false stores the split on the data bridge and refreshes and saves
					// the car's deducted VAT, so building summaries changes stored data.
					VatCalculation vatCalculation = getCalculatedVat(false);

					VatSummaryDomain vatSummary;

					// VAT
					vatSummary = new VatSummaryDomain(null, executor);
					vatSummary.setvatSummaryKey(vatSummaryKey);
					vatSummary.setidVatRegisterPurchaseType(idVatRegistryType);
					vatSummary.setVatPercent(getVatRate().value());
					vatSummary.setVatRate(getVatRate());
					vatSummary.setNetto(vatCalculation.netto.toPrimitive());
					vatSummary.setVat(vatCalculation.vat.toPrimitive());
					vatSummary.setGross(vatCalculation.total.toPrimitive());
					vatSummaries.put(vatSummaryKey.asString(), vatSummary);

					// REST
					idVatRegistryType = new DestinyPrimitive(Long.valueOf(8589934631L));
					vatSummaryKey = new DestinyPrimitive(getVatRate().id().asString() + idVatRegistryType.asString());

					vatSummary = new VatSummaryDomain(null, executor);
					vatSummary.setidVatRegisterPurchaseType(idVatRegistryType);
					vatSummary.setvatSummaryKey(vatSummaryKey);
					vatSummary.setVatPercent(getVatRate().value());
					vatSummary.setVatRate(getVatRate());
					vatSummary.setNetto(vatCalculation.nettoRest.toPrimitive());
					vatSummary.setVat(vatCalculation.vatRest.toPrimitive());
					vatSummary.setGross(vatCalculation.totalRest.toPrimitive());
					vatSummaries.put(vatSummaryKey.asString(), vatSummary);

					return vatSummaries;
				}
			}
		}
	}


	@Override
	public void handleEventSpecificRegistersAtDelete(DestinyUserContext context) throws DestinyGlobalException
	{
		// Recomputes the deducted VAT after the inherited delete handling, so the total reflects
		// the car expenses found at that point.
		super.handleEventSpecificRegistersAtDelete(context);

		// Refresh Vat Deducted
		refreshVatDeducted();
	}
}
