/*
 * Ruby-callable function that returns an excise tax value for one transport position, or a decimal
 * zero when there is no position to read.
 */
package pl.qualanix.business.common.transport;

import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.ruby.RubyFunction;

public class GetExciseForTransportProcess implements RubyFunction {

    /**
     * Expects the user context, the tax field name and the raw position id, in that order. Other
     * types in the first two slots throw ClassCastException.
     */
    public Object run(Object... arguments) throws DestinyGlobalException {
        DestinyUserContext context = (DestinyUserContext) arguments[0];
        String taxFieldName = (String) arguments[1];
        DestinyPrimitive idTransportPos = new DestinyPrimitive(arguments[2]);

        // An empty id returns zero without touching the database.
        if (!idTransportPos.hasValue()) {
            return new DestinyPrimitive(DestinyDecimal.ZERO);
        }

        TransportPos pos = new TransportPos(null, context.getDataProvider().getExecutor());
        pos.getById(idTransportPos);
        // If the position's id reads as 0 after loading, zero is returned and the tax lookup is
        // not called.
        if (pos.id().asLong() == 0) {
            return new DestinyPrimitive(DestinyDecimal.ZERO);
        }

        return pos.getTaxExciseForTransportPos(taxFieldName);
    }
}
