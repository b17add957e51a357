/*
 * Formats log entries with a timestamp, optional company and connector ids, the calling method, an
 * exception's stack frames and a truncated message. It then prints them to the console, appends
 * them to numbered .dlg files under logs, or both. Every level with an exception, and every level
 * but fatal without one, goes through print; fatal without an exception writes to a separate panic
 * file instead. Output is steered by the public static flags, so all instances share them, while
 * print and logPanic lock only their own instance.
 */
package pl.qualanix.lib.utils.logger;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.SimpleDateFormat;

import org.joda.time.DateTime;

import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.utils.crypto.DestinyCrypto;
import pl.qualanix.lib.utils.io.IOUtils;

public class DestinyBasicLogger implements DestinyLogger {

    /**
     * These are static switches read on every call: log enables console output, for which
     * printOnScreen must also be true, and saveToFile enables file output; with log and saveToFile
     * both false, print writes nothing.
     */
    public static Boolean printStackTrace = true;
    public static Boolean log = false;

    public static Boolean printOnScreen = false;

    public static Boolean printSourceMethod= true;

    /**
     * Maximum number of message characters print keeps; 0 turns truncation off.
     */
    public static int limitOutput = 1400;

    public static Boolean saveToFile = false;

    private DestinyManager manager;

    /**
     * 4 * 1024 * 1024 = 4194304 bytes; a current log file longer than this moves writing to the
     * next file number.
     */
    public static final int MAX_FILE_SIZE = 1024 * 1024 * 4;

    /**
     * Set to logs on the first save if still null; the file count and the rolled-over file use the
     * logs path directly instead.
     */
    public static File logsDir = null;

