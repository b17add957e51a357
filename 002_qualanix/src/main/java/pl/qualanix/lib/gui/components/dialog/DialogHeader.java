/*
 * Draws the violet title strip at the top of a Dialog: a vertical gradient over rows 0 to 26, then
 * eight one-pixel lines from row 27 to 34 fading toward white. The caption is drawn on top in
 * white bold Arial at 12 points scaled to the screen resolution. The preferred height of 35 pixels
 * ends just after the last drawn row, 34.
 */
package pl.qualanix.lib.gui.components.dialog;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Toolkit;

import javax.swing.JPanel;
import javax.swing.border.LineBorder;

public class DialogHeader extends JPanel {

	private String text;
	private Font font;
	
	public DialogHeader(String text) {
		this.text = text;

		int screenRes = Toolkit.getDefaultToolkit().getScreenResolution();

		// At 96 dpi: 12 * 96 / 72.0 = 16 pixels.
		int fontSize = (int) Math.round((12 * screenRes / 72.0));
		font = new Font("Arial", Font.BOLD, fontSize);
		
		setPreferredSize(new Dimension(250,35));
		setBorder(new LineBorder(Color.BLACK));
	}
	
	/**
	 * Paints everything itself without calling super.paint. Text antialiasing is set on the same
	 * Graphics object that g2 refers to, so the caption drawn through g2 is smoothed.
	 */
	public void paint(Graphics g){

		
		Graphics2D g2 = (Graphics2D)g;
		
		if (g instanceof Graphics2D){
			Graphics2D g2d = (Graphics2D)g;
			
			g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
				g = g2d;
			}
		Paint p = new GradientPaint(0f, 0f, new Color(120, 36, 116), 0f, 27f, new Color(153, 65, 149));
	
		Paint old = g2.getPaint();
		g2.setPaint(p);
		// 13*2 + 1 = 27 rows, 0 to 26, matching the gradient's end at y = 27 so the stepped lines
		// start right below it.
		g2.fillRect(0, 0, this.getWidth(), 13*2 + 1 );
		g2.setPaint(old);

		// lines below the gradient fading from violet to white
		g2.setColor(new Color(120,36,116));
		g2.drawLine(0, 27, getWidth(), 27);
		g2.setColor(new Color(136, 63, 133));
		g2.drawLine(0, 28, getWidth(), 28);
		g2.setColor(new Color(153, 90, 150));
		g2.drawLine(0, 29, getWidth(), 29);
		g2.setColor(new Color(170, 118, 168));
		g2.drawLine(0, 30, getWidth(), 30);
		g2.setColor(new Color(187, 145, 185));
		g2.drawLine(0, 31, getWidth(), 31);
		g2.setColor(new Color(204, 172, 202));
		g2.drawLine(0, 32, getWidth(), 32);
		g2.setColor(new Color(221, 200, 220));
		g2.drawLine(0, 33, getWidth(), 33);
		g2.setColor(new Color(238, 227, 237));
		g2.drawLine(0, 34, getWidth(), 34);
		g2.setColor(Color.WHITE);
		
		g2.setFont(font);
		// Baseline at y = 20, inside the 27-pixel gradient band.
		g2.drawString(text, 5, 20);
	};
}
