/*
 * Two scopes for book numeration: per MONTH or per YEAR.
 */
package pl.qualanix.enums;

public enum BookNumerationRange {
    MONTH,
    YEAR;
}
