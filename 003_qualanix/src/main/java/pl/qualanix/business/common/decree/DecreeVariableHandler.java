/*
 * Abstract hook for a step that acts on a decree as a whole; unlike AccountVariableHandler, it
 * takes no account definition. A subclass implements handle using the adapter, document,
 * definition position, option, user context and parameter map.
 */
package pl.qualanix.business.common.decree;

import pl.qualanix.business.common.decree.adapters.AbstractDecreeAdapter;
import pl.qualanix.business.common.decree.options.DecreeDefPos;
import pl.qualanix.business.common.decree.options.DecreeDoc;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.user.DestinyUserContext;

public abstract class DecreeVariableHandler {
    abstract public void handle(
        AbstractDecreeAdapter parent,
        DecreeDoc decree,
        DecreeDefPos defPos,
        SysOption option,
        DestinyUserContext context,
        DestinyMap paramsDef) throws DestinyGlobalException;
}
