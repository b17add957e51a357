package pl.qualanix.lib.manager;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.enums.DestinyPlatformManagerConst;
import pl.qualanix.enums.SynchConst;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.dataobjects.ObjectUtils;
import pl.qualanix.lib.db.notificator.DBChangeNotifier;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.statusmessage.DestinyManagerStatusMessage;
import pl.qualanix.lib.manager.worker.DestinyManagerWorker;
import pl.qualanix.lib.manager.worker.DummyManagerWorker;
import pl.qualanix.lib.option.definitions.SysConfig;
import pl.qualanix.lib.option.definitions.SysConfigUtils;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.sockets.BaseSocket;
import pl.qualanix.lib.utils.ExecutionTimer;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.DestinyExecutorFactory;
import pl.qualanix.lib.utils.logger.DestinyLogger;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;
import pl.qualanix.lib.utils.synchronize.DBStateSynchronizer;

/**
 * Default DestinyManager. It holds this manager's properties, status messages, flags and
 * option/field maps, and creates the worker, configuration and synchronizer the first time they
 * are asked for.
 */
public class DestinyBaseManager implements DestinyManager {

    private DestinyLogger logger = DestinyLoggerFactory.getLogger(this);
    /**
     * Current status of this manager
     */
    private DestinyManagerMeta.DestinyState destinyState;
    /**
     * Socket for connection to SERVER
     */
    private BaseSocket serverSideSocket;
    /**
     * status of this manager's initialization
     */
    public Boolean fullInitialized = false;
    /**
     * Locks for companies, to prevent them from making some actions at the same time as another user from same company
     */
    private Map<String, Long> companyLocks = new ConcurrentHashMap<>();
    /**
     * Manager properties. All manager-relative values go there
     */
    private DestinyMap properties = new DestinyMap();
    /**
     * List of user's options, indexed by sys_option.id
     */
    private Map<String, SysOption> optionsListById = new ConcurrentHashMap<>();
    /**
     * List of user's options, indexed by sys_option.code
     */
    private Map<String, SysOption> optionsListByName = new ConcurrentHashMap<>();
    /**
     * List of user's fields, indexed by sys_field.id
     */
    private Map<String, SysField> fieldsById = new ConcurrentHashMap<>();
    /**
     * Created by getManagerWorker on first use, unless setManagerWorker supplies one before that.
     */
    private DestinyManagerWorker managerWorker;
    /**
     * Flag IDs stored as strings. setFlag adds each ID at most once, so one unSetFlag call removes
     * it completely.
     */
    private ArrayList<String> flags = new ArrayList<>();

    public ArrayList<String> getFlags() {
        return flags;
    }
    /**
     * List of status messages
     */
    private ConcurrentLinkedQueue<DestinyManagerStatusMessage> managerMessages = new ConcurrentLinkedQueue<>();
    /**
     * List of user's fields, indexed by option.code and field.code
     */
    private Map<String, Map<String, SysField>> fieldsListByOptionName = new ConcurrentHashMap<>();
    private DBStateSynchronizer synchronizer = null;
    private DBChangeNotifier dbChangeNotifier;
    private SysConfigUtils sysConfigUtils = null;
    private Map<String, Map<String, SysField>> domainFieldsListByOptionId = new ConcurrentHashMap<>();
    /**
     * Guards the option and field maps. While reloadOptionList or reloadFieldList holds it,
     * readers wait instead of seeing a half-cleared map.
     */
    private final Object optionReloadLock = new Object();

    /**
     * Getter for Manager's worker
     *
     * @return link to manager's worker
     */
    @Override
    public DestinyManagerWorker getManagerWorker() {
        // The first call picks the worker type from the platform state at that moment. Later
        // changes to the platform state do not replace an existing worker.
        if (managerWorker == null) {
            if (DestinyPlatformManager.platformState == DestinyPlatformManagerConst.PlatformState.CONNECTOR) {
                managerWorker = new DestinyManagerWorker(this);
            } else {
                managerWorker = new DummyManagerWorker(this);
            }
        }
        return managerWorker;
    }

