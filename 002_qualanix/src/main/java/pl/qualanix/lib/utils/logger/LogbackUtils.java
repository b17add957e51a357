/*
 * Builds Logback appenders in code and attaches them to named loggers. registerLogger reads a
 * LoggerSettings and, for each HTML, text or console switch that is on, calls the matching add
 * method. That method lowercases the logger name, sets its level and adds an appender built from
 * an encoder. File appenders roll by size and day into an archive folder and are wrapped in an
 * asynchronous appender. initialize clears the root logger's appenders, so output comes from the
 * appenders attached to named loggers.
 */
package pl.qualanix.lib.utils.logger;

import ch.qos.logback.classic.AsyncAppender;
import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.encoder.PatternLayoutEncoder;
import ch.qos.logback.classic.html.HTMLLayout;
import ch.qos.logback.core.Appender;
import ch.qos.logback.core.ConsoleAppender;
import ch.qos.logback.core.encoder.LayoutWrappingEncoder;
import ch.qos.logback.core.rolling.RollingFileAppender;
import ch.qos.logback.core.rolling.SizeAndTimeBasedRollingPolicy;
import ch.qos.logback.core.util.FileSize;

import java.io.File;
import java.nio.charset.Charset;

import org.slf4j.LoggerFactory;

import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.utils.io.WindowsSpecialFolders;

public class LogbackUtils {

    /**
     * Each conversion word in the pattern becomes one table column; the layout is started before
     * the encoder that wraps it.
     */
    private static LayoutWrappingEncoder getHtmlEncoder(LoggerContext loggerContext){

        LayoutWrappingEncoder encoder = new LayoutWrappingEncoder();
        encoder.setContext(loggerContext);
        encoder.setCharset(Charset.forName("UTF-8"));

        HTMLLayout layout = new HTMLLayout();
        layout.setTitle("LOG");
        layout.setPattern("%C{0}%date%mdc%level%logger%msg");

        layout.setContext(loggerContext);
        layout.start();

        encoder.setLayout(layout);
        encoder.start();


        return encoder;

    }

    private static LayoutWrappingEncoder getTextEndoder(LoggerContext lc){

        PatternLayoutEncoder encoder = new PatternLayoutEncoder();
        encoder.setContext(lc);
        // Produces lines with a timestamp, the thread in brackets, the level, the logger name, a
        // dash and the message.
        encoder.setPattern("%d{yyyy-MM-dd HH:mm:ss} [%thread] %level %logger - %msg%n");
        encoder.setCharset(Charset.forName("UTF-8"));

        encoder.start();

        return encoder;

    }

    /**
     * On Windows the folder is Destiny then logs under the common application data folder;
     * elsewhere it is a logs folder relative to the working directory.
     */
    public static String getLogDir(){

        if(DestinyPlatformManager.isWindows){

            return WindowsSpecialFolders.getCommonAppDataFolder() + File.separator + "Destiny"
                    + File.separator + "logs";

        }else{
            return "logs";
        }
    }

    private static Appender getConsoleAppender(LoggerContext loggerContext, LayoutWrappingEncoder encoder){

        ConsoleAppender consoleAppender = new ConsoleAppender();

        consoleAppender.setEncoder(encoder);
        consoleAppender.setContext(loggerContext);
        consoleAppender.setImmediateFlush(true);
        consoleAppender.start();

        return consoleAppender;

    }

