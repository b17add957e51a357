/*
 * Kinds of level: raw input, grouping by fields, grouping through option tables.
 */
package pl.qualanix.lib.reportbi;

public enum AgregateLevelType {
    SOURCE_DATA,
    GROUP,
    GROUP_CREATE_FROM_OPTION
}
