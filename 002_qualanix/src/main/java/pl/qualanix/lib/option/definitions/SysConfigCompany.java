/*
 * Reads the system configuration record chosen by a fixed parameter id and presents its values as
 * a company table domain.
 */
package pl.qualanix.lib.option.definitions;

import pl.qualanix.lib.option.definitions.domains.TableDomainCompany;
import pl.qualanix.lib.sysconfig.SysConfigObject;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConfigCompany extends SysConfigObject {

    public SysConfigCompany(DestinyExecutor executor) {
        super(executor);
    }

    @Override
    protected Long getParamId() {
        return 8589934593L;
    }
    
    public TableDomainCompany getTableDomain() {
        // The domain starts with a null array and is then given the inherited parameter map
        // through wrapValues; each call builds a new instance.
        TableDomainCompany c = new TableDomainCompany(null);
        c.wrapValues(paramValues.asMapObject());
        return c;
    }

}
