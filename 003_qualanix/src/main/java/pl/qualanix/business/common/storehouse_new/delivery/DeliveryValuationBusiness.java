/*
 * Runs business rules for delivery valuation records, switching on the request's processing state.
 * Before an insert, update or delete, it refuses the change if the storehouse month of the
 * valuation date is closed. On update, the old date is checked as well. After an insert, or after
 * an update that changes value, quantity, storehouse or date, it finds the first live outcome of
 * the valued delivery on or after a bound date. It then passes that outcome to
 * `DeliveryValuation.updateDeliveryPurchaseValue`.
 */
package pl.qualanix.business.common.storehouse_new.delivery;

import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.business.common.storehouse_new.delivery.storehouse_option.DeliveryInOutBusiness;
import pl.qualanix.business.common.storehouse_new.options.LiveOutcomeForDelivery;
import pl.qualanix.business.common.storehouse_new.options.LiveOutcomeForDeliveryHandler;
import pl.qualanix.business.common.storehouse_new.options.LiveOutcomeForDeliveryResult;
import pl.qualanix.business.common.storehouse_new.options.SysConstDeliveryValuationType;
import pl.qualanix.business.common.storehouse_new.summary.StorehouseSummaryStatusChecker;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.errors.Error;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.ComplexResult;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;

public class DeliveryValuationBusiness extends DestinyBusinessObject {
    @Override
    protected void runAlways(HandlerRequest request) throws DestinyGlobalException {

    }

    @Override
    protected void runFirst(HandlerRequest request) throws DestinyGlobalException {

    }

    @Override
    protected void runLast(HandlerRequest request) throws DestinyGlobalException {
        DeliveryValuation deliveryValuation = null;
        // Processing states with no case here pass through without any work.
        switch (request.processingState) {
            case BEFORE_INSERT:
                // An insert has no previous state, so only the new record's month is checked.
                checkStorehoueClosed(request.context, new DeliveryValuation(request.optionData.getOptionData(), request.getExecutor()), null);
                break;
            case AFTER_INSERT:
                deliveryValuation = new DeliveryValuation(request.optionData.getOptionData(), request.getExecutor());
                // Purchase values are recalculated only when `checkValuationClearedId` accepts the
                // valued delivery.
                if (DeliveryInOutBusiness.checkValuationClearedId(deliveryValuation.deliveryInOut(), request.context.getDataProvider().getExecutor())) {
                    DestinyPrimitive valuationDate = null;
                    // Only a `KOREKTA` valuation bounds the search by its own date. For any other
                    // type, the date stays null and the search starts from the first outcome.
                    if (deliveryValuation.deliveryValuationType().asLong() == SysConstDeliveryValuationType.KOREKTA) {
                        valuationDate = deliveryValuation.date();
                    }
                    ComplexResult result = getDeliveryForValuation(request.context, deliveryValuation.deliveryInOut(), valuationDate);
                    if (result.isTrue()) {
                        DeliveryValuation.updateDeliveryPurchaseValue((DeliveryInOut) result.getObj("delivery_in_out"), (DestinyPrimitive) result.getObj("date"), request, true);
                    }
                }
                break;
            case BEFORE_DELETE:
                deliveryValuation = new DeliveryValuation(null, request.getExecutor());
                deliveryValuation.get(request.id);
                // The closed-month check runs on the option data carried by the request.
                checkStorehoueClosed(request.context, new DeliveryValuation(request.optionData.getOptionData(), request.getExecutor()), null);
                break;
            case BEFORE_UPDATE:
                // The old data is loaded first so both the new and the old record can be checked.
                // A valuation therefore cannot be moved into or out of a closed month.
                request.optionData.old(request.getExecutor());
                deliveryValuation = new DeliveryValuation(request.optionData.getOptionData(), request.getExecutor());
                checkStorehoueClosed(request.context, deliveryValuation, new DeliveryValuation(request.optionData.oldCloneEx(request.getExecutor()), request.getExecutor()));
                break;
            case AFTER_UPDATE:
                DeliveryValuation newValuation = new DeliveryValuation(request.optionData.getOptionData(), request.getExecutor());
                DeliveryValuation oldValuation = new DeliveryValuation(request.optionData.oldCloneEx(request.getExecutor()), request.getExecutor());
                // Storehouse places are compared through each valuation's linked delivery.
                boolean differentStorehouse = newValuation.deliveryInOut().idStorehousePlace().asLong() != oldValuation.deliveryInOut().idStorehousePlace().asLong();
                Boolean differentQuantity = newValuation.quantity().asDD().isDifferent(oldValuation.quantity().asDD());

                // Recalculation runs only when the value, storehouse, quantity or calendar date
                // changed. For example, a value changed from 100 to 120 triggers it.
                if (newValuation.value().asDD().isDifferent(oldValuation.value().asDD())
                    || differentStorehouse || differentQuantity
                    || !DateTimeUtils2.isSameDate(newValuation.date().asDateTime(), oldValuation.date().asDateTime())
                ) {
                    DeliveryInOut delivery = newValuation.deliveryInOut();

                    DestinyPrimitive valuationDate = null;
                    // The earlier of the old and new dates becomes the lower bound. This needs a
                    // positive delivery quantity, an existing old record and an unchanged
                    // storehouse. For example, old 10th and new 5th gives a search from the 5th.
                    // Otherwise the bound is null.
                    if (newValuation.deliveryInOut().quantity().asDD().biggerThan(0) && oldValuation.exists() && !differentStorehouse) {
                        DateTime newDate = DateTimeUtils2.min(oldValuation.date().asDateTime(), newValuation.date().asDateTime());
                        valuationDate = new DestinyPrimitive(newDate);
                    }

                    ComplexResult result = getDeliveryForValuation(request.context, delivery, valuationDate);
                    if (result.isTrue()) {
                        DeliveryValuation.updateDeliveryPurchaseValue((DeliveryInOut) result.getObj("delivery_in_out"), (DestinyPrimitive) result.getObj("date"), request, true);
                    }
                }
                break;
        }
    }

