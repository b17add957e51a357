package pl.qualanix.business.common.importparser;

import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.GoodItem;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;

/**
 * Base for import parsers; gives subclasses shared rules for choosing a position's price and
 * discount.
 */
public abstract class ImportDocParser {

    /**
     * Generuje cenę pozycji dokumentu w zależności od opcji zewnętrznej ceny, i ceny zawartej w pozycji
     * @param options Opcje parsera (w tym flaga zewnętrznej ceny).
     * @param importPrice Cena zaparsowana
     * @param goodItem Obiekt towaru, z którego można wziąć cenę netto lub brutto.
     * @param netPrice true=cena netto, false=cena brutto
     * @return DestinyPrimitive z ceną pozycji
     */
    protected DestinyPrimitive getPrice(ParserOptions options, DestinyPrimitive importPrice, GoodItem goodItem, boolean netPrice) throws DestinyGlobalException {
        // Jeśli używamy importowanej ceny
        if (options.useExternalPrice) return importPrice;

        // Precedence: the imported price wins whenever useExternalPrice is set, even if it is
        // empty; otherwise the item's own price, then the good's price. Example: net wanted, item
        // net price empty, good net price 10, so 10 is returned.
        if(netPrice) {
            if(goodItem.netPrice().hasValue()) return goodItem.netPrice();
            // Fallback to the good linked to the item; only reached when the item price has no
            // value.
            if(goodItem.good().netPrice().hasValue()) return goodItem.good().netPrice();
        } else {
            // Czyli z cena brutto
            if(goodItem.totPrice().hasValue()) return goodItem.totPrice();
            if(goodItem.good().totPrice().hasValue()) return goodItem.good().totPrice();
        }

        // Jeśli ani nie ma zapisanej ceny, ani nie trzeba używać importowanej ceny, bierzemy pustą.
        return DestinyPrimitive.emptyPrimitive;
    }

    /**
     * Zwraca rabat dla pozycji.
     * @param options Opcje parsera
     * @param goodItem GoodItem
     * @param customer Klient.
     * @return DestinyPrimitive ze zniżką z klienta.
     */
    protected DestinyPrimitive getDiscount(ParserOptions options, GoodItem goodItem, Customer customer) throws DestinyGlobalException {
        // Options and goodItem are not used; the discount comes only from the customer, and a null
        // customer throws NullPointerException.
        return customer.discount();
    }


}
