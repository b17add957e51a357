/*
 * Draws the status table's refresh, execute and info cells by handing back the cell value itself,
 * which must already be a Component; statusObjects is a public list of the table's rows that other
 * code can fill.
 */
package pl.qualanix.connector.ui;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import pl.qualanix.connector.ui.status.ConnectorStatusObject;

/**
 * Renders the refresh, execute and info columns of the status table. The table model already gives
 * the row's icon label for these columns, so the label itself is drawn.
 */
public class ButtonCellRenderer implements TableCellRenderer {

	/**
	 * The rows of the status table, shared with ConnectorUpdateStatusTable.
	 */
	public List<ConnectorStatusObject> statusObjects = new ArrayList<ConnectorStatusObject>();

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// The cast throws ClassCastException when a cell of a column using this renderer holds
		// anything but a Component, and a null value is returned as null.
		return (Component) value;
	}
}
