/*
 * Contract for every named function that the Functions registry dispatches to.
 */
package pl.qualanix.ruby;

import pl.qualanix.lib.exceptions.DestinyGlobalException;

public interface RubyFunction {
    public Object run(Object ...arguments) throws DestinyGlobalException;
}
