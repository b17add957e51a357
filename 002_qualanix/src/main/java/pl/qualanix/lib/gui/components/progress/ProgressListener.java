/*
 * Connects one progress event to one ExtProgressPane: callers update the event's models, then
 * fireProgressEvent hands the current event to the pane's refresh. The event must be set before
 * firing, because refresh reads its main model. The removeAfterFinish flag is only stored and
 * returned here.
 */
package pl.qualanix.lib.gui.components.progress;

public class ProgressListener {

    public Boolean removeAfterFinish() {
        return removeAfterFinish;
    }

    public void setRemoveAfterFinish(Boolean removeAfterFinish) {
        this.removeAfterFinish = removeAfterFinish;
    }
    
    private Boolean removeAfterFinish = false;
    private ExtProgressPane progressPane;
    private ProgressEvent progressEvent;

    public ExtProgressPane getProgressPane() {
        return progressPane;
    }

    public ProgressListener(ExtProgressPane progressPane) {
        this.progressPane = progressPane;
    }    

    public void setProgressEvent(ProgressEvent progressEvent) {
        this.progressEvent = progressEvent;
    }

    public ProgressEvent getProgressEvent() {
        return progressEvent;
    }
    
    public void fireProgressEvent() {
        progressPane.refresh(progressEvent);
    }  
}
