package pl.qualanix.business.common;

import pl.qualanix.lib.exceptions.DestinyGlobalException;

/**
 * Used for get data for logger to write on operator log file completed data
 */
public interface FKOperationLoggerable {
	/**
	 * The returned text is what gets written to the operator log for the completed operation, so
	 * it should already hold all the data worth logging.
	 */
	public String getLoggerString() throws DestinyGlobalException;
}
