/*
 * Exposes the running Logback loggers as a live option with no table behind it. beforeSelect
 * builds the row list from the LoggerContext, and beforeUpdate applies an edited row back to the
 * matching logger. Only loggers whose names contain "_destiny_" are listed. A logger's HTML or
 * text output counts as on when it has an appender named after the logger, with "_destiny_"
 * removed, plus ".html" or ".txt". Both hooks return false.
 */
package pl.qualanix.base.systemhandlers.option;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.LoggerContext;

import java.util.List;

import org.slf4j.LoggerFactory;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.handlers.BaseLiveOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.utils.logger.LogbackUtils;

public class LiveSysPlatformLoggerHandler extends BaseLiveOptionHandler {

    public Boolean beforeSelect(HandlerResponse response) throws DestinyGlobalException {

        // The cast relies on Logback being the SLF4J binding in use.
        LoggerContext lc = (LoggerContext) LoggerFactory.getILoggerFactory();
        List<Logger> loggers = lc.getLoggerList();
        // Field definitions go into the response before the data, giving the columns name, level,
        // is_html and is_txt.
        addFields(response);

        DestinyMap resultMap = new DestinyMap();

        // Row keys run "0", "1", ... over listed loggers only, so loggers skipped by the filter
        // leave no gaps.
        int id = 0;
        for (Logger logger : loggers) {
            String loggerName = logger.getName();

            if (!loggerName.contains("_destiny_")) {
                continue;
            }

            // Example: logger "_destiny_sales" gives appender names "sales.html" and "sales.txt";
            // replaceAll takes a regex, here a plain literal.
            String htmlFilenameAppender = loggerName.replaceAll("_destiny_", "") + ".html";
            String txtFilenameAppender = loggerName.replaceAll("_destiny_", "") + ".txt";

            // The wrapper starts empty (null data) and serves only to build the values map stored
            // below.
            LiveSysPlatformLogger platformLogger = new LiveSysPlatformLogger(null, response.request.getExecutor());
            platformLogger.setName(new DestinyPrimitive(loggerName));
            platformLogger.setLevel(logger.getLevel());

            platformLogger.setHtml(new DestinyPrimitive(Boolean.valueOf(logger.getAppender(htmlFilenameAppender) != null)));
            platformLogger.setTxt(new DestinyPrimitive(Boolean.valueOf(logger.getAppender(txtFilenameAppender) != null)));
            resultMap.setParam(String.valueOf(id++), platformLogger.getValues());
        }

        response.setData(resultMap);
        return false;
    }

    @Override
    public Boolean beforeUpdate(HandlerResponse response) {
        // The edited row must carry "name"; "level" is read as a string and "is_html" and "is_txt"
        // as booleans.
        DestinyMap optionData = response.request.optionData.getOptionData();
        LiveSysPlatformLogger platformLogger = new LiveSysPlatformLogger(optionData, response.request.getExecutor());

        LoggerContext lc = (LoggerContext) LoggerFactory.getILoggerFactory();
        // LoggerContext.getLogger creates the logger when the name is not yet known to the
        // context.
        Logger logger = lc.getLogger(platformLogger.name().asString());

        if (logger != null) {

            String htmlAppenderName = platformLogger.name().asString().replaceAll("_destiny_", "") + ".html";
            String txtAppenderName = platformLogger.name().asString().replaceAll("_destiny_", "") + ".txt";

            // Level.toLevel defaults to DEBUG for an unrecognised level name; the appenders below
            // receive the same string through Level.valueOf.
            logger.setLevel(Level.toLevel(platformLogger.level().asString()));
            // Each appender is made to match its flag. It is detached when the flag is off and the
            // appender exists, and added when the flag is on and the appender is missing. In all
            // other cases it is left alone, so repeated updates do not stack duplicate appenders.
            if (!platformLogger.html().asBoolean()) {
                if (logger.getAppender(htmlAppenderName) != null) {
                    logger.detachAppender(htmlAppenderName);
                }
            } else {
                if (logger.getAppender(htmlAppenderName) == null) {
                    LogbackUtils.addHtmlLogger(logger.getName(), htmlAppenderName, Level.valueOf(platformLogger.level().asString()));
                }
            }
            if (!platformLogger.txt().asBoolean()) {
                if (logger.getAppender(txtAppenderName) != null) {
                    logger.detachAppender(txtAppenderName);
                }
            } else {
                if (logger.getAppender(txtAppenderName) == null) {
                    LogbackUtils.addTextLogger(logger.getName(), txtAppenderName, Level.valueOf(platformLogger.level().asString()));
                }
            }
        }

        return false;
    }

    /**
     * The HTML and TXT flags use a different field type code from the name and level columns.
     */
    private void addFields(HandlerResponse response) {
        response.addField(SysField.simpleField("name", "Nazwa", 1L));
        response.addField(SysField.simpleField("level", "Level", 1L));

        response.addField(SysField.simpleField("is_html", "HTML", 4L));
        response.addField(SysField.simpleField("is_txt", "TXT", 4L));
    }
}
