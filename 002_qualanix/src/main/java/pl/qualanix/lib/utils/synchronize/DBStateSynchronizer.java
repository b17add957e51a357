/*
 * Downloads option data from a server into the local database block by block, driven by revision
 * numbers. doSynchronize takes the locks and sends a revision request. saveRevisionsInfo compares
 * the server's block revisions with the local sys_option_block table and collects the blocks that
 * are behind into remoteOptionsSynchronizationInfo; unless the reply is check-only,
 * requestSynchData then asks for the first pending block. finalizeSynchronize stores the rows that
 * come back through finalizeOptionSynchronization and sends a fresh revision request, so each
 * stored block is followed by a new comparison. The loop ends when a comparison leaves nothing
 * pending or when storing a block throws; both exits complete the shared progress event, fire the
 * end events and release the locks.
 */
package pl.qualanix.lib.utils.synchronize;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.enums.DestinyMessageConst;
import pl.qualanix.enums.SynchConst;
import pl.qualanix.lib.block.DestinyOptionBlock;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.gui.components.progress.ProgressListener;
import pl.qualanix.lib.gui.components.progress.SynchronizationProgressEvent;
import pl.qualanix.lib.gui.notifier.DesktopErrorNotifier;
import pl.qualanix.lib.gui.notifier.DesktopMessageNotifier;
import pl.qualanix.lib.gui.notifier.DesktopNotifier;
import pl.qualanix.lib.locks.SystemLocks;
import pl.qualanix.lib.manager.BaseManagerUtility;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.manager.statusmessage.DestinyManagerStatusMessage;
import pl.qualanix.lib.manager.statusmessage.StatusMessageSynchronization;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.definitions.SysConfig;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.definitions.SysOptionBlock;
import pl.qualanix.lib.option.definitions.domains.TableDomainOptionsList;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.platform.cache.custom.impl.CustomCacheDbList;
import pl.qualanix.lib.platform.events.DestinyPlatformEvents;
import pl.qualanix.lib.platform.events.DestinyPlatformEventsCode;
import pl.qualanix.lib.platform.loggers.PlatformLoggerSynch;
import pl.qualanix.lib.protocol.handlers.DestinyHandlersFactory;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.protocol.message.DestinyMessageOrder;
import pl.qualanix.lib.protocol.message.wrappers.DestinyMessageSynchronizationInfo;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.logger.DestinyLogger;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

/**
 * Holds state between calls: the pending and local revision maps, the parameters and the progress
 * event are filled by one call and read by later ones, so the revision reply and each data reply
 * of a run have to reach the same instance.
 */
public class DBStateSynchronizer {

    /**
     * Used only while a new database is being created and no progress listener is registered; it
     * is closed and removed from the listeners when the run ends.
     */
    private DesktopMessageNotifier notifier = new DesktopMessageNotifier();
    private String synchMessage = "Trwa synchronizacja danych programu";

    private DestinyLogger logger = DestinyLoggerFactory.getLogger();
    private PlatformLoggerSynch synchLogger = new PlatformLoggerSynch();

    /**
     * Scope sent with the last revision request; finalizeSynchronize reuses it for the next round,
     * so a run keeps its CLIENT_DATA, PLATFORM_DATA or ALL scope.
     */
    private SynchronizationParams.DataSynchronizationType lastDataSynchronizationType = SynchronizationParams.DataSynchronizationType.ALL;
    /**
     * Set by doSynchronize or checkOptionsRevisionsFromServer. requestOptionsRevisionsFromServer
     * reads idOptionsToCheck and finalizeSynchronize reads manualSynchronization from it, so one
     * of those two calls must come first.
     */
    private SynchronizationParams synchronizationParams;

    /**
     * Listeners receive progressEvent on each notifyListeners call; those whose removeAfterFinish
     * returns true are dropped after their first notification.
     */
    private List<ProgressListener> progressListeners = new ArrayList<ProgressListener>();

    /**
     * Single event object shared by every listener: blocksCount and the main model count blocks,
     * while the details model counts rows of the current block.
     */
    private SynchronizationProgressEvent progressEvent = new SynchronizationProgressEvent();

    /**
     * Last error popup; a new one is opened only while this is null or closed, so a series of
     * failures shows one window.
     */
    private DesktopErrorNotifier error;

    /**
     * True when the latest comparison queued at least one block whose option id is below 4000000;
     * recomputed by each createRevisionsToUpdateList call.
     */
    private Boolean systemDataSynchronization = false;

    public void addProgressListener(ProgressListener listener) {
        this.progressListeners.add(listener);
    }

    public Boolean isSystemDataSynchronization() {
        return systemDataSynchronization;
    }


    /**
     * Shorthand for the two-argument constructor with showProgress false.
     */
    public DBStateSynchronizer(SynchConst.SYNCH_MODE synchMode) {
        this(synchMode, false);
    }

