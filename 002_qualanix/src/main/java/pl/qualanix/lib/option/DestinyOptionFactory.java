/*
 * Creates DestinyOption objects by reflection, through their public (DestinyMap, DestinyExecutor)
 * constructor. An instance of the factory is bound to one class. Each query method first builds a
 * throwaway instance with null data to run the query, then wraps each returned row map in a new
 * instance, as a list in row order or as a map keyed by id. The static half keeps a shared
 * registry from option (table) name to class. registerSystemOptions fills that registry for the
 * sys_ tables, and the static createInstance methods use it to build an option from only its name.
 */
package pl.qualanix.lib.option;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import pl.qualanix.enums.DestinyExecutorConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.message.SysMessageLog;
import pl.qualanix.lib.message.SysMessageTemplate;
import pl.qualanix.lib.message.SysSenderBox;
import pl.qualanix.lib.option.definitions.SysAction;
import pl.qualanix.lib.option.definitions.SysBasicPackage;
import pl.qualanix.lib.option.definitions.SysBasicPackagePos;
import pl.qualanix.lib.option.definitions.SysBizPackage;
import pl.qualanix.lib.option.definitions.SysBrowse;
import pl.qualanix.lib.option.definitions.SysCommand;
import pl.qualanix.lib.option.definitions.SysConfig;
import pl.qualanix.lib.option.definitions.SysConnector;
import pl.qualanix.lib.option.definitions.SysDatabase;
import pl.qualanix.lib.option.definitions.SysExternalDataSource;
import pl.qualanix.lib.option.definitions.SysExternalQuery;
import pl.qualanix.lib.option.definitions.SysExternalSynchronization;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysFileExport;
import pl.qualanix.lib.option.definitions.SysFileImport;
import pl.qualanix.lib.option.definitions.SysMenu;
import pl.qualanix.lib.option.definitions.SysMenuPack;
import pl.qualanix.lib.option.definitions.SysNumeration;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.definitions.SysOptionSynchScript;
import pl.qualanix.lib.option.definitions.SysRowUser;
import pl.qualanix.lib.option.definitions.SysScript;
import pl.qualanix.lib.option.definitions.SysTableDomain;
import pl.qualanix.lib.option.definitions.SysUser;
import pl.qualanix.lib.option.definitions.SysUserGroup;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

/**
 * Implements Factory pattern here
 * 
 *
 * @param <T>
 */
public class DestinyOptionFactory<T extends DestinyOption> {
	/**
	 * Shared by all factory instances whatever their type parameter. Concurrent so that
	 * registration and lookup can happen from different threads. Registering a name again replaces
	 * its class.
	 */
	private static Map<String, Class<? extends DestinyOption>> classByName = new ConcurrentHashMap<>();

	/**
	 * The class whose two-argument constructor every instance method uses.
	 */
	private Class<T> persistentClass;
	
	/**
	 * 
	 * @param persistentClass class that extends DestinyOption
	 */
	public DestinyOptionFactory(Class<T> persistentClass) {
		this.persistentClass = persistentClass;
	}
	
	/**
	 * Tells whether a name has been registered, letting callers avoid the exception from the
	 * static createInstance.
	 */
	public static boolean hasClass(String optionName) {
		return classByName.containsKey(optionName);
	}
	
	/**
	 * 
	 * @param id id of the entity
	 * @param executor
	 * @return instance of option loaded by the given id
	 * @throws DestinyGlobalException
	 */
	public T getById(DestinyPrimitive id, DestinyExecutor executor) throws DestinyGlobalException {
		// The instance is built with null data and then fills itself from the database through its
		// own getById.
		T instance = createInstance(null,executor);
		instance.getById(id);
		return instance;
	}
	
	public List<T> getAll(DestinyExecutor executor) throws DestinyGlobalException {
		// The throwaway instance only serves to run the query, and each returned row becomes its
		// own instance.
		DestinyArray allAsArray = createInstance(null, executor).getAllAsArray();
		return wrapArrayAsList(allAsArray, executor);
	}
	
