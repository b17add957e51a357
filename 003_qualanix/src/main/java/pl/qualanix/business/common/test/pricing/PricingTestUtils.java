/*
 * Saves one price-list row of the customer sale definition. Scope can be set by customer, unload
 * logistic place, good or good item, plus optional dates. The saved row is handed back in a
 * ComplexResult.
 */
package pl.qualanix.business.common.test.pricing;

import pl.qualanix.business.common.options.DefPriceList;
import pl.qualanix.business.common.options.PriceList;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.ComplexResult;

public class PricingTestUtils {

    /**
     * Scope ids and dates are stored as given, null included. Price and the two discounts are set
     * only when not null. A caller passes just the ones the row should carry, for example a price
     * alone or a discount alone.
     */
    public static ComplexResult addCustomerPriceList(
            DestinyUserContext context,
            DestinyPrimitive idCustomer,
            DestinyPrimitive idLogisticPlace,
            DestinyPrimitive idGood,
            DestinyPrimitive idGoodItem,
            DestinyDecimal price,
            DestinyDecimal percentDiscount,
            DestinyDecimal valueDiscount,
            DestinyPrimitive dateFrom,
            DestinyPrimitive dateTo) throws DestinyGlobalException {

        PriceList priceList = new PriceList(null, context.getDataProvider().getExecutor());

        // Every row gets the same definition id, DefPriceList.CENNIK_SPRZ_KONTR.
        priceList.setIdDefPriceList(new DestinyPrimitive(DefPriceList.CENNIK_SPRZ_KONTR));
        priceList.setIdCustomer(idCustomer);
        priceList.setIdLogisticPlaceUnload(idLogisticPlace);
        priceList.setIdGood(idGood);
        priceList.setIdGoodItem(idGoodItem);

        // The setters take primitives, so each decimal is converted with toPrimitive first.
        if (price != null) {
            priceList.setNetPrice(price.toPrimitive());
        }

        if (valueDiscount != null) {
            priceList.setDiscountValue(valueDiscount.toPrimitive());
        }

        if (percentDiscount != null) {
            priceList.setDiscountPercent(percentDiscount.toPrimitive());
        }

        // Null dates are passed on as they are.
        priceList.setDateFrom(dateFrom);
        priceList.setDateTo(dateTo);

        // Saving comes after every setter, so the stored row holds all the values set above.
        priceList.save(context);

        // The saved object goes under "price_list". PricingTest does not read this result.
        ComplexResult result = new ComplexResult();
        result.setObj("price_list", priceList);

        return result;
    }

}
