/*
 * Keeps static Hikari connection pools: a concurrent map for the main database, exposed as is, and
 * a nested map of pools for external JDBC data sources keyed by company id, then by data-source
 * id. initializePool must run before getExecutor for a given pair. It reads the source definition
 * through the company's executor, builds and checks the JDBC URL, and registers a new pool.
 * getExecutor then borrows a connection from that pool and wraps it in an executor of the external
 * type. The external map is a plain HashMap, and each access to it in this class happens under the
 * class lock.
 */
package pl.qualanix.lib.utils.db.executor.pool;

import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import pl.qualanix.enums.DestinyExecutorConst;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.externalsource.ExternalSourceProviderJDBC;
import pl.qualanix.lib.option.definitions.SysExternalDataSource;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.DestinyExecutorFactory;
import pl.qualanix.lib.utils.db.executor.DestinyDBExecutor;

public class DConnPool {
    private static final Map<String, HikariDataSource> mainDatabasePool = new ConcurrentHashMap<>();

    public static Map<String, HikariDataSource> getMainDatabasePool() {
        return mainDatabasePool;
    }

    /**
     * The outer key is the company id and the inner key is the data-source id; a company's inner
     * map is created when its first pool is registered.
     */
    private static final Map<Long, Map<Long, HikariDataSource>> externalSourcePool = new HashMap<>();

    public static synchronized void initializePool(Long idExternalSource, Long companyId) throws DestinyGlobalException {
        initializePool(idExternalSource, companyId, null);
    }

    /**
     * Returns at once when a pool for the pair exists, so a repeat call opens no second pool. If
     * the definition is not found, nothing is registered and no error is raised. A null config is
     * replaced by a default HikariConfig; a config that is passed in gets the URL and properties
     * set on it.
     */
    public static synchronized void initializePool(Long idExternalSource, Long companyId, HikariConfig config) throws DestinyGlobalException {
        if (hasPool(idExternalSource, companyId))
            return;

        DestinyExecutor executor = DestinyExecutorFactory.getExecutor(companyId);
        SysExternalDataSource externalDataSource = new SysExternalDataSource(null, executor);
        try {
            externalDataSource.get(idExternalSource);
            if (externalDataSource.exists()) {
                ExternalSourceProviderJDBC sourceProviderJDBC = new ExternalSourceProviderJDBC();
                String URL = sourceProviderJDBC.getJdbcUrl(externalDataSource.getConstItemSourceType().getExternalSourceJDBCPattern().asString(), externalDataSource);
                sourceProviderJDBC.checkDriver(externalDataSource, URL);
                if (config == null) {
                    config = new HikariConfig();
                }
                Properties props = new Properties();
                props.put("user", externalDataSource.getUser().asString());
                props.put("password", externalDataSource.getPasswd().asString());
                props.put("charSet", "UTF-8");
                props.put("encoding", "UTF8");
                props.put("characterEncoding", "UTF8");

                config.setJdbcUrl(URL);
                config.setDataSourceProperties(props);
                HikariDataSource hikariDataSource = new HikariDataSource(config);

                if (!externalSourcePool.containsKey(companyId)) {
                    externalSourcePool.put(companyId, new HashMap<>());
                }
                // The inner key is taken from the loaded definition's id rather than from the
                // idExternalSource argument.
                externalSourcePool.get(companyId).put(externalDataSource.id().asLong(), hikariDataSource);
            }
        } catch (Exception e) {
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Wystąpił błąd przy inicjalizacji puli połączeń dla źródła danych: " + externalDataSource.getName(), e));
        } finally {
            executor.rollbackTransaction();
            executor.closeConnection();
        }
    }

    /**
     * Throws when no pool exists for the pair and wraps an SQLException from borrowing. Nothing
     * here closes the borrowed connection, so it goes back to the pool only when it is closed.
     */
    public static DestinyExecutor getExecutor(Long idExternalSource, Long companyId) throws DestinyGlobalException {
        if (hasPool(idExternalSource, companyId)) {
            try {
                HikariDataSource dataSource;
                // The lookup runs under the class lock because the maps are plain HashMaps;
                // getConnection runs outside it, so waiting for a free connection does not block
                // other callers.
                synchronized (DConnPool.class) {
                    dataSource = externalSourcePool.get(companyId).get(idExternalSource);
                }
                Connection connection = dataSource.getConnection();
                DestinyDBExecutor executor = new DestinyDBExecutor(null);
                executor.setConnection(connection);
                executor.setExecutorType(DestinyExecutorConst.EXECUTOR_TYPE.EXTERNAL);
                return executor;
            } catch(SQLException e) {
                throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Błąd podczas pobierania połączenia z puli", e));
            }
        } else {
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Nie można pobrać połączenia z puli gdyż nie zostało ono zainicjalizowane"));
        }
    }

    /**
     * The data-source id is a primitive long, so a null Long passed by a caller throws
     * NullPointerException on unboxing.
     */
    public static synchronized boolean hasPool(long idExternalDataSource, Long companyId) {
        return externalSourcePool.containsKey(companyId) && externalSourcePool.get(companyId).containsKey(idExternalDataSource);
    }
}
