/*
 * Exercises how the storehouse module recalculates the purchase (cost) value of outgoing positions
 * as deliveries, outcomes, sales and corrections are added, edited, moved in time or deleted. Each
 * scenario creates a good and a storehouse place through TestUtils, then adds documents through
 * StorehouseTestUtils. After each change it checks the stored purchase value of an earlier
 * position through StorehouseAssert. The expected numbers follow first-in-first-out costing by
 * storehouse date: the earliest delivery is used up before the next, and later documents are
 * re-costed when an earlier one changes. Calls inside a scenario must keep their order, because
 * every assertion depends on the documents already saved.
 */
package pl.qualanix.business.common.test.storehouse;

import java.util.List;

import pl.qualanix.business.common.documents.AdjustDocument;
import pl.qualanix.business.common.documents.StorehouseDoc;
import pl.qualanix.business.common.documents.StorehousePos;
import pl.qualanix.business.common.options.GoodItem;
import pl.qualanix.business.common.options.PurchaseDoc;
import pl.qualanix.business.common.options.PurchasePos;
import pl.qualanix.business.common.options.SaleDoc;
import pl.qualanix.business.common.options.SalePos;
import pl.qualanix.business.common.options.StorehousePlace;
import pl.qualanix.business.common.test.Test;
import pl.qualanix.business.common.test.TestUtils;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyAbstractOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.ComplexResult;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;

/**
 * Keeps no state, so the three scenarios share only the user context passed to run.
 */
public class StorehouseTest implements Test {

