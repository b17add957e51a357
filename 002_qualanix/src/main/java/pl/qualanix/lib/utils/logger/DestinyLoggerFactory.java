/*
 * Hands out the project's own loggers and configures named Logback loggers. getLogger prefers a
 * logger stored for the current thread in the platform manager's threadVariables, so code running
 * on a registered thread writes to that thread's logger; otherwise it falls back to a basic
 * logger. The remaining methods delegate to LogbackUtils or fetch SLF4J loggers by fixed lowercase
 * names.
 */
package pl.qualanix.lib.utils.logger;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.LoggerContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.platform.DestinyPlatformManager;

public class DestinyLoggerFactory {

    private final static DestinyLogger logger;

    static {

        // Shared default with a null manager, so its entries carry no company or connector lines.
        logger = new DestinyBasicLogger(null);

    }

    public static DestinyLogger getLogger(DestinyManager manager){
        if(DestinyPlatformManager.getInstance().threadVariables.containsKey(Thread.currentThread())){
            return DestinyPlatformManager.getInstance().threadVariables.get(Thread.currentThread()).logger;
        }else {
            // A new instance on each call, holding the given manager for the company and connector
            // header.
            return new DestinyBasicLogger(manager);
        }
    }

    public static DestinyLogger getLogger(){

        if(DestinyPlatformManager.getInstance().threadVariables.containsKey(Thread.currentThread())){
            return DestinyPlatformManager.getInstance().threadVariables.get(Thread.currentThread()).logger;
        }else {
            return logger;
        }

    }

    public static void initialize(){

        LogbackUtils.initialize();

    }

    public static void registerLogger(LoggerSettings loggerSettings){

        LogbackUtils.registerLogger(loggerSettings);

    }

    public static void registerLogger(String loggerName){

        LogbackUtils.registerLogger(new LoggerSettings(loggerName));

    }

    public static void setLevel(String loggerName, Level level){
        LoggerContext lc = (LoggerContext) LoggerFactory.getILoggerFactory();
        // Lowercased to match the names under which LogbackUtils registers loggers.
        loggerName = loggerName.toLowerCase();
        lc.getLogger(loggerName).setLevel(level);

    }

    public static Logger getMessagesLogger(){
        return LoggerFactory.getLogger("_destiny_messages");
    }

   public static Logger getExceptionsLogger(){
       return LoggerFactory.getLogger("_destiny_exceptions");
    }

    public static Logger getPlatformExceptionsLogger(){
        return LoggerFactory.getLogger("_destiny_platform_exceptions");
    }

    public static Logger getPlatformLogger(){
        return LoggerFactory.getLogger("_destiny_platform");
    }

    public static Logger getMailingLogger(){
        return LoggerFactory.getLogger("_destiny_mailing");
    }

    public static Logger getStatisticsLogger(){
        return LoggerFactory.getLogger("_destiny_statistics");
    }

    /**
     * Lowercased like registered names, so any casing reaches the same logger.
     */
    public static Logger getNamedLogger(String name){
        return LoggerFactory.getLogger(name.toLowerCase());
    }


}
