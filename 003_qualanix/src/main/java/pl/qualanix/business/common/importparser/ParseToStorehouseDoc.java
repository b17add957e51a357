/*
 * Builds a StorehouseDoc and its positions from an ImportDoc. Header fields are copied, and gaps
 * are filled with fixed ids, today's date or values read from related records. Each ImportPos
 * becomes a StorehousePos. Its missing prices and values are derived on the net or the gross side,
 * depending on the document's gross flag. The position then goes through PositionCountEdit, whose
 * final net, gross and VAT values replace the derived ones. The method itself never calls save on
 * the document.
 */
package pl.qualanix.business.common.importparser;

import pl.qualanix.business.common.documents.StorehouseDoc;
import pl.qualanix.business.common.documents.StorehousePos;
import pl.qualanix.business.common.options.VatRate;
import pl.qualanix.business.ruby.functions.PositionCountEdit;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.ruby.EditControl;

public class ParseToStorehouseDoc {

    /**
     * Only the document type is mandatory, and its absence throws DestinyGlobalException.
     * Currency, business place and organization fall back to a fixed id, and the date falls back
     * to today. Customer, external id and note are copied as they are.
     */
    public static StorehouseDoc parse(DestinyUserContext context, ImportDoc importDoc) throws DestinyGlobalException {
        DestinyExecutor exe = context.getDataProvider().getExecutor();

        StorehouseDoc doc = new StorehouseDoc(null, exe);
        doc.setIdCurrency(importDoc.idCurrency());
        // A missing currency falls back to a fixed id; the same constant is also the fallback for
        // business place and organization below.
        if (!doc.idCurrency().hasValue()) {
            doc.setIdCurrency(new DestinyPrimitive(Long.valueOf(8589934593L)));
        }

        doc.setIdCustomer(importDoc.idCustomer());


        doc.setDocDate(importDoc.docDate());
        if (!doc.docDate().hasValue()) {
            doc.setDocDate(new DestinyPrimitive(DateTimeUtils2.today()));
        }


        doc.setIdDocumentType(importDoc.idDocumentType());
        if (!doc.idDocumentType().hasValue()) {
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("brak typu dokumentu"));
        }
        doc.setIdExt(importDoc.getIdExt());
        doc.setNote(importDoc.note());
        if (importDoc.anwPurchaseDocNo().hasValue()) {
            doc.getValues().setParam("anw_purchase_doc_no", importDoc.anwPurchaseDocNo());
        }

        doc.setIdBusinessPlace(importDoc.idBusinessPlace());
        if (!doc.idBusinessPlace().hasValue()) {
            doc.setIdBusinessPlace(new DestinyPrimitive(Long.valueOf(8589934593L)));
        }

        doc.setIdOrganization(importDoc.idOrganization());
        // The business place always has a value after the fallback above, so a missing
        // organization is first taken from the business place record. The fixed id is used only
        // when that record has none.
        if (!doc.idOrganization().hasValue() && doc.idBusinessPlace().hasValue()) {
            doc.setIdOrganization(doc.businessPlace().idOrganization());
        }
        if (!doc.idOrganization().hasValue()) {
            doc.setIdOrganization(new DestinyPrimitive(Long.valueOf(8589934593L)));
        }

        // Records the current user's system-user id among the document values under id_sys_user.
        doc.getValues().setParam("id_sys_user", context.user.getSysUser().id());

        // grossDoc is true only when the imported flag is present and true; an absent flag means
        // the document is treated as net.
        boolean grossDoc = false;
        doc.setGrossDoc(importDoc.grossDoc());
        if (doc.grossDoc().hasValue() && doc.grossDoc().asBoolean()) {
            grossDoc = true;
        }

