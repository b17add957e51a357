/*
 * Wraps one window component row held in a DestinyMap, and every accessor reads or writes one key
 * of that map. Scalar entries come back as DestinyPrimitive with no conversion. Nested lists come
 * back as table domain wrappers built around the stored array on each call, and the setters put
 * back the wrapper's array. sysField() is the only member that queries through the executor; it
 * caches its result in this instance, separately from the map.
 */
package pl.qualanix.lib.option.definitions.domains;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * One window component (edit form element). As in TableDomainPrintComponentPos, every field lives
 * in the inherited values map and each getter/setter pair reads and writes the same key; nested
 * lists are wrapped in other table domains built fresh on each call.
 */
public class TableDomainWindowComponentsPos extends DestinyTableDomainPosition {

	/**
	 * Constructor
	 */
	public TableDomainWindowComponentsPos(DestinyMap values, DestinyExecutor executor) {
		// The base class keeps these as the values and executor fields used by every accessor
		// below.
		super(values, executor);
	}

	/**
	 * A getter and its setter must use the same key, and keys differ from method names, for
	 * example widthX and width_x. Renaming the key in only one method would leave the value
	 * written by the setter unreadable by the getter.
	 */
	public DestinyPrimitive x() { return values.getPrimitive("x"); }
	public void setX(DestinyPrimitive value) { values.setParam("x", value); }

	public DestinyPrimitive y() { return values.getPrimitive("y"); }
	public void setY(DestinyPrimitive value) { values.setParam("y", value); }

	public DestinyPrimitive widthX() { return values.getPrimitive("width_x"); }
	public void setWidthX(DestinyPrimitive value) { values.setParam("width_x", value); }

	public DestinyPrimitive heightY() { return values.getPrimitive("height_y"); }
	public void setHeightY(DestinyPrimitive value) { values.setParam("height_y", value); }

	public DestinyPrimitive name() { return values.getPrimitive("name"); }
	public void setName(DestinyPrimitive value) { values.setParam("name", value); }

	public DestinyPrimitive title() { return values.getPrimitive("title"); }
	public void setTitle(DestinyPrimitive value) { values.setParam("title", value); }

	public DestinyPrimitive value() { return values.getPrimitive("value"); }
	public void setValue(DestinyPrimitive value) { values.setParam("value", value); }

	/**
	 * The setter of defaultValue() is named setDefault; both use the key "default", as in SysField.
	 */
	public DestinyPrimitive defaultValue() { return values.getPrimitive("default"); }
	public void setDefault(DestinyPrimitive value) { values.setParam("default", value); }

	public DestinyPrimitive description() { return values.getPrimitive("description"); }
	public void setDescription(DestinyPrimitive value) { values.setParam("description", value); }

	public DestinyPrimitive help() { return values.getPrimitive("help"); }
	public void setHelp(DestinyPrimitive value) { values.setParam("help", value); }

	/**
	 * These flags are returned exactly as stored; nothing here converts them to boolean or
	 * supplies a default when the key is absent.
	 */
	public DestinyPrimitive readonly() { return values.getPrimitive("readonly"); }
	public void setReadonly(DestinyPrimitive value) { values.setParam("readonly", value); }

	public DestinyPrimitive required() { return values.getPrimitive("required"); }
	public void setRequired(DestinyPrimitive value) { values.setParam("required", value); }

	public DestinyPrimitive optional() { return values.getPrimitive("optional"); }
	public void setOptional(DestinyPrimitive value) { values.setParam("optional", value); }

	public DestinyPrimitive stretch() { return values.getPrimitive("stretch"); }
	public void setStretch(DestinyPrimitive value) { values.setParam("stretch", value); }

	public DestinyPrimitive stableHeight() { return values.getPrimitive("stable_height"); }
	public void setStableHeight(DestinyPrimitive value) { values.setParam("stable_height", value); }

	public DestinyPrimitive noMargins() { return values.getPrimitive("no_margins"); }
	public void setNoMargins(DestinyPrimitive value) { values.setParam("no_margins", value); }

	public DestinyPrimitive hideTitle() { return values.getPrimitive("hide_title"); }
	public void setHideTitle(DestinyPrimitive value) { values.setParam("hide_title", value); }

