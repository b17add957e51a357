/*
 * Exposes one print component record, held in the inherited values map, through typed accessors.
 * Each scalar getter reads one key with getPrimitive, and the matching setter writes the same key
 * with setParam, so a getter sees a setter's value at once. Each nested list (visibility, columns,
 * relations, checkbox positions, child components, grid columns) is wrapped on every call in a
 * fresh domain object over the array stored under its key, and that object shares this instance's
 * executor. The script and option links are stored as ids, loaded lazily through the executor and
 * then cached on the instance.
 */
package pl.qualanix.lib.option.definitions.domains;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.definitions.SysScript;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * Takes the values map and executor used by every accessor below from DestinyTableDomainPosition;
 * its own state is only the two lazily filled link caches.
 */
public class TableDomainPrintComponentPos extends DestinyTableDomainPosition {
	
	/**
	 * Static operations:
	 */
	
	/**
	 * Creates a vertical spacer component of the given height.
	 */
	public static TableDomainPrintComponentPos getVerticalSpace(int height) {
		// Both arguments are null, so the spacer holds only what the superclass constructor sets
		// up plus the two keys written below.
		TableDomainPrintComponentPos space = new TableDomainPrintComponentPos(null, null);
		// Writes the fixed type id 55, boxed as a Long, under the key that idPrintComponentType
		// reads.
		space.setIdPrintComponentType(new DestinyPrimitive(Long.valueOf(55L)));
		// The height goes to min_height rather than height_y, so getVerticalSpace(10) gives a
		// minHeight() holding 10, while height_y is not written.
		space.setMinHeight(new DestinyPrimitive(height));
		
		return space;
	}

	/**
	 * Constructor
	 */
	public TableDomainPrintComponentPos(DestinyMap values, DestinyExecutor executor) {
		// Both arguments go straight to the superclass, which holds the map and executor that
		// every accessor in this class uses.
		super(values, executor);
	}
	
	/**
	 * Scalar pattern used throughout the class: the getter returns values.getPrimitive(key) and
	 * the setter stores the given primitive under the same key, so a round trip needs no
	 * conversion.
	 */
	public DestinyPrimitive printEmptyColumn() { return values.getPrimitive("print_empty_column"); }
	public void setPrintEmptyColumn(DestinyPrimitive value) { values.setParam("print_empty_column", value); }

	public DestinyPrimitive spaceLeft() { return values.getPrimitive("space_left"); }
	public void setSpaceLeft(DestinyPrimitive value) { values.setParam("space_left", value); }

	/**
	 * Builds a new TableDomainLogicalValue over the array under visible on each call, passing this
	 * object's executor; setVisible stores value.getArray(), so the wrapper passed to it must not
	 * be null.
	 */
	public TableDomainLogicalValue visible() { return new TableDomainLogicalValue(values.getArrayParam("visible"), executor); }
	public void setVisible(TableDomainLogicalValue value) { values.setParam("visible", value.getArray()); }

	public DestinyPrimitive textPrefix() { return values.getPrimitive("text_prefix"); }
	public void setTextPrefix(DestinyPrimitive value) { values.setParam("text_prefix", value); }

	/**
	 * Keys are not derived from method names: this pair uses
	 * id_sys_const_list-print_component_type, and getVerticalSpace writes through this setter.
	 */
	public DestinyPrimitive idPrintComponentType() { return values.getPrimitive("id_sys_const_list-print_component_type"); }
	public void setIdPrintComponentType(DestinyPrimitive value) { values.setParam("id_sys_const_list-print_component_type", value); }

	public DestinyPrimitive italic() { return values.getPrimitive("italic"); }
	public void setItalic(DestinyPrimitive value) { values.setParam("italic", value); }

	/**
	 * idGroup reads id_sys_view-group, a different key from id_sys_view, which idSysView reads
	 * further down.
	 */
	public DestinyPrimitive idGroup() { return values.getPrimitive("id_sys_view-group"); }
	public void setIdGroup(DestinyPrimitive value) { values.setParam("id_sys_view-group", value); }

