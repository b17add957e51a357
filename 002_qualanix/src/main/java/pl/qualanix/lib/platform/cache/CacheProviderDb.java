/*
 * Holds two independent caches of database data. cacheById maps a table name to its rows keyed by
 * numeric id; fetchTable or addTableToCache(table, data) fills it. cache maps a database id to a
 * table name to a DbCacheSql, which stores results per SQL string. Callers check hasInCache before
 * getFromCache, add results with addTableToCache(dbId, ...), and drop a table's stored results
 * with removeTableFromCache. isTableCacheable decides from three settings whether a table's
 * results qualify for caching.
 */
package pl.qualanix.lib.platform.cache;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.platform.cache.db.DbCacheSql;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class CacheProviderDb {

	/**
	 * When true, isTableCacheable accepts every table, whatever the two lists contain.
	 */
	private Boolean cacheAll = false;

	public void setCacheAll(Boolean cacheAll) {
		this.cacheAll = cacheAll;
	}

	private Map<Long, Map<String, DbCacheSql>> cache;

	/**
	 * Table name to (row id to row map). It is filled only by addTableToCache(String, DestinyMap).
	 */
	private Map<String, Map<Long, DestinyMap>> cacheById = new ConcurrentHashMap<String, Map<Long, DestinyMap>>();

	public boolean hasTableInIdDbCache(String table) {
		return cacheById.containsKey(table);
	}

	/**
	 * Precondition: hasTableInIdDbCache(table) must be true, otherwise get(table) is null and this
	 * throws NullPointerException. A missing id returns null.
	 */
	public DestinyMap getTableFromIdDbCache(String table, Long id) {
		return cacheById.get(table).get(id);
	}

	/**
	 * Pobieranie całej tablicy do cache'a
	 *
	 * @param table
	 * @throws DestinyGlobalException
	 */
	public void fetchTable(String table, DestinyExecutor executor) throws DestinyGlobalException {
		DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
		// Selects every row of the table through the given executor, then hands the result map to
		// addTableToCache.
		DestinyMap results = statement.selectDataFrom(table).executeSelect().getResults();
		addTableToCache(table, results);
	}

	/**
	 * Dodawanie tablicy do cache'a
	 *
	 * @param table
	 * @param data
	 */
	public void addTableToCache(String table, DestinyMap data) {
		// Each key of data must convert to a Long: it is read as a Long for the cache key and as a
		// String to fetch its row. Rows already cached under other ids stay, and rows with the
		// same id are overwritten.
		DestinyArray keys = data.getKeysAsArray();
		if (!cacheById.containsKey(table)) {
			cacheById.put(table, new ConcurrentHashMap<Long, DestinyMap>());
		}

		for (Object key : keys) {
			cacheById.get(table).put(((DestinyPrimitive) key).asLong(),
					data.getMapParam(((DestinyPrimitive) key).asString()));
		}
	}

	/**
	 * Mapa przechowująca nazwy tablic,
	 * które mogą być cachowane
	 */
	public Map<Long, List<String>> cachedTablesByDb;

	/**
	 * The per-database list is created on first use. It is an ArrayList, so registering the same
	 * table twice stores it twice.
	 */
	public void setTableCacheable(Long dbId, String table) {
		if (!cachedTablesByDb.containsKey(dbId)) {
			cachedTablesByDb.put(dbId, new ArrayList<String>());
		}
		cachedTablesByDb.get(dbId).add(table);
	}

	public List<String> cachedTablesInAllDb;

	/**
	 * Returns this so that several global tables can be registered in one chained expression.
	 */
	public CacheProviderDb setTableCacheable(String table) {
		cachedTablesInAllDb.add(table);
		return this;
	}

	public CacheProviderDb() {
		cache = new ConcurrentHashMap<Long, Map<String, DbCacheSql>>();
		cachedTablesByDb = new ConcurrentHashMap<Long, List<String>>();
		cachedTablesInAllDb = new ArrayList<String>();
	}

	private void checkDb(Long dbId) {
		if (!cache.containsKey(dbId)) {
			cache.put(dbId, new ConcurrentHashMap<String, DbCacheSql>());
		}
	}

	/**
	 * Checks run in order: the cacheAll flag, then the global list, then the per-database list.
	 * The first match returns true.
	 */
	public boolean isTableCacheable(Long dbId, String table) {
		if (cacheAll) return true;
		if (cachedTablesInAllDb.contains(table)) return true;
		if (cachedTablesByDb.containsKey(dbId) && cachedTablesByDb.get(dbId).contains(table)) return true;
		return false;
	}

	/**
	 * Returns false when no DbCacheSql exists yet for the table. Otherwise the SQL-level check is
	 * delegated to it.
	 */
	public boolean hasInCache(Long dbId, String table, String sql) {
		checkDb(dbId);
		if (cache.get(dbId).containsKey(table)) {
			return cache.get(dbId).get(table).hasSql(sql);
		} else return false;
	}

	/**
	 * Precondition: hasInCache(dbId, table, sql) is true. If the table has no DbCacheSql,
	 * get(table) is null and this throws NullPointerException.
	 */
	public DestinyMap getFromCache(Long dbId, String table, String sql) {
		checkDb(dbId);
		return cache.get(dbId).get(table).getBySql(sql);
	}

	/**
	 * Drops the table's DbCacheSql, so every cached SQL result for that table in this database is
	 * gone at once.
	 */
	public void removeTableFromCache(Long dbId, String table) {
		checkDb(dbId);
		cache.get(dbId).remove(table);
	}

	public void removeTableFromCache(Long dbId, List<String> tables) {
		checkDb(dbId);
		// Table names that are not cached are ignored.
		for (String table : tables) {
			cache.get(dbId).remove(table);
		}
	}

	public void addTableToCache(Long dbId, String sql, String table, DestinyMap data) {
		checkDb(dbId);
		DbCacheSql sqlCache = new DbCacheSql();
		// Reuses the table's existing DbCacheSql, so results stored earlier under other SQL
		// strings are kept alongside the new one.
		if (cache.get(dbId).containsKey(table)) {
			sqlCache = cache.get(dbId).get(table);
		}
		sqlCache.addToCache(sql, data);
		cache.get(dbId).put(table, sqlCache);
	}

}
