/*
 * Creates the main model at construction and the detail model on first request. Because of this,
 * ExtProgressPane.refresh always receives a detail model and adds its detail bar.
 */
package pl.qualanix.lib.gui.components.progress;

public class SimpleProgressEvent extends ProgressEvent {


    private ExtProgressPaneBarModel main = new ExtProgressPaneBarModel("");
    private ExtProgressPaneBarModel details;
        
    @Override
    public ExtProgressPaneBarModel getMainProgressModel() {
        return main;
    }

    @Override
    public ExtProgressPaneBarModel getDetailsProgressModel() {
        if (details == null) {
            details = new ExtProgressPaneBarModel("");
            details.setCalculateTime(false);
        }
        return details;

    }
    
    
}
