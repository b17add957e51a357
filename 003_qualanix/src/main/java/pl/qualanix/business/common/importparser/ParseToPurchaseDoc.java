/*
 * Converts an imported document (an ImportDoc with its ImportPos list) into an unsaved
 * PurchaseDoc. parse copies the header fields and fills currency, document date, document type,
 * business place and organization when the import leaves them empty. It then hands the positions
 * to one of two builders, chosen by the import's position option. Both builders share one pricing
 * scheme: in net mode the gross price and the values are derived from the net price, and in gross
 * mode the net price and the values are derived from the gross price, rounded to two decimals.
 * Each builder reads the organization, business place and gross flag already set on doc, so the
 * header has to be filled first.
 */
package pl.qualanix.business.common.importparser;

import pl.qualanix.business.common.options.EconomicsEventPos;
import pl.qualanix.business.common.options.PurchaseDoc;
import pl.qualanix.business.common.options.PurchasePos;
import pl.qualanix.business.common.options.VatRate;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * Holds only static methods; all working state lives in the PurchaseDoc passed between them.
 */
public class ParseToPurchaseDoc {

    /**
     * Returns the document without saving it. The executor from the user's data provider goes to
     * every object created here, so the customer, business place and VAT rate lookups all run
     * through the same executor.
     */
    public static PurchaseDoc parse(DestinyUserContext user, ImportDoc impDoc) throws DestinyGlobalException {

        DestinyExecutor ex = user.getDataProvider().getExecutor();

        PurchaseDoc doc = new PurchaseDoc(null, ex);

        doc.setIdCurrency(impDoc.idCurrency());
        if (!doc.idCurrency().hasValue()) {
            // A missing currency falls back to a fixed id. The same literal is used below as the
            // business place and organization defaults.
            doc.setIdCurrency(new DestinyPrimitive(Long.valueOf(8589934593L))); // default
        }

        doc.setidCustomer(impDoc.idCustomer());

        doc.setDocumentDate(impDoc.docDate());
        if (!doc.documentDate().hasValue()) {
            // Without an imported document date, the document is dated today. The sale date has no
            // fallback and may stay empty.
            doc.setDocumentDate(new DestinyPrimitive(DateTimeUtils2.today()));
        }

        doc.setSaleDate(impDoc.saleDate());

        doc.setidDocumentType(impDoc.idDocumentType());
        if (!doc.idDocumentType().hasValue()) {
            // A missing document type falls back to a fixed purchase document type id.
            doc.setidDocumentType(new DestinyPrimitive(Long.valueOf(8589934596L))); // default
        }
        doc.setIdExt(impDoc.getIdExt());

        doc.setNote(impDoc.note());

        doc.setTermDays(impDoc.termDays());

        // The payment way comes from the import. If it is empty and a customer id is set, the
        // customer's payment way is used, so the customer must be set before this step.
        doc.idPaymentWay().setValue(impDoc.idPaymentWay().getValue());
        if (!doc.idPaymentWay().hasValue() && doc.idCustomer().hasValue()) {
            doc.idPaymentWay().setValue(doc.customer().idPaymentWay().getValue());
        }

        doc.setIdBusinessPlace(impDoc.idBusinessPlace());
        // The business place is defaulted before the organization, because the organization
        // fallback reads it through doc.businessPlace().
        if (!doc.idBusinessPlace().hasValue()) {
            doc.setIdBusinessPlace(new DestinyPrimitive(Long.valueOf(8589934593L))); // default
        }

        // The organization is resolved in three steps: the imported value, then the business
        // place's organization, then a fixed id. For example, an import that gives only a business
        // place gets that place's organization.
        doc.idOrganization().setValue(impDoc.idOrganization().getValue());
        if (!doc.idOrganization().hasValue() && doc.idBusinessPlace().hasValue()) {
            doc.idOrganization().setValue(doc.businessPlace().idOrganization().getValue());
        }
        if (!doc.idOrganization().hasValue()) {
            doc.idOrganization().setValue(8589934593L); // default
        }

        // Stores the current system user's id as the id_sys_user parameter of the document values.
        doc.getValues().setParam("id_sys_user", user.user.getSysUser().id());
        doc.setcustomerName(impDoc.custName());
        doc.setCustAddress(impDoc.custAddress());
        doc.setCustPostCode(impDoc.custPostCode());
        doc.setCustPostOffice(impDoc.custPostOffice());
        doc.setcustomerTin(impDoc.custTin());

        // The gross flag must be on doc before the positions are built, because both builders read
        // it there to choose net or gross arithmetic.
        doc.grossDoc().setValue(impDoc.grossDoc().getValue());

        doc.setPosVatCount(impDoc.posVatCount());

        // Only the exact option id of EconomicsEventPos selects economic positions. Any other
        // value builds purchase positions.
        if (impDoc.idSysOptionPos().asLong() == EconomicsEventPos.ID_OPTION) { // Rozrachunki ekonomiczne

            parseEconomicPositions(user, impDoc, ex, doc);

        } else { // Pozycje magazynowo-producyjne

            parsePurchasePositions(user, impDoc, ex, doc);

        }

        return doc;

    }

