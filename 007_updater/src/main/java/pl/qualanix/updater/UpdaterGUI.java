/*
 * Builds a panel with a scrolling list of status messages above a progress bar running from 0 to
 * 100. Both are changed only through SwingUtilities.invokeLater, so addStatus, resetProgress and
 * notifyPercentProgress may be called from any thread.
 */
package pl.qualanix.updater;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * Panel okna aktualizacji: lista komunikatów o stanie aktualizacji i pasek postępu pobierania bieżącego pliku.
 * 
 */
public class UpdaterGUI implements FileDownloaderPercentListener
{

    private JPanel mainPanel;

    private DefaultListModel<String> statusListModel;

    private JList<String> statusList;

    private JProgressBar progressBar;

    public UpdaterGUI() {
	statusListModel = new DefaultListModel<String>();
	statusList = new JList<String>(statusListModel);
	progressBar = new JProgressBar(0, 100);
	progressBar.setStringPainted(true);

	JScrollPane scrollPane = new JScrollPane(statusList);
	scrollPane.setPreferredSize(new Dimension(400, 250));

	mainPanel = new JPanel(new BorderLayout(5, 5));
	mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
	mainPanel.add(scrollPane, BorderLayout.CENTER);
	// In BorderLayout the list takes the centre and grows with the window, while the bar stays at
	// the bottom at its preferred height.
	mainPanel.add(progressBar, BorderLayout.SOUTH);
    }

    /**
     * Panel do umieszczenia w oknie aktualizacji
     * 
     * @return panel z listą komunikatów i paskiem postępu
     */
    public Component getMainPanel() {
	return mainPanel;
    }

    /**
     * Dodaje komunikat na koniec listy i przewija listę do niego
     * 
     * @param status
     *            treść komunikatu
     */
    public void addStatus(final String status) {
	SwingUtilities.invokeLater(new Runnable() {
	    @Override
	    public void run() {
		statusListModel.addElement(status);
		// Both steps run in one task on the event thread, so the index is that of the element just
		// added.
		statusList.ensureIndexIsVisible(statusListModel.size() - 1);
	    }
	});
    }

    /**
     * Zeruje pasek postępu przed pobieraniem kolejnego pliku
     */
    public void resetProgress() {
	setProgress(0);
    }

    /**
     * FileDownloader przekazuje najpierw całkowitą wielkość pliku, a potem ilość pobranych bajtów.
     * 
     * @param size
     *            Całkowita wielkość pliku
     * @param downloaded
     *            ilość pobranych bajtów
     */
    @Override
    public void notifyPercentProgress(int size, int downloaded) {
	// The product is computed as a long because downloaded * 100 overflows an int once downloaded
	// passes 21474836 bytes. For size 2000 and downloaded 500 the bar shows 25. size must be above
	// zero, since this is integer division.
	setProgress((int) ((long) downloaded * 100 / size));
    }

    private void setProgress(final int percent) {
	SwingUtilities.invokeLater(new Runnable() {
	    @Override
	    public void run() {
		progressBar.setValue(percent);
	    }
	});
    }
}
