/*
 * Recalculates a document position's prices, values and VAT after one field has been edited,
 * reading and writing through an EditControl whose changedData() names the edited field.
 * countPositionDoc is the entry point. It resets the storehouse allocation when the place changes,
 * picks a price precision and clamps the discount. It then merges base and additional discount
 * into one fraction and takes one of four paths: a bill or no-VAT document where net equals gross,
 * a direct VAT edit, a net-based document, or a gross-based document. The private helpers wrap
 * field access and hold the VAT formulas the paths share.
 */
package pl.qualanix.business.ruby.functions;

import pl.qualanix.business.common.Document;
import pl.qualanix.business.common.documents.utils.DocumentUtils;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.ruby.EditControl;

/**
 * Keeps only the two constructor arguments between calls; every other value lives in the
 * EditControl passed to countPositionDoc.
 */
public class PositionCountEditDowhan {

    /**
     * Supplies the manager for the document type lookup and the data provider executor for the
     * no-VAT company check.
     */
    private DestinyUserContext actContext;
    /**
     * Read only when a non-null document is passed; its "gross_doc" flag selects gross-based
     * calculation.
     */
    DestinyOption documentMap;

    public PositionCountEditDowhan(DestinyUserContext actContext, DestinyOption documentMap) {
        this.actContext = actContext;
        this.documentMap = documentMap;
    }

    private void setSpecialVatRate(EditControl editPos, Document document) {
    }

    /**
     * All numeric reads and writes in the calculation go through this pair of wrappers, so each
     * step reads back the values that earlier steps set on the same editPos.
     */
    private DestinyDecimal getFinalValue(EditControl editPos, String fieldname) throws DestinyGlobalException {
        return editPos.getFinalValue(fieldname);
    }

    private void setFinalValue(EditControl editPos, String fieldname, DestinyDecimal value) throws DestinyGlobalException {
        editPos.setFinalValue(fieldname, value);
    }

