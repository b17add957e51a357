/*
 * Sends a message built from a stored template. run loads the template by the id in the options
 * and fills in a default sender box when the template names none. It then stores the loaded
 * template back in the options and hands the options and user context to the SendMessage subclass
 * that the factory picks from the sender box. Subclasses implement the options-based send, and the
 * parameter-list send only packs its arguments into options.
 */
package pl.qualanix.lib.message;

import java.util.ArrayList;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public abstract class SendMessage {
    
    public abstract void send(SendMessageOptions sendMessageOptions, DestinyUserContext context) throws DestinyGlobalException;

    /**
     * Attachments start as an empty list, and the options keep the template object as well as its
     * id.
     */
    public void send(SysMessageTemplate template, DestinyPrimitive idRowObject, DestinyPrimitive idSysOptionObject, DestinyPrimitive idRowRecipient, DestinyPrimitive idSysOptionRecipient, DestinyPrimitive receiver, DestinyUserContext context) throws DestinyGlobalException {
        SendMessageOptions sendMessageOptions = new SendMessageOptions(template, idRowObject, idSysOptionObject, idRowRecipient, idSysOptionRecipient, receiver, new ArrayList<>());
        send(sendMessageOptions, context);
    }
    
    public static void run(SendMessageOptions sendMessageOptions, DestinyUserContext context) throws DestinyGlobalException {
        SysMessageTemplate sysMessageTemplate = new SysMessageTemplate(null, context.getDataProvider().getExecutor());
        sysMessageTemplate.get(sendMessageOptions.getIdTemplate());
        // A template id with no stored row ends the call quietly, without sending anything.
        if (!sysMessageTemplate.exists()) { return; }
        
        // Without an explicit sender box, use the default one for the template's box type
        if (sysMessageTemplate.idSysSenderBox() == null || !sysMessageTemplate.idSysSenderBox().hasValue()) {
            if (sysMessageTemplate.idMessageBoxType().asLong() == SysConstMessageBoxType.MAIL) {
                sysMessageTemplate.setIdSysSenderBox(new DestinyPrimitive(1L));
            } else if (sysMessageTemplate.idMessageBoxType().asLong() == SysConstMessageBoxType.SMS) {
                sysMessageTemplate.setIdSysSenderBox(new DestinyPrimitive(2L));
            }
        }

        sendMessageOptions.setMessageTemplate(sysMessageTemplate);
        
        // The channel comes from the sender box's own box type, which can differ from the
        // template's box type checked above.
        SendMessageFactory.createInstance(sysMessageTemplate.sysSenderBox().idMessageBoxType(), sysMessageTemplate.sysSenderBox().idSmsOperator()).send(sendMessageOptions, context);
    }

}
