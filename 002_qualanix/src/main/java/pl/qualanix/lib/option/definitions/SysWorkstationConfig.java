/*
 * Stores one configuration map per user and browse in the "sys_workstation_config" option, on top
 * of the DestinyOption record model. The static helpers create an instance with null data, bound
 * to the context's executor, and use it only to run filtered queries. getParam returns the first
 * row that matches both ids, or that same query instance filled with both ids. setParam builds on
 * getParam: it replaces the stored map and calls save. Each instance reads and writes columns in
 * the inherited values map, and loads related records by id on first use, then caches them in
 * private fields.
 */
package pl.qualanix.lib.option.definitions;

import java.util.List;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.protocol.message.DestinyMessageSerializer;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class SysWorkstationConfig extends DestinyOption {

	public static final long CLOSED_WITH_MSG_TO_SEND = 1;

	/**
	 * Filters on id_sys_user only, so the list holds that user's rows for every browse, possibly
	 * none.
	 */
	public static List<SysWorkstationConfig> getParams(final DestinyUserContext context, final DestinyPrimitive idSysUser)
			throws DestinyGlobalException {

		final SysWorkstationConfig config = new SysWorkstationConfig(null, context.getDataProvider().getExecutor());
		final StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
		whereBuilder.addCondition("id_sys_user", idSysUser);
		return config.get(whereBuilder);
	}

	public static SysWorkstationConfig getParam(final DestinyUserContext context, final DestinyPrimitive idSysUser,
			final DestinyPrimitive idSysBrowse) throws DestinyGlobalException {

		final SysWorkstationConfig config = new SysWorkstationConfig(null, context.getDataProvider().getExecutor());
		final StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
		whereBuilder.addCondition("id_sys_user", idSysUser);
		whereBuilder.and("id_sys_browse", idSysBrowse);
		// If several rows share the user and browse pair, only the first returned by get is used;
		// the rest are ignored.
		final List list = config.get(whereBuilder);
		if (list.size() > 0) {
			return (SysWorkstationConfig) list.get(0);
		}
		// No row matched, so the empty query instance becomes the record and gets both key columns
		// set, which a later save carries with it.
		config.setIdSysUser(idSysUser);
		config.setIdSysBrowse(idSysBrowse);
		return config;
	}

	/**
	 * Overwrites the whole stored map with value; keys saved earlier and absent from value are not
	 * kept.
	 */
	public static void setParam(final DestinyUserContext context, final DestinyPrimitive idSysUser, final DestinyPrimitive idSysBrowse,
			final DestinyMap value) throws DestinyGlobalException {
		final SysWorkstationConfig param = getParam(context, idSysUser, idSysBrowse);
		param.setValue(value);
		param.save(context);
	}

	public SysWorkstationConfig(final DestinyMap data, final DestinyExecutor executor) {
		super(data, executor);
	}

	@Override
	public String getOptionName() {
		return "sys_workstation_config";
	}

	public DestinyPrimitive idSysBrowse() {
		return values.getPrimitive("id_sys_browse");
	}

	public void setIdSysBrowse(final DestinyPrimitive value) {
		values.setParam("id_sys_browse", value);
	}

	/**
	 * Filled by the first sysBrowse() call; setIdSysBrowse and setSysBrowse change only the
	 * column, so after that call sysBrowse() keeps returning the record loaded first.
	 */
	private SysBrowse sysBrowse = null;

	public SysBrowse sysBrowse() throws DestinyGlobalException {
		if (sysBrowse == null) {
			final SysBrowse value = new SysBrowse(null, executor);
			value.getById(idSysBrowse());
			this.sysBrowse = value;
		}
		return sysBrowse;
	}

	/**
	 * Stores only value.id(); the passed object is not put in the sysBrowse cache.
	 */
	public void setSysBrowse(final SysBrowse value) {
		values.setParam("id_sys_browse", value.id());
	}

	public DestinyPrimitive idSysTableDomain() {
		return values.getPrimitive("id_sys_table_domain");
	}

	public void setIdSysTableDomain(final DestinyPrimitive value) {
		values.setParam("id_sys_table_domain", value);
	}

	private SysTableDomain sysTableDomain = null;

	public SysTableDomain sysTableDomain() throws DestinyGlobalException {
		if (sysTableDomain == null) {
			final SysTableDomain value = new SysTableDomain(null, executor);
			value.getById(idSysTableDomain());
			this.sysTableDomain = value;
		}
		return sysTableDomain;
	}

	public void setSysTableDomain(final SysTableDomain value) {
		values.setParam("id_sys_table_domain", value.id());
	}

	public DestinyPrimitive idSysOption() {
		return values.getPrimitive("id_sys_option");
	}

	public void setIdSysOption(final DestinyPrimitive value) {
		values.setParam("id_sys_option", value);
	}

	private SysOption sysOption = null;

	public SysOption sysOption() throws DestinyGlobalException {
		if (sysOption == null) {
			final SysOption value = new SysOption(null, executor);
			value.getById(idSysOption());
			this.sysOption = value;
		}
		return sysOption;
	}

	public void setSysOption(final SysOption value) {
		values.setParam("id_sys_option", value.id());
	}

	public DestinyPrimitive idSysEditForm() {
		return values.getPrimitive("id_sys_edit_form");
	}

	public void setIdSysEditForm(final DestinyPrimitive value) {
		values.setParam("id_sys_edit_form", value);
	}

	/**
	 * Deserializes the stored string on every call, so changes to the returned map persist only
	 * through setValue. It returns an empty map when the column is absent, holds a non-primitive,
	 * or deserializes to null.
	 */
	public DestinyMap value() throws DestinyGlobalException {
		if (values.hasParameter("value") && values.getParam("value").isPrimitive()) {
			final String valueAsString = values.getPrimitiveAsString("value");
			final DestinyMessageSerializer serializer = new DestinyMessageSerializer();
			final DestinyObject object = serializer.deserialize(valueAsString, DestinyMap.class);
			if (object == null) {
				return new DestinyMap();
			}
			return object.asMapObject();
		} else {
			return new DestinyMap();
		}
	}

	/**
	 * Always writes the string form, which value() reads back through the deserializing branch.
	 */
	public void setValue(final DestinyMap value) {
		final DestinyMessageSerializer serializer = new DestinyMessageSerializer();
		final String serialized = serializer.serialize(value);
		values.setStringParam("value", serialized);
	}

	public DestinyPrimitive idSysUser() {
		return values.getPrimitive("id_sys_user");
	}

	public void setIdSysUser(final DestinyPrimitive value) {
		values.setParam("id_sys_user", value);
	}

	/**
	 * Cached like sysBrowse: setIdSysUser does not reset it once it is loaded.
	 */
	private SysUser sysUser = null;

	public SysUser sysUser() throws DestinyGlobalException {
		if (sysUser == null) {
			final SysUser value = new SysUser(null, executor);
			value.getById(idSysUser());
			this.sysUser = value;
		}
		return sysUser;
	}

	public void setSysUser(final SysUser value) {
		values.setParam("id_sys_user", value.id());
	}

	public DestinyPrimitive idSetWorkstationType() {
		return values.getPrimitive("id_sys_const_list-set_workstation_type");
	}

	public void setIdSetWorkstationType(final DestinyPrimitive value) {
		values.setParam("id_sys_const_list-set_workstation_type", value);
	}

}
