/*
 * Wraps a row's "_row_info" map, which holds a lock flag, lock sources, a summary flag and an
 * adjust marker, and every change goes straight to that map. Lock sources are option ids kept in
 * an array under "_lock_source": the row stays locked until the last source is removed.
 */
package pl.qualanix.lib.option;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class RowInfo
{
	public static final String _ROW_INFO = "_row_info";
	public static final String ADJUST = "adjust";
	private static final String LOCKED = "locked";
	private static final String IS_SUMMARY = "is_summary";
	private static final String LOCK_SOURCE = "_lock_source";
	private DestinyMap data;

	public RowInfo(DestinyMap data)
	{
		this.data = data;
	}

	public void lock()
	{
		this.data.setBooleanParam("locked", true);
	}

	public void unlock()
	{
		this.data.setBooleanParam("locked", false);
		this.data.deleteParam("_lock_source");
	}

	public boolean isLocked()
	{
		return this.data.getPrimitive("locked").asBoolean();
	}

	/**
	 * Without an option id, this clears the lock and all sources. With one, it removes only that
	 * id and unlocks once none remain. For example, with sources [5,7], unlock(5) leaves [7] and
	 * the row locked, and unlock(7) then unlocks it.
	 */
	public void unlock(DestinyPrimitive idOption)
	{
		if ((idOption == null) || (!idOption.hasValue()))
		{
			unlock();
		}
		else
		{
			DestinyArray lockSources = this.data.getArrayParam("_lock_source");

			lockSources.remove(idOption);
			this.data.setParam("_lock_source", lockSources);

			if (lockSources.size() == 0)
				unlock();
		}
	}

	/**
	 * Always sets locked. The option id is added to the sources only once, however often the same
	 * id locks the row.
	 */
	public void lock(DestinyPrimitive idOption)
	{
		lock();

		if ((idOption != null) && (idOption.hasValue()))
		{
			DestinyArray lockSources = this.data.getArrayParam("_lock_source");

			if (!lockSources.hasValue(idOption.asString()))
			{
				lockSources.add(idOption);
			}
			this.data.setParam("_lock_source", lockSources);
		}
	}

	public void makeRowIsSummary()
	{
		this.data.setBooleanParam("is_summary", true);
	}

	public DestinyMap get()
	{
		return this.data;
	}

	/**
	 * Adjust is stored as the number 2. Any other value, or a value that is not numeric, counts as
	 * not adjust.
	 */
	public boolean isAdjust()
	{
		return (this.data.getPrimitive("adjust").canBeNumber()) && (this.data.getPrimitive("adjust").asInt() == 2);
	}

	public void setAdjust(boolean isAdjust)
	{
		if (isAdjust)
		{
			this.data.setNumericParam("adjust", 2);
		}
		else
		{
			this.data.deleteParam("adjust");
		}
	}

	/**
	 * Once adjust is set, the info is written as is. Otherwise adjust follows whether rowBefore
	 * has entries, and an info map left empty removes "_row_info" from the row rather than storing
	 * an empty map.
	 */
	public DestinyMap prepareRowValues(DestinyMap row, DestinyMap rowBefore)
	{
		if (isAdjust())
		{
			row.setParam("_row_info", this.data);
			return row;
		}

		if (rowBefore.size() > 0)
			setAdjust(true);
		else
		{
			setAdjust(false);
		}

		if (this.data.size() > 0)
			row.setParam("_row_info", this.data);
		else
			row.deleteParam("_row_info");

		return row;
	}

	/**
	 * When the row has no "_row_info", an empty map is attached first. The RowInfo then wraps the
	 * map read back from the row.
	 */
	public static RowInfo getRowInfoFromRow(DestinyMap row)
	{
		if (!row.hasParameter("_row_info"))
		{
			DestinyMap rowData = new DestinyMap();
			row.setParam("_row_info", rowData);
		}

		return new RowInfo(row.getMapParam("_row_info"));
	}
}
