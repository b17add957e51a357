/*
 * Shared base for manager utilities. Subclasses supply connections, id generators, password
 * hashing, folders and connectors, while the concrete methods here work on the option metadata
 * tables. getOptionBlock finds or creates the sys_option_block row for an option's block and
 * records its id on the option data, and getOptionRev raises that row's rev counter.
 * loadOptionsToManager reads every sys_option and sys_field row into lookup maps and hands them to
 * a company manager. loadOptionsToGlobalManager fills the platform-wide option maps the same way,
 * without fields. Both database writers retry a failed attempt after a 200 ms pause.
 */
package pl.qualanix.lib.manager;

import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.block.DestinyOptionBlock;
import pl.qualanix.lib.block.DestinyOptionBlockObject;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.fileresources.FileResourceUtil;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.protocol.message.wrappers.DestinyMessageLogin;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;
import pl.qualanix.lib.utils.db.executor.DestinyDBExecutor;
import pl.qualanix.lib.utils.logger.DestinyLogger;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

public abstract class BaseManagerUtility {

    private static DestinyLogger logger = DestinyLoggerFactory.getLogger(null);

    public abstract DestinyArray getDBList();

    public abstract ManagerCreator getManagerCreator();

    public abstract Connection getConnection(long companyId) throws DestinyGlobalException;

    public abstract Connection getConnectionByName(String companyName) throws DestinyGlobalException;

    public abstract DestinyPrimitive getOptionIdGenerator(String companyNamePref, DestinyUserContext context, DestinyOptionData optionData) throws DestinyGlobalException;

    /**
     * Raises the rev counter of one (option, block) row and returns the new value. The update runs
     * before the select, so the value read back includes this call's increment. On a
     * DestinyGlobalException it pauses 200 ms and tries again, rethrowing once the retries are
     * used up.
     */
    public DestinyPrimitive getOptionRev(String block, String currentOptionName, DestinyUserContext context) throws DestinyGlobalException {
        // Counts failed attempts, so the body runs at most 12 times: failures 1 to 11 see a
        // counter of 0 to 10, sleep and loop, and the 12th failure sees 11 and rethrows.
        int tryCounter = 0;
        while (true) {
        // Unlike getOptionBlock, this builds on the context's executor directly and neither
        // commits nor closes it.
        DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
        try {
            // Looks the option up by name in the context's manager; the row is matched by that
            // option id together with the block string.
            DestinyPrimitive id_option = context.manager.optionsListByName().get(currentOptionName).id();
            // increment the revision in the database, then read the new value back
            statement.setTableName("sys_option_block");
            statement.addWhere("id_option", id_option);
            statement.addWhere("block", new DestinyPrimitive(block));
            // The value is marked to be written without quotes, so 'rev + 1' acts as an SQL
            // expression on the stored value rather than as text.
            statement.addUpdate("rev", new DestinyPrimitive("rev + 1").setSqlNoQuotes(true));
            statement.executeUpdate();
            // Resets the statement so the select below starts without the update's columns and
            // conditions.
            statement.clear();
            statement.setTableName("sys_option_block");
            statement.addField("rev");
            statement.addWhere("block", new DestinyPrimitive(block));
            statement.addWhere("id_option", id_option);
            DestinyDBStatementResult results = statement.executeSelect();
            // Only the first row is read. For a row just created by getOptionBlock, whose rev
            // starts at -1, the first call here returns 0.
            return new DestinyPrimitive(results.getRow(0).getField("rev").asLong());
        } catch (DestinyGlobalException e) {
            if (tryCounter <= 10) {
                ++tryCounter;
                try {
                    Thread.sleep(200L);
                } catch (InterruptedException ex) {
                }
                continue;
            }
            throw e;
        }
        }
    }

    public abstract void copyDatabase(DestinyPrimitive companyId, DestinyPrimitive baseCompanyId) throws DestinyGlobalException;

