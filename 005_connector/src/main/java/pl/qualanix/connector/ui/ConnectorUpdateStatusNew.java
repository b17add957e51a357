/*
 * Shows a status table for one company, chosen from a combo box, inside a notifier pane. The pane
 * is kept as one static instance: getStatusPane builds it on first use, rebuilds the combo when
 * the static reload flag is set, and reloads the table only when the selected company differs from
 * the last one loaded. The combo lists connector companies sorted by name and number, hides itself
 * when there is exactly one, and is disabled through tableChanged while any status row is busy.
 * The pane is 20 pixels taller when more than one company is listed.
 */
package pl.qualanix.connector.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.gui.components.ComboItem;
import pl.qualanix.lib.gui.notifier.DesktopNotifierChildPane;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.platform.cache.custom.impl.CustomCacheDbList;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

public class ConnectorUpdateStatusNew extends DesktopNotifierChildPane {
	
	private static ConnectorUpdateStatusNew status = null;
	
	/**
	 * Company number of the last table load; it is static so it survives across getStatusPane
	 * calls and lets them skip an unchanged company.
	 */
	private static Long lastCompany;
	
	/**
	 * Read by getStatusPane and cleared by loadCompanyCombo after each rebuild.
	 */
	public static Boolean reloadCompanyList = false;
	
	public ConnectorUpdateStatusNew getStatusPane() {
		if(status == null) {
			status = new ConnectorUpdateStatusNew().build();
		}
		
		if(reloadCompanyList) {
			status.loadCompanyCombo();
		}
		
		if(status.companyCombo == null) {
			return null;
		}
		
		// A null lastCompany, meaning nothing has been loaded yet, always forces changeCompany;
		// otherwise the load runs only if the selected id differs.
		if(lastCompany == null || !lastCompany.equals(((ComboItem)status.companyCombo.getSelectedItem()).id())) {
			status.changeCompany();
		}
		
		return status;
	}
	
	JPanel mainPanel;
	
	JComboBox companyCombo;
	
	ConnectorUpdateStatusTable statusTable;
	
	/**
	 * Current pane height, rewritten by loadCompanyCombo: 180 (160 + 20 for the combo row) with
	 * two or more companies, 160 otherwise.
	 */
	private static int HEIGHT = 160;
	
	private static int HEIGHT_NO_COMBO = 160;
	private static int HEIGHT_WITH_COMBO = HEIGHT_NO_COMBO + 20;
	
	public void tableChanged() {
		// Disabling the combo while a row is in progress keeps the selection from switching the
		// table's manager in the middle of an operation.
		if(statusTable.isAnythingInProgress()) {
			companyCombo.setEnabled(false);
		} else {
			companyCombo.setEnabled(true);
		}
	}
	
	private List<ComboItem> getCompanyList() {
		CustomCacheDbList dbList = new CustomCacheDbList(null);
		
		DestinyArray dbArray = dbList.fetchConnector();
		
		Map<String, ComboItem> sortedCompaniesToCombo = new TreeMap<String, ComboItem>();
		List<ComboItem> companyList = new ArrayList<ComboItem>();
				
		try {
			for(int i=0; i<dbArray.size(); i++) {
				DestinyMap map = dbArray.getMap(i);
				// Entries carrying need_register, existing_base or demo are left out of the list.
				if(!map.hasParameter("need_register") && !map.hasParameter("existing_base") && !map.hasParameter("demo")) {
					ComboItem item = new ComboItem(map.getPrimitive("no").asLong(), map.getPrimitive("name").asString() + " (" + map.getPrimitive("no").asString()  + ")");
					// The key is the name followed by the number, so the TreeMap orders companies
					// by name and then by number text; for example name Alfa with no 12 gives key
					// Alfa12 and label "Alfa (12)". Two entries with the same key keep only the
					// later one.
					sortedCompaniesToCombo.put(map.getPrimitive("name").asString() + map.getPrimitiveAsString("no"),item);
				}
			}
			
			for(String s : sortedCompaniesToCombo.keySet()) {
				companyList.add(sortedCompaniesToCombo.get(s));
			}
		} catch (Exception e) {
			// An exception in the first loop leaves companyList empty, because items are copied
			// only after all entries are read; the error is logged only at debug level.
			DestinyLoggerFactory.getLogger().debug(e.getMessage());
		}
		
		return companyList;
	}
	
