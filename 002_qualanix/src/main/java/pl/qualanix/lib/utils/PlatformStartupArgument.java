package pl.qualanix.lib.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyObject;

public class PlatformStartupArgument {

    public static final String ARG_LOG_TO_FILE = "-f-l";
    public static final String ARG_SHOW_SERVER_INIT_DB_WIDOW = "-i-db";
    public static final String ARG_LOAD_MODULES = "-modules";

    /**
     * Argument włączający logowanie.
     */
    public static final String ARG_LOGGING_ON = "-ln";

    public static final String ARG_CONFIG_PATH = "-cp";

    public static final String ARG_PLATFORM_STATE = "-p-state";
    public static final String ARG_CREATE_SERVER_DB = "-c-s-db";
    public static final String ARG_DO_NOT_CONNECT_TO_SERVER = "-d-n-conn";

    /**
     * Wymuszenie szyfrowania plików ukladu
     */
    public static final String ARG_FORCE_ENCRYPT = "-f-e";

    /**
     * Wymuszenie trybu debug
     */
    public static final String ARG_DEBUG_ON = "-do";

    /**
     * Argument blokuje uruchomienie GUI poza trybem tray.
     */
    public static final String ARG_DO_NOT_START_GUI = "-ng";

    public static final String ARG_SEMI_SERVER = "-ss";

    public static final String ARG_DONT_USE_LOCK_FILE = "-n-lck";

    public static final String ARG_DONT_SHOW_TRAY = "-n-tray";

    /**
     * Aplikacja nie uruchamia w sobie Workera
     */
    public static final String ARG_NO_CONNECTOR_WORKER = "-no-wrkr";

    /**
     * Platforma wysyła wiadomość do kolejki
     */
    public static final String SAVE_MESSAGE_TO_QUEUE = "-save-msg";

    /**
     * Platforma nie przyjmuje zmian i żadnych nie odsyła
     */
    public static final String NO_REVISIONS = "-no-rev";

    /**
     * Włącza serwer JMX.
     */
    public static final String ENABLE_JMX = "-enable-jmx";

    /**
     * Every token starting with "-" becomes a key, and the tokens after it up to the next
     * dash-prefixed one are its parameters. E.g. {"-cp", "a", "b", "-ln"} gives -cp=[a, b] and
     * -ln=[]. Tokens before the first flag are ignored. A repeated flag keeps only its last
     * parameters.
     */
    public Map<String, DestinyObject> createArgumentsMap(String[] args) {

        Map<String, DestinyObject> argsMap = new ConcurrentHashMap<>();

        String arg;
        for (int i = 0; i < args.length; i++) {

            arg = args[i];

            //Kazdy argument zaczyna sie od -
            if (arg.startsWith("-")) {

                DestinyArray params = new DestinyArray();

                //Doszukaj sie parametrow dla argumentu
                String param;
                for (int j = (i + 1); j < args.length; j++) {
                    param = args[j];
                    // A parameter that starts with "-", such as a negative number, ends the list
                    // and is read as the next flag.
                    if (param.startsWith("-")) break;
                    params.addStringParam(param);
                    // Advances the outer index so consumed parameters are not examined again as
                    // arguments.
                    i++;
                }

                argsMap.put(arg, params);
            }
        }

        return argsMap;
    }
}