    /**
     * Pushes the shared progress event to every listener and fires it. Removal goes through the
     * iterator, so listeners can be dropped during the pass without a
     * ConcurrentModificationException.
     */
    private void notifyListeners() {

        Iterator<ProgressListener> iterator = this.progressListeners.iterator();

        while (iterator.hasNext()) {
            ProgressListener listener = iterator.next();
            listener.setProgressEvent(progressEvent);
            listener.fireProgressEvent();
            if (listener.removeAfterFinish())
                iterator.remove();
        }

    }

    /**
     * Only the mode is stored; it decides which revision column is read and written, and whether
     * connections are closed after each block in CLIENT_SERVER_MODE.
     */
    public DBStateSynchronizer(SynchConst.SYNCH_MODE synchMode, Boolean showProgress) {
        this.synchMode = synchMode;
    }

    /**
     * Blocks behind the server, keyed by block name with the server revision as value. It is
     * cleared and rebuilt by each createRevisionsToUpdateList, and its first key is the next block
     * requestSynchData asks for.
     */
    public DestinyMap remoteOptionsSynchronizationInfo = new DestinyMap();
    /**
     * Local revision per synchronizable block, as read from sys_option_block; its value for a
     * block is sent as rev in the data request.
     */
    public DestinyMap localOptionsSynchronizationInfo = new DestinyMap();

    private SynchConst.SYNCH_MODE synchMode;

    /**
     * Metoda wywolywana po ustanowieniu polaczenia z serwerem zdalnym, wysyla
     * polecenie sprawdzenia rewizji.
     *
     * @param manager
     */
    public void doSynchronize(final DestinyManager manager, SynchronizationParams synchronizationParams) {

        SystemLocks locks = new SystemLocks();
        this.synchronizationParams = synchronizationParams;

        // The system lock, the company lock and the manager lock are taken before the first
        // request. The system and manager locks are released when requestSynchData finds
        // nothing left, or when saving a block fails.
        locks.setSystemLock(SystemLocks.SYNCHRONIZATION_LOCK, true);

        locks.setCompanyLock(manager, SystemLocks.COMPANY_SYNCH_LOCK, 1L);

        manager.setSynchronizationLock(true);

        // URUCHOMIENIE PROCESU SYNCHRONIZACJI
        requestOptionsRevisionsFromServer(manager, synchronizationParams.synchronizationType, false);

    }

    /**
     * Runs a full synchronization with default SynchronizationParams.
     */
    public void doSynchronize(final DestinyManager manager) {
        doSynchronize(manager, new SynchronizationParams());
    }

    /**
     * Sends the same revision request as doSynchronize, but flagged check-only and without taking
     * any lock; the reply then only fires count events in saveRevisionsInfo.
     */
    public void checkOptionsRevisionsFromServer(DestinyManager manager, SynchronizationParams synchronizationParams) {

        this.synchronizationParams = synchronizationParams;

        requestOptionsRevisionsFromServer(manager, synchronizationParams.synchronizationType, true);

    }

    /**
     * Builds and sends one revision request. The check-only flag is set only when true, and a
     * specific option list is attached only when the stored parameters carry one, so
     * synchronizationParams must be non-null before any overload is called.
     */
    public void requestOptionsRevisionsFromServer(DestinyManager manager, SynchronizationParams.DataSynchronizationType dataSynchronizationType, Boolean onlyCheck) {

        DestinyMessageSynchronizationInfo synchronizationMessage = new DestinyMessageSynchronizationInfo();
        synchronizationMessage.setRevisionsCheckType(dataSynchronizationType);

        if (onlyCheck) {
            synchronizationMessage.setCheckOnly(onlyCheck);
        }

        if (this.synchronizationParams.idOptionsToCheck != null) {
            synchronizationMessage.setSpecificOptionToCheck(synchronizationParams.idOptionsToCheck);
        }

        // Remembered so finalizeSynchronize can repeat the request with the same scope after each
        // block.
        this.lastDataSynchronizationType = dataSynchronizationType;

        manager.serverSideSocket().sendMessage(synchronizationMessage.getMessage());

    }

    /**
     * Requests all data types without check-only; it still reads idOptionsToCheck from the stored
     * parameters.
     */
    public void requestOptionsRevisionsFromServer(DestinyManager manager) {
        requestOptionsRevisionsFromServer(manager, SynchronizationParams.DataSynchronizationType.ALL, false);
    }

    /**
     * Metoda slouzaca do odczytania z lokalnej bazy danych aktualnych ustawien
     * opcji
     *
     * @param executor
     * @return
     */
    private DestinyMap getLocalRevisionsFromDB(DestinyManager manager, DestinyExecutor executor) throws DestinyGlobalException {

        // Reads every sys_option_block row and returns block name to revision for blocks of
        // synchronizable options, with an option's dependencies set before its own blocks. Rows
        // are first grouped per option id in a LinkedHashMap, which keeps first-seen order, and
        // addOptionToRevisionsList then walks each group.
        DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);

