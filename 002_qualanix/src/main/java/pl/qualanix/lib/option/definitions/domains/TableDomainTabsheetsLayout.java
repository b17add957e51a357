/*
 * Describes one tab sheet of a window layout. Its name, title, optional flag and minimum size are
 * primitives, visibility is a logical value, and the window components and layout columns placed
 * on it are nested lists. Every nested getter builds a fresh wrapper over the stored array with
 * this object's executor. Every setter writes back either the wrapper's array or the primitive,
 * under the same key the getter reads.
 */
package pl.qualanix.lib.option.definitions.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TableDomainTabsheetsLayout extends DestinyTableDomain {

	public TableDomainTabsheetsLayout(DestinyArray array, DestinyExecutor executor) {
		super(array, executor);
	}
	
	public DestinyPrimitive name() { return values.getPrimitive("name"); }
	public void setName(DestinyPrimitive value) { values.setParam("name", value); }

	/**
	 * The components key here holds TableDomainWindowComponents, not the print component type that
	 * the print domain stores under the same key name.
	 */
	public TableDomainWindowComponents components() { return new TableDomainWindowComponents(values.getArrayParam("components"), executor); }
	public void setComponents(TableDomainWindowComponents value) { values.setParam("components", value.getArray()); }

	public TableDomainLayoutColumns layoutColumns() { return new TableDomainLayoutColumns(values.getArrayParam("layout_columns"), executor); }
	public void setLayoutColumns(TableDomainLayoutColumns value) { values.setParam("layout_columns", value.getArray()); }

	public DestinyPrimitive title() { return values.getPrimitive("title"); }
	public void setTitle(DestinyPrimitive value) { values.setParam("title", value); }

	public DestinyPrimitive optional() { return values.getPrimitive("optional"); }
	public void setOptional(DestinyPrimitive value) { values.setParam("optional", value); }

	public DestinyPrimitive minWidth() { return values.getPrimitive("min_width"); }
	public void setMinWidth(DestinyPrimitive value) { values.setParam("min_width", value); }

	public DestinyPrimitive minHeight() { return values.getPrimitive("min_height"); }
	public void setMinHeight(DestinyPrimitive value) { values.setParam("min_height", value); }

	public TableDomainLogicalValue visible() { return new TableDomainLogicalValue(values.getArrayParam("visible"), executor); }
	public void setVisible(TableDomainLogicalValue value) { values.setParam("visible", value.getArray()); }

}
