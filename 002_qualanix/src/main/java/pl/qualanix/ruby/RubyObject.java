/*
 * An interface with no members, so implementing it adds no methods.
 */
package pl.qualanix.ruby;

public interface RubyObject {
}
