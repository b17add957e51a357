/*
 * Prints a whole receipt by calling the XML driver in a fixed order. First it drains any bytes
 * still waiting from the printer. Then it opens the receipt and sends each item. Next it builds
 * CloseReceiptData from the receipt's payments, deposits, discount and totals, and closes the
 * receipt. Any OrderException on the way triggers a best-effort cancel before it is rethrown;
 * DriverIoException is not caught, so no cancel is tried for it.
 */
package pl.qualanix.lib.fiscalprinters.novitusxml;

import org.joda.time.DateTime;

import pl.qualanix.enums.CloseDiscountTypeExt;
import pl.qualanix.enums.CloseReceiptPaymentType;
import pl.qualanix.enums.DiscountDescType;
import pl.qualanix.enums.ItemDiscountType;
import pl.qualanix.lib.fiscalprinters.FiscalPrinterAbs;
import pl.qualanix.lib.fiscalprinters.FiscalPrinterDriver;
import pl.qualanix.lib.fiscalprinters.datastructures.Deposit;
import pl.qualanix.lib.fiscalprinters.datastructures.Payment;
import pl.qualanix.lib.fiscalprinters.datastructures.Receipt;
import pl.qualanix.lib.fiscalprinters.datastructures.ReceiptItem;
import pl.qualanix.lib.fiscalprinters.exceptions.DriverIoException;
import pl.qualanix.lib.fiscalprinters.exceptions.OrderException;
import pl.qualanix.lib.fiscalprinters.novitusxml.driver.NovitusXmlFiscalPrinterDriver;
import pl.qualanix.lib.fiscalprinters.posnet.driver.CloseReceiptData;

public class NovitusXmlFiscalPrinter extends FiscalPrinterAbs {

	protected NovitusXmlFiscalPrinterDriver driver = new NovitusXmlFiscalPrinterDriver();

	@Override
	public FiscalPrinterDriver getDriver() { return driver;	}

	/**
	 * An empty or whitespace-only discount name gives BRAK_OPISU; any other name gives
	 * DEFINIOWANY.
	 */
	protected DiscountDescType getDiscountDescType(ReceiptItem item) {
		if(item.getDiscountName().trim().isEmpty()) return DiscountDescType.BRAK_OPISU;
		else return DiscountDescType.DEFINIOWANY;
	}

	@Override
	public void printReceipt(Receipt receipt) throws DriverIoException, OrderException {
		try{
			// Keeps reading until a read returns no bytes, so stale replies are not taken as
			// answers to the new orders; the 8-second limit counts from before the first extra
			// read.
			byte[] response = driver.readFully();
			DateTime now = new DateTime();
			while(response.length > 0){
				response = driver.readFully();
				if (new DateTime().isAfter(now.plusSeconds(8))){
					throw new OrderException("Przekroczono czas oczekiwania na odpowiedź drukarki");
				}
			}

			driver.openReceipt();
			// Items are numbered from 1 upward, in the order getItems returns them.
			int lineNumber = 1;
			for (ReceiptItem item : receipt.getItems()) {
				driver.receiptItem(lineNumber, ItemDiscountType.valueOf(item.getDiscountType()),
						getDiscountDescType(item),
						item.getName(), item.getQuantity(), item.getQuantityUnit(),
						item.getPtu(),
						item.getPrice(), item.getGross(),
						item.getDiscount(), item.getDiscountName(), item.getDescription());
				lineNumber++;
			}

			// Odczytanie danych do zamknięcia paragonu
			CloseReceiptData closeReceiptData = new CloseReceiptData();
			for(Payment payment : receipt.getPayments()){
				// Cash payments are summed into the single cash amount; every other payment type
				// becomes its own PaymentForm entry, mapped through
				// CloseReceiptPaymentType.valueOf.
				if (payment.getPaymentType() == Payment.PaymentType.CASH)
					closeReceiptData.cash = closeReceiptData.cash.add(payment.getValue());
				else closeReceiptData.paymentForms.add(
						new CloseReceiptData.PaymentForm(CloseReceiptPaymentType.valueOf(payment.getPaymentType()),payment.getName(),payment.getValue()));
			}

			for(Deposit deposit : receipt.getDeposits()){
				CloseReceiptData.Deposit closeDeposit =
						new CloseReceiptData.Deposit(deposit.getNumber(), deposit.getCount(), deposit.getPrice());
				// Deposits with direction IN go to depositsIn; every other direction goes to
				// depositsOut.
				if(deposit.getDirection() == Deposit.Direction.IN) closeReceiptData.depositsIn.add(closeDeposit);
				else closeReceiptData.depositsOut.add(closeDeposit);
			}

			closeReceiptData.discountType = CloseDiscountTypeExt.valueOf(receipt.getDiscountType());
			closeReceiptData.discount = receipt.getDiscount();
			closeReceiptData.total = receipt.getTotal();
			closeReceiptData.cashier = receipt.getCashier();
			closeReceiptData.cashNumber = receipt.getCashNumber();

			//zamkniecie paragonu
			driver.closeReceipt(closeReceiptData);
		}catch (OrderException e){
			//w razie wystąpienia błędu -> anuluj paragon
			try { driver.cancelReceipt(); }
			catch (OrderException e1) { }
			// The cancel's own OrderException is swallowed, so the caller sees the original error.
			throw e;
		}
	}
}
