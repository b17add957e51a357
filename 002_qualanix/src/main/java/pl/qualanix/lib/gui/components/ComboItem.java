/*
 * Pairs an identifier with a label. The combo box displays the label through toString, and callers
 * read the selection back with id().
 */
package pl.qualanix.lib.gui.components;

/**
 * Item of a JComboBox: an identifier with the label the combo box shows (toString).
 */
public class ComboItem {
	private final Object id;
	private final String label;

	public ComboItem(Object id, String label) {
		this.id = id;
		this.label = label;
	}

	public Object id() {
		return id;
	}

	@Override
	public String toString() {
		return label;
	}
}
