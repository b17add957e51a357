/*
 * Adds fixed long language codes to SysConstItem without adding any storage or behaviour.
 */
package pl.qualanix.lib.option.definitions.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstLanguage extends SysConstItem{

    public static final Long POLISH = 390L;
    public static final Long ENGLISH = 391L;
    public static final Long GERMAN = 392L;
    public static final Long RUSSIAN = 395L;
    public static final Long GREEK = 396L;

    public SysConstLanguage(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    @Override
    public String getOptionName() {
        // Returns the same name as SysConstItem, so language items stay in the shared
        // sys_const_item option.
        return "sys_const_item";
    }

}
