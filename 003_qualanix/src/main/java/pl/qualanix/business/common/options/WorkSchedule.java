/*
 * Represents one work_schedule record as a DestinyOption, with column accessors over the inherited
 * values map and one schedule-type lookup that loads lazily. positions() queries the schedule's
 * related work_schedule_pos rows through a DestinyDBExtStatement on the shared executor and wraps
 * each row as a WorkSchedulePos. That query filters by this record's id(), so the record must
 * carry its id before positions() is called.
 */
package pl.qualanix.business.common.options;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.business.common.sysconst.SysConstScheduleType;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class WorkSchedule
		extends DestinyOption {
	
	public static final long UNDETERMINED = 8589934593L;

	public WorkSchedule(DestinyMap data, DestinyExecutor executor) {
		super(data, executor);
	}

	public WorkSchedule(DestinyExecutor executor, DestinyPrimitive id)
			throws DestinyGlobalException {
		super(executor, id);
	}

	@Override
	public String getOptionName() {
		return "work_schedule";
	}

	public DestinyPrimitive startTime() {
		return this.values.getPrimitive("start_time");
	}

	public void setStartTime(DestinyPrimitive value) {
		this.values.setParam("start_time", value);
	}

	/**
	 * Each weekday column and the holiday column is a separate key, read and written unchanged.
	 * Nothing here ties these columns to start_time or end_time.
	 */
	public DestinyPrimitive mon() {
		return this.values.getPrimitive("mon");
	}

	public void setMon(DestinyPrimitive value) {
		this.values.setParam("mon", value);
	}

	public DestinyPrimitive thu() {
		return this.values.getPrimitive("thu");
	}

	public void setThu(DestinyPrimitive value) {
		this.values.setParam("thu", value);
	}

	public DestinyPrimitive sun() {
		return this.values.getPrimitive("sun");
	}

	public void setSun(DestinyPrimitive value) {
		this.values.setParam("sun", value);
	}

	public DestinyPrimitive holiday() {
		return this.values.getPrimitive("holiday");
	}

	public void setHoliday(DestinyPrimitive value) {
		this.values.setParam("holiday", value);
	}

	public DestinyPrimitive sat() {
		return this.values.getPrimitive("sat");
	}

	public void setSat(DestinyPrimitive value) {
		this.values.setParam("sat", value);
	}

	public DestinyPrimitive idScheduleType() {
		return this.values.getPrimitive("id_sys_const_list-schedule_type");
	}

	public void setIdScheduleType(DestinyPrimitive value) {
		this.values.setParam("id_sys_const_list-schedule_type", value);
	}

	/**
	 * Cache for scheduleType(). Later calls to setIdScheduleType or setScheduleType do not clear
	 * it.
	 */
	private SysConstScheduleType scheduleType = null;

	/**
	 * The first call builds an empty SysConstScheduleType, fills it with getById on the current
	 * type id, and stores it for every later call.
	 */
	public SysConstScheduleType scheduleType()
			throws DestinyGlobalException {
		if (this.scheduleType == null) {
			SysConstScheduleType value = new SysConstScheduleType(null, this.executor);
			value.getById(this.idScheduleType());
			this.scheduleType = value;
		}
		return this.scheduleType;
	}

	public void setScheduleType(SysConstScheduleType value) {
		this.values.setParam("id_sys_const_list-schedule_type", value.id());
	}

	public DestinyPrimitive endNight() {
		return this.values.getPrimitive("end_night");
	}

	public void setEndNight(DestinyPrimitive value) {
		this.values.setParam("end_night", value);
	}

	public DestinyPrimitive wed() {
		return this.values.getPrimitive("wed");
	}

	public void setWed(DestinyPrimitive value) {
		this.values.setParam("wed", value);
	}

	public DestinyPrimitive name() {
		return this.values.getPrimitive("name");
	}

	public void setName(DestinyPrimitive value) {
		this.values.setParam("name", value);
	}

	public DestinyPrimitive fri() {
		return this.values.getPrimitive("fri");
	}

	public void setFri(DestinyPrimitive value) {
		this.values.setParam("fri", value);
	}

	public DestinyPrimitive tue() {
		return this.values.getPrimitive("tue");
	}

	public void setTue(DestinyPrimitive value) {
		this.values.setParam("tue", value);
	}

	public DestinyPrimitive endTime() {
		return this.values.getPrimitive("end_time");
	}

	public void setEndTime(DestinyPrimitive value) {
		this.values.setParam("end_time", value);
	}

	public DestinyPrimitive startNight() {
		return this.values.getPrimitive("start_night");
	}

	public void setStartNight(DestinyPrimitive value) {
		this.values.setParam("start_night", value);
	}

	/**
	 * Unlike the lookups above, this runs a fresh query on every call and returns a new list, with
	 * nothing cached. The manager is handed straight to the statement.
	 */
	public List<WorkSchedulePos> positions(DestinyManager manager)
			throws DestinyGlobalException {
		List<WorkSchedulePos> positionList = new ArrayList<>();
		DestinyDBExtStatement statement = new DestinyDBExtStatement(this.executor);
		// Selects work_schedule_pos rows whose id_work_schedule matches this.id(). The two table
		// names match the option names of WorkSchedule and WorkSchedulePos, and the last argument
		// is passed as an empty string.
		DestinyDBStatementResult positions = statement.selectRelatedDetailData(manager, "work_schedule", "work_schedule_pos", "id_work_schedule", this.id(), "");
		DestinyArray rows = positions.getRows();
		// Adds one WorkSchedulePos per returned row, in row order. Zero rows yields an empty list,
		// never null.
		for (int i = 0; i < rows.size(); i++) {
			// Created with null data, then wrap attaches this row's map; the lookup getters use
			// the same build-then-fill order.
			WorkSchedulePos pos = new WorkSchedulePos(null, this.executor);
			pos.wrap(rows.getMap(i));
			positionList.add(pos);
		}
		return positionList;
	}
	
}
