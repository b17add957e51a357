/*
 * Handles a change of the tax number field on a customer form. It checks the number and stops if a
 * customer with the same external number already exists; otherwise it asks a web service for the
 * customer's data and copies that data into the form. Messages go to a desktop notifier only when
 * a display is available, so the same code can run headless without GUI calls.
 */
package pl.qualanix.business.ruby.functions;

import java.awt.GraphicsEnvironment;

import pl.qualanix.business.common.options.Customer;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.gui.notifier.DesktopMessageNotifier;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;
import pl.qualanix.lib.webservice.clients.DestinyWebServerClient;
import pl.qualanix.lib.webservice.exceptions.WebException;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

public class GetRemoteCustomer implements RubyFunction {
    /**
     * Display time passed to DesktopMessageNotifier.showMsg for every short notice.
     */
    private static final int DEFAULT_TIMEOUT = 5;

    @Override
    public Object run(Object... arguments) throws DestinyGlobalException {
        // Arguments are the edit control and then the user context; the function always returns
        // null and works only through the edit control.
        _run((EditControl) arguments[0], (DestinyUserContext) arguments[1]);
        return null;
    }

    private boolean isInterestingField(EditControl edit) {
        // The changed field name is compared case-insensitively, so "TIN" and "tin" both trigger
        // the lookup.
        return edit.changedData().equalsIgnoreCase("tin");
    }

    private void showNotifyMsg(String msg) {
        if (!GraphicsEnvironment.isHeadless()) {
            DesktopMessageNotifier.showMsg(msg, DEFAULT_TIMEOUT);
        }
    }

    /**
     * Funkcja wykonywana po onchange dla pola nip w kontrahencie.
     * Jezeli nip jest poprawny a kontrahenta o podanym nipie nie ma w systemie
     * to proba pobrania danych z hurtowni danych
     */
    public void _run(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        if (!isInterestingField(edit)) return;

        Customer customer = new Customer(edit.getData(), context.getDataProvider().getExecutor());

        // An invalid number only shows a notice; the field itself is not marked with an error
        // here.
        if (!customer.isValidNip()) {
            showNotifyMsg("Niepoprawny numer NIP " + customer.tin().asString());
            return;
        }

        DestinyPrimitive externalTin = customer.getExternalTin();

        // Without an external number nothing further happens, and the form is left unchanged.
        if (externalTin.hasValue()) {

            Customer newCustomer = new Customer(null, context.getDataProvider().getExecutor());
            newCustomer.getByExternalTin(externalTin);

            // A match on the external number stops the lookup and marks the tin field with an
            // error, so a duplicate customer is not fetched.
            if (newCustomer.hasValues()) {
                edit.field("tin").error("Istnieje juz kontrahent o podanym numerze NIP");
                return;
            }

            DesktopMessageNotifier messageNotifier = null;

            if (!GraphicsEnvironment.isHeadless()) {
                messageNotifier = new DesktopMessageNotifier();
            }

            // The finally block closes the progress notifier even when the service call throws
            // something other than WebException.
            try {
                if (messageNotifier != null) {
                    messageNotifier.show("Trwa pobieranie nowego kontrahenta z hurtowni danych. Prosze czekać...");
                }

                DestinyWebServerClient webServerClient = new DestinyWebServerClient();

                try {
                    DestinyMap serviceData = webServerClient.getCustomerByTin(externalTin, context.manager);

                    if (serviceData.hasValue()) {
                        for (String key : serviceData.getKeysAsList()) {
                            // Every returned key except tin is copied into the field of the same
                            // name, which keeps the number as the user typed it.
                            if (!key.equalsIgnoreCase("tin")) {
                                edit.field(key).value(serviceData.getParam(key));
                            }
                        }
                    } else {
                        showNotifyMsg("Nie znaleziono konrahenta o NIP " + externalTin.asString());
                    }
                } catch (WebException e) {
                    DestinyLoggerFactory.getLogger().error(webServerClient, e);
                    showNotifyMsg("Nie udało się nawiązać połączenia z serwisem kontrahentów");
                }
            } finally {
                if (messageNotifier != null) {
                    messageNotifier.close();
                }
            }
        }
    }
}
