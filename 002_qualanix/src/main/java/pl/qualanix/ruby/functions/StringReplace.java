/*
 * Replaces every literal occurrence of the second argument in the first with the third, so no
 * regular-expression rules apply.
 */
package pl.qualanix.ruby.functions;

import pl.qualanix.lib.exceptions.DestinyGlobalException;

public class StringReplace implements pl.qualanix.ruby.RubyFunction {

    @Override
    public Object run(Object... arguments) throws DestinyGlobalException {
        return _run((String) arguments[0], (String) arguments[1], (String) arguments[2]);
    }


    public Object _run(String text, String searchString, String replaceString) {
        return text.replace(searchString, replaceString);
    }
}
