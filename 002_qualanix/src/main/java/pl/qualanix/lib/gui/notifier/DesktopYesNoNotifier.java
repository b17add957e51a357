package pl.qualanix.lib.gui.notifier;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;

import pl.qualanix.lib.gui.DestinyButton;

/**
 * A question notification with two buttons. showNotification blocks the calling thread until one
 * of them is clicked or the notification is closed.
 */
public class DesktopYesNoNotifier extends DesktopNotifierChildPane {
	private JLabel questionLabel;
	private DesktopNotifierPane parentPane;
	private DestinyButton yesButton;
	private DestinyButton noButton;
	private Boolean closed;
	private DesktopYesNoNotifierResult result;

	public enum DesktopYesNoNotifierResult {YES, NO}

	private String title = "";

	public DesktopYesNoNotifier(String title) {
		closed = false;
		this.title = title;
		this.setBackground(Color.white);

		yesButton = new DestinyButton(DestinyButton.DestinyButtonType.VIOLET, "Tak");
		yesButton.setBackground(getBackground());
		yesButton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				result = DesktopYesNoNotifierResult.YES;
				closed = true;
				// parentPane comes from setShowComponent through setNotificationParent, so the
				// pane must be attached before a click.
				parentPane.close();
			}
		});
		noButton = new DestinyButton(DestinyButton.DestinyButtonType.YELLOW, "Nie");
		noButton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				result = DesktopYesNoNotifierResult.NO;
				closed = true;
				parentPane.close();
			}
		});
		questionLabel = new JLabel();
		questionLabel.setForeground(new Color(100, 38, 97));
		this.add(questionLabel, BorderLayout.NORTH);
		// These layout positions are overwritten in paint(): noButton goes left of centre and
		// yesButton right of centre.
		this.add(noButton, BorderLayout.EAST);
		this.add(yesButton, BorderLayout.WEST);
	}

	public void setLabelText(String text) {
		questionLabel.setText(text);
	}

	@Override
	public void setNotificationParent(DesktopNotifierPane parentPane) {
		this.parentPane = parentPane;
	}

	/**
	 * Closing the notification without a button ends the wait too, and the answer is no.
	 */
	@Override
	public void closed() {
		closed = true;
		super.closed();
	}

	@Override
	public Dimension getPrefferedSize() {
		return null;
	}

	@Override
	public int getPaneHeight() {
		return 0;
	}

	@Override
	public int getPaneWidth() {
		return 0;
	}

	@Override
	public JComponent getComponent() {
		return this;
	}

	@Override
	public void setPaneSize(Dimension size) {
		setPreferredSize(size);
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public void paint(Graphics g) {
		Insets insets = getInsets();
		Dimension sizePane = this.getSize();
		int paneCenter = (int) (sizePane.getWidth() / 2);

		Dimension sizeYB = yesButton.getPreferredSize();
		Dimension sizeNB = noButton.getPreferredSize();

		int questionLabelHeight = questionLabel.getHeight();
		int questionLabelWidth = questionLabel.getWidth();
		// For a 400-wide pane and an 80-wide button, b1Start = 200 - 80 - 20 = 100 and b2Start =
		// 220. Both rows sit 10 px below the label.
		double b1Start = (sizePane.getWidth() / 2) - sizeYB.getWidth() - 20;
		double b2Start = (sizePane.getWidth() / 2) + 20;
		noButton.setBounds((int) (b1Start + insets.left), questionLabelHeight + 10 + insets.top, sizeYB.width, sizeYB.height);
		yesButton.setBounds((int) (b2Start + insets.left), questionLabelHeight + 10 + insets.top, sizeNB.width, sizeNB.height);
		questionLabel.setBounds((paneCenter - (questionLabelWidth / 2)), 2 + insets.top, questionLabel.getWidth(), questionLabel.getHeight());
		// Bounds are set before super.paint so the children draw at their new positions.
		super.paint(g);

	}

	/**
	 * Polls every 100 ms and swallows interrupts. It must not run on the event dispatch thread,
	 * because the button clicks that end the wait are handled there. A timer of 0 keeps the
	 * notification open until a click or a close.
	 */
	public Boolean showNotification() {
		DesktopNotifier.getInstance().show(this, 0);
		while (!closed) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {

			}
		}
		return result == DesktopYesNoNotifierResult.YES;
	}
}
