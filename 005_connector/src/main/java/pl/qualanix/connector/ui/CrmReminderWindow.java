/*
 * Collects task reminders as text in a scrolled notifier pane of 400 by 125 pixels. Each addTask
 * call appends a title line and a description line, shortens long descriptions and scrolls to the
 * newest entry.
 */
package pl.qualanix.connector.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

import pl.qualanix.lib.gui.components.GuiConst;
import pl.qualanix.lib.gui.notifier.DesktopNotifierChildPane;
import pl.qualanix.lib.gui.notifier.DesktopNotifierPane;

public class CrmReminderWindow extends DesktopNotifierChildPane {
	
	private JTextArea textArea = new JTextArea();
	
	public void addTask(String date, String title, String description) {
		// A newline separates each task from the one before it; the first task gets none.
		if(!textArea.getText().equals("")) {
			textArea.append("\n");
		}
		
		textArea.append("Nazwa zadania: ");
		textArea.append(title);
		
		textArea.append("\n");
		
		textArea.append("Opis: ");
		//skroc opisy taskow dluzsze niz 150 znakow
		if(description.length() > 150) {
			// A description longer than 150 characters keeps its first 149 plus "...", so 200
			// characters become 152.
			description = description.substring(0,149) + "...";
		}
		textArea.append(description);
		
		// Moving the caret to the end makes the scroll pane follow the newest task.
		textArea.setCaretPosition(textArea.getText().length());
	}

	public CrmReminderWindow() {
		textArea.setFont(GuiConst.font9);
		
		this.setLayout(new BorderLayout());
		
		this.setPreferredSize(new Dimension(400, 125));
		
		// scrollPane is a field initializer declared further down; Java runs field initializers
		// before the constructor body, so it already exists here.
		scrollPane.setPreferredSize(getPreferredSize());
		
		scrollPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		
		this.add(scrollPane, BorderLayout.CENTER);
	}
	
	@Override
	public Dimension getPrefferedSize() {
		return new Dimension(400, 125);
	}

	JScrollPane scrollPane = new JScrollPane(textArea);
	
	private DesktopNotifierPane parentPane;
	
	
	@Override
	public void setNotificationParent(DesktopNotifierPane parentPane) {
		this.parentPane = parentPane;
		
	}

	@Override
	public JComponent getComponent() {
		return this;
	}
	
	@Override
	public void setPaneSize(Dimension d) {

	}

	@Override
	public String getTitle() {
		return "Przypomnienie o zadaniach";
	}
	
	@Override
	public Boolean showRibbon(){
		return false;
	}
	
	/**
	 * Returns the actual current size, which is 0 until the pane has been laid out, unlike the
	 * fixed preferred size.
	 */
	public int getPaneHeight() {
		return this.getHeight();
	}
	
	public int getPaneWidth() {
		return this.getWidth();
	}
}
