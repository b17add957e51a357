/*
 * Internal endpoint that records an online payment against the settlement of a sale document. It
 * requires four parameters, finds the settlement whose row id is id_sale_doc under a fixed option
 * id, and saves an OnlinePayment header. It then saves one OnlinePaymentPos that links the header
 * to the settlement with the paid value. The header must be saved first because the position takes
 * its id.
 */
package pl.qualanix.business.common.webservice_new;

import org.joda.time.DateTime;

import pl.qualanix.base.webservice_new.WebserviceMethod;
import pl.qualanix.base.webservice_new.WebserviceNewMethod;
import pl.qualanix.base.webservice_new.WebserviceRequest;
import pl.qualanix.base.webservice_new.WebserviceResponse;
import pl.qualanix.business.common.options.OnlinePayment;
import pl.qualanix.business.common.options.OnlinePaymentPos;
import pl.qualanix.business.common.options.Settlement;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.utils.db.DestinyExecutor;

@WebserviceMethod(path = "/_online_payment_internal")
public class WMOnlinePayment extends WebserviceNewMethod {

    @Override
    protected WebserviceResponse process(WebserviceRequest request) throws Exception {
        // Parameters are checked in this order, and only the first missing one is reported, e.g.
        // lacking both value and id_sale_doc yields an error for value.
        if (!request.hasParam("id_payment_operator")) return WebserviceResponse.errorParam("id_payment_operator");
        if (!request.hasParam("value")) return WebserviceResponse.errorParam("value");
        if (!request.hasParam("id_sale_doc")) return WebserviceResponse.errorParam("id_sale_doc");
        if (!request.hasParam("transaction_ident")) return WebserviceResponse.errorParam("transaction_ident");
        DestinyExecutor executor = request.getContext().getDataProvider().getExecutor();
        Settlement doc = new Settlement(null, executor);
        doc.getFirstByIdOptionIdRow(request.getContext().manager, new DestinyPrimitive(8589934601L), request.parameters().getPrimitive("id_sale_doc"));
        // Without a settlement nothing is saved and the error text is returned.
        if (!doc.exists()) return WebserviceResponse.error("Nie odnaleziono rozrachunku dla podanego identyfikatora dokumentu.");
        DestinyPrimitive date = request.parameters().getPrimitive("date");
        // A missing date defaults to the current time.
        if (!date.hasValue()) date = new DestinyPrimitive(DateTime.now());
        DestinyPrimitive idCurrency = request.parameters().getPrimitive("id_currency");
        // A missing id_currency falls back to a fixed currency id.
        if (!idCurrency.hasValue()) idCurrency = new DestinyPrimitive(8589934593L);
        OnlinePayment onlinePayment = new OnlinePayment(null, executor);
        onlinePayment.setDate(date);
        onlinePayment.setTransactionIdent(request.parameters().getPrimitive("transaction_ident"));
        onlinePayment.setIdCurrency(idCurrency);
        onlinePayment.setIdPaymentOperator(request.parameters().getPrimitive("id_payment_operator"));
        onlinePayment.save(request.getContext());

        OnlinePaymentPos paymentPos = new OnlinePaymentPos(null, executor);
        paymentPos.setIdOnlinePayment(onlinePayment.id());
        // Commas become dots so a value sent as "12,50" is stored as "12.50".
        paymentPos.setValue(new DestinyPrimitive(request.parameters().getPrimitiveAsString("value").replaceAll(",", ".")));
        paymentPos.setIdSettlement(doc.id());
        paymentPos.save(request.getContext());
        return new WebserviceResponse();
    }
}
