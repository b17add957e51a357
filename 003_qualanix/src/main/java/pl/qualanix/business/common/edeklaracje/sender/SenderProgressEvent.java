/*
 * Carries the object that fired it, which step (sending or UPO retrieval) is starting, and the
 * same result object that the step then fills in.
 */
package pl.qualanix.business.common.edeklaracje.sender;

import java.util.EventObject;

import pl.qualanix.enums.EdekActionType;

public class SenderProgressEvent extends EventObject {
    private EdekActionType actionType;
    private SerialActionResult actionResult;

    public SenderProgressEvent(Object source, EdekActionType actionType, SerialActionResult actionResult) {
        super(source);
        this.actionType = actionType;
        this.actionResult = actionResult;
    }

    public EdekActionType getActionType() {
        return actionType;
    }

    public SerialActionResult getActionResult() {
        return actionResult;
    }
}
