/*
 * Describes one component of a file export as a DestinyOption record whose getOptionName returns
 * null. Components nest through the "components" array, and getComponentList wraps each element as
 * a child that shares this executor. The referenced SysFileExport, the SysFileExport named by
 * id_sys_file_export_pos, and the SysView are loaded by id on first access and cached. Each wrap
 * clears those caches.
 */
package pl.qualanix.lib.option.definitions.domains;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.SysFileExport;
import pl.qualanix.lib.option.definitions.SysView;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class FileExportComponent extends DestinyOption {

	public FileExportComponent(DestinyMap data, DestinyExecutor executor) {
		super(data, executor);
	}

	@Override
	public void wrap(DestinyMap values) {
		super.wrap(values);
		sysFileExport = null;
		sysFileExportPos = null;
		sysView = null;
	}

	public DestinyPrimitive idExportComponentType() {
		return values.getPrimitive("id_sys_const_list-export_component_type");
	}

	public void setIdExportComponentType(DestinyPrimitive value) {
		values.setParam("id_sys_const_list-export_component_type", value);
	}

	/**
	 * Splits on a single space: "a b" gives ["a","b"], and two spaces in a row give an empty
	 * string between them. An absent column gives an empty array.
	 */
	public String[] replaceCharacters() {
		if (values.hasParameter("replace_characters")) {
			return values.getPrimitiveAsString("replace_characters").split(" ");
		} else {
			return new String[] {};
		}
	}

	public void setReplaceCharacters(DestinyPrimitive value) {
		values.setParam("replace_characters", value);
	}

	public DestinyPrimitive textValue() {
		return values.getPrimitive("text_value");
	}

	public void setTextValue(DestinyPrimitive value) {
		values.setParam("text_value", value);
	}

	public DestinyArray components() {
		return values.getArrayParam("components");
	}

	/**
	 * Casts every element to DestinyMap, so a non-map element raises ClassCastException. The list
	 * is rebuilt on each call.
	 */
	public List<FileExportComponent> getComponentList() {
		List<FileExportComponent> result = new ArrayList<FileExportComponent>();
		for (Object o : components()) {
			result.add(new FileExportComponent((DestinyMap) o, executor));
		}
		return result;
	}

	public DestinyPrimitive idSysField() {
		return values.getPrimitive("id_sys_field");
	}

	public DestinyPrimitive idSysView() {
		return values.getPrimitive("id_sys_view");
	}

	public void setIdSysView(DestinyPrimitive value) {
		values.setParam("id_sys_view", value);
	}

	public void setIdSysField(DestinyPrimitive value) {
		values.setParam("id_sys_field", value);
	}

	/**
	 * Builds a new TableDomainLogicalValue over the "visible" array on every call.
	 */
	public TableDomainLogicalValue visible() {
		return new TableDomainLogicalValue(values.getArrayParam("visible"), executor);
	}

	public DestinyPrimitive sortField() {
		return values.getPrimitive("sort_field");
	}

	public void setSortField(DestinyPrimitive value) {
		values.setParam("sort_field", value);
	}

	public DestinyPrimitive idSysFileExport() {
		return values.getPrimitive("id_sys_file_export");
	}

	public void setIdSysFileExport(DestinyPrimitive value) {
		values.setParam("id_sys_file_export", value);
	}

	/**
	 * Cached until the next wrap; setIdSysFileExport alone does not clear it.
	 */
	private SysFileExport sysFileExport = null;

	public SysFileExport sysFileExport() throws DestinyGlobalException {
		if (sysFileExport == null) {
			SysFileExport value = new SysFileExport(null, executor);
			value.getById(idSysFileExport());
			this.sysFileExport = value;
		}
		return sysFileExport;
	}

	private SysView sysView = null;
	/**
	 * Cache for sysFileExportPos(), separate from sysFileExport because it is looked up by
	 * id_sys_file_export_pos.
	 */
	private SysFileExport sysFileExportPos;

	/**
	 * Cached like sysFileExport; setIdSysView does not clear it, but wrap does.
	 */
	public SysView sysView() throws DestinyGlobalException {
		if (sysView == null) {
			SysView value = new SysView(null, executor);
			value.getById(idSysView());
			this.sysView = value;
		}
		return sysView;
	}

	/**
	 * null because this component is not its own named option.
	 */
	@Override
	public String getOptionName() {
		return null;
	}

	public DestinyPrimitive idSysOption() {
		return values.getPrimitive("id_sys_option");
	}

	public void setIdSysOption(DestinyPrimitive value) {
		values.setParam("id_sys_option", value);
	}

	public DestinyPrimitive idSysFieldParent() {
		return values.getPrimitive("id_sys_field_parent");
	}

	public void setIdSysFieldParent(DestinyPrimitive value) {
		values.setParam("id_sys_field_parent", value);
	}

	public DestinyPrimitive idSysFieldKey() {
		return values.getPrimitive("id_sys_field_key");
	}

	public void setIdSysFieldKey(DestinyPrimitive value) {
		values.setParam("id_sys_field_key", value);
	}

	public DestinyPrimitive maxTextLen() {
		return values.getPrimitive("max_text_len");
	}

	public void setMaxTextLen(DestinyPrimitive value) {
		values.setParam("max_text_len", value);
	}

	/**
	 * Referencja do SysFileExport wskazanego przez id_sys_file_export_pos.
	 */
	public SysFileExport sysFileExportPos() throws DestinyGlobalException {
		// Same load-once pattern as sysFileExport; only wrap clears the cache.
		if (sysFileExportPos == null) {
			SysFileExport value = new SysFileExport(null, executor);
			value.getById(idSysFileExportPos());
			this.sysFileExportPos = value;
		}
		return sysFileExportPos;
	}

	public DestinyPrimitive idSysFileExportPos() {
		return values.getPrimitive("id_sys_file_export_pos");
	}

	public void setIdSysFileExportPos(DestinyPrimitive value) {
		values.setParam("id_sys_file_export_pos", value);
	}

	public DestinyPrimitive createFileForPos() {
		return values.getPrimitive("create_file_for_pos");
	}

	public void setCreateFileForPos(DestinyPrimitive value) {
		values.setParam("create_file_for_pos", value);
	}

}
