/*
 * Gives typed access to one table column entry of a print component: caption, field, width limits,
 * alignment, visibility and a script id. Each is read with getPrimitive and written with setParam
 * under one fixed key in the inherited values map. Visibility is the only nested value, and it is
 * wrapped anew on each call.
 */
package pl.qualanix.lib.option.definitions.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TableDomainPrintTableColumns extends DestinyTableDomain {

	/**
	 * Constructor
	 */
	public TableDomainPrintTableColumns(DestinyArray array, DestinyExecutor executor) {
		// This class has only an executor-taking constructor, unlike TableDomainPrintGridColumns,
		// which also accepts an array alone.
		super(array, executor);
	}

	public DestinyPrimitive field() { return values.getPrimitive("field"); }
	public void setField(DestinyPrimitive value) { values.setParam("field", value); }

	public DestinyPrimitive caption() { return values.getPrimitive("caption"); }
	public void setCaption(DestinyPrimitive value) { values.setParam("caption", value); }

	public DestinyPrimitive idColumnType() { return values.getPrimitive("id_sys_const_list-column_type"); }
	public void setIdColumnType(DestinyPrimitive value) { values.setParam("id_sys_const_list-column_type", value); }

	public DestinyPrimitive width() { return values.getPrimitive("width"); }
	public void setWidth(DestinyPrimitive value) { values.setParam("width", value); }

	/**
	 * width, min_width, max_width and percent are separate keys; the accessors store whatever
	 * primitive they are given, with no check of order or range between them.
	 */
	public DestinyPrimitive minWidth() { return values.getPrimitive("min_width"); }
	public void setMinWidth(DestinyPrimitive value) { values.setParam("min_width", value); }

	public DestinyPrimitive maxWidth() { return values.getPrimitive("max_width"); }
	public void setMaxWidth(DestinyPrimitive value) { values.setParam("max_width", value); }

	public DestinyPrimitive percent() { return values.getPrimitive("percent"); }
	public void setPercent(DestinyPrimitive value) { values.setParam("percent", value); }

	public DestinyPrimitive idHorizontalAlign() { return values.getPrimitive("id_sys_const_list-horizontal_align"); }
	public void setIdHorizontalAlign(DestinyPrimitive value) { values.setParam("id_sys_const_list-horizontal_align", value); }

	/**
	 * Each call builds a new TableDomainLogicalValue; setVisible needs a non-null wrapper because
	 * it calls getArray on it.
	 */
	public TableDomainLogicalValue visible() { return new TableDomainLogicalValue(values.getArrayParam("visible"), executor); }
	public void setVisible(TableDomainLogicalValue value) { values.setParam("visible", value.getArray()); }

	public DestinyPrimitive printIfEmpty() { return values.getPrimitive("print_if_empty"); }
	public void setPrintIfEmpty(DestinyPrimitive value) { values.setParam("print_if_empty", value); }

	/**
	 * Holds only the script id; unlike TableDomainPrintComponentPos, this class has no lazy
	 * SysScript loader.
	 */
	public DestinyPrimitive idSysScript() { return values.getPrimitive("id_sys_script"); }
	public void setIdSysScript(DestinyPrimitive value) { values.setParam("id_sys_script", value); }
}
