package pl.qualanix.enums;

/**
 * Selects between one shared sequence and per-database sequences. The constant comments state the
 * requirement for each mode.
 */
public class SynchConst {
    
     /**
     * CLIENT_SERVER_MODE - (tylko jeden globalny sequence jest uzyty)
     * DB_PARENT_MODE - musza istniec sequences na konkretne bazy 
     */
    public static enum SYNCH_MODE {
        CLIENT_SERVER_MODE, // tylko jeden globalny sequence jest uzyty
        DB_PARENT_MODE // musza istniec sequences na konkretne bazy
    };
    
}