    @Override
    public void setManagerWorker(DestinyManagerWorker worker) {
        this.managerWorker = worker;
    }

    @Override
    public SysConfigUtils getConfiguration(DestinyExecutor executor) throws DestinyGlobalException {
        //ładowanie danych
        if (sysConfigUtils == null) {
            //mamy flage ze ktos z zewnatrz chce dostarczyc do metody gotowego execytora,
            Boolean close = executor == null;
            // Only an executor created here is closed in finally. An executor passed in by the
            // caller stays open for the caller to keep using.
            try {
                if (executor == null) {
                    DestinyExecutorFactory fact = new DestinyExecutorFactory();
                    executor = fact.getExecutor(this);
                }
                SysConfig conf = new SysConfig(null, executor);
                DestinyMap all = conf.getAllAsMap();
                // Assigned only after the whole config map has been read. If loading throws, the
                // cache stays null and the next call tries again.
                sysConfigUtils = new SysConfigUtils();
                sysConfigUtils.setSysConfigMap(all);
            } finally {
                if (close) {
                    if (executor != null) {
                        executor.closeConnection();
                    }

                }
            }
        }
        return sysConfigUtils;
    }

    @Override
    public SysConfigUtils getConfiguration() throws DestinyGlobalException {
        return getConfiguration(null);
    }

    @Override
    public void clearConfiguration() {
        // The next getConfiguration call reloads everything from the database.
        sysConfigUtils = null;
    }

    @Override
    public void setDbChangeNotifier(DBChangeNotifier notifier) {
        this.dbChangeNotifier = notifier;
    }

    @Override
    public DBChangeNotifier dbChangeNotifier() {
        return dbChangeNotifier;
    }

    /**
     * Zwraca synchronizator
     *
     * @return Synchronizator analizujący czy bazy są zsynchronizowane
     */
    @Override
    public DBStateSynchronizer getSynchronizer() {
        // If no synchronizer has been set, a client-server mode one is created and kept.
        if (this.synchronizer() == null) {
            this.setSynchronizer(new DBStateSynchronizer(SynchConst.SYNCH_MODE.CLIENT_SERVER_MODE));
        }
        return this.synchronizer();
    }

    /**
     * Adds results to manager queue
     *
     * @param message - status message, that will be added to a queue
     */
    @Override
    public void addStatusMessage(DestinyManagerStatusMessage message) {
        // Caps the queue at 100 messages. When it is full, the oldest message is dropped before
        // the new one is added.
        if (this.managerMessages.size() == 100) {
            managerMessages.poll();
        }
        this.managerMessages.add(message);
        this.logger.debug("DODANO WIADOMOSC STATUSU : " + message.getMessage().asString());
    }

    /**
     * Returns array of status messages from queue
     *
     * @return array of status messages
     */
    @Override
    public Object[] getStatusMessages() {
        return managerMessages.toArray();
    }

    /**
     * This method sets arbitrary property.
     *
     * @param name name of property
     * @param value value of property
     */
    @Override
    public synchronized void setProperty(String name, Object value) {
        // Values that are already DestinyPrimitive are stored as they are. Anything else is
        // wrapped in a new DestinyPrimitive first.
        if(value instanceof DestinyPrimitive){
            this.properties().setParam(name, (DestinyPrimitive) value);
        }else{
            this.properties().setParam(name, new DestinyPrimitive(value));
        }
    }

    /**
     * This method gets arbitrary property.
     *
     * @param name name of property
     * @return returns the value of property
     */
    @Override
    public DestinyPrimitive getProperty(String name) {
        return this.properties().getPrimitive(name);
    }

    /**
     * Sets synchronization lock
     *
     * @param lock
     */
    @Override
    public void setSynchronizationLock(Boolean lock) {
        // Stored among the company locks under the "synchronization" key as a Long.
        // isSynchronizationLock treats only the value 1 as locked.
        this.companyLocks().put("synchronization", ObjectUtils.boolToInt(lock).longValue());
    }

