/*
 * Declares an empty marker interface; implementing it adds no methods or behaviour.
 */
package pl.qualanix.lib;

public interface OpenClass {

}
