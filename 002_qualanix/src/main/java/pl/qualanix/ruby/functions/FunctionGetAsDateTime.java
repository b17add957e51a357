/*
 * Script function that turns its first argument into a date-time primitive. With a non-empty
 * pattern and a non-empty value it parses using a Joda-Time pattern. Otherwise it falls back to
 * DestinyPrimitive's flexible reading. Parse failures are rethrown as DestinyGlobalException.
 */
package pl.qualanix.ruby.functions;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.ruby.RubyFunction;

/**
 * Arguments: date value and an optional source pattern. Returns the value as a date-time primitive.
 * Without a pattern the text is read as in DestinyPrimitive.asDateTimeFlexibleFormat
 * ("yyyy-MM-dd", "yyyy-MM-dd HH:mm[:ss]").
 */
public class FunctionGetAsDateTime implements RubyFunction {
    @Override
    public Object run(Object... arguments) throws DestinyGlobalException {
        DestinyPrimitive value = new DestinyPrimitive(arguments[0]);
        // An empty pattern means the flexible reading, whether the second argument is missing or
        // blank.
        String sourceFormat = "";
        if (arguments.length > 1)
            sourceFormat = new DestinyPrimitive(arguments[1]).asString();
        // An absent value also takes the flexible path, so a pattern is never applied to a value
        // that is not there.
        if ("".equals(sourceFormat) || !value.hasValue()) {
            return new DestinyPrimitive(value.asDateTimeFlexibleFormat());
        }
        try {
            // The pattern uses Joda-Time letters, for example "dd.MM.yyyy" reads the day, then the
            // month, then the year, each separated by dots.
            DateTime dt = DateTimeFormat.forPattern(sourceFormat).parseDateTime(value.asString());
            return new DestinyPrimitive(dt);
        } catch (IllegalArgumentException e) {
            throw new DestinyGlobalException(
                new pl.qualanix.lib.errors.Error(e)
            );
        }
    }
}
