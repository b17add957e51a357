/*
 * Talks to the printer in XML packets encoded as Cp1250. Each order is wrapped in a pakiet
 * element, written to the output stream and flushed; replies are polled with readFully and parsed
 * with DOM. Status comes from enq_pl and dle_pl requests, and the last error code from a blad read
 * request. sendOrder can follow an order with an enq check that turns a failed command into
 * OrderException carrying the printer's error code. A receipt is driven by openReceipt, then
 * receiptItem per line, then closeReceipt (which polls until the transaction ends) or
 * cancelReceipt.
 */
package pl.qualanix.lib.fiscalprinters.novitusxml.driver;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.xml.sax.SAXException;

import pl.qualanix.enums.DiscountDescType;
import pl.qualanix.enums.ErrorHandlingMode;
import pl.qualanix.enums.ItemDiscountType;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.fiscalprinters.FiscalPrinterDriverAbs;
import pl.qualanix.lib.fiscalprinters.exceptions.DriverIoException;
import pl.qualanix.lib.fiscalprinters.exceptions.OrderException;
import pl.qualanix.lib.fiscalprinters.posnet.driver.CloseReceiptData;
import pl.qualanix.lib.utils.serialio.ByteArrayBuilder;

public class NovitusXmlFiscalPrinterDriver extends FiscalPrinterDriverAbs {
	/*
	 * Stałe
	 */
	public static final int		SLEEP_CHECK_CLOSE_LAST_TRANS			= 100;
	/**
	 * Pause in milliseconds before each read while waiting for a status or error reply.
	 */
	public static final int		SLEEP_READ_ENQ_STATUS					= 100;
	public static final int		MAX_ADDITIONAL_LINES = 3;

	protected static final DecimalFormat decimalFormat;

	/**
	 * Flags from the enq_pl reply; each is true only when its attribute equals tak, ignoring case.
	 */
	public static class EnqStatus{
		public boolean isFiscalState;
		public boolean isLastCommandSuccessful;
		public boolean isDuringTransaction;
		public boolean isLastTransactionSuccessful;
	}

	/**
	 * Flags from the dle_pl reply, set by the same tak rule as EnqStatus.
	 */
	public static class DleStatus{
		public boolean isOnline;
		public boolean isNoPaperOrNoEnergy;
		public boolean isDriverOrMechanismError;
	}

	static {
		// The decimal separator is fixed to '.' whatever the default locale, and the pattern
		// allows at most two fraction digits, so 12.5 formats as "12.5" and 3.0 as "3".
		DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
		decimalFormatSymbols.setDecimalSeparator('.');
		decimalFormat = new DecimalFormat("#######.##", decimalFormatSymbols);
	}

