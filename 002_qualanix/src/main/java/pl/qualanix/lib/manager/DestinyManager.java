/*
 * Declares the operations a platform manager offers: a worker, configuration and synchronizer that
 * DestinyBaseManager creates on first request, a capped status-message queue, named properties,
 * flags and company locks, and option and field lookup maps. Those maps are either replaced whole
 * by the setters or cleared and refilled by the reload methods.
 */
package pl.qualanix.lib.manager;

import java.util.Map;

import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.db.notificator.DBChangeNotifier;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.statusmessage.DestinyManagerStatusMessage;
import pl.qualanix.lib.manager.worker.DestinyManagerWorker;
import pl.qualanix.lib.option.definitions.SysConfigUtils;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.sockets.BaseSocket;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.synchronize.DBStateSynchronizer;

/**
 * Common contract of platform managers
 */
public interface DestinyManager {

    DestinyManagerWorker getManagerWorker();
    void setManagerWorker(DestinyManagerWorker worker);
    /**
     * DestinyBaseManager loads and caches the configuration once; with a null executor it opens
     * and closes its own connection, while a supplied executor is left open.
     */
    SysConfigUtils getConfiguration(DestinyExecutor executor) throws DestinyGlobalException;
    SysConfigUtils getConfiguration() throws DestinyGlobalException;
    /**
     * Makes the next getConfiguration call load the configuration again.
     */
    void clearConfiguration();
    void setDbChangeNotifier(DBChangeNotifier notifier);
    DBChangeNotifier dbChangeNotifier();

    DBStateSynchronizer getSynchronizer();

    /**
     * The base implementation keeps at most 100 messages by dropping the oldest first.
     */
    void addStatusMessage(DestinyManagerStatusMessage message);

    Object[] getStatusMessages();

    void setProperty(String name, Object value);

    DestinyPrimitive getProperty(String name);

    /**
     * Stored in companyLocks under the key synchronization, where only the value 1 counts as
     * locked.
     */
    void setSynchronizationLock(Boolean lock);

    void setOptionListById(Map<String, SysOption> optionsListById);

    /**
     * May load the options first if the manager is not yet fully initialized.
     */
    Map<String, SysOption> optionListById();

    Map<String, SysField> fieldsById();
    
    void setServerSideSocket(BaseSocket serverSideSocket);

    BaseSocket serverSideSocket();

    void setDestinyState(DestinyManagerMeta.DestinyState destinyState);

    DestinyManagerMeta.DestinyState destinyState();

    void setOptionsListByName(Map<String, SysOption> optionsListByName);

    Map<String, SysOption> optionsListByName();

    void setFieldsListByOptionName(Map<String, Map<String, SysField>> fieldsListByOptionName);

    Map<String, Map<String, SysField>> fieldsListByOptionName();

    Map<String, Map<String, SysField>> domainFieldsListByOptionId();

    void setSynchronizer(DBStateSynchronizer synchronizer);

    DBStateSynchronizer synchronizer();

    void setProperties(DestinyMap properties);

    DestinyMap properties();

    void setCompanyLocks(Map<String, Long> companyLocks);

    Map<String, Long> companyLocks();

    void setFlag(DestinyPrimitive flag);

    Boolean isFlagPresent(DestinyPrimitive flag);

    void unSetFlag(DestinyPrimitive flag);

    void clearOptionsLists();

    /**
     * Refills the existing maps in place, so references obtained earlier see the new entries.
     */
    void reloadOptionList(Map<String, SysOption> optionsById, Map<String, SysOption> optionsByName);

    void reloadFieldList(Map<String, SysField> fieldsById, Map<String, Map<String, SysField>> fieldsByOptionName, Map<String, Map<String, SysField>> domainFieldsByOptionId);

    /**
     * Taken from the PROPERTY_COMPANY_ID property.
     */
    long companyId();

}
