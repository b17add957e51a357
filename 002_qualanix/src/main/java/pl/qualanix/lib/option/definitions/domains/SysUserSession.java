/*
 * Record type for the "sys_user_session" option: start and end dates, user id and username, host
 * name, IP, database id and application version. Each one is read and written as a raw primitive
 * in the inherited values map.
 */
package pl.qualanix.lib.option.definitions.domains;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysUserSession extends DestinyOption {

	/**
	 * Column-name constants for code that builds maps or queries directly. The accessors below
	 * repeat the same strings as literals, so a column rename must change both.
	 */
	public static final String START_DATE = "start_date";
	public static final String END_DATE = "end_date";
	public static final String USERNAME = "username";
	public static final String ID_SYS_USER = "id_sys_user";
	public static final String HOSTNAME = "hostname";
	public static final String IP = "ip";
	/**
	 * SESSION_TYPE and LAST_SYNCH_DATE have no accessor in this class; code reaches those columns
	 * through these constants.
	 */
	public static final String SESSION_TYPE = "session_type";
	public static final String DB_ID = "db_id";
	public static final String LAST_SYNCH_DATE = "last_synch_date";

	/**
	 * app_version has no constant above; only this accessor pair names it.
	 */
	public DestinyPrimitive appVersion() {
		return values.getPrimitive("app_version");
	}

	public void setAppVersion(DestinyPrimitive value) {
		values.setParam("app_version", value);
	}

	public SysUserSession(final DestinyMap data, final DestinyExecutor executor) {
		super(data, executor);
	}

	public DestinyPrimitive dbId() {
		return values.getPrimitive("db_id");
	}

	public void setDbId(final DestinyPrimitive value) {
		values.setParam("db_id", value);
	}

	@Override
	public String getOptionName() {
		return "sys_user_session";
	}

	public DestinyPrimitive hostname() {
		return values.getPrimitive("hostname");
	}

	public void setHostname(final DestinyPrimitive value) {
		values.setParam("hostname", value);
	}

	public DestinyPrimitive ip() {
		return values.getPrimitive("ip");
	}

	public void setIp(final DestinyPrimitive value) {
		values.setParam("ip", value);
	}

	public DestinyPrimitive idSysUser() {
		return values.getPrimitive("id_sys_user");
	}

	public void setIdSysUser(final DestinyPrimitive value) {
		values.setParam("id_sys_user", value);
	}

	public DestinyPrimitive username() {
		return values.getPrimitive("username");
	}

	public void setUsername(final DestinyPrimitive value) {
		values.setParam("username", value);
	}

	/**
	 * Dates are stored as given, with no check that end_date follows start_date.
	 */
	public DestinyPrimitive endDate() {
		return values.getPrimitive("end_date");
	}

	public void setEndDate(final DestinyPrimitive value) {
		values.setParam("end_date", value);
	}

	public DestinyPrimitive startDate() {
		return values.getPrimitive("start_date");
	}

	public void setStartDate(final DestinyPrimitive value) {
		values.setParam("start_date", value);
	}
}
