/*
 * Models a whole receipt: header values (total, discount with its type, cash number, cashier) plus
 * three lists of Payment, Deposit and ReceiptItem objects. The DestinyMap constructor reads the
 * header keys, then rebuilds each list from an array of maps by handing each element to that
 * class's own map constructor. asDestinyMap does the reverse, so each nested class must keep its
 * key names in step with these loops. Total and discount are stored as given and are never worked
 * out from the items or payments.
 */
package pl.qualanix.lib.fiscalprinters.datastructures;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.enums.DiscountType;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class Receipt {

    /**
     * suma paragonu
     */
    private DestinyDecimal total = DestinyDecimal.ZERO;

    /**
     * rabat
     */
    private DestinyDecimal discount = DestinyDecimal.ZERO;

    /**
     * typ rabatu
     */
    private DiscountType discountType = DiscountType.NONE;

    /**
     * ustawienie numeru kasy
     */
    private String cashNumber;

    /**
     * ustawienie kasjera
     */
    private String cashier;

    /**
     * płatności
     */
    private List<Payment> payments = new ArrayList<>();

    /**
     * kaucje
     */
    private List<Deposit> deposits = new ArrayList<>();

    /**
     * linie paragonu
     */
    private List<ReceiptItem> items = new ArrayList<>();

    /**
     * Starts with zero total and discount, discount type NONE, null cash number and cashier, and
     * three empty lists that callers fill through the getters.
     */
    public Receipt() {
    }

    public Receipt(DestinyMap destinyMap) {
        this.total = destinyMap.getDecimal("total");
        this.discount = destinyMap.getDecimal("discount");
        this.discountType = DiscountType.valueOf(destinyMap.getPrimitive("discountType").asString());
        this.cashNumber = destinyMap.getPrimitiveAsString("cashNumber");
        this.cashier = destinyMap.getPrimitiveAsString("cashier");

        // Each element of "payments", "deposits" and "items" is read with getMap, so every element
        // must be a map; an empty array leaves the matching list empty.
        DestinyArray paymentsArray = destinyMap.getArrayParam("payments");
        for (int i = 0; i < paymentsArray.size(); i++) {
            payments.add(new Payment(paymentsArray.getMap(i)));
        }

        DestinyArray depositsArray = destinyMap.getArrayParam("deposits");
        for (int i = 0; i < depositsArray.size(); i++) {
            deposits.add(new Deposit(depositsArray.getMap(i)));
        }

        DestinyArray itemsArray = destinyMap.getArrayParam("items");
        for (int i = 0; i < itemsArray.size(); i++) {
            items.add(new ReceiptItem(itemsArray.getMap(i)));
        }
        for (Object element: itemsArray) {
            if(element instanceof ReceiptItem) {
                items.add((ReceiptItem)element);
            }
        }
    }

    /**
     * Header values are set first, then the three arrays are built in list order, so items keep
     * their receipt order after a round trip through the map constructor.
     */
    public DestinyMap asDestinyMap() {
        DestinyMap retval = DestinyMap.getNew();
        retval.setParam("total", new DestinyPrimitive(this.total));
        retval.setParam("discount", new DestinyPrimitive(this.discount));
        retval.setParam("discountType", new DestinyPrimitive(this.discountType));
        retval.setParam("cashNumber", new DestinyPrimitive(this.cashNumber));
        retval.setParam("cashier", new DestinyPrimitive(this.cashier));

        DestinyArray paymentsArray = DestinyArray.getNew();
        for (Payment payment : this.payments) {
            paymentsArray.add(payment.asDestinyMap());
        }

        DestinyArray depositsArray = DestinyArray.getNew();
        for (Deposit deposit : this.deposits) {
            depositsArray.add(deposit.asDestinyMap());
        }

        DestinyArray itemsArray = DestinyArray.getNew();
        for (ReceiptItem item : this.items) {
            itemsArray.add(item.asDestinyMap());
        }

        retval.setParam("payments", paymentsArray);
        retval.setParam("deposits", depositsArray);
        retval.setParam("items", itemsArray);

        return retval;
    }

    /**
     * Returns the live list, not a copy, so payments added here appear in the next asDestinyMap
     * output.
     */
    public List<Payment> getPayments() {
        return payments;
    }

    /**
     * Also the live list; deposits added through it are serialised with the receipt.
     */
    public List<Deposit> getDeposits() {
        return deposits;
    }

    /**
     * Also the live list; items keep the order in which they are added.
     */
    public List<ReceiptItem> getItems() {
        return items;
    }

    public DestinyDecimal getTotal() {
        return total;
    }

    public void setTotal(DestinyDecimal total) {
        this.total = total;
    }

    public DestinyDecimal getDiscount() {
        return discount;
    }

    public void setDiscount(DestinyDecimal discount) {
        this.discount = discount;
    }

    public DiscountType getDiscountType() {
        return discountType;
    }

    public void setDiscountType(DiscountType discountType) {
        this.discountType = discountType;
    }

    public String getCashNumber() {
        return cashNumber;
    }

    public void setCashNumber(String cashNumber) {
        this.cashNumber = cashNumber;
    }

    public String getCashier() {
        return cashier;
    }

    public void setCashier(String cashier) {
        this.cashier = cashier;
    }
}
