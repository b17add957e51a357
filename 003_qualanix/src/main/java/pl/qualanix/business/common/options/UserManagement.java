/*
 * Extends the system user wrapper with a salesmans array exposed through TableDomainUserSalesman.
 * The getter wraps the stored array anew on each call, and the setter writes a wrapper's array
 * back under the same key.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.business.common.domains.TableDomainUserSalesman;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.SysUser;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class UserManagement extends SysUser {

    public UserManagement(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }
    
    public TableDomainUserSalesman userSalesman() {
        return new TableDomainUserSalesman(values.getArrayParam("salesmans"));
    }
    
    public void setUserSalesman(TableDomainUserSalesman userSalesman) {
        values.setParam("salesmans", userSalesman.getArray());
    }
}
