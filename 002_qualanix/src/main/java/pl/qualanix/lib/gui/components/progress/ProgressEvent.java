/*
 * Supplies the main and detail bar models that ExtProgressPane.refresh reads.
 */
package pl.qualanix.lib.gui.components.progress;

/**
 * @see ProgressListener
 */
public abstract class ProgressEvent {
    abstract public ExtProgressPaneBarModel getMainProgressModel();
    abstract public ExtProgressPaneBarModel getDetailsProgressModel();
}
