/*
 * Applies car-specific rules to an economics event, chiefly splitting purchase VAT into a
 * deductible part and a "rest" part. The split depends on the car's tax setting, the VAT purchase
 * registry type and the VAT registry date. getCalculatedVat computes the split into a
 * VatCalculation and stores it with setDataBridgeObject. getVatSummaries, getBookValue and
 * getVatForVat all call it to build register summaries, book values and the VAT amount. The class
 * also decides book eligibility from the car, appends the car's registration number to
 * descriptions, and keeps the car expenses register in step on insert and delete. The car is found
 * through getCar from the runtime type of data.
 */
package pl.qualanix.business.common.economicsevents.strategies;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;

import pl.qualanix.business.common.domains.VatSummaryDomain;
import pl.qualanix.business.common.kpir.BookValue;
import pl.qualanix.business.common.options.Car;
import pl.qualanix.business.common.options.EconomicsEventDef;
import pl.qualanix.business.common.options.EconomicsEventDoc;
import pl.qualanix.business.common.options.EconomicsEventPos;
import pl.qualanix.business.common.options.FixedAsset;
import pl.qualanix.business.common.options.InternalDoc;
import pl.qualanix.business.common.options.VatRegister;
import pl.qualanix.business.common.registers.CarExpensesBusiness;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.user.DestinyUserContext;

public class EventStrategyCar extends EconomicsEventStrategy {
	/**
	 * Registry dates before this instant always get full deduction in getCalculatedVat and make
	 * getVatSummaries defer to the base class.
	 */
	public static final DateTime VAT_CHANGES_2014_50_100 = new DateTime(2014, 3, 31, 23, 59);
	public static final DateTime VAT_CHANGES_2015_50_100_FUEL = new DateTime(2015, 6, 30, 23, 59);
	
	public EventStrategyCar(EconomicsEventDef definition , DestinyUserContext context) {
		super(definition , context);
	}
	
	/**
	 * Sales get a single summary. For purchases, a zero vatRest or a registry date before the
	 * cutoff defers to the base class. Otherwise up to two summaries are built: the deductible
	 * part keyed by rate id plus purchase registry type, and the rest keyed by rate id plus
	 * getNoRightRegistryType. Keys are plain string joins, e.g. rate id "7" and type "12" give
	 * "712".
	 */
	@Override
	public Map<String, VatSummaryDomain> getVatSummaries(VatRegister.VatRegType vatRegType) throws DestinyGlobalException{
		if(vatRegType.equals(VatRegister.VatRegType.SALE)){
			return getVatSummariesForSale(vatRegType);
		}

		VatCalculation vatCalculation = getCalculatedVat();

		if (vatCalculation.vatRest.isEqualZero() || getVatPurchaseRegistryDate().asDateTime().isBefore(VAT_CHANGES_2014_50_100)) {
			return super.getVatSummaries(vatRegType);
		} else {
			Map<String, VatSummaryDomain> vatSummaries = new HashMap<>();
			DestinyPrimitive idVatRegistryType = getVatPurchaseRegistryType();
			DestinyPrimitive vatSummaryKey = new DestinyPrimitive(getVatRate().id().asString()+idVatRegistryType.asString());
			
			// Each summary is added only when its VAT is non-zero, so a fully non-deductible split
			// yields only the rest entry.
			if(vatCalculation.vat.isDifferent(0)){
				VatSummaryDomain vatSummary = new VatSummaryDomain(null, executor);
				vatSummary.setvatSummaryKey(vatSummaryKey);
				vatSummary.setidVatRegisterPurchaseType(idVatRegistryType);
				vatSummary.setVatPercent(getVatRate().value());
				vatSummary.setVatRate(getVatRate());
				vatSummary.setNetto(vatCalculation.netto.toPrimitive());
				vatSummary.setVat(vatCalculation.vat.toPrimitive());
				vatSummary.setGross(vatCalculation.total.toPrimitive());
				vatSummaries.put(vatSummaryKey.asString(), vatSummary);
			}
			
			if(vatCalculation.vatRest.isDifferent(0)){
				idVatRegistryType = getNoRightRegistryType();
				vatSummaryKey = new DestinyPrimitive(getVatRate().id().asString()+idVatRegistryType.asString());
				
				VatSummaryDomain vatSummary = new VatSummaryDomain(null, executor);
				vatSummary.setidVatRegisterPurchaseType(idVatRegistryType);
				vatSummary.setvatSummaryKey(vatSummaryKey);
				vatSummary.setVatPercent(getVatRate().value());
				vatSummary.setVatRate(getVatRate());
				vatSummary.setNetto(vatCalculation.nettoRest.toPrimitive());
				vatSummary.setVat(vatCalculation.vatRest.toPrimitive());
				vatSummary.setGross(vatCalculation.totalRest.toPrimitive());
				vatSummaries.put(vatSummaryKey.asString(), vatSummary);
			}
			
			return vatSummaries;
		}
	}

