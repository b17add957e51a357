/*
 * Decides how a fuel expense tied to a car is split between the VAT registers and the book. It
 * overrides the car strategy only for registry dates around the VAT change boundaries held in
 * inherited constants, and otherwise defers to that strategy. getCalculatedVat can write its
 * result into the shared data bridge object, and getNoRightRegistryType reads that result through
 * it. Insert and delete first run the inherited register handling, then add or remove the position
 * in the environment register, but only when a car is attached.
 */
package pl.qualanix.business.common.economicsevents.strategies;

import java.util.Map;

import pl.qualanix.business.common.domains.VatSummaryDomain;
import pl.qualanix.business.common.kpir.BookValue;
import pl.qualanix.business.common.options.Car;
import pl.qualanix.business.common.options.EconomicsEventDef;
import pl.qualanix.business.common.options.EconomicsEventPos;
import pl.qualanix.business.common.options.VatRegister;
import pl.qualanix.business.common.registers.EnviromentRegisterBusiness;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.user.DestinyUserContext;

public class EventStrategyCarFuel extends EventStrategyCar
{

	public EventStrategyCarFuel(EconomicsEventDef definition, DestinyUserContext context)
	{
		super(definition, context);
	}

	@Override
	public VatCalculation getCalculatedVat() throws DestinyGlobalException
	{
		// Between the two law changes the whole VAT of a passenger car with this car tax type goes to the rest
		if (getVatPurchaseRegistryDate().asDateTime().isAfter(VAT_CHANGES_2014_50_100)
			&& getVatPurchaseRegistryDate().asDateTime().isBefore(VAT_CHANGES_2015_50_100_FUEL)
			&& getCar().idCarTax(getVatPurchaseRegistryDate()).asLong() == 8589935261L
			&& !getCar().isTruck())
		{
			// Reuses a VAT calculation already placed on the data bridge, so its vat and netto
			// fields stay as they were and only the rest fields below are overwritten; a new
			// object is made when none exists.
			VatCalculation vatCalculation = (VatCalculation) getDataBridgeObject();
			if (vatCalculation == null)
				vatCalculation = new VatCalculation();

			// All VAT and all net go to the rest, e.g. net 100 and VAT 23 give totalRest 123. Both
			// date comparisons above are strict, so a registry date exactly on either boundary
			// falls through to the inherited calculation.
			vatCalculation.vatRest = super.getVatForVat().asDD();
			vatCalculation.nettoRest = super.getNettoForVat().asDD();
			vatCalculation.totalRest = vatCalculation.vatRest.add(vatCalculation.nettoRest);
			setDataBridgeObject(vatCalculation);
			return vatCalculation;
		}
		return super.getCalculatedVat();
	}

	@Override
	public Map<String, VatSummaryDomain> getVatSummaries(VatRegister.VatRegType vatRegType) throws DestinyGlobalException
	{
		return super.getVatSummaries(vatRegType);
	}

	@Override
	public BookValue getBookValue(DestinyPrimitive column, DestinyManager manager) throws DestinyGlobalException
	{
		// Only registry dates strictly before the first boundary take this path; a date on the
		// boundary gets the inherited value.
		if (getVatPurchaseRegistryDate().asDateTime().isBefore(VAT_CHANGES_2014_50_100))
		{
			Car car = getCar();
			BookValue bookValue = new BookValue();
			// The two car type ids, or an expense kept out of the VAT registry, book the gross
			// total; every other case books only the net value.
			if (car.idCarsType().asLong() == 8589934650L || car.idCarsType().asLong() == 8589934652L || !goesToVatRegistry())
			{
				bookValue.valueType = BookValue.ValueType.BRUTTO;
				bookValue.value = getTotalValue();
			}
			else
			{
				bookValue.valueType = BookValue.ValueType.NETTO;
				bookValue.value = getNettoValue();
			}
			return bookValue;
		}
		else
		{
			return super.getBookValue(column, manager);
		}
	}

	@Override
	public DestinyPrimitive getVatPurchaseRegistryType() throws DestinyGlobalException
	{
		if (getVatPurchaseRegistryDate().asDateTime().isBefore(VAT_CHANGES_2014_50_100))
		{
			Car car = getCar();
			if (car.idCarsType().asLong() == 8589934650L || car.idCarsType().asLong() == 8589934652L)
			{
				// For the two car type ids, a non-truck car that works like a rented one gets one
				// registry type id and every other car gets the other.
				if (getCar().worksLikeRentedCar(getVatPurchaseRegistryDate()) && !getCar().isTruck())
					return new DestinyPrimitive(Long.valueOf(8589935155L));
				else
					return new DestinyPrimitive(Long.valueOf(8589934631L));
			}
			else
			{
				return super.getVatPurchaseRegistryType();
			}
		}
		else
		{
			return super.getVatPurchaseRegistryType();
		}
	}

	/**
	 * The rented-car registry type is returned only when the car exists, its calculated VAT rest
	 * is above zero, it works like a rented car and it is not a truck. The exists check comes
	 * first, so getCalculatedVat, which may store its result on the data bridge, never runs
	 * without a car.
	 */
	@Override
	protected DestinyPrimitive getNoRightRegistryType() throws DestinyGlobalException
	{
		// Always for rent or lease
		if ((getCar().exists() && getCalculatedVat().vatRest.biggerThan(0)) && getCar().worksLikeRentedCar(getVatPurchaseRegistryDate()) && !getCar().isTruck())
		{
			return new DestinyPrimitive(Long.valueOf(8589935155L));
		}

		// Else just NO_RIGHT
		return super.getNoRightRegistryType();
	}

	@Override
	public void handleEventSpecificRegistersAtDelete(DestinyUserContext context) throws DestinyGlobalException
	{
		// The inherited register handling runs before the environment register entry is removed;
		// data must be an EconomicsEventPos here or the cast throws ClassCastException.
		super.handleEventSpecificRegistersAtDelete(context);
		if (getCar().exists())
		{
			EnviromentRegisterBusiness enviromentRegisterBusiness = new EnviromentRegisterBusiness();
			enviromentRegisterBusiness.deleteFromEnviromentRegister(context, (EconomicsEventPos) data);
		}
	}

	@Override
	public void handleEventSpecificRegistersAtInsert(DestinyUserContext context) throws DestinyGlobalException
	{
		// Same order on insert: inherited registers first, then the environment register entry
		// with the car attached.
		super.handleEventSpecificRegistersAtInsert(context);
		if (getCar().exists())
		{
			EnviromentRegisterBusiness enviromentRegisterBusiness = new EnviromentRegisterBusiness();
			enviromentRegisterBusiness.addToEnviromentRegister(context, (EconomicsEventPos) data, getCar());
		}
	}

}