    /**
     * Runs the three scenarios one after another; an assertion failing in one stops the rest.
     */
    @Override
    public void run(DestinyUserContext context) throws DestinyGlobalException {
        SprawdzMieszanieZPooprawianiemIUsuwaniemDokumentowzakupu(context);
        SprawdzKorekteWystawionoTegoSamegoDnia(context);
        sprawdzanieSprzedazyPobierajacejDostawezKorektyWczesniejszejSprzedazy(context);
    }

    
    /**
     * A sale consumes a whole delivery, a correction of that sale returns part of it to stock, and
     * a later sale must take its cost from that returned stock.
     */
    private void sprawdzanieSprzedazyPobierajacejDostawezKorektyWczesniejszejSprzedazy(DestinyUserContext context) throws DestinyGlobalException {
        GoodItem goodItem = (GoodItem) TestUtils.addGood(context, "Testowa").getObj("good_item");
        StorehousePlace storehousePlace = (StorehousePlace) TestUtils.addStorehouse(context, "Testowy", false).getObj("storehouse_place");
        DestinyPrimitive todayDate = new DestinyPrimitive(DateTimeUtils2.today());
        // The delivery is dated a day before the sales so it is already in stock when the first
        // sale is costed.
        DestinyPrimitive yesterdayDate = new DestinyPrimitive(DateTimeUtils2.today().minusDays(1));

        //Dodaje dostawe wczesniej
        StorehouseTestUtils.addPurchaseDocToStorehouse(context, yesterdayDate, "9000", "0.2322", goodItem.id(), storehousePlace.id());

        // Selling all 9000 units uses up the whole delivery, leaving no stock from it.
        ComplexResult sale1 = StorehouseTestUtils.addSaleDocToStorehouse(context, todayDate, "9000", "0.2322", goodItem.id(), storehousePlace.id());
        SalePos salePos1 = (SalePos) sale1.getObj("sale_pos");
        SaleDoc saleDoc1 = (SaleDoc) sale1.getObj("sale_doc");

        // 9000 × 0.2322 = 2089.80, the full value of the delivery.
        StorehouseAssert.assertSalePosHasPurchaseValue(context, "Wartosc zakupu sprzedazy 1", salePos1.id(), "2089.80");

        // Builds a correction of the first sale; the numeric argument is passed through unchanged.
        DestinyAbstractOption adjustDoc1 = AdjustDocument.createAdjust(context, saleDoc1, Long.valueOf(8589935472L), null);
        // Wraps the correction's values as a SaleDoc so its positions can be read and edited as
        // sale positions.
        SaleDoc adjustSaleDoc = new SaleDoc(adjustDoc1.getValues(), context.getDataProvider().getExecutor());
        List<SalePos> adjustPos1List = adjustSaleDoc.positions(context.manager);
        // The sale was created with one position, so the correction has one too.
        SalePos adjustPos1 = adjustPos1List.get(0);
        // A negative quantity returns 8100 of the 9000 sold units to stock.
        adjustPos1.setQuantity(new DestinyPrimitive(Integer.valueOf(-8100)));
        adjustPos1.setnettoValue(new DestinyPrimitive("-2650.50"));
        // The position is saved before its document, so saving the document sees the edited
        // quantity and value.
        adjustPos1.save(context);
        adjustDoc1.save(context);
        
        // Returned units keep the cost they left with: -8100 × 0.2322 = -1880.82, independent of
        // the -2650.50 sale value.
        StorehouseAssert.assertSalePosHasPurchaseValue(context, "Wartosc zakupu sprzedazy korekty", adjustPos1.id(), "-1880.82");

        // Only the 8100 units returned by the correction are in stock, so this 1-unit sale must be
        // costed from them: 1 × 0.2322 rounds to 0.23.
        ComplexResult sale2 = StorehouseTestUtils.addSaleDocToStorehouse(context, todayDate, "1", "0.2322", goodItem.id(), storehousePlace.id());
        StorehouseAssert.assertSalePosHasPurchaseValue(context, "Wartosc zakupu sprzedazy ktora bierze dostawe ze zwrotu sprzedazy", ((SalePos) sale2.getObj("sale_pos")).id(), "0.23");
    }
    
    
    /**
     * Sprawdza przeliczanie wartosci zakupu rozchodow przy dodawaniu,
     * poprawianiu i usuwaniu dokumentow zakupu oraz rozchodu
     */
    private void SprawdzMieszanieZPooprawianiemIUsuwaniemDokumentowzakupu(DestinyUserContext context) throws DestinyGlobalException {
        // Deliveries and outcomes are mixed while purchases are inserted earlier, deleted,
        // re-added and re-dated, checking that later outcomes are re-costed each time.
        GoodItem goodItem = (GoodItem) TestUtils.addGood(context, "Testowa").getObj("good_item");
        StorehousePlace storehousePlace = (StorehousePlace) TestUtils.addStorehouse(context, "Testowy", false).getObj("storehouse_place");
        DestinyPrimitive todayDate = new DestinyPrimitive(DateTimeUtils2.today());
        DestinyPrimitive yesterdayDate = new DestinyPrimitive(DateTimeUtils2.today().minusDays(1));

        //Dodaje dostawe wczesniej
        StorehouseTestUtils.addPurchaseDocToStorehouse(context, todayDate, "10", "4", goodItem.id(), storehousePlace.id());

        // 3 units from the only delivery at 4 give 3 × 4 = 12.
        ComplexResult outcomeTodayDoc = StorehouseTestUtils.addStorehouseOutcomeDoc(context, todayDate, goodItem.id(), "3", storehousePlace.id());
        StorehousePos posOutcomeToday = (StorehousePos) outcomeTodayDoc.getObj("storehouse_pos");
        StorehouseAssert.assertStorehousePosHasPurchaseValue(context, "Sprawdzanie wartości zakupu - No 1", posOutcomeToday.id(), "12");

        // Outcome dated ten days later, so it consumes stock after the first outcome.
        ComplexResult outcomeDoc10 = StorehouseTestUtils.addStorehouseOutcomeDoc(context, new DestinyPrimitive(todayDate.asDateTime().plusDays(10)), goodItem.id(), "3", storehousePlace.id());
        StorehousePos posOutcome10 = (StorehousePos) outcomeDoc10.getObj("storehouse_pos");
        StorehouseAssert.assertStorehousePosHasPurchaseValue(context, "Sprawdzanie wartości zakupu - No 2", posOutcome10.id(), "12");


        // After two outcomes of 3, only 4 units remain, so 4 × 4 = 16; the other 6 requested units
        // add no value.
        ComplexResult outcomeDoc20 = StorehouseTestUtils.addStorehouseOutcomeDoc(context, new DestinyPrimitive(todayDate.asDateTime().plusDays(20)), goodItem.id(), "10", storehousePlace.id());
        StorehousePos posOutcome20 = (StorehousePos) outcomeDoc20.getObj("storehouse_pos");
        StorehouseAssert.assertStorehousePosHasPurchaseValue(context, "Sprawdzanie wartości zakupu - No 3", posOutcome20.id(), "16");

        //Dodanie drugiego zakupu, ktory wejdzie przed poprzedni
        ComplexResult doc2 = StorehouseTestUtils.addPurchaseDocToStorehouse(context, yesterdayDate, "10", "5", goodItem.id(), storehousePlace.id());
        // The new delivery at 5 is dated yesterday, so it is consumed first and every outcome is
        // re-costed: 3 × 5 = 15 for each early outcome, and the day-20 outcome gets 4 × 5 + 6 × 4
        // = 44.
        StorehouseAssert.assertStorehousePosHasPurchaseValue(context, "Sprawdzanie wartości zakupu - No 2.1", posOutcomeToday.id(), "15");
        StorehouseAssert.assertStorehousePosHasPurchaseValue(context, "Sprawdzanie wartości zakupu - No 2.2", posOutcome10.id(), "15");
        StorehouseAssert.assertStorehousePosHasPurchaseValue(context, "Sprawdzanie wartości zakupu - No 2.3", posOutcome20.id(), "44");


        //Usuniecie ostatniego zakupu powinno cofnac operacje
        PurchaseDoc purchaseDoc2 = (PurchaseDoc) doc2.getObj("purchase_doc");
        // Deleting the earlier delivery must restore the values from before it was added: 12, 12
        // and 16.
        purchaseDoc2.delete(context);

        StorehouseAssert.assertStorehousePosHasPurchaseValue(context, "Sprawdzanie wartości zakupu - No 3.1", posOutcomeToday.id(), "12");
        StorehouseAssert.assertStorehousePosHasPurchaseValue(context, "Sprawdzanie wartości zakupu - No 3.2", posOutcome10.id(), "12");
        StorehouseAssert.assertStorehousePosHasPurchaseValue(context, "Sprawdzanie wartości zakupu - No 3.3", posOutcome20.id(), "16");


        //Dodanie ostatniego zakupu 3 wpis wiec WZ w 2 przeliczony po 5
        doc2 = StorehouseTestUtils.addPurchaseDocToStorehouse(context, yesterdayDate, "10", "5", goodItem.id(), storehousePlace.id());
        // Re-adding the same delivery gives the same re-costing as the first time: 15, 15 and 44.
        StorehouseAssert.assertStorehousePosHasPurchaseValue(context, "Sprawdzanie wartości zakupu - No 4.1", posOutcomeToday.id(), "15");
        StorehouseAssert.assertStorehousePosHasPurchaseValue(context, "Sprawdzanie wartości zakupu - No 4.2", posOutcome10.id(), "15");
        StorehouseAssert.assertStorehousePosHasPurchaseValue(context, "Sprawdzanie wartości zakupu - No 4.3", posOutcome20.id(), "44");


        ComplexResult outcomeDoc15 = StorehouseTestUtils.addStorehouseOutcomeDoc(context, new DestinyPrimitive(todayDate.asDateTime().plusDays(15)), goodItem.id(), "2", storehousePlace.id());
        StorehousePos posOutcome15 = (StorehousePos) outcomeDoc15.getObj("storehouse_pos");
        // By day 15, 4 units at 5 remain, so 2 × 5 = 10; the day-20 outcome drops to 2 × 5 + 8 × 4
        // = 42.
        StorehouseAssert.assertStorehousePosHasPurchaseValue(context, "Sprawdzanie wartości zakupu - No 4", posOutcome15.id(), "10");
        StorehouseAssert.assertStorehousePosHasPurchaseValue(context, "Sprawdzanie wartości zakupu - No 5", posOutcome20.id(), "42");


        //Przeskakuje zakup nr 2 przed WZ No 2 (powinniem dostac totale jak wyzej bez zmian)
        purchaseDoc2 = (PurchaseDoc) doc2.getObj("purchase_doc");
        // Only the document date changes here, and the value stays 42, so consumption order
        // follows the storehouse date, not the document date.
        purchaseDoc2.setDocumentDate(todayDate);
        purchaseDoc2.save(context);

        StorehouseAssert.assertStorehousePosHasPurchaseValue(context, "Sprawdzanie wartości zakupu - No 6", posOutcome20.id(), "42");
       
        
        //Powinienem cofnac pobrane dostawy wiec dam dokument nr 2 na poczatek
        purchaseDoc2.setStorehouseDate(todayDate);
        // With the storehouse date set to today, both deliveries fall on the same day; the
        // following checks show the delivery priced 4 is consumed before the one priced 5.
        purchaseDoc2.save(context);

        //Usuniecie rozchodu outcomeDoc15
        StorehouseDoc outcomeDoc15Option = (StorehouseDoc) outcomeDoc15.getObj("storehouse_doc");
        // Removing the day-15 outcome frees its 2 units for the day-20 outcome.
        outcomeDoc15Option.delete(context);
        
        // Order is now 4-priced first: the outcomes of today and day 10 take 6 units, leaving 4,
        // so 4 × 4 + 6 × 5 = 46.
        StorehouseAssert.assertStorehousePosHasPurchaseValue(context, "Sprawdzanie wartości zakupu - No 10", posOutcome20.id(), "46");


        //Ponowne dodanie rozchodu po 15 dniach
        outcomeDoc15 = StorehouseTestUtils.addStorehouseOutcomeDoc(context, new DestinyPrimitive(todayDate.asDateTime().plusDays(15)), goodItem.id(), "2", storehousePlace.id());
        posOutcome15 = (StorehousePos) outcomeDoc15.getObj("storehouse_pos");

        // Re-added at day 15, it takes 2 of the 4 remaining units at 4: 2 × 4 = 8.
        StorehouseAssert.assertStorehousePosHasPurchaseValue(context, "Sprawdzanie wartości zakupu - No 11", posOutcome15.id(), "8");

        //Teraz przesuwam dokument outcomeDoc10 na 25 dzien
        StorehouseDoc outcomeDoc10Option = (StorehouseDoc) outcomeDoc10.getObj("storehouse_doc");
        outcomeDoc10Option.setDocDate(new DestinyPrimitive(todayDate.asDateTime().plusDays(25)));
        // Moving the day-10 outcome to day 25 re-orders consumption: today 3, day 15 2, then day
        // 20 takes 5 × 4 + 5 × 5 = 45, and day 25 takes 3 of the remaining units at 5: 3 × 5 = 15.
        outcomeDoc10Option.save(context);

        //Mysle ze powinien sie przeliczyc
        StorehouseAssert.assertStorehousePosHasPurchaseValue(context, "Sprawdzanie wartości zakupu - No 12", posOutcome20.id(), "45");
        StorehouseAssert.assertStorehousePosHasPurchaseValue(context, "Sprawdzanie wartości zakupu - No 13", posOutcome10.id(), "15");
    }

    
    /**
     * Sprawdza przeliczanie wartosci zakupu rozchodow po korektach zakupu
     * wystawionych tego samego i innego dnia
     */
    private void SprawdzKorekteWystawionoTegoSamegoDnia(DestinyUserContext context) throws DestinyGlobalException {
        // Corrects the price of a delivery once on its own day and once ten days later, checking
        // that only outcomes from the correction's storehouse date onward change value.
        GoodItem goodItem = (GoodItem) TestUtils.addGood(context, "Testowa").getObj("good_item");
        StorehousePlace storehousePlace = (StorehousePlace) TestUtils.addStorehouse(context, "Testowy", false).getObj("storehouse_place");
        DestinyPrimitive todayDate = new DestinyPrimitive(DateTimeUtils2.today());

        //Dodaje dostawe
        ComplexResult doc1 = StorehouseTestUtils.addPurchaseDocToStorehouse(context, todayDate, "10", "4", goodItem.id(), storehousePlace.id());
        // Two same-day deliveries, 10 at 4 then 10 at 5; the first is consumed first.
        StorehouseTestUtils.addPurchaseDocToStorehouse(context, todayDate, "10", "5", goodItem.id(), storehousePlace.id());

        // Kept so corrections can be created from the first delivery later.
        PurchaseDoc purchaseDoc1 = (PurchaseDoc) doc1.getObj("purchase_doc");
        
        //Rozchod w tym samym dniu co dostawy
        ComplexResult outcomeTodayDoc = StorehouseTestUtils.addStorehouseOutcomeDoc(context, todayDate, goodItem.id(), "3", storehousePlace.id());
        StorehousePos posOutcomeToday = (StorehousePos) outcomeTodayDoc.getObj("storehouse_pos");
        
        StorehouseAssert.assertStorehousePosHasPurchaseValue(context, "Sprawdzanie wartości zakupu - No 1", posOutcomeToday.id(), "12");
        
        ComplexResult outcomeDoc10 = StorehouseTestUtils.addStorehouseOutcomeDoc(context, new DestinyPrimitive(todayDate.asDateTime().plusDays(10)), goodItem.id(), "3", storehousePlace.id());
        StorehousePos posOutcome10 = (StorehousePos) outcomeDoc10.getObj("storehouse_pos");
        
        StorehouseAssert.assertStorehousePosHasPurchaseValue(context, "Sprawdzanie wartości zakupu - No 2", posOutcome10.id(), "12");


        ComplexResult outcomeDoc20 = StorehouseTestUtils.addStorehouseOutcomeDoc(context, new DestinyPrimitive(todayDate.asDateTime().plusDays(20)), goodItem.id(), "10", storehousePlace.id());
        StorehousePos posOutcome20 = (StorehousePos) outcomeDoc20.getObj("storehouse_pos");
        
        // 6 units were already taken from the first delivery, so 4 × 4 + 6 × 5 = 46.
        StorehouseAssert.assertStorehousePosHasPurchaseValue(context, "Sprawdzanie wartości zakupu - No 3", posOutcome20.id(), "46");

        ComplexResult outcomeDoc15 = StorehouseTestUtils.addStorehouseOutcomeDoc(context, new DestinyPrimitive(todayDate.asDateTime().plusDays(15)), goodItem.id(), "2", storehousePlace.id());
        StorehousePos posOutcome15 = (StorehousePos) outcomeDoc15.getObj("storehouse_pos");
        
        // Day 15 comes before day 20, so this outcome takes 2 of the 4 units left at 4: 2 × 4 = 8,
        // and the day-20 outcome becomes 2 × 4 + 8 × 5 = 48.
        StorehouseAssert.assertStorehousePosHasPurchaseValue(context, "Sprawdzanie wartości zakupu - No 4", posOutcome15.id(), "8");
        StorehouseAssert.assertStorehousePosHasPurchaseValue(context, "Sprawdzanie wartości zakupu - No 5", posOutcome20.id(), "48");


        //Korekta ceny pierwszego zakupu w tym samym dniu
        DestinyAbstractOption adjustDoc1 = AdjustDocument.createAdjust(context, purchaseDoc1, Long.valueOf(8589935531L), null);
        PurchaseDoc adjustPurchaseDoc1 = new PurchaseDoc(adjustDoc1.getValues(), context.getDataProvider().getExecutor());
        // Both dates equal the delivery's day, so the corrected price covers every outcome of the
        // good.
        adjustPurchaseDoc1.setDocumentDate(todayDate);
        adjustPurchaseDoc1.setStorehouseDate(todayDate);
        List<PurchasePos> adjustPos1List = adjustPurchaseDoc1.positions(context.manager);
        PurchasePos adjustPos1 = adjustPos1List.get(0);
        
        // A price change of -1 and a value change of -10 over the 10 delivered units bring the
        // unit cost from 4 down to 3.
        adjustPos1.setNetPrice(new DestinyPrimitive(Integer.valueOf(-1)));
        adjustPos1.setNetValue(new DestinyPrimitive(Integer.valueOf(-10)));
        adjustPos1.save(context);
        adjustPurchaseDoc1.save(context);

        // All outcomes re-costed at 3: 3 × 3 = 9, 3 × 3 = 9, 2 × 3 = 6, and 2 × 3 + 8 × 5 = 46.
        StorehouseAssert.assertStorehousePosHasPurchaseValue(context, "Sprawdzanie wartości zakupu - No 6", posOutcomeToday.id(), "9");
        StorehouseAssert.assertStorehousePosHasPurchaseValue(context, "Sprawdzanie wartości zakupu - No 7", posOutcome10.id(), "9");
        StorehouseAssert.assertStorehousePosHasPurchaseValue(context, "Sprawdzanie wartości zakupu - No 8", posOutcome15.id(), "6");
        StorehouseAssert.assertStorehousePosHasPurchaseValue(context, "Sprawdzanie wartości zakupu - No 9", posOutcome20.id(), "46");

        
        //Korekta w inny dzien 
        adjustDoc1 = AdjustDocument.createAdjust(context, purchaseDoc1, Long.valueOf(8589935531L), null);
        adjustPurchaseDoc1 = new PurchaseDoc(adjustDoc1.getValues(), context.getDataProvider().getExecutor());
        adjustPurchaseDoc1.setDocumentDate(new DestinyPrimitive(todayDate.asDateTime().plusDays(10)));
        adjustPurchaseDoc1.setStorehouseDate(new DestinyPrimitive(todayDate.asDateTime().plusDays(10)));
        adjustPos1List = adjustPurchaseDoc1.positions(context.manager);
        adjustPos1 = adjustPos1List.get(0);
        
        // Lowers the unit cost by another 1, from 3 to 2, from day 10 on.
        adjustPos1.setNetPrice(new DestinyPrimitive(Integer.valueOf(-1)));
        adjustPos1.setNetValue(new DestinyPrimitive(Integer.valueOf(-10)));
        adjustPos1.save(context);
        adjustPurchaseDoc1.save(context);

        // Today's outcome precedes the correction and stays at 9; the same-day outcome at day 10
        // is included: 3 × 2 = 6, then 2 × 2 = 4, and 2 × 2 + 8 × 5 = 44.
        StorehouseAssert.assertStorehousePosHasPurchaseValue(context, "Sprawdzanie wartości zakupu - No 10", posOutcomeToday.id(), "9");
        StorehouseAssert.assertStorehousePosHasPurchaseValue(context, "Sprawdzanie wartości zakupu - No 11", posOutcome10.id(), "6");
        StorehouseAssert.assertStorehousePosHasPurchaseValue(context, "Sprawdzanie wartości zakupu - No 12", posOutcome15.id(), "4");
        StorehouseAssert.assertStorehousePosHasPurchaseValue(context, "Sprawdzanie wartości zakupu - No 13", posOutcome20.id(), "44");
        
        
    }

}
