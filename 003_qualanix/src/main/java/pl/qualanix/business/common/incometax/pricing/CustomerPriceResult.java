/*
 * Holds the outcome of one price lookup: final price, price before discount, percent,
 * additional-percent and value discounts, a description, the price list and a net or gross price
 * type. fromPriceList computes a discounted price from a price list. genericPriceResult takes the
 * good's own price and the customer's or business place's discount. Both builders read "tot_price"
 * instead of "net_price" and mark the result GROSS_PRICE when the request's isGrossDocRequest is
 * true. applyToSalePosEditControl then writes the chosen price and the description into an edit
 * control.
 */
package pl.qualanix.business.common.incometax.pricing;

import pl.qualanix.business.common.options.BusinessPlace;
import pl.qualanix.business.common.options.PriceList;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.ruby.EditControl;

public class CustomerPriceResult {

    public enum PRICE_TYPE {
        NET_PRICE,
        GROSS_PRICE
    };

    private PriceList priceList;

    /**
     * Stays NET_PRICE unless a builder or setPriceType switches it. getPriceField turns it into
     * the edit control field name.
     */
    private PRICE_TYPE priceType = PRICE_TYPE.NET_PRICE;

    private DestinyPrimitive price = new DestinyPrimitive(0);

    private DestinyPrimitive priceBeforeDiscount = new DestinyPrimitive(0);

    private DestinyPrimitive percentDiscount = new DestinyPrimitive(0);

    private DestinyPrimitive additionalPercentDiscount = new DestinyPrimitive(0);

    private DestinyPrimitive valueDiscount = new DestinyPrimitive(0);

    private DestinyPrimitive description = new DestinyPrimitive("");

    /**
     * Public as well as settable; genericPriceResult assigns it directly to mark results that did
     * not come from a price list.
     */
    public boolean genericPriceListResult = false;

    public PRICE_TYPE getPriceType() {
        return priceType;
    }

    public void setPriceType(PRICE_TYPE priceType) {
        this.priceType = priceType;
    }

    public CustomerPriceResult() {

    }

    public PriceList getPriceList() {
        return priceList;
    }

    public void setPriceList(PriceList priceList) {
        this.priceList = priceList;
    }

    public DestinyPrimitive getPrice() {
        return price;
    }

    public void setPrice(DestinyPrimitive price) {
        this.price = price;
    }

    public DestinyPrimitive getPriceBeforeDiscount() {
        return priceBeforeDiscount;
    }

    public DestinyPrimitive getPercentDiscount() {
        return percentDiscount;
    }

    public void setPercentDiscount(DestinyPrimitive percentDiscount) {
        this.percentDiscount = percentDiscount;
    }

    public void setAdditionalPercentDiscount(DestinyPrimitive additionalPercentDiscount) {
        this.additionalPercentDiscount = additionalPercentDiscount;
    }

    public DestinyPrimitive getValueDiscount() {
        return valueDiscount;
    }

    public void setValueDiscount(DestinyPrimitive valueDiscount) {
        this.valueDiscount = valueDiscount;
    }

    public DestinyPrimitive getDescription() {
        return description;
    }

    public boolean isGenericPriceListResult() {
        return genericPriceListResult;
    }

    public void setGenericPriceListResult(boolean genericPriceListResult) {
        this.genericPriceListResult = genericPriceListResult;
    }

    /**
     * Any type other than NET_PRICE, including null, maps to "tot_price".
     */
    private String getPriceField() {
        if (PRICE_TYPE.NET_PRICE.equals(priceType)) {
            return "net_price";
        } else {
            return "tot_price";
        }
    }

    public DestinyPrimitive getAdditionalPercentDiscount() {
        // The setter accepts null, so a null is replaced here by zero on read.
        if (additionalPercentDiscount == null) {
            additionalPercentDiscount = new DestinyPrimitive(0);
        }
        return additionalPercentDiscount;
    }

    /**
     * Leaves additionalPercentDiscount at zero, priceType at NET_PRICE and priceList null; the
     * builders adjust these afterwards.
     */
    public CustomerPriceResult(DestinyPrimitive price, DestinyPrimitive priceBeforeDiscount, DestinyPrimitive percentDiscount, DestinyPrimitive valueDiscount, DestinyPrimitive description) {
        this.price = price;
        this.percentDiscount = percentDiscount;
        this.valueDiscount = valueDiscount;
        this.description = description;
        this.priceBeforeDiscount = priceBeforeDiscount;
    }

    public void setDescription(DestinyPrimitive description) {
        this.description = description;
    }

    public void setPriceBeforeDiscount(DestinyPrimitive priceBeforeDiscount) {
        this.priceBeforeDiscount = priceBeforeDiscount;
    }