	public DestinyPrimitive dontPrintFilterDescription() { return values.getPrimitive("dont_print_filter_description"); }
	public void setDontPrintFilterDescription(DestinyPrimitive value) { values.setParam("dont_print_filter_description", value); }

	public DestinyPrimitive bold() { return values.getPrimitive("bold"); }
	public void setBold(DestinyPrimitive value) { values.setParam("bold", value); }

	public DestinyPrimitive heightY() { return values.getPrimitive("height_y"); }
	public void setHeightY(DestinyPrimitive value) { values.setParam("height_y", value); }

	public DestinyPrimitive idFrameData() { return values.getPrimitive("id_sys_const_list-frame_data"); }
	public void setIdFrameData(DestinyPrimitive value) { values.setParam("id_sys_const_list-frame_data", value); }

	public DestinyPrimitive idPrintBackgroundType() { return values.getPrimitive("id_sys_const_list-print_background_type"); }
	public void setIdPrintBackgroundType(DestinyPrimitive value) { values.setParam("id_sys_const_list-print_background_type", value); }

	public DestinyPrimitive gridOuterLineWidth() { return values.getPrimitive("grid_outer_line_width"); }
	public void setGridOuterLineWidth(DestinyPrimitive value) { values.setParam("grid_outer_line_width", value); }

	public DestinyPrimitive printOnEveryPage() { return values.getPrimitive("print_on_every_page"); }
	public void setPrintOnEveryPage(DestinyPrimitive value) { values.setParam("print_on_every_page", value); }

	public DestinyPrimitive dontShowTitle() { return values.getPrimitive("dont_show_title"); }
	public void setDontShowTitle(DestinyPrimitive value) { values.setParam("dont_show_title", value); }

	/**
	 * Nested lists follow the visible pattern: each call wraps the stored array in a new wrapper,
	 * so two calls return distinct objects over the same key.
	 */
	public TableDomainPrintTableColumns tableColumns() { return new TableDomainPrintTableColumns(values.getArrayParam("table_columns"), executor); }
	public void setTableColumns(TableDomainPrintTableColumns value) { values.setParam("table_columns", value.getArray()); }

	public DestinyPrimitive maxWidth() { return values.getPrimitive("max_width"); }
	public void setMaxWidth(DestinyPrimitive value) { values.setParam("max_width", value); }

	public TableDomainParentRelations relation() { return new TableDomainParentRelations(values.getArrayParam("relation"), executor); }
	public void setRelation(TableDomainParentRelations value) { values.setParam("relation", value.getArray()); }

	public DestinyPrimitive penWidth() { return values.getPrimitive("pen_width"); }
	public void setPenWidth(DestinyPrimitive value) { values.setParam("pen_width", value); }

	public DestinyPrimitive autoNumberOff() { return values.getPrimitive("auto_number_off"); }
	public void setAutoNumberOff(DestinyPrimitive value) { values.setParam("auto_number_off", value); }

	public DestinyPrimitive frameDataSpaceLeft() { return values.getPrimitive("frame_data_space_left"); }
	public void setFrameDataSpaceLeft(DestinyPrimitive value) { values.setParam("frame_data_space_left", value); }

	public DestinyPrimitive idSysField() { return values.getPrimitive("id_sys_field"); }
	public void setIdSysField(DestinyPrimitive value) { values.setParam("id_sys_field", value); }

	/**
	 * The checkbox_position array is wrapped as TableDomainCheckboxPitPositions; the setter writes
	 * back only the wrapper's array.
	 */
	public TableDomainCheckboxPitPositions checkboxPosition() { return new TableDomainCheckboxPitPositions(values.getArrayParam("checkbox_position"), executor); }
	public void setCheckboxPosition(TableDomainCheckboxPitPositions value) { values.setParam("checkbox_position", value.getArray()); }

