/*
 * Declares an empty class with no fields or methods.
 */
package pl.qualanix.lib.protocol.message.utils;

public class DestinyMessageFactory {

}