    /**
     * Sprawdza czy ilosc nie jest zero lub czy ilosc poprzednia nie byla zero
     */
    private boolean quantityIsNotZero(EditControl editPos) throws DestinyGlobalException {
        // True when the current quantity is nonzero, or when it is zero but was nonzero before the
        // edit. For example, quantity changed from 5 to 0 still returns true, so the values are
        // recomputed. A change from 0 to 0, or a zero quantity with no before value, gives false.
        if (!getFinalValue(editPos, "quantity").isEqualZero()) {
            return true;
        } else {
            DestinyPrimitive before = editPos.getBeforeValue("quantity");
            if (before != null && !before.asDD().isEqualZero()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sprawdza czy zmieniano rabat lub rabat dodatkowy
     */
    private boolean discountChanged(EditControl edit) {
        // changedData() holds the name of the edited field; an edit to either discount field
        // counts.
        return "discount".equals(edit.changedData()) || "additional_discount".equals(edit.changedData());
    }

    /**
     * okresla wysokosc VATu na podstawie wartosci brutto i stawki VAT
     */
    private DestinyDecimal getGrossVatCount(EditControl editPos) throws DestinyGlobalException {
        // Uses 2 decimals, the scale used for all value fields.
        return grossVatCount(getFinalValue(editPos, "tot_value"),
                getFinalValue(editPos, "vat_rate"), 2);
    }

    /**
     * okresla wysokosc VATu na podstawie wartosci netto i stawki VAT
     */
    private DestinyDecimal getNetVatCount(EditControl editPos) throws DestinyGlobalException {
        return netVatCount(getFinalValue(editPos, "net_value"),
                getFinalValue(editPos, "vat_rate"), 2);
    }

    /**
     * Finds the VAT contained in a gross amount: net = gross / (1 + rate) at the given precision,
     * and VAT = gross − net, with the rate as a fraction. Example: 123.00 at 0.23 gives net 100.00
     * and VAT 23.00. Rounding falls on the net part, so net plus VAT equals the gross amount
     * exactly.
     */
    private DestinyDecimal grossVatCount(DestinyDecimal totValue, DestinyDecimal vatRate, int precition) {
        DestinyDecimal vat = DestinyDecimal.ONE.add(vatRate);
        DestinyDecimal net = totValue.divide(vat, precition);
        return totValue.subtract(net);
    }

    /**
     * Sprawdza czy zmieniana jest cena brutto
     */
    private boolean totPriceChanging(EditControl editPos) {
        // Any of the three gross price fields counts as a gross price edit.
        return "tot_price".equals(editPos.changedData()) || "tot_price_discount".equals(editPos.changedData()) || "tot_price_bef_disc".equals(editPos.changedData());
    }

    /**
     * Okresla wysokosc VATu na podstawie ceny netto.
     */
    private DestinyDecimal netVatCount(DestinyDecimal netValue, DestinyDecimal vatRate, int precition) {
        // VAT on a net amount is net × rate at the given precision, e.g. 100.00 × 0.23 = 23.00.
        return netValue.multiply(vatRate, precition);
    }

    /**
     * determine total discount in per value rate e.g. 1 - 100%, 0.25 - 25% 0.001 - 0.1%
     */
    private DestinyDecimal getTotalDiscount(EditControl editControl) throws DestinyGlobalException {
        // The stored discount is a percent and becomes a fraction with 4 decimals, e.g. 10 →
        // 0.1000.
        DestinyDecimal baseDiscount = getFinalValue(editControl, "discount").divide(new DestinyDecimal(100), 4);
        // With no additional discount value, the base fraction is the whole discount.
        if (!editControl.field("additional_discount").value().hasValue()) {
            return baseDiscount;
        }
        DestinyDecimal additionalDiscount = getFinalValue(editControl, "additional_discount").divide(new DestinyDecimal(100), 4);
        DestinyDecimal oneSubDisctount = DestinyDecimal.ONE.subtract(baseDiscount);
        // The discounts compound rather than add: base + (1 − base) × additional. For 10% and 5%
        // this is 0.1 + 0.9 × 0.05 = 0.145, i.e. 14.5%, not 15%.
        return baseDiscount.add(oneSubDisctount.multiply(additionalDiscount, 4));
    }

    /**
     * Jesli nastapila zmiana magazynu, trzeba wyczyscic alokacje
     * Stworzyc nowa alokacje i dodac do pozycji
     */
    private void setStorehouse(EditControl editPos, Document document) throws DestinyGlobalException {
        // Only an edit of the storehouse place triggers this. It replaces storehouse_places with a
        // single row holding the new place, dropping earlier allocations.
        if ("id_storehouse_place".equals(editPos.changedData())) {
            DestinyArray array = new DestinyArray();
            DestinyMap row = new DestinyMap();
            row.setParam("id_storehouse_place", editPos.value("id_storehouse_place"));
            array.add(row);
            editPos.field("storehouse_places").value(array);
        }
    }

    /**
     * Liczenie wartości cen: brutto, netto, vat
     */
    public void countPositionDoc(EditControl editPos, Document document) throws DestinyGlobalException {
        setSpecialVatRate(editPos, document);
        // Default of 4; both branches below overwrite it.
        int pricePrecision = 4;
        //nastawianie magazynu i alokacji
        setStorehouse(editPos, document);

        // With no document the calculation is net-based and documentMap is not read.
        boolean fromNet = true;
        if (document != null) {
            fromNet = !documentMap.getValues().getParam("gross_doc").asPrimitive().asBoolean();
        }
        DestinyDecimal discount = getFinalValue(editPos, "discount");
        if (fromNet) {
            // Precision follows the scale of the net price, or of its value before the edit if
            // finer, clamped to 4..10. Example: current scale 1 and before-value scale 5 give 5;
            // scale 12 gives 10; scale 2 gives 4.
            pricePrecision = editPos.field("net_price").value().asDD().getScale();
            if (editPos.getBeforeValue("net_price") != null && editPos.getBeforeValue("net_price").asDD().getScale() > pricePrecision) {
                pricePrecision = editPos.getBeforeValue("net_price").asDD().getScale();
            }
            if (pricePrecision > 10) {
                pricePrecision = 10;
            }
            if (pricePrecision < 4) {
                pricePrecision = 4;
            }
        } else {
            // Same rule as the net branch, applied to the gross price.
            pricePrecision = editPos.field("tot_price").value().asDD().getScale();
            if (editPos.getBeforeValue("tot_price") != null && editPos.getBeforeValue("tot_price").asDD().getScale() > pricePrecision) {
                pricePrecision = editPos.getBeforeValue("tot_price").asDD().getScale();
            }
            if (pricePrecision > 10) {
                pricePrecision = 10;
            }
            if (pricePrecision < 4) {
                pricePrecision = 4;
            }
        }
        // Fiscal document types force 2 decimals. This runs after the clamp, so the precision can
        // drop below 4.
        if (document != null && document.getDocumentType(actContext.manager).fiscalRequired().asBoolean()) {
            pricePrecision = 2;
        }

        //nie da sie za wysoko bo vat wyjdzie na minus, niech robia minusy recznie
        if (discount.biggerThan(new DestinyDecimal(99))) {
            // The clamp is written to the field before getTotalDiscount reads it, so the total
            // uses the clamped percent, e.g. 120 becomes 99. The local discount still holds the
            // raw percent until it is reassigned.
            setFinalValue(editPos, "discount", new DestinyDecimal(99));
        }
        if (discount.lessThan(DestinyDecimal.ZERO)) {
            setFinalValue(editPos, "discount", DestinyDecimal.ZERO);
        }
        // From here discount is a fraction. oneSubDiscount is the share of the price that remains
        // after discount, e.g. 0.855 for 14.5%.
        discount = getTotalDiscount(editPos);
        DestinyDecimal oneSubDiscount = DestinyDecimal.ONE.subtract(discount);

        // jesli to jest rachunek sprzedazy lub zakupu albo firma jest "bez vat" to przeciagamy wszystkie wartosci
        // netto = brutto
        if (document != null && (DocumentUtils.isSaleBill(document) || DocumentUtils.isPurchaseBill(document) || DocumentUtils.isNoVatCompany(document, actContext.getDataProvider().getExecutor()))) {
            // On this path VAT is always zero: the VAT rate id is set to a fixed id and vat_value
            // is cleared before any value is copied between the net and gross sides.
            editPos.field("id_vat_rate").value(8589934600L);
            editPos.field("vat_value").value(DestinyDecimal.ZERO);
            // The net-to-gross copy on a net value edit happens only for purchase bills.
            if ("net_value".equals(editPos.changedData()) && DocumentUtils.isPurchaseBill(document)) {
                setFinalValue(editPos, "tot_value", getFinalValue(editPos, "net_value"));
            }
            if ("tot_value".equals(editPos.changedData())) {
                setFinalValue(editPos, "net_value", getFinalValue(editPos, "tot_value"));
                if (!getFinalValue(editPos, "quantity").isEqualZero()) {
                    // The value is spread over the quantity to get the discounted unit price, and
                    // dividing by (1 − discount) restores the list price. Example: 85.50 over 10
                    // units is 8.55, and 8.55 / 0.855 = 10.0000. A zero quantity skips this to
                    // avoid dividing by zero.
                    DestinyDecimal priceAfterDiscount = getFinalValue(editPos, "tot_value").divide(getFinalValue(editPos, "quantity"), pricePrecision);
                    if (discount.isEqualZero()) {
                        setFinalValue(editPos, "tot_price", priceAfterDiscount);
                        setFinalValue(editPos, "net_price", priceAfterDiscount);
                    } else {
                        setFinalValue(editPos, "tot_price", priceAfterDiscount.divide(oneSubDiscount, pricePrecision));
                        setFinalValue(editPos, "net_price", priceAfterDiscount.divide(oneSubDiscount, pricePrecision));
                    }
                }
            }
            // Both values are rebuilt from tot_price at 2 decimals and set to the same amount. A
            // tot_value edit therefore round-trips through the price just derived above and may be
            // re-rounded.
            if ("quantity".equals(editPos.changedData()) || discountChanged(editPos) || totPriceChanging(editPos) || "tot_value".equals(editPos.changedData())) {
                DestinyDecimal priceAfterDiscount = getFinalValue(editPos, "tot_price").multiply(oneSubDiscount, pricePrecision);
                if (quantityIsNotZero(editPos)) {
                    setFinalValue(editPos, "tot_value", getFinalValue(editPos, "quantity").multiply(priceAfterDiscount, 2));
                    setFinalValue(editPos, "net_value", getFinalValue(editPos, "quantity").multiply(priceAfterDiscount, 2));
                }
            }
        } else if ("vat_value".equals(editPos.changedData())) {
            // A direct VAT edit keeps the entered VAT and adjusts only the value opposite the
            // document's basis; prices stay unchanged.
            if (fromNet) {
                //pobieramy podstawę i wartość VAT-u i zmieniamy kwotę brutto
                setFinalValue(editPos, "tot_value", getFinalValue(editPos, "net_value").add(getFinalValue(editPos, "vat_value")));
            } else {
                //odejmujemy VAT od wartości brutto i powstaje wartość netto
                setFinalValue(editPos, "net_value", getFinalValue(editPos, "tot_value").subtract(getFinalValue(editPos, "vat_value")));
            }
        } else if (fromNet) {
            //ceny brutto edytowane - liczymy ceny i wartosci netto
            if (totPriceChanging(editPos)) {
                //wyznaczamy cene netto = cena brutto - podatek VAT
                setFinalValue(editPos, "net_price", getFinalValue(editPos, "tot_price").subtract(grossVatCount(getFinalValue(editPos, "tot_price"), getFinalValue(editPos, "vat_rate"), pricePrecision)));
            }
            //wartosc netto = wartosc brutto - VAT
            if ("tot_value".equals(editPos.changedData())) {
                // The net value is the gross value minus the VAT it contains, at 2 decimals;
                // 123.00 at 0.23 gives 100.00.
                setFinalValue(editPos, "net_value", getFinalValue(editPos, "tot_value").subtract(getGrossVatCount(editPos)));
                if (!getFinalValue(editPos, "quantity").isEqualZero()) {
                    // Derives the unit net price before discount from the new net value, as in the
                    // bill path.
                    DestinyDecimal priceAfterDiscount = getFinalValue(editPos, "net_value").divide(getFinalValue(editPos, "quantity"), pricePrecision);
                    if (discount.isEqualZero()) {
                        setFinalValue(editPos, "net_price", priceAfterDiscount);
                    } else {
                        setFinalValue(editPos, "net_price", priceAfterDiscount.divide(oneSubDiscount, pricePrecision));
                    }
                }
            }
            // The same derivation for a direct net value edit, skipped on zero quantity.
            if ("net_value".equals(editPos.changedData()) && !getFinalValue(editPos, "quantity").isEqualZero()) {
                DestinyDecimal priceAfterDiscount = getFinalValue(editPos, "net_value").divide(getFinalValue(editPos, "quantity"), pricePrecision);
                if (discount.isEqualZero()) {
                    setFinalValue(editPos, "net_price", priceAfterDiscount);
                } else {
                    setFinalValue(editPos, "net_price", priceAfterDiscount.divide(oneSubDiscount, pricePrecision));
                }
            }
            // For any edit that affects price, the steps run in a fixed order: gross price from
            // net price, then the discounted net price, then the values. Each step reads back what
            // the previous one set. Example: net price 10.0000, rate 0.23, discount 0.1 and
            // quantity 3 give tot_price 12.3000, price after discount 9.0000, net 27.00, VAT 6.21
            // and gross 33.21.
            if ("quantity".equals(editPos.changedData()) || "net_price".equals(editPos.changedData()) || totPriceChanging(editPos) || "tot_value".equals(editPos.changedData()) || "net_value".equals(editPos.changedData()) || "id_vat_rate".equals(editPos.changedData()) || "id_good".equals(editPos.changedData()) || discountChanged(editPos)) {
                // okreslam cene brutto = cena netto + vat
                setFinalValue(editPos, "tot_price", getFinalValue(editPos, "net_price").add(
                        netVatCount(getFinalValue(editPos, "net_price"), editPos.field("vat_rate").value().asDD(), pricePrecision)));
                // wyliczamy cene po rabacie
                DestinyDecimal priceAfterDiscount = getFinalValue(editPos, "net_price").multiply(oneSubDiscount, pricePrecision);
                // Stored at price precision, not at the 2 decimals used for values.
                setFinalValue(editPos, "price_after_discount", priceAfterDiscount);
                // okreslam wysokosc vatu i kwoty tot na podstawie ceny netto po rabacie
                // jesli ilosc zero to cena po rabacie i vat ale wyliczanie sie bedzie dziac
                // jesli ilosc zero i byla zmiana na netto to powrocic na vat, tot na netto z vatem
                if (quantityIsNotZero(editPos)) {
                    // Net is computed first, then VAT on it, then gross as their sum, so the three
                    // values reconcile at 2 decimals.
                    setFinalValue(editPos, "net_value", getFinalValue(editPos, "quantity").multiply(priceAfterDiscount, 2));
                    setFinalValue(editPos, "vat_value", netVatCount(getFinalValue(editPos, "net_value"), editPos.field("vat_rate").value().asDD(), 2));
                    setFinalValue(editPos, "tot_value", getFinalValue(editPos, "net_value").add(getFinalValue(editPos, "vat_value")));
                } else {
                    // When the quantity is zero now and was zero before, the existing net_value is
                    // kept and only VAT and gross are rebuilt from it.
                    setFinalValue(editPos, "vat_value", netVatCount(getFinalValue(editPos, "net_value"), editPos.field("vat_rate").value().asDD(), 2));
                    setFinalValue(editPos, "tot_value", getFinalValue(editPos, "net_value").add(getFinalValue(editPos, "vat_value")));
                }
            }
        } else {
            // dokument brutto - ceny i wartosci netto liczymy z brutto
            if ("net_price".equals(editPos.changedData())) {
                // okreslam cene brutto = cena netto + vat
                setFinalValue(editPos, "tot_price", getFinalValue(editPos, "net_price").add(netVatCount(getFinalValue(editPos, "net_price"), editPos.field("vat_rate").value().asDD(), pricePrecision)));
            }
            if ("net_value".equals(editPos.changedData())) {
                // A net value edit on a gross document converts to gross by adding the VAT on the
                // net amount, then derives the list gross price.
                setFinalValue(editPos, "tot_value", getFinalValue(editPos, "net_value").add(getNetVatCount(editPos)));
                if (!getFinalValue(editPos, "quantity").isEqualZero()) {
                    DestinyDecimal priceAfterDiscount = getFinalValue(editPos, "tot_value").divide(getFinalValue(editPos, "quantity"), pricePrecision);
                    if (discount.isEqualZero()) {
                        setFinalValue(editPos, "tot_price", priceAfterDiscount);
                    } else {
                        setFinalValue(editPos, "tot_price", priceAfterDiscount.divide(oneSubDiscount, pricePrecision));
                    }
                }
            }
            // A gross value edit derives the list gross price, skipped on zero quantity.
            if ("tot_value".equals(editPos.changedData()) && !getFinalValue(editPos, "quantity").isEqualZero()) {
                DestinyDecimal priceAfterDiscount = getFinalValue(editPos, "tot_value").divide(getFinalValue(editPos, "quantity"), pricePrecision);
                if (discount.isEqualZero()) {
                    setFinalValue(editPos, "tot_price", priceAfterDiscount);
                } else {
                    setFinalValue(editPos, "tot_price", priceAfterDiscount.divide(oneSubDiscount, pricePrecision));
                }
            }
            if ("quantity".equals(editPos.changedData()) || "net_price".equals(editPos.changedData()) || totPriceChanging(editPos) || "tot_value".equals(editPos.changedData()) || "net_value".equals(editPos.changedData()) || "id_vat_rate".equals(editPos.changedData()) || "id_good".equals(editPos.changedData()) || discountChanged(editPos)) {
                // Mirrors the net chain: net price from gross price, then the discounted gross
                // price, then gross value, VAT extracted from it, and net as the difference.
                // Example: tot_price 12.30, rate 0.23, no discount and quantity 2 give tot_value
                // 24.60, VAT 4.60 and net 20.00.
                setFinalValue(editPos, "net_price", getFinalValue(editPos, "tot_price")
                        .subtract(grossVatCount(getFinalValue(editPos, "tot_price"), editPos.field("vat_rate").value().asDD(), pricePrecision)));
                // wyliczamy cene po rabacie
                DestinyDecimal priceAfterDiscount = getFinalValue(editPos, "tot_price").multiply(oneSubDiscount, pricePrecision);
                setFinalValue(editPos, "price_after_discount", priceAfterDiscount);
                // okreslam wysokosc vatu i kwoty netto na podstawie ceny brutto po rabacie
                // jesli ilosc zero to cena po rabacie i vat ale wyliczanie sie bedzie dziac
                if (quantityIsNotZero(editPos)) {
                    // Gross is computed first and net last, so the rounding remainder always lands
                    // in the net value.
                    setFinalValue(editPos, "tot_value", getFinalValue(editPos, "quantity").multiply(priceAfterDiscount, 2));
                    setFinalValue(editPos, "vat_value", grossVatCount(getFinalValue(editPos, "tot_value"), editPos.field("vat_rate").value().asDD(), 2));
                    setFinalValue(editPos, "net_value", getFinalValue(editPos, "tot_value").subtract(getFinalValue(editPos, "vat_value")));
                } else {
                    // With zero quantity both now and before, the existing tot_value is kept and
                    // VAT and net are rebuilt from it.
                    setFinalValue(editPos, "vat_value", grossVatCount(getFinalValue(editPos, "tot_value"), editPos.field("vat_rate").value().asDD(), 2));
                    setFinalValue(editPos, "net_value", getFinalValue(editPos, "tot_value").subtract(getFinalValue(editPos, "vat_value")));
                }
            }
        }
    }

}
