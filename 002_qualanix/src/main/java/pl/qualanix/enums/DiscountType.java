/*
 * Generic discount kinds, which the valueOf mappers turn into numeric codes.
 */
package pl.qualanix.enums;

public enum DiscountType {
	NONE,
	PERCENT_DISCOUNT,
	PERCENT_SURCHARGE,
	AMOUNT_DISCOUNT,
	AMOUNT_SURCHARGE
}
