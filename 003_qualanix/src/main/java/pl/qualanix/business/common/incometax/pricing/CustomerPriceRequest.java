/*
 * Bundles the inputs of one customer price lookup: good item, customer, business and logistic
 * place ids, date, document map and document option. The constructor sets all of them, and only
 * the map and the option can be replaced later. isGrossDocRequest uses the map or the customer to
 * decide whether pricing reads gross or net fields.
 */
package pl.qualanix.business.common.incometax.pricing;

import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.Good;
import pl.qualanix.business.common.options.GoodItem;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;

public class CustomerPriceRequest {

    /**
     * The constructor overwrites this default with its argument, so a null map stays null until
     * getDocumentMap recreates an empty one.
     */
    private DestinyMap documentMap = new DestinyMap();

    private String documentOption = "";

    private GoodItem goodItem;

    private DestinyPrimitive idBusinessPlace;

    private DestinyPrimitive date;

    private Customer customer;

    private DestinyPrimitive idLogisticPlace;

    public DestinyMap getDocumentMap() {
        // The field can become null through the constructor or the setter, so callers such as
        // hasParameter lookups always get a map, never null.
        if (this.documentMap == null) {
            this.documentMap = new DestinyMap();
        }

        return documentMap;
    }

    public void setDocumentMap(DestinyMap documentMap) {
        this.documentMap = documentMap;
    }

    public String getDocumentOption() {
        // Same null replacement as the map, here with an empty string.
        if (this.documentOption == null) {
            this.documentOption = "";
        }
        return documentOption;
    }

    public void setDocumentOption(String documentOption) {
        this.documentOption = documentOption;
    }

    public DestinyPrimitive getIdLogisticPlace() {
        return idLogisticPlace;
    }

    public GoodItem getGoodItem() {
        return goodItem;
    }

    /**
     * Delegates to the good item, so the request must have been built with a non-null good item.
     */
    public Good getGood() throws DestinyGlobalException {
        return goodItem.good();
    }

    public Customer getCustomer() {
        return customer;
    }

    public DestinyPrimitive getIdBusinessPlace() {
        return idBusinessPlace;
    }

    public DestinyPrimitive getDate() {
        return date;
    }

    public CustomerPriceRequest(GoodItem goodItem, Customer customer, DestinyPrimitive idBusinessPlace, DestinyPrimitive idLogisticPlace, DestinyPrimitive date,
            DestinyMap documentMap, String documentOption) throws DestinyGlobalException {

        this.idLogisticPlace = idLogisticPlace;
        this.customer = customer;
        this.goodItem = goodItem;
        this.idBusinessPlace = idBusinessPlace;
        this.date = date;
        this.documentMap = documentMap;
        this.documentOption = documentOption;

    }

    public boolean isGrossDocRequest() {
        // A non-empty map decides on its own: the request is gross exactly when the map carries a
        // "gross_doc" parameter, whatever its value.
        if (documentMap != null && documentMap.size() > 0) {
            return documentMap != null && documentMap.hasParameter("gross_doc");
        } else {
            // With a null or empty map, the request is gross only for the customer whose id,
            // compared as a long, equals Customer.DETALISTA. This needs a non-null customer.
            return getCustomer().id().asLong() == Customer.DETALISTA.asLong();
        }
    }
}
