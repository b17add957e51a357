/*
 * Writes log entries for one user context to its own file, named by creation time, connector id
 * and username, inside a per-company folder. createLogger builds the instance and its file. Every
 * level except fatal without an exception goes through print. print works only when the platform
 * started with -f-l or -ln, prints to the console for -ln, and appends to the file only while
 * DestinyBasicLogger.saveToFile is true. fatal without an exception is handed to a basic logger's
 * panic file.
 */
package pl.qualanix.lib.utils.logger;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Map;

import org.joda.time.DateTime;

import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.enums.DestinyPlatformManagerConst;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.io.ConnectorFiles;
import pl.qualanix.lib.utils.io.IOUtils;

public class DestinyThreadLogger implements DestinyLogger {

    /**
     * Relative logs folder used outside the connector state.
     */
    private static final File logsDir = new File("logs");

    private File logFile = null;

    public static DestinyLogger createLogger(DestinyUserContext context){

        DestinyThreadLogger logger = new DestinyThreadLogger();

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");

        DateTime dt = DateTime.now();

        File companyDir = null;

        // Example: connector 7 and user jan kowalski give <time>_7_jan kowalski.dlg, which the
        // next line turns into <time>_7_jan_kowalski.dlg.
        String fileName = dateFormat.format(dt.toDate()) + "_" + context.manager.getProperty(DestinyManagerMeta.PROPERTY_CONNECTOR_DB_ID).asString() + "_" + context.user.getUsername() +".dlg";

        fileName = fileName.replace(" " , "_").replace(":", "_");

        // In the connector state, logs go under the application directory from ConnectorFiles;
        // otherwise they go under the relative logs folder, in both cases in a subfolder named by
        // company id.
        if(DestinyPlatformManager.platformState.equals(DestinyPlatformManagerConst.PlatformState.CONNECTOR)){

            File logs = ConnectorFiles.getAppDirectoryFile("logs");

            companyDir = new File(logs, context.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asString());

        }else{

            companyDir = new File(logsDir, context.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asString());

        }

        try {
            // mkdir creates only the last level, so the parent logs folder must already exist; a
            // failure is ignored here and then shows up as a failed file creation below.
            if (!companyDir.exists()) {
                companyDir.mkdir();
            }
        }catch (Exception e){

        }

        logger.logFile = new File(companyDir, fileName);

        if(!logger.logFile.exists()){
            try {
                // A failure is only printed; the logger is still returned with this file set.
                logger.logFile.createNewFile();
            } catch (IOException e) {
                System.out.println(e);
            }
        }

        return logger;
    }

    @Override
    public void info(Object o) {

        this.print(o, null);

    }

    @Override
    public void debug(Object o) {

        this.print(o, null);

    }

    @Override
    public void error(Object o) {

        this.print(o, null);

    }

    @Override
    public void fatal(Object o) {

        logPanic(o);

    }

    private synchronized void logPanic(Object o){

        // A fresh basic logger without a manager; its fatal writes to panic_log.dlg whatever the
        // flags say.
        new DestinyBasicLogger(null).fatal(o);

    }

    @Override
    public void warn(Object o) {

        this.print(o, null);

    }

    @Override
    public void info(Object o, Exception e) {

        this.print(o, e);

    }

    @Override
    public void debug(Object o, Exception e) {

        this.print(o, e);

    }

    @Override
    public void error(Object o, Exception e) {

        this.print(o, e);

    }

    @Override
    public void fatal(Object o, Exception e) {

        this.print(o, e);

    }

    @Override
    public void warn(Object o, Exception e) {

        this.print(o, e);

    }

    private void print(Object o, Exception e){

        Map<String, DestinyObject> startupArgs = DestinyPlatformManager.getInstance().prop().platformStartupArgs;

        // Without -f-l or -ln among the startup arguments, nothing is built or written.
        if(!startupArgs.containsKey("-f-l") && !startupArgs.containsKey("-ln")){
            return;
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        StringBuilder sb = new StringBuilder();

        sb.append("LOGGER : ---------------------------------");

        DateTime dateTime = new DateTime();

        sb.append(dateFormat.format(dateTime.toDate()));

        sb.append("\n");

        if(o != null) {

            String message = o.toString();

            // Keeps the first 1500 characters; this limit does not use
            // DestinyBasicLogger.limitOutput.
            if(message.length() > 1500){
                message = message.substring(0, 1500);
            }

            sb.append(message);

        }

        if(e != null){

            StackTraceElement[] stackTraceElements = null;

            stackTraceElements = e.getStackTrace();

            // Same line, class and method format as the basic logger's formatStackTrace.
            for(StackTraceElement element : stackTraceElements){

                sb.append(element.getLineNumber());
                sb.append(", ");
                sb.append(element.getClassName());
                sb.append(", ");
                sb.append(element.getMethodName());

                sb.append("\n");
            }

        }

        sb.append("\n");

        sb.append("\n");

        // Console output depends only on -ln, not on the basic logger's log or printOnScreen
        // flags.
        if(startupArgs.containsKey("-ln")){

            System.out.print(sb.toString());
        }

        // File output reuses the basic logger's static saveToFile switch, so -f-l alone writes
        // nothing unless that switch is set.
        if(DestinyBasicLogger.saveToFile) {

            try {

                IOUtils.appendStringToFile(sb.toString(), logFile);

            } catch (Exception ex) {
                System.out.println(ex);
            }
        }

    }

}
