/*
 * Exposes runtime status as a map of numbered rows for a live option screen, and applies edits to
 * some of those rows. beforeSelect calls getData, which reads the manager's properties, static
 * logger flags, the database, the manager worker, the platform singleton and the logback context.
 * Each row goes through addMapParameter. beforeUpdate reverses part of this: row ids 6, 7, 18 and
 * 25 write back to logger flags or manager properties, and rows typed "logger" change a logback
 * logger's level. Ids are fixed by the constants below, except logger rows, whose ids are assigned
 * in sequence on every read.
 */
package pl.qualanix.base.systemhandlers.option.live;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.LoggerContext;

import java.lang.management.ManagementFactory;
import java.util.List;

import org.slf4j.LoggerFactory;

import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.enums.DestinyPlatformManagerConst;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.locks.SystemLocks;
import pl.qualanix.lib.manager.DestinyBaseManager;
import pl.qualanix.lib.manager.worker.DestinyManagerWorker;
import pl.qualanix.lib.manager.worker.works.DestinyManagerWork;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.definitions.SysConfig;
import pl.qualanix.lib.option.handlers.BaseLiveOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.logger.DestinyBasicLogger;

public class LiveSysSystemStatus extends BaseLiveOptionHandler{
    /**
     * Each constant has two uses: its decimal string is the row key in the map getData returns,
     * and beforeUpdate compares it with the id of the edited row.
     */
    public static final int ID_UPDATE_BLOCK = 1;

    public static final int ID_MANAGER_COMPANY = 2;
    public static final int ID_MANAGER_CONNECTOR = 3;
    public static final int SERVER_CONN_INFO = 4;
    public static final int CONN_SERV_STATUS = 5;



    public static final int LOGGER_STATUS = 6;
    public static final int LOGGER_LOG_TO_FILE = 7;

    public static final int SYNCH_QUEUE_NUMBER_STATUS = 8;
    public static final int REFRESH_DATA = 9;
    public static final int APP_VERSION = 10;
    public static final int MANAGER_FLAGS = 11;


    public static final int COMPANY_LOCKS = 12;
    public static final int SYS_INFO = 13;

    public static final int WORK_LIST = 14;
    public static final int WORK_LOG = 15;
    public static final int ACT_WORK = 16;

    public static final int LAST_SYNCH = 17;
    public static final int DISABLE_ROW_DELETE_SAFETY = 18;


    public static final int CLIENTS_LIST_SIZE_BY_CHANNEL = 19;
    public static final int CLIENTS_LIST_SIZE_BY_COMPANY = 20;
    public static final int WORK_QUEUE_SIZE = 21;

    public static final int REGISTERED_COMPANY_MANAGERS = 22;
    public static final int THREAD_POOL_JOBS = 23;

    /**
     * Logger rows get ids counting up from 23, skipping this constant, so they share 23 with
     * THREAD_POOL_JOBS. Id 24 has no constant.
     */
    public static final int DISABLE_STOREHOUSE_BUSINESS = 25;

    //Pamiętać o tym miejscu we id!!!



    public static final String PARAMETER_FIELD = "parameter";
    /**
     * Each row is a map with these three string entries: a label or logger name, the value as
     * text, and a type that is empty except for logger rows.
     */
    public static final String VALUE_FIELD = "value";
    public static final String TYPE_FIELD = "type";




    /**
     * Applies one edited row and sets success before returning false. The checks are independent
     * ifs, so a row with a fixed id still reaches the logger-type check below.
     */
    @Override
    public Boolean beforeUpdate(HandlerResponse response) {
        DestinyOptionData optionData = response.request.optionData;
        // These two flags are static on DestinyBasicLogger, so a change here affects all logging
        // in the JVM, not only this manager.
        if(optionData.id.asLong() == LOGGER_STATUS){
            DestinyBasicLogger.log = optionData.getOptionData().getPrimitive(VALUE_FIELD).asBoolean();
        }
        if(optionData.id.asLong() == LOGGER_LOG_TO_FILE){
            DestinyBasicLogger.saveToFile = optionData.getOptionData().getPrimitive(VALUE_FIELD).asBoolean();
        }
        if(optionData.id.asLong() == DISABLE_ROW_DELETE_SAFETY){
            // Stored as a property on the current manager only; getData reads the same property
            // back for row 18.
            response.request.context.manager.setProperty(DestinyManagerMeta.DISABLE_ROW_DELETE_SAFETY, optionData.getOptionData().getPrimitive(VALUE_FIELD));
        }
        if(optionData.id.asLong() == DISABLE_STOREHOUSE_BUSINESS){
            response.request.context.manager.setProperty(DestinyManagerMeta.DISABLE_STOREHOUSE_BUSINESS, optionData.getOptionData().getPrimitive(VALUE_FIELD));
        }

        // Logger rows carry the logger name in "parameter" and the level name in "value", so the
        // edit names its target directly and its id does not matter.
        if(optionData.getOptionData().getPrimitiveAsString(TYPE_FIELD).equals("logger")){
            LoggerContext lc = (LoggerContext) LoggerFactory.getILoggerFactory();
            // Logback's Level.toLevel falls back to DEBUG for a name it does not recognise, so a
            // mistyped level sets the logger to DEBUG.
            lc.getLogger(optionData.getOptionData().getPrimitiveAsString(PARAMETER_FIELD)).setLevel(Level.toLevel(optionData.getOptionData().getPrimitiveAsString(VALUE_FIELD)));
        }
        response.success = true;
        return false;
    }

