/*
 * Downloads a month of invoice lines over HTTP and turns each usable line into an economics event
 * document with one position, queued through ImportOption. execute passes the INVOICES_URL_NEW
 * template to importInvoices. importInvoices builds the URL from the year and month of date_from,
 * then decodes and unescapes the body and splits it into semicolon-separated lines. For each line
 * it fills an EconomicsEventDoc with values in EUR or in the default currency, plus payment,
 * customer and description data. It then builds the position with getPosition and appends the pair
 * to one ImportOption, which is saved once after the last line.
 */
package pl.qualanix.plugins.bp;

import com.google.common.base.Splitter;
import com.google.common.collect.Lists;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;

import jodd.http.HttpRequest;
import jodd.http.HttpResponse;

import org.apache.commons.lang3.StringEscapeUtils;

import pl.qualanix.business.common.options.Country;
import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.DocumentType;
import pl.qualanix.business.common.options.EconomicsEventDoc;
import pl.qualanix.business.common.options.EconomicsEventPos;
import pl.qualanix.business.common.options.ExchangeRate;
import pl.qualanix.business.ruby.functions.GetCurrencyExchangeRate;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.fileimport.ImportOption;
import pl.qualanix.lib.fileimport.ImportOptionRow;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.utils.datetime.DateUtils;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class CommandImportBPInvoice extends AbstractCommandHandler {

	/**
	 * Each URL template can be overridden by a system property. String.format fills its two %s
	 * slots with the year and then the month.
	 */
	private static final String INVOICES_URL = System.getProperty("bp.invoices.url", "http://invoices-a.example/services/faktury.php?r=%s&m=%s");
	
	private static final String INVOICES_URL_2 = System.getProperty("bp.invoices2.url", "https://www.invoices-b.example/services/faktury_b.php?r=%s&m=%s");
	
	private static final String INVOICES_URL_NEW = System.getProperty("bp.invoices.new.url", "https://invoices-c.example/dokumenty.php?r=%s&m=%s");
	/**
	 * Zero-based indexes into the semicolon-separated fields of one invoice line.
	 */
	private static final int FIELD_DOC_NO = 0;
	private static final int FIELD_DATE = 1;
	private static final int FIELD_CUST_NAME = 2;
	private static final int FIELD_CUST_TIN = 3;
	private static final int FIELD_CUST_POST_CODE = 4;
	private static final int FIELD_CUST_CITY = 5;
	private static final int FIELD_CUST_ADDRESS = 6;
	private static final int FIELD_SERVICE_DESCR = 7;
	private static final int FIELD_MONEY_TOTAL = 8;
	private static final int FIELD_MONEY_NET = 9;
	private static final int FIELD_MONEY_VAT = 10;
	private static final int FIELD_MONEY_TOTAL_EUR = 11;
	private static final int FIELD_MONEY_NET_EUR = 12;
	private static final int FIELD_MONEY_VAT_EUR = 13;
	/**
	 * Payment id fields. Lines shorter than 18 fields are padded with empty fields before these
	 * are read.
	 */
	private static final int PAY_U_IDENT = 15;
	private static final int DOTPAY_IDENT = 17;
	
	/**
	 * Always imports from INVOICES_URL_NEW and returns null; a failed import throws.
	 */
	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest,
			AbstractCommandObject commandObject) throws DestinyGlobalException {
		
		importInvoices(commandRequest, commandObject, INVOICES_URL_NEW);
		return null;
	}
		
	/**
	 * Every exception, including HTTP and parsing errors, is rethrown as DestinyGlobalException
	 * wrapping the cause.
	 */
	private void importInvoices(HandlerRequest commandRequest,
			AbstractCommandObject commandObject, String wwwUrl) throws DestinyGlobalException {
		try{
			DestinyExecutor executor = commandRequest.context.getDataProvider().getExecutor();
			DestinyPrimitive montYear = commandObject.commandData.getPrimitive("date_from");
			DestinyPrimitive dateFrom = new DestinyPrimitive(montYear.asDateTime());
			// date_from is read as a date-time; for example, a date in March of a given year
			// requests r=<year>&m=3.
			URL url = new URL(String.format(wwwUrl, dateFrom.getYear(), dateFrom.getMonth()));
			HttpRequest httpRequest = HttpRequest.get(url.toString());
	             
			// The timeout is 10000 milliseconds.
			HttpResponse response = httpRequest.timeout(10000).send();
			// The body is decoded as ISO-8859-2 before HTML entities are unescaped, so the
			// entities turn into characters only after decoding.
			String bodyText = new String(response.bodyBytes(), Charset.forName("ISO8859-2"));
			bodyText = StringEscapeUtils.unescapeHtml4(bodyText);
			
			// Lines are split only on CR LF pairs; String.split drops trailing empty strings.
			String[] splittedByNewLines = bodyText.split("\\r\\n");

			EconomicsEventDoc economicsEventDoc;
			EconomicsEventPos economicsEventPos;

			ImportOptionRow document;
			ImportOptionRow position;
			ImportOption importOption = new ImportOption("economics_event_doc");
			for(int i = 0; i < splittedByNewLines.length; i++){
				
				String originalLine = splittedByNewLines[i];
				// Bold and line-break tags are stripped so they do not end up inside field values.
				originalLine = originalLine.replaceAll("<b>", "" ).replaceAll("</b>", "").replaceAll("<BR>", "").replaceAll("</BR>", "");
				
				DestinyPrimitive netValue;
				DestinyPrimitive totValue;
				DestinyPrimitive vatValue;

				// Guava's Splitter keeps empty fields, so ";;" yields an empty string and field
				// positions stay fixed.
				ArrayList<String> line = Lists.newArrayList( Splitter.on(";").split(originalLine));
				// Lines with fewer than 11 fields are skipped. A line of exactly 11 fields still
				// reaches FIELD_MONEY_VAT at index 10.
				if(line.size() < 11){
					continue;
				}
				// Padding to 18 fields lets indexes up to DOTPAY_IDENT (17) be read. For example,
				// a 12-field line gains six empty fields, so FIELD_MONEY_NET_EUR (12) is "" and
				// the default-currency branch is taken.
				while(line.size() < 18){
					line.add("");
				}
								
				economicsEventDoc = new EconomicsEventDoc(null, executor);
				economicsEventDoc.setdocumentNumber(new DestinyPrimitive(line.get(FIELD_DOC_NO)));

				DestinyPrimitive docDate = new DestinyPrimitive(line.get(FIELD_DATE));
				economicsEventDoc.setdocumentDate(docDate);
				economicsEventDoc.setGrossDoc(new DestinyPrimitive(true));
				economicsEventDoc.setsaleDate(docDate);
				
				String netEur = line.get(FIELD_MONEY_NET_EUR);
				
				// EUR amounts are used only when the EUR net field is neither empty nor the exact
				// text "0.00".
				if(!"".equals(netEur) && !"0.00".equals(netEur)){
					
					netValue = new DestinyPrimitive(line.get(FIELD_MONEY_NET_EUR));
					totValue = new DestinyPrimitive(line.get(FIELD_MONEY_TOTAL_EUR));
					vatValue = new DestinyPrimitive(line.get(FIELD_MONEY_VAT_EUR));
					economicsEventDoc.setIdCurrency(new DestinyPrimitive(0x200000002L));
					GetCurrencyExchangeRate exchRate = new GetCurrencyExchangeRate();
					// The rate date is the day before the sale date, moved by
					// DateUtils.getPrevWorkingDayIfHoliday.
					DestinyPrimitive rateDate = new DestinyPrimitive(DateUtils.getPrevWorkingDayIfHoliday(economicsEventDoc.saleDate().asDateTime().minusDays(1)));
					ExchangeRate exchangeRate = exchRate.getExchangeRate(economicsEventDoc.idCurrency(), rateDate, commandRequest.context);
					// When no rate is found, the document keeps the EUR currency id but gets no
					// exchange rate or VAT rate date.
					if(exchangeRate.hasValues()){
						economicsEventDoc.setExchangeRate(exchangeRate.avarageRate());
						economicsEventDoc.setExchangeRateVat(exchangeRate.avarageRate());
						economicsEventDoc.setVatRateDate(economicsEventDoc.saleDate());
					}
				}
				else
				{
					netValue = new DestinyPrimitive(line.get(FIELD_MONEY_NET));
					totValue = new DestinyPrimitive(line.get(FIELD_MONEY_TOTAL));
					vatValue = new DestinyPrimitive(line.get(FIELD_MONEY_VAT));
					economicsEventDoc.setIdCurrency(new DestinyPrimitive(0x200000001L));
				}
				// When both net and VAT are empty, the total is also used as the net value, while
				// VAT stays empty.
				if(!netValue.hasValue() && !vatValue.hasValue()){
					netValue = totValue;
				}
				economicsEventDoc.setNetValue(netValue);
				economicsEventDoc.setVatValue(vatValue);
				economicsEventDoc.setvalue(totValue);
				
				DestinyPrimitive payuIdent = new DestinyPrimitive(line.get(PAY_U_IDENT));
				DestinyPrimitive dotPayIdent = new DestinyPrimitive(line.get(DOTPAY_IDENT));
	
				// The PayU field wins over the Dotpay field; with both empty, no payment
				// transaction id is set.
				if(payuIdent.hasValue()){
					economicsEventDoc.setPaymentTransactionId(payuIdent);
				} else if(dotPayIdent.hasValue()){
					economicsEventDoc.setPaymentTransactionId(dotPayIdent);
				}
								
				economicsEventDoc.setidOrganization(new DestinyPrimitive(0x200000001L));

				economicsEventDoc.setidEconomicsEventDef(new DestinyPrimitive(0x20000000fL));
				economicsEventDoc.setidDocumentType(new DestinyPrimitive(DocumentType.FAS));

				economicsEventDoc.setpaymentDate(docDate);
				economicsEventDoc.setidPaymentWay(new DestinyPrimitive(0x20000001fL));
				
				economicsEventDoc.setEventDescription(new DestinyPrimitive(line.get(FIELD_SERVICE_DESCR)));
				
				economicsEventDoc.setcustomerName(new DestinyPrimitive(line.get(FIELD_CUST_NAME).trim()));
				economicsEventDoc.setcustomerTin(new DestinyPrimitive(line.get(FIELD_CUST_TIN).trim()));
				economicsEventDoc.setCustAddress(new DestinyPrimitive(line.get(FIELD_CUST_ADDRESS).trim()));
				economicsEventDoc.setCustPostCode(new DestinyPrimitive(line.get(FIELD_CUST_POST_CODE).trim()));
				economicsEventDoc.setCustPostOffice(new DestinyPrimitive(line.get(FIELD_CUST_CITY).trim()));
				
				// The same customer data goes into this map, stored as an additional field keyed
				// by Customer.ID. The full name is used as both short and long name, and
				// create_if_not_exists is true.
				DestinyMap customerInfo = new DestinyMap();
				customerInfo.setParam("tin", new DestinyPrimitive(line.get(FIELD_CUST_TIN).trim()));
				customerInfo.setParam("full_name", new DestinyPrimitive(line.get(FIELD_CUST_NAME).trim()));
				customerInfo.setParam("post_code", new DestinyPrimitive(line.get(FIELD_CUST_POST_CODE).trim()));
				customerInfo.setParam("short_name", new DestinyPrimitive(line.get(FIELD_CUST_NAME).trim()));
				customerInfo.setParam("address", new DestinyPrimitive(line.get(FIELD_CUST_ADDRESS).trim()));
				customerInfo.setParam("create_if_not_exists", new DestinyPrimitive(true));
				customerInfo.setParam("id_country", new DestinyPrimitive(Country.POLAND));
				customerInfo.setParam("post_office", new DestinyPrimitive(line.get(FIELD_CUST_CITY).trim()));

				document = new ImportOptionRow("economics_event_doc", economicsEventDoc.getValues(), "");
				document.getAdditionalFields().setParam(String.valueOf(Customer.ID), customerInfo);
				
				// getPosition reads the document's stored values, so it must run after the
				// document's money fields are set.
				economicsEventPos = getPosition(executor, line, economicsEventDoc);
				
				// Each imported line yields exactly one document with one related position.
				position = new ImportOptionRow("economics_event_pos", economicsEventPos.getValues(), "id_economics_event_doc");
				document.addRelatedOption(position);				
				importOption.appendRow(document);
			}
			// Saving happens only after the loop, so an exception on any line stops the import
			// before anything is saved.
			importOption.saveToBufferSeparately(commandRequest.context);
		}
		catch(MalformedURLException e){
			// Errors reach the caller, so a failed import is not shown as done.
			throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(e));
		}
		catch(IOException e){
			throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(e));
		}
		catch(Exception e){
			throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(e));
		}
	}

	/**
	 * The position mirrors the document totals: its net value and net price both take the
	 * document's net value, and its total value and price both take the document's value. It uses
	 * a fixed VAT rate id with 0.23 as the percent, the document's VAT value, and the service
	 * description from the line.
	 */
	private EconomicsEventPos getPosition(DestinyExecutor executor,
			ArrayList<String> line, EconomicsEventDoc economicsEventDoc) {		
		
		EconomicsEventPos economicsEventPos = new EconomicsEventPos(null, executor);
		economicsEventPos.setnettoValue(economicsEventDoc.netValue());
		economicsEventPos.setnettoPrice(economicsEventDoc.netValue());
		economicsEventPos.setidVatRate(new DestinyPrimitive(0x200000001L));
		economicsEventPos.setVatRatePercent(new DestinyPrimitive(new BigDecimal("0.23")));
		economicsEventPos.setvatValue(economicsEventDoc.vat_value());
		economicsEventPos.setidVatRate(new DestinyPrimitive(0x200000001L));
		economicsEventPos.settotalValue(economicsEventDoc.value());
		economicsEventPos.settotalPrice(economicsEventDoc.value());
		economicsEventPos.setEventDescription(new DestinyPrimitive("Sprzedaż usług"));
		economicsEventPos.setidEconomicsEventDef(new DestinyPrimitive(0x20000000fL));

		economicsEventPos.setEventDescription(new DestinyPrimitive(line.get(FIELD_SERVICE_DESCR)));
		return economicsEventPos;
	}


}
