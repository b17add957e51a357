/*
 * Reads fuel prices from a public price page and stores them as one GoodPriceList row per
 * publication date. execute fetches the page with an HTTP GET, getDayPrices finds six labelled
 * values and parses the date and five prices, and addPrices then either inserts a new row or
 * extends the stored one. A new row gets date_to set to today and an extra diesel price computed
 * by getMoyaONPrice. An existing row with equal prices only has its date_to moved to today, while
 * any difference raises an error. getPricesFromWeb reuses the fetch and parse steps without
 * saving.
 */
package pl.qualanix.business.common.petrol;

import jodd.http.HttpRequest;
import jodd.http.HttpResponse;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import pl.qualanix.business.common.options.GoodPriceList;
import pl.qualanix.enums.SQLDataType;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.sql.SQLUtils;

/**
 * Pobieranie hurtowych cen paliw ze strony Orlen
 * 
 */
public class CommandGetOrlenPrices extends AbstractCommandHandler
{
	/**
	 * Set once when the handler instance is created, and passed to addPrices as the day that
	 * becomes date_to.
	 */
	private DestinyPrimitive TODAY = new DestinyPrimitive(DateTimeUtils2.today());
	/**
	 * Price list id written to every parsed record and used to find a stored row for the same
	 * date.
	 */
	private DestinyPrimitive DEF_PRICE_LIST_PKN_SPOT = new DestinyPrimitive(8589934598L);
	// pokazanie id, aby bylo od razu dostepne
	private DestinyPrimitive OPTION_GOOD_PRICE_LIST = new DestinyPrimitive(8589934835L);
	
	private String ORLEN_PRICE_PAGE = "https://www.orlen.pl/PL/DlaBiznesu/HurtoweCenyPaliw/Strony/default.aspx";
	
	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException{
		DestinyUserContext context = commandRequest.context;
		DestinyExecutor executor = context.getDataProvider().getExecutor();
		
		// The response is registered on the request first, so getResponse can return it after the
		// row refresh is added.
		commandRequest.setHandlerResponse(new HandlerResponse());
		// pobieranie strony
		String pageBody = getPricePageBody();
		// sprawdzanie parametrow strony
		GoodPriceList dayPrices = getDayPrices(pageBody, executor);
		// dodanie tylko, jesli w kolejnym dniu ceny niezmienne wzgledem dnia poprzedniego 
		DestinyPrimitive idRow = addPrices(TODAY, context, dayPrices);
		// Refreshes the viewer row of the good price list option for the id that addPrices
		// inserted or updated.
		commandRequest.getResponse().getViewerActions().addRefreshRow(OPTION_GOOD_PRICE_LIST, idRow);
		return commandRequest.getResponse();
	}
	
