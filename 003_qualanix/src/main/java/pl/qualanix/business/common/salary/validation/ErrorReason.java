package pl.qualanix.business.common.salary.validation;

/**
 * Reasons a worker fails the payroll check. They are held per worker in an EnumSet, so each
 * appears at most once.
 */
public enum ErrorReason
{
    /**
     * Nie ma na głównej liście
     */
    NOT_ON_MAIN_LIST,
    /**
     * Nie ma na ryczałcie
     */
    NOT_ON_CAR_LUMP_LIST,
    /**
     * Nie ma na liście umów o pracę
     */
    NOT_ON_UMOWA_LIST,
    /**
     * Nie ma na liście umów zlecenie
     */
    NOT_ON_ZLEC_LIST,
    /**
     * Nie ma na liście umów o dzieło
     */
    NOT_ON_DZIELO_LIST,
    /**
     * Brak etatu
     */
    BRAK_ETATU
}
