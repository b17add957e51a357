/*
 * Runs on a change of a VAT register row and passes the register before and after the change, its
 * document date and the request context to VatCalculator. Of the three hooks only runFirst does
 * any work. Subclasses pick the register type through getCurrentValue and getOldValue, which are
 * the only way the data reaches this class.
 */
package pl.qualanix.business.common.varegisters;

import pl.qualanix.business.common.monthclosing.vat.VatCalculator;
import pl.qualanix.business.common.options.VatRegister;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;

/**
 * Reports a change of a VAT register row to the VAT summaries of its month. A register saved
 * from its source document carries the "sfsd" business param; that save already compared the
 * registers, so such a request is skipped. Subclasses supply the register of the right side.
 */
public abstract class VatRegisterChangesBusiness extends DestinyBusinessObject {

    protected abstract VatRegister getCurrentValue(HandlerRequest request) throws DestinyGlobalException;

    protected abstract VatRegister getOldValue(HandlerRequest request) throws DestinyGlobalException;

    @Override
    protected void runAlways(HandlerRequest request) throws DestinyGlobalException {

    }

    /**
     * The change is passed to the calculator as a (new, old) pair. An insert has no old side and
     * a delete has no new side. The date always comes from the request's current data.
     */
    @Override
    protected void runFirst(HandlerRequest request) throws DestinyGlobalException {

        // The check comes before any register is built, so a skipped request never calls
        // getCurrentValue or getOldValue.
        if (request.optionData.getBusinessParams().hasParameter(VatRegister.SAVED_FROM_SOURCE_DOC)) {
            return;
        }

        // Built for every request type, including types the switch below ignores.
        VatRegister register = getCurrentValue(request);

        // A new calculator is made for each request, so no state carries over from one request to
        // the next.
        VatCalculator calculator = new VatCalculator();
        switch (request.type) {
            case INSERT:
                calculator.lookForChanges(register.documentDate(), register, null, request.context);
                break;
            case UPDATE:
                // getOldValue is called only here, so reading the pre-change data, and any
                // exception it throws, happens only on update.
                calculator.lookForChanges(register.documentDate(), register, getOldValue(request), request.context);
                break;
            case DELETE:
                calculator.lookForChanges(register.documentDate(), null, register, request.context);
                break;
            // Any other request type reports nothing.
            default:
                break;
        }
    }

    @Override
    protected void runLast(HandlerRequest request) throws DestinyGlobalException {

    }
}
