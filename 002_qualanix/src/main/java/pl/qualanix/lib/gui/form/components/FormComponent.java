/*
 * Builds form components, one per field or area, from metadata records loaded through
 * DestinyExecutor. getFieldComponent and getAreaComponent start from a window-component record,
 * while getSysFieldComponent binds a SysField. A field whose domain is a table gets sub-rows from
 * getTableDomainComponent, which calls back into getSysFieldComponent for each nested field, so
 * the two recurse through nested table domains. When a SysField is bound, getName builds the
 * component name from the field's name instead of the stored name.
 */
package pl.qualanix.lib.gui.form.components;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.gui.form.AbstractForm;
import pl.qualanix.lib.gui.form.FormBuilder;
import pl.qualanix.lib.gui.form.FormCol;
import pl.qualanix.lib.gui.form.FormRow;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.definitions.SysEditForm;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysTableDomain;
import pl.qualanix.lib.option.definitions.domains.TableDomainWindowComponents;
import pl.qualanix.lib.option.definitions.sysconst.SysConstDomain;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class FormComponent {

	/**
	 * customPrefix and customAppendix are used only by getName, and only when a sysField is bound.
	 */
	public String customPrefix = "";
	public String customAppendix = "";

	/**
	 * The default 1 stays unless setSizeIfNotEmpty gets a positive value; getTableDomainComponent
	 * writes the field directly and can store any int.
	 */
	private int size = 1;

	private String title = "";

	private String name = "";

	public SysField sysField;

	public DestinyObject value;

	public long componentType;

	public List<FormRow> rows = new ArrayList<FormRow>();

	public int getSize() {
		return size;
	}

	/**
	 * Zero and negative values are ignored, so a size of 0 keeps the previous size.
	 */
	public void setSizeIfNotEmpty(int size) {
		if (size > 0)
			this.size = size;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Only the empty string is rejected; a null title fails "".equals and is stored.
	 */
	public void setTitleIfNotEmpty(String title) {
		if (!"".equals(title))
			this.title = title;
	}

	/**
	 * Example: prefix "a_", field name "qty" and an empty appendix give "a_qty"; the stored name
	 * is used only when no SysField is bound.
	 */
	public String getName() {
		if (sysField != null)
			return customPrefix + sysField.fieldName().asString()
					+ customAppendix;
		else
			return name;
	}

	public void setName(String name) {
		if (!"".equals(name))
			this.name = name;
	}

	public static List<FormRow> getTableDomainComponent(DestinyManager manager,
			DestinyExecutor ex, int size, FormComponent component)
			throws DestinyGlobalException {
		SysTableDomain tableDomain = new SysTableDomain(null, ex);
		tableDomain.get(component.sysField.idSysTableDomainFk());
		List<FormRow> rowList = new ArrayList<FormRow>();
		// With an edit form, the sub-rows are the rows of that built form's first tab only;
		// without one, each domain field gets its own one-column row.
		if (tableDomain.idSysEditForm().hasValue()) {
			SysEditForm sysEditForm = new SysEditForm(null, ex);
			sysEditForm.get(tableDomain.idSysEditForm());
			AbstractForm abstractForm = FormBuilder.fromSysEdit(manager, ex,
					sysEditForm);
			rowList.addAll(abstractForm.tabs.get(0).rows);
		} else {
			Collection<SysField> fields = tableDomain.fields().values();
			for (SysField field : fields) {
				FormRow row = new FormRow();
				FormCol col = new FormCol();
				// The 12 only reaches table-domain fields nested inside this field; the field's
				// own size is then overwritten with the caller's size, skipping the positive
				// check.
				FormComponent newComponent = getSysFieldComponent(manager, ex,
						12, field);
				newComponent.size = size;
				col.component = newComponent;
				row.columns.add(col);
				rowList.add(row);
			}
		}
		return rowList;
	}

	public static FormComponent getFieldComponent(DestinyManager manager,
			TableDomainWindowComponents components, DestinyExecutor ex, int size)
			throws DestinyGlobalException {
		FormComponent component = new FormComponent();
		// Without a field id, name stays empty and sysField stays null; with an id that loads no
		// values, the window component's name is used instead.
		if (components.idSysField().hasValue()) {
			SysField field = new SysField(null, ex);
			field.get(components.idSysField().asLong());
			if (field.hasValues())
				component = FormComponent.getSysFieldComponent(manager, ex,
						size, field);
			else
				component.name = components.name().asString();
		}
		// This runs after getSysFieldComponent, so a non-empty window title replaces the field
		// title and an empty one keeps it.
		component.setTitleIfNotEmpty(components.title().asString());
		component.setSizeIfNotEmpty(size);
		component.componentType = components.idWindowComponent().asLong();
		return component;
	}

	private static FormComponent getSysFieldComponent(DestinyManager manager,
			DestinyExecutor ex, int size, SysField field)
			throws DestinyGlobalException {
		FormComponent component = new FormComponent();
		if (field.hasValues()) {
			component.sysField = field;
			component.name = field.fieldName().asString();
			component.title = field.title().asString();
			// domain 16 holds a nested table domain whose fields become sub-rows
			if (field.domain().asLong() == SysConstDomain.DOMAIN_TABLE)
				component.rows = FormComponent.getTableDomainComponent(manager,
						ex, size, component);
		}
		return component;
	}

	public static FormComponent getAreaComponent(
			TableDomainWindowComponents components, DestinyExecutor ex, int size)
			throws DestinyGlobalException {
		FormComponent component = new FormComponent();
		// Unlike getFieldComponent, the title is assigned even when empty, and no field or name is
		// set.
		component.title = components.title().asString();
		component.setSizeIfNotEmpty(size);
		component.componentType = components.idWindowComponent().asLong();
		return component;
	}

}
