/*
 * Holds a per-company status table made of four fixed rows, each supplying a description, a status
 * text and refresh, execute and info buttons. The table model reads the shared statusObjects list
 * directly, and a shared renderer draws the button columns. Mouse handlers turn clicks on those
 * columns into calls on the row's object and show a hand cursor where a click has an effect. The
 * owning pane sets the manager and calls load, which refreshes all rows on a background thread,
 * repaints the table and tells the parent pane to update its company selector.
 */
package pl.qualanix.connector.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import pl.qualanix.connector.ui.status.ConnectorStatusConnection;
import pl.qualanix.connector.ui.status.ConnectorStatusDataToSend;
import pl.qualanix.connector.ui.status.ConnectorStatusObject;
import pl.qualanix.connector.ui.status.ConnectorStatusPlatformData;
import pl.qualanix.connector.ui.status.ConnectorUpdateStatusApplication;
import pl.qualanix.lib.manager.DestinyManager;

public class ConnectorUpdateStatusTable {
	
	/**
	 * Row order is fixed by addStatusObjects, and a table row index equals the index in this list.
	 */
	List<ConnectorStatusObject> statusObjects = new ArrayList<ConnectorStatusObject>();
	JTable mainTable;
	
	/**
	 * Header texts; their positions must match the COL_* constants below.
	 */
	String[] columns = new String[] {
			"Nazwa","Status","Odśwież","Wykonaj","Info."	
	};
	
	JScrollPane scrollPane;
	JPanel mainPanel = new JPanel();
	
	ConnectorUpdateStatusNew parentStatusWindow;
	
	/**
	 * Company manager chosen by the parent pane and replaced on each company change.
	 */
	private DestinyManager manager;
	
	public DestinyManager getManager() {
		return manager;
	}

	public void setManager(DestinyManager manager) {
		this.manager = manager;
	}

	public Component getTable() {
		return mainPanel;
	}
	