	/**
	 * 
	 * @param fieldName
	 * @param fieldValue
	 * @param executor
	 * @return list of option that fulfil parameters given
	 * @throws DestinyGlobalException
	 */
	public List<T> getByFieldAsList(String fieldName, DestinyPrimitive fieldValue, DestinyExecutor executor) throws DestinyGlobalException {
		DestinyArray rows = createInstance(null, executor).getByField(fieldName, fieldValue);
		return wrapArrayAsList(rows, executor);
	}

	/**
	 * 
	 * @param where 
	 * @param executor
	 * @return list of options that fulfil parameters given
	 * @throws DestinyGlobalException
	 */
	public List<T> getByFieldsAsList(StatementWhereBuilder where, DestinyExecutor executor) throws DestinyGlobalException {
		// Row filtering is left to the where builder. The results keep the order the query
		// returns.
		return wrapArrayAsList(createInstance(null, executor).getByFields(where), executor);
	}

	/**
	 * 
	 * @param where
	 * @param orderCol
	 * @param orderType
	 * @param executor
	 * @return list of options that fulfil parameters given
	 * @throws DestinyGlobalException
	 */

	public List<T> getByFieldsAsList(StatementWhereBuilder where,String orderCol, DestinyExecutorConst.ORDER_TYPE orderType, DestinyExecutor executor) throws DestinyGlobalException {
		// Same as the previous method, with the sort column and direction passed on to the query.
		return wrapArrayAsList(createInstance(null, executor).getByFields(where, orderCol,orderType), executor);
	}
	
	/**
	 * Loads every row and keys the options by their id.
	 */
	public Map<Long,T> getAllAsMapById(DestinyExecutor executor) throws DestinyGlobalException {
		return wrapArrayAsMapById(createInstance(null, executor).getAllAsArray(), executor);
	}

	/**
	 * 
	 * @param where
	 * @param executor
	 * @return map id -&gt;Ttype of option that fulfil parameters given
	 * @throws DestinyGlobalException
	 */
	public Map<Long,T> getByFieldsAsMapById(StatementWhereBuilder where, DestinyExecutor executor) throws DestinyGlobalException {
		return wrapArrayAsMapById(createInstance(null, executor).getByFields(where), executor);
	}
	
	public List<T> getByIdsAsList(DestinyArray ids, DestinyExecutor executor) throws DestinyGlobalException {
		return wrapArrayAsList(createInstance(null, executor).getByIds(ids), executor);
	}

	public List<T> getByIdsAsList(Set<Long> idSet, DestinyExecutor executor) throws DestinyGlobalException {
		// The id set is moved into a DestinyArray because getByIds takes that type. Iteration
		// order follows the given Set.
		DestinyArray ids = new DestinyArray();
		ids.addAll(idSet);
		return wrapArrayAsList(createInstance(null, executor).getByIds(ids), executor);
	}
	
	public Map<Long,T> getByIdsAsMapById(DestinyArray ids, DestinyExecutor executor) throws DestinyGlobalException {
		return wrapArrayAsMapById(createInstance(null, executor).getByIds(ids), executor);
	}

	public Map<Long,T> getByIdsAsMapById(Set<Long> idSet, DestinyExecutor executor) throws DestinyGlobalException {
		DestinyArray ids = new DestinyArray();
		ids.addAll(idSet);
		return wrapArrayAsMapById(createInstance(null, executor).getByIds(ids), executor);
	}
	
	

	/**
	 * @param allAsArray
	 * @param executor
	 * @return list of options created from the given rows
	 * @throws DestinyGlobalException
	 */
	protected List<T> wrapArrayAsList(DestinyArray allAsArray, DestinyExecutor executor) throws DestinyGlobalException {
		// Presized to the row count. Each row map becomes the data of a new instance, in row
		// order.
		List<T> list = new ArrayList<T>(allAsArray.size());
		for(int i = 0;i < allAsArray.size() ; i++) {
			DestinyMap data = allAsArray.getMap(i);
			T option = createInstance(data, executor);
			list.add(option);
		}
		return list;
	}
	