    /**
     * checks synchronization lock
     *
     * @return they synchronization lock
     */
    public Boolean isSynchronizationLock() {
        // Returns false when the key is absent or holds any value other than 1.
        Boolean isLock = false;
        if (this.companyLocks().containsKey("synchronization")) {
            if (this.companyLocks().get("synchronization").equals(1L)) {
                isLock = true;
            }
        }
        return isLock;
    }

    /**
     * Method replaces whole optionListById Map.
     *
     * @param optionsListById new optionsListById
     */
    @Override
    public void setOptionListById(Map<String, SysOption> optionsListById) {
        // Stores the given map reference without copying it, so later changes to that map show up
        // here.
        synchronized (optionReloadLock) {
            this.optionsListById = optionsListById;
        }
    }

    /**
     * retrieves list of options indexed by sys_option.id
     *
     * @return List of options, indexed by their IDs
     */
    @Override
    public Map<String, SysOption> optionListById() {
        // While fullInitialized is false, every call first runs a load from the database. The load
        // happens under the lock, so concurrent readers wait for it.
        synchronized (optionReloadLock) {
            checkOptionsLists();
            return optionsListById;
        }
    }

    /**
     * Retrieves fields for all options, indexed by sys_field
     *
     * @return
     */
    @Override
    public Map<String, SysField> fieldsById() {
        synchronized (optionReloadLock) {
            return fieldsById;
        }
    }

    public void checkOptionsLists() {
        checkOptionsLists(null);
    }

    /**
     * Loads options and fields through BaseManagerUtility, but only while fullInitialized is
     * false. With a null executor, one is created and closed here; a given executor is left open.
     * Load errors are only logged at debug level, and the current maps stay as they were.
     */
    public void checkOptionsLists(DestinyExecutor executor) {
        Boolean wasnull = executor == null;
        if (!fullInitialized) {

            try {
                ExecutionTimer timer = new ExecutionTimer(true);
                timer.setStart();
                if (wasnull) {
                    DestinyExecutorFactory fact = new DestinyExecutorFactory();
                    executor = fact.getExecutor(this);
                }
                //ładowanie opcji
                BaseManagerUtility.loadOptionsToManager(executor, this);
                if (wasnull) {
                    executor.closeConnection();
                }

                timer.setStop("LADOWANIE OPCJI");
            } catch (DestinyGlobalException e) {
                DestinyLoggerFactory.getLogger().debug(e.getDetails());
                return;

            } finally {
                if (wasnull && executor != null) {
                    executor.closeConnection();
                }

            }
        }
    }

    /**
     * Sets main Socket connection to Server
     *
     * @param serverSideSocket
     */
    @Override
    public void setServerSideSocket(BaseSocket serverSideSocket) {
        this.serverSideSocket = serverSideSocket;
    }

    /**
     * Returns Server-side socket for this manager.
     *
     * @return Server-Side Socket
     */
    @Override
    public BaseSocket serverSideSocket() {
        return serverSideSocket;
    }

    /**
     * set current state of Manager
     *
     * @param destinyState current condition of a manager. Set when manager is
     * created.
     */
    @Override
    public void setDestinyState(DestinyManagerMeta.DestinyState destinyState) {
        this.destinyState = destinyState;
    }

    /**
     * get current state of Manager
     *
     * @return destinyState
     */
    @Override
    public DestinyManagerMeta.DestinyState destinyState() {
        return destinyState;
    }

    /**
     * Set method for list of OptionsListByName
     *
     * @param optionsListByName
     */
    @Override
    public void setOptionsListByName(Map<String, SysOption> optionsListByName) {
        synchronized (optionReloadLock) {
            this.optionsListByName = optionsListByName;
        }
    }

    /**
     * Get method for list of optionsListByName
     *
     * @return List of OptionsListByName
     */
    @Override
    public Map<String, SysOption> optionsListByName() {
        synchronized (optionReloadLock) {
            checkOptionsLists();
            return optionsListByName;
        }
    }

