/*
 * Declares a builder type holding only a private title string.
 */
package pl.qualanix.lib.gui.components.progress;

public class ExtProgressPanelBuilder {
    private String title;

}