	public ConnectorUpdateStatusNew build() {
		// Runs before mainPanel exists, so loadCompanyCombo only creates the combo and skips
		// swapping it into the panel.
		loadCompanyCombo();
		
		mainPanel = new JPanel();
		
		mainPanel.setBorder(new EmptyBorder(0, 2, 2, 2));
		mainPanel.setPreferredSize(new Dimension(450, HEIGHT));
		mainPanel.setBackground(Color.white);
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.PAGE_AXIS));
		
		statusTable = new ConnectorUpdateStatusTable();
		// Set before changeCompany below, because the table's background refresh calls back into
		// this pane's tableChanged.
		statusTable.setParentStatusWindow(this);
				
		mainPanel.add(companyCombo);
		
		// With a single company there is nothing to choose, so the combo is hidden while staying
		// the panel's first child, where loadCompanyCombo later replaces it.
		if(companyCombo.getItemCount() == 1) {
			companyCombo.setVisible(false);
		}
		
		mainPanel.add(statusTable.getTable());
		
		changeCompany();
		
		tableChanged();
		
		status = this;
		
		return this;
	}
	
	private void loadCompanyCombo() {
		List<ComboItem> companyList = getCompanyList();
		
		JComboBox oldCombo = companyCombo;
		companyCombo = new JComboBox(companyList.toArray(new ComboItem[0]));
		
		if(companyList.size() > 1) {
			HEIGHT = HEIGHT_WITH_COMBO;
		} else {
			HEIGHT = HEIGHT_NO_COMBO;
		}
		
		reloadCompanyList = false;
		
		// Runs only on a reload of an already built pane: the new combo replaces the old one at
		// index 0 and keeps its enabled state, and the panel is resized to the new HEIGHT.
		if(mainPanel != null && oldCombo != null) {
			mainPanel.remove(oldCombo);
			mainPanel.add(companyCombo, 0);
			companyCombo.setVisible(companyCombo.getItemCount() != 1);
			companyCombo.setEnabled(oldCombo.isEnabled());
			mainPanel.setPreferredSize(new Dimension(450, HEIGHT));
			mainPanel.revalidate();
			mainPanel.repaint();
		}
		
		// Attached last, so creating the combo with its first item selected does not call
		// changeCompany; build and getStatusPane trigger the load themselves.
		companyCombo.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				changeCompany();
				
			}
		});
	}
	
	private void changeCompany() {

		// An empty combo has no selection, so there is no company to load.
		if(companyCombo.getItemCount() <=0 ) {
			return;
		}
		
		Long companyId = (Long)((ComboItem)companyCombo.getSelectedItem()).id();
		
		// Managers are keyed by the company number as text, so 12 looks up "12".
		statusTable.setManager(DestinyPlatformManager.getInstance().companyManagers.get(String.valueOf(companyId)));
		// Returns at once, because the rows refresh on a background thread.
		statusTable.load();
		
		lastCompany = companyId;
	}
	
	@Override
	public Boolean showRibbon() {
		return false;
	}

	@Override
	public JComponent getComponent() {
		return mainPanel;
	}

	@Override
	public void setPaneSize(Dimension d) {
		
	}

	@Override
	public Dimension getPrefferedSize() {
		// Built from the current HEIGHT, so it reflects the latest combo reload.
		return new Dimension(450, HEIGHT);
	}

	@Override
	public String getTitle() {
		return "Stan aktualizacji";
	}
}
