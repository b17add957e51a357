/*
 * Runs an end-to-end check of customer price lists on sale positions. Two goods are created with
 * base prices 10 and 20. One customer gets four price-list rows for the price-10 good: a
 * customer-wide price and one row for each of three logistic places. Six single-unit sale
 * documents then cover each way a price is chosen, including a second customer with no rows. Each
 * position's price_after_discount and net_value are compared with the expected number. The rows
 * are saved before any sale document is added, because the expected values assume the positions
 * see them.
 */
package pl.qualanix.business.common.test.pricing;

import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.GoodItem;
import pl.qualanix.business.common.options.LogisticPlace;
import pl.qualanix.business.common.options.SalePos;
import pl.qualanix.business.common.test.SaleDocTestUtils;
import pl.qualanix.business.common.test.Test;
import pl.qualanix.business.common.test.TestUtils;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.ComplexResult;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;

public class PricingTest implements Test {

    /**
     * These are set at the start of run and used only within that call. The suffix is the base
     * price the good was created with.
     */
    private GoodItem goodItem10;
    private GoodItem goodItem20;

    @Override
    public void run(DestinyUserContext context) throws DestinyGlobalException {

        // The price-list rows use idGood() of these items, while the sale documents use the item's
        // own id().
        goodItem10 = (GoodItem) TestUtils.addGood(context, "Cena10", new DestinyDecimal(10)).getObj("good_item");
        goodItem20 = (GoodItem) TestUtils.addGood(context, "Cena20", new DestinyDecimal(20)).getObj("good_item");

        /*
            Utworzenie kontrahenta z cennikiem 1 dla towaru A, zawierającego:
            1. Dla kontrahenta (bez docelowego)  cenę 8
            2. Dla logistic place 1 cenę 7
            3. Dla logistic place 2 rabat wartościowy 1
            4. Dla logistic place 3 rabat 13%
         */
        ComplexResult customerResult = TestUtils.addCustomer(context, "test_cennika_1");
        Customer customerWithPriceList_1 = (Customer) customerResult.getObj("customer");

        LogisticPlace logisticPlaceNetPrice = (LogisticPlace) TestUtils.addLogisticPlaceForCustomer(context, customerWithPriceList_1, "cust1_lp1").getObj("logistic_place");
        LogisticPlace logisticPlaceValueDiscount = (LogisticPlace) TestUtils.addLogisticPlaceForCustomer(context, customerWithPriceList_1, "cust1_lp2").getObj("logistic_place");
        LogisticPlace logisticPlacePercentDiscount = (LogisticPlace) TestUtils.addLogisticPlaceForCustomer(context, customerWithPriceList_1, "cust1_lp3").getObj("logistic_place");

        // The arguments are, in order: customer, logistic place, good, good item, price, percent
        // discount, value discount, date from, date to. A null logistic place makes this the
        // customer-wide price 8.
        PricingTestUtils.addCustomerPriceList(context, customerWithPriceList_1.id(), null, goodItem10.idGood(), null, new DestinyDecimal(8), null, null, null, null);
        // This net price 7 applies only when the sale names logisticPlaceNetPrice.
        PricingTestUtils.addCustomerPriceList(context, customerWithPriceList_1.id(), logisticPlaceNetPrice.id(), goodItem10.idGood(), null, new DestinyDecimal(7), null, null, null, null);
        // Value 1 goes in the eighth position, which is valueDiscount. No price is set on this
        // row.
        PricingTestUtils.addCustomerPriceList(context, customerWithPriceList_1.id(), logisticPlaceValueDiscount.id(), goodItem10.idGood(), null, null, null, new DestinyDecimal(1), null, null);
        // 13 goes in the seventh position, which is percentDiscount, not the value discount.
        PricingTestUtils.addCustomerPriceList(context, customerWithPriceList_1.id(), logisticPlacePercentDiscount.id(), goodItem10.idGood(), null, null, new DestinyDecimal(13), null, null, null);

        // Sprzedaż towaru z cennika:
        // 1 towar a na kontrahenta z cennikiem i logistic place z przypisaną ceną
        // 2 towar a na kontrahenta z cennikiem bez logistic place
        // 3 Towar B na kontrahenta z cennikiem, ale bez przypisanej ceny dla towaru
        // 4 Towar A na kontrahenta z cennikiem i logisic place z przypisanym rabatem wartościowym
        // 5 Towar A na kontrahenta z cennikiem i logisic place z przypisanym rabatem procentowym
        ComplexResult saleDocResult = SaleDocTestUtils.addSaleDoc(context, new DestinyPrimitive(DateTimeUtils2.today()), customerWithPriceList_1.id(), logisticPlaceNetPrice.id(), "1", goodItem10.id());
        // Each sale document has quantity "1", so net_value should equal price_after_discount in
        // every check below.
        SalePos salePosWithLogisticPlace_1 = (SalePos) saleDocResult.getObj("sale_pos");

        // With no logistic place, only the customer-wide row (price 8) matches.
        saleDocResult = SaleDocTestUtils.addSaleDoc(context, new DestinyPrimitive(DateTimeUtils2.today()), customerWithPriceList_1.id(), null, "1", goodItem10.id());
        SalePos salePosWithoutLogisticPlace_1 = (SalePos) saleDocResult.getObj("sale_pos");

        // The price-20 good has no row for this customer, so its base price is expected.
        saleDocResult = SaleDocTestUtils.addSaleDoc(context, new DestinyPrimitive(DateTimeUtils2.today()), customerWithPriceList_1.id(), null, "1", goodItem20.id());
        SalePos salePosWithGoodWihoutPriceList = (SalePos) saleDocResult.getObj("sale_pos");

        saleDocResult = SaleDocTestUtils.addSaleDoc(context, new DestinyPrimitive(DateTimeUtils2.today()), customerWithPriceList_1.id(), logisticPlaceValueDiscount.id(), "1", goodItem10.id());
        SalePos salePosWithValueDiscount = (SalePos) saleDocResult.getObj("sale_pos");

        saleDocResult = SaleDocTestUtils.addSaleDoc(context, new DestinyPrimitive(DateTimeUtils2.today()), customerWithPriceList_1.id(), logisticPlacePercentDiscount.id(), "1", goodItem10.id());
        SalePos salePosWithPercentDiscount = (SalePos) saleDocResult.getObj("sale_pos");


        // The printed markers show in the console which group of assertions was reached before a
        // failure.
        System.out.println("Test1");
        // Expected 7: the logistic place's own price wins over the customer-wide price 8.
        PricingTestAssert.fieldHasDecimalValue(context, "Cena pozycji ze stala cena z cennika",
                "sale_pos", salePosWithLogisticPlace_1.id(), "price_after_discount", new DestinyDecimal(7));
        PricingTestAssert.fieldHasDecimalValue(context, "Wartosc pozycji ze stala cena z cennika",
                "sale_pos", salePosWithLogisticPlace_1.id(), "net_value", new DestinyDecimal(7));

        System.out.println("Test2");
        // Expected 9 is the base price 10 minus the value discount 1. It is not the customer-wide
        // 8 minus 1.
        PricingTestAssert.fieldHasDecimalValue(context, "Cena pozycji z rabatem wartosciowym z cennika",
                "sale_pos", salePosWithValueDiscount.id(), "price_after_discount", new DestinyDecimal(9));
        PricingTestAssert.fieldHasDecimalValue(context, "Wartosc pozycji z rabatem wartosciowym z cennika",
                "sale_pos", salePosWithValueDiscount.id(), "net_value", new DestinyDecimal(9));

        System.out.println("Test3");
        // Expected 8.70 = 10 − 13% × 10 = 10 − 1.30. The string constructor keeps the two decimal
        // places.
        PricingTestAssert.fieldHasDecimalValue(context, "Cena pozycji z rabatem procentowym z cennika",
                "sale_pos", salePosWithPercentDiscount.id(), "price_after_discount", new DestinyDecimal("8.70"));
        PricingTestAssert.fieldHasDecimalValue(context, "Wartosc pozycji z rabatem procentowym z cennika",
                "sale_pos", salePosWithPercentDiscount.id(), "net_value", new DestinyDecimal("8.70"));

        System.out.println("Test4");
        // Expected 8, the customer-wide row, because no logistic place is given.
        PricingTestAssert.fieldHasDecimalValue(context, "Cena pozycji bez rabatu logistic place 1",
                "sale_pos", salePosWithoutLogisticPlace_1.id(), "price_after_discount", new DestinyDecimal(8));
        PricingTestAssert.fieldHasDecimalValue(context, "Wartosc pozycji bez rabatu logistic place 1",
                "sale_pos", salePosWithoutLogisticPlace_1.id(), "net_value", new DestinyDecimal(8));

        System.out.println("Test5");
        // Expected 20, the base price of a good missing from this customer's price list.
        PricingTestAssert.fieldHasDecimalValue(context, "Cena pozycji bez cennika 1",
                "sale_pos", salePosWithGoodWihoutPriceList.id(), "price_after_discount", new DestinyDecimal(20));
        PricingTestAssert.fieldHasDecimalValue(context, "Wartosc pozycji bez cennika 1",
                "sale_pos", salePosWithGoodWihoutPriceList.id(), "net_value", new DestinyDecimal(20));
        
        
        // 6 Sprzedaż towaru bez cennika
        customerResult = TestUtils.addCustomer(context, "test_bez_cennika_1");
        Customer customerWithoutPriceList_1 = (Customer) customerResult.getObj("customer");
        saleDocResult = SaleDocTestUtils.addSaleDoc(context, new DestinyPrimitive(DateTimeUtils2.today()), customerWithoutPriceList_1.id(), null, "1", goodItem10.id());
        SalePos salePos = (SalePos) saleDocResult.getObj("sale_pos");
        System.out.println("Test6");
        // Expected 10: with no price list, the price-10 good falls back to its base price.
        PricingTestAssert.fieldHasDecimalValue(context, "Cena pozycji bez cennika 1",
                "sale_pos", salePos.id(), "price_after_discount", new DestinyDecimal(10));
        PricingTestAssert.fieldHasDecimalValue(context, "Wartosc pozycji bez cennika 1",
                "sale_pos", salePos.id(), "net_value", new DestinyDecimal(10));
        


    }
}
