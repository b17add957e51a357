/*
 * Represents one payment on a receipt as a type, an optional name and an amount, and round-trips
 * it through a DestinyMap using the keys "paymentType", "name" and "value". Receipt builds and
 * writes its payments list through these two conversions.
 */
package pl.qualanix.lib.fiscalprinters.datastructures;

import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class Payment {
    public enum PaymentType {
        CASH, CARD, CHECK, BON, OTHER, CREDIT, CLIENT_ACCOUNT, VOUCHER, FOREIGN_EXCHANGE
    }

    private PaymentType paymentType = PaymentType.CASH;
    private String name;
    private DestinyDecimal value;

    /**
     * Leaves name unset (null), unlike the three-argument form.
     */
    public Payment(PaymentType paymentType, DestinyDecimal value) {
        this.paymentType = paymentType;
        this.value = value;
    }

    public Payment(PaymentType paymentType, String name, DestinyDecimal value) {
        this.paymentType = paymentType;
        this.name = name;
        this.value = value;
    }

    public Payment(DestinyMap destinyMap) {
        // The text must be exactly one of the PaymentType constant names, e.g. "CARD"; anything
        // else makes valueOf throw IllegalArgumentException.
        this.paymentType = PaymentType.valueOf(destinyMap.getPrimitiveAsString("paymentType"));
        this.name = destinyMap.getPrimitiveAsString("name");
        this.value = destinyMap.getDecimal("value");
    }

    public DestinyMap asDestinyMap() {
        DestinyMap retval = DestinyMap.getNew();

        retval.setParam("name", new DestinyPrimitive(this.name));
        retval.setParam("value", new DestinyPrimitive(this.value));
        // The enum is stored as-is and read back by name in the map constructor, so renaming a
        // constant breaks maps written before the rename.
        retval.setParam("paymentType", new DestinyPrimitive(this.paymentType));

        return retval;
    }

    public PaymentType getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(PaymentType paymentType) {
        this.paymentType = paymentType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public DestinyDecimal getValue() {
        return value;
    }

    public void setValue(DestinyDecimal value) {
        this.value = value;
    }
}