    /**
     * Builds the status map row by row. Each row is independent, except that logger rows take
     * their ids from the loop below.
     */
    public static DestinyMap getData(DestinyUserContext context) throws DestinyGlobalException {
        DestinyMap data = new DestinyMap();
        addMapParameter(data, ID_MANAGER_COMPANY, "Aktualne id firmy", context.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID));
        addMapParameter(data, ID_MANAGER_CONNECTOR, "Aktualne id connectora", context.manager.getProperty(DestinyManagerMeta.PROPERTY_CONNECTOR_DB_ID));

        // A manager in neither state gets no row 5 at all.
        if(context.manager.destinyState().equals(DestinyManagerMeta.DestinyState.CONNECTOR_STATE)){
            addMapParameter(data, CONN_SERV_STATUS, "Status systemu (Connector/Server)", new DestinyPrimitive("Connector"));
        }else if(context.manager.destinyState().equals( DestinyManagerMeta.DestinyState.SERVER_STATE)){
            addMapParameter(data, CONN_SERV_STATUS, "Status systemu (Connector/Server)", new DestinyPrimitive("Serwer"));
        }

        addMapParameter(data, LOGGER_STATUS, "Logger włączony", new DestinyPrimitive(DestinyBasicLogger.log));
        addMapParameter(data, LOGGER_LOG_TO_FILE, "Logowanie do pliku", new DestinyPrimitive(DestinyBasicLogger.saveToFile));

        // Counts rows in sys_synch_queue with status 1 by selecting them and taking the result's
        // row count.
        DestinyDBExtStatement s = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
        s.setTableName("sys_synch_queue")
                .addField("status")
                .addWhere("status", new DestinyPrimitive(1));
        addMapParameter(data, SYNCH_QUEUE_NUMBER_STATUS, "Pozostało do wysłania na serwer", new DestinyPrimitive(s.executeSelect().getRowCount()));

        boolean connectorOrSemiServer = context.manager.destinyState().equals(DestinyManagerMeta.DestinyState.CONNECTOR_STATE) ||
                DestinyPlatformManager.platformState.equals(DestinyPlatformManagerConst.PlatformState.SEMI_SERVER);
        // True only when this is a connector manager or the platform is a semi-server, and the
        // company id is not the single excluded value.
        if(connectorOrSemiServer && context.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong()!=1011515l){
            addMapParameter(data, REFRESH_DATA, "Odswieżaj dane on-line", new DestinyPrimitive(true));
        }else{
            addMapParameter(data, REFRESH_DATA, "Odswieżaj dane on-line", new DestinyPrimitive(false));
        }
        addMapParameter(data, APP_VERSION, "Wersja aplikacji", new DestinyPrimitive(DestinyPlatformManager.getInstance().prop().appVersion()));
        addMapParameter(data, MANAGER_FLAGS, "Flagi managera", new DestinyPrimitive(((DestinyBaseManager)context.manager).getFlags()));
        // Looks up the static lock-listener map by this manager's company id and turns the result
        // into text.
        addMapParameter(data, COMPANY_LOCKS, "Blokady firmy", new DestinyPrimitive( SystemLocks.companyLockListeners.get(context.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong())));
        addMapParameter(data, SYS_INFO, "Informacje o systemie", serverInfo(context.manager.destinyState()));

        DestinyManagerWorker managerWorker = context.manager.getManagerWorker();
        List<DestinyManagerWork> workList = managerWorker.getWorkList();
        addMapParameter(data, WORK_LIST, "Zadania w kolejce", new DestinyPrimitive(workList.toString()));

        List<String> logs = managerWorker.getLogs();
        // A null or empty log list becomes an empty string, so row 15 is always present.
        if(logs != null && logs.size() > 0){
            addMapParameter(data, WORK_LOG, "Logi zadań", new DestinyPrimitive(logs.toString()));
        }else{
            addMapParameter(data, WORK_LOG, "Logi zadań", new DestinyPrimitive(""));
        }

        addMapParameter(data, ACT_WORK, "Aktywne zadanie", new DestinyPrimitive(managerWorker.getActWork()));