	public DestinyPrimitive noEditBelt() { return values.getPrimitive("no_edit_belt"); }
	public void setNoEditBelt(DestinyPrimitive value) { values.setParam("no_edit_belt", value); }

	public DestinyPrimitive noInsertActions() { return values.getPrimitive("no_insert_actions"); }
	public void setNoInsertActions(DestinyPrimitive value) { values.setParam("no_insert_actions", value); }

	public DestinyPrimitive noEditActions() { return values.getPrimitive("no_edit_actions"); }
	public void setNoEditActions(DestinyPrimitive value) { values.setParam("no_edit_actions", value); }

	public DestinyPrimitive noDeleteActions() { return values.getPrimitive("no_delete_actions"); }
	public void setNoDeleteActions(DestinyPrimitive value) { values.setParam("no_delete_actions", value); }

	public DestinyPrimitive dontShowChartLegend() { return values.getPrimitive("dont_show_chart_legend"); }
	public void setDontShowChartLegend(DestinyPrimitive value) { values.setParam("dont_show_chart_legend", value); }

	public DestinyPrimitive relName() { return values.getPrimitive("rel_name"); }
	public void setRelName(DestinyPrimitive value) { values.setParam("rel_name", value); }

	/**
	 * The key is used verbatim, hyphen included, and differs from the method name, so both methods
	 * of the pair must change together.
	 */
	public DestinyPrimitive idGroup() { return values.getPrimitive("id_sys_view-group"); }
	public void setIdGroup(DestinyPrimitive value) { values.setParam("id_sys_view-group", value); }

	public DestinyPrimitive idRowCount() { return values.getPrimitive("id_sys_const_list-row_count"); }
	public void setIdRowCount(DestinyPrimitive value) { values.setParam("id_sys_const_list-row_count", value); }

	/**
	 * The component type, e.g. 93 for a field component and 97 for an area.
	 */
	public DestinyPrimitive idWindowComponent() { return values.getPrimitive("id_sys_const_list-window_component"); }
	public void setIdWindowComponent(DestinyPrimitive value) { values.setParam("id_sys_const_list-window_component", value); }

	public DestinyPrimitive idAreaBackgroundStyle() { return values.getPrimitive("id_sys_const_list-area_background_style"); }
	public void setIdAreaBackgroundStyle(DestinyPrimitive value) { values.setParam("id_sys_const_list-area_background_style", value); }

	public DestinyPrimitive idAreaDecorator() { return values.getPrimitive("id_sys_const_list-area_decorator"); }
	public void setIdAreaDecorator(DestinyPrimitive value) { values.setParam("id_sys_const_list-area_decorator", value); }

	/**
	 * Changing id_sys_field through setIdSysField does not clear the cached sysField, so a later
	 * sysField() still returns the field loaded for the old id.
	 */
	public DestinyPrimitive idSysField() { return values.getPrimitive("id_sys_field"); }
	public void setIdSysField(DestinyPrimitive value) { values.setParam("id_sys_field", value); }

	public DestinyPrimitive idSysOption() { return values.getPrimitive("id_sys_option"); }
	public void setIdSysOption(DestinyPrimitive value) { values.setParam("id_sys_option", value); }

	public DestinyPrimitive idSysView() { return values.getPrimitive("id_sys_view"); }
	public void setIdSysView(DestinyPrimitive value) { values.setParam("id_sys_view", value); }

	public DestinyPrimitive idSysAction() { return values.getPrimitive("id_sys_action"); }
	public void setIdSysAction(DestinyPrimitive value) { values.setParam("id_sys_action", value); }

	public DestinyPrimitive idSysScript() { return values.getPrimitive("id_sys_script"); }
	public void setIdSysScript(DestinyPrimitive value) { values.setParam("id_sys_script", value); }

	public DestinyPrimitive idSysEditForm() { return values.getPrimitive("id_sys_edit_form"); }
	public void setIdSysEditForm(DestinyPrimitive value) { values.setParam("id_sys_edit_form", value); }

	/**
	 * Unlike the flags above, visible is stored as an array and wrapped in
	 * TableDomainLogicalValue. Each call builds a new wrapper, and the setter throws
	 * NullPointerException on a null value.
	 */
	public TableDomainLogicalValue visible() { return new TableDomainLogicalValue(values.getArrayParam("visible"), executor); }
	public void setVisible(TableDomainLogicalValue value) { values.setParam("visible", value.getArray()); }