	/**
	 * Sales are not split: net and VAT come from the base-class getters, and gross is their sum,
	 * e.g. 100.00 + 23.00 = 123.00.
	 */
	private Map<String, VatSummaryDomain> getVatSummariesForSale(VatRegister.VatRegType vatRegType) throws DestinyGlobalException {
		Map<String, VatSummaryDomain> vatSummaries = new HashMap<>();
		VatSummaryDomain vatSummary = new VatSummaryDomain(null, executor);
		DestinyPrimitive registryType = getVatSaleRegistryType();
		vatSummary.setidVatRegisterSaleType(registryType);
		DestinyPrimitive idVatRegistryType = registryType;
		DestinyPrimitive vatSummaryKey = new DestinyPrimitive(getVatRate().id().asString()+idVatRegistryType.asString());
		vatSummary.setvatSummaryKey(vatSummaryKey);
		vatSummary.setVatPercent(getVatRate().value());
		vatSummary.setVatRate(getVatRate());
		vatSummary.setNetto(super.getNettoForVat());
		vatSummary.setVat(super.getVatForVat());
		vatSummary.setGross(vatSummary.netto().asDD().add(vatSummary.vat().asDD()).toPrimitive());
		vatSummaries.put(vatSummaryKey.asString(), vatSummary);
		return vatSummaries;
	}
	
	/**
	 * Falls back to an empty Car for other data types; callers check exists() before using it.
	 */
	protected Car getCar() throws DestinyGlobalException {	
		if (data instanceof EconomicsEventDoc) 
			return ((EconomicsEventDoc) data).car();
		else if (data instanceof EconomicsEventPos) 
			return ((EconomicsEventPos) data).car();
		else if (data instanceof InternalDoc)
			return ((InternalDoc) data).car();
		else
			return new Car(null, null);
	}
	
	@Override
	public DestinyPrimitive getEquipmentName() throws DestinyGlobalException {
		Car car = getCar();
		
		// Without a car the equipment name is an empty string rather than null.
		if (car.exists()) 
			return car.name();
		else 
			return new DestinyPrimitive("");
	}
	
	/**
	 * When the event goes to the VAT registry, the booked NETTO value is the net plus the
	 * non-deductible VAT rest, e.g. 100.00 + 11.50 = 111.50. A non-zero rest also sets
	 * correctionBreak. A null rest counts as 0. Otherwise the gross total is booked as BRUTTO.
	 */
	@Override
	public BookValue getBookValue(DestinyPrimitive column, DestinyManager manager) throws DestinyGlobalException {
		BookValue bookValue = new BookValue();
		
		if (goesToVatRegistry()) {
			bookValue.valueType = BookValue.ValueType.NETTO;
			
			DestinyDecimal vatRest = getCalculatedVat().vatRest;
			if (vatRest == null) {
				vatRest = new DestinyDecimal(0);
			} else if (vatRest.isDifferent(0)) {
				 bookValue.correctionBreak = true;
			}
			
			bookValue.value = getNettoValue().asDD().add(vatRest).toPrimitive();
		} else {
			bookValue.valueType = BookValue.ValueType.BRUTTO;
			bookValue.value = getTotalValue();
		}
		
		return bookValue;
	}
	