	private DestinyPrimitive addPrices(DestinyPrimitive day, DestinyUserContext context, GoodPriceList dayPrices) throws DestinyGlobalException{
		// istnienie ceny z dnia obecnego
		DestinyMap currentPrice = currentPriceForDay(dayPrices.dateFrom(), dayPrices.idDefPriceList(), context);
		if (currentPrice == null){ // jezeli brak ceny - dodajemy, zmieniajac parametr TO tej ceny
			// date_to moves from the page date set in getDayPrices to today, so the row covers
			// every day from publication to this run.
			dayPrices.setDateTo(day);
			// uzupelniamy cene Orlen Moya
			dayPrices.getValues().setParam("price_moya_on", getMoyaONPrice(context, dayPrices.dateFrom(), dayPrices.priceOn()));
			
			dayPrices.save(context);
			return dayPrices.id();
		} else {
			// Only the first stored row for this date and price list is compared. All five prices
			// must be equal as decimals, and a single differing price leads to the exception, with
			// nothing saved.
			DestinyMap firstRow = currentPrice.getValue(0).asMapObject();
			// porownywanie danych w pierwszym elemencie
			if (firstRow.getPrimitive("price_on").asDD().isEqual(dayPrices.priceOn().asDD())
			&& firstRow.getPrimitive("price_onarc").asDD().isEqual(dayPrices.priceOnarc().asDD())
			&& firstRow.getPrimitive("price_ong").asDD().isEqual(dayPrices.priceOng().asDD())
			&& firstRow.getPrimitive("price_pb95").asDD().isEqual(dayPrices.pricePb95().asDD())
			&& firstRow.getPrimitive("price_pb98").asDD().isEqual(dayPrices.pricePb98().asDD())){
				// zmieniamy date obowiazywania to na dzisiejsza, jesli ceny sa te same
				GoodPriceList goodPriceList = new GoodPriceList(null, context.getDataProvider().getExecutor());
				// firstRow holds the stored row's columns, so the record saved from it differs
				// only in date_to.
				firstRow.setParam("date_to", day);
				goodPriceList.setValues(firstRow);
				goodPriceList.save(context);
				return goodPriceList.id();
			} else {
				throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("zmiana cen w okresie"));				
			}
		}
	}
	
	private DestinyMap currentPriceForDay(DestinyPrimitive day, DestinyPrimitive idDefPriceList,
			DestinyUserContext context) throws DestinyGlobalException{
		DestinyMap price = SQLUtils.getTableRowWhere(context, "good_price_list", 
				" date_from =" + day.asSQLString(SQLDataType.DATE)
				+ " and id_def_price_list=" + idDefPriceList.asSQLString(SQLDataType.LONG_NOT_NULL));
		// A null or empty result is turned into null so addPrices tests a single case.
		if (price != null && price.size() > 0){
			return price;
		}
		return null;
	}
	
	private boolean priceForDayExists(DestinyPrimitive day, DestinyPrimitive idDefPriceList,
			DestinyUserContext context) throws DestinyGlobalException{
		DestinyMap price = SQLUtils.getTableRowWhere(context, "good_price_list", 
				" date_from =" + day.asSQLString(SQLDataType.DATE)
				+ " and id_def_price_list=" + idDefPriceList.asSQLString(SQLDataType.LONG_NOT_NULL));
		if (price != null && price.size() > 0){
			return true;
		}
		return false;
	}
	
	private String getPricePageBody(){
		HttpRequest httpRequest = HttpRequest.get(ORLEN_PRICE_PAGE);
		HttpResponse response = httpRequest.send();
		return response.bodyText();
	}
	
	private GoodPriceList getDayPrices(String pageBody, DestinyExecutor executor) throws DestinyGlobalException{
		// A null or empty body fails here before any marker is searched.
		if (pageBody == null || pageBody.length() == 0){
			throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Strona jest pusta")); 
		}
		// Each marker is the first occurrence of its label in the page. All six must be found, or
		// the import fails with an error about missing prices or a changed page.
		int dayIndex = pageBody.indexOf("lblDate");
		int pb95Index = pageBody.indexOf("lblPb95Price");
		int pb98Index = pageBody.indexOf("lblPb98Price");
		int ONIndex = pageBody.indexOf("lblONEkodiselPrice");
		int arcticOnIndex = pageBody.indexOf("lblONArctic2Price");
		int heatingOilIndex = pageBody.indexOf("lblONEkotermPrice");
		
		if (dayIndex < 0 || pb95Index < 0 || pb98Index < 0 
				|| ONIndex < 0 || arcticOnIndex < 0 || heatingOilIndex < 0){
			throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Brak cen na stronie lub zmieniona struktura strony"));
		}
		
		GoodPriceList dayPrices = new GoodPriceList(null, executor);
		// The page date is read as day-month-year with dashes. date_from and date_to both start as
		// that date, and addPrices later replaces date_to.
		DateTimeFormatter format = DateTimeFormat.forPattern("dd-MM-yyyy");
		
		dayPrices.setDateFrom(new DestinyPrimitive(format.parseDateTime(getValue(pageBody, dayIndex))));
		dayPrices.setDateTo(new DestinyPrimitive(format.parseDateTime(getValue(pageBody, dayIndex))));
		
		dayPrices.setIdDefPriceList(DEF_PRICE_LIST_PKN_SPOT);
		
		// Labels map to columns as follows: lblONEkodiselPrice fills price_on, lblONEkotermPrice
		// fills price_ong, lblONArctic2Price fills price_onarc, and the Pb95 and Pb98 labels fill
		// their own columns. Each text from getValue is parsed as a DestinyDecimal.
		dayPrices.setPriceOn(new DestinyPrimitive(new DestinyDecimal(getValue(pageBody, ONIndex))));
		dayPrices.setPriceOng(new DestinyPrimitive(new DestinyDecimal(getValue(pageBody, heatingOilIndex))));
		dayPrices.setPriceOnarc(new DestinyPrimitive(new DestinyDecimal(getValue(pageBody, arcticOnIndex))));
		dayPrices.setPricePb95(new DestinyPrimitive(new DestinyDecimal(getValue(pageBody, pb95Index))));
		dayPrices.setPricePb98(new DestinyPrimitive(new DestinyDecimal(getValue(pageBody, pb98Index))));
		
		
		return dayPrices;
	}
	
	/**
	 * Takes the text between the first '>' and the first '<' after index, then drops spaces,
	 * non-breaking spaces, "&nbsp" and every ';'. For example, lblPb95Price">4&nbsp;512</span>
	 * gives "4512".
	 */
	private String getValue(String pageBody, int index){
		return pageBody
				.substring(pageBody.indexOf(">", index) + 1, pageBody.indexOf("<", index))
				.replaceAll(" ", "")
				.replaceAll("\u00a0", "")
				.replaceAll("&nbsp", "")
				.replaceAll(";", "");
	}
	
	/**
	 * Looks up the price_list row for a fixed price list and good that is valid on dateFrom,
	 * meaning date_to is open or later. Its net_price is used as a surcharge on priceON.
	 */
	private DestinyPrimitive getMoyaONPrice(DestinyUserContext context, DestinyPrimitive dateFrom, DestinyPrimitive priceON) throws DestinyGlobalException{
		DestinyMap priceListMoya = SQLUtils.getTableRowWhere(context, "price_list", 
				"date_from <= " + dateFrom.asSQLString(SQLDataType.DATE)
				+ " and (date_to is null or date_to >= " + dateFrom.asSQLString(SQLDataType.DATE) + ")"
				+ " and id_def_price_list = 8589934592006 and id_good = 8589934592025");
		// With no matching row the result is zero, not priceON.
		if (priceListMoya.size() == 0){
			return new DestinyPrimitive(DestinyDecimal.ZERO);
		}
		DestinyPrimitive incPrice = priceListMoya.getValue(0).asMapObject().getPrimitive("net_price"); 
		// The surcharge is added only when net_price is present, non-empty and non-zero, so
		// priceON 4512 with net_price 50 gives 4562. Otherwise priceON is returned unchanged.
		if (incPrice != null && incPrice.hasValue() && (!incPrice.asString().isEmpty()) && (!incPrice.isZero())){
			return new DestinyPrimitive(priceON.asDD().add(incPrice.asDD()));
		} else {
			return new DestinyPrimitive(priceON.asDD());
		}
	}
	
	
	// pobranie cen ze strony bez zapisu
	public static GoodPriceList getPricesFromWeb(DestinyUserContext context) throws DestinyGlobalException{
		// A fresh instance supplies the page fetch and parsing, with no row saved and no response
		// built.
		CommandGetOrlenPrices commandObj = new CommandGetOrlenPrices();
		String page = commandObj.getPricePageBody();
		GoodPriceList dayPrices = commandObj.getDayPrices(page, context.getDataProvider().getExecutor());
		return dayPrices;
	}
}