    /**
     * Set method for list of FieldsListByOptionName
     *
     * @param fieldsListByOptionName
     */
    @Override
    public void setFieldsListByOptionName(Map<String, Map<String, SysField>> fieldsListByOptionName) {
        synchronized (optionReloadLock) {
            this.fieldsListByOptionName = fieldsListByOptionName;
        }
    }

    /**
     * Get method for list of FieldsListByOptionName
     *
     * @return List of FieldsListByOptionName
     */
    @Override
    public Map<String, Map<String, SysField>> fieldsListByOptionName() {
        synchronized (optionReloadLock) {
            return fieldsListByOptionName;
        }
    }

    /**
     * Get method for list of DomainFieldsListByOptionId
     *
     * @return List of DomainFieldsListByOptionId
     */
    @Override
    public Map<String, Map<String, SysField>> domainFieldsListByOptionId() {
        synchronized (optionReloadLock) {
            return domainFieldsListByOptionId;
        }
    }

    @Override
    public void setSynchronizer(DBStateSynchronizer synchronizer) {
        this.synchronizer = synchronizer;
    }

    @Override
    public DBStateSynchronizer synchronizer() {
        return synchronizer;
    }

    @Override
    public void setProperties(DestinyMap properties) {
        this.properties = properties;
    }

    @Override
    public DestinyMap properties() {
        return properties;
    }

    @Override
    public void setCompanyLocks(Map<String, Long> companyLocks) {
        this.companyLocks = companyLocks;
    }

    @Override
    public Map<String, Long> companyLocks() {
        return companyLocks;
    }

    /**
     * Method to set flag on manager
     *
     * @param flagId ID of flag
     */
    @Override
    public void setFlag(DestinyPrimitive flagId) {
        //sprawdzamy czy juz jest
        if (!flags.contains(flagId.asString())) {
            flags.add(flagId.asString());
        }
    }

    /**
     * Checks presence of flag on Manager
     *
     * @param flag ID of flag
     * @return TRUE / FALSE whether flag is present
     */
    @Override
    public Boolean isFlagPresent(DestinyPrimitive flag) {
        return this.flags.contains(flag.asString());
    }

    /**
     * Method unsets flag on manager
     *
     * @param flag Id of Flag
     */
    @Override
    public void unSetFlag(DestinyPrimitive flag) {
        this.flags.remove(flag.asString());
    }

    @Override
    public void clearOptionsLists() {
            // Empties the existing maps in place, so map references handed out earlier also become
            // empty.
            this.optionsListById.clear();
            this.optionsListByName.clear();
    }
    public void clearFieldLists() {
            this.fieldsById.clear();
            this.fieldsListByOptionName.clear();
            this.domainFieldsListByOptionId.clear();
    }
    @Override
    public void reloadOptionList(Map<String, SysOption> optionsById, Map<String, SysOption> optionsByName) {
        synchronized (optionReloadLock) {
            clearOptionsLists();
            // Clears and refills the maps in place under the lock, so references returned earlier
            // stay valid and show the new contents.
            optionsListById.putAll(optionsById);
            optionsListByName.putAll(optionsByName);
        }
    }

    @Override
    public void reloadFieldList(Map<String, SysField> fieldsById, Map<String, Map<String, SysField>> fieldsByOptionName, Map<String, Map<String, SysField>> domainFieldsByOptionId) {
        synchronized (optionReloadLock) {
            // Same in-place clear-and-refill as for options, so earlier references to the field
            // maps see the new contents.
            clearFieldLists();
            this.fieldsListByOptionName.putAll(fieldsByOptionName);
            this.fieldsById.putAll(fieldsById);
            this.domainFieldsListByOptionId.putAll(domainFieldsByOptionId);
        }
    }

    @Override
    public long companyId() {
        // The company id is read from the manager properties under PROPERTY_COMPANY_ID.
        return this.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong();
    }

}
