/*
 * Mutable holder for the values used to close a receipt. These are the discount, identifiers,
 * totals, the summed cash amount, extra lines, non-cash payment forms, and deposits split into
 * incoming and outgoing. Callers fill the public fields directly.
 */
package pl.qualanix.lib.fiscalprinters.posnet.driver;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.enums.CloseDiscountTypeExt;
import pl.qualanix.enums.CloseReceiptPaymentType;
import pl.qualanix.lib.dataobjects.DestinyDecimal;

public class CloseReceiptData
{
	public CloseDiscountTypeExt	discountType;
	public String				cashNumber;
	public String				cashier;
	/**
	 * No code here assigns this field, so it stays at the int default of 0 unless a caller sets
	 * it.
	 */
	public int					systemNumber;
	public DestinyDecimal		total;
	public DestinyDecimal		discount;
	public DestinyDecimal		cash;
	public List<String>			additionalLines		= new ArrayList<String>();
	public List<PaymentForm>	paymentForms		= new ArrayList<PaymentForm>();
	public List<Deposit>		depositsIn			= new ArrayList<Deposit>();
	public List<Deposit>		depositsOut			= new ArrayList<Deposit>();

	/**
	 * One non-cash payment entry. Cash is instead accumulated in the cash field.
	 */
	public static final class PaymentForm
	{
		public CloseReceiptPaymentType	paymentType;
		public String					name;
		public DestinyDecimal				value;

		public PaymentForm(CloseReceiptPaymentType paymentType, String name, DestinyDecimal value)
		{
			this.paymentType = paymentType;
			this.name = name;
			this.value = value;
		}
	}

	/**
	 * One deposit entry with its number, count and unit price. Which list holds it decides its
	 * direction.
	 */
	public static final class Deposit
	{
		public int			number;
		public int			count;
		public DestinyDecimal	price;

		public Deposit(int number, int count, DestinyDecimal price)
		{
			this.number = number;
			this.count = count;
			this.price = price;
		}
	}

	/**
	 * The amounts start at ZERO rather than null, so callers can call add on cash straight away.
	 * The discount type starts at BRAK until the caller sets it.
	 */
	public CloseReceiptData()
	{
		this.discountType = CloseDiscountTypeExt.BRAK;
		this.total = DestinyDecimal.ZERO;
		this.discount = DestinyDecimal.ZERO;
		this.cash = DestinyDecimal.ZERO;
	}
}
