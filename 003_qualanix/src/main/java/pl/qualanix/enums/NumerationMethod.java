/*
 * Chooses between the numeration methods ERASE_EXISTING and PRESERVE_EXISTING.
 */
package pl.qualanix.enums;

public enum NumerationMethod {
    ERASE_EXISTING,
    PRESERVE_EXISTING;
}
