/*
 * Books highway payments tied to a car and picks their VAT purchase registry type. When the
 * company is on VAT at the book registry date, the book gets the net value plus any VAT rest from
 * getCalculatedVat, and the registry type follows the activity's purchase-for-sale setting.
 * Otherwise the gross total is booked under a fixed registry type id.
 */
package pl.qualanix.business.common.economicsevents.strategies;

import pl.qualanix.business.common.config.SysConfigCompanyBiz;
import pl.qualanix.business.common.kpir.BookValue;
import pl.qualanix.business.common.options.EconomicsEventDef;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.user.DestinyUserContext;

public class EventStrategyHighwayPayment extends EventStrategyCar
{

	@Override
	public Boolean goesToVatPurchaseRegistry() throws DestinyGlobalException
	{
		// Go to vat purchase registry only if the activity is on income tax
		if (!getActivity().isActivityOnIncomeTax(getVatPurchaseRegistryDate()))
			return false;

		// A foreign customer combined with this service import id on the definition also keeps the
		// event out of the purchase registry.
		if (getCustomer().isForeigner() && economicsEventDefinition.idserviceImport().asLong() == 8589935198L)
		{
			return false;
		}

		return true;
	}

	public EventStrategyHighwayPayment(EconomicsEventDef definition, DestinyUserContext context)
	{
		super(definition, context);
	}

	@Override
	public BookValue getBookValue(DestinyPrimitive column, DestinyManager manager) throws DestinyGlobalException
	{
		BookValue bookValue = new BookValue();

		if (SysConfigCompanyBiz.isOnVat(getBookRegistryDate(), executor))
		{
			bookValue.valueType = BookValue.ValueType.NETTO;

			// Look for rest vat registry
			DestinyDecimal vatRest = getCalculatedVat().vatRest;
			// A missing rest counts as zero; a positive rest marks a correction break and is added
			// to net, e.g. net 100 with rest 11.50 books 111.50.
			if ( vatRest == null)
			{
				vatRest = new DestinyDecimal(0);
			}
			else if (vatRest.biggerThan(0))
			{
				bookValue.correctionBreak = true;
			}

			// Add to netto part the vat rest part
			bookValue.value = getNettoValue().asDD().add(vatRest).toPrimitive();
		}
		else
		{
			bookValue.value = getTotalValue();
			bookValue.valueType = BookValue.ValueType.BRUTTO;
		}

		return bookValue;
	}
	
	@Override
	public DestinyPrimitive getVatPurchaseRegistryType() throws DestinyGlobalException
	{
		long vatType;
		if (SysConfigCompanyBiz.isOnVat(getBookRegistryDate(), executor))
			vatType = 8589934627L;
		else
			vatType = 8589934631L;

		// Only the on-VAT type is refined: the activity's purchase-for-sale setting decides it
		// when set. Otherwise it falls back to the other type if the company is not on VAT at the
		// document date, which is checked separately from the book date.
		if (vatType != 8589934631L)
		{
			DestinyPrimitive idVatPurchaseForSale = getActivity().getIdVatPurchaseForSale();
			if (idVatPurchaseForSale.hasValue())
				vatType = getVatMethodFromPurchaseForSaleConst(idVatPurchaseForSale.asLong());
			else
				if (!SysConfigCompanyBiz.isOnVat(getDocumentDate(), executor))
					vatType = 8589934631L;
		}

		return new DestinyPrimitive(Long.valueOf(vatType));
	}

}
