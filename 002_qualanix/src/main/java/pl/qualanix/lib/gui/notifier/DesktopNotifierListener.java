/*
 * Callback that a child pane makes to each registered listener when its notification closes.
 */
package pl.qualanix.lib.gui.notifier;

public interface DesktopNotifierListener {
	void closed();
}
