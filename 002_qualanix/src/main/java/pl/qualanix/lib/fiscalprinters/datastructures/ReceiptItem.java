/*
 * Describes one receipt line: name, optional description, quantity with unit, a ptu character,
 * price, gross amount and an optional discount with its type and name. Four constructors cover
 * growing sets of these values, and any value a constructor skips keeps its field default (empty
 * string, ZERO, or discount type NONE). The DestinyMap constructor and asDestinyMap share the same
 * ten keys, which lets Receipt serialise and rebuild its items list.
 */
package pl.qualanix.lib.fiscalprinters.datastructures;

import pl.qualanix.enums.DiscountType;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class ReceiptItem {
    /**
     * Discount fields stay NONE, "" and ZERO unless one of the two discount-taking constructors or
     * a setter changes them.
     */
    private DiscountType discountType = DiscountType.NONE;
    private String discountName = "";

    private String name = "";
    private String description = "";
    private double quantity;
    private String quantityUnit = "";
    private char ptu;

    private DestinyDecimal price = DestinyDecimal.ZERO;
    private DestinyDecimal gross = DestinyDecimal.ZERO;
    private DestinyDecimal discount = DestinyDecimal.ZERO;

    /**
     * Leaves quantityUnit, description and all discount fields at their defaults.
     */
    public ReceiptItem(String name, double quantity, char ptu, DestinyDecimal price, DestinyDecimal gross) {
        this.name = name;
        this.quantity = quantity;
        this.ptu = ptu;
        this.price = price;
        this.gross = gross;
    }

    public ReceiptItem(String name, double quantity, String quantityUnit, char ptu, DestinyDecimal price, DestinyDecimal gross) {
        this.name = name;
        this.quantity = quantity;
        this.quantityUnit = quantityUnit;
        this.ptu = ptu;
        this.price = price;
        this.gross = gross;
    }

    public ReceiptItem(DiscountType discountType, String discountName, String name, double quantity, String quantityUnit, char ptu, DestinyDecimal price, DestinyDecimal gross, DestinyDecimal discount) {
        this.discountType = discountType;
        this.discountName = discountName;
        this.name = name;
        this.quantity = quantity;
        this.quantityUnit = quantityUnit;
        this.ptu = ptu;
        this.price = price;
        this.gross = gross;
        this.discount = discount;

        // A zero discount forces the type back to NONE, so any type passed with a discount equal
        // to ZERO is stored as NONE; a null discount throws NullPointerException here.
        if (discount.equals(DestinyDecimal.ZERO)) {
            this.discountType = DiscountType.NONE;
        }
    }


    /**
     * Unlike the nine-argument constructor, this one keeps the given discountType even when
     * discount is zero, and it also sets description.
     */
    public ReceiptItem(DiscountType discountType, String discountName, String name, String description, double quantity, String quantityUnit, char ptu, DestinyDecimal price, DestinyDecimal gross, DestinyDecimal discount) {
        this.discountType = discountType;
        this.discountName = discountName;
        this.name = name;
        this.description = description;
        this.quantity = quantity;
        this.quantityUnit = quantityUnit;
        this.ptu = ptu;
        this.price = price;
        this.gross = gross;
        this.discount = discount;
    }

    public ReceiptItem(DestinyMap destinyMap) {
        this.discountType = DiscountType.valueOf(destinyMap.getPrimitiveAsString("discountType"));
        this.discountName = destinyMap.getPrimitiveAsString("discountName");
        this.name = destinyMap.getPrimitiveAsString("name");
        this.description = destinyMap.getPrimitiveAsString("description");
        // The stored decimal is turned into a double, so the item keeps a binary floating-point
        // quantity rather than an exact decimal.
        this.quantity = destinyMap.getDecimal("quantity").getValue().doubleValue();
        this.quantityUnit = destinyMap.getPrimitiveAsString("quantityUnit");

        // Only the first character is kept: "A" gives 'A' and "AB" also gives 'A'. An empty string
        // skips the read, since charAt(0) on it would throw StringIndexOutOfBoundsException.
        if(!destinyMap.getPrimitiveAsString("ptu").isEmpty()) {
            this.ptu = destinyMap.getPrimitive("ptu").asString().charAt(0);
        }
        this.price = destinyMap.getDecimal("price");
        this.gross = destinyMap.getDecimal("gross");
        this.discount = destinyMap.getDecimal("discount");
    }

    /**
     * Writes every field, including defaults, so a map from here always has all ten keys the map
     * constructor reads.
     */
    public DestinyMap asDestinyMap() {
        DestinyMap retval = DestinyMap.getNew();
        retval.setParam("discountType", new DestinyPrimitive(this.discountType));
        retval.setParam("discountName", new DestinyPrimitive(this.discountName));
        retval.setParam("name", new DestinyPrimitive(this.name));
        retval.setParam("description", new DestinyPrimitive(this.description));
        // The double is boxed and stored; the map constructor reads this key back with getDecimal
        // and converts it to double again.
        retval.setParam("quantity", new DestinyPrimitive(Double.valueOf(this.quantity)));
        retval.setParam("quantityUnit", new DestinyPrimitive(this.quantityUnit));
        // The char is boxed as a Character; the map constructor reads it back as a string and
        // takes its first character.
        retval.setParam("ptu", new DestinyPrimitive(Character.valueOf(this.ptu)));
        retval.setParam("price", new DestinyPrimitive(this.price));
        retval.setParam("gross", new DestinyPrimitive(this.gross));
        retval.setParam("discount", new DestinyPrimitive(this.discount));

        return retval;
    }

    public DiscountType getDiscountType() {
        return discountType;
    }

    public void setDiscountType(DiscountType discountType) {
        this.discountType = discountType;
    }

    public String getDiscountName() {
        return discountName;
    }

    public void setDiscountName(String discountName) {
        this.discountName = discountName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public String getQuantityUnit() {
        return quantityUnit;
    }

    public void setQuantityUnit(String quantityUnit) {
        this.quantityUnit = quantityUnit;
    }

    public char getPtu() {
        return ptu;
    }

    public void setPtu(char ptu) {
        this.ptu = ptu;
    }

    public DestinyDecimal getPrice() {
        return price;
    }

    public void setPrice(DestinyDecimal price) {
        this.price = price;
    }

    public DestinyDecimal getGross() {
        return gross;
    }

    public void setGross(DestinyDecimal gross) {
        this.gross = gross;
    }

    public DestinyDecimal getDiscount() {
        return discount;
    }

    public void setDiscount(DestinyDecimal discount) {
        this.discount = discount;
    }
}
