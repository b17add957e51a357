/*
 * Contract for an online payment provider. sendRequestForm posts a prepared form, paySaleDoc
 * builds and registers a payment for sale documents, and getPaymentUrl turns a successful
 * registration result into the link the payer opens.
 */
package pl.qualanix.business.common.external.api;

import java.io.IOException;
import java.util.List;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.ComplexResult;

public abstract class OnlinePaymentAPI {
    public abstract ComplexResult sendRequestForm(OnlinePaymentConfig config, OnlinePaymentForm form) throws IOException;
    public abstract ComplexResult paySaleDoc(DestinyUserContext context, List<Long> idSaleDoc, OnlinePaymentConfig config, String email, String statusUrl, String urlReturn ) throws  IOException, DestinyGlobalException;
    public abstract String getPaymentUrl(ComplexResult paymentRequestResult);

}