	/**
	 * An interruption is printed and swallowed, so the caller goes on after a shorter wait.
	 */
	private void sleep(long sleep){
		try {
			Thread.sleep(sleep);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	// zamiana znaków specjalnych na encje XML w wartościach atrybutów
	private static String escapeXml(String value) {
		// '&' must be replaced first, or the '&' of the entities added next would be escaped
		// again. Example: "A&B<" becomes "A&amp;B&lt;".
		return value.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
	}
	
	/**
	 * If the enq reply says the last command failed, reads the error code and throws
	 * OrderException carrying it. The code stays -1 when reading the error itself fails.
	 */
	protected void checkLastOrderStatus() throws DriverIoException, OrderException
	{
		EnqStatus enqStatus = readEnqStatus();

		if(!enqStatus.isLastCommandSuccessful)
		{
			long errCode = -1;
			try {
				errCode = this.readLastError();
			} catch (Exception e) { }
			OrderException orderException = new OrderException("Bład podczas wykonywania rozkazu na drukarce. Kod błędu: " + errCode);
			orderException.setErrorCode(errCode);
			throw orderException;
		}
	}
	
	/**
	 * The body is placed between <pakiet> and </pakiet> in Cp1250. With checkForErrors, an enq
	 * round trip follows, so a refused order surfaces here as OrderException.
	 */
	protected void sendOrder(byte[] orderBody, boolean checkForErrors) throws DriverIoException, OrderException
	{
		ByteArrayBuilder orderBuilder = new ByteArrayBuilder();
		String packet = "<pakiet>";
		try {
			orderBuilder.write( packet.getBytes("Cp1250") );
			orderBuilder.write(orderBody);
			orderBuilder.write( "</pakiet>".getBytes("Cp1250") );
		} catch (UnsupportedEncodingException e) { }

		try {
			orderBuilder.writeTo(this.output);
			this.output.flush();
		} catch (IOException e) {
			// Stream failures become DriverIoException, which printReceipt does not answer with a
			// cancel.
			throw new DriverIoException(e);
		}

		if(checkForErrors)
		{
			checkLastOrderStatus();
		}
	}
	
	public EnqStatus readEnqStatus() throws DriverIoException, OrderException
	{
		// The request already carries its pakiet wrapper, so it goes through send rather than
		// sendOrder, which would wrap it again.
		String enqRequest = "<pakiet><enq_pl/></pakiet>"; //prośba o sprawdzenie statusu
		try {
			send(enqRequest.getBytes("Cp1250"));
		} catch (UnsupportedEncodingException e) { }

		byte[] answer = null;
		// Runs at most 10 times, sleeping 100 ms before each read and stopping at the first
		// non-empty answer, so the wait is about 100 ms at best and 1 s at worst. An answer still
		// empty after the tenth read fails to parse and ends as OrderException.
		for(int i=0;
		    i<10 && (answer == null || answer.length <= 0);
		    answer = readFully(), i++)
		{
			sleep(SLEEP_READ_ENQ_STATUS);
		}

		DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
		DocumentBuilder dBuilder = null;
		Document response;
		try {
			// A reply containing a DOCTYPE declaration is rejected by the parser and ends as
			// OrderException.
			dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			dBuilder = dbFactory.newDocumentBuilder();
			response = dBuilder.parse(new ByteArrayInputStream(answer));
		} catch (ParserConfigurationException e){
			throw new OrderException("Nieprawidłowy format otrzymanej wiadomości", e);
		} catch (SAXException e) {
			throw new OrderException("Nieprawidłowy format otrzymanej wiadomości", e);
		} catch (IOException e) {
			throw new OrderException("Nieprawidłowy format otrzymanej wiadomości", e);
		}
		EnqStatus result = new EnqStatus();
		// Only the first enq_pl element under the root is read.
		NamedNodeMap enqPl = response.getDocumentElement().getElementsByTagName("enq_pl").item(0).getAttributes();

		if(enqPl.getNamedItem("fiskalna").getNodeValue().equalsIgnoreCase("tak"))
			result.isFiscalState = true;
		else
			result.isFiscalState = false;

		if(enqPl.getNamedItem("ostatni_rozkaz_ok").getNodeValue().equalsIgnoreCase("tak"))
			result.isLastCommandSuccessful = true;
		else
			result.isLastCommandSuccessful = false;

		if(enqPl.getNamedItem("tryb_transakcji").getNodeValue().equalsIgnoreCase("tak"))
			result.isDuringTransaction = true;
		else
			result.isDuringTransaction = false;

		if(enqPl.getNamedItem("ostatnia_transakcja_ok").getNodeValue().equalsIgnoreCase("tak"))
			result.isLastTransactionSuccessful = true;
		else
			result.isLastTransactionSuccessful = false;

		return result;
	}

	/**
	 * Same send, poll and parse steps as readEnqStatus, applied to the dle_pl element and its
	 * online, brak_papieru and blad_urzadzenia attributes.
	 */
	public DleStatus readDleStatus() throws DriverIoException, OrderException
	{
		String dleRequest = "<pakiet><dle_pl/></pakiet>";
		try {
			send(dleRequest.getBytes("Cp1250"));
		} catch (UnsupportedEncodingException e) { }

		byte[] answer = null;
		for(int i=0;
		    i<10 && (answer == null || answer.length <= 0);
		    answer = readFully(), i++)
		{
			sleep(SLEEP_READ_ENQ_STATUS);
		}

		DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
		DocumentBuilder dBuilder = null;
		Document response;
		try {
			dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			dBuilder = dbFactory.newDocumentBuilder();
			response = dBuilder.parse(new ByteArrayInputStream(answer));
		} catch (ParserConfigurationException e){
			throw new OrderException("Nieprawidłowy format otrzymanej widomości", e);
		} catch (SAXException e) {
			throw new OrderException("Nieprawidłowy format otrzymanej widomości", e);
		} catch (IOException e) {
			throw new OrderException("Nieprawidłowy format otrzymanej widomości", e);
		}
		DleStatus result = new DleStatus();
		NamedNodeMap dlePl = response.getDocumentElement().getElementsByTagName("dle_pl").item(0).getAttributes();

		if(dlePl.getNamedItem("online").getNodeValue().equalsIgnoreCase("tak"))
			result.isOnline = true;
		else
			result.isOnline = false;

		if(dlePl.getNamedItem("brak_papieru").getNodeValue().equalsIgnoreCase("tak"))
			result.isNoPaperOrNoEnergy = true;
		else
			result.isNoPaperOrNoEnergy = false;

		if(dlePl.getNamedItem("blad_urzadzenia").getNodeValue().equalsIgnoreCase("tak"))
			result.isDriverOrMechanismError = true;
		else
			result.isDriverOrMechanismError = false;

		return result;
	}

	/**
	 * The request goes through sendOrder without checking, because checking calls
	 * checkLastOrderStatus, which calls this method again. The reply is then polled and parsed
	 * like the status replies.
	 */
	public long readLastError() throws DriverIoException, OrderException {
		String infoRequest = "<blad akcja=\"odczytaj\" wartosc=\"\"></blad>"; //prośba o odczytanie ostatniego błędu
		try {
			sendOrder(infoRequest.getBytes("Cp1250"),false);
		} catch (UnsupportedEncodingException e) { }

		byte[] answer = null;
		for(int i=0;
		    i<10 && (answer == null || answer.length <= 0);
		    answer = readFully(), i++)
		{
			sleep(SLEEP_READ_ENQ_STATUS);
		}

		DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
		DocumentBuilder dBuilder = null;
		Document response;
		try {
			dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			dBuilder = dbFactory.newDocumentBuilder();
			response = dBuilder.parse(new ByteArrayInputStream(answer));
		} catch (ParserConfigurationException e){
			throw new OrderException("Nieprawidłowy format otrzymanej widomości", e);
		} catch (SAXException e) {
			throw new OrderException("Nieprawidłowy format otrzymanej widomości", e);
		} catch (IOException e) {
			throw new OrderException("Nieprawidłowy format otrzymanej widomości", e);
		}
		NamedNodeMap informacja = response.getDocumentElement().getElementsByTagName("blad").item(0).getAttributes();
		// A non-numeric wartosc throws NumberFormatException; the callers in this class catch any
		// Exception here and keep -1 as the code.
		return Long.valueOf(informacja.getNamedItem("wartosc").getNodeValue());
	}

	/**
	 * Sent with a status check, so a refused start throws before any item is sent.
	 */
	public void openReceipt() throws DriverIoException, OrderException
	{
		String open = "<paragon akcja=\"poczatek\" tryb=\"online\" apteczny=\"nie\"></paragon>";
		try{
			sendOrder(open.getBytes("Cp1250"),true);
		}catch (UnsupportedEncodingException e){ }
	}

	/**
	 * Fills the pozycja template by plain text replacement and sends it with a status check. Item
	 * name and unit are escaped; amounts go through formatCurrency.
	 */
	public void receiptItem(int lineNumber,
							ItemDiscountType discountType,
							DiscountDescType discountDescType,
							String itemName,
							double itemCount,
							String countMU,
							char PTU,
							DestinyDecimal price,
							DestinyDecimal gross,
							DestinyDecimal discount,
							String discountName,
							String itemDesc) throws DriverIoException, OrderException {
		boolean isItemDesc = !itemDesc.trim().isEmpty();
		boolean isDiscount = !discount.isEqualZero();
		String item = "<pozycja nazwa=\":name\" ilosc=\":itemCount\" jednostka=\":countMU\" stawka=\":ptu\" cena=\":price\" kwota=\":gross\" plu=\"\" opis=\"\" akcja=\"sprzedaz\">  :discount  </pozycja>";
		item = item.replace(":gross", new DestinyPrimitive(gross).formatCurrency(2, ".", ""));
		item = item.replace(":price", new DestinyPrimitive(price).formatCurrency(2, ".", ""));
		// The rate is written as the single character given, so 'A' gives stawka="A".
		item = item.replace(":ptu",String.valueOf(PTU));
		item = item.replace(":countMU",escapeXml(countMU));
		// String.valueOf on a double always keeps a fraction part, so a count of 2 is written as
		// "2.0" and 0.5 as "0.5".
		item = item.replace(":itemCount",String.valueOf(itemCount));
		item = item.replace(":name",escapeXml(itemName));
		// A non-zero discount inserts a rabat child whose value ends in '%', so the printer
		// receives it as a percentage. A zero discount just removes the placeholder.
		if(isDiscount) {
			String disc  = "<rabat wartosc=\":discountValue\" nazwa=\"\" identyfikator_rabatu=\"1\"\nakcja=\"rabat\"></rabat>\n";
			disc = disc.replace(":discountValue", new DestinyPrimitive(discount).formatCurrency(2, ".", "") + "%");
			item = item.replace(":discount", disc);
		}else item = item.replace(":discount","");

		try{
			sendOrder(item.getBytes("Cp1250"),true);
		}catch (UnsupportedEncodingException e){ }
	}

	/**
	 * Sent with a status check, so a refused cancel throws OrderException; printReceipt swallows
	 * that.
	 */
	public void cancelReceipt() throws DriverIoException, OrderException {
		String cancel = "<paragon akcja=\"anuluj\"></paragon>";
		try {
			sendOrder(cancel.getBytes("Cp1250"),true);
		}catch (UnsupportedEncodingException e) {}
	}

	/**
	 * The template takes the cash number, cashier and system number, plus receiptData.cash as
	 * oplata and receiptData.total as kwota.
	 */
	public void closeReceipt(CloseReceiptData receiptData) throws DriverIoException, OrderException
	{
		String close="<paragon akcja=\"zamknij\" numer_systemowy=\":system_no\" numer_kasy=\":code\" kasjer=\":cashier\" kwota=\":total\" oplata=\":payment\"></paragon>";
		close = close.replace(":code",escapeXml(receiptData.cashNumber));
		close = close.replace(":cashier",escapeXml(receiptData.cashier));
		close = close.replace(":system_no",String.valueOf(receiptData.systemNumber));
		close = close.replace(":payment",receiptData.cash.toPrimitive().formatCurrency(2, ".", ""));
		close = close.replace(":total",receiptData.total.toPrimitive().formatCurrency(2, ".", ""));

		try{
			// No immediate status check here; success is judged afterwards from the transaction
			// state.
			sendOrder(close.getBytes("Cp1250"),false);
		}catch (UnsupportedEncodingException e) { }
		this.checkLastTransactionAfterClose();
	}

	/**
	 * Waits 100 ms, then re-reads enq status every 100 ms for as long as the printer reports an
	 * open transaction. Inside the loop, a failed last transaction with an error code above 0
	 * cancels the receipt and throws. A code of -1 or 0 keeps polling. After the loop, a failed
	 * last transaction throws with whatever code could be read.
	 */
	private void checkLastTransactionAfterClose() throws DriverIoException, OrderException
	{
		sleep(SLEEP_CHECK_CLOSE_LAST_TRANS);
		EnqStatus enqStatus = readEnqStatus();

		while(enqStatus.isDuringTransaction)
		{
			sleep(SLEEP_CHECK_CLOSE_LAST_TRANS);
			enqStatus = readEnqStatus();

			if(!enqStatus.isLastTransactionSuccessful)
			{
				long errCode = -1;
				try {
					errCode = this.readLastError();
				} catch (Exception e) { }
				if( errCode > 0 )
				{
					cancelReceipt();
					OrderException orderException = new OrderException("Błąd podczas fiskalizacji dokumentu - transakcja trwa" +
							" po zamknięciu paragonu. Kod błędu: " + errCode);
					orderException.setErrorCode(errCode);
					throw orderException;
				}
			}
		}

		if(!enqStatus.isLastTransactionSuccessful)
		{
			long errCode = -1;
			try {
				errCode = this.readLastError();
			} catch (Exception e) { }
			OrderException orderException = new OrderException("Błąd podczas fiskalizacji dokumentu. Kod błędu: " + errCode);
			orderException.setErrorCode(errCode);
			throw orderException;
		}
	}

	/**
	 * Both printer-handled modes map to wartosc 1; every other mode, including null, maps to 2.
	 * The order is sent with a status check.
	 */
	public void setErrorHandlingMode(ErrorHandlingMode errorHandlingMode) throws DriverIoException, OrderException
	{
		String errorMode = "<blad akcja=\"ustaw\" wartosc=\":mode\"></blad>";
		if(errorHandlingMode == ErrorHandlingMode.HANDLED_BY_PRINTER
				|| errorHandlingMode == ErrorHandlingMode.HANDLED_BY_PRINTER_WITH_AUTORESPOND){
			errorMode = errorMode.replace(":mode","1");
		}
		else errorMode = errorMode.replace(":mode","2");

		try{
			sendOrder(errorMode.getBytes("Cp1250"),true);
		}catch ( UnsupportedEncodingException e) { }
	}


}
