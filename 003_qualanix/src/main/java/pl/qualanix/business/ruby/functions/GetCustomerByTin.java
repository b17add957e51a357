/*
 * Looks up a customer id by tax number for scripts, given the user context, the tax number and a
 * country code. The stored tin is compared with the country code and number joined and lowercased.
 * The first match's id is returned, or a zero id when nothing matches.
 */
package pl.qualanix.business.ruby.functions;

import java.util.List;

import pl.qualanix.business.common.options.Customer;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.ruby.RubyFunction;

public class GetCustomerByTin implements RubyFunction {

    @Override
    public Object run(Object... arguments) throws DestinyGlobalException {
        DestinyUserContext context = (DestinyUserContext) arguments[0];
        DestinyPrimitive tin = new DestinyPrimitive(arguments[1]);
        DestinyPrimitive countryCode = new DestinyPrimitive(arguments[2]);

        return getIdCustomer(context, tin, countryCode);
    }

    private DestinyPrimitive getIdCustomer(DestinyUserContext context, DestinyPrimitive tin, DestinyPrimitive countryCode) throws DestinyGlobalException {
        // A missing or empty country code defaults to 'pl', so a tin of '1234567890' is searched
        // as 'pl1234567890'.
        if (countryCode == null || !countryCode.hasValue() || countryCode.asString().isEmpty()) {
            countryCode = new DestinyPrimitive("pl");
        }

        List<Customer> customers = new Customer(null, context.getDataProvider().getExecutor()).get(
                "tin",
                new DestinyPrimitive(countryCode.asString().toLowerCase() + tin.asString().toLowerCase()));

        // Several matches are not an error; the first one returned by get wins.
        if (customers.size() > 0) {
            return customers.get(0).id();
        } else {
            return new DestinyPrimitive(0);
        }
    }
}
