/*
 * Callbacks for a company lock of a given type being set or removed.
 */
package pl.qualanix.lib.locks;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public interface CompanyLockListener {
	public void lockSet(DestinyPrimitive companyId, String lockType, Object value);

	public Boolean lockUnSet(DestinyPrimitive companyId, String lockType);
}
