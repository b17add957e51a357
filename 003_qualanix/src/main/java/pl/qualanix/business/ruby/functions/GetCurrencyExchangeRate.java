/*
 * Fills the exchange-rate fields of an edit form for a foreign currency, based on a document date.
 * run picks a path by argument count: with two arguments, _run works on the fixed fields of a
 * document form and reacts only when certain fields change; with more, getRate uses field names
 * passed in by the caller. Both paths ask getExchangeRate for a rate. It reads a stored
 * ExchangeRate first. If none exists and the date is not in the future, it fetches one from a web
 * service and saves it. The home currency clears the rate fields instead of looking anything up.
 */
package pl.qualanix.business.ruby.functions;

import java.awt.GraphicsEnvironment;

import org.joda.time.DateTime;

import pl.qualanix.business.common.options.Currency;
import pl.qualanix.business.common.options.ExchangeRate;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.gui.notifier.DesktopMessageNotifier;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateUtils;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;
import pl.qualanix.lib.webservice.clients.DestinyWebServerClient;
import pl.qualanix.lib.webservice.exceptions.WebException;
import pl.qualanix.lib.webservice.exceptions.WebResponseException;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

public class GetCurrencyExchangeRate implements RubyFunction {

    /**
     * Display time passed to DesktopMessageNotifier.showMsg for the short notices shown after a
     * failed or empty fetch.
     */
    private static final int DEFAULT_TIMEOUT = 5;


    /**
     * Arguments are the edit control and the user context. These may be followed by the date field
     * name, rate field, rate-date field, currency field and a literal currency id. Trailing ones
     * that are missing default to 'exch_rate', no rate-date field, 'id_currency' and no literal
     * id. Returns null because the result goes into the form.
     */
    @Override
    public Object run(Object... arguments) throws DestinyGlobalException {

        if (arguments.length == 2) {
            _run((EditControl) arguments[0], (DestinyUserContext) arguments[1]);
        } else {
            String date = (String) arguments[2],
                    exch_rate = "exch_rate",
                    rate_date = "",
                    id_currency = "id_currency",
                    id_currency_value = "";

            if (arguments.length > 3) exch_rate         = (String) arguments[3];
            if (arguments.length > 4) rate_date         = (String) arguments[4];
            if (arguments.length > 5) id_currency       = (String) arguments[5];
            if (arguments.length > 6) id_currency_value = (String) arguments[6];

            getRate((EditControl) arguments[0], (DestinyUserContext) arguments[1], date, exch_rate, rate_date, id_currency, id_currency_value);
        }

        return null;
    }

    /**
     * Does nothing until the date field has a value. An empty rate_date_field means the rate date
     * is still computed but never written back.
     */
    public void getRate(EditControl edit, DestinyUserContext context, String date_field, String exch_rate_field, String rate_date_field, String id_currency_field, String id_currency_value) throws DestinyGlobalException {
        DestinyPrimitive rateDate, id_currency_val;

        if (!edit.field(date_field).value().hasValue()) return;

        id_currency_val = new DestinyPrimitive(id_currency_value);

        // 8589934593L is the id of the home currency, which needs no exchange rate
        if (id_currency_val.asLong() == 0) {
            // A literal id that parses to zero falls back to the form's currency field, and an
            // empty field leaves every field untouched.
            if (!edit.field(id_currency_field).value().hasValue()) return;

            if (edit.field(id_currency_field).value().asLong() == 8589934593L) {
                edit.field(exch_rate_field).clear(true);
                if (!rate_date_field.isEmpty()) edit.field(rate_date_field).clear(true);
                return;
            } else {
                id_currency_val = edit.field(id_currency_field).value();
            }
        } else {
            if (id_currency_val.asLong() == 8589934593L) {
                edit.field(exch_rate_field).clear(true);
                if (!rate_date_field.isEmpty()) edit.field(rate_date_field).clear(true);
                return;
            }
        }

        // The rate is taken for the day before the document date, passed through
        // DateUtils.getPrevWorkingDayIfHoliday.
        rateDate = new DestinyPrimitive(DateUtils.getPrevWorkingDayIfHoliday(edit.field(date_field).value().asDateTime().minusDays(1)));
        // The rate date is written before the lookup, so it stays in the form even when no rate is
        // found and only the rate field is cleared.
        if (!rate_date_field.isEmpty()) edit.field(rate_date_field).value(rateDate);

        ExchangeRate exchangeRate = getExchangeRate(id_currency_val, rateDate, context);

        // A missing rate clears the field, so it never keeps a value from an earlier currency or
        // date.
        if (exchangeRate.hasValues())
            edit.field(exch_rate_field).value(exchangeRate.avarageRate());
        else
            edit.field(exch_rate_field).clear(true);
    }

    /**
     * Only changes to currency, customer, document date, sale date or VAT rate date trigger a
     * recalculation, and matching here ignores case.
     */
    private boolean isInterestingField(EditControl edit) {
        return edit.changedData().equalsIgnoreCase("id_currency") || edit.changedData().equalsIgnoreCase("id_customer") || edit.changedData().equalsIgnoreCase("doc_date") || edit.changedData().equalsIgnoreCase("sale_date") || edit.changedData().equalsIgnoreCase("vat_rate_date");
    }

