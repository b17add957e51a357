/*
 * Keeps a process-wide registry that maps message type names to SendMessage subclasses, and builds
 * a new instance on each request. Classes are added by name through register. createInstance by
 * box type turns a box type id into one of three fixed names and then goes through the same
 * registry.
 */
package pl.qualanix.lib.message;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;

public class SendMessageFactory<T extends SendMessage>   {

    /**
     * Static and concurrent, so registrations and lookups from several threads share one table; a
     * second register call for the same name replaces the earlier class.
     */
    private static Map<String, Class<? extends SendMessage>> classByName = new ConcurrentHashMap<String, Class<? extends SendMessage>>();

    public static boolean hasClass(String mesageTypeName) {
        return classByName.containsKey(mesageTypeName);
    }

    public static void register(String mesageTypeName, Class<? extends SendMessage> sendMessageClass) {
        classByName.put(mesageTypeName, sendMessageClass);
    }

    public static Class<? extends SendMessage> getClassByName(String mesageTypeName) {
        return classByName.get(mesageTypeName);
    }

    /**
     * Needs a public no-argument constructor on the registered class; an unregistered name or any
     * reflection failure is rethrown as DestinyGlobalException.
     */
    public static SendMessage createInstance(String mesageTypeName) throws DestinyGlobalException {
        Class<? extends SendMessage> messageTypeClass = getClassByName(mesageTypeName);
        if (messageTypeClass == null) {
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Brak deficji dla skrzynki wiadomości: " + mesageTypeName));
        }
        
        try {
            return (SendMessage)messageTypeClass.getConstructor().newInstance();
        } catch (InstantiationException e) {
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(e));
        } catch (IllegalAccessException e) {
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(e));
        } catch (InvocationTargetException e) {
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(e));
        } catch (NoSuchMethodException e) {
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(e));
        }
    }

    /**
     * For example, a box type of 493 (MAIL) gives the name send_mail_message, which must already
     * be registered or the call throws.
     */
    public static SendMessage createInstance( DestinyPrimitive idMessageBoxType, DestinyPrimitive idSmsOperator) throws DestinyGlobalException {
        if (idMessageBoxType.asLong() == SysConstMessageBoxType.MAIL) {
            return createInstance("send_mail_message");
        } else if (idMessageBoxType.asLong() == SysConstMessageBoxType.SMS) {
            return createInstance("send_sms_api_message");
        } else if (idMessageBoxType.asLong() == SysConstMessageBoxType.EDI || idMessageBoxType.asLong() == 8589934594L) {
            return createInstance("send_edi_greenpost");
        } else {
            return null;
        }
    }
}
