/*
 * Resolves a good item code from a script to its id by loading every good item and comparing codes
 * case-insensitively, returning the first match or a zero id.
 */
package pl.qualanix.business.ruby.functions;

import java.util.List;

import pl.qualanix.business.common.options.GoodItem;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.ruby.RubyFunction;

public class GetGoodItemByCode implements RubyFunction {
    @Override
    public Object run(Object... arguments) throws DestinyGlobalException {
        DestinyUserContext context = (DestinyUserContext) arguments[0];
        DestinyPrimitive code = new DestinyPrimitive(arguments[1]);

        return getIdGoodItem(context, code);
    }

    private DestinyPrimitive getIdGoodItem(DestinyUserContext context, DestinyPrimitive code) throws DestinyGlobalException {
        List<GoodItem> goodItems = new GoodItem(null, context.getDataProvider().getExecutor()).getAll();

        // An empty code returns zero rather than matching an item whose code is empty.
        if (code.asString().isEmpty()) {
            return new DestinyPrimitive(0);
        }

        // Linear scan in list order, so among codes that differ only in case, the first one listed
        // wins.
        for (GoodItem goodItem : goodItems) {
            if (code.asString().equalsIgnoreCase(goodItem.code().asString())) {
                return goodItem.id();
            }
        }

        return new DestinyPrimitive(0);
    }
}