    /**
     * Szuka pierwszego rozchodu dostawy (nie wcześniejszego niż data wyceny, jeśli podana), od którego należy zaktualizować wartość zakupu
     */
    private ComplexResult getDeliveryForValuation(DestinyUserContext context, DeliveryInOut incomeDelivery, DestinyPrimitive valuationDate) throws DestinyGlobalException {
        ComplexResult result = new ComplexResult();
        DeliveryInOut deliveryForPurchaseUpdateCheck = null;

        // The first qualifying outcome in list order is chosen, so the list's order decides which
        // outcome starts the update.
        LiveOutcomeForDeliveryResult outcomesResult = LiveOutcomeForDeliveryHandler.get(context, incomeDelivery);
        if (outcomesResult.getOutcomesForDelivery().size() > 0) {
            List<LiveOutcomeForDelivery> outcomesForDeliveries = outcomesResult.getOutcomesForDelivery();
            if (valuationDate != null) {
                for (LiveOutcomeForDelivery outcome : outcomesForDeliveries) {
                    // "Not before" includes equal dates. With a bound of the 5th and outcomes on
                    // the 3rd, 5th and 8th, the 5th is picked.
                    if (!outcome.deliveryInOut().date().asDateTime().isBefore(valuationDate.asDateTime())) {
                        deliveryForPurchaseUpdateCheck = outcome.deliveryInOut();
                        break;
                    }
                }
            } else {
                // Without a date bound, the first outcome in the list is used.
                deliveryForPurchaseUpdateCheck = outcomesForDeliveries.get(0).deliveryInOut();
            }

            if (deliveryForPurchaseUpdateCheck != null) {
                DestinyPrimitive dateForDeliveryCheck = deliveryForPurchaseUpdateCheck.date();
                result.setObj("delivery_in_out", deliveryForPurchaseUpdateCheck);
                result.setObj("date", dateForDeliveryCheck);
                return result;
            } else {
                // If every outcome is earlier than the bound, a false result is returned and
                // callers skip the purchase value update.
                return new ComplexResult(false, "");
            }
        } else {
            return new ComplexResult(false, "");
        }
    }

    /**
     * Checks the month of the new valuation date against the storehouse of its delivery. On a
     * closed month it throws with a user message naming the month, year and storehouse.
     */
    private void checkStorehoueClosed(DestinyUserContext context, DeliveryValuation deliveryValuation, DeliveryValuation deliveryValuationOld) throws DestinyGlobalException {
        StorehouseSummaryStatusChecker storehouseSummaryStatusChecker = new StorehouseSummaryStatusChecker(context, deliveryValuation.deliveryInOut().idStorehousePlace());
        if (storehouseSummaryStatusChecker.isMonthClosed(DateTimeUtils2.toMonthYear(deliveryValuation.date().asDateTime()))) {
            Error error = new Error("Poprawa delivery w zamkniętym miesiącu magazynowym");
            error.setUserMessage(
                "Nie można wykonać operacji gdyż miesiąc magazynowy <b>"
                + DateTimeUtils2.monthToString(deliveryValuation.date().asDateTime())
                + " " + deliveryValuation.date().getYear() + "</b> na magazynie "
                + deliveryValuation.deliveryInOut().storehousePlace().storehouse().name().asString()
                + " jest zamknięty."
            );
            throw new DestinyGlobalException(error);
        }

        // The old record is checked only when it was passed in and exists, so inserts and deletes
        // skip this part.
        if (deliveryValuationOld != null && deliveryValuationOld.exists() && storehouseSummaryStatusChecker.isMonthClosed(DateTimeUtils2.toMonthYear(deliveryValuationOld.date().asDateTime()))) {
            Error error = new Error("Poprawa delivery w zamkniętym miesiącu magazynowym");
            error.setUserMessage(
                "Nie można wykonać operacji gdyż miesiąc magazynowy <b>"
                + DateTimeUtils2.monthToString(deliveryValuationOld.date().asDateTime())
                + " " + deliveryValuationOld.date().getYear() + "</b> na magazynie "
                + deliveryValuationOld.deliveryInOut().storehousePlace().storehouse().name().asString()
                + " jest zamknięty."
            );
            throw new DestinyGlobalException(error);
        }
    }
}
