/*
 * A notifier pane for browsing platform log entries filtered by company and by logger class. The
 * company combo is filled from the connector company list and the logger combo from the platform's
 * logger registry. Changing either combo, or clicking refresh, calls reloadList, which asks the
 * platform loggers for that company and logger pair and replaces the JList contents with the
 * result. The static opened flag follows the notifier's opened and closed callbacks. The close
 * button delegates to the parent pane given through setNotificationParent, so that must be set
 * before the button is clicked.
 */
package pl.qualanix.connector.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.gui.components.ComboItem;
import pl.qualanix.lib.gui.notifier.DesktopNotifierChildPane;
import pl.qualanix.lib.gui.notifier.DesktopNotifierPane;
import pl.qualanix.lib.platform.DestinyPlatformLoggers;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.platform.cache.custom.impl.CustomCacheDbList;
import pl.qualanix.lib.platform.loggers.DestinyPlatformLogger;

public class ConnectorErrorDetailsWindow extends DesktopNotifierChildPane {

    /**
     * Static, so it is shared by all instances. It is true between the notifier's opened and
     * closed callbacks.
     */
    public static Boolean opened = false;
    private DesktopNotifierPane parentPane;
    private JList logs;
    private List<String> logsList;
    private JComboBox companyCombo;
    private JComboBox loggersCombo;
    
    /**
     * The platform logger registry is fetched once per instance and used for both the combo items
     * and the log queries.
     */
    DestinyPlatformLoggers destinyPlatformLoggers =
            DestinyPlatformManager.getInstance().platformLoggers();

    public void setNotificationParent(DesktopNotifierPane parentPane) {
        this.parentPane = parentPane;
    }

    @Override
    public Dimension getPrefferedSize() {
        return getPreferredSize();
    }

    /**
     * Creates one combo item per registered logger class. The id is the class object and the label
     * is its value in the map. The order follows the map's key iteration.
     */
    private List<ComboItem> getLoggersList() {
        Map<Class<? extends DestinyPlatformLogger>, String> loggers = destinyPlatformLoggers.getLoggers();
        List<ComboItem> loggersList = new ArrayList<ComboItem>();

        for (Class< ? extends DestinyPlatformLogger> loggersClass : loggers.keySet()) {
            ComboItem item = new ComboItem(loggersClass, loggers.get(loggersClass));
            loggersList.add(item);
        }

        return loggersList;
    }

    /**
     * Each fetched row becomes an item whose id is the row's "no" value as a Long and whose label
     * is its "name" value.
     */
    private List<ComboItem> getCompanyList() {
        CustomCacheDbList dbList = new CustomCacheDbList(null);
        DestinyArray dbArray = dbList.fetchConnector();
        List<ComboItem> companyList = new ArrayList<ComboItem>();

        for (int i = 0; i < dbArray.size(); i++) {
            DestinyMap map = dbArray.getMap(i);
            ComboItem item = new ComboItem(map.getPrimitive("no").asLong(), map.getPrimitive("name").asString());
            companyList.add(item);
        }
        return companyList;
    }

    /**
     * Both combos need a selected item. The ids are cast back to Long and Class, the types that
     * getCompanyList and getLoggersList put into the items.
     */
    private void reloadList() {
        Long companyId = (Long)((ComboItem)companyCombo.getSelectedItem()).id();
        Class<? extends DestinyPlatformLogger> loggersClass = 
                (Class<? extends DestinyPlatformLogger>)((ComboItem)loggersCombo.getSelectedItem()).id();
        // setListData replaces the whole list content with the fetched entries.
        String[] strings = destinyPlatformLoggers.getLogs(companyId, loggersClass).toArray(new String[0]);
        logs.setListData(strings);
    }

    public ConnectorErrorDetailsWindow() {

        setLayout(new BorderLayout());
        
        JScrollPane listPane = new JScrollPane();

        logs = new JList();
        listPane.getViewport().add(logs);
        
        List<ComboItem> loggersList = getLoggersList();
        List<ComboItem> companyList = getCompanyList();
        
        // The constructor preselects the first item before the listener is attached, so no reload
        // fires and the list starts empty until a combo changes or refresh is clicked.
        loggersCombo = new JComboBox(loggersList.toArray(new ComboItem[0]));
        loggersCombo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                reloadList();
            }
        });
        
        // Selecting a company calls the same reloadList as selecting a logger class, so the list
        // always shows logs for the current pair.
        companyCombo = new JComboBox(companyList.toArray(new ComboItem[0]));
        companyCombo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                reloadList();
            }
        });
        JPanel comboPanel = new JPanel(new BorderLayout());
        comboPanel.add(companyCombo, BorderLayout.NORTH);
        comboPanel.add(loggersCombo, BorderLayout.SOUTH);
        
        JPanel bottomPanel = new JPanel(new BorderLayout());
        
        JButton refreshButton = new JButton("Odśwież");
        // Only mouse clicks trigger it; activating the button from the keyboard does not.
        refreshButton.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                 reloadList();
            }
        });
        
        JButton closeButton = new JButton("Zamknij");
        closeButton.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                 // parentPane comes from setNotificationParent, which has to be called before this
                 // button is used.
                 parentPane.close();
            }
        });
        
        bottomPanel.add(refreshButton, BorderLayout.NORTH);
        bottomPanel.add(closeButton, BorderLayout.SOUTH);

        setBorder(new EmptyBorder(5, 5, 5, 5));

        add(comboPanel, BorderLayout.NORTH);
        add(listPane, BorderLayout.CENTER);
        add(bottomPanel, BorderLayout.SOUTH);
        
        // The preferred size of 300x400 is also what getPrefferedSize reports.
        setPreferredSize(new Dimension(300, 400));
    }

    /**
     * Height is the pane's current height, while the width is reported as 0.
     */
    @Override
    public int getPaneHeight() {
        return getHeight();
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
    public void setPaneSize(Dimension d) {
        setSize(d);
    }

    @Override
    public String getTitle() {
        return "Błędy";
    }

    /**
     * The closed and opened callbacks clear and set the shared opened flag.
     */
    @Override
    public void closed() {
        opened = false;
    }

    @Override
    public void opened() {
        opened = true;
    }
}
