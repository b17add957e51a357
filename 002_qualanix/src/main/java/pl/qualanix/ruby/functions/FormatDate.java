/*
 * Reformats a date given as text. The first argument is the output pattern, the second the date,
 * and an optional third the pattern used to parse the date. Without a source pattern it tries an
 * ISO parse first, then a fixed year-month-day hour:minute:second pattern. Any parsing or
 * formatting failure is raised as a DestinyGlobalException.
 */
package pl.qualanix.ruby.functions;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.ruby.RubyFunction;

public class FormatDate implements RubyFunction {
    @Override
    public Object run(Object... arguments) throws DestinyGlobalException {
        // A pattern with no date yields an empty string rather than an error.
        if (arguments.length == 1)
            return "";

        String pattern = new DestinyPrimitive(arguments[0]).asString();
        String dateStr = new DestinyPrimitive(arguments[1]).toString();
        if (dateStr == null || "".equals(dateStr))
            return "";
        String sourceFormat = "";
        if (arguments.length > 2)
            sourceFormat = new DestinyPrimitive(arguments[2]).asString();
        try {
            DateTime dt;
            try {
                if ("".equals(sourceFormat)) {
                    dt = new DateTime(dateStr);
                } else {
                    DateTimeFormatter formatter = DateTimeFormat.forPattern(sourceFormat);
                    dt = formatter.parseDateTime(dateStr);
                }
            } catch (IllegalArgumentException e) {
                dt = DateTime.parse(dateStr, DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"));
            }

            DateTimeFormatter formatter = DateTimeFormat.forPattern(pattern);
            String print = formatter.print(dt);
        
            return new DestinyPrimitive(print);
        } catch (Exception e) {
            throw new DestinyGlobalException(
                new pl.qualanix.lib.errors.Error(e)
            );
        }
    }
}
