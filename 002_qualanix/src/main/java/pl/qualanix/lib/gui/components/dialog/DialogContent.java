/*
 * Panel showing a Dialog's message on white, in Arial at 9 points converted to pixels for the
 * screen resolution. Plain text goes into an uneditable JTextArea that wraps at word boundaries.
 * With htmlFormatted set, the text goes into a centred JLabel, which Swing renders as HTML when
 * the text starts with <html>.
 */
package pl.qualanix.lib.gui.components.dialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class DialogContent extends JPanel {

	private String text = "";
	
	public DialogContent(String text, Boolean htmlFormatted){
		setLayout(new BorderLayout());
		setBackground(Color.WHITE);
		int screenRes = Toolkit.getDefaultToolkit().getScreenResolution();
		// 9pt font scaled to the screen resolution
		int fontSize = (int) Math.round((9 * screenRes / 72.0));
		
		final Font font = new Font("Arial", Font.PLAIN, fontSize);
		if(! htmlFormatted){
			JTextArea textArea = new JTextArea(text);
			textArea.setFont(font);
			textArea.setBackground(getBackground());
			textArea.setWrapStyleWord(true);
			textArea.setEditable(false);
			// Sets the preferred width to 50 columns of the font's column width.
			textArea.setColumns(50);
			textArea.setLineWrap(true);
			textArea.setBorder(BorderFactory.createEmptyBorder());
			add(textArea, BorderLayout.CENTER);

		}
		else{
			JLabel label = new JLabel(text);
			label.setHorizontalAlignment(SwingConstants.CENTER);
			label.setVerticalAlignment(SwingConstants.CENTER);
			label.setFont(font);
			
			add(label, BorderLayout.CENTER);
		}
		setBorder(new EmptyBorder(10,20,5,5));
	}

    @Override
    public void paint(Graphics g) {
        // The antialiasing hint is set before super.paint so the child text drawn afterwards uses
        // it.
        Graphics2D g2d = (Graphics2D) g;
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        super.paint(g);
    }
}
