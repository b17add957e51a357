/*
 * Builds a new good and storehouse, books two income documents for it, then a long run of outcome
 * documents, many dated before ones already entered, and asserts the purchase value of outcome
 * positions along the way. The expected figures draw cost from the first delivery before the
 * second, in date order. Each value is the rounded cost of all units issued up to the end of the
 * position minus the rounded cost up to its start. Back-dated documents push later positions
 * further along, so several positions are checked twice: once when added and again at the end with
 * shifted values.
 */
package pl.qualanix.business.common.test.storehouse;

import org.joda.time.DateTime;

import pl.qualanix.business.common.documents.StorehousePos;
import pl.qualanix.business.common.options.GoodItem;
import pl.qualanix.business.common.options.StorehousePlace;
import pl.qualanix.business.common.test.TestUtils;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.ComplexResult;

public class StorehouseTestDokumentyWstecz {

    /**
     * Each assertion depends on every document added before it, so steps can't be reordered or
     * dropped without recomputing the expected values.
     */
    public static void run(DestinyUserContext context) throws DestinyGlobalException {

        GoodItem energoczyt_test = (GoodItem) TestUtils.addGood(context, "Energocyt test").getObj("good_item");
        // The current timestamp makes the storehouse name differ on every run.
        StorehousePlace storehouse = (StorehousePlace) TestUtils.addStorehouse(context, "Koluszki " + new DateTime().toString(),
                false).getObj("storehouse_place");

        // 987 units at this price total exactly 18459.00, the value the later outcome positions
        // split between them.
        StorehouseTestUtils.addStorehouseIncomeDoc(context, new DestinyPrimitive("2016-12-30"),
                energoczyt_test.id(), "987", "18.70212765957447", storehouse.id());

        // 984 units at this price total 18099.00; positions reach this delivery only once the 987
        // units of the first are used up in date order.
        StorehouseTestUtils.addStorehouseIncomeDoc(context, new DestinyPrimitive("2017-02-06"),
                energoczyt_test.id(), "984", "18.39329268292683", storehouse.id());
        // dokument "przed"
        ComplexResult addStorehouseOutcomeDoc = StorehouseTestUtils.addStorehouseOutcomeDoc(
                context, new DestinyPrimitive("2017-02-28"),
                energoczyt_test.id(), "938", storehouse.id());
        StorehousePos pos_before_marth = addStorehouseOutcomeDoc.getObj("storehouse_pos");

        // 938 × 18.70212765957447 = 17542.596, so the expected 17542.60 is the rounded cost of the
        // first 938 units.
        StorehouseAssert.assertStorehousePosHasPurchaseValue(context, "Sprawdzanie wartości zakupu",
                pos_before_marth.id(), "17542.60");

        ComplexResult addStorehouseOutcomeDoc155 = StorehouseTestUtils.addStorehouseOutcomeDoc(
                context, new DestinyPrimitive("2017-03-01"),
                energoczyt_test.id(), "3", storehouse.id());

        StorehousePos pos_155 = addStorehouseOutcomeDoc155.getObj("storehouse_pos");
        // Pricing the 3 units alone would give 56.11; the expected 56.10 is the rounded cost of
        // the first 941 units (17598.70) minus that of the first 938 (17542.60).
        StorehouseAssert.assertStorehousePosHasPurchaseValue(context, "Sprawdzanie wartości zakupu - nr 155",
                pos_155.id(), "56.10");


        ComplexResult addStorehouseOutcomeDoc156 = StorehouseTestUtils.addStorehouseOutcomeDoc(
                context, new DestinyPrimitive("2017-03-01"),
                energoczyt_test.id(), "5", storehouse.id());
        StorehousePos pos_156 = addStorehouseOutcomeDoc156.getObj("storehouse_pos");


        // Same rule: 946 units cost 17692.21, and 17692.21 − 17598.70 = 93.51.
        StorehouseAssert.assertStorehousePosHasPurchaseValue(context, "Sprawdzanie wartości zakupu - nr 156",
                pos_156.id(), "93.51");

        ComplexResult ndoc_157 = StorehouseTestUtils.addStorehouseOutcomeDoc(context, new DestinyPrimitive("2017-03-01"),
                energoczyt_test.id(), "16", storehouse.id());
        StorehousePos pos_157 = ndoc_157.getObj("storehouse_pos");

        StorehouseAssert.assertStorehousePosHasPurchaseValue(context, "Sprawdzanie wartości zakupu - nr 157",
                pos_157.id(), "299.24");

        ComplexResult ndoc_158 = StorehouseTestUtils.addStorehouseOutcomeDoc(context, new DestinyPrimitive("2017-03-02"),
                energoczyt_test.id(), "8", storehouse.id());
        StorehousePos pos_158 = ndoc_158.getObj("storehouse_pos");

        StorehouseAssert.assertStorehousePosHasPurchaseValue(context, "Sprawdzanie wartości zakupu - nr 158",
                pos_158.id(), "149.61");

        ComplexResult ndoc_159 = StorehouseTestUtils.addStorehouseOutcomeDoc(context, new DestinyPrimitive("2017-03-02"),
                energoczyt_test.id(), "8", storehouse.id());
        StorehousePos pos_159 = ndoc_159.getObj("storehouse_pos");

        // Documents 158 and 159 both issue 8 units but expect 149.61 and 149.62, because the
        // cumulative totals 18141.06 and 18290.68 don't grow by equal steps.
        StorehouseAssert.assertStorehousePosHasPurchaseValue(context, "Sprawdzanie wartości zakupu - nr 159",
                pos_159.id(), "149.62");

        ComplexResult ndoc_160 = StorehouseTestUtils.addStorehouseOutcomeDoc(context, new DestinyPrimitive("2017-03-04"),
                energoczyt_test.id(), "8", storehouse.id());
        StorehousePos pos_160 = ndoc_160.getObj("storehouse_pos");

        StorehouseAssert.assertStorehousePosHasPurchaseValue(context, "Sprawdzanie wartości zakupu - nr 160",
                pos_160.id(), "149.62");


        // Dated 2017-03-03, before document 160 of 2017-03-04, so it takes units 979 to 983 and
        // pushes 160 later; only this position is checked now, and 160 again at the end.
        ComplexResult ndoc_161 = StorehouseTestUtils.addStorehouseOutcomeDoc(context, new DestinyPrimitive("2017-03-03"),
                energoczyt_test.id(), "5", storehouse.id());
        StorehousePos pos_161 = ndoc_161.getObj("storehouse_pos");

        StorehouseAssert.assertStorehousePosHasPurchaseValue(context, "Sprawdzanie wartości zakupu - nr 161",
                pos_161.id(), "93.51");

        ComplexResult ndoc_162 = StorehouseTestUtils.addStorehouseOutcomeDoc(context, new DestinyPrimitive("2017-03-04"),
                energoczyt_test.id(), "16", storehouse.id());
        StorehousePos pos_162 = ndoc_162.getObj("storehouse_pos");

        // Document 160 now ends at unit 991, past the 987 of the first delivery, so these 16 units
        // come wholly from the second: 20 units of it cost 367.87, less 73.57 for the first 4,
        // gives 294.30.
        StorehouseAssert.assertStorehousePosHasPurchaseValue(context, "Sprawdzanie wartości zakupu - nr 162",
                pos_162.id(), "294.30");


        ComplexResult ndoc_163 = StorehouseTestUtils.addStorehouseOutcomeDoc(context, new DestinyPrimitive("2017-03-03"),
                energoczyt_test.id(), "5", storehouse.id());
        StorehousePos pos_163 = ndoc_163.getObj("storehouse_pos");

        // Five units from unit 984 on: 4 left in the first delivery (18459.00 − 18384.19 = 74.81)
        // plus 1 from the second (18.39) give 93.20.
        StorehouseAssert.assertStorehousePosHasPurchaseValue(context, "Sprawdzanie wartości zakupu - nr 163",
                pos_163.id(), "93.20");

        ComplexResult ndoc_164 = StorehouseTestUtils.addStorehouseOutcomeDoc(context, new DestinyPrimitive("2017-03-02"),
                energoczyt_test.id(), "4", storehouse.id());
        StorehousePos pos_164 = ndoc_164.getObj("storehouse_pos");

        // Dated 2017-03-02, it follows 158 and 159 on units 979 to 982: 18365.49 − 18290.68 =
        // 74.81.
        StorehouseAssert.assertStorehousePosHasPurchaseValue(context, "Sprawdzanie wartości zakupu - nr 164",
                pos_164.id(), "74.81");


        // Documents 165 to 188 get no check of their own; the earlier-dated ones move positions
        // already entered onto later units, which the final group of assertions covers.
        ComplexResult ndoc_165 = StorehouseTestUtils.addStorehouseOutcomeDoc(context, new DestinyPrimitive("2017-03-04"),
                energoczyt_test.id(), "7", storehouse.id());
        StorehousePos pos_165 = ndoc_165.getObj("storehouse_pos");

        ComplexResult ndoc_166 = StorehouseTestUtils.addStorehouseOutcomeDoc(context, new DestinyPrimitive("2017-03-01"),
                energoczyt_test.id(), "9", storehouse.id());
        StorehousePos pos_166 = ndoc_166.getObj("storehouse_pos");

        ComplexResult ndoc_171 = StorehouseTestUtils.addStorehouseOutcomeDoc(context, new DestinyPrimitive("2017-03-02"),
                energoczyt_test.id(), "33", storehouse.id());
        StorehousePos pos_171 = ndoc_171.getObj("storehouse_pos");

        ComplexResult ndoc_174 = StorehouseTestUtils.addStorehouseOutcomeDoc(context, new DestinyPrimitive("2017-03-03"),
                energoczyt_test.id(), "6", storehouse.id());
        StorehousePos pos_174 = ndoc_174.getObj("storehouse_pos");

        // Dated 2017-02-15, before the 938-unit outcome of 2017-02-28, so 186 and 187 together
        // place 62 units ahead of every other outcome.
        ComplexResult ndoc_186 = StorehouseTestUtils.addStorehouseOutcomeDoc(context, new DestinyPrimitive("2017-02-15"),
                energoczyt_test.id(), "33", storehouse.id());
        StorehousePos pos_186 = ndoc_186.getObj("storehouse_pos");

        ComplexResult ndoc_187 = StorehouseTestUtils.addStorehouseOutcomeDoc(context, new DestinyPrimitive("2017-02-15"),
                energoczyt_test.id(), "29", storehouse.id());
        StorehousePos pos_187 = ndoc_187.getObj("storehouse_pos");

        ComplexResult ndoc_188 = StorehouseTestUtils.addStorehouseOutcomeDoc(context, new DestinyPrimitive("2017-02-25"),
                energoczyt_test.id(), "20", storehouse.id());
        StorehousePos pos_188 = ndoc_188.getObj("storehouse_pos");

        StorehouseAssert.assertStorehousePosHasPurchaseValue(context, "Sprawdzanie wartości zakupu - nr 160 - 1",
                pos_160.id(), "147.15");

        StorehouseAssert.assertStorehousePosHasPurchaseValue(context, "Sprawdzanie wartości zakupu - nr 161 - 1",
                pos_161.id(), "91.97");

        StorehouseAssert.assertStorehousePosHasPurchaseValue(context, "Sprawdzanie wartości zakupu - nr 162 - 1",
                pos_162.id(), "294.29");

        StorehouseAssert.assertStorehousePosHasPurchaseValue(context, "Sprawdzanie wartości zakupu - nr 163 - 1",
                pos_163.id(), "91.96");

        StorehouseAssert.assertStorehousePosHasPurchaseValue(context, "Sprawdzanie wartości zakupu - nr 164 - 1",
                pos_164.id(), "73.57");

        // Document 188 (20 units, 2017-02-25) follows those 62 units: 82 units cost 1533.57 and 62
        // cost 1159.53, giving 374.04.
        StorehouseAssert.assertStorehousePosHasPurchaseValue(context, "Sprawdzanie wartości zakupu - nr 188 - 1",
                pos_188.id(), "374.04");


    }
}
