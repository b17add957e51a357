/*
 * Connects to another Destiny database: the data source's DB name field is read as a numeric id
 * and resolved by DestinyExecutorFactory; the type argument is not consulted.
 */
package pl.qualanix.lib.externalsource;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysExternalDataSource;
import pl.qualanix.lib.option.definitions.sysconst.SysConstDataSourceType;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.DestinyExecutorFactory;

public class ExternalSourceProviderDestiny implements ExternalSourceProvider {


    @Override
    public DestinyExecutor getExternalSourceExecutor(SysExternalDataSource externalDataSource, SysConstDataSourceType constItemSourceType) throws DestinyGlobalException {
        DestinyExecutorFactory e = new DestinyExecutorFactory();
        // asLong() is applied to the DB name, so for this kind of source that field must hold a
        // number.
        DestinyExecutor executor = e.getExecutor(externalDataSource.getDBName().asLong());

        return executor;
    }
}
