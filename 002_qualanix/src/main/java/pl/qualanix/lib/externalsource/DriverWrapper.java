/*
 * Forwards every java.sql.Driver method to the driver passed to the constructor and adds no
 * behaviour, so registering the wrapper with DriverManager has the same effect as registering the
 * wrapped driver.
 */
package pl.qualanix.lib.externalsource;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * DriverManager hands out only drivers whose class the caller's class loader can see, so a driver
 * loaded from lib/ by its own URLClassLoader is registered through this wrapper, which every
 * caller can see. Each call goes to the wrapped driver.
 */
public class DriverWrapper implements Driver {

    /**
     * Set only by the constructor and never checked, so a null driver makes every method throw
     * NullPointerException.
     */
    private Driver driver;

    public DriverWrapper(Driver driver) {
        this.driver = driver;
    }

    @Override
    public Connection connect(String url, Properties info) throws SQLException {
        // Returns whatever the wrapped driver returns, including null for a URL it does not
        // handle; by the JDBC contract, DriverManager then tries the next registered driver.
        return driver.connect(url, info);
    }

    @Override
    public boolean acceptsURL(String url) throws SQLException {
        return driver.acceptsURL(url);
    }

    @Override
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException {
        return driver.getPropertyInfo(url, info);
    }

    @Override
    public int getMajorVersion() {
        return driver.getMajorVersion();
    }

    @Override
    public int getMinorVersion() {
        return driver.getMinorVersion();
    }

    @Override
    public boolean jdbcCompliant() {
        return driver.jdbcCompliant();
    }

    @Override
    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        return driver.getParentLogger();
    }
}