	public DestinyPrimitive frameDataSpaceTop() { return values.getPrimitive("frame_data_space_top"); }
	public void setFrameDataSpaceTop(DestinyPrimitive value) { values.setParam("frame_data_space_top", value); }

	/**
	 * Child components reuse TableDomainPrintComponent for the components key, so a print
	 * component can carry further components nested under it.
	 */
	public TableDomainPrintComponent components() { return new TableDomainPrintComponent(values.getArrayParam("components"), executor); }
	public void setComponents(TableDomainPrintComponent value) { values.setParam("components", value.getArray()); }

	public DestinyPrimitive frameDataWidth() { return values.getPrimitive("frame_data_width"); }
	public void setFrameDataWidth(DestinyPrimitive value) { values.setParam("frame_data_width", value); }

	public DestinyPrimitive maxHeight() { return values.getPrimitive("max_height"); }
	public void setMaxHeight(DestinyPrimitive value) { values.setParam("max_height", value); }

	public DestinyPrimitive frameDataCount() { return values.getPrimitive("frame_data_count"); }
	public void setFrameDataCount(DestinyPrimitive value) { values.setParam("frame_data_count", value); }

	public DestinyPrimitive fontSize() { return values.getPrimitive("font_size"); }
	public void setFontSize(DestinyPrimitive value) { values.setParam("font_size", value); }

	public DestinyPrimitive idSysScript() { return values.getPrimitive("id_sys_script"); }
	public void setIdSysScript(DestinyPrimitive value) { values.setParam("id_sys_script", value); }

	/**
	 * Cache for sysScript(); it starts null and only that method fills it.
	 */
	private SysScript sysScript = null;
	/**
	 * Loads the script on the first call: it builds an empty SysScript with this executor, fills
	 * it by getById with the current id_sys_script value, and only then stores it, so if getById
	 * throws, the cache stays null and the next call tries again. Later calls return the cached
	 * object without reading idSysScript again, so a setIdSysScript or setSysScript after the
	 * first load does not change what this returns.
	 */
	public SysScript sysScript() throws DestinyGlobalException { 
		if (sysScript == null) {
			SysScript value = new SysScript(null, executor);
			value.getById(idSysScript());
			sysScript = value;
		}
		return sysScript;
	}
	/**
	 * Stores only value.id() under id_sys_script, the key sysScript() loads from; the passed
	 * object is not cached and the cache field is left as it is.
	 */
	public void setSysScript(SysScript value) { values.setParam("id_sys_script", value.id()); }

	public DestinyPrimitive gridInnerLineWidth() { return values.getPrimitive("grid_inner_line_width"); }
	public void setGridInnerLineWidth(DestinyPrimitive value) { values.setParam("grid_inner_line_width", value); }

	public DestinyPrimitive idPrintGridStyle() { return values.getPrimitive("id_sys_const_list-print_grid_style"); }
	public void setIdPrintGridStyle(DestinyPrimitive value) { values.setParam("id_sys_const_list-print_grid_style", value); }

	public DestinyPrimitive idSysOption() { return values.getPrimitive("id_sys_option"); }
	public void setIdSysOption(DestinyPrimitive value) { values.setParam("id_sys_option", value); }

	private SysOption sysOption = null;
	/**
	 * Same lazy pattern as sysScript, keyed by id_sys_option: the SysOption is loaded once through
	 * getById, cached only after a successful load, and not refreshed when the id changes later.
	 */
	public SysOption sysOption() throws DestinyGlobalException { 
		if (sysOption == null) {
			SysOption value = new SysOption(null, executor);
			value.getById(idSysOption());
			sysOption = value;
		}
		return sysOption;
	}
	/**
	 * Writes value.id() to id_sys_option; like setSysScript, it leaves the cached SysOption
	 * untouched.
	 */
	public void setSysOption(SysOption value) { values.setParam("id_sys_option", value.id()); }

