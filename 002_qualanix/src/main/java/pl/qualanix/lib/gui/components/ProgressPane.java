/*
 * A notifier child pane that shows a progress bar under an HTML status label. FILE mode reports
 * task counts and kilobytes. SIMPLE mode shows an operation name, an optional task count and extra
 * text. reset, nextDownload, setProgress, addProgress and moveNext all call refreshGui, which
 * rebuilds the bar and label from the fields. The plain setters do not, so their values appear at
 * the next refresh. The notifier supplies parentPane through setNotificationParent, and close uses
 * it.
 */
package pl.qualanix.lib.gui.components;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.border.EmptyBorder;

import pl.qualanix.lib.gui.components.dialog.DialogOkCustom;
import pl.qualanix.lib.gui.notifier.DesktopNotifierChildPane;
import pl.qualanix.lib.gui.notifier.DesktopNotifierPane;

public class ProgressPane extends DesktopNotifierChildPane {

	public enum ProgressType {
		SIMPLE, FILE
	}

	/**
	 * Must be non-null, since refreshGui calls equals on it during construction.
	 */
	private ProgressType progressType;
	private DialogOkCustom dialog;

	private int taskCount = 0;
	private int currentTask = 0;
	private int currentDownloadPercent = 0;
	private int currentDownloadSize = 0;
	private int currentDownloadProgress = 0;
	private String operationLabel;
	private String additionalStringLabel;

	private JLabel downloadingLabel;
	private JPanel titlePanel;
	private JPanel percentPanel;
	private JProgressBar progressBar;

	/**
	 * Public flag that close clears; nothing in this class sets it true.
	 */
	public Boolean shown = false;

	private DesktopNotifierPane parentPane;

	public ProgressPane(ProgressType progressType) {
		super();
		this.progressType = progressType;

		setLayout(new BorderLayout());
		setBackground(Color.white);
		setBorder(new EmptyBorder(5, 5, 5, 5));

		titlePanel = new JPanel();
		titlePanel.setBackground(Color.white);
		titlePanel.setPreferredSize(new Dimension(350, 45));
		titlePanel.setOpaque(false);

		downloadingLabel = new JLabel();
		titlePanel.add(downloadingLabel);

		percentPanel = new JPanel(new BorderLayout());
		percentPanel.setBackground(Color.white);
		percentPanel.setPreferredSize(new Dimension(350, 100));
		percentPanel.setBorder(new EmptyBorder(0, 20, 0, 20));
		percentPanel.setOpaque(false);
		progressBar = new JProgressBar();

		percentPanel.add(progressBar, BorderLayout.NORTH);

		add(titlePanel, BorderLayout.NORTH);
		add(percentPanel, BorderLayout.CENTER);

		// reset sets both label strings to empty, which the SIMPLE branch of refreshGui needs to
		// be non-null.
		reset();

		refreshGui();
	}

	public void setAdditionalStringLabel(String s) {
		additionalStringLabel = s;
	}

	/**
	 * Does not refresh; the new count shows after the next progress call.
	 */
	public void setTaskCount(int i) {
		taskCount = i;
	}

	public void setOperationLabel(String s) {
		operationLabel = s;
	}

	public void reset() {
		operationLabel = "";
		additionalStringLabel = "";
		taskCount = 0;
		currentTask = 0;
		currentDownloadPercent = 0;
		currentDownloadSize = 0;
		currentDownloadProgress = 0;

		refreshGui();
	}

	/**
	 * Clears only the percentage; the kilobyte fields keep their last values until setProgress.
	 */
	public void nextDownload() {
		currentDownloadPercent = 0;
		currentTask++;

		refreshGui();
	}

	public void setProgress(int progressPercent, int downloadSize, int downloadProgress) {
		currentDownloadSize = downloadSize;
		currentDownloadProgress = downloadProgress;
		currentDownloadPercent = progressPercent;
		refreshGui();
	}

	public void addProgress() {
		// Percentage of tasks done, truncated: 2 of 3 gives 66. With taskCount 0 the double
		// division gives NaN (cast to 0) or Infinity (cast to Integer.MAX_VALUE).
		currentDownloadPercent = (int) (((double) this.currentTask / (double) this.taskCount) * 100);
		refreshGui();
	}

	public void moveNext() {
		// Advances before computing, so going from 1 to 2 of 3 tasks shows 66.
		currentTask++;
		currentDownloadPercent = (int) (((double) this.currentTask / (double) this.taskCount) * 100);
		refreshGui();
	}

	private void refreshGui() {

		// Counter text such as "2 z 5".
		String progressSizeInfo = String.format("%d z %d", currentTask, taskCount);

		// A default JProgressBar spans 0 to 100, matching these percentages.
		progressBar.setValue(currentDownloadPercent);

		String labelText = "";

		if (progressType.equals(ProgressType.FILE)) {
			// Shows progress plus one, so 0 of 200 reads "1 kb z 200 kb"; %% prints a literal
			// percent sign.
			labelText = String.format("<html>Pobieranie plik\u00f3w - %s (%d %%) - %d kb z %d kb</html>", progressSizeInfo, currentDownloadPercent, currentDownloadProgress + 1, currentDownloadSize);
		} else if (progressType.equals(ProgressType.SIMPLE)) {

			String operation = "";
			if (!operationLabel.equals("")) {
				operation = "<b>" + operationLabel + "</b>";
			}

			// The counter appears only when a task count was set; with 0 the label shows just the
			// operation and percentage.
			if (taskCount > 0) {
				labelText = String.format("<html>Wykonywanie operacji %s - %s (%d %%)%s</html>", operation, progressSizeInfo,
						currentDownloadPercent, additionalStringLabel);
			} else {
				labelText = String.format("<html>Wykonywanie operacji %s (%d %%)%s</html>", operation,
						currentDownloadPercent, additionalStringLabel);
			}
		}
		downloadingLabel.setText(labelText);
	}

	/**
	 * Closes the pane it was shown in. A pane never shown (headless, where DesktopNotifier shows
	 * nothing) has no parent and there is nothing to close.
	 */
	public void close() {
		shown = false;
		if (parentPane != null) parentPane.close();
	}

	@Override
	public void setNotificationParent(DesktopNotifierPane dialog) {
		this.parentPane = dialog;
	}

	/**
	 * Gives no preferred size, and setPaneSize ignores any size passed in.
	 */
	@Override
	public Dimension getPrefferedSize() {
		return null;
	}

	@Override
	public JComponent getComponent() {
		return this;
	}

	@Override
	public void setPaneSize(Dimension prefferedSize) {
	}

	@Override
	public String getTitle() {
		return "Post\u0119p operacji";
	}

}
