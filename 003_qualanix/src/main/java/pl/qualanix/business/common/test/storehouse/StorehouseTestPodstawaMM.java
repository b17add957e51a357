/*
 * Checks how purchase values travel through storehouse documents. One good is booked into the
 * first of three storehouses at two prices, sold, moved between storehouses with MM documents and
 * sold again, and then both income prices are changed. Each MM- move must produce a related MM+
 * document, reached through getRelatedMMDoc, whose position carries the same value. Later price
 * changes must flow on into MM+ and sale positions. It also changes a sale's storehouse date and
 * document type and checks that its delivery_in_out record follows, and stock states are asserted
 * after nearly every step, each depending on all earlier ones.
 */
package pl.qualanix.business.common.test.storehouse;

import pl.qualanix.business.common.documents.StorehouseDoc;
import pl.qualanix.business.common.documents.StorehousePos;
import pl.qualanix.business.common.options.DocumentType;
import pl.qualanix.business.common.options.GoodItem;
import pl.qualanix.business.common.options.SaleDoc;
import pl.qualanix.business.common.options.SalePos;
import pl.qualanix.business.common.options.StorehousePlace;
import pl.qualanix.business.common.test.TestAssert;
import pl.qualanix.business.common.test.TestUtils;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.ComplexResult;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;

public class StorehouseTestPodstawaMM {

