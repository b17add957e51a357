/*
 * A payment form: named field values plus product entries. Both start empty and are returned
 * directly, so callers fill them in place.
 */
package pl.qualanix.business.common.external.api;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;

public class OnlinePaymentForm {
    protected DestinyMap values = new DestinyMap();
    protected DestinyArray products = new DestinyArray();

    public DestinyMap getValues(){
        return values;
    }
    public DestinyArray getProducts(){return products;}

    @Override
    public String toString() {
        return "OnlinePaymentForm{" +
                "values=" + values +
                ", products=" + products +
                '}';
    }
}