	public DestinyPrimitive widthX() { return values.getPrimitive("width_x"); }
	public void setWidthX(DestinyPrimitive value) { values.setParam("width_x", value); }

	public DestinyPrimitive idSummaryType() { return values.getPrimitive("id_sys_const_list-summary_type"); }
	public void setIdSummaryType(DestinyPrimitive value) { values.setParam("id_sys_const_list-summary_type", value); }

	public DestinyPrimitive title() { return values.getPrimitive("title"); }
	public void setTitle(DestinyPrimitive value) { values.setParam("title", value); }

	public DestinyPrimitive idSysReport() { return values.getPrimitive("id_sys_report"); }
	public void setIdSysReport(DestinyPrimitive value) { values.setParam("id_sys_report", value); }

	public DestinyPrimitive textValue() { return values.getPrimitive("text_value"); }
	public void setTextValue(DestinyPrimitive value) { values.setParam("text_value", value); }

	public DestinyPrimitive spaceTop() { return values.getPrimitive("space_top"); }
	public void setSpaceTop(DestinyPrimitive value) { values.setParam("space_top", value); }

	public DestinyPrimitive name() { return values.getPrimitive("name"); }
	public void setName(DestinyPrimitive value) { values.setParam("name", value); }

	public DestinyPrimitive idFrame() { return values.getPrimitive("id_sys_const_list-frame"); }
	public void setIdFrame(DestinyPrimitive value) { values.setParam("id_sys_const_list-frame", value); }

	public DestinyPrimitive minWidth() { return values.getPrimitive("min_width"); }
	public void setMinWidth(DestinyPrimitive value) { values.setParam("min_width", value); }

	/**
	 * min_height is the key that getVerticalSpace fills with its height argument.
	 */
	public DestinyPrimitive minHeight() { return values.getPrimitive("min_height"); }
	public void setMinHeight(DestinyPrimitive value) { values.setParam("min_height", value); }

	public DestinyPrimitive frameDataSpaceBetween() { return values.getPrimitive("frame_data_space_between"); }
	public void setFrameDataSpaceBetween(DestinyPrimitive value) { values.setParam("frame_data_space_between", value); }

	public DestinyPrimitive fontName() { return values.getPrimitive("font_name"); }
	public void setFontName(DestinyPrimitive value) { values.setParam("font_name", value); }

	public DestinyPrimitive idSysView() { return values.getPrimitive("id_sys_view"); }
	public void setIdSysView(DestinyPrimitive value) { values.setParam("id_sys_view", value); }

	/**
	 * Entries under grid_columns are wrapped in TableDomainPrintGridColumns through its
	 * executor-taking constructor.
	 */
	public TableDomainPrintGridColumns gridColumns() { return new TableDomainPrintGridColumns(values.getArrayParam("grid_columns"), executor); }
	public void setGridColumns(TableDomainPrintGridColumns value) { values.setParam("grid_columns", value.getArray()); }

	public DestinyPrimitive idVerticalAlign() { return values.getPrimitive("id_sys_const_list-vertical_align"); }
	public void setIdVerticalAlign(DestinyPrimitive value) { values.setParam("id_sys_const_list-vertical_align", value); }

	public DestinyPrimitive idHorizontalAlign() { return values.getPrimitive("id_sys_const_list-horizontal_align"); }
	public void setIdHorizontalAlign(DestinyPrimitive value) { values.setParam("id_sys_const_list-horizontal_align", value); }

	/**
	 * x and y are bare single-letter keys, separate from the width_x and height_y size keys.
	 */
	public DestinyPrimitive y() { return values.getPrimitive("y"); }
	public void setY(DestinyPrimitive value) { values.setParam("y", value); }

	public DestinyPrimitive x() { return values.getPrimitive("x"); }
	public void setX(DestinyPrimitive value) { values.setParam("x", value); }
}
