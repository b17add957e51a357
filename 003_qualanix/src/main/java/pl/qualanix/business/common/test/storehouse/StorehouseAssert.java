/*
 * Holds storehouse assertions for tests. One compares a good item's live quantity at a storehouse
 * place with an expected amount. The other two load a sale position or a storehouse position by id
 * and compare its purchase value. Expected values arrive as strings and are parsed into
 * DestinyDecimal. A mismatch goes through the inherited throwException, with the test name and
 * both values in the message.
 */
package pl.qualanix.business.common.test.storehouse;

import org.joda.time.DateTime;

import pl.qualanix.business.common.documents.StorehousePos;
import pl.qualanix.business.common.options.SalePos;
import pl.qualanix.business.common.storehouse_new.options.LiveStorehouseStateHandler;
import pl.qualanix.business.common.storehouse_new.options.LiveStorehouseStateResult;
import pl.qualanix.business.common.test.TestAssert;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public class StorehouseAssert extends TestAssert {

    public static void assertGoodHasState(DestinyUserContext context, String testName,
            DestinyPrimitive idGoodItem, DestinyPrimitive idStorehousePlace, String expectedState) throws DestinyGlobalException {

        // The state is read as of DateTime.now(), so it includes movements up to this call.
        // sumQuantity gives the total quantity for this item at this place.
        LiveStorehouseStateResult state = LiveStorehouseStateHandler.getState(context, idGoodItem, idStorehousePlace, new DestinyPrimitive(DateTime.now()));
        // expectedState must parse as a decimal, such as "5" or "2.50". isEqual compares the
        // numbers, and the message prints the actual value with toCurrencyString.
        if (!state.sumQuantity().isEqual(new DestinyDecimal(expectedState))) {
            throwException(testName, "Stan towaru inny niż oczekiwany. Stan oczekiwany " + expectedState + " stan " + state.sumQuantity().toCurrencyString());
        }
    }

    public static void assertSalePosHasPurchaseValue(DestinyUserContext context, String testName,
            DestinyPrimitive idSalePos, String expectedValue) throws DestinyGlobalException {

        // A new SalePos is filled by get(idSalePos), so the check reads the position by id rather
        // than an object the caller holds.
        SalePos salePos = new SalePos(null, context.getDataProvider().getExecutor());
        salePos.get(idSalePos);

        // purchaseValue is turned into a decimal with asDD for the comparison. The message prints
        // the unconverted value.
        if (!salePos.purchaseValue().asDD().isEqual(new DestinyDecimal(expectedValue))) {
            throwException(testName, "Wartość zakupu pozycji inna niż oczekiwana. Wartość oczekiwana " + expectedValue + " wartość otrzymana " + salePos.purchaseValue());
        }
    }

    /**
     * Runs the same purchase-value check as for sale positions, against a storehouse position
     * loaded by id.
     */
    public static void assertStorehousePosHasPurchaseValue(DestinyUserContext context, String testName,
            DestinyPrimitive idStorehousePos, String expectedValue) throws DestinyGlobalException {

        StorehousePos storehousePos = new StorehousePos(null, context.getDataProvider().getExecutor());
        storehousePos.get(idStorehousePos);

        if (!storehousePos.purchaseValue().asDD().isEqual(new DestinyDecimal(expectedValue))) {
            throwException(testName, "Wartość zakupu pozycji inna niż oczekiwana. Wartość oczekiwana " + expectedValue + " wartość otrzymana " + storehousePos.purchaseValue());
        }
    }

}
