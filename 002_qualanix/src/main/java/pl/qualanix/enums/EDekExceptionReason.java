/*
 * Reasons that classify an EDek exception, with UNKNOWN covering anything else.
 */
package pl.qualanix.enums;

public enum EDekExceptionReason {
		JSON_ERROR_OR_SERVER_FAULT,
		DOCUMENT_CORRECT_OR_NEED_INTERACTION,
		DOCUMENT_DURING_DATA_PROCESSING,
		DOCUMENT_INVALID,
		UNKNOWN
}
