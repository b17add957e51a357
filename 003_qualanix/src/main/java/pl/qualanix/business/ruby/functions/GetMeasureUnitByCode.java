/*
 * Resolves a measure unit code from a script to its id. It compares the given code, with its dots
 * removed, against every stored unit while ignoring case. An empty or unmatched code yields the
 * default unit id.
 */
package pl.qualanix.business.ruby.functions;

import java.util.List;

import pl.qualanix.business.common.options.MeasureUnit;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.ruby.RubyFunction;

public class GetMeasureUnitByCode implements RubyFunction {
    @Override
    public Object run(Object... arguments) throws DestinyGlobalException {
        DestinyUserContext context = (DestinyUserContext) arguments[0];
        DestinyPrimitive code = new DestinyPrimitive(arguments[1]);

        return getIdMeasureUnit(context, code);
    }

    private DestinyPrimitive getIdMeasureUnit(DestinyUserContext context, DestinyPrimitive code) throws DestinyGlobalException {
        List<MeasureUnit> measureUnits = new MeasureUnit(null, context.getDataProvider().getExecutor()).getAll();

        // 8589934593L is the id of the default measure unit
        if (code.asString().isEmpty()) {
            return new DestinyPrimitive(Long.valueOf(8589934593L));
        }

        for (MeasureUnit measureUnit : measureUnits) {
            // Dots are removed only from the input, so 'szt.' matches a stored 'szt', but a stored
            // code containing a dot can never match.
            if (code.asString().replace(".", "").equalsIgnoreCase(measureUnit.code().asString())) {
                return measureUnit.id();
            }
        }

        // Unknown codes fall back to the default unit, not to zero as in the good item lookup.
        return new DestinyPrimitive(Long.valueOf(8589934593L));
    }
}