    /**
     * Returns the block string and sys_option_block row id for an option, creating the row when
     * none matches. It also writes both values onto optionData. The block string comes from
     * DestinyOptionBlock.getBlockForOption.
     */
    public DestinyOptionBlockObject getOptionBlock(String optionName, DestinyManager manager, DestinyExecutor executor, DestinyOptionData optionData) throws DestinyGlobalException {
        DestinyPrimitive id_option = manager.optionsListByName().get(optionName).id();
        DestinyExecutor clonedExecutor;
        DestinyDBExtStatement statement;
        // With the -no-block startup argument no table is read or written: block and id are both
        // set to the option id, and optionData is left unchanged.
        if (DestinyPlatformManager.getInstance().prop().platformStartupArgs.containsKey("-no-block")) {
            DestinyOptionBlockObject blockObject = new DestinyOptionBlockObject();
            blockObject.block = id_option;
            blockObject.id = id_option;
            return blockObject;
        } else {
            DestinyOptionBlockObject blockObject = new DestinyOptionBlockObject();
            DestinyOptionBlock optionBlock = new DestinyOptionBlock();
            String block = optionBlock.getBlockForOption(manager, optionData);
            // id stays -1 until a row is found or inserted.
            long id = -1L;
            // As in getOptionRev, the body runs at most 12 times before the last failure is
            // rethrown.
            int tryCounter = 0;
            while (true) {
            // Each attempt works on a fresh clone of the executor; the commit, rollback and close
            // below are all called on that clone, not on the executor passed in.
            clonedExecutor = executor.cloneExecutor();
            statement = new DestinyDBExtStatement(clonedExecutor);
            try {
                statement.setTableName("sys_option_block");
                statement.addField("block");
                statement.addWhere("id_option", id_option);
                statement.addWhere("block", new DestinyPrimitive(block));
                DestinyDBStatementResult results = statement.executeSelect();
                if (results.getRowCount() > 0) {
                    // The result map is keyed by row id, so its first key is the id of the
                    // matching row; the selected block column itself is not read.
                    id = results.getResults().getKeysAsArray().getPrimitive(0).asLong();
                } else {
                    // A new row starts with rev and rev_p at -1, and executeInsert's return value
                    // becomes the block id.
                    id = statement.insertInto("sys_option_block").addInsert("id_option", optionData.def.id()).addInsert("rev", new DestinyPrimitive(-1)).addInsert("rev_p", new DestinyPrimitive(-1)).addInsert("block", new DestinyPrimitive(block)).executeInsert();
                }
                optionData.id_block = new DestinyPrimitive(id);
                optionData.block = new DestinyPrimitive(block);
                clonedExecutor.commitTransaction();
                // The loop is left only after the commit succeeds; the finally block still closes
                // the clone.
                break;
            } catch (DestinyGlobalException e) {
                // Past the retry limit the cloned transaction is rolled back and the exception
                // rethrown. Otherwise it sleeps 200 ms and tries again on a new clone.
                if (tryCounter > 10) {
                    clonedExecutor.rollbackTransaction();
                    throw e;
                }
                ++tryCounter;
                try {
                    Thread.sleep(200L);
                } catch (InterruptedException ex) {
                }
            } finally {
                // Runs on every pass, including the success break and the final rethrow, so each
                // clone's connection is closed before the next clone is made.
                clonedExecutor.closeConnection();
            }
            }
            blockObject.block = new DestinyPrimitive(block);
            blockObject.id = new DestinyPrimitive(id);
            return blockObject;
        }
    }

    public abstract Connection getGeneralDBConnection() throws SQLException;

    public abstract String getHashedPassword(String atPassword, long atSalt);