    /**
     * Starts from the customer's discount and replaces it with the business place discount
     * whenever the place has one. The place is looked up by the request's business place id.
     */
    public static DestinyPrimitive getGenericDiscount(DestinyUserContext context, CustomerPriceRequest priceRequest) throws DestinyGlobalException {
        DestinyPrimitive discount = priceRequest.getCustomer().discount();

        DestinyPrimitive logisticPlaceDiscount = getBusinessPlaceDiscount(context, priceRequest.getIdBusinessPlace());

        if (logisticPlaceDiscount.hasValue()) {
            discount = logisticPlaceDiscount;
        }

        return discount;
    }

    public static CustomerPriceResult fromPriceList(DestinyUserContext context, CustomerPriceRequest customerPriceRequest, PriceList priceList) throws DestinyGlobalException {

        DestinyPrimitive price;
        DestinyPrimitive priceBeforeDiscount;
        String fieldnameToPrice = "net_price";

        if (customerPriceRequest.isGrossDocRequest()) {
            fieldnameToPrice = "tot_price";
        }

        // The base price falls back from the price list, to the good item, to the good, taking the
        // first that has a value in the chosen net or gross field.
        if (priceList.getValues().getPrimitive(fieldnameToPrice).hasValue()) {
            priceBeforeDiscount = priceList.getValues().getPrimitive(fieldnameToPrice);
        } else if (customerPriceRequest.getGoodItem().getValues().getPrimitive(fieldnameToPrice).hasValue()) {
            priceBeforeDiscount = customerPriceRequest.getGoodItem().getValues().getPrimitive(fieldnameToPrice);
        } else {
            priceBeforeDiscount = customerPriceRequest.getGood().getValues().getPrimitive(fieldnameToPrice);
        }

        DestinyPrimitive customerDiscount = getGenericDiscount(context, customerPriceRequest);

        // A value discount takes precedence over a percent discount. For example, a base of 100
        // with a value discount of 15 gives 85.
        if (priceBeforeDiscount.hasValue() && priceList.discountValue().hasValue()) {
            price = priceBeforeDiscount.asDD().subtract(priceList.discountValue().asDD()).toPrimitive();
        } else if (priceBeforeDiscount.hasValue() && priceList.discountPercent().hasValue()) {
            DestinyDecimal oneSubCustomerDiscount;
            DestinyDecimal oneSubDiscount;

            // When the list discount is additional, the customer discount is applied first and the
            // list percent second. For example, base 200, customer 10% and list 5% give 200 × 0.9
            // = 180, then 180 × 0.95 = 171.
            if (priceList.discountAsAdditional().asBoolean()) {
                if (customerDiscount.hasValue()) {
                    oneSubCustomerDiscount = new DestinyDecimal(1).subtract(customerDiscount.asDD().divide(new DestinyDecimal(100), 4));
                    price = priceBeforeDiscount.asDD().multiply(oneSubCustomerDiscount, 4).toPrimitive();
                } else {
                    price = priceBeforeDiscount;
                }

                oneSubDiscount = new DestinyDecimal(1).subtract(priceList.discountPercent().asDD().divide(new DestinyDecimal(100), 4));

                price = price.asDD().multiply(oneSubDiscount, 4).toPrimitive();
            } else {
                // A non-additional list percent ignores the customer discount. For example, base
                // 200 and 5% give 190.
                oneSubDiscount = new DestinyDecimal(1).subtract(priceList.discountPercent().asDD().divide(new DestinyDecimal(100), 4));
                price = priceBeforeDiscount.asDD().multiply(oneSubDiscount, 4).toPrimitive();
            }
        } else {
            // With no base price, or no discount on the list, the price is the base price
            // unchanged, which may itself have no value.
            price = priceBeforeDiscount;
        }

        CustomerPriceResult priceResult = new CustomerPriceResult();
        priceResult.setPrice(price);

        // The additional flag also decides which discounts are reported. The document's
        // "customer_discount" parameter only changes the reported percent, not the price computed
        // above, which used the generic discount.
        if (priceList.discountAsAdditional().asBoolean()) {
            priceResult.setAdditionalPercentDiscount(priceList.discountPercent());

            if (customerPriceRequest.getDocumentMap().hasParameter("customer_discount")) {
                priceResult.setPercentDiscount(customerPriceRequest.getDocumentMap().getPrimitive("customer_discount"));
            } else {
                priceResult.setPercentDiscount(customerDiscount);
            }

        } else {

            priceResult.setPercentDiscount(priceList.discountPercent());
        }

        priceResult.setValueDiscount(priceList.discountValue());
        priceResult.setPriceBeforeDiscount(priceBeforeDiscount);

        // The description is built from the result as filled so far. priceType and priceList are
        // only set after this call.
        priceResult.setDescription(priceList.toDescriptionString(priceResult));

        if (customerPriceRequest.isGrossDocRequest()) {
            priceResult.priceType = PRICE_TYPE.GROSS_PRICE;
        }

        priceResult.priceList = priceList;

        return priceResult;
    }

