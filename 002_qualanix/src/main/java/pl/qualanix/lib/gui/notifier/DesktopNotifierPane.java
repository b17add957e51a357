/*
 * Wraps an always-on-top JWindow that shows one DesktopNotifierChildPane inside a
 * DesktopNotifierBackground at the bottom-right of the usable desktop. setShowComponent must run
 * before show or close, because both call into the stored component. show moves the window up by
 * maxY, arms the countdown, and makes the pane closeable only for a non-zero timer. stepLoop
 * counts down and setCloseLoop restarts the count. close hides the window, tells the component,
 * and unregisters it from DesktopNotifier.
 */
package pl.qualanix.lib.gui.notifier;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JWindow;

public class DesktopNotifierPane {
	public static final int WIDTH = 400;
	public static final int HEIGHT = 100;

	private int paneWidth = 0;
	private int paneHeight = 0;

	private DesktopNotifierBackground mainPane;
	private final JWindow window;
	private MouseAdapter closeListener;
	private DesktopNotifierChildPane component;
	public Boolean closeable = false;
	public int closeTimer;
	private int showTimer;

	DesktopNotifierPane(int width, int height) {
		window = new JWindow();
		this.paneWidth = width;
		this.paneHeight = height;
		MouseAdapter closeListener = new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {

			}
		};

		GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
		Rectangle desktopBounds = env.getMaximumWindowBounds();
		window.setBackground(Color.white);
		// For bounds 1920 wide and 1040 high and a 400x100 pane, the location is (1520, 940).
		window.setLocation(desktopBounds.width - paneWidth, desktopBounds.height - paneHeight);
		window.addMouseListener(closeListener);
		window.setPreferredSize(new Dimension(paneWidth, paneHeight));
		window.pack();
		window.setAlwaysOnTop(true);
		mainPane = new DesktopNotifierBackground(this, new BorderLayout());
		window.add(mainPane);
	}

	public void setPrefferedSize(Dimension d) {
		window.setPreferredSize(d);
	}

	public void show(int maxY, int closeTimer) {
		// maxY is subtracted from the current y so panes stack upward; for example, y 940 with
		// maxY 100 gives 840.
		window.setLocation(window.getX(), window.getY() - maxY);
		window.setVisible(true);
		mainPane.setCloseTimer(closeTimer);
		showTimer = closeTimer;
		this.closeTimer = closeTimer;
		// A timer of 0 leaves the pane not closeable.
		closeable = closeTimer != 0;
		component.opened();
	}

	public void close() {

		// In a headless environment, close returns at once, so the component is not told and the
		// pane stays registered.
		if (GraphicsEnvironment.isHeadless()) {
			return;
		}

		window.removeMouseListener(closeListener);
		window.setVisible(false);
		component.closed();
		DesktopNotifier.getInstance().unregisterPane(component, this);
	}

	public void relocateY(int newY) {
		window.setLocation(window.getX(), newY);
	}

	public Point getLocation() {
		return window.getLocation();
	}

	public void setShowComponent(DesktopNotifierChildPane component) {
		mainPane.setShowComponent(component.getComponent());
		if (component.getHideCloseButton()) {
			mainPane.hideCloseLabel();
		}
		if (component.getTitle() != null && !component.getTitle().equals("")) {
			mainPane.title = component.getTitle();
			mainPane.setCloseLabel();
		}
		component.setNotificationParent(this);
		this.component = component;
	}

	public void setCloseLoop(int i) {
		// Restores the countdown to the value that show was given.
		closeTimer = showTimer;
		mainPane.setCloseTimer(showTimer);
	}

	public void stepLoop() {
		closeTimer--;
		mainPane.stepClose();
	}

	public int getHeight() {
		return paneHeight;
	}

	public int getWidth() {
		return paneWidth;
	}

	public Boolean showRibbon() {
		return component.showRibbon();
	}
}
