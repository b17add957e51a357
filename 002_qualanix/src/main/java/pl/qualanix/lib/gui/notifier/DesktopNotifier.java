/*
 * Keeps one process-wide stack of notification panes, mapping each child pane to the window that
 * displays it. show places a new window at the running offset maxY and grows the offset by that
 * window's height. unregisterPane removes a window, shifts the windows above it down and shrinks
 * the offset. A background CloseThread counts down and closes windows once a second, exits when
 * none remain, and show starts it again; the unregisterBreak flag makes show wait while a pass
 * runs.
 */
package pl.qualanix.lib.gui.notifier;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DesktopNotifier {

	private Map<DesktopNotifierChildPane, DesktopNotifierPane> notifierPaneList = new ConcurrentHashMap<DesktopNotifierChildPane, DesktopNotifierPane>();
	/**
	 * Equals the summed heights of the shown panes, e.g. two panes 100 high give 200.
	 */
	private int maxY = 0;
	private Boolean unregisterBreak = false;
	private static final int CLOSE_TIMEOUT = 5;
	private DesktopNotifier.CloseThread t = new CloseThread();
	private static final int MINUS_ICON_WIDTH = 60;
	private static final int MINUS_TITLE_BAR = 70;

	/**
	 * The holder class creates the instance on the first getInstance call; the thread started here
	 * ends after one pass if nothing is shown yet.
	 */
	private DesktopNotifier() {
		t.start();

	}

	public synchronized void show(DesktopNotifierChildPane component) {
		show(component, 0);
	}

	public synchronized void show(DesktopNotifierChildPane component, int closeTimer) {

		if (component == null)
			return;

		if (GraphicsEnvironment.isHeadless())
			return;

		// A child already in the map is not shown twice; keys compare with the child's equals.
		if (componentAlreadyRegistered(component))
			return;

		// wait until the close thread has finished its pass
		while (unregisterBreak) {
			// The sleep holds this notifier's lock, so other show and unregisterPane calls wait as
			// well.
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}

		}

		DesktopNotifierPane notifierPane = null;

		if (component.getPrefferedSize() != null) {
			notifierPane = new DesktopNotifierPane(
					component.getPrefferedSize().width,
					component.getPrefferedSize().height);
			notifierPane.setPrefferedSize(component.getPrefferedSize());
		} else {
			notifierPane = new DesktopNotifierPane(400, 100);
			component.setPaneSize(new Dimension(340, 70));
		}

		notifierPane.setShowComponent(component);
		registerPane(component, notifierPane);
		// The window is placed at the current offset, and the offset then grows so the next window
		// stacks beyond it.
		notifierPane.show(maxY, closeTimer);
		maxY += notifierPane.getHeight();

		// CloseThread stops once no panes remain, so a fresh one is started whenever the previous
		// thread has finished.
		if(!t.running) {
			t = new CloseThread();
			t.start();
		}
	}

	private boolean componentAlreadyRegistered(
			DesktopNotifierChildPane component) {
		return notifierPaneList.containsKey(component);
	}

	public synchronized void unregisterPane(DesktopNotifierChildPane component,
			DesktopNotifierPane notifierPane) {
		notifierPaneList.remove(component);
		// Only panes with a smaller y than the removed pane move, by its height, closing the gap;
		// the others keep their place.
		double y = notifierPane.getLocation().getY();

		for (DesktopNotifierChildPane notifierComponent : notifierPaneList
				.keySet()) {
			DesktopNotifierPane pane = notifierPaneList.get(notifierComponent);
			if (pane.getLocation().getY() < y) {
				pane.relocateY((int) (pane.getLocation().getY() + notifierPane
						.getHeight()));
			}
		}

		// An empty map resets the offset to 0 instead of subtracting.
		if (notifierPaneList.size() == 0)
			maxY = 0;
		else
			maxY -= notifierPane.getHeight();

	}

	private void registerPane(DesktopNotifierChildPane component,
			DesktopNotifierPane notifierPane) {
		notifierPaneList.put(component, notifierPane);
	}

	/**
	 * The lookup uses the map keys, so a component that is not a registered child pane is left
	 * alone.
	 */
	public void resetCounter(Component component) {
		if (notifierPaneList.containsKey(component)) {
			DesktopNotifierPane pane = notifierPaneList.get(component);
			pane.setCloseLoop(0);
		}
	}

	private static class DesktopNotifierSingletonHolder {
		public static final DesktopNotifier INSTANCE = new DesktopNotifier();
	}

	public static DesktopNotifier getInstance() {
		return DesktopNotifierSingletonHolder.INSTANCE;
	}

	class CloseThread extends Thread {
		int n = 0;
		public Boolean running = false;

		@Override
		public void run() {
			running = true;
			// Each pass copies the keys so removals during the pass do not disturb iteration; a
			// closeable pane with closeTimer 0 is closed, any other closeable pane has stepLoop
			// called, then the thread sleeps one second.
			while (true)
				try {
					unregisterBreak = true;

					Set<DesktopNotifierChildPane> panes = new HashSet<DesktopNotifierChildPane>();
					panes.addAll(notifierPaneList.keySet());

					for (DesktopNotifierChildPane component : panes) {

						DesktopNotifierPane desktopNotifierPane = notifierPaneList
								.get(component);

						if (desktopNotifierPane != null
								&& desktopNotifierPane.closeable) {

							if (desktopNotifierPane.closeTimer == 0)
								desktopNotifierPane.close();
							else
								desktopNotifierPane.stepLoop();
						}
					}

					// With nothing registered, the thread clears its flags and ends; the next show
					// restarts it.
					if (panes.size() == 0) {
						unregisterBreak = false;
						running = false;
						break;
					}

					unregisterBreak = false;
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
					}
				} finally {
					// The flag is cleared even if a pane's close or stepLoop throws, so show does
					// not keep waiting on it.
					unregisterBreak = false;
				}
		}
	}
}
