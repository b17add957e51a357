package pl.qualanix.lib.option.definitions;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * UTILITY CLASS
 * pozwala na pobieranie wartosci parametrow w opcji SysConfig
 *
 */
public class SysConfigUtils {

    /**
     * Parameter ids for getParam, which reads them from the in-memory map by string key or from
     * the database through an executor.
     */
    public static final long SYS_CONFIG_LICENSE_OWNER = 2;
    public static final long CONFIG_COMMON_COMPANY_NAME = 8589934609L;
    public static final long SYS_CONFIG_CONNECTOR_DB_ID = 1;
    public static final long SYS_CONFIG_DB_TO_REGISTER = 5;
    public static final long SYS_CONFIG_DB_DEMO = 6;
    public static final long SYS_CONFIG_EXISTING_BASE = 9;
    public static final long SYS_CONFIG_LICENCE_ENGLISH_LANGUAGE = 23;
    public static final long SYS_CONFIG_LICENSE_FULL_ACCOUNTING = 8589934597L;
    public static final long SYS_CONFIG_LICENSE_STOREHOUSE_MANY = 8589934596L;
    public static final long SYS_CONFIG_LICENSE_SETTLMENTS = 8589934598L;
    /**
     * Evaluates to 8589934595, one below SYS_CONFIG_LICENSE_STOREHOUSE_MANY.
     */
    public static final long SYS_CONFIG_LICENSE_STOREHOUSE = 4294967297L*2+1;
    public static final long SYS_CONFIG_LICENSE_BANK_ACCOUNT = 8589934612L;
    public static final long SYS_CONFIG_LICENSE_FISCAL_PRINTER = 8589934633L;
    public static final long SYS_CONFIG_PLATNIK_NAME = 8589934610L;
    public static final long SYS_CONFIG_SALARY_HOUR_ROUNDING = 8589934620L;
    public static final long SYS_CONFIG_WORKER_COURT_PLACE = 8589934627L;
    public static final long SYS_CONFIG_COMPANY_TECH_NAME = 8589934608L;
    public static final long SYS_CONFIG_IS_BONUS_VALUE = 8589934643L;
    public static final long SYS_CONFIG_USE_MPK_TYPE = 8589934678L;
    /**
     * This is a boxed Long, unlike the long ids around it. Compare with equals or unbox first,
     * since == on Long objects checks identity.
     */
    public static final Long DISABLE_AMORT_DECREE = 8589934650L;         //powoduje zablokowanie ręcznego dodawania dokumentów typu dekret
    public static final Long DISABLE_FIX_ASSET_ADD = 8589934651L;
    public static final Long DISABLE_MRK_DECREE = 8589934652L;
    public static final Long LOCK_NO_STATE_SALE = 8589934666L;
    public static final long SYS_CONFIG_LOCK_PRINTED_SALE_DOC = 8589934665L;
    public static final long CONFIG_STOREHOUSE_COUNT_OFF = 8589934677L;
    private DestinyMap sysConfigMap;
    private DestinyArray sysConfigArray;

    public SysConfigUtils(DestinyMap sysConfigMap) {
        this.sysConfigMap = sysConfigMap;
    }

    public SysConfigUtils() {
        this(null);
    }

    public void setSysConfigMap(DestinyMap sysConfigMap) {
        this.sysConfigMap = sysConfigMap;
        // The array is taken here once. A map given to the constructor gets no array, so
        // getParamByValue needs this call first.
        sysConfigArray = sysConfigMap.getValuesAsArray();
    }

    /**
     * pobiera mapę parametru o zadanym ID bazując na mapie globalnej
     *
     * @param param ID pobieranego parametru
     * @return mapa parametru o zadanym ID
     */
    public SysConfig getParam(long param) {
        // Looks up by the id's decimal text, so 2 becomes "2". This needs a non-null map.
        return new SysConfig(sysConfigMap.getMapParam(String.valueOf(param)),null);
    }

    /**
     * Loads the row by id through the executor and ignores the in-memory map.
     */
    public SysConfig getParam(long param,DestinyExecutor executor) throws DestinyGlobalException {
        SysConfig config = new SysConfig(null,executor);
        config.getById(new DestinyPrimitive(Long.valueOf(param)));
        return config;
    }

    /**
     * pobiera zestaw parametrów na bazie zadanego parametru (który same
     * zawierają tą samą wartość) np. można pobrac wszystkie dokumenty, które
     * zostały dodane przez uzytkownika o id = 1 ('id_user-created_by = 1')
     *
     * @param paramName nazwa parametru, na którym ma być oparta zawartość tablicy
     * @param paramValue wartosc parametru jaki ma posiadać 
     * @return zestaw parametrow z konfiguracji
     */
    public DestinyMap getParamByValue(String paramName, DestinyPrimitive paramValue) {
        return sysConfigArray.getRowWithParamValue(paramName, paramValue);
    }
    
    /**
     * @return nazwa firmy z parametru CONFIG_COMMON_COMPANY_NAME, a gdy jest
     * pusta - nazwa właściciela licencji
     */
    public static String getPrintCompanyName(DestinyExecutor executor) throws DestinyGlobalException{
        // A null map is enough here, because only the executor overloads are used.
        SysConfigUtils configUtils = new SysConfigUtils(null);
        SysConfig licenseParam = configUtils.getParam(SYS_CONFIG_LICENSE_OWNER,executor);
        SysConfig licenseParamOverr = configUtils.getParam(CONFIG_COMMON_COMPANY_NAME,executor);
        // Prefers CONFIG_COMMON_COMPANY_NAME and falls back to the license owner only when its
        // text equals "".
        String name = licenseParamOverr.value().asString().equals("") ? licenseParam.value().asString() : licenseParamOverr.value().asString();
        return name;
    }
}