        Map<Long, DestinyMap> blocksBySysOption = new LinkedHashMap<Long, DestinyMap>();
        List<Long> addedOptions = new ArrayList<Long>();

        DestinyPrimitive revisionField;

        // DB_PARENT_MODE keeps its revision in rev_p and every other mode in rev; the same name
        // selects the column and the key read from each row below.
        if (this.synchMode.equals(SynchConst.SYNCH_MODE.DB_PARENT_MODE)) {
            revisionField = new DestinyPrimitive("rev_p");
        } else
            revisionField = new DestinyPrimitive("rev");

        DestinyMap revisions = new DestinyMap();

        statement.clear();
        statement.setTableName("sys_option_block");
        statement.addField("block");
        statement.addField("id_option");
        statement.addField(revisionField.asString());

        // Each result row is a map with block, id_option and the revision column; only the values
        // are iterated, and row keys are not used.
        DestinyMap results = statement.executeSelect().getResults();
        DestinyArray options = results.getValuesAsArray();

        SysOption sysOption = new SysOption(null, executor);

        for (int i = 0; i < options.values.size(); i++) {

            // The option is taken from the manager's cache by the id encoded in the block name,
            // and loaded from the database only when it is missing from the cache.
            sysOption = manager.optionListById().get(DestinyOptionBlock.getOptionIdFromBlock(options.getMap(i).getPrimitive("block")).asString());

            if (sysOption == null) {
                sysOption = new SysOption(null, executor);
                sysOption.getById(DestinyOptionBlock.getOptionIdFromBlock(options.getMap(i).getPrimitive("block")));
            }

            // Blocks of options that are not synchronizable are left out, so they never appear in
            // the local map and are never compared with the server.
            if (sysOption.isSynchronizable()) {
                // The grouping key is the option id from the block name, replaced by the loaded
                // option's own id when hasValues is true.
                long idSysOption = DestinyOptionBlock.getOptionIdFromBlock(options.getMap(i).getPrimitive("block")).asLong();
                if (sysOption.hasValues())
                    idSysOption = sysOption.id().asLong();

                if (!blocksBySysOption.containsKey(idSysOption))
                    blocksBySysOption.put(idSysOption, new DestinyMap());

                blocksBySysOption.get(idSysOption).setParam(options.getMap(i).getPrimitive("block").asString(), options.getMap(i).getPrimitive(revisionField.asString()));
            }

        }

        // Iteration follows the order in which each option id was first seen in the result.
        for (Long idOption : blocksBySysOption.keySet()) {
            addOptionToRevisionsList(manager, executor, blocksBySysOption, addedOptions, revisions, idOption);
        }

