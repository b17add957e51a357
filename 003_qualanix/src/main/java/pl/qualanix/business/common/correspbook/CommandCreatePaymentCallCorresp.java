/*
 * Builds one correspondence-book envelope per customer from the payment calls selected in a row
 * command. Each selected call is loaded into a single reused PaymentCall. The first call of a
 * customer creates a CorrespBook with date, lp, user, recipient, type, content and address, and
 * later calls of the same customer only append to that envelope's content. All envelopes are saved
 * after the loop, and the response reports the counts and asks for a view refresh.
 */
package pl.qualanix.business.common.correspbook;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import pl.qualanix.business.common.options.Country;
import pl.qualanix.business.common.options.PaymentCall;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;

public class CommandCreatePaymentCallCorresp extends AbstractCommandHandler {
	protected HandlerResponse execute(HandlerRequest handlerRequest, AbstractCommandObject abstractCommandObject) throws DestinyGlobalException {
		HandlerResponse response = new HandlerResponse();
		// Correspondence type stored on every new envelope.
		final DestinyPrimitive CORRESP_TYPE_WYCHODZACA = new DestinyPrimitive(8589935264L);
		DestinyPrimitive TODAY = new DestinyPrimitive(DateTimeUtils2.today());
		DestinyPrimitive idBusinessPlace = abstractCommandObject.commandData.getPrimitive("id_business_place");
		List<Long> ids = abstractCommandObject.asRowCommand().rowIds;
		HashMap<Long, CorrespBook> envelopes = new HashMap<>();
		// lp counts envelopes, not calls, and grows only when a new customer appears. Calls for
		// customers A, B, A give A lp 1 and B lp 2, and the second A call is appended to envelope
		// 1.
		Integer lp = 1;
		PaymentCall paymentCall = new PaymentCall(new DestinyMap(), handlerRequest.context.getDataProvider().getExecutor());
		for (Long paymenCallId : ids) {
			paymentCall.get(paymenCallId);
			// Envelopes are keyed by customer id. A repeat customer gets ", " appended, followed
			// by the call's kind name (or a fixed text when the call has no kind) and its document
			// date.
			if (envelopes.containsKey(paymentCall.idCustomer().asLong())) {
				CorrespBook cb = envelopes.get(paymentCall.idCustomer().asLong());
				if (paymentCall.idPaymentCallKind().hasValue()) {
					cb.setContent(new DestinyPrimitive(cb.content().asString() + ", " + paymentCall.paymentCallKind().name().asString() + " z dnia" + paymentCall.docDate().asString()));
				} else {
					cb.setContent(new DestinyPrimitive(cb.content().asString() + ", " + "Wezwanie z dnia" + paymentCall.docDate().asString()));
				}
			} else {
				CorrespBook cb = new CorrespBook(null, handlerRequest.context.getDataProvider().getExecutor());
				cb.setDate(TODAY);
				cb.setLp(new DestinyPrimitive(lp++));
				cb.setIdSysUser(handlerRequest.context.user.getSysUser().id());
				cb.setIdCustomer(paymentCall.idCustomer());
				cb.setRecipientSender(paymentCall.customer().fullName());
				cb.setCorrespType(CORRESP_TYPE_WYCHODZACA);
				if (paymentCall.idPaymentCallKind().hasValue()) {
					cb.setContent(new DestinyPrimitive(paymentCall.paymentCallKind().name().asString() + " z dnia" + paymentCall.docDate().asString()));
				} else {
					cb.setContent(new DestinyPrimitive("Wezwanie z dnia" + paymentCall.docDate().asString()));
				}
				// A non-blank correspondence address is used as is. Otherwise the address is built
				// from street, then post code and post office on a new line, with the country name
				// on a further line unless the country is Country.POLAND.
				if (paymentCall.customer().correspAddress().hasValue() && !StringUtils.isBlank(paymentCall.customer().correspAddress().asString())) {
					cb.setAddress(paymentCall.customer().correspAddress());
				} else {
					String address = paymentCall.customer().address().asString() + System.getProperty("line.separator") + paymentCall.customer().postCode().asString() + " " + paymentCall.customer().postOffice().asString();
					if (paymentCall.customer().country().id().asLong() != Country.POLAND) {
						address += System.getProperty("line.separator") + paymentCall.customer().country().name().asString();
					}
					cb.setAddress(new DestinyPrimitive(address));
				}
				if (idBusinessPlace.hasValue()) {
					cb.getValues().setParam("id_business_place", idBusinessPlace);
				}
				envelopes.put(paymentCall.idCustomer().asLong(), cb);
			}
		}
		// Saving happens only after all calls are merged, so each envelope is saved once with its
		// full content. Because this is HashMap order, the save order need not follow lp.
		for (Map.Entry<Long, CorrespBook> e : envelopes.entrySet()) {
			CorrespBook cb = e.getValue();
			cb.save(handlerRequest.context);
		}
		// ids.size() counts every selected row, so the message shows how many calls were folded
		// into how many envelopes.
		response.answerMsg = new DestinyPrimitive("Utworzono " + envelopes.size() + " kopert z " + ids.size() + " zaznaczonych.");
		response.getViewerActions().addRefreshOption(new DestinyPrimitive(8589934781L));

		return response;
	}
}
