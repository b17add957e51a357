/*
 * A typed wrapper over the values map of the live option "sys_platform_logger", describing one
 * logger by name, level, filename and on/off flags for HTML, text and console output. Each getter
 * reads one key and each setter writes it in the inherited values map, so these keys must stay in
 * step with the field names LiveSysPlatformLoggerHandler publishes.
 */
package pl.qualanix.base.systemhandlers.option;

import ch.qos.logback.classic.Level;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class LiveSysPlatformLogger extends DestinyOption {

    public LiveSysPlatformLogger(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    @Override
    public String getOptionName() {
        return "sys_platform_logger";
    }

    public DestinyPrimitive name() {
        return values.getPrimitive("name");
    }

    public void setName(DestinyPrimitive value) {
        values.setParam("name", value);
    }

    /**
     * The level comes back as its stored string; callers turn it back into a Logback level with
     * Level.toLevel or Level.valueOf.
     */
    public DestinyPrimitive level() {
        return values.getPrimitive("level");

    }

    public void setLevel(Level value) {
        // Logback returns a null level for loggers that inherit it; in that case the "level" key
        // is left unset instead of being written.
        if (value == null) {
            return;
        }
        // Stored as Logback's string form, e.g. Level.DEBUG becomes "DEBUG".
        values.setParam("level", new DestinyPrimitive(value.levelStr));
    }

    public DestinyPrimitive filename() {
        return values.getPrimitive("filename");
    }

    public void setFilename(DestinyPrimitive value) {
        values.setParam("filename", value);
    }

    public DestinyPrimitive html() {
        return values.getPrimitive("is_html");
    }

    public void setHtml(DestinyPrimitive value) {
        values.setParam("is_html", value);
    }

    public DestinyPrimitive txt() {
        return values.getPrimitive("is_txt");
    }

    public void setTxt(DestinyPrimitive value) {
        values.setParam("is_txt", value);
    }

    public DestinyPrimitive console() {
        return values.getPrimitive("console");

    }

    public void setConsole(DestinyPrimitive value) {
        values.setParam("console", value);
    }
}