    /**
     * Works on the fixed fields id_currency, doc_date, sale_date, vat_rate_date, exch_rate_vat and
     * exch_rate. No currency, or the home currency, clears all three rate fields.
     */
    public void _run(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        DestinyPrimitive idCurrency, date, saleDate, rateDate;
        ExchangeRate exchangeRate = null;

        if (!isInterestingField(edit)) { return; }
        idCurrency = edit.value("id_currency");

        if (!idCurrency.hasValue() || idCurrency.asLong() == 8589934593L) {
            edit.field("exch_rate_vat").clear(true);
            edit.field("vat_rate_date").clear(true);
            edit.field("exch_rate").clear(true);
            return;
        }

        // When the VAT rate date itself was edited, that date is used as is, without the one-day
        // shift. Both rate fields are set from it, and a failed lookup also clears the date.
        if ("vat_rate_date".equals(edit.changedData())) {
            rateDate = edit.value("vat_rate_date");
            exchangeRate = getExchangeRate(idCurrency, rateDate, context);
            if (exchangeRate.hasValues()) {
                edit.field("exch_rate_vat").value(exchangeRate.avarageRate());
                edit.field("exch_rate").value(exchangeRate.avarageRate());
            } else {
                edit.field("exch_rate_vat").clear(true);
                edit.field("vat_rate_date").clear(true);
                edit.field("exch_rate").clear(true);
            }
            return;
        }

        date = edit.value("doc_date");
        saleDate = edit.value("sale_date");

        // The earlier of sale date and document date drives the rate. For example, a sale on the
        // 3rd and a document on the 5th give the 3rd, so the rate is looked up for the 2nd after
        // the working-day adjustment.
        if (saleDate.asDateTime().isBefore(date.asDateTime()) && saleDate.hasValue()) date = saleDate;

        if (date.hasValue()) {
            rateDate = new DestinyPrimitive(DateUtils.getPrevWorkingDayIfHoliday(date.asDateTime().minusDays(1)));
            exchangeRate = getExchangeRate(idCurrency, rateDate, context);

            if (exchangeRate.hasValues()) {
                edit.field("exch_rate_vat").value(exchangeRate.avarageRate());
                // Unlike the branch above, here the computed rate date is also written into
                // vat_rate_date.
                edit.field("vat_rate_date").value(rateDate);
                edit.field("exch_rate").value(exchangeRate.avarageRate());
            } else {
                edit.field("exch_rate_vat").clear(true);
                edit.field("vat_rate_date").clear(true);
                edit.field("exch_rate").clear(true);
            }
        }
    }

    /**
     * Skipped in headless environments, where no desktop notice can be shown.
     */
    private void showNotifyMsg(String msg) {
        if (!GraphicsEnvironment.isHeadless()) DesktopMessageNotifier.showMsg(msg, DEFAULT_TIMEOUT);
    }

    /**
     * Returns the ExchangeRate object in every case, so callers check hasValues to tell whether a
     * rate was loaded or fetched.
     */
    public ExchangeRate getExchangeRate(DestinyPrimitive idCurrency, DestinyPrimitive date, DestinyUserContext context) throws DestinyGlobalException {
        DestinyMap serviceData;
        ExchangeRate exchangeRate = new ExchangeRate(null, context.getDataProvider().getExecutor());
        exchangeRate.getByDateAndCurrency(date, idCurrency);

        if (!exchangeRate.exists()) {
            DateTime dNow = DateTime.now();
            // Truncates now to midnight, so a date of today at midnight is still fetched, while
            // any later date returns the empty rate without a web call.
            dNow = new DateTime(dNow.getYear(), dNow.getMonthOfYear(), dNow.getDayOfMonth(), 0, 0);
            if (date.asDateTime().isAfter(dNow)) return exchangeRate;

            String currencyName = idCurrency.asString();
            Currency currency   = new Currency(null, context.getDataProvider().getExecutor());

            // The currency is loaded only to show its code in the notices.
            currency.getById(idCurrency);

            DesktopMessageNotifier messageNotifier = null;

            // The progress notice exists only when a display is available. The finally block
            // closes it whether the fetch succeeds, finds nothing or throws.
            if (!GraphicsEnvironment.isHeadless()) messageNotifier = new DesktopMessageNotifier();

            try {
                if (messageNotifier != null) messageNotifier.show("Trwa pobieranie nowego kursu waluty " + currency.code().asString() + ". Prosze czekać...");

                DestinyWebServerClient webServerClient = new DestinyWebServerClient();
                try {
                    serviceData = webServerClient.getExchangeRateForDate(date, idCurrency, context.manager);

                    if (serviceData.hasValue()) {
                        // A non-empty answer is wrapped into the same object and saved, so the
                        // next lookup for this date and currency comes from storage.
                        exchangeRate.wrap(serviceData);
                        exchangeRate.save(context);
                    } else {
                        showNotifyMsg("Nie odnaleziono kursu waluty " + currency.code().asString() + " na dzien " + date.asString());
                    }
                } catch (WebResponseException e) {
                    // Web errors are logged and shown but not rethrown, so the caller receives the
                    // empty rate and clears its fields.
                    DestinyLoggerFactory.getLogger().error(webServerClient, e);
                    showNotifyMsg("Nieprawidłowa odpowiedz serwisu, kod: " + e.getResponseCode());
                } catch (WebException e) {
                    DestinyLoggerFactory.getLogger().error(webServerClient, e);
                    showNotifyMsg("Nie udało się nawiązać połączenia z serwisem walut");
                }
            } finally {
                if (messageNotifier != null) messageNotifier.close();
            }
        }

        return exchangeRate;
    }
}