    /**
     * Each call creates new appenders, so registering the same logger and file twice attaches two
     * appenders writing to the same file.
     */
    private static Appender getFileAppender(LoggerContext loggerContext,
                                           LayoutWrappingEncoder encoder, String filename){

        RollingFileAppender fileAppender = new RollingFileAppender();
        // Rolls once a file passes 15 MB and at each day change. With filename app.txt, the active
        // file is <logdir>/app.txt and archives are archive/app.txt.<day>.<index>.gz, kept for 30
        // days and pruned at start.
        SizeAndTimeBasedRollingPolicy rollingPolicy = new SizeAndTimeBasedRollingPolicy();
        rollingPolicy.setMaxFileSize(FileSize.valueOf("15MB"));
        rollingPolicy.setContext(loggerContext);
        // The policy gets its parent appender and context, then is started ahead of the appender
        // that uses it.
        rollingPolicy.setParent(fileAppender);
        rollingPolicy.setMaxHistory(30);
        rollingPolicy.setFileNamePattern(getLogDir() + File.separator + "archive" + File.separator + filename + ".%d{yyyy-MM-dd}." + "%i" + ".gz");
        rollingPolicy.setCleanHistoryOnStart(true);
        rollingPolicy.start();

        fileAppender.setFile(getLogDir() + File.separator + filename);
        fileAppender.setEncoder(encoder);
        fileAppender.setContext(loggerContext);
        fileAppender.setImmediateFlush(true);
        fileAppender.setRollingPolicy(rollingPolicy);
        fileAppender.start();

        // Writes are queued and handed to the file appender on a background thread. Caller data is
        // captured at logging time, and on stop up to 60000 ms are allowed for the queue to drain.
        // The appender is named after the file.
        AsyncAppender asyncAppender = new AsyncAppender();
        asyncAppender.setContext(loggerContext);
        asyncAppender.setMaxFlushTime(60000);
        asyncAppender.setIncludeCallerData(true);
        asyncAppender.addAppender(fileAppender);
        asyncAppender.setName(filename);
        asyncAppender.start();

        return asyncAppender;

    }

    /**
     * The level set here replaces any earlier level on that logger; lowercasing lets
     * DestinyLoggerFactory lookups match whatever the casing.
     */
    public static void addTextLogger(String loggerName, String filename, Level level){

        LoggerContext lc = (LoggerContext) LoggerFactory.getILoggerFactory();
        loggerName = loggerName.toLowerCase();
        lc.getLogger(loggerName).setLevel(level);
        lc.getLogger(loggerName).addAppender(
                getFileAppender(lc, LogbackUtils.getTextEndoder(lc), filename));
    }

    public static void addConsoleLogger(String loggerName, Level level){

        LoggerContext lc = (LoggerContext) LoggerFactory.getILoggerFactory();
        loggerName = loggerName.toLowerCase();
        lc.getLogger(loggerName).setLevel(level);
        lc.getLogger(loggerName).addAppender(
                getConsoleAppender(lc, LogbackUtils.getTextEndoder(lc)));
    }

    public static void registerLogger(LoggerSettings loggerSettings){

        // Extensions are added here, so a settings filename app gives app.html and app.txt; the
        // switches are independent, so several appenders can attach to one logger.
        if(loggerSettings.html().asBoolean()){
            addHtmlLogger(loggerSettings.name().asString(),loggerSettings.filename().asString() + ".html", loggerSettings.level());
        }

        if(loggerSettings.txt().asBoolean()){
            addTextLogger(loggerSettings.name().asString(),loggerSettings.filename().asString() + ".txt", loggerSettings.level());
        }

        if(loggerSettings.console().asBoolean()){
            addConsoleLogger(loggerSettings.name().asString(), loggerSettings.level());
        }

    }

    public static void addHtmlLogger(String loggerName, String filename, Level level){

        LoggerContext lc = (LoggerContext) LoggerFactory.getILoggerFactory();
        loggerName = loggerName.toLowerCase();
        lc.getLogger(loggerName).setLevel(level);
        lc.getLogger(loggerName).addAppender(
                getFileAppender(lc, LogbackUtils.getHtmlEncoder(lc), filename));
    }

    /**
     * Only the level changes; attached appenders stay, and setting a level again later re-enables
     * them.
     */
    public static void disableLogger(String loggerName){

        LoggerContext lc = (LoggerContext) LoggerFactory.getILoggerFactory();
        loggerName = loggerName.toLowerCase();
        lc.getLogger(loggerName).setLevel(Level.OFF);
    }

    public static void initialize(){

        LoggerContext lc = (LoggerContext) LoggerFactory.getILoggerFactory();

        // Removes and stops whatever appenders the root logger holds, such as one from a default
        // configuration, so entries passed up from named loggers no longer reach them.
        lc.getLogger("ROOT").detachAndStopAllAppenders();
    }




}
