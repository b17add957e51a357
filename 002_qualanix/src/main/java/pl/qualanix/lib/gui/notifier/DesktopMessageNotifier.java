/*
 * Shows a plain text message as a desktop notification. Each instance puts a word-wrapped text
 * area inside its own ScrollNotifierPane and passes that pane to the shared DesktopNotifier with a
 * close timer. The static showMsg helpers create a fresh instance per message. ScrollNotifierPane
 * supplies no preferred size and takes its title from the enclosing instance, so the notifier
 * sizes it with its defaults.
 */
package pl.qualanix.lib.gui.notifier;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;

import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

import pl.qualanix.lib.gui.components.GuiConst;

/*
 * Prosta klasa do wysyłania komunikatów przez DesktopNotifier
 * działanie jest proste i przykładowe wysłanie komunikatu powinno przedstawiac się w  nastepujący sposób:
 * 
 * DesktopMessageNotifier notifier = new DesktopMessageNotifier();
 * notifier.show("To tylko komuktat");
 * 
 * */


public class DesktopMessageNotifier extends Thread {

	private String title = "Powiadomienie";
	
	private JTextArea textArea;
	private DesktopNotifier notifier = DesktopNotifier.getInstance();
	
	/**
	 * Each instance owns its own pane, so the notifier's already-registered check never merges two
	 * separate messages; showing the same instance again while it is displayed is ignored.
	 */
	ScrollNotifierPane pane = new ScrollNotifierPane();

	public static void showMsg(String msg) {
		DesktopMessageNotifier messageNotifier = new DesktopMessageNotifier();
		messageNotifier.show(msg);
	}

	
	
	public static void showMsg(String title, String msg) {
		DesktopMessageNotifier messageNotifier = new DesktopMessageNotifier();
		messageNotifier.title = title;
		messageNotifier.show(msg);
	}
	

	/**
	 * timeout goes directly to DesktopNotifier.show as the close timer; the other overloads pass
	 * 0.
	 */
	public static void showMsg(String msg, int timeout) {
		DesktopMessageNotifier messageNotifier = new DesktopMessageNotifier();
		messageNotifier.show(msg, timeout);
	}
	

	class ScrollNotifierPane extends DesktopNotifierChildPane {


		private DesktopNotifierPane notifierPane;

		ScrollNotifierPane() {
			this.setLayout(new BorderLayout());
			this.setBorder(new EmptyBorder(10, 10, 10, 10));
			this.setBackground(Color.WHITE);
		}

		@Override
		public void setNotificationParent(DesktopNotifierPane parentPane) {
			this.notifierPane = parentPane;
		}

		public void close() {
			if(this.notifierPane != null)
				this.notifierPane.close();
		}

		@Override
		public Dimension getPrefferedSize() {
			return null;
		}

		@Override
		public int getPaneHeight() {
			return getHeight();
		}

		@Override
		public int getPaneWidth() {
			return getWidth();
		}

		@Override
		public JComponent getComponent() {
			return this;
		}

		@Override
		public void setPaneSize(Dimension d) {
			setPreferredSize(d);
		}

		public JComponent component;

		@Override
		public String getTitle() {
			return DesktopMessageNotifier.this.title;
		}

		@Override
		public void closed() {
			
		}

		@Override
		public void opened() {
		}

	}

	public DesktopMessageNotifier() {
		textArea = new JTextArea();
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		
		// Font and colour are set only when a display exists; DesktopNotifier.show returns early
		// in headless mode anyway.
		if (!GraphicsEnvironment.isHeadless()) {
		textArea.setFont(new Font("Arial", Font.BOLD, 13));
		textArea.setForeground(GuiConst.buttonVioletShadow);
		}

		
		pane.add(textArea, BorderLayout.CENTER);
	}
	
	
	public void show(String message, int timeout) {
		// Clearing first means a reused instance shows only the new message.
		textArea.setText("");
		logToText(message);
		
		notifier.show(pane, timeout);
	}
	

	public void show(String message) {
		show(message, 0);
	}
	
	
	/**
	 * Has no effect until DesktopNotifier has attached a parent pane through
	 * setNotificationParent.
	 */
	public void close() {
		pane.close();
	}
	
	
	/**
	 * Can also be called after show to add lines to the visible pane; putting the caret at the
	 * text length scrolls to the newest line.
	 */
	public void logToText(String text) {
		textArea.append(text + "\n");

		int pos = textArea.getText().length();
		textArea.setCaretPosition(pos);

	}
}
