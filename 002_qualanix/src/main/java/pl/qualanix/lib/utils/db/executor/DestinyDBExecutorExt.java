/*
 * Holds the JDBC driver, URL and connection properties used to connect to an external database.
 */
package pl.qualanix.lib.utils.db.executor;

import java.sql.Driver;
import java.util.Properties;

public class DestinyDBExecutorExt {

    public Driver driver;
    public String url;
    public Properties properties;
}