	public ConnectorUpdateStatusTable() {
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.PAGE_AXIS));
		
		final ButtonCellRenderer buttonCellRenderer = new ButtonCellRenderer();
		// Receives the same list object the model uses, so the renderer sees the rows that are
		// added later in the constructor.
		buttonCellRenderer.statusObjects = statusObjects;
		
		mainTable = new JTable() {
			@Override
			public TableCellRenderer getCellRenderer(int row, int column) {
				// Columns 2, 3 and 4 hold button objects and are drawn by the button renderer; the
				// other columns use the default text renderer.
				if(column == COL_REFRESH || column == COL_EXECUTE|| column == COL_DETAILS) {
					return buttonCellRenderer;
				} else {
					return super.getCellRenderer(row, column);
				}
			}
		};
		mainTable.setBorder(new EmptyBorder(20, 0, 0, 0));
		mainTable.setRowSelectionAllowed(false);
		mainTable.setBackground(Color.white);
		mainTable.setShowVerticalLines(false);
		mainTable.setRowHeight(20);
		mainTable.getTableHeader().setReorderingAllowed(false);

		mainTable.addMouseMotionListener(new MouseMotionAdapter() {
			
			@Override
		    public void mouseMoved(MouseEvent e) {
				int col = mainTable.columnAtPoint(e.getPoint());
				
				// Any column other than refresh, execute and info gets the default cursor without
				// the row being looked up.
				if(col != COL_REFRESH && col != COL_EXECUTE && col != COL_DETAILS) {
					mainTable.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				} else {
					int row =  mainTable.rowAtPoint(e.getPoint());
					
					//sprawdz czy mozlwa jest reakcja na klikniecie w wykonaj
					if(col == COL_EXECUTE && statusObjects.get(row).isExecutionEnabled()) {
						mainTable.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
						return;
					}
					
					//w odswiezenie zawsze mamy, ze jest reakcja na klikniecie
					if(col == COL_REFRESH) {
						mainTable.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
						return;
					}
					
					//w info tez mamy zawsze reakcje 
					if(col == COL_DETAILS) {
						mainTable.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
						return;
					}
					
					// jesli nie bylo zadnej pozytywnej reakcji wyzej to nie ma mozliwych akcji dla tego komunikatu
					mainTable.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				}
				
			}
		});
		
		mainTable.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				int col = mainTable.columnAtPoint(e.getPoint());
				
				if(col == COL_EXECUTE || col == COL_REFRESH || col == COL_DETAILS) {
					int row =  mainTable.rowAtPoint(e.getPoint());
					
					// Refresh always runs, while execute and info run only when the row enables
					// them.
					ConnectorStatusObject statusObject = statusObjects.get(row);
					
					if(col == COL_REFRESH) {
						statusObject.refreshStatus();
					}
					
					if(col == COL_EXECUTE && statusObject.isExecutionEnabled()) {
						statusObject.execute();
						
					}
					
					if(col == COL_DETAILS && statusObject.isInfoEnabled()) {
						statusObject.info();
					}
				} 
			}
		});
        
        mainTable.setModel(new AbstractTableModel() {

			@Override
			public int getRowCount() {
				// Read live from the list, so the row count follows the list after
				// fireTableDataChanged.
				return statusObjects.size();
			}

			@Override
			public int getColumnCount() {
				return columns.length;
			}

			@Override
			public Object getValueAt(int rowIndex, int columnIndex) {
				switch(columnIndex) {
				case COL_DESCRIPTION:{
					return statusObjects.get(rowIndex).getDescription();
				}
				case COL_STATUS:{
					return statusObjects.get(rowIndex).getStatusString();
				}
				case COL_REFRESH:{
					// Returns the button objects themselves, which the button renderer turns into
					// cells.
					return statusObjects.get(rowIndex).getRefreshButton();
				}
				case COL_EXECUTE:{
					return statusObjects.get(rowIndex).getExecuteButton();
				}
				case COL_DETAILS:{
					return statusObjects.get(rowIndex).getInfoButton();
				}
				}
				
				// Reached only for a column index outside 0 to 4.
				return "";
			}
			
			public String getColumnName(int column) {
				return columns[column].toString();
			}
        });
        
        //ustawienie szerokosci poszczegolnych kolumn
        TableColumn column = null;
        // Runs after setModel because JTable creates its TableColumns from the model's column
        // count. Equal min and max widths fix status at 120, info at 40, and refresh and execute
        // at 55 pixels each, leaving the remaining width to the name column.
        for (int i = 0; i < columns.length; i++) {
        	column = mainTable.getColumnModel().getColumn(i);
        	
        	switch(i) {
        	case COL_STATUS:{
        		column.setMaxWidth(120);
        		column.setMinWidth(120);
        		break;
        	}
        	case COL_DETAILS:{
        		column.setMaxWidth(40);
        		column.setMinWidth(40);
        		break;
        	}
        	case COL_REFRESH:{
        		column.setMaxWidth(55);
        		column.setMinWidth(55);
        		break;
        	}
        	case COL_EXECUTE:{
        		column.setMaxWidth(55);
        		column.setMinWidth(55);
        		break;
        	}
        	}
        	
		}
        
        // Rows are added after the model is set; because the model reads the list on each call,
        // they still appear.
        addStatusObjects();
        
        scrollPane = new JScrollPane(mainTable);
        scrollPane.getViewport().setBackground(Color.white);
        
        mainPanel.add(scrollPane);
        
        mainPanel.add(new BottomButtonsPane(this));
	}
	
	/**
	 * Stops at the first busy row, and returns false for an empty list.
	 */
	public Boolean isAnythingInProgress() {
		for(ConnectorStatusObject statusObject : statusObjects) {
			if(statusObject.isInProgress()) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Indices into columns: 0 name, 1 status, 2 refresh, 3 execute, 4 info.
	 */
	private static final int COL_DETAILS = 4;
	private static final int COL_REFRESH = 2;
	private static final int COL_EXECUTE = 3;
	private static final int COL_DESCRIPTION = 0;
	private static final int COL_STATUS = 1;
	
	private void refreshStatusObjects() {
		// Rows refresh one after another, in list order, on this thread. The repaint and the
		// parent notification come only after all rows finish, so parentStatusWindow must be set
		// before load is called.
		Thread t = new Thread() {
			public void run() {
				for(ConnectorStatusObject statusObject : statusObjects) {
					statusObject.refreshStatus();
				}
				
				((AbstractTableModel)mainTable.getModel()).fireTableDataChanged();
				parentStatusWindow.tableChanged();
			}	
		};
		
		t.start();
	}

	/**
	 * Refreshes every row on the caller's thread and, unlike load, neither repaints the table nor
	 * notifies the parent.
	 */
	public void refreshAll() {
		for(ConnectorStatusObject statusObject : statusObjects) {
			statusObject.refreshStatus();
		}
	}
	
	private void addStatusObjects() {
		// Fixed row order: connection, platform data, data to send, application update.
		statusObjects.add(new ConnectorStatusConnection(this));
		statusObjects.add(new ConnectorStatusPlatformData(this));
		statusObjects.add(new ConnectorStatusDataToSend(this));
		statusObjects.add(new ConnectorUpdateStatusApplication(this));
	}

	/**
	 * Repaints all rows and lets the parent decide again whether the company combo may be used.
	 */
	public void refreshData() {
		((AbstractTableModel)mainTable.getModel()).fireTableDataChanged();
		parentStatusWindow.tableChanged();
	}
	
	public void load() {
		refreshStatusObjects();
	}

	public ConnectorUpdateStatusNew getParentStatusWindow() {
		return parentStatusWindow;
	}

	public void setParentStatusWindow(ConnectorUpdateStatusNew parentStatusWindow) {
		this.parentStatusWindow = parentStatusWindow;
	}
}