    public static void run(DestinyUserContext context) throws DestinyGlobalException {
        GoodItem goodItem = (GoodItem) TestUtils.addGood(context, "Testowa").getObj("good_item");

        // Storehouse 0 takes both deliveries; storehouses 1 and 2 only receive and send goods
        // through MM moves.
        StorehousePlace storehousePlace_0 = (StorehousePlace) TestUtils.addStorehouse(context, "Testowy", false)
                .getObj("storehouse_place");

        StorehousePlace storehousePlace_1 = (StorehousePlace) TestUtils.addStorehouse(context, "Testowy 1", false)
                .getObj("storehouse_place");

        StorehousePlace storehousePlace_2 = (StorehousePlace) TestUtils.addStorehouse(context, "Testowy 2", false)
                .getObj("storehouse_place");

        // Every document below is dated today; only the first sale's storehouse date is later
        // moved to yesterday.
        DestinyPrimitive docDate = new DestinyPrimitive(DateTimeUtils2.today());
        // 10 units at 12.50 (125.00) into storehouse 0; its position is repriced near the end of
        // the run.
        ComplexResult storehouseDocResult = StorehouseTestUtils.addStorehouseIncomeDoc(context, docDate, goodItem.id(), "10", "12.50", storehousePlace_0.id());

        StorehouseAssert.assertGoodHasState(context, "Sprawdzanie stanu magazynowego",
                goodItem.id(), storehousePlace_0.id(), "10");

        StorehousePos storehousePos_q10_p12_50 = storehouseDocResult.getObj("storehouse_pos");

        StorehouseDoc storehouseDoc_q10_p12_50 = storehouseDocResult.getObj("storehouse_doc");

        // dodajemy dokument Fa Zal

        ComplexResult saleDocResult = TestUtils.addSaleDoc(context, docDate, goodItem.id(), storehousePlace_0.id(), "1", "12");

        // pozycja Faktury Zal
        SalePos salePos = saleDocResult.getObj("sale_pos");
        SaleDoc saleDoc = saleDocResult.getObj("sale_doc");

        // One unit sold from the only delivery, so its purchase value is 1 × 12.50.
        StorehouseAssert.assertSalePosHasPurchaseValue(context, "Sprawdzanie wartości zakupu",
                salePos.id(), "12.50");
        TestAssert.registerHasValue(context, "Sprawdzanie delivery_in_out",
                "delivery_in_out", salePos, "date", docDate);

        StorehouseAssert.assertGoodHasState(context, "Sprawdzanie stanu magazynowego",
                goodItem.id(), storehousePlace_0.id(), "9");

        // zmiana daty Fa Zal

        DestinyPrimitive newDocDate = new DestinyPrimitive(DateTimeUtils2.today().minusDays(1));

        saleDoc.setStorehouseDate(newDocDate);
        // Saving the new storehouse date must carry over to the delivery_in_out record tied to the
        // sale position, checked next.
        saleDoc.save(context);

        TestAssert.registerHasValue(context, "Sprawdzanie delivery_in_out",
                "delivery_in_out", salePos, "date", newDocDate);

        // dokument nie jest już Fa Zal

        saleDoc.setidDocumentType(new DestinyPrimitive(8589934608l));
        saleDoc.setidDocumentTypeSub(new DestinyPrimitive(8589934608l));
        // After saving with this type id the sale no longer takes stock: the state returns to 10
        // and the delivery_in_out record of its position is gone.
        saleDoc.save(context);

        StorehouseAssert.assertGoodHasState(context, "Sprawdzanie stanu magazynowego",
                goodItem.id(), storehousePlace_0.id(), "10");

        TestAssert.registerNotExists(context, "Sprawdzanie istnienia delivery po zmianie na Fa ZAL",
                "delivery_in_out", salePos);

        // zmienia z powrotem na dokument FA

        saleDoc.setidDocumentType(new DestinyPrimitive(DocumentType.FAS));
        saleDoc.setidDocumentTypeSub(new DestinyPrimitive(DocumentType.FAS));
        // Switching back to DocumentType.FAS must bring the record back and drop the stock to 9
        // again, so the type switch has to work in both directions.
        saleDoc.save(context);

        TestAssert.registerExists(context, "Sprawdzanie istnienia delivery po zmianie na Fa ZAL",
                "delivery_in_out", salePos);

        StorehouseAssert.assertGoodHasState(context, "Sprawdzanie stanu magazynowego",
                goodItem.id(), storehousePlace_0.id(), "9");


        // dodawanie dokumentu PW. zwiększamy stan magazynowy
        storehouseDocResult = StorehouseTestUtils.addStorehouseIncomeDoc(context, docDate, goodItem.id(), "20", "13.00", storehousePlace_0.id());
        // 10 − 1 + 20 = 29 units now in storehouse 0.
        StorehouseAssert.assertGoodHasState(context, "Sprawdzanie stanu magazynowego",
                goodItem.id(), storehousePlace_0.id(), "29");

        StorehousePos storehousePos_q20_p13_00 = storehouseDocResult.getObj("storehouse_pos");
        StorehouseDoc storehouseDoc_q20_p13_00 = storehouseDocResult.getObj("storehouse_doc");

        // dodawanie dokumentu MM

        storehouseDocResult = StorehouseTestUtils.addStorehouseMoveGood(context, docDate, goodItem.id(), "5", storehousePlace_0.id(), storehousePlace_1.id());

        StorehouseAssert.assertGoodHasState(context, "Sprawdzanie stanu magazynowego - na magazynie po MM-",
                goodItem.id(), storehousePlace_0.id(), "24");

        StorehouseAssert.assertGoodHasState(context, "Sprawdzanie stanu magazynowego - na magazynie po mm+",
                goodItem.id(), storehousePlace_1.id(), "5");

        StorehousePos storehousePos_mm_minus_q5 = storehouseDocResult.getObj("storehouse_pos");
        // The document returned for the move is the MM- side; its MM+ counterpart is looked up
        // from it below.
        StorehouseDoc storehouseDoc_mm_minus_q5 = storehouseDocResult.getObj("storehouse_doc");

        // The 9 units still at 12.50 are used first: 5 × 12.50 = 62.50.
        StorehouseAssert.assertStorehousePosHasPurchaseValue(context, "Sprawdzanie wartości zakupu",
                storehousePos_mm_minus_q5.id(), "62.50");

        // na tej podstawie powinien zostać wygenerowanych dokument Mm+
        StorehouseDoc storehouseDoc_mm_plus_q5 = storehouseDoc_mm_minus_q5.getRelatedMMDoc();
        // The MM+ position must carry the same value as its MM- source, so the purchase value
        // reaches storehouse 1 unchanged.
        StorehousePos storehousePos_mm_plus_q5 = storehouseDoc_mm_plus_q5.positions(context.manager).get(0);

        StorehouseAssert.assertStorehousePosHasPurchaseValue(context, "Sprawdzanie wartości zakupu",
                storehousePos_mm_plus_q5.id(), "62.50");


        // drugi dokument transferowy

        storehouseDocResult = StorehouseTestUtils.addStorehouseMoveGood(context, docDate, goodItem.id(), "7", storehousePlace_0.id(), storehousePlace_2.id());

        StorehouseAssert.assertGoodHasState(context, "Sprawdzanie stanu magazynowego - na magazynie po MM-",
                goodItem.id(), storehousePlace_0.id(), "17");


        StorehouseAssert.assertGoodHasState(context, "Sprawdzanie stanu magazynowego - na magazynie po mm+",
                goodItem.id(), storehousePlace_2.id(), "7");

        // Commits the work so far through the context's executor before the values of this move
        // are read.
        context.getDataProvider().getExecutor().commitTransaction();

        StorehousePos storehousePos_mm_minus_q7 = storehouseDocResult.getObj("storehouse_pos");
        StorehouseDoc storehouseDoc_mm_minus_q7 = storehouseDocResult.getObj("storehouse_doc");

        // Only 4 units remain at 12.50, so the 7 moved cost 4 × 12.50 + 3 × 13.00 = 89.
        StorehouseAssert.assertStorehousePosHasPurchaseValue(context, "Sprawdzanie wartości zakupu",
                storehousePos_mm_minus_q7.id(), "89");

        // na tej podstawie powinien zostać wygenerowanych dokument Mm+
        StorehouseDoc storehouseDoc_mm_plus_q7 = storehouseDoc_mm_minus_q7.getRelatedMMDoc();
        StorehousePos storehousePos_mm_plus_q7 = storehouseDoc_mm_plus_q7.positions(context.manager).get(0);

        StorehouseAssert.assertStorehousePosHasPurchaseValue(context, "Sprawdzanie wartości zakupu",
                storehousePos_mm_plus_q7.id(), "89");

        // dodanie faktury Fa sprzedaż

        saleDocResult = TestUtils.addSaleDoc(context, docDate, goodItem.id(), storehousePlace_2.id(), "5", "14");

        SalePos salePos_q5 = saleDocResult.getObj("sale_pos");
        SaleDoc saleDoc_q5 = saleDocResult.getObj("sale_doc");

        // The expected value is 5/7 of the 89 that the 7 units brought into storehouse 2: 63.57.
        StorehouseAssert.assertSalePosHasPurchaseValue(context, "Sprawdzanie wartości zakupu",
                salePos_q5.id(), "63.57");

        TestAssert.registerHasValue(context, "Sprawdzanie delivery_in_out",
                "delivery_in_out", salePos_q5, "date", docDate);


        // 7 − 5 = 2 units left in storehouse 2.
        StorehouseAssert.assertGoodHasState(context, "Sprawdzanie stanu magazynowego",
                goodItem.id(), storehousePlace_2.id(), "2");

        // zmiana ceny na dokumencie PW

        storehousePos_q20_p13_00.setNetPrice(new DestinyPrimitive("14"));
        storehousePos_q20_p13_00.setNetValue(new DestinyPrimitive("280"));
        storehousePos_q20_p13_00.getBusinessParams().setParam("test_storehouse_pos", new DestinyPrimitive(true));
        storehousePos_q20_p13_00.save(context);
        // After the commit the 7-unit MM+ must reflect the repriced delivery: 4 × 12.50 + 3 × 14 =
        // 92, as checked next.
        context.getDataProvider().getExecutor().commitTransaction();

        // automatycznie powinna zmienić się wartość zakupu na dokumencie mm+

        StorehouseAssert.assertStorehousePosHasPurchaseValue(context, "Sprawdzanie wartości zakupu",
                storehousePos_mm_plus_q7.id(), "92");

        // The sale of 5 of those 7 units follows the change: 5/7 of 92 = 65.71.
        StorehouseAssert.assertSalePosHasPurchaseValue(context, "Sprawdzanie wartości zakupu po poprawie ceny na pierwotnym magazynie",
                salePos_q5.id(), "65.71");

        // dodanie faktury Fa sprzedaż

        saleDocResult = TestUtils.addSaleDoc(context, docDate, goodItem.id(), storehousePlace_1.id(), "8", "12");

        SalePos salePos_q8 = saleDocResult.getObj("sale_pos");
        SaleDoc saleDoc_q8 = saleDocResult.getObj("sale_doc");

        // Storehouse 1 holds only the 5 units moved in at 62.50, so the 8-unit sale gets 62.50 for
        // now, with 3 units uncovered and a state of 5 − 8 = −3.
        StorehouseAssert.assertSalePosHasPurchaseValue(context, "Sprawdzanie wartości zakupu",
                salePos_q8.id(), "62.50");

        storehouseDocResult = StorehouseTestUtils.addStorehouseMoveGood(context, docDate, goodItem.id(), "2", storehousePlace_2.id(), storehousePlace_1.id());

        // Moving 2 units from storehouse 2 brings storehouse 1 from −3 to −1 and empties
        // storehouse 2.
        StorehouseAssert.assertGoodHasState(context, "Sprawdzanie stanu magazynowego - na magazynie po MM-",
                goodItem.id(), storehousePlace_1.id(), "-1");

        StorehouseAssert.assertGoodHasState(context, "Sprawdzanie stanu magazynowego - na magazynie po mm+",
                goodItem.id(), storehousePlace_2.id(), "0");

        // The 2 moved units carry what is left of storehouse 2's 92 (92 − 65.71 = 26.29), added to
        // the sale: 62.50 + 26.29 = 88.79.
        StorehouseAssert.assertSalePosHasPurchaseValue(context, "Sprawdzanie wartości zakupu",
                salePos_q8.id(), "88.79");

        context.getDataProvider().getExecutor().commitTransaction();


        // Nowy dokument MM

        storehouseDocResult = StorehouseTestUtils.addStorehouseMoveGood(context, docDate, goodItem.id(), "2", storehousePlace_0.id(), storehousePlace_1.id());

        StorehouseAssert.assertGoodHasState(context, "Sprawdzanie stanu magazynowego - na magazynie po MM-",
                goodItem.id(), storehousePlace_1.id(), "1");

        StorehouseAssert.assertGoodHasState(context, "Sprawdzanie stanu magazynowego - na magazynie po mm+",
                goodItem.id(), storehousePlace_0.id(), "15");

        // One sale unit was still uncovered, and storehouse 0 now holds only units of the 14.00
        // delivery, so the sale rises by 14.00 to 102.79.
        StorehouseAssert.assertSalePosHasPurchaseValue(context, "Sprawdzanie wartości zakupu",
                salePos_q8.id(), "102.79");

        context.getDataProvider().getExecutor().commitTransaction();

        // Nowy dokument MM

        storehouseDocResult = StorehouseTestUtils.addStorehouseMoveGood(context, docDate, goodItem.id(), "2", storehousePlace_1.id(), storehousePlace_0.id());

        // Moving 2 units back out of storehouse 1, which held 1, leaves it at −1 again.
        StorehouseAssert.assertGoodHasState(context, "Sprawdzanie stanu magazynowego - na magazynie po MM-",
                goodItem.id(), storehousePlace_1.id(), "-1");

        StorehouseAssert.assertGoodHasState(context, "Sprawdzanie stanu magazynowego - na magazynie po mm+",
                goodItem.id(), storehousePlace_0.id(), "17");

        // The expected value stays at 102.79 after this move out of storehouse 1.
        StorehouseAssert.assertSalePosHasPurchaseValue(context, "Sprawdzanie wartości zakupu",
                salePos_q8.id(), "102.79");

        context.getDataProvider().getExecutor().commitTransaction();

        // korekta cen / kwoty netto / wartości netto na dokumencie PZ
        // automatycznie powinna być poprawiona cena na dokumentach MM

        storehousePos_q10_p12_50.setNetValue(new DestinyPrimitive("170"));
        // Repricing the first delivery to 17 (10 × 17 = 170) must reach every MM and sale position
        // that drew from it.
        storehousePos_q10_p12_50.setNetPrice(new DestinyPrimitive("17"));
        storehousePos_q10_p12_50.save(context);


        // 4 × 17 + 3 × 14 = 110 for the 7-unit MM+.
        StorehouseAssert.assertStorehousePosHasPurchaseValue(context, "Sprawdzanie wartości zakupu",
                storehousePos_mm_plus_q7.id(), "110");

        // 5 × 17 = 85 from the first MM, 110 − 5/7 × 110 = 31.43 from storehouse 2 and 14.00 for
        // the last unit give 130.43.
        StorehouseAssert.assertSalePosHasPurchaseValue(context, "Sprawdzanie wartości zakupu",
                salePos_q8.id(), "130.43");


        StorehouseAssert.assertSalePosHasPurchaseValue(context, "Sprawdzanie wartości zakupu",
                salePos_q8.id(), "130.43");

    }
}
