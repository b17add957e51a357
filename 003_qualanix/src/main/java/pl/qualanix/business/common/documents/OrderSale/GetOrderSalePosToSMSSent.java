/*
 * Script-callable function that turns a sales order's positions into one line of text. It expects
 * the user context first and the order id second, loads the order, and joins its positions with
 * single spaces.
 */
package pl.qualanix.business.common.documents.OrderSale;

import java.util.List;

import pl.qualanix.business.common.documents.OrderSaleDoc;
import pl.qualanix.business.common.documents.OrderSalePos;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.ruby.RubyFunction;

public class GetOrderSalePosToSMSSent implements RubyFunction {

    public Object run(Object... arguments) throws DestinyGlobalException {

        // Fewer than two arguments returns null instead of text; any extra arguments are ignored.
        if (arguments.length < 2) {
            return null;
        }

        DestinyUserContext context = (DestinyUserContext) arguments[0];
        DestinyPrimitive idOrderSaleDoc = new DestinyPrimitive(arguments[1]);

        OrderSaleDoc doc = new OrderSaleDoc(null, context.getDataProvider().getExecutor());
        doc.getById(idOrderSaleDoc);

        List<OrderSalePos> positions = doc.positions(context.manager);

        String result = "";
        String space = "";
        for (OrderSalePos pos : positions) {

            // Quantity and name are joined with no separator: quantities "2" and "5" with names
            // "Box" and "Bag" give "2Box 5Bag", and an order with no positions gives an empty
            // string.
            result += space + pos.quantityThous().asString() + pos.good().name().asString();
            space = " ";
        }

        return result;
    }
}
