package pl.qualanix.lib.platform.cache.db;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import pl.qualanix.lib.dataobjects.DestinyMap;

/**
 * Caches query results under the exact SQL text or pattern string. Entries are never removed or
 * expired, so the map grows with each distinct key.
 */
public class DbCacheSql {

  private Map<String, DestinyMap> cache;
  
  public DbCacheSql(){
    cache = new ConcurrentHashMap<>();
  }
  
  /**
   * Sprawdzenie czy zapytanie SQL jest w cache
   * @param sql - treść zapytania lub jego wyodrębniony wzorzec
   */
  public Boolean hasSql(String sql){
    return cache.containsKey(sql);
  }
  
  /**
   * Pobierz wynik zapytania SQL z cache
   * @param sql - treść zapytania lub jego wyodrębniony wzorzec
   * @return DestinyMap z wynikiem zapytania
   */
  public DestinyMap getBySql(String sql){
    return cache.get(sql);
  }
  
  /**
   * Dodanie tabeli danych do cache pod zadanym SQL
   * @param sql - treść zapytania lub jego wyodrębniony wzorzec
   * @param data - dane do zapisania
   */
  public void addToCache(String sql, DestinyMap data){
    // A second put under the same key replaces the earlier result. ConcurrentHashMap rejects null
    // keys and values.
    cache.put(sql, data);
  }
}