        return revisions;

    }

    /**
     * Copies the blocks of idOption into revisions after first doing the same, recursively, for
     * each option in its optionDependency list. addedOptions records options already copied, so
     * each is copied once. Example: if option 7 depends on 3, the call for 7 copies the blocks of
     * 3 and then those of 7; a later call for 3 finds it in addedOptions and adds nothing.
     */
    private void addOptionToRevisionsList(DestinyManager manager, DestinyExecutor executor, Map<Long, DestinyMap> blocksBySysOption, List<Long> addedOptions, DestinyMap revisions, Long idOption)
            throws DestinyGlobalException {

        DestinyMap destinyMap;

        // Same cache-then-database lookup as in getLocalRevisionsFromDB, here by the plain option
        // id.
        SysOption sysOption = manager.optionListById().get(String.valueOf(idOption));

        if (sysOption == null) {
            sysOption = new SysOption(null, executor);
            sysOption.getById(new DestinyPrimitive(idOption));
        }

        if (sysOption.optionDependency().size() > 0) {
            TableDomainOptionsList optionDependency = sysOption.optionDependency();
            for (int i = 0; i < optionDependency.size(); i++) {
                optionDependency.wrap(i);

                if (!addedOptions.contains(optionDependency.idSysOption().asLong()))
                    addOptionToRevisionsList(manager, executor, blocksBySysOption, addedOptions, revisions, optionDependency.idSysOption().asLong());

            }

        }

        if (!addedOptions.contains(idOption)) {

            // Options without grouped blocks copy nothing and stay out of addedOptions.
            if (blocksBySysOption.containsKey(idOption)) {
                destinyMap = blocksBySysOption.get(idOption);

                List<String> keysAsList = destinyMap.getKeysAsList();

                for (String s : keysAsList) {
                    revisions.setParam(s, destinyMap.getPrimitive(s));
                }

                addedOptions.add(idOption);

            }
        }

    }

    /**
     * Metoda wywolywana po komunikacie od serwera o rewizjach opcji.
     *
     * @param message
     * @param manager
     * @param optionsRevisions
     */
    public void saveRevisionsInfo(DestinyMessageSynchronizationInfo message, DestinyManager manager, DestinyExecutor executor, DestinyMap optionsRevisions)
            throws DestinyGlobalException {

        // Handles the server's block-to-revision map. It rebuilds the pending list and stamps the
        // last synchronization time when nothing is pending. It then either continues the run or,
        // for a check-only reply, only reports the count through company events.
        long companyId = manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong();

        createRevisionsToUpdateList(manager, executor, optionsRevisions);

        synchLogger.log(companyId, "Do synchronizacji z serwera : " + remoteOptionsSynchronizationInfo.size());

        // An empty pending list means the local data is current, so the time is stored here; a
        // failure to store it is ignored and does not stop the run.
        if (remoteOptionsSynchronizationInfo.size() == 0) {
            try {
                SysConfig.setLastSynchParam(new DestinyUserContext(manager, null, null), new DestinyPrimitive(DateTime.now()));
            } catch (DestinyGlobalException e) {

            }
        }

        // For a full run this either asks for the first pending block or, with nothing pending,
        // ends the run and releases the locks.
        if (!message.isCheckOnly()) {
            requestSynchData(manager);
        }

        if (message.isCheckOnly()) {

            // A scoped event fires for CLIENT_DATA or PLATFORM_DATA checks, and the general event
            // below fires for every check-only reply; each carries the pending block count.
            if (message.revisionsCheckType().equals(SynchronizationParams.DataSynchronizationType.CLIENT_DATA)) {
                DestinyPlatformManager.getInstance().platformEvents();
                DestinyPlatformEvents.fireCompanyEvent(manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong(), DestinyPlatformEventsCode.COMPANY_EVENT_CLIENT_SYNCH_INFO_RECIEVED, new DestinyPrimitive(
                        Integer.valueOf(remoteOptionsSynchronizationInfo.size())));
            }

            if (message.revisionsCheckType().equals(SynchronizationParams.DataSynchronizationType.PLATFORM_DATA)) {
                DestinyPlatformManager.getInstance().platformEvents();
                DestinyPlatformEvents.fireCompanyEvent(manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong(), DestinyPlatformEventsCode.COMPANY_EVENT_PLATFORM_SYNCH_INFO_RECIEVED, new DestinyPrimitive(
                        Integer.valueOf(remoteOptionsSynchronizationInfo.size())));
            }

            DestinyPlatformManager.getInstance().platformEvents();
            DestinyPlatformEvents.fireCompanyEvent(manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong(), DestinyPlatformEventsCode.COMPANY_EVENT_SYNCH_INFO_RECIEVED, new DestinyPrimitive(
                    Integer.valueOf(remoteOptionsSynchronizationInfo.size())));

        }

    }

    /**
     * Metoda porownuje rewizje blokow otrzymane z serwera z danymi z lokalnej
     * bazy danych i uzyskuje informacje o tym, ktore bloki opcji wymagaja
     * synchronizacji.
     *
     * @param optionsRevisions
     */
    public void createRevisionsToUpdateList(DestinyManager manager, DestinyExecutor executor, DestinyMap optionsRevisions) throws DestinyGlobalException {

        // Rebuilds both revision maps: the local one from the database and the pending one from
        // the comparison. A block is queued only when the server lists it and its local revision
        // is lower. Example: local 5 and server 7 queues the block with 7, while local 7 with
        // server 7, or a block the server omits, is not queued.
        boolean wasSystemDataSynch = false;

        localOptionsSynchronizationInfo.clear();
        localOptionsSynchronizationInfo = getLocalRevisionsFromDB(manager, executor);

        logger.debug("LOKALNY STAN REWIZJI OPCJI : " + localOptionsSynchronizationInfo);

        remoteOptionsSynchronizationInfo.clear();
        // Keys and values are taken as two arrays of the same map, so index j pairs a block with
        // its own local revision.
        DestinyArray optionsArray = localOptionsSynchronizationInfo.getKeysAsArray();
        DestinyArray revisionsArray = localOptionsSynchronizationInfo.getValuesAsArray();

        DestinyPrimitive block, revision;
        DestinyPrimitive currentRev;

        Boolean synchronize = false;

        for (int j = 0; j < optionsArray.size(); j++) {

            synchronize = false;

            block = optionsArray.getValue(j).asPrimitive();
            revision = optionsRevisions.getPrimitive(block.asString());

            if (optionsRevisions.hasParameter(block.asString())) {

                currentRev = revisionsArray.getValue(j).asPrimitive();

                if (currentRev.asLong() < revision.asLong()) {

                    if (remoteOptionsSynchronizationInfo.hasParameter(block.asString())) {

                        long existingRevision = remoteOptionsSynchronizationInfo.getPrimitive(block.asString()).asLong();

                        if (revision.asLong() > existingRevision) {
                            remoteOptionsSynchronizationInfo.setParam(block.asString(), revision);
                            synchronize = true;
                        }

                    } else {
                        remoteOptionsSynchronizationInfo.setParam(block.asString(), revision);
                        synchronize = true;
                    }

                }

            }

            if (synchronize) {

                // Blocks whose option id is below 4000000 mark the run as touching system data.
                if (DestinyOptionBlock.getOptionIdFromBlock(block).asLong() < 4000000L) {
                    wasSystemDataSynch = true;
                }

            }

        }

        // Blocks the server lists but the local table lacks are registered locally; they are not
        // queued for download in this pass.
        DestinyArray remoteOptionsArray = optionsRevisions.getKeysAsArray();
        String b;

        for (Object remoteBlock : remoteOptionsArray) {
            b = ((DestinyPrimitive) remoteBlock).asString();
            if (!localOptionsSynchronizationInfo.hasParameter(b)) {
                addMissingBlock(b, executor);
            }
        }

        // Reported through isSystemDataSynchronization.
        this.systemDataSynchronization = wasSystemDataSynch;

        logger.debug("DO SYNCHRONIZACJI : " + remoteOptionsSynchronizationInfo);

    }

    /**
     * metoda dodajaca nowe bloki o ktore poprosil serwer
     *
     * @param block
     * @param executor
     * @throws DestinyGlobalException
     */
    private void addMissingBlock(String block, DestinyExecutor executor) throws DestinyGlobalException {

        // Inserts a local block row for a block the server reported, but only if its option id
        // exists in sys_option; blocks of unknown options are skipped without error. The catch
        // rethrows the same exception unchanged.
        DestinyPrimitive optionId = DestinyOptionBlock.getOptionIdFromBlock(new DestinyPrimitive(block));
        SysOptionBlock sysOptionBlock = new SysOptionBlock();
        try {
            DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);

            DestinyDBStatementResult isOptionPresent = statement.setTableName("sys_option").addField("rev").addWhere("id", optionId).executeSelect();

            if (isOptionPresent.getRowCount() > 0) {
                sysOptionBlock.insertNewRowToBlock(executor, optionId, new DestinyPrimitive(block));
            }

        } catch (DestinyGlobalException e) {
            throw e;
        }

    }

    /**
     * Metoda inicjalizuje proces pobierania danych synchronizowanych dla
     * opcji. Gdy nie ma opcji do synchronizacji, konczy synchronizacje.
     *
     * @param manager
     */
    protected void requestSynchData(DestinyManager manager) {

        // With blocks pending, sends one request for the first pending block and returns;
        // finalizeSynchronize handles the reply and starts the next round. With none pending, this
        // is the normal end of a run.
        if (remoteOptionsSynchronizationInfo.size() > 0) {

            // weryfikuje czy rozpoczynana jest synch opcji bazy danych
            progressEvent.blocksCount = this.remoteOptionsSynchronizationInfo.size();

            // May release the system-options download lock, depending on the first pending blocks.
            checkSystemOptionsDownload(manager);

            // The popup notifier is used only while a new database is being created and nobody
            // else listens for progress.
            if (SystemLocks.isCompanyLockPresent(manager, SystemLocks.NEW_DATABASE_CREATE_LOCK)) {
                if (this.progressListeners.size() == 0)
                    notifier.show(synchMessage);
            }

            // The main total only grows, so later rounds with fewer pending blocks do not shrink a
            // bar already counting processed blocks.
            if (this.remoteOptionsSynchronizationInfo.size() > this.progressEvent.getMainProgressModel().getTotal()) {
                this.progressEvent.getMainProgressModel().setTotal(this.remoteOptionsSynchronizationInfo.size());
            }

            DestinyMessage message = DestinyMessage.getEmptyMessage();
            message.setSystemMessageType(DestinyMessageConst.SYSTEM_MESSAGE_TYPE.SYNCHRONIZE_REQUEST);
            DestinyMessageOrder order = new DestinyMessageOrder();
            // Only the first key is requested. Which block that is depends on the key order of the
            // pending map, which is built in local-map order.
            DestinyPrimitive block = remoteOptionsSynchronizationInfo.getKeysAsArray().getValue(0).asPrimitive();
            order.setData_Name(block.asString());

            // The request carries the block's local revision under the key rev; the status message
            // below shows the server revision being fetched.
            DestinyPrimitive revision = localOptionsSynchronizationInfo.getParam(block.asString()).asPrimitive();

            order.getData().setParam("rev", revision);
            message.setOrder(order);

            manager.serverSideSocket().sendMessage(message);

            DestinyManagerStatusMessage m = StatusMessageSynchronization.getStartSynchMessage(DestinyManagerStatusMessage.DestinyManagerStatusMessageType.INFO, block.asString(),
                    remoteOptionsSynchronizationInfo.getParam(block.asString()).asPrimitive().asString(), manager);
            manager.addStatusMessage(m);

        } else {

            // brak danych do synchronizacji
            endSynchronization(manager);

            // Closing order: endSynchronization has already completed progress, fired the end
            // events and released the company lock; after it the popup is closed and the manager
            // lock and then the system lock are released.
            this.notifier.close();
            this.progressListeners.remove(notifier);
            manager.setSynchronizationLock(false);

            SystemLocks locks = new SystemLocks();
            locks.unSetSystemLock(SystemLocks.SYNCHRONIZATION_LOCK);
            try {
                // As in saveRevisionsInfo, a failure to store the time is ignored.
                SysConfig.setLastSynchParam(new DestinyUserContext(manager, null, null), new DestinyPrimitive(DateTime.now()));
            } catch (DestinyGlobalException e) {

            }

            // Finishing the first run of a new database drops the cached database list and removes
            // the creation lock.
            if (SystemLocks.isCompanyLockPresent(manager, SystemLocks.NEW_DATABASE_CREATE_LOCK)) {
                logger.debug("usuwam blokade tworzenia nowej bazy");
                CustomCacheDbList cacheDbList = new CustomCacheDbList(null);
                cacheDbList.invalidateCache();
                SystemLocks.unSetCompanyLock(manager, SystemLocks.NEW_DATABASE_CREATE_LOCK);
            }

            synchLogger.log(manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong(), "Zakończono synchronizację");
            logger.debug("zakonczono synchronizacje");
            manager.addStatusMessage(StatusMessageSynchronization.getInfoMessage(DestinyManagerStatusMessage.DestinyManagerStatusMessageType.INFO, StatusMessageSynchronization.DATABASE_UP_TO_DATE));

        }

    }

    /**
     * Walks the pending blocks in map order and stops at the first one whose option id is below
     * 8589934592; for each block before that, it releases NEW_DB_SYSTEM_OPTIONS_DOWNLOAD_LOCK. The
     * lock is therefore released only when the first pending block's option id is at least that
     * value, and an empty map does nothing.
     */
    private void checkSystemOptionsDownload(DestinyManager manager) {

        DestinyPrimitive optionId;

        for (String s : this.remoteOptionsSynchronizationInfo.getKeysAsList()) {

            optionId = DestinyOptionBlock.getOptionIdFromBlock(new DestinyPrimitive(s));
            if (optionId.asLong() < 8589934592L)
                break;

            new SystemLocks();
            SystemLocks.unSetCompanyLock(manager, SystemLocks.NEW_DB_SYSTEM_OPTIONS_DOWNLOAD_LOCK);
        }

    }

    /**
     * Fills both progress bars to their totals and marks the main one finished before notifying,
     * so listeners see a completed state. It then releases the company synchronization lock and
     * fires the company and platform end events. It does not release the manager lock or the
     * system lock; both of its callers do that afterwards.
     */
    private void endSynchronization(DestinyManager manager) {

        progressEvent.getMainProgressModel().setProgress(progressEvent.getMainProgressModel().getTotal());
        progressEvent.getDetailsProgressModel().setProgress(progressEvent.getDetailsProgressModel().getTotal());
        progressEvent.getMainProgressModel().setFinished(true);

        notifyListeners();

        SystemLocks.unSetCompanyLock(manager, SystemLocks.COMPANY_SYNCH_LOCK);

        DestinyPlatformEvents.fireCompanyEvent(manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong(), DestinyPlatformEventsCode.COMPANY_EVENT_SYNCHRONIZATION_ENDED);

        DestinyPlatformEvents.firePlatformEvent(DestinyPlatformEventsCode.PLATFORM_EVENT_SYNCHRONIZATION_ENDED, manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID));

        Iterator<ProgressListener> listenerIterator = this.progressListeners.iterator();

        while (listenerIterator.hasNext()) {
            ProgressListener listener = listenerIterator.next();
            if (listener.removeAfterFinish())
                listenerIterator.remove();
        }

    }

    /**
     * Name of the block handled by the previous finalizeOptionSynchronization call; it is compared
     * with the incoming block before the main progress is stepped.
     */
    private String lastBlock = "";

    /**
     * Metoda sluzy do przetworzenia danych dla odpowiedniej opcji, porownania
     * ich z danymi aktualnymi w bazie danych i podjecia proby ich zapisu lub
     * aktualizacji.
     */
    public void finalizeOptionSynchronization(DestinyManager manager, DestinyPrimitive optionName, DestinyMap updateData, DestinyExecutor executor, DestinyPrimitive block)
            throws DestinyGlobalException {

        // Stores the rows of one block. updateData maps remote row id to a row map holding rev,
        // status, id_ext, id_src, optionally _sys_row_status, and the option's own columns. Each
        // row becomes a DestinyOptionData passed to the option's handler in synchronization mode;
        // afterwards the block's revision column is set to the highest row revision received.
        DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);

        long companyId = manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong();

        // The handler is chosen by option name, and the same handler stores every row of the
        // block.
        BaseOptionHandler optionHandler = DestinyHandlersFactory.getOptionHandler(optionName.asString());

        DestinyOptionData option;

        DestinyArray idArray = updateData.getKeysAsArray();

        // utworz context
        DestinyUserContext context = new DestinyUserContext(manager, null, null, executor);
        // Rows written by the handlers are attributed to this fixed user name.
        context.user.setUsername("SYNCHRONIZACJA");

        DestinyPrimitive id_remote;

        SysOption sysOption = manager.optionsListByName().get(optionName.asString());

        DestinyMap rowData;
        DestinyArray valuesArray;
        // Starts at -1 so that a block with no stored rows can be detected after the loop.
        DestinyPrimitive maxRev = new DestinyPrimitive(Integer.valueOf(-1));

        int rowNo = idArray.size();

        synchLogger.log(companyId, "Otrzymano wierszy : " + rowNo + " z opcji " + optionName.asString());

        if (!block.equals(lastBlock)) {
            progressEvent.getMainProgressModel().step();
        }

        lastBlock = block.asString();

        // The details bar counts rows of this block and is reset by each call.
        progressEvent.getDetailsProgressModel().setTotal(rowNo);

        if (rowNo > 0) {

            SysOption syso = manager.optionsListByName().get(optionName.asString());

            // Rows of a disabled option are neither stored nor counted for maxRev, so the block
            // then takes the pending server revision below.
            if (!syso.disabled().asBoolean()) {

                valuesArray = updateData.getValuesAsArray();

                for (int i = 0; i < rowNo; i++) {

                    progressEvent.getDetailsProgressModel().step();

                    notifyListeners();

                    option = new DestinyOptionData();

                    rowData = valuesArray.getValue(i).asMapObject();
                    // The row revision is handed to the handler only in CLIENT_SERVER_MODE, but it
                    // counts for maxRev in every mode.
                    if (this.synchMode.equals(SynchConst.SYNCH_MODE.CLIENT_SERVER_MODE))
                        option.rev = rowData.getPrimitive("rev");

                    if (rowData.getPrimitive("rev").asLong() > maxRev.asLong())
                        maxRev = rowData.getPrimitive("rev");

                    // The remote key serves as the local id as well; both id and id_remote get it.
                    id_remote = idArray.getValue(i).asPrimitive();

                    option.status = rowData.getPrimitive("status");
                    option.id_ext = rowData.getPrimitive("id_ext");
                    option.id_src = rowData.getPrimitive("id_src");
                    if (rowData.hasParameter("_sys_row_status"))
                        option.sysRowStatus = rowData.getPrimitive("_sys_row_status");

                    option.id_remote = id_remote;
                    option.id = id_remote;

                    option.block = block;

                    statement.clear();
                    // id_block is the first key of the sys_option_block select for this block
                    // name.
                    option.id_block = statement.setTableName("sys_option_block").addField("block").addWhere("block", block).executeSelect().getResults().getKeysAsArray().getPrimitive(0);

                    option.def = manager.optionsListByName().get(optionName.asString());

                    // Metadata keys are removed so that only the option's own columns are left in
                    // the row passed under the key row.
                    rowData.getMapValues().remove("rev");
                    rowData.getMapValues().remove("status");
                    rowData.getMapValues().remove("id_ext");
                    rowData.getMapValues().remove("id_src");
                    rowData.getMapValues().remove("_sys_row_status");

                    DestinyMap row = new DestinyMap();
                    row.setParam("row", rowData);

                    option.setData(row);

                    HandlerRequest handlerRequest = HandlerRequest.fromParams(null, option, context);
                    handlerRequest.isSynchronization = true;
                    handlerRequest.getSynchronizeParams().synchronizeMode = this.synchMode;

                    // Commits only after rows the handler accepted: every 30th row index for
                    // sys_option and every 100th for other options, counting from index 0.
                    // Example: 65 accepted sys_option rows commit after indexes 0, 30 and 60, and
                    // the rest go in the commit after the loop. A row whose handler reports no
                    // success does not stop the loop.
                    if (optionHandler.synchronize(handlerRequest).success) {

                        // okresowe zatwierdzanie transakcji
                        if ("sys_option".equals(optionName.asString())) {
                            if (i % 30 == 0) {
                                statement.getExecutor().commitTransaction();
                            }
                        } else {
                            if (i % 100 == 0) {
                                statement.getExecutor().commitTransaction();
                            }
                        }

                    }

                }

            }

        }

        // Commits any rows left since the last periodic commit, before the block's new revision is
        // written.
        statement.getExecutor().commitTransaction();
        statement.clear();

        statement.setTableName("sys_option_block");
        statement.addWhere("id_option", sysOption.id());
        statement.addWhere("block", block);

        // With no stored rows, the block still gets the server revision from the pending map, so
        // the next comparison no longer finds it behind. Example: rows with rev 12, 15 and 9 write
        // 15, while an empty block queued at 20 writes 20.
        if (maxRev.asLong() == -1)
            maxRev = this.remoteOptionsSynchronizationInfo.getParam(block.asString()).asPrimitive();

        // The column follows the mode, as in getLocalRevisionsFromDB.
        if (this.synchMode.equals(SynchConst.SYNCH_MODE.DB_PARENT_MODE)) {
            statement.addUpdate("rev_p", maxRev);
        } else if (this.synchMode.equals(SynchConst.SYNCH_MODE.CLIENT_SERVER_MODE)) {
            statement.addUpdate("rev", maxRev);
        }
        statement.executeUpdate();

        // The pending map is cleared and rebuilt anyway by the next comparison, which
        // finalizeSynchronize requests after this call.
        this.remoteOptionsSynchronizationInfo.getMapValues().remove(sysOption.id().asString());

        DestinyManagerStatusMessage m = StatusMessageSynchronization.getStopSynchMessage(DestinyManagerStatusMessage.DestinyManagerStatusMessageType.INFO, optionName.asString());
        manager.addStatusMessage(m);

        // In CLIENT_SERVER_MODE the connection is closed after each block.
        statement.getExecutor().commitTransaction();
        if (this.synchMode.equals(SynchConst.SYNCH_MODE.CLIENT_SERVER_MODE))
            statement.closeConnection();

    }

    /**
     * Metoda wywolywana po zakonczeniu procesu synchornizacji danych opcji dla
     * uruchomienia nastepnego. Metoda usuwa zsynchronizowana przed chwila
     * opcje z listy opcji tych, ktore wymagaja jeszcze synchronizacji.
     */
    public void finalizeSynchronize(DestinyUserContext context) throws DestinyGlobalException {

        // Takes a data reply: the block name comes from the order's Data_Name and the option from
        // Data_Id. An id missing from the manager's cache skips storing, but the next revision
        // request is still sent.
        DestinyPrimitive block = context.message.getOrder().getData_Name();

        DestinyPrimitive optionName = null;

        try {

            if (context.manager.optionListById().containsKey(context.message.getOrder().getData_Id().asString())) {
                optionName = context.manager.optionListById().get(context.message.getOrder().getData_Id().asString()).name();
                finalizeOptionSynchronization(context.manager, optionName, context.message.getData().asMapObject(), context.getDataProvider().getExecutor(), block);

                // After option or field definitions change, the manager reloads its option lists
                // so later blocks use the new definitions.
                if ("sys_option".equals(optionName.asString()) || "sys_field".equals(optionName.asString())) {
                    BaseManagerUtility.loadOptionsToManager(context.getDataProvider().getExecutor(), context.manager);
                    context.getDataProvider().getExecutor().closeConnection();
                }
            }

            // Starts the next round with the remembered scope; the loop ends when that comparison
            // leaves nothing pending.
            requestOptionsRevisionsFromServer(context.manager, this.lastDataSynchronizationType, false);

        } catch (DestinyGlobalException e) {

            // Both catch branches end the run the same way: an error popup for manual runs, an
            // error status message, endSynchronization, and then release of the manager lock and
            // the system lock. optionName is null when the failure came before the option was
            // resolved, and it is then left out of the status text.
            if (this.synchronizationParams.manualSynchronization) {

                if (error == null || error.isClosed()) {
                    error = new DesktopErrorNotifier("Błąd podczas synchronizacji opcji " + optionName, e, context);
                    DesktopNotifier.getInstance().show(error);
                }

            }

            saveErrorInfo(e, optionName != null ? optionName.asString() : null, context.manager);
            logger.debug(e.getDetails());
            endSynchronization(context.manager);
            context.manager.setSynchronizationLock(false);
            new SystemLocks().unSetSystemLock(SystemLocks.SYNCHRONIZATION_LOCK);

        } catch (Exception e) {

            if (this.synchronizationParams.manualSynchronization) {

                if (error == null || error.isClosed()) {
                    error = new DesktopErrorNotifier("Błąd podczas synchronizacji opcji " + optionName, new DestinyGlobalException(new pl.qualanix.lib.errors.Error(e)), context);
                    DesktopNotifier.getInstance().show(error);
                }

            }

            saveErrorInfo(e, optionName != null ? optionName.asString() : null, context.manager);
            logger.debug(e.getMessage());
            endSynchronization(context.manager);
            context.manager.setSynchronizationLock(false);
            new SystemLocks().unSetSystemLock(SystemLocks.SYNCHRONIZATION_LOCK);

        } finally {
            // Runs on success and on failure; in CLIENT_SERVER_MODE the connection may already
            // have been closed by finalizeOptionSynchronization.
            if (this.synchMode.equals(SynchConst.SYNCH_MODE.CLIENT_SERVER_MODE)) {
                context.getDataProvider().getExecutor().closeConnection();
            }
        }

    }

    /**
     * Adds an ERROR status message of three lines: a fixed heading, the option name (an empty line
     * when null) and the exception message.
     */
    private void saveErrorInfo(Exception e, String optionName, DestinyManager manager) {

        StringBuilder sb = new StringBuilder();

        sb.append("Błąd przy pobieraniu synchronizowanych danych");
        sb.append("\n");
        if (optionName != null)
            sb.append(optionName);
        sb.append("\n");
        sb.append(e.getMessage());
        sb.append("\n");

        manager.addStatusMessage(StatusMessageSynchronization.getInfoMessage(DestinyManagerStatusMessage.DestinyManagerStatusMessageType.ERROR, sb.toString()));

    }

}
