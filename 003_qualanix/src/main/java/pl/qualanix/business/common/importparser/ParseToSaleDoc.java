/*
 * Converts an imported document and its positions into an unsaved SaleDoc in one pass. Header
 * fields are copied, and currency, document date, document type, business place and organization
 * get fallbacks when empty. Each position is first built as an OrderSalePos. Its missing prices
 * and values are derived from net or gross figures according to the document's gross flag. The
 * discount edit routine then recomputes the discounted price and the values, and the position's
 * values are wrapped in a SalePos and added to the document.
 */
package pl.qualanix.business.common.importparser;

import pl.qualanix.business.common.documents.OrderSalePos;
import pl.qualanix.business.common.options.SaleDoc;
import pl.qualanix.business.common.options.SalePos;
import pl.qualanix.business.common.options.VatRate;
import pl.qualanix.business.ruby.functions.PositionCountEdit;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.ruby.EditControl;

public class ParseToSaleDoc {

    /**
     * Needs a user with a manager and a data provider. The executor comes from the data provider,
     * and the discount recalculation uses both.
     */
    public static SaleDoc parse(DestinyUserContext user, ImportDoc impDoc) throws DestinyGlobalException {

        DestinyExecutor ex = user.getDataProvider().getExecutor();

        SaleDoc doc = new SaleDoc(null, ex);

        doc.setIdCurrency(impDoc.idCurrency());
        if (!doc.idCurrency().hasValue()) {
            // A missing currency falls back to a fixed id, the same literal used for the business
            // place and organization defaults.
            doc.setIdCurrency(new DestinyPrimitive(Long.valueOf(8589934593L))); // default
        }

        doc.setidCustomer(impDoc.idCustomer());

        doc.setdocumentDate(impDoc.docDate());
        if (!doc.documentDate().hasValue()) {
            // Without an imported document date, the document is dated today. The sale date stays
            // as imported.
            doc.setdocumentDate(new DestinyPrimitive(DateTimeUtils2.today()));
        }

        doc.setsaleDate(impDoc.saleDate());

        doc.setidDocumentType(impDoc.idDocumentType());
        if (!doc.idDocumentType().hasValue()) {
            // A missing document type falls back to a fixed sale document type id.
            doc.setidDocumentType(new DestinyPrimitive(Long.valueOf(8589934607L))); // default
        }

        doc.setIdExt(impDoc.getIdExt());

        doc.setTermDays(impDoc.termDays());
        // Term days and due date are both copied as imported, and neither is derived from the
        // other here.
        doc.setDueDate(impDoc.dueDate());

        doc.setIdBusinessPlace(impDoc.idBusinessPlace());
        // The business place is defaulted before the organization, because the organization
        // fallback reads it.
        if (!doc.idBusinessPlace().hasValue()) {
            doc.setIdBusinessPlace(new DestinyPrimitive(Long.valueOf(8589934593L))); // default
        }

        doc.setidOrganization(impDoc.idOrganization());
        // The organization is taken from the import, then from the business place's organization,
        // then from a fixed id.
        if (!doc.idOrganization().hasValue() && doc.idBusinessPlace().hasValue()) {
            doc.setidOrganization(doc.businessPlace().idOrganization());
        }
        if (!doc.idOrganization().hasValue()) {
            doc.setidOrganization(new DestinyPrimitive(Long.valueOf(8589934593L))); // default
        }

        doc.getValues().setParam("id_sys_user", user.user.getSysUser().id());

        boolean grossDoc = false;
        // The flag is read once before the loop, and a missing flag means net arithmetic for every
        // position.
        doc.setGrossDoc(impDoc.grossDoc());
        if (doc.grossDoc().hasValue() && doc.grossDoc().asBoolean()) {
            grossDoc = true;
        }

        for (ImportPos impPos : impDoc.positions) {

            OrderSalePos position = new OrderSalePos(null, ex);

            position.setIdGood(impPos.idGood());
            position.setIdGoodItem(impPos.idGoodItem());

            position.setQuantity(impPos.quantity());

            position.setNetPrice(impPos.netPrice());

            position.setTotPrice(impPos.totPrice());
            position.setTotValue(impPos.totalValue());

            position.setIdVatRate(impPos.idVatRate());
            position.setVatRatePercent(impPos.vatRatePercent());

            position.setRowInfo(impPos.rowInfo());

            // An imported percent wins. Otherwise it comes from the VatRate record and is used
            // below as a fraction added to one, e.g. 0.23.
            if (!position.vatRatePercent().hasValue() && position.idVatRate().hasValue()) {
                VatRate vatRate = new VatRate(null, ex);
                vatRate.get(position.idVatRate());
                position.setVatRatePercent(vatRate.value());
            }
            position.setVatValue(impPos.vatValue());

            // The good and the measure unit stay exactly as imported; only the storehouse gets a
            // fallback.
            position.setIdMeasureUnit(impPos.idMeasureUnit());

            position.setIdStorehousePlace(impPos.idStorehousePlace());
            // A missing storehouse place falls back to the default storehouse of the document's
            // business place.
            if (!position.idStorehousePlace().hasValue() && doc.idBusinessPlace().hasValue()) {
                position.setIdStorehousePlace(doc.businessPlace().idStorehouseDefault());
            }

            if (!grossDoc && position.netPrice().hasValue() && position.idVatRate().hasValue()) {

                // Gross price = net × (1 + rate) to 2 places, e.g. 10.00 at 0.23 gives 12.30. A
                // missing or zero rate copies the net price.
                if (!position.totPrice().hasValue()) {
                    if (position.vatRatePercent().hasValue() && !position.vatRatePercent().asDD().isEqualZero()) {
                        position.setTotPrice(new DestinyPrimitive(position.netPrice().asDD().multiply(DestinyDecimal.ONE.add(position.vatRatePercent().asDD()), 2)));
                    } else {
                        position.setTotPrice(position.netPrice());
                    }
                }

                // With a non-zero quantity, missing or zero values are filled in order: net, then
                // VAT, then total. E.g. 10.00 × 3 gives 30.00, 6.90 and 36.90.
                if (!position.quantity().asDD().isEqualZero()) {
                    if (!position.netValue().hasValue() || position.netValue().asDD().isEqualZero()) {
                        position.setNetValue(new DestinyPrimitive(position.netPrice().asDD().multiply(position.quantity().asDD(), 2)));
                    }
                    if (!position.vatValue().hasValue() || position.vatValue().asDD().isEqualZero()) {
                        position.setVatValue(new DestinyPrimitive(position.netValue().asDD().multiply(position.vatRatePercent().asDD(), 2)));
                    }
                    if (!position.totValue().hasValue() || position.totValue().asDD().isEqualZero()) {
                        position.setTotValue(new DestinyPrimitive(position.netValue().asDD().add(position.vatValue().asDD())));
                    }
                }

                // Seeds the price after discount with the net price. In both modes it is replaced
                // afterwards by the edit routine's result.
                position.setPriceAfterDiscount(position.netPrice());

            } else if (grossDoc && position.totPrice().hasValue() && position.idVatRate().hasValue()) {

                // Net price = gross ÷ (1 + rate) to 2 places, e.g. 12.30 at 0.23 gives 10.00. A
                // missing or zero rate copies the gross price.
                if (!position.netPrice().hasValue()) {
                    if (position.vatRatePercent().hasValue() && !position.vatRatePercent().asDD().isEqualZero()) {
                        position.setNetPrice(new DestinyPrimitive(position.totPrice().asDD().divide(DestinyDecimal.ONE.add(position.vatRatePercent().asDD()), 2)));
                    } else {
                        position.setNetPrice(position.totPrice());
                    }
                }

                // The total is filled first, then net from the total, then VAT as the remainder,
                // e.g. 36.90, 30.00 and 6.90 for 12.30 × 3.
                if (!position.quantity().asDD().isEqualZero()) {
                    if (!position.totValue().hasValue() || position.totValue().asDD().isEqualZero()) {
                        position.setTotValue(new DestinyPrimitive(position.totPrice().asDD().multiply(position.quantity().asDD(), 2)));
                    }
                    if (!position.netValue().hasValue() || position.netValue().asDD().isEqualZero()) {
                        position.setNetValue(new DestinyPrimitive(position.totValue().asDD().divide(DestinyDecimal.ONE.add(position.vatRatePercent().asDD()), 2)));
                    }
                    if (!position.vatValue().hasValue() || position.vatValue().asDD().isEqualZero()) {
                        position.setVatValue(new DestinyPrimitive(position.totValue().asDD().subtract(position.netValue().asDD())));
                    }
                }

                position.setPriceAfterDiscount(position.netPrice());

            }

            // recalculate the position values after applying the discount
            PositionCountEdit eventAfterEdit = new PositionCountEdit();
            // The edit control works on the position's values and option definition and reports a
            // change of the discount field. Every position goes through this, whether or not
            // either branch above ran.
            EditControl ec = new EditControl(position.getValues(), position.getOptionDef(user.manager), "discount", user.manager, user.getDataProvider().getExecutor());
            eventAfterEdit.editChange(ec, user);
            // The routine's final values overwrite the price after discount, net, total and VAT,
            // so they take precedence over the amounts derived above.
            position.setPriceAfterDiscount(ec.getFinalValue("price_after_discount").toPrimitive());
            position.setNetValue(ec.getFinalValue("net_value").toPrimitive());
            position.setTotValue(ec.getFinalValue("tot_value").toPrimitive());
            position.setVatValue(ec.getFinalValue("vat_value").toPrimitive());
            // The SalePos is built from the OrderSalePos values, so everything set above,
            // including row info, goes into the added position.
            doc.addPosition(new SalePos(position.getValues(), ex));
        }

        return doc;

    }

}