	/**
	 * components and main_resource share the type TableDomainWindowComponents, so a component can
	 * hold nested components under either key.
	 */
	public TableDomainWindowComponents components() { return new TableDomainWindowComponents(values.getArrayParam("components"), executor); }
	public void setComponents(TableDomainWindowComponents value) { values.setParam("components", value.getArray()); }

	public TableDomainWindowComponents mainResource() { return new TableDomainWindowComponents(values.getArrayParam("main_resource"), executor); }
	public void setMainResource(TableDomainWindowComponents value) { values.setParam("main_resource", value.getArray()); }

	public TableDomainParentRelations relations() { return new TableDomainParentRelations(values.getArrayParam("relations"), executor); }
	public void setRelations(TableDomainParentRelations value) { values.setParam("relations", value.getArray()); }

	/**
	 * The params and actions wrappers, like the two axis wrappers below, are built without the
	 * executor that the other nested wrappers receive.
	 */
	public TableDomainParameters params() { return new TableDomainParameters(values.getArrayParam("params")); }
	public void setParams(TableDomainParameters value) { values.setParam("params", value.getArray()); }

	public TableDomainButtonActions actions() { return new TableDomainButtonActions(values.getArrayParam("actions")); }
	public void setActions(TableDomainButtonActions value) { values.setParam("actions", value.getArray()); }

	/**
	 * columns and layout_columns are separate keys with different wrapper types, so grid columns
	 * and layout columns never share data.
	 */
	public TableDomainGridColumns columns() { return new TableDomainGridColumns(values.getArrayParam("columns"), executor); }
	public void setColumns(TableDomainGridColumns value) { values.setParam("columns", value.getArray()); }

	public TableDomainLayoutColumns layoutColumns() { return new TableDomainLayoutColumns(values.getArrayParam("layout_columns"), executor); }
	public void setLayoutColumns(TableDomainLayoutColumns value) { values.setParam("layout_columns", value.getArray()); }

	public TableDomainTabsheetsLayout tabsheets() { return new TableDomainTabsheetsLayout(values.getArrayParam("tabsheets"), executor); }
	public void setTabsheets(TableDomainTabsheetsLayout value) { values.setParam("tabsheets", value.getArray()); }

	/**
	 * Each call wraps the series array anew; keep the returned object if several changes must go
	 * to the same wrapper.
	 */
	public TableDomainChartSeries series() { return new TableDomainChartSeries(values.getArrayParam("series"), executor); }
	public void setSeries(TableDomainChartSeries value) { values.setParam("series", value.getArray()); }

	/**
	 * left_axis and bottom_axis use the same wrapper type but separate keys, so each axis is
	 * stored on its own.
	 */
	public TableDomainChartAxis leftAxis() { return new TableDomainChartAxis(values.getArrayParam("left_axis")); }
	public void setLeftAxis(TableDomainChartAxis value) { values.setParam("left_axis", value.getArray()); }

	public TableDomainChartAxis bottomAxis() { return new TableDomainChartAxis(values.getArrayParam("bottom_axis")); }
	public void setBottomAxis(TableDomainChartAxis value) { values.setParam("bottom_axis", value.getArray()); }

	/**
	 * Cache for sysField(). It is null until the first successful load and is not reset when
	 * id_sys_field changes.
	 */
	private SysField sysField = null;
	/**
	 * Loads the field by id_sys_field on the first call and caches it, as sysScript() does in
	 * TableDomainPrintComponentPos.
	 */
	public SysField sysField() throws DestinyGlobalException {
		if (sysField == null) {
			// The field is built with no values and then filled by getById using the id currently
			// stored under id_sys_field.
			SysField value = new SysField(null, executor);
			value.getById(idSysField());
			// The cache is set only after getById returns, so if loading throws, the cache stays
			// null and the next call tries again.
			sysField = value;
		}
		return sysField;
	}
	/**
	 * Stores only the field's id. The cached sysField is left as it was.
	 */
	public void setSysField(SysField value) { values.setParam("id_sys_field", value.id()); }
}