    /**
     * Rebuilds a company manager's option and field metadata from the given executor. Options are
     * published with reloadOptionList before fields are read. Fields are published with
     * reloadFieldList only if the whole field pass succeeds.
     */
    public static void loadOptionsToManager(DestinyExecutor externalExecutor, DestinyManager manager) throws DestinyGlobalException {
        ((DestinyBaseManager) manager).fullInitialized = true;
        DestinyDBExtStatement statement = new DestinyDBExtStatement(externalExecutor);
        statement.clear();
        statement.setTableName("sys_option").addField("data");
        // The result map is keyed by row id, with one map per row as the value.
        DestinyMap options = statement.executeSelect().getResults();
        DestinyArray id_array = options.getKeysAsArray();
        int id_count = id_array.size();
        Map<String, SysOption> optionsByName = new HashMap();
        Map<String, SysOption> optionsById = new HashMap();
        Map<String, SysField> fieldsById = new HashMap();
        Map<String, Map<String, SysField>> fieldsByOptionName = new HashMap();
        Map<String, Map<String, SysField>> domainFieldsByOptionId = new HashMap();
        for (int i = 0; i < id_count; ++i) {
            DestinyPrimitive id = id_array.getPrimitive(i);
            DestinyMap optionMap = options.getMapParam(String.valueOf(id));
            // The key is copied into the map before SysOption is built, so each definition carries
            // the id of its row.
            optionMap.setNumericParam("id", id.asLong());
            SysOption optionDef = new SysOption(optionMap, null);
            optionsById.put(id.asString(), optionDef);
            // Options sharing a name overwrite each other in the by-name map, with the last one
            // read winning, while all of them stay in the by-id map.
            optionsByName.put(optionMap.getPrimitiveAsString("name"), optionDef);
        }
        manager.reloadOptionList(optionsById, optionsByName);
        // Fields load only when sys_field is itself a loaded option; otherwise reloadFieldList is
        // not called at all.
        if (optionsByName.containsKey("sys_field")) {
            // The external type cache is used only when the sys_const_item table exists, is a
            // loaded option, and has an id_sys_const_list field that is external. The checks
            // short-circuit, so a missing field never reaches isExternal. These fields are the
            // ones the SysOption constructor set, before the loop below replaces them.
            Boolean loadConstItemCache = externalExecutor.getExecutorUtils().isTablePresent("sys_const_item") && optionsByName.containsKey("sys_const_item") && optionsByName.get("sys_const_item").fields.get("id_sys_const_list") != null && optionsByName.get("sys_const_item").fields.get("id_sys_const_list").isExternal();
            statement.clear();
            statement.setTableName("sys_field").addField("data");
            DestinyMap fields = statement.executeSelect().getResults();
            DestinyArray fieldsAsArray = fields.getKeysAsArray();
            SysConstItem externalFieldTypesDAO = new SysConstItem(null, externalExecutor);
            StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
            // Only items with id_sys_const_list 46 are fetched, keyed by item id.
            whereBuilder.addCondition("id_sys_const_list", new DestinyPrimitive(46L));
            Map<Long, DestinyOption> externalFieldsTypesMap = null;
            if (loadConstItemCache) {
                externalFieldsTypesMap = externalFieldTypesDAO.getByFieldsAsMapById(whereBuilder);
            }
            try {
                int count = fieldsAsArray.size();
                for (int i = 0; i < count; ++i) {
                    SysField fieldDef = new SysField(fields.getMapParam(fieldsAsArray.getValue(i).asPrimitive().asString()), null);
                    if (fieldDef.isExternal()&&fieldDef.idExternalFieldType().hasValue() && loadConstItemCache) {
                        // An idExternalFieldType absent from the cache sets a null type.
                        fieldDef.setExternalFieldType(externalFieldsTypesMap.get(fieldDef.idExternalFieldType().asLong()));
                    }
                    fieldsById.put(fieldDef.id().asString(), fieldDef);
                    if (fieldDef.isOptionField()) {
                        SysOption fieldOption = optionsById.get(fieldDef.idSysOption().asString());
                        // A field whose option id is not among the loaded options is kept only in
                        // fieldsById.
                        if (fieldOption != null) {
                            if (fieldDef.isForeignKey()) {
                                // A foreign-key field is also added to the option it points at,
                                // when that option was loaded, so each option collects the fields
                                // that refer to it.
                                DestinyPrimitive fkOptionId = fieldDef.getFkOptionId(manager, externalExecutor);
                                if (optionsById.containsKey(fkOptionId.asString())) {
                                    optionsById.get(fkOptionId.asString()).fkFieldsToThisOption.add(fieldDef);
                                }
                            }
                            String optionName = fieldOption.name().asString();
                            // The first field of an option creates a ConcurrentHashMap with an
                            // extra id entry and makes it the option's fields map. That map and
                            // the one in fieldsByOptionName are then the same object, so later
                            // fields land in both. Example: fields a then b of option X leave
                            // X.fields holding a, id and b.
                            if (!fieldsByOptionName.containsKey(optionName)) {
                                Map<String, SysField> fieldsInOption = new ConcurrentHashMap();
                                fieldsInOption.put(fieldDef.fieldName().asString(), fieldDef);
                                fieldsInOption.put("id", new SysField(null, null));
                                fieldsByOptionName.put(optionName, fieldsInOption);
                                optionsByName.get(optionName).fields = fieldsInOption;
                            } else {
                                Map<String, SysField> fieldsInOption = fieldsByOptionName.get(optionName);
                                fieldsInOption.put(fieldDef.fieldName().asString(), fieldDef);
                                optionsByName.get(optionName).fields.put(fieldDef.fieldName().asString(), fieldDef);
                            }
                        }
                    } else if (fieldDef.isTableDomainField()) {
                        DestinyPrimitive idSysTableDomain = fieldDef.idSysTableDomainParent();
                        if (!domainFieldsByOptionId.containsKey(idSysTableDomain.asString())) {
                            Map<String, SysField> fieldsInTable = new ConcurrentHashMap();
                            fieldsInTable.put(fieldDef.fieldName().asString(), fieldDef);
                            domainFieldsByOptionId.put(idSysTableDomain.asString(), fieldsInTable);
                        } else {
                            Map<String, SysField> fieldsInTable = domainFieldsByOptionId.get(idSysTableDomain.asString());
                            fieldsInTable.put(fieldDef.fieldName().asString(), fieldDef);
                        }
                    }
                }
                manager.reloadFieldList(fieldsById, fieldsByOptionName, domainFieldsByOptionId);
            } catch (Exception e) {
                // Any failure in the field pass is logged at debug with the company id and skips
                // reloadFieldList, so the manager has the new options but keeps its earlier field
                // lists.
                logger.debug(manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID), e);
            }
        }
    }

    /**
     * Asks the executor's data source model; nothing is read from the database.
     */
    public boolean optionIdFromOldStyleGenerator(DestinyExecutor externalExecutor) {
        return externalExecutor.getDataSourceModel().idFromGenerator();
    }

    /**
     * Fills the platform-wide option maps from sys_option like the option pass of
     * loadOptionsToManager, without fields. It is synchronized on the class, so two reloads do not
     * interleave. The maps are cleared first, so if the select throws they are left empty.
     */
    public static synchronized void loadOptionsToGlobalManager(DestinyDBStatement statement, DestinyPlatformManager manager) throws DestinyGlobalException {
        manager.globalOptionsListById.clear();
        manager.globalOptionsListByName.clear();
        statement.clear();
        statement.setTableName("sys_option").addField("data");
        DestinyMap options = statement.executeSelect().getResults();
        DestinyArray id_array = options.getKeysAsArray();
        int id_count = id_array.size();
        for (int i = 0; i < id_count; ++i) {
            DestinyPrimitive id = id_array.getPrimitive(i);
            DestinyMap optionMap = options.getMapParam(String.valueOf(id));
            optionMap.setNumericParam("id", id.asLong());
            SysOption sysOption = new SysOption(optionMap, null);
            manager.globalOptionsListById.put(id.asString(), sysOption);
            manager.globalOptionsListByName.put(optionMap.getPrimitiveAsString("name"), sysOption);
        }
    }

    /**
     * True only for a DestinyDBExecutor whose connection exists and is open; any other executor
     * type gives false.
     */
    public Boolean isExecutorActive(DestinyExecutor externalExecutor) throws SQLException {
        if (externalExecutor instanceof DestinyDBExecutor && ((DestinyDBExecutor) externalExecutor).getConnection() != null && !((DestinyDBExecutor) externalExecutor).getConnection().isClosed()) {
            return true;
        }
        return false;
    }

    /**
     * Unless a subclass overrides it, callers get null.
     */
    public DestinyExecutor getSystemDBExecutor(DestinyManager manager) throws DestinyGlobalException {
        return null;
    }

    public abstract String getCompanyManagerUniqueListKey(long firstId, long secondId);

    public abstract DestinyMessage initConnector(DestinyMessageLogin parent) throws DestinyGlobalException;

    public abstract FileResourceUtil getFileResourceUtil(String value);

    public abstract File getCommonAppDataFolder();

    public abstract File getResourcesFolder();
}
