/*
 * Contract for an object that carries a Numeration: it supplies its numeration id and numeration
 * field from a manager, and lets callers read and replace its Numeration.
 */
package pl.qualanix.lib.numeration;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.definitions.SysField;

public interface Numerable {

    DestinyPrimitive getIdSysNumeration(DestinyManager m) throws DestinyGlobalException;

    Numeration getNumeration();

    void setNumeration(Numeration numerationDone);

    SysField getNumerationField(DestinyManager m);
    

}
