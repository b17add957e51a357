package pl.qualanix.enums;

/**
 * Plain constants with no ids. NONE is first, with ordinal 0.
 */
public enum GroupingHint {
    NONE,
    ONLY_DATE_FROM_DATETIME,
    PRESERVE_TYPE;
}
