/*
 * Collects the outcome of locking row ids into a DestinyMap. Each id is appended under "id_locked"
 * or "id_not_locked", and getResult sets "success" only when the not-locked list is empty.
 */
package pl.qualanix.lib.locks;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class DatabaseLockResult {

	private DestinyMap result = new DestinyMap();

	public void setLockSuccess(boolean lockSuccess) {
		result.setBooleanParam("lock_success", lockSuccess);
	}

	public void addSuccessfulLockedId(long id) {
		DestinyArray idLocked = result.getArrayParam("id_locked");
		idLocked.add(new DestinyPrimitive(id));
		result.setParam("id_locked", idLocked);
	}

	public void addUnsuccessfulLockedId(long id) {
		DestinyArray idLocked = result.getArrayParam("id_not_locked");
		idLocked.add(new DestinyPrimitive(id));
		result.setParam("id_not_locked", idLocked);
	}

	public DestinyMap getResult() {
		// Success is recomputed on every call, so it reflects ids added since the last call.
		result.setBooleanParam("success", result.getArrayParam("id_not_locked").size() == 0);
		return result;
	}
}