	protected Map<Long, T> wrapArrayAsMapById(DestinyArray allAsArray, DestinyExecutor executor) throws DestinyGlobalException {
		// Keys come from each built option's id. Rows sharing an id overwrite each other: ids 3,
		// 7, 3 give two entries, and the last row with id 3 wins.
		Map<Long, T> map = new HashMap<>(allAsArray.size());
		for(int i = 0;i < allAsArray.size() ; i++) {
			DestinyMap data = allAsArray.getMap(i);
			T option = createInstance(data, executor);
			map.put(option.id().asLong(), option);
		}
		return map;
	}
	
	
	/**
	 * getConstructor finds only public constructors. All four reflective failures, including an
	 * exception thrown inside the constructor (InvocationTargetException), are wrapped in
	 * DestinyGlobalException.
	 */
	public T createInstance(DestinyMap data, DestinyExecutor executor) throws DestinyGlobalException {
		try {
			return persistentClass.getConstructor(DestinyMap.class, DestinyExecutor.class).newInstance(data, executor);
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
	
	
	
	// full Factory implementation
	
	public static void register(String optionName, Class<? extends DestinyOption> optionClass) {
		// Adds or replaces the class for this option name.
		classByName.put(optionName, optionClass);
	}

	/**
	 * Returns null for an unregistered name.
	 */
	public static Class<? extends DestinyOption> getClassByName(String optionName) {
		return classByName.get(optionName);
	}
	
	
	/**
	 * An unknown name fails with an error naming the table before any reflection is tried.
	 * Otherwise the registered class is built exactly as in the instance createInstance.
	 */
	public static DestinyOption createInstance(String optionName, DestinyMap data, DestinyExecutor executor ) throws DestinyGlobalException {
		Class<? extends DestinyOption> optionClass = getClassByName(optionName);
		if(optionClass == null) {
			throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Brak mapowania tabeli "+optionName+"na obiekt DestinyOption"));
		}
		
		try {
			return optionClass.getConstructor(DestinyMap.class, DestinyExecutor.class).newInstance(data, executor);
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
	
	
	
	public static DestinyOption createInstance(String optionName, DestinyPrimitive id, DestinyExecutor executor ) throws DestinyGlobalException {
		// The cast to DestinyMap selects the data overload. A bare null would be ambiguous between
		// this method and the DestinyMap one.
		DestinyOption result = createInstance(optionName, (DestinyMap) null, executor);
		result.getById(id);
		return result;
	}
	
	
	
	/**
	 * Maps each built-in table name to its class, 28 entries in all. Calling it again re-puts the
	 * same pairs. It must run before the static createInstance can resolve these names.
	 */
	public static void registerSystemOptions() {
		register("sys_action", SysAction.class);
		register("sys_basic_package", SysBasicPackage.class);
		register("sys_basic_package_pos", SysBasicPackagePos.class);
		register("sys_biz_package", SysBizPackage.class);
		register("sys_browse", SysBrowse.class);
		register("sys_command", SysCommand.class);
		register("sys_config", SysConfig.class);
		register("sys_connector", SysConnector.class);
		register("sys_database", SysDatabase.class);
		register("sys_external_data_source", SysExternalDataSource.class);
		register("sys_external_query", SysExternalQuery.class);
		register("sys_external_synchronization", SysExternalSynchronization.class);
		register("sys_field", SysField.class);
		register("sys_file_export", SysFileExport.class);
		register("sys_file_import", SysFileImport.class);
		register("sys_menu", SysMenu.class);
		register("sys_menu_pack", SysMenuPack.class);
		register("sys_numeration", SysNumeration.class);
		register("sys_option", SysOption.class);
		register("sys_option_synch_script", SysOptionSynchScript.class);
		register("sys_row_user", SysRowUser.class);
		register("sys_script", SysScript.class);
		register("sys_table_domain", SysTableDomain.class);
		register("sys_user", SysUser.class);
		register("sys_user_group", SysUserGroup.class);
		register("sys_message_template", SysMessageTemplate.class);
		register("sys_message_log", SysMessageLog.class);
		register("sys_sender_box", SysSenderBox.class);

	}

}
