/*
 * Public POST endpoint that receives payment-operator notifications. It builds its own user
 * context from cid and uid, with uid defaulting to 1. When api is przelewy24, compared ignoring
 * case, it verifies the payment through ApiPrzelewy24, stores the resulting status and updates the
 * payment's positions. Commit, rollback and closing the connection are all done here, because the
 * context and its connection are created inside this method.
 */
package pl.qualanix.business.common.webservice_new;

import java.io.IOException;
import java.util.List;

import org.slf4j.Logger;

import pl.qualanix.base.webservice_new.WebserviceMethod;
import pl.qualanix.base.webservice_new.WebserviceMethodType;
import pl.qualanix.base.webservice_new.WebserviceNewMethod;
import pl.qualanix.base.webservice_new.WebserviceRequest;
import pl.qualanix.base.webservice_new.WebserviceResponse;
import pl.qualanix.base.webservice_new.WebserviceVisibility;
import pl.qualanix.business.common.external.api.przelewy24.ApiPrzelewy24;
import pl.qualanix.business.common.external.api.przelewy24.ApiPrzelewy24Config;
import pl.qualanix.business.common.options.OnlinePayment;
import pl.qualanix.business.common.options.OnlinePaymentPos;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.ComplexResult;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

@WebserviceMethod(path = "/online_payment", visibility = WebserviceVisibility.PUBLIC, methodType = WebserviceMethodType.POST)
public class WMOnlinePaymentAPI extends WebserviceNewMethod {

    @Override
    protected WebserviceResponse process(WebserviceRequest request) throws Exception {
        DestinyMap parameters = request.parameters();
        Logger logger = DestinyLoggerFactory.getNamedLogger("_destiny_webservice");
        logger.trace(parameters.toString());
        DestinyPrimitive idUser = parameters.getPrimitive("uid");
        // Requests without uid run as user id 1.
        if (idUser.hasValue() == false) idUser = new DestinyPrimitive(1);
        DestinyUserContext context = null;
        try {
            // The context opens the connection this method later commits or rolls back and always
            // closes.
            context = request.createContext(parameters.getPrimitive("cid"), idUser);
            logger.trace("STworzenie context");
            if (parameters.hasParameter("api") == true) {
                logger.trace("Jest API");
                String apiName = parameters.getPrimitiveAsString("api");
                if ("przelewy24".equalsIgnoreCase(apiName)) {
                    logger.trace("Jest Przelewy24");
                    parsePrzelewy24(context, parameters);

                }
                // The commit runs whenever an api parameter is present, even for an unrecognised
                // api name, where nothing was written.
                context.getDataProvider().getExecutor().commitTransaction();
            }

        } catch (Exception e) {
            e.printStackTrace();
            DestinyLoggerFactory.getPlatformExceptionsLogger().error("Błąd API Przelewy24", e);
            // Rollback only when the context exists, since createContext itself may be what
            // failed. The exception is then rethrown to the caller.
            if (context != null) context.getDataProvider().getExecutor().rollbackTransaction();
            throw e;

        } finally {
            // Runs on success and failure alike, and the null check covers a failed context
            // creation.
            if (context != null) context.getDataProvider().getExecutor().closeConnection();

        }
        return new WebserviceResponse();
    }

    /**
     * Looks up the OnlinePayment whose id is p24_session_id. If none exists, it returns silently
     * without writing anything. Otherwise it stores p24_order_id as the transaction ident before
     * verification, so the verified object carries it.
     */
    private void parsePrzelewy24(DestinyUserContext context, DestinyMap parameters) throws DestinyGlobalException {
        OnlinePayment onlinePayment = new OnlinePayment(null, context.getDataProvider().getExecutor());
        onlinePayment.get(parameters.getPrimitive("p24_session_id"));
        Logger logger = DestinyLoggerFactory.getNamedLogger("_destiny_webservice");
        if (onlinePayment.exists()) {
            logger.trace("Znaleziono płatnosc");
            onlinePayment.setTransactionIdent(parameters.getPrimitive("p24_order_id"));
            ComplexResult result = new ComplexResult(false);
            try {
                result = new ApiPrzelewy24().verifyTransaction(context, new ApiPrzelewy24Config(0, "CRC_KEY_PLACEHOLDER"), onlinePayment);
            } catch (IOException e) {
                logger.error("Blad weryfikacji");
                // An IOException from verification becomes a DestinyGlobalException, which process
                // catches to roll back the transaction.
                throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(e));
            }
            // Either outcome sets one of two fixed status ids and saves the payment, so the
            // transaction ident is persisted even when verification fails.
            if (result.isTrue()) {
                onlinePayment.setOnlinePaymentStatus(new DestinyPrimitive(8589935873L));
                onlinePayment.save(context);
            } else {

                onlinePayment.setOnlinePaymentStatus(new DestinyPrimitive(8589935874L));
                onlinePayment.save(context);
            }
            OnlinePaymentPos onlinePaymentPosDAO = new OnlinePaymentPos(null, context.getDataProvider().getExecutor());
            // Every position whose id_online_payment matches this payment is updated through
            // update(context) after the new status is saved.
            List<OnlinePaymentPos> payments = onlinePaymentPosDAO.get("id_online_payment", onlinePayment.id());
            for (OnlinePaymentPos payment : payments) {
                payment.update(context);
            }

        }
    }

}
