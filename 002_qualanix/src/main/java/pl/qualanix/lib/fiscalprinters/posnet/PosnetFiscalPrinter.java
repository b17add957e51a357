/*
 * Prints a fiscal receipt through the Posnet driver. It first drains leftover driver output. Then
 * it opens a receipt, sends each item, collects payments, deposits and totals into a
 * CloseReceiptData, and closes the receipt. afterConnect switches the driver to program-handled
 * error mode. An OrderException raised during printing triggers a cancel attempt, and the original
 * exception is then rethrown.
 */
package pl.qualanix.lib.fiscalprinters.posnet;

import org.joda.time.DateTime;

import pl.qualanix.enums.CloseDiscountTypeExt;
import pl.qualanix.enums.CloseReceiptPaymentType;
import pl.qualanix.enums.DiscountDescType;
import pl.qualanix.enums.ErrorHandlingMode;
import pl.qualanix.enums.ItemDiscountType;
import pl.qualanix.lib.fiscalprinters.FiscalPrinterAbs;
import pl.qualanix.lib.fiscalprinters.FiscalPrinterDriver;
import pl.qualanix.lib.fiscalprinters.datastructures.Deposit;
import pl.qualanix.lib.fiscalprinters.datastructures.Payment;
import pl.qualanix.lib.fiscalprinters.datastructures.Receipt;
import pl.qualanix.lib.fiscalprinters.datastructures.ReceiptItem;
import pl.qualanix.lib.fiscalprinters.exceptions.DriverIoException;
import pl.qualanix.lib.fiscalprinters.exceptions.OrderException;
import pl.qualanix.lib.fiscalprinters.posnet.driver.CloseReceiptData;
import pl.qualanix.lib.fiscalprinters.posnet.driver.PosnetFiscalPrinterDriver;

public class
		PosnetFiscalPrinter extends FiscalPrinterAbs
{
	protected PosnetFiscalPrinterDriver	driver	= new PosnetFiscalPrinterDriver();

	@Override
	public FiscalPrinterDriver getDriver()
	{
		return this.driver;
	}

	@Override
	public void afterConnect() throws DriverIoException,
			OrderException
	{
		this.driver.setErrorHandlingMode(ErrorHandlingMode.HANDLED_BY_PROGRAM);
	}

	protected DiscountDescType getDiscountDescType(ReceiptItem item)
	{
		// Whitespace-only names count as empty, so a discount name of "  " yields BRAK_OPISU. Any
		// other text yields DEFINIOWANY.
		if (item.getDiscountName().trim().isEmpty())
			return DiscountDescType.BRAK_OPISU;

		return DiscountDescType.DEFINIOWANY;
	}

	@Override
	public void printReceipt(Receipt receipt) throws DriverIoException, OrderException
	{
		try
		{
			// Drain any pending printer output first, giving up after 8 seconds
			byte[] response = this.driver.readFully();
			// The deadline counts from after the first read. The time check runs after every read,
			// even one that returned nothing. So a read that finishes 9 seconds in still throws,
			// even if it found the output drained.
			DateTime now = new DateTime();
			while (response.length > 0)
			{
				response = this.driver.readFully();
				if (new DateTime().isAfter(now.plusSeconds(8)))
					throw new OrderException("Przekroczono czas oczekiwania na odpowiedź drukarki");
			}

			this.driver.openReceipt();

			int lineNumber = 1;
			for (ReceiptItem item : receipt.getItems())
			{
				this.driver.receiptItem(lineNumber,
						ItemDiscountType.valueOf(item.getDiscountType()), getDiscountDescType(item),
						item.getName(), item.getQuantity(), item.getQuantityUnit(), item.getPtu(),
						item.getPrice(), item.getGross(), item.getDiscount(),
						item.getDiscountName(), item.getDescription());
				lineNumber++;
			}

			CloseReceiptData closeReceiptData = new CloseReceiptData();

			for (Payment payment : receipt.getPayments())
			{
				// Cash payments are summed into one amount starting from zero, so cash payments of
				// 10 and 5 give 15. Each non-cash payment keeps its own PaymentForm, in the
				// original order.
				if (payment.getPaymentType() == Payment.PaymentType.CASH)
					closeReceiptData.cash = closeReceiptData.cash.add(payment.getValue());
				else
					closeReceiptData.paymentForms.add(new CloseReceiptData.PaymentForm(
							CloseReceiptPaymentType.valueOf(payment.getPaymentType()), payment
									.getName(), payment.getValue()));
			}

			for (Deposit deposit : receipt.getDeposits())
			{
				CloseReceiptData.Deposit closeDeposit = new CloseReceiptData.Deposit(deposit
						.getNumber(), deposit.getCount(), deposit.getPrice());
				// Any direction other than IN is treated as outgoing.
				if (deposit.getDirection() == Deposit.Direction.IN)
					closeReceiptData.depositsIn.add(closeDeposit);
				else
					closeReceiptData.depositsOut.add(closeDeposit);
			}

			closeReceiptData.discountType = CloseDiscountTypeExt.valueOf(receipt.getDiscountType());
			closeReceiptData.discount = receipt.getDiscount();
			closeReceiptData.total = receipt.getTotal();
			closeReceiptData.cashier = receipt.getCashier();
			closeReceiptData.cashNumber = receipt.getCashNumber();

			this.driver.closeReceipt(receipt.getCashNumber() + receipt.getCashier(), receipt.getTotal(), receipt.getTotal());

		}
		catch (OrderException e)
		{
			try
			{
				// An OrderException from the cancel itself is swallowed, so the caller sees the
				// original error. A DriverIoException from the cancel would propagate instead.
				this.driver.cancelReceipt();
			}
			catch (OrderException e1)
			{
			}
			throw e;
		}
	}
}
