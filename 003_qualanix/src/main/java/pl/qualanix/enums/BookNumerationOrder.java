/*
 * Two ways to order book numeration: by ID or by DATE.
 */
package pl.qualanix.enums;

public enum BookNumerationOrder {
    ID,
    DATE;
}
