/*
 * Callbacks for a system lock, identified by key, being set or removed.
 */
package pl.qualanix.lib.locks;

public interface SystemLockListener {
	public void lockSet(String key, Object user);

	public void lockUnSet(String key);
}
