/*
 * Sends the sale documents selected in a row command to a fiscal printer as receipts and marks
 * each printed document as fiscalised. execute loads the printer record named in the command data,
 * creates a driver from its protocol number and connects on its port. For each document it runs
 * canFiscalDocument, then sendReceipt with the receipt from getReceipt, and on success sets the
 * fiscal flag and updates the document. Failure texts from the helpers collect in the answer field
 * through addMessage and become the response message, and success is false if any document was
 * skipped or failed. The printer is closed in a finally block whether or not the connection or any
 * document succeeded.
 */
package pl.qualanix.business.common.documents;

import java.io.IOException;
import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.business.common.options.FiscalPrinters;
import pl.qualanix.business.common.options.SaleDoc;
import pl.qualanix.business.common.options.SalePos;
import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.enums.DiscountType;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.fiscalprinters.FiscalPrinter;
import pl.qualanix.lib.fiscalprinters.FiscalPrinterFactory;
import pl.qualanix.lib.fiscalprinters.datastructures.Receipt;
import pl.qualanix.lib.fiscalprinters.datastructures.ReceiptItem;
import pl.qualanix.lib.fiscalprinters.exceptions.DriverIoException;
import pl.qualanix.lib.fiscalprinters.exceptions.OrderException;
import pl.qualanix.lib.option.handlers.CommandHandlerResponse;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;

public class CommandMakeFiscalOld extends AbstractCommandHandler {

	/**
	 * Collects the user-facing messages added by addMessage during a run; execute returns its
	 * contents as the response text. It starts empty, so a run where nothing failed returns an
	 * empty message.
	 */
	String answer = "";
	
	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
		CommandHandlerResponse response = new CommandHandlerResponse();
		
		DestinyUserContext context = commandRequest.context; 
		logger = pl.qualanix.lib.utils.logger.DestinyLoggerFactory.getLogger(context.manager);
		
		// Starts true and turns false once any document is rejected or fails to print; the loop
		// still goes on with the remaining documents.
		boolean result = true;

		logger.debug(new DestinyPrimitive(DateTime.now()).toString() + ": Start polecenia fiskalizacji");
		
		// An empty selection returns before any printer lookup or connection, so no port is
		// opened.
		if (commandObject.asRowCommand().rowIds.isEmpty()) {
			response.answerMsg = new DestinyPrimitive("Nie wskazano dokumentów do fiskalizacji.");
			response.success = false;
			
			return response;
		}

		DestinyPrimitive idPrinter = commandObject.commandData.getPrimitive("id_fiscal_printers"); 

		FiscalPrinters rowPrinter = new FiscalPrinters(null, context.getDataProvider().getExecutor());
		rowPrinter.get(idPrinter);
		
		logger.debug(new DestinyPrimitive(DateTime.now()).toString() + ": Pobranie definicji drukarki");

		// A protocol value of 0 is treated as not set, and the command stops before
		// FiscalPrinterFactory is called.
		if (rowPrinter.fiscalPrinterProtocol().asLong() == 0L) {
			response.answerMsg = new DestinyPrimitive("Nie ustawiono protokołu drukarki. ");
			response.success = false;
			
			return response;
		}

		FiscalPrinter printer = FiscalPrinterFactory.createInstance(rowPrinter.fiscalPrinterProtocol().asLong()); 

		logger.debug(new DestinyPrimitive(DateTime.now()).toString() + ": Tworzenie klasy obslugi protokolu");
		
		// The try opens before connect, so the finally block also closes the printer when connect
		// fails and the early return below is taken.
		try {
			// answer holds the driver's I/O message here, added by connect; when connect fails
			// with an OrderException, nothing from the connection is added.
			if (!connect(printer, rowPrinter.port().asString())) {
				response.answerMsg = new DestinyPrimitive("Nie udało się połączenie: " + answer);
	

				response.success = false;
				return response;
			}	
			
			logger.debug(new DestinyPrimitive(DateTime.now()).toString() + ": Pomyslna proba polaczenia");
			
			// Each document is loaded and checked on its own; a rejected or failed document does
			// not stop the others, it only clears result.
			for (long idSaleDoc : commandObject.asRowCommand().rowIds) {
				SaleDoc saleDoc = new SaleDoc(null, context.getDataProvider().getExecutor());
				saleDoc.get(idSaleDoc);
				
				if (!canFiscalDocument(saleDoc, rowPrinter, context)) {
					result = false;
					continue;
				}
				
				logger.debug(new DestinyPrimitive(DateTime.now()).toString() + ": Sprawdzenie warunkow drukowania");
				
				if (sendReceipt(printer, saleDoc, rowPrinter, context)) {
					logger.debug(new DestinyPrimitive(DateTime.now()).toString() + ": Wyslanie polecenia wydruku do drukarki");
					
					// The fiscal flag is set only after printReceipt returned without an
					// exception, so a document the printer refused stays unfiscalised and can be
					// sent again.
					saleDoc.setFiscal(new DestinyPrimitive(true));

					saleDoc.update(context);
					
					logger.debug(new DestinyPrimitive(DateTime.now()).toString() + ": Poprawa dokumentu i ustawienia znacznika fiskalizacji");
				} else {
					result = false;
				}
			}
		} finally {
			close(printer);
			logger.debug(new DestinyPrimitive(DateTime.now()).toString() + ": Zamkniecie polaczenia z drukarka");
		}
			
