/*
 * Treats licensed modules as boolean company configuration parameters looked up by numeric id.
 * hasLicense reads one parameter, and checkLicenseExpiration sets each listed module flag to false
 * once the company's expiry date has passed. The no-argument overload runs that check for each
 * company manager the platform holds, with one executor per company that is committed and closed
 * afterwards.
 */
package pl.qualanix.lib.manager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysConfig;
import pl.qualanix.lib.option.definitions.SysConfigUtils;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.DestinyExecutorFactory;

public class CompanyLicense {
    
    /**
     * Ids of the SysConfig rows holding each module flag; they are passed as-is to getById and
     * getParam.
     */
    public static final long LIC_IS_STOREHOUSE              = 8589934595L;
    public static final long LIC_IS_MANY_STOREHOUSE         = 8589934596L;
    public static final long LIC_IS_FULL_ACCOUNTING         = 8589934597L;
    public static final long LIC_IS_SETTLEMENT              = 8589934598L;
    public static final long LIC_IS_MANY_BRANCHES           = 8589934599L;
    public static final long LIC_IS_CRM                     = 8589934600L;
    public static final long LIC_IS_BANK_ACCOUNT            = 8589934612L;
    public static final long LIC_IS_PRICE_LIST              = 8589934614L;
    public static final long LIC_IS_HR_PAYROLL              = 8589934616L;
    public static final long LIC_IS_ORDERS                  = 8589934617L;
    public static final long LIC_IS_BOOKKEPING              = 8589934618L;
    
    /**
     * The flags that expiration switches off, in this order.
     */
    private static final List<Long> licenseParams = new ArrayList<Long>(){{
        add(LIC_IS_STOREHOUSE);
        add(LIC_IS_MANY_STOREHOUSE);
        add(LIC_IS_FULL_ACCOUNTING);
        add(LIC_IS_SETTLEMENT);
        add(LIC_IS_MANY_BRANCHES);
        add(LIC_IS_CRM);
        add(LIC_IS_BANK_ACCOUNT);
        add(LIC_IS_PRICE_LIST);
        add(LIC_IS_HR_PAYROLL);
        add(LIC_IS_ORDERS);
        add(LIC_IS_BOOKKEPING);
    }};
    
    /**
     * Not in licenseParams, so expiration never switches this parameter off.
     */
    private static final List<Long> licenseParamsAlwaysOn = new ArrayList<Long>(){{
        add(8589934615L);
    }};
    
    public static boolean hasLicense(Long license, DestinyExecutor companyExecutor) throws DestinyGlobalException {
        return new SysConfigUtils().getParam(license, companyExecutor).value().asBoolean();
    }
    
    public static void checkLicenseExpiration(DestinyExecutor executor, DestinyManager manager) throws DestinyGlobalException {
        // Nothing is reset when the expiry date is unset. Otherwise now must be strictly after the
        // date, so at the exact expiry instant the flags stay on.
        SysConfig param = manager.getConfiguration(executor).getParam(SysConfig.LIC_EXP_DATE);
        if (param.value().hasValue() && (DateTime.now().isAfter(param.value().asDateTime()))){
            for(Long licenseParam : licenseParams)
            {
                SysConfig config = new SysConfig(null, executor);
                config.getById(new DestinyPrimitive(licenseParam));
                // Flags with no config row are skipped rather than created. Each existing one is
                // saved on its own under a simple context built from this manager and executor.
                if (config.exists()){
                    config.setValue(new DestinyPrimitive(false));
                    config.save(DestinyUserContext.simpleContext(manager, executor), false);
                }
            }
        }
    }  
    /**
     * executor is reset to null at the end of each pass, so if getExecutor throws for one company,
     * the finally block does not touch the previous executor. The finally block commits and closes
     * even when the check throws, and the exception then ends the loop, so later companies are not
     * checked.
     */
    public static void checkLicenseExpiration() throws DestinyGlobalException {
        Collection<DestinyManager> managers = DestinyPlatformManager.getInstance().companyManagers.values();
        DestinyExecutor executor = null;
        for (DestinyManager manager : managers){
            try{
                executor = new DestinyExecutorFactory().getExecutor(manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong());
                checkLicenseExpiration(executor, manager);
            }finally{
                if (executor != null){
                    executor.commitTransaction();
                    executor.closeConnection();
                    executor = null;
                }
            }
        }
    }
}
