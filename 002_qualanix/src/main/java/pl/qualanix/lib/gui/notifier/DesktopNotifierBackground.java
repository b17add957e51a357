/*
 * Draws the frame of a notification window: a purple title strip holding a title label and an [X]
 * label above a white area that holds the child component. When no title is set, the title label
 * shows a countdown driven by setCloseTimer and stepClose. Clicking [X] closes the owning
 * DesktopNotifierPane. Both inner panels paint themselves: one draws borders and an optional
 * ribbon, the other places the labels by hand.
 */
package pl.qualanix.lib.gui.notifier;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

// BackgroundPane to komponent, który zawiera główną część z paskiem tytułu i przyciskiem zamknięcia
public class DesktopNotifierBackground extends JPanel {
	private ImageIcon ribbonIcon;
	/**
	 * Seconds shown in the countdown text when the title is empty; stepClose lowers it by one per
	 * call.
	 */
	private int closeTimer;
	private JLabel titleLabel = new JLabel();

	private JLabel closeButtonLabel = new JLabel("[X]");

	private String closeTimeString = " Powiadomienie (automatyczne zamknięcie za %s sekund)";
	public String title = "";
	private String message;
	JPanel titlePane;
	private NotificationPane notificationPane;

	private DesktopNotifierPane parentPane;

	public DesktopNotifierBackground(DesktopNotifierPane parentPane,
			LayoutManager layout) {
		super(layout);

		this.parentPane = parentPane;

		titlePane = new TitlePane();
		titlePane.setBackground(new Color(115, 42, 111));
		// Only the height of 18 has effect here, since getWidth() is still 0 during construction.
		titlePane.setPreferredSize(new Dimension(getWidth(), 18));

		titleLabel.setForeground(Color.white);
		titleLabel.setBorder(new EmptyBorder(0, 5, 0, 0));
		titleLabel.setFont(new Font("Arial", Font.BOLD, 12));
		titleLabel.setMinimumSize(new Dimension(10, 20));

		closeButtonLabel.setForeground(Color.white);
		closeButtonLabel.setBorder(new EmptyBorder(0, 5, 0, 0));
		closeButtonLabel.setFont(new Font("Arial", Font.BOLD, 12));

		titlePane.add(titleLabel);
		titlePane.add(closeButtonLabel);

		setBackground(new Color(115, 42, 111));
		// Loaded from the classpath next to this class and drawn only when the owning pane's
		// showRibbon allows it.
		ribbonIcon = new ImageIcon(DesktopNotifierBackground.class
				.getResource("/pl/qualanix/lib/gui/notifier/petra.png"));
		notificationPane = new NotificationPane();
		notificationPane.setLayout(new BorderLayout());
		notificationPane.setBackground(Color.white);

		add(titlePane, BorderLayout.NORTH);
		add(notificationPane, BorderLayout.CENTER);

		closeButtonLabel.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseEntered(MouseEvent e) {
				((Component) e.getSource()).setCursor(Cursor
						.getPredefinedCursor(Cursor.HAND_CURSOR));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				((Component) e.getSource()).setCursor(Cursor
						.getDefaultCursor());
			}

			@Override
			public void mouseClicked(MouseEvent e) {
				parentPane.close();
			}
		});

	}

	/**
	 * With an empty title the label shows the countdown format filled with closeTimer, e.g. 5
	 * seconds; a set title replaces the countdown entirely.
	 */
	public void setCloseLabel() {
		if(this.title.equals(""))
			titleLabel.setText(String.format(closeTimeString, closeTimer));
		else
			titleLabel.setText(this.title);
	}

	/**
	 * Stops at 0, and the label is refreshed only when the counter actually drops.
	 */
	public void stepClose() {
		if (closeTimer > 0) {
			closeTimer--;
			setCloseLabel();
		}
	}

	public void hideCloseLabel() {
		closeButtonLabel.setVisible(false);
	}

	/**
	 * Replaces any previous child; the WEST slot keeps the child at its preferred width instead of
	 * stretching it.
	 */
	public void setShowComponent(JComponent component) {
		notificationPane.removeAll();
		notificationPane.add(component, BorderLayout.WEST);
	}

	/**
	 * Reports the current laid-out size, so it is zero before layout.
	 */
	public Dimension getAvaibleNotificationSize() {
		return notificationPane.getSize();
	}

	@Override
	public void paint(Graphics g) {
		super.paint(g);

	}

	class NotificationPane extends JPanel {
		@Override
		public void paint(Graphics g) {
			g.setColor(Color.white);
			g.getColor();
			g.setColor(new Color(115, 42, 111));

			g.fillRect(0, 0, getWidth(), 0);
			// The borders are drawn after the children so they stay on top: 2 px on the left,
			// right and bottom, with the top edge left to the title strip.
			super.paint(g);
			g.setColor(new Color(115, 42, 111));
			g.fillRect(0, 0, 2, getHeight());
			g.fillRect(getWidth() - 2, 0, 2, getHeight());
			g.fillRect(0, getHeight() - 2, getWidth(), 2);

			// The ribbon is placed 55 px from the right edge and 70 px from the bottom edge.
			if (parentPane.showRibbon())
				g.drawImage(ribbonIcon.getImage(), getWidth() - 55, getHeight()
						- 70, null);
		}
	}

	class TitlePane extends JPanel {
		@Override
		public void paint(Graphics g) {
			// Bounds are reset on every paint: [X] takes the right 27 px and the title the rest,
			// e.g. a width of 400 puts [X] at x=373 and makes the title 373 px wide.
			closeButtonLabel.setBounds(this.getWidth()- 27, 1, 27, 14);
			titleLabel.setBounds(0, 2, this.getWidth() - closeButtonLabel.getBounds().width, 15);
			super.paint(g);
		}
	}

	/**
	 * Sets the countdown and refreshes the label at once.
	 */
	public void setCloseTimer(int timer) {
		this.closeTimer = timer;
		setCloseLabel();
	}

}