    /**
     * A null manager leaves out the company and connector lines.
     */
    public DestinyBasicLogger(DestinyManager manager){
        this.manager = manager;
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

    /**
     * Runs whatever the log and saveToFile flags say. It creates panic_log.dlg in the working
     * directory if absent, ignores a creation failure, and appends the message and the current
     * thread's frames, which begin with the logger's own calls.
     */
    private synchronized void logPanic(Object o){
        File f = new File("panic_log.dlg");
        if(!f.exists()){
            try {
                f.createNewFile();
            } catch (IOException e) {
            }
        }
        IOUtils.appendStringToFile(o.toString(), f);
        IOUtils.appendStringToFile("\n", f);
        IOUtils.appendStringToFile(formatStackTrace(new StringBuilder(), Thread.currentThread().getStackTrace()).toString(), f);
        IOUtils.appendStringToFile("\n", f);

        if(log)System.out.println("\\u001B[31m " + o.toString());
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

        private synchronized void print(Object o, Exception e){

        // Returns before any formatting when neither console nor file output is enabled.
        if(!log && !saveToFile) return;

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        StringBuilder sb = new StringBuilder();

        sb.append("LOGGER : ---------------------------------");

        // Only loggers built with a manager add these lines; the factory's shared default has
        // none.
        if(manager != null){

            sb.append("FIRMA NR " + manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asString() + "\n");
            sb.append("CONNECTOR NR " + manager.getProperty(DestinyManagerMeta.PROPERTY_CONNECTOR_DB_ID).asString() + "\n");

        }

        DateTime dateTime = new DateTime();

        sb.append(dateFormat.format(dateTime.toDate()));

        sb.append("\n");

        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();

        if(printSourceMethod){
            // first caller outside the logger package
            for(StackTraceElement element : stackTrace){

                // The first frame is java.lang.Thread's own getStackTrace call, so skipping it and
                // this package leaves the code that called info, error and the other level
                // methods.
                if(element.getClassName().contains("pl.qualanix.lib.utils.logger") || element.getClassName().contains("java.lang.Thread")){
                    continue;
                }

                sb.append("Metoda : ");
                sb.append(element.getClassName());
                sb.append(".");
                sb.append(element.getMethodName());

                sb.append(" , linia ");
                sb.append(element.getLineNumber());

                sb.append("\n");

                break;

            }

        }

        // Frames of the passed exception are listed one per line; without an exception nothing is
        // added here.
        if(printStackTrace){

            StackTraceElement[] stackTraceElements = null;

            if(e != null){
                stackTraceElements = e.getStackTrace();
                formatStackTrace(sb, stackTraceElements);
            }

        }

        // The message text, the exception message and the closing separator are added only here.
        // With printOnScreen off, the entry is still saved to a file but not printed to the console.
        {
            sb.append("Wiadomość : ");

            String m = "";

            if(o != null) {
                m = o.toString();
            };

            // Truncates when the message is at least limitOutput characters long: with 1400, a
            // 2000-character message keeps its first 1400, and a 1400-character one stays as it
            // is.
            if(limitOutput != 0){
                if(limitOutput < m.length()+1){
                    m = m.substring(0, limitOutput);
                }
            }

            sb.append(m);

            if(e != null){
                sb.append(e.getMessage());

                // Details of a DestinyGlobalException are added only when the platform was started
                // with the -do argument.
                if(e instanceof DestinyGlobalException && DestinyPlatformManager.getInstance().prop().platformStartupArgs.containsKey("-do")){
                    sb.append("------------------------------------------");
                    sb.append(((DestinyGlobalException) e).getDetails());
                }

            }

            sb.append("\n");

            sb.append("------------------------------------------");

            sb.append("\n");

            if(log && printOnScreen)System.out.print(sb.toString());

        }

        if(saveToFile) {

            // Any exception from saving, including from the encryption or file calls, is reduced
            // to one console line, so it does not reach the caller.
            try {

                saveToFile(sb.toString());

            } catch (Exception e1) {
                System.out.println("Wystąpił błąd podczas zapisu logu do pliku");
            }
        }

    }

    /**
     * Writes one line per frame as line number, class and method, and returns the same builder so
     * callers can chain toString.
     */
    private StringBuilder formatStackTrace(StringBuilder sb, StackTraceElement[] stackTrace) {
        for(StackTraceElement element : stackTrace){

            sb.append(element.getLineNumber());
            sb.append(", ");
            sb.append(element.getClassName());
            sb.append(", ");
            sb.append(element.getMethodName());

            sb.append("\n");
        }
        return sb;
    }

    /**
     * Picks the file by counting .dlg files in logs: with 3 files it targets log2.dlg, and with
     * none it creates log0.dlg.
     */
    private void saveToFile(String msg) throws IOException {

        String logFileName = "";

        File logFile = null;

        int nextlogFileNumber = 1;

        File f = new File("logs");

        if(!f.exists()){

            f.mkdir();

        }

        int logFilesNumber = f.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {

                return name.endsWith(".dlg");
            }
        }).length;

        if(logFilesNumber > 0){
            nextlogFileNumber = logFilesNumber - 1;
        }else{
            nextlogFileNumber = 0;
        }

        logFileName = "log" + nextlogFileNumber  + ".dlg";

        if(logsDir == null){
            logsDir = new File("logs");
        }

        File lf = new File(logsDir, logFileName);

        logFile = lf;

            // roll over to a new file once the current one exceeds the size limit
            if(logFilesNumber > 0){
            if(logFile.exists()){
                // Example: with 3 files and log2.dlg over 4194304 bytes, the entry goes to
                // log3.dlg, and later calls count 4 files once that file exists.
                if(logFile.length() > MAX_FILE_SIZE){
                    nextlogFileNumber = logFilesNumber;
                    logFileName = "log" + nextlogFileNumber  + ".dlg";
                    logFile = new File("logs" + File.separator + logFileName);
                }
            }else{
                logFile.createNewFile();
            }
        }else{
                if(!logFile.exists()) {
                    logFile.createNewFile();
                }
        }

        // Outside debug mode each entry passes through DestinyCrypto before being appended; in
        // debug mode the plain text is written.
        if(!DestinyPlatformManager.getInstance().prop().isDebug()) {
            String s = new DestinyCrypto().encryptDecrypt("999999", msg, "logs");
            IOUtils.appendStringToFile(s, logFile);
        }else{
            IOUtils.appendStringToFile(msg, logFile);
        }



    }

}