        for (ImportPos importPos : importDoc.positions) {
            StorehousePos pos = new StorehousePos(null, exe);

            pos.setIdGood(importPos.idGood());
            pos.setIdGoodItem(importPos.idGoodItem());
            // When only the good item is given, the good is read from that item, so the
            // measure-unit lookup below can use it.
            if (!pos.idGood().hasValue() && pos.idGoodItem().hasValue()) {
                pos.setIdGood(pos.goodItem().idGood());
            }


            pos.setQuantity(importPos.quantity());

            pos.setNetPrice(importPos.netPrice());
            pos.setTotPrice(importPos.totPrice());

            pos.setTotValue(importPos.totalValue());

            pos.setIdVatRate(importPos.idVatRate());
            pos.setVatRatePercent(importPos.vatRatePercent());
            // An explicit percentage from the import wins; otherwise the VAT rate record is loaded
            // by its id to obtain it.
            if (!pos.vatRatePercent().hasValue() && pos.idVatRate().hasValue()) {
                VatRate vt = new VatRate(null, exe);
                vt.get(pos.idVatRate());
                pos.setVatRatePercent(vt.value());
            }
            pos.setVatValue(importPos.vatValue());

            pos.setIdMeasureUnit(importPos.idMeasureUnit());
            // A missing measure unit is taken from the good, which may itself have come from the
            // good item above.
            if (!pos.idMeasureUnit().hasValue() && pos.idGood().hasValue()) {
                pos.setIdMeasureUnit(pos.good().idMeasureUnit());
            }

            pos.setIdStorehousePlace(importPos.idStorehousePlace());
            // A missing storehouse place defaults to the business place's default storehouse.
            if (!pos.idStorehousePlace().hasValue() && doc.idBusinessPlace().hasValue()) {
                pos.setIdStorehousePlace(doc.businessPlace().idStorehouseDefault());
            }

            // This is the net document case, which needs both a net price and a VAT rate id. The
            // rate is used as a fraction: net price 100.00 with rate 0.23 gives gross price 100.00
            // × 1.23 = 123.00 at two decimals. A missing or zero rate makes the gross price equal
            // to the net price.
            if (!grossDoc && pos.netPrice().hasValue() && pos.idVatRate().hasValue()) {
                //jesli mamy cene netto i stawke vat
                if (!pos.totPrice().hasValue()) {
                    //jesli nie mamy ceny brutto to wyliczamy
                    if (pos.vatRatePercent().hasValue() && !pos.vatRatePercent().asDD().isEqualZero()) {
                        pos.setTotPrice(new DestinyPrimitive(pos.netPrice().asDD().multiply(DestinyDecimal.ONE.add(pos.vatRatePercent().asDD()), 2)));
                    } else {
                        pos.setTotPrice(pos.netPrice());
                    }
                }
                // Zero quantity derives nothing. Otherwise, with quantity 3: net value is 300.00,
                // VAT is 300.00 × 0.23 = 69.00 and the total is 369.00. A value counts as missing
                // when it is absent or zero, so an imported zero VAT or total is recalculated.
                if (!pos.quantity().asDD().isEqualZero()) {//jeśli jest 0, nic nie obliczamy
                    if (!pos.netValue().hasValue() || pos.netValue().asDD().isEqualZero()) {
                        pos.setNetValue(new DestinyPrimitive(pos.netPrice().asDD().multiply(pos.quantity().asDD(), 2)));
                    }
                    if (!pos.vatValue().hasValue() || pos.vatValue().asDD().isEqualZero()) {
                        pos.setVatValue(new DestinyPrimitive(pos.netValue().asDD().multiply(pos.vatRatePercent().asDD(), 2)));
                    }
                    if (!pos.totValue().hasValue() || pos.totValue().asDD().isEqualZero()) {
                        pos.setTotValue(new DestinyPrimitive(pos.netValue().asDD().add(pos.vatValue().asDD())));
                    }
                }
            } else if (grossDoc && pos.totPrice().hasValue() && pos.idVatRate().hasValue()) {
                //jesli mamy cene brutto z dokumencie brutto
                if (!pos.netPrice().hasValue()) {
                    // This is the gross document case. The net price is derived from the gross
                    // price, e.g. 123.00 / 1.23 = 100.00 at two decimals, or copied when the rate
                    // is missing or zero. Positions that fit neither case keep the imported
                    // figures untouched.
                    if (pos.vatRatePercent().hasValue() && !pos.vatRatePercent().asDD().isEqualZero()) {
                        pos.setNetPrice(new DestinyPrimitive(pos.totPrice().asDD().divide(DestinyDecimal.ONE.add(pos.vatRatePercent().asDD()), 2)));
                    } else {
                        pos.setNetPrice(pos.totPrice());
                    }
                }
                // Values are derived from the gross side. Quantity 2 at 123.00 gives a total of
                // 246.00, net 246.00 / 1.23 = 200.00 and VAT as the difference, 46.00, so derived
                // net and VAT add up to the total.
                if (!pos.quantity().asDD().isEqualZero()) {//jeśli jest 0, nic nie obliczamy
                    if (!pos.totValue().hasValue() || pos.totValue().asDD().isEqualZero()) {
                        pos.setTotValue(new DestinyPrimitive(pos.totPrice().asDD().multiply(pos.quantity().asDD(), 2)));
                    }
                    if (!pos.netValue().hasValue() || pos.netValue().asDD().isEqualZero()) {
                        pos.setNetValue(new DestinyPrimitive(pos.totValue().asDD().divide(DestinyDecimal.ONE.add(pos.vatRatePercent().asDD()), 2)));
                    }
                    if (!pos.vatValue().hasValue() || pos.vatValue().asDD().isEqualZero()) {
                        pos.setVatValue(new DestinyPrimitive(pos.totValue().asDD().subtract(pos.netValue().asDD())));
                    }
                }
            }




            // PositionCountEdit runs on an EditControl over the position's values, with discount
            // as the edited field. Its final net, gross and VAT values then overwrite those set
            // above, so its rules decide the stored amounts.
            PositionCountEdit pce = new PositionCountEdit();
            EditControl ec = new EditControl(pos.getValues(), pos.getOptionDef(context.manager), "discount", context.manager, context.getDataProvider().getExecutor());
            pce.editChange(ec, context);

            pos.setNetValue(ec.getFinalValue("net_value").toPrimitive());
            pos.setTotValue(ec.getFinalValue("tot_value").toPrimitive());
            pos.setVatValue(ec.getFinalValue("vat_value").toPrimitive());




            if (!pos.totValue().hasValue()) {
                //sprawdzenia spójnosci wartosci
            }



            doc.addPosition(pos);
        }


        return doc;
    }
}