        // Loads the config entry with id SysConfig.LAST_SYNCH and reports its value.
        SysConfig sysConfig = new SysConfig(null, context.getDataProvider().getExecutor());
        sysConfig.getById(new DestinyPrimitive(SysConfig.LAST_SYNCH));
        addMapParameter(data, LAST_SYNCH, "Ostatnia synchronizacja", sysConfig.value());
        addMapParameter(data, DISABLE_ROW_DELETE_SAFETY, "Wyłącz bezpieczeństwo usuwania wierszy", context.manager.getProperty(DestinyManagerMeta.DISABLE_ROW_DELETE_SAFETY));

        addMapParameter(data, CLIENTS_LIST_SIZE_BY_CHANNEL, "Ilość klientów na liście (wg kanalu)", new DestinyPrimitive( DestinyPlatformManager.getInstance().userListByChannel.size()));
        addMapParameter(data, CLIENTS_LIST_SIZE_BY_COMPANY, "Ilość klientów na liście (wg nr firmy)", new DestinyPrimitive( DestinyPlatformManager.getInstance().userListByDbId.size()));


        // Rows 21 and 22 are present only while the platform has a main work queue.
        if(DestinyPlatformManager.getInstance().mainWorkQueue!=null){
            addMapParameter(data, WORK_QUEUE_SIZE, "Ilość wątków obsługujących żądania", new DestinyPrimitive( DestinyPlatformManager.getInstance().mainWorkQueue.getActiveCount()));
            addMapParameter(data, REGISTERED_COMPANY_MANAGERS, "Zarejestrowanych managerów", new DestinyPrimitive( DestinyPlatformManager.getInstance().companyManagers.size()));
        }

        //Idziemy pobrać logery
        int lastId = REGISTERED_COMPANY_MANAGERS;
        // Only loggers with an explicitly set level get a row; loggers with a null level are
        // skipped without using an id. Example: three loggers, the second with no level, give ids
        // 23 and 24. A fourth leveled logger would get 26, because 25 is skipped.
        LoggerContext lc = (LoggerContext) LoggerFactory.getILoggerFactory();

        List<Logger> loggers = lc.getLoggerList();
        for(Logger logger : loggers){
            Level level = logger.getLevel();
            if(level!=null){
                lastId++;
                if(lastId == DISABLE_STOREHOUSE_BUSINESS){
                    lastId++;
                }
                LiveSysSystemStatus.addMapParameter(data, lastId, logger.getName() ,new DestinyPrimitive( level.toString()), new DestinyPrimitive("logger"));
            }
        }
        // Written after the logger loop under id 25, which the logger rows skip.
        addMapParameter(data, DISABLE_STOREHOUSE_BUSINESS, "Wyłącz mechanizmy magazynowe", context.manager.getProperty(DestinyManagerMeta.DISABLE_STOREHOUSE_BUSINESS));

        return data;
    }

    /**
     * Answers a read of the option with the full status map from getData.
     */
    @Override
    public Boolean beforeSelect(HandlerResponse response) throws DestinyGlobalException {
        response.data = getData(response.request.context);
        response.success = true;
        return false;
    }

    /*
   Dodajemy parametr do mapy opcji pod kluczem id
    */
    private static void addMapParameter(DestinyMap data, long id, String parameter, DestinyPrimitive value){
        // Plain rows get an empty type, which never matches the "logger" check in beforeUpdate.
        addMapParameter(data, id, parameter, value, new DestinyPrimitive(""));
    }

    /**
     * Stores a row under the decimal string of its id, for example id 6 under key "6", with every
     * part converted to a string.
     */
    private static void addMapParameter(DestinyMap data, long id, String parameter, DestinyPrimitive value, DestinyPrimitive type){
        DestinyMap param = new DestinyMap();
        param.setStringParam(PARAMETER_FIELD, parameter);
        param.setStringParam(VALUE_FIELD, value.asString());
        param.setStringParam(TYPE_FIELD,type.asString());
        data.setParam(String.valueOf(id), param);
    }

    /**
     * Builds a multi-line text. The work-queue count is included only in server state; the load
     * and memory lines are always added.
     */
    private static DestinyPrimitive serverInfo(DestinyManagerMeta.DestinyState state){
        StringBuilder sb = new StringBuilder();
        if(state.equals(DestinyManagerMeta.DestinyState.SERVER_STATE)){
            sb.append("Liczba zadań w kolejce: ");
            sb.append(DestinyPlatformManager.getInstance().mainWorkQueue.getActiveCount());
        }
        sb.append("\n Obciążenie: ");
        // The JVM reports a negative load average on systems where it is not available.
        sb.append(ManagementFactory.getOperatingSystemMXBean().getSystemLoadAverage());
        sb.append("\n Heap Mem Usage: ");
        sb.append(ManagementFactory.getMemoryMXBean().getHeapMemoryUsage());
        sb.append("\n Non Heap Mem Usage: ");
        sb.append(ManagementFactory.getMemoryMXBean().getNonHeapMemoryUsage());
        return new DestinyPrimitive(sb.toString());
    }

}
