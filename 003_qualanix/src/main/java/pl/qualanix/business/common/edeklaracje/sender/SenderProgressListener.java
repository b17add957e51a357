/*
 * Callback run synchronously by the serial sender before each declaration step.
 */
package pl.qualanix.business.common.edeklaracje.sender;

import java.util.EventListener;

public interface SenderProgressListener extends EventListener {
    void progressMade(SenderProgressEvent event);
}
