/*
 * Abstract hook for a step that processes one account definition inside a decree. A subclass
 * implements handle and receives the adapter, the decree document, the definition position, the
 * option, the user context and the parameter map.
 */
package pl.qualanix.business.common.decree;

import pl.qualanix.business.common.decree.adapters.AbstractDecreeAdapter;
import pl.qualanix.business.common.decree.options.AccountDef;
import pl.qualanix.business.common.decree.options.DecreeDefPos;
import pl.qualanix.business.common.decree.options.DecreeDoc;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.user.DestinyUserContext;

public abstract class AccountVariableHandler {

    /**
     * Failures are reported as DestinyGlobalException, so callers must catch or propagate it.
     */
    abstract public void handle(
        AccountDef account,
        AbstractDecreeAdapter parent,
        DecreeDoc decree,
        DecreeDefPos defPos,
        SysOption option,
        DestinyUserContext context,
        DestinyMap paramsDef) throws DestinyGlobalException;

}
