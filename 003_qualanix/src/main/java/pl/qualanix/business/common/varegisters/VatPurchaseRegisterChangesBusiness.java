/*
 * Gives VatRegisterChangesBusiness the purchase side of a register change, as two
 * VatPurchaseRegister objects built from the same request. The base runFirst calls getCurrentValue
 * for every request it handles and calls getOldValue only on update.
 */
package pl.qualanix.business.common.varegisters;

import pl.qualanix.business.common.options.VatRegister;
import pl.qualanix.business.common.options.VatPurchaseRegister;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;

/**
 * Supplies the current and the pre-change option data as purchase registers. Both use the
 * request's executor.
 */
public class VatPurchaseRegisterChangesBusiness extends VatRegisterChangesBusiness {
    @Override
    protected VatRegister getCurrentValue(HandlerRequest request) {
        // A new object is built on each call, so the current and old registers are always separate
        // instances even when their data is equal.
        return new VatPurchaseRegister(request.optionData.getOptionData(), request.context.getDataProvider().getExecutor());
    }

    @Override
    protected VatRegister getOldValue(HandlerRequest request) throws DestinyGlobalException {
        // Reading the old value needs the context manager and may throw, unlike the current-value
        // read.
        return new VatPurchaseRegister(request.optionData.old(request.context.manager), request.context.getDataProvider().getExecutor());
    }
}
