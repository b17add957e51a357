/*
 * Shows a notification panel with a main progress bar and a lazily added detail bar, each labelled
 * with a count, a percent and an optional minutes-left estimate. A ProgressEvent passed to refresh
 * supplies two ExtProgressPaneBarModel instances. Refresh stores them, turns each into a 0–100
 * percent for its bar and rebuilds the labels. When showWhenTotalNotZero is set, the pane asks
 * DesktopNotifier to show it the first time a total is positive. Once the main model reports
 * finished, it closes the parent pane given to setNotificationParent and clears selfShown.
 */
package pl.qualanix.lib.gui.components.progress;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.border.EmptyBorder;

import pl.qualanix.lib.gui.notifier.DesktopNotifier;
import pl.qualanix.lib.gui.notifier.DesktopNotifierChildPane;
import pl.qualanix.lib.gui.notifier.DesktopNotifierPane;

public class ExtProgressPane extends DesktopNotifierChildPane {

    private ExtProgressPaneBarModel mainProgressModel, detailProgressModel;
    private JProgressBar mainProgress, detailsProgress;
    private JLabel mainLabel, detailsLabel;
    private Box detailsBox = null;
    private String title = "";
    /**
     * Tracks whether refresh has already shown this pane, so the notifier show call happens once
     * per run.
     */
    private Boolean selfShown = false;
    public void setShowWhenTotalNotZero(Boolean showWhenTotalNotZero) {
        this.showWhenTotalNotZero = showWhenTotalNotZero;
    }
    private Boolean showWhenTotalNotZero = false;
    
    public String getTitle() {
        return title;
    }

    String prefixLabel = "Wykonywanie operacji ";

    /**
     * Builds the label text; with a zero total only the prefix is returned, which also keeps
     * getPercentValue from dividing by zero on this path. Example: progress 3 of 8 gives the
     * prefix followed by "3 / 8 (37%)".
     */
    private String getLabel(ExtProgressPaneBarModel progressPaneBarModel) {
        if (progressPaneBarModel.getTotal() == 0) {            
            return prefixLabel;
        } 
        
        String label = prefixLabel + progressPaneBarModel.getProgress() + " / " + progressPaneBarModel.getTotal() + " (" +  getPercentValue(progressPaneBarModel) + "%)";
        
        if (progressPaneBarModel.calculateTime()) {
            // minutesLeft returns -1 until step has timed an interval, so no estimate is appended
            // then; a value of 0 gets the under-a-minute wording instead of a count.
            if (progressPaneBarModel.minutesLeft() >= 0) {
                label += ", pozostało ";
                if (progressPaneBarModel.minutesLeft() > 0) {
                    label+= "~"+progressPaneBarModel.minutesLeft()+" minut.";
                } else {
                    label+= "mniej niż 1 minuta";
                }
            }
        }        
        return label;
    }    

    /**
     * Truncates rather than rounds: 3 of 8 is 0.375, giving 37. Double division means a zero total
     * yields NaN or infinity instead of throwing.
     */
    private int getPercentValue(ExtProgressPaneBarModel progressPaneBarModel) {
        double p = (double)(progressPaneBarModel.getProgress()) / (double)(progressPaneBarModel.getTotal());
        return ((int)(p * 100));        
    }
    
    public void refresh(ProgressEvent progressEvent) {
        mainProgressModel = progressEvent.getMainProgressModel();
        detailProgressModel = progressEvent.getDetailsProgressModel();
        
        if (showWhenTotalNotZero) {
            if (selfShown == false && (
                (mainProgressModel.getTotal()>0) ||
                (detailProgressModel != null && detailProgressModel.getTotal()>0)
                ) ) {
                DesktopNotifier.getInstance().show(this, 0);
                selfShown = true;
            }
        }
        
        
        if (mainProgressModel != null) {
            // The bar keeps JProgressBar's default 0–100 range, which matches the percent value.
            mainProgress.setValue(getPercentValue(mainProgressModel));
            refreshMainLabel();
        }
        
        if (detailProgressModel != null) {
            // The detail box is built and docked at the bottom only on the first event that
            // carries a detail model; getDetailsPanel also assigns detailsLabel and
            // detailsProgress, which the next two lines need.
            if (detailsBox == null) {
                detailsBox = getDetailsPanel();
                add(detailsBox, BorderLayout.SOUTH);
            }
            detailsProgress.setValue(getPercentValue(detailProgressModel));
            refreshDetailLabel();
        }           
        
        // Resetting selfShown lets the pane be shown again for a later run that reports a positive
        // total.
        if (mainProgressModel.finished() && parentPane!=null) {
            selfShown = false;
            parentPane.close();
        }
    }

    private void refreshMainLabel() {
        mainLabel.setText(getLabel(mainProgressModel));
    }
    
    private void refreshDetailLabel() {
        detailsLabel.setText(getLabel(detailProgressModel));
    }
    
    public ExtProgressPane(String title) {
        this.title = title;
        JPanel titlePanel = new JPanel();
        titlePanel.setBackground(Color.white);
        titlePanel.setPreferredSize(new Dimension(350, 10));
        titlePanel.setOpaque(false);
        
        add(titlePanel, BorderLayout.NORTH);
        setLayout(new BorderLayout());
        setBackground(Color.white);
        // getMainPanel assigns mainLabel and mainProgress, which refresh later updates, so it has
        // to run here before any refresh.
        Box mainBox = getMainPanel();
        setBorder(new EmptyBorder(5,5,5,5));
               
        add(mainBox);
    }

    public JComponent getComponent() {
        return this;
    }

    public void setPaneSize(Dimension d) {
    }
    
    public Box getMainPanel() {
        Box mainPanel = Box.createVerticalBox();
        mainPanel.setPreferredSize(new Dimension(330, 35));
        mainLabel = new JLabel("Wykonywanie operacji...");
        mainLabel.setBorder(new EmptyBorder(0,0,5,0));
        mainProgress = new JProgressBar();        
        mainLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
        mainProgress.setAlignmentX(Component.LEFT_ALIGNMENT);
        mainPanel.add(mainLabel, BorderLayout.CENTER);        
        mainPanel.add(mainProgress, BorderLayout.CENTER);
        return mainPanel;
    }

    /**
     * Each call creates new detail components and rebinds detailsLabel and detailsProgress to
     * them, so refresh calls it only once.
     */
    public Box getDetailsPanel() {
        Box mainPanel = Box.createVerticalBox();
        mainPanel.setPreferredSize(new Dimension(330, 35));
        detailsLabel = new JLabel("Wykonywanie operacji...");
        detailsLabel.setBorder(new EmptyBorder(0,0,5,0));
        detailsProgress = new JProgressBar();        
        detailsLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
        detailsProgress.setAlignmentX(Component.LEFT_ALIGNMENT);
        mainPanel.add(detailsLabel, BorderLayout.CENTER);        
        mainPanel.add(detailsProgress, BorderLayout.CENTER);
        return mainPanel;
    }
    
    private DesktopNotifierPane parentPane;
    public void setNotificationParent(DesktopNotifierPane parentPane) {
        this.parentPane = parentPane;
    }
}
