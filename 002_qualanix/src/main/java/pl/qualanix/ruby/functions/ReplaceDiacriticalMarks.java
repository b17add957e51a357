/*
 * Script function that strips accents from its argument's text using Unicode decomposition, with a
 * manual mapping for the one Polish letter that has no decomposition.
 */
package pl.qualanix.ruby.functions;

import java.text.Normalizer;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.ruby.RubyFunction;

/**
 * Argument: text. Returns the text with diacritical marks removed ("zażółć" gives "zazolc").
 */
public class ReplaceDiacriticalMarks implements RubyFunction {

    @Override
    public Object run(Object... arguments) throws DestinyGlobalException {
        // The argument is read as text through DestinyPrimitive before the static helper, which
        // other code can call directly.
        return _run(new DestinyPrimitive(arguments[0]).asString());
    }

    /**
     * Decomposes the text (NFD) and drops the combining marks. Ł and ł have no decomposition, so
     * they are mapped by hand.
     */
    public static Object _run(String text) {
        String decomposed = Normalizer.normalize(text, Normalizer.Form.NFD);
        // \p{M} matches combining marks. For example, "Łódź" decomposes into Ł, o, combining
        // acute, d, z, combining acute. Stripping the marks gives "Łodz", and the mapping then
        // gives "Lodz".
        return decomposed.replaceAll("\\p{M}", "").replace('ł', 'l').replace('Ł', 'L');
    }
}
