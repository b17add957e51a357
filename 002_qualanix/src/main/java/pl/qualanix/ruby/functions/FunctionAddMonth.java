/*
 * Returns the date one calendar month after its first argument. It accepts a Joda DateTime, a
 * DestinyPrimitive, or any value a DestinyPrimitive can convert. Joda keeps the day of month where
 * it can and clamps to the end of a shorter month, so day 31 can become the last day of the next
 * month. With no arguments it returns null.
 */
package pl.qualanix.ruby.functions;

import org.joda.time.DateTime;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.ruby.RubyFunction;

public class FunctionAddMonth implements RubyFunction {
    @Override
    public Object run(Object... arguments) throws DestinyGlobalException {
        if (arguments.length > 0) {
            Object dateObj = arguments[0];
            DateTime dateTimeObj;
            if (dateObj instanceof DateTime)
                dateTimeObj = (DateTime)dateObj;
            else if (dateObj instanceof DestinyPrimitive) {
                dateTimeObj = ((DestinyPrimitive)dateObj).asDateTime();
            } else {
                dateTimeObj = (new DestinyPrimitive(dateObj)).asDateTime();
            }
            return new DestinyPrimitive(dateTimeObj.plusMonths(1));
        } else {
            return null;
        }
    }
}
