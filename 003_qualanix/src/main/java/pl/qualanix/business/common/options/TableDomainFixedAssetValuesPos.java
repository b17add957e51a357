/*
 * Declares an empty public class with no fields or methods.
 */
package pl.qualanix.business.common.options;

public class TableDomainFixedAssetValuesPos
{
}
