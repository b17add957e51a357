/*
 * Pairs the name of the user holding a lock with the time it was taken.
 */
package pl.qualanix.lib.locks;

import org.joda.time.DateTime;

public class LockInfo {
	private String username = "";
	private DateTime lockDate;

	public LockInfo(String username, DateTime lockDate) {
		this.username = username;
		this.lockDate = lockDate;
	}
}