    public static DestinyPrimitive getBusinessPlaceDiscount(DestinyUserContext context, DestinyPrimitive idBusinessPlace) throws DestinyGlobalException {

        // Returns an empty-string primitive when the id is null or empty, when no "business_place"
        // option is registered, or when the loaded place has no discount. Callers test hasValue
        // rather than null.
        if (idBusinessPlace != null && idBusinessPlace.hasValue()) {
            if (context.manager.optionsListByName().containsKey("business_place")) {
                // Loads the business place record by id through the context's data executor in
                // order to read its discount.
                BusinessPlace businessPlace = new BusinessPlace(null, context.getDataProvider().getExecutor());
                businessPlace.get(idBusinessPlace);
                if (businessPlace.discount().hasValue()) {
                    return businessPlace.discount();
                }
            }
        }

        return new DestinyPrimitive("");
    }

    /**
     * Generic price (without pricelists) from supplied GoodItem
     */
    public static CustomerPriceResult genericPriceResult(DestinyUserContext context, CustomerPriceRequest customerPriceRequest) throws DestinyGlobalException {
        String fieldnameToPrice = "net_price";

        if (customerPriceRequest.isGrossDocRequest()) {
            fieldnameToPrice = "tot_price";
        }

        // This default description is replaced when a business place discount applies, and again
        // when the good has a discount lock.
        DestinyPrimitive description = new DestinyPrimitive("Cena pobrana z towaru. Procent opustu pobrany z ustawień kontrahenta.");
        DestinyPrimitive discount = customerPriceRequest.getCustomer().discount();

        DestinyPrimitive logisticPlaceDiscount = getBusinessPlaceDiscount(context, customerPriceRequest.getIdBusinessPlace());

        if (logisticPlaceDiscount.hasValue()) {
            description = new DestinyPrimitive("Cena pobrana z towaru. Procent opustu stały dla miejsca sprzedaży.");
            discount = logisticPlaceDiscount;
        }

        DestinyPrimitive price = new DestinyPrimitive(0);

        // No price list is involved here, so the price comes from the good item's field, falling
        // back to the good's.
        if (customerPriceRequest.getGoodItem().getValues().getPrimitive(fieldnameToPrice).hasValue()) {
            price = customerPriceRequest.getGoodItem().getValues().getPrimitive(fieldnameToPrice);
        } else {
            price = customerPriceRequest.getGood().getValues().getPrimitive(fieldnameToPrice);
        }

        CustomerPriceResult result;

        // A discount lock zeroes the percent discount, so price and price before discount are both
        // the good's price. Without the lock, the price is still undiscounted and only the percent
        // is recorded.
        if (customerPriceRequest.getGood().discountLock().asBoolean()) {
            description = new DestinyPrimitive("Cena pobrana z towaru. Blokada opustu dla towaru.");

            result = new CustomerPriceResult(price, price, new DestinyPrimitive(0), new DestinyPrimitive(0), description);

            result.setPriceBeforeDiscount(price);
        } else {
            result = new CustomerPriceResult(price, price, discount, new DestinyPrimitive(0), description);

            result.setPriceBeforeDiscount(price);
        }

        if (customerPriceRequest.isGrossDocRequest()) {
            result.priceType = PRICE_TYPE.GROSS_PRICE;
        }

        result.genericPriceListResult = true;

        return result;
    }

    /**
     * Aplikuje wynik utworzenia oferty cenowej do SalePosEditControla
     *
     * @throws pl.qualanix.lib.exceptions.DestinyGlobalException
     */
    public void applyToSalePosEditControl(EditControl editControl) throws DestinyGlobalException {
        DestinyPrimitive priceToSet;

        /**
         * Jeśli jest podawany opust procentowy, to wpisywana jest
         * cena przed opustem, system sam wylicza cenę po opuście.
         */
        if ((percentDiscount != null && percentDiscount.hasValue())
                || (additionalPercentDiscount != null && additionalPercentDiscount.hasValue())) {
            priceToSet = priceBeforeDiscount;
        } else {
            priceToSet = price;
        }

        // Gross prices pass through scale2 before being written. An empty price is left as it is.
        if (PRICE_TYPE.GROSS_PRICE.equals(priceType)) {
            if (priceToSet.hasValue()) {
                priceToSet = priceToSet.asDD().scale2().toPrimitive();
            }
        }

        // Writes to "net_price" or "tot_price" according to priceType.
        editControl.field(getPriceField()).value(priceToSet);

        // A stored description wins. Otherwise one is generated from the price list, and if there
        // is neither, "_pos_info" is left untouched.
        if (description != null && description.hasValue()) {
            editControl.field("_pos_info").value(description);
        } else if (priceList != null) {
            editControl.field("_pos_info").value(priceList.toDescriptionString(this));
        }
    }
}