    /**
     * Builds one EconomicsEventPos for each imported position and appends it to doc. Imported
     * amounts are kept, and only missing ones (or, for the values, zero ones) are derived.
     */
    public static void parseEconomicPositions(DestinyUserContext user, ImportDoc impDoc, DestinyExecutor ex, PurchaseDoc doc) throws DestinyGlobalException {

        // A missing gross flag counts as false, so such documents use net arithmetic.
        boolean grossDoc = false;
        if (doc.grossDoc().hasValue() && doc.grossDoc().asBoolean()) {
            grossDoc = true;
        }

        for (ImportPos impPos : impDoc.positions) {

            EconomicsEventPos position = new EconomicsEventPos(null, ex);

            // Links the position to the document id only when the document already exists.
            if (doc.exists())
                position.setidEconomicsEventDoc(doc.id());

            // The organization comes from the document, so the fallbacks applied to the document in
            // parse also reach positions.
            position.setidOrganization(doc.idOrganization());

            position.setEventDescription(impPos.getEventDescription());
            position.setquantity(impPos.quantity());

            position.setnettoPrice(impPos.netPrice());
            position.settotalPrice(impPos.totPrice());
            position.settotalValue(impPos.totalValue());

            position.setidVatRate(impPos.idVatRate());
            position.setVatRatePercent(impPos.vatRatePercent());
            // An imported rate percent wins. Otherwise the percent is loaded from the VatRate
            // record for the given id. The percent is used as a fraction that is added to one,
            // e.g. 0.23.
            if (!position.vatRatePercent().hasValue() && position.idVatRate().hasValue()) {
                VatRate vatRate = new VatRate(null, ex);
                vatRate.get(position.idVatRate());
                position.setVatRatePercent(vatRate.value());
            }
            position.setvatValue(impPos.vatValue());

            // Net mode needs both a net price and a VAT rate id. If neither mode's condition
            // holds, no amounts are derived and the imported ones stand.
            if (!grossDoc && position.nettoPrice().hasValue() && position.idVatRate().hasValue()) {

                // Gross price = net price × (1 + rate), rounded to 2 places; e.g. 10.00 at 0.23
                // gives 12.30. A missing or zero rate copies the net price. An imported gross
                // price is never replaced.
                if (!position.totalPrice().hasValue()) {
                    if (position.vatRatePercent().hasValue() && !position.vatRatePercent().asDD().isEqualZero()) {
                        position.settotalPrice(new DestinyPrimitive(position.nettoPrice().asDD().multiply(DestinyDecimal.ONE.add(position.vatRatePercent().asDD()), 2)));
                    } else {
                        position.settotalPrice(position.nettoPrice());
                    }
                }

                // Values are derived only for a non-zero quantity, and each is recomputed when it
                // is missing or zero. The order matters: VAT uses the net value, and the total
                // uses both. E.g. 10.00 × 3 gives net 30.00, VAT 6.90 and total 36.90.
                if (!position.quantity().asDD().isEqualZero()) {
                    if (!position.nettoValue().hasValue() || position.nettoValue().asDD().isEqualZero()) {
                        position.setnettoValue(new DestinyPrimitive(position.nettoPrice().asDD().multiply(position.quantity().asDD(), 2)));
                    }
                    if (!position.vatValue().hasValue() || position.vatValue().asDD().isEqualZero()) {
                        position.setvatValue(new DestinyPrimitive(position.nettoValue().asDD().multiply(position.vatRatePercent().asDD(), 2)));
                    }
                    if (!position.totalValue().hasValue() || position.totalValue().asDD().isEqualZero()) {
                        position.settotalValue(new DestinyPrimitive(position.nettoValue().asDD().add(position.vatValue().asDD())));
                    }
                }

            } else if (grossDoc && position.totalPrice().hasValue() && position.idVatRate().hasValue()) {

                // Gross mode reverses the step: net price = gross price ÷ (1 + rate), to 2 places;
                // e.g. 12.30 at 0.23 gives 10.00. A missing or zero rate copies the gross price.
                if (!position.nettoPrice().hasValue()) {
                    if (position.vatRatePercent().hasValue() && !position.vatRatePercent().asDD().isEqualZero()) {
                        position.setnettoPrice(new DestinyPrimitive(position.totalPrice().asDD().divide(DestinyDecimal.ONE.add(position.vatRatePercent().asDD()), 2)));
                    } else {
                        position.setnettoPrice(position.totalPrice());
                    }
                }

                // The total comes first, as gross price × quantity. Then net = total ÷ (1 + rate),
                // and VAT is their difference, so any rounding lands in VAT. E.g. 12.30 × 3 gives
                // total 36.90, net 30.00 and VAT 6.90.
                if (!position.quantity().asDD().isEqualZero()) {
                    if (!position.totalValue().hasValue() || position.totalValue().asDD().isEqualZero()) {
                        position.settotalValue(new DestinyPrimitive(position.totalPrice().asDD().multiply(position.quantity().asDD(), 2)));
                    }
                    if (!position.nettoValue().hasValue() || position.nettoValue().asDD().isEqualZero()) {
                        position.setnettoValue(new DestinyPrimitive(position.totalValue().asDD().divide(DestinyDecimal.ONE.add(position.vatRatePercent().asDD()), 2)));
                    }
                    if (!position.vatValue().hasValue() || position.vatValue().asDD().isEqualZero()) {
                        position.setvatValue(new DestinyPrimitive(position.totalValue().asDD().subtract(position.nettoValue().asDD())));
                    }
                }

            }

            position.setidEconomicsEventDef(impPos.idEconomicsEventDef());
            if (!position.idEconomicsEventDef().hasValue()) {
            }

            // Positions are appended in the order of impDoc.positions.
            doc.addEconomicsPosition(position);

        }
    }