		response.answerMsg = new DestinyPrimitive(answer);
		response.success = result;
		return response;
	}
	
	/**
	 * Closes the driver and handles an IOException by printing its stack trace, so a failing close
	 * never propagates out of execute's finally block.
	 */
	private void close(FiscalPrinter printer) {
		try {
			printer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the receipt for one document and prints it. Both driver exceptions become a message
	 * and false: the order error names the document, the I/O error does not. A
	 * DestinyGlobalException from building the receipt propagates to execute.
	 */
	private boolean sendReceipt(FiscalPrinter printer, SaleDoc saleDoc, FiscalPrinters rowPrinter, DestinyUserContext context) throws DestinyGlobalException {
		Receipt receipt = getReceipt(saleDoc, rowPrinter, context);
		
		logger.debug(new DestinyPrimitive(DateTime.now()).toString() + ": Get Receipt");
		
		try {
			printer.printReceipt(receipt);
		} catch (DriverIoException e) {
			addMessage("Wystąpił błąd I/O o treści: " + e.getMessage());
			e.printStackTrace();
			return false;
		} catch (OrderException e) {
			addMessage("Dokument: " + saleDoc.getDocumentIndentity(context.manager) + ". Wystąpił błąd o treści: " + e.getMessage());
			e.printStackTrace();
			return false;
		}
		
		return true;
	}

	/**
	 * Connects to the port, opens the link with fixed parameters and runs the driver's
	 * post-connect step, in that order; a failing step skips the rest and yields false. Only a
	 * DriverIoException message reaches answer; an OrderException is just printed.
	 */
	private boolean connect(FiscalPrinter printer, String port) {
		try {
			printer.connect(port, 500);
			printer.open(9600, 8, 1, 0);
			printer.afterConnect();
		} catch (DriverIoException e) {
			addMessage(e.getMessage());
			return false;
		} catch (OrderException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Maps a sale document to a Receipt: the total comes from the document's total value, and each
	 * position becomes one item with a percent discount type. Each item carries the name,
	 * quantity, unit code, the first character of the printer's VAT symbol, a unit price and a
	 * line value of price times quantity rounded to 2 places. canFiscalDocument has already
	 * rejected positions with an empty VAT symbol, so charAt(0) finds a character.
	 */
	private Receipt getReceipt(SaleDoc saleDoc, FiscalPrinters rowPrinter, DestinyUserContext context) throws DestinyGlobalException {
		Receipt result = new Receipt();

		result.setTotal(saleDoc.totalValue().asDD());

		List<SalePos> items = saleDoc.positions(context.manager);
		for (SalePos item : items) {
			// Firma o id 1011515 dostaje ceny po rabacie zamiast rabatu procentowego
			if (context.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong() != 1011515L) {
				DestinyDecimal discount;
				// Only one discount goes to the printer. When an additional discount is set it is
				// combined with the base discount as successive percentages.
				if (item.additionalDiscount().hasValue()) {
					// getDiscount returns a fraction with 4 decimals, so it is scaled back to a
					// percent. Example: discount 10 and additional 20 give 0.1 + 0.9 × 0.2 = 0.28,
					// which is sent as 28.0000.
					discount = getDiscount(item).multiply(new DestinyDecimal(100), 4);
				} else {
					discount = item.discount().asDD();
				}
				
				
				// In this branch the unit price is the position's price before discount, and the
				// printer is given the discount percent to apply.
				ReceiptItem receptItem = new ReceiptItem(
						DiscountType.PERCENT_DISCOUNT,
						"",
						item.goodName().asString(),
						item.quantity().asDouble(),
						item.measureUnit().code().asString(),
						rowPrinter.getVatSymbol(item.idVatRate()).charAt(0),
						item.totPrice().asDD(), 
						item.totPrice().asDD().multiply(item.quantity().asDD(), 2),
						discount);

				result.getItems().add(receptItem);
			} else {
				// For the company matched above, the discount is already folded into the price, so
				// the item carries the reduced price and a zero discount. Example: a price of
				// 100.00 with a combined discount of 0.28 is sent as 72.00.
				ReceiptItem receptItem = new ReceiptItem(
						DiscountType.PERCENT_DISCOUNT,
						"",
						item.goodName().asString(),
						item.quantity().asDouble(),
						item.measureUnit().code().asString(),
						rowPrinter.getVatSymbol(item.idVatRate()).charAt(0),
						getPriceAfterDiscount(item), 
						getPriceAfterDiscount(item).multiply(item.quantity().asDD(), 2),
						new DestinyDecimal(0));

				result.getItems().add(receptItem);
			}
		}

		// The cash register number and the cashier code are fixed strings for every receipt.
		result.setCashNumber("0");
		result.setCashier("00");
		return result;
	}

	/**
	 * Runs the checks in order and stops at the first that fails, adding one message that names
	 * the document, so only the first reason is reported. The document must not be fiscalised yet
	 * and must have either the one document type id or the retail flag. It also needs a number,
	 * the one currency id and gross calculation, and every position needs a VAT symbol in the
	 * printer settings.
	 */
	private boolean canFiscalDocument(SaleDoc saleDoc, FiscalPrinters fiscalPrinter, DestinyUserContext context) throws DestinyGlobalException {
		if (saleDoc.fiscal().asBoolean()) {
			addMessage("Dokument " + saleDoc.getDocumentIndentity(context.manager)+ " jest już sfiskalizowany.");
			return false;
		}
		
		if (saleDoc.idDocumentType().asLong() != 8589934606L && !saleDoc.retail().asBoolean()) {
			addMessage("Dokument " + saleDoc.getDocumentIndentity(context.manager) + " nie jest paragonem i nie jest obrotem z detalistą. "
					+ "Zgodnie z ustawieniami nie można go sfiskalizować.");
			return false;
		}
		
		if (!saleDoc.getDocumentNumber().hasValue()) {
			addMessage("Dokument " + saleDoc.getDocumentIndentity(context.manager) + " nie posiada numeru. Popraw i zapisz ponownie dokument aby nadać numer.");
			return false;
		}
		
		if (saleDoc.idCurrency().asLong() != 8589934593L) {
			addMessage("Dokument " + saleDoc.getDocumentIndentity(context.manager) + " jest w obcej walucie. Nie można go sfiskalizować.");
			return false;			
		}
	
		if (!saleDoc.grossDoc().asBoolean()) {
			addMessage("Dokument " + saleDoc.getDocumentIndentity(context.manager) + " nie jest liczony od brutto. Tylko dokumenty wyliczone od brutto można fiskalizować.");
			return false;			
		}
		
		List<SalePos> items = saleDoc.positions(context.manager);
		for (SalePos item : items) {
			// An empty symbol on any position rejects the whole document, since getReceipt takes
			// the first character of the symbol for every item.
			if (fiscalPrinter.getVatSymbol(item.idVatRate()).isEmpty()) {
				addMessage("W ustawieniach drukarki fiskalnej nie ustawiono symbolu stawki VAT " + item.vatRate().name().asString() + ", dokument " + saleDoc.getDocumentIndentity(context.manager) + " nie zostanie sfiskalizowany.");
				return false;	
			}
		}
		
		return true;
	}

	/**
	 * Appends a newline, a space and another newline after each message, so the combined answer
	 * lists the messages separated by near-empty lines.
	 */
	private void addMessage(String message) {
		answer = answer + message + "\n \n";
	}

	/**
	 * Combines the base and additional discount percents into one fraction, the additional one
	 * applied to what remains: d = b + (1 − b) × a, with each percent divided by 100 to 4 decimal
	 * places. Without an additional discount it returns b alone. With a zero base it returns a
	 * directly, which equals the result of the formula.
	 */
	private DestinyDecimal getDiscount(SalePos salePos) {
		DestinyDecimal baseDiscount = salePos.discount().asDD().divide(new DestinyDecimal(100), 4);
	
		if (!salePos.additionalDiscount().hasValue()) {
			return baseDiscount;
		}
		
		if (salePos.discount().asDD().isEqualZero()) {
			return salePos.additionalDiscount().asDD().divide(new DestinyDecimal(100), 4);
		}
		
		DestinyDecimal additionalDiscount = salePos.additionalDiscount().asDD().divide(new DestinyDecimal(100), 4);
		DestinyDecimal oneSubDisctount = DestinyDecimal.ONE.subtract(baseDiscount);
						
		return baseDiscount.add(oneSubDisctount.multiply(additionalDiscount, 4));
	}
	
	/**
	 * A zero combined discount returns the price unchanged; otherwise the result is price × (1 −
	 * d), rounded to 2 places.
	 */
	private DestinyDecimal getPriceAfterDiscount(SalePos salePos) {
		DestinyDecimal discount = this.getDiscount(salePos);
		
		if (discount.isEqualZero()) {
			return salePos.totPrice().asDD();
		}
		
		DestinyDecimal oneSubDiscount = DestinyDecimal.ONE.subtract(discount);
		
		return salePos.totPrice().asDD().multiply(oneSubDiscount, 2);
	}
}
