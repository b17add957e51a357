/*
 * Base panel for content shown inside a desktop notification. Subclasses supply the component and
 * its sizing, and this class keeps a closed flag and a list of listeners. The owning pane calls
 * closed(), which sets the flag and then notifies each listener in the order it was added.
 * opened() and setNotificationParent are empty hooks for subclasses to override.
 */
package pl.qualanix.lib.gui.notifier;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

public abstract class DesktopNotifierChildPane extends JPanel {
	private Boolean hideCloseButton = false;
	private boolean isClosed;

	public boolean isClosed() {
		return isClosed;
	}

	public Boolean getHideCloseButton() {
		return hideCloseButton;
	}

	public void setHideCloseButton(Boolean hideCloseButton) {
		this.hideCloseButton = hideCloseButton;
	}

	List<DesktopNotifierListener> listeners = new ArrayList<>();

	public void addListener(DesktopNotifierListener listener) {
		listeners.add(listener);
	}

	public void removeListener(DesktopNotifierListener listener) {
		listeners.remove(listener);
	}

	public void setNotificationParent(DesktopNotifierPane parentPane) {
	}

	public Dimension getPrefferedSize() {
		return new Dimension(400, 100);
	}

	public int getPaneHeight() {
		return 100;
	}

	public int getPaneWidth() {
		return 400;
	}

	abstract public JComponent getComponent();

	abstract public void setPaneSize(Dimension size);

	public String getTitle() {
		return "Wiadomość";
	}

	/**
	 * DesktopNotifierPane.close calls this, so isClosed is already true when the listeners run.
	 */
	public void closed() {
		isClosed = true;
		for (DesktopNotifierListener listener : listeners) {
			listener.closed();
		}
	}

	public void opened() {
	}

	public boolean addMargin() {
		return true;
	}

	public Boolean showRibbon() {
		return true;
	}
}
