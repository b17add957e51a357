/*
 * Common logging interface: each of five levels takes a message object, alone or with an exception
 * whose frames implementations may add.
 */
package pl.qualanix.lib.utils.logger;

public interface DestinyLogger {

    public void info(Object o);
    public void debug(Object o);
    public void error(Object o);
    public void fatal(Object o);
    public void warn(Object o);

    public void info(Object o, Exception e);
    public void debug(Object o, Exception e);
    public void error(Object o, Exception e);
    public void fatal(Object o, Exception e);
    public void warn(Object o, Exception e);

}
