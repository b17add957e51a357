/*
 * In-memory row locks per option name, with one DatabaseLocks object per company id, created on
 * first request and kept in a static map. setOptionRowLock(HandlerResponse) acts only on
 * SELECT_AND_LOCK requests. It treats each key of the response data as a row id, tries to lock it,
 * and records it as locked or not locked. The single-row methods add or remove ids while holding
 * lockCheck, and a row that is already held is refused. getLockId hands out increasing ids shared
 * across all companies.
 */
package pl.qualanix.lib.locks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.enums.HandlerRequestConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class DatabaseLocks {
	private static Map<Long, DatabaseLocks> lockManagersByCompanyId = new HashMap<>();
	private DatabaseLocks INSTANCE = null;
	private Object lockCheck = 0;

	private DatabaseLocks() {
	}

	public static DatabaseLocks getInstance(DestinyManager manager) {
		return getInstance(manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong());
	}

	public static DatabaseLocks getInstance(long companyId) {
		// Synchronizing on the map makes two threads asking for the same new company get the same
		// object.
		synchronized (lockManagersByCompanyId) {
			if (!lockManagersByCompanyId.containsKey(companyId)) {
				lockManagersByCompanyId.put(companyId, new DatabaseLocks());
			}

			return lockManagersByCompanyId.get(companyId);
		}
	}

	private static long lockId = 0;

	public synchronized long getLockId() {
		synchronized (DatabaseLocks.class) {
			// lockId is static and shared by all instances, hence the class-level lock. The first
			// id handed out is 0.
			return lockId++;
		}
	}

	private Map<String, List<Long>> optionRowLocks = new HashMap<>();

	public DatabaseLockResult setOptionRowLock(HandlerResponse response) {
		DatabaseLockResult result = new DatabaseLockResult();
		if (response.request.type.equals(HandlerRequestConst.Type.SELECT_AND_LOCK)) {
			String optionName = response.request.optionData.def.name().asString();
			DestinyMap rows = response.data;
			List<String> ids = rows.getKeysAsList();
			for (String id : ids) {
				// Keys arrive as strings, so a non-numeric key makes Long.valueOf throw
				// NumberFormatException.
				Long idAsLong = Long.valueOf(id);
				boolean databaseLockResult = setOptionRowLock(optionName, idAsLong);
				if (!databaseLockResult) {
					result.addUnsuccessfulLockedId(idAsLong);
				} else {
					result.addSuccessfulLockedId(idAsLong);
				}
			}
		}
		return result;
	}

	public boolean setOptionRowLock(String optionName, long rowId) {
		synchronized (lockCheck) {
			DatabaseLockResult result = new DatabaseLockResult();
			if (!optionRowLocks.containsKey(optionName)) {
				optionRowLocks.put(optionName, new ArrayList<>());
			}
			List<Long> optionRowIds = optionRowLocks.get(optionName);
			// The check and the add run as one step while lockCheck is held, so two callers cannot
			// both lock the same row.
			if (optionRowIds.contains(rowId)) {
				return false;
			} else {
				optionRowIds.add(rowId);
			}
			return true;
		}
	}

	public DatabaseLockResult unsetOptionRowLock(HandlerRequest request) {
		DatabaseLockResult result = new DatabaseLockResult();
		synchronized (lockCheck) {
			// Each entry under "rows" is a DestinyMap whose "id" is the row to release. The
			// returned result is always empty.
			DestinyArray rows = request.optionData.getOptionData().getArrayParam("rows");
			String optionName = request.optionData.def.name().asString();
			for (Object row : rows) {
				DestinyMap rowMap = (DestinyMap) row;
				unsetOptionRowLock(optionName, rowMap.getPrimitive("id").asLong());
			}
		}
		return result;
	}

	public DatabaseLockResult unsetOptionRowLock(String optionName, long rowId) {
		synchronized (lockCheck) {
			DatabaseLockResult result = new DatabaseLockResult();
			if (!optionRowLocks.containsKey(optionName)) {
				optionRowLocks.put(optionName, new ArrayList<>());
			}
			List<Long> optionRowIds = optionRowLocks.get(optionName);
			// A long cannot widen to int, so it is boxed to Long and remove(Object) is used. An id
			// that is not held is simply ignored.
			optionRowIds.remove(rowId);
			return result;
		}
	}
}
