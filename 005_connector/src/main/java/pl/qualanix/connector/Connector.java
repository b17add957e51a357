/*
 * Declares an empty public class with no fields or methods.
 */
package pl.qualanix.connector;

public class Connector {
}
