/*
 * Tracks one declaration through a batch action: isSend marks that a request was made to the
 * service, isSuccessful holds the latest step's outcome, description collects messages, and save
 * persists the declaration and then sets saved.
 */
package pl.qualanix.business.common.edeklaracje.sender;

import pl.qualanix.business.common.edeklaracje.EdeklaracjeSendable;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public class SerialActionResult {
    public EdeklaracjeSendable declaration;
    public boolean isSend = false;
    public boolean isSuccessful  = false;
    public String description;
    public boolean saved = false;

    public SerialActionResult(EdeklaracjeSendable declaration) {
        this.declaration = declaration;
    }

    /**
     * Messages are joined with an HTML line break, e.g. "A" followed by "B" gives "A<br>B".
     */
    public void appendDescription(String value){
        if(description == null){
            description = value;
        } else {
            description = description + "<br>" + value;
        }
    }

    public void save(DestinyUserContext context) throws DestinyGlobalException  {
        declaration.save(context);
        saved = true;
    }
}