	@Override
	public Boolean goesToBook() throws DestinyGlobalException {
		// Document types excluded from the book stop everything first. Only for one book-time id
		// is the car consulted: no car, or a non-truck that works like a rented car on the book
		// registry date, means no booking.
		if (documentTypeNotGoingToBook(getDocumentType(manager).id().asLong())) return false;
		
		if (economicsEventDefinition.idBookTime().asLong() == 8589934616L) {	
			Car car = getCar();
			
			if (car.exists()) { 
				if (car.worksLikeRentedCar(getBookRegistryDate()) && !car.isTruck()) return false;
				
				return true;
			} else {
				return false; 
			}
		} else {
			return super.goesToBook();
		}
	}
	
	@Override
	public String getDescription(String existingDescription) throws DestinyGlobalException {
		String description = super.getDescription(existingDescription);
		
		Car car = getCar();
		
		// The suffix is appended only if the description does not already contain it, so repeated
		// calls add it once.
		if (car.exists()) {
			StringBuilder d = new StringBuilder();

			d.append(", nr rej. " + car.registerNo().asString());
			
			if (!description.contains(d.toString())) {
				description += d.toString();
			}
		}
		
		return description;
	}
	
	@Override
	public void handleEventSpecificRegistersAtDelete(DestinyUserContext context) throws DestinyGlobalException {
		super.handleEventSpecificRegistersAtDelete(context);
		
		CarExpensesBusiness carExpensesBusiness = new CarExpensesBusiness();
		// data must be an EconomicsEventPos here; any other type makes the cast throw
		// ClassCastException.
		carExpensesBusiness.deleteFromCarExpenses(context, (EconomicsEventPos) data);
	}
	
	@Override
	public void handleEventSpecificRegistersAtInsert(DestinyUserContext context) throws DestinyGlobalException {
		super.handleEventSpecificRegistersAtInsert(context);
		
		// When the event no longer qualifies, the position is removed from car expenses, so an
		// entry from an earlier insert does not linger.
		if (goesToCarExpenses()) {
			CarExpensesBusiness carExpensesBusiness = new CarExpensesBusiness();
			carExpensesBusiness.addToCarExpenses(context, (EconomicsEventPos) data, getCar());
		} else {
			CarExpensesBusiness carExpensesBusiness = new CarExpensesBusiness();
			carExpensesBusiness.deleteFromCarExpenses(context, (EconomicsEventPos) data);
		}
	}
	
	private Boolean goesToCarExpenses() throws DestinyGlobalException {
		// Requires an existing car and excludes the CAR_RENT definition.
		return getCar().exists() && economicsEventDefinition.id().asLong() != EconomicsEventDef.CAR_RENT;
	}

	@Override
	public DestinyPrimitive getVatForVat() throws DestinyGlobalException {
		// From the cutoff on, and except for the fuel subclass, only the deductible part of the
		// split is reported as VAT.
		if (!getVatPurchaseRegistryDate().asDateTime().isBefore(VAT_CHANGES_2014_50_100)
				&& !(this instanceof EventStrategyCarFuel)) {
			return getCalculatedVat().vat.toPrimitive();
		} else {
			return super.getVatForVat();
		}
	}
	
