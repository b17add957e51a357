/*
 * Cuts the text into pieces of a fixed length and joins them back with a separator. For example,
 * "abcdefg" with length 3 and "-" gives "abc-def-g". Guava's fixedLength leaves the last piece
 * shorter and rejects a length of zero or less with IllegalArgumentException.
 */
package pl.qualanix.ruby.functions;

import com.google.common.base.Splitter;
import com.google.common.collect.Iterables;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.utils.text.StringJoiner;
import pl.qualanix.ruby.RubyFunction;

public class FunctionSplitTextCount implements RubyFunction {
    @Override
    public Object run(Object... arguments) throws DestinyGlobalException {
        DestinyPrimitive text = new DestinyPrimitive(arguments[0]);
        DestinyPrimitive splitBy = new DestinyPrimitive(arguments[1]);
        DestinyPrimitive separator = new DestinyPrimitive(arguments[2]);
        Iterable<String> result = Splitter.fixedLength(splitBy.asInt()).split(text.asString());
        String[] parts = Iterables.toArray(result,String.class);
        StringJoiner joiner = new StringJoiner(separator.toString());
        for (String part : parts) {
            joiner.add(part);
        }
        return joiner.toString();
    }
}