    /**
     * Builds one PurchasePos for each imported position and appends it to doc. It uses the same
     * net/gross arithmetic as the economic builder, plus fallbacks for the good, measure unit and
     * storehouse that are looked up through the position and the document.
     */
    public static void parsePurchasePositions(DestinyUserContext user, ImportDoc impDoc, DestinyExecutor ex, PurchaseDoc doc) throws DestinyGlobalException {

        boolean grossDoc = false;
        if (doc.grossDoc().hasValue() && doc.grossDoc().asBoolean()) {
            grossDoc = true;
        }

        for (ImportPos impPos : impDoc.positions) {

            PurchasePos position = new PurchasePos(null, ex);

            position.setIdGood(impPos.idGood());
            position.setIdGoodItem(impPos.idGoodItem());

            // When only a good item id is given, the good id is read from that item's record.
            if (!position.idGood().hasValue() && position.idGoodItem().hasValue()) {
                position.setIdGood(position.goodItem().idGood());
            }

            position.setQuantity(impPos.quantity());

            position.setNetPrice(impPos.netPrice());
            position.setTotPrice(impPos.totPrice());
            position.setTotValue(impPos.totalValue());

            position.setidVatRate(impPos.idVatRate());
            position.setVatRatePercent(impPos.vatRatePercent());
            // An imported rate percent wins. Otherwise it is loaded from the VatRate record and
            // used below as a fraction added to one.
            if (!position.vatRatePercent().hasValue() && position.idVatRate().hasValue()) {
                VatRate vatRate = new VatRate(null, ex);
                vatRate.get(position.idVatRate());
                position.setVatRatePercent(vatRate.value());
            }
            position.setVatValue(impPos.vatValue());

            position.setIdMeasureUnit(impPos.idMeasureUnit());
            // The measure unit falls back to the good's unit. This runs after the good id
            // fallback, so an import that names only an item still gets a unit.
            if (!position.idMeasureUnit().hasValue() && position.idGood().hasValue()) {
                position.setIdMeasureUnit(position.good().idMeasureUnit());
            }

            position.setIdStorehousePlace(impPos.idStorehousePlace());
            // The storehouse place falls back to the default storehouse of the document's business
            // place, which parse has already filled.
            if (!position.idStorehousePlace().hasValue() && doc.idBusinessPlace().hasValue()) {
                position.setIdStorehousePlace(doc.businessPlace().idStorehouseDefault());
            }

            // Net mode needs a net price and a VAT rate id. Without them, and outside gross mode,
            // the imported amounts stay as they are.
            if (!grossDoc && position.netPrice().hasValue() && position.idVatRate().hasValue()) {

                // An imported gross price is kept. Otherwise it is net × (1 + rate) to 2 places,
                // e.g. 20.00 at 0.08 gives 21.60, or it equals the net price when the rate is
                // missing or zero.
                if (!position.totPrice().hasValue()) {
                    if (position.vatRatePercent().hasValue() && !position.vatRatePercent().asDD().isEqualZero()) {
                        position.setTotPrice(new DestinyPrimitive(position.netPrice().asDD().multiply(DestinyDecimal.ONE.add(position.vatRatePercent().asDD()), 2)));
                    } else {
                        position.setTotPrice(position.netPrice());
                    }
                }

                // With a non-zero quantity, missing or zero values are filled in order: net, then
                // VAT from net, then total from both. E.g. 20.00 × 2 at 0.08 gives 40.00, 3.20 and
                // 43.20.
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

            } else if (grossDoc && position.totPrice().hasValue() && position.idVatRate().hasValue()) {

                // An imported net price is kept. Otherwise it is gross ÷ (1 + rate) to 2 places,
                // e.g. 21.60 at 0.08 gives 20.00, or it equals the gross price when the rate is
                // missing or zero.
                if (!position.netPrice().hasValue()) {
                    if (position.vatRatePercent().hasValue() && !position.vatRatePercent().asDD().isEqualZero()) {
                        position.setNetPrice(new DestinyPrimitive(position.totPrice().asDD().divide(DestinyDecimal.ONE.add(position.vatRatePercent().asDD()), 2)));
                    } else {
                        position.setNetPrice(position.totPrice());
                    }

                }
                // The total (gross price × quantity) is filled first. Net is derived from the
                // total, and VAT is the remainder. E.g. 21.60 × 2 gives 43.20, net 40.00 and VAT
                // 3.20.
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

            }

            // Positions are appended in the order of impDoc.positions.
            doc.addPurchasePosition(position);

        }
    }

}