	//do nie uzywac bez daty vatu
	public VatCalculation getCalculatedVat() throws DestinyGlobalException {
		// Starts from the object stored by an earlier call, or a new one. The before-cutoff rule
		// forces full deduction. A registry type of 0x200000027L sends all VAT, net and total to
		// the rest. Full deduction, or leasing with vatFullLeasing, makes everything deductible.
		// Otherwise 50% halves the amounts at 2 decimals. If no case matches, the fields keep
		// whatever the starting object already held.
		VatCalculation vatCalculation = (VatCalculation) getDataBridgeObject();
		
		if (vatCalculation == null) {
			vatCalculation = new VatCalculation();
		}
				
		boolean isLeasingStrategy = this instanceof EventStrategyCarLeasingPurchase;
		DestinyPrimitive idCarTaxSettings = getCar().idCarTax(getVatPurchaseRegistryDate());

		DestinyDecimal vat = super.getVatAfterAdvances();
		DestinyDecimal netto = super.getNettoAfterAdvances();
		
		boolean is100percent = idCarTaxSettings.asLong() == 0x20000029CL;
		boolean is50percent = idCarTaxSettings.asLong() == 0x20000029DL;
		
		if (getVatPurchaseRegistryDate().asDateTime().isBefore(VAT_CHANGES_2014_50_100)) {
			is100percent = true; 
			is50percent = false;
		}
		
		//wyliczanie vata
		DestinyPrimitive idVatRegistryType;
		// The highway-payment subclass uses its own getVatPurchaseRegistryType; every other
		// strategy calls the superclass version, bypassing any override below it.
		if(this instanceof EventStrategyHighwayPayment){
			idVatRegistryType = getVatPurchaseRegistryType();
		}else{
			idVatRegistryType = super.getVatPurchaseRegistryType();
		}
		if(idVatRegistryType.asLong() == 0x200000027L){
			vatCalculation.vatRest = vat;
			vatCalculation.nettoRest = netto;
			vatCalculation.totalRest = super.getTotalAfterAdvances();
		}else{
			if (is100percent || (isLeasingStrategy && getCar().vatFullLeasing().asBoolean())) {
				vatCalculation.vat = vat;
				vatCalculation.netto = netto;
				vatCalculation.total = super.getTotalAfterAdvances();
			} else {
				if (is50percent) {
					DestinyDecimal proportion = new DestinyDecimal("0.5");

					// Whichever way multiply rounds, the deductible VAT ends up as the smaller
					// half and the rest as the larger, e.g. 10.01 splits into 5.00 deductible and
					// 5.01 rest.
					DestinyDecimal vatInProportion = vat.multiply(proportion, 2);
					if (vat.subtract(vatInProportion).biggerThan(vatInProportion)) {
						vatCalculation.vat = vatInProportion;
						vatCalculation.netto = netto.multiply(proportion, 2);
						vatCalculation.total = vatCalculation.netto.add(vatCalculation.vat);

						vatCalculation.vatRest = vat.subtract(vatCalculation.vat);
						vatCalculation.nettoRest = netto.subtract(vatCalculation.netto);
						vatCalculation.totalRest = vatCalculation.vatRest.add(vatCalculation.nettoRest);
					} else {
						vatCalculation.vatRest = vatInProportion;
						vatCalculation.nettoRest = netto.multiply(proportion, 2);
						vatCalculation.totalRest = vatCalculation.nettoRest.add(vatCalculation.vatRest);

						vatCalculation.vat = vat.subtract(vatCalculation.vatRest);
						vatCalculation.netto = netto.subtract(vatCalculation.nettoRest);
						vatCalculation.total = vatCalculation.vat.add(vatCalculation.netto);
					}
				}
			}	
		}
		// Stores the result so the next call starts from this object.
		setDataBridgeObject(vatCalculation);
		return vatCalculation;
	}
	
	@Override
	public Boolean isFixedAsset() throws DestinyGlobalException {
		// The unit price is net value divided by quantity, with a zero quantity treated as 1. It
		// must be strictly above the minimum fixed-asset value on the registry date. A qualifying
		// price with quantity above 1 throws, e.g. net 30000 over 3 gives 10000 per unit, which
		// throws if above the threshold.
		if (economicsEventDefinition.idFixedAsset().asLong() == 8589934609L) {
			EconomicsEventPos pos = (EconomicsEventPos) data;

			DestinyDecimal quantity = pos.quantity().asDD();
			if (quantity.isEqualZero()) {
				quantity = new DestinyDecimal(1);
			}
			
			DestinyDecimal price = pos.getNettoValue().asDD().divide(quantity);
			
			Boolean isFixedAsstet = price.biggerThan(FixedAsset.minFixedAssetValue(getVatPurchaseRegistryDate(), executor).asDD());
			
			if (isFixedAsstet && quantity.biggerThan(1)) {
				throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Środki trwałe powinny być dodawane pojedynczo").setUserMessage("W przypadku dodawania środków trwałych, należy każdy z nich dodać pojedynczo (ilość = 1)."));
			}
			
			return isFixedAsstet;
		} else {
			return false;
		}
	}
	
	protected DestinyPrimitive getNoRightRegistryType() throws DestinyGlobalException{
		// 8589934631L equals 0x200000027L, the same registry type that makes getCalculatedVat move
		// all VAT to the rest.
		DestinyPrimitive vatPurchaseRegistryType =  
				new DestinyPrimitive(Long.valueOf(8589934631L));

		return vatPurchaseRegistryType;
	}
}
