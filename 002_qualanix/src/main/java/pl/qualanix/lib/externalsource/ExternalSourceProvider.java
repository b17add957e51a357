/*
 * Contract for turning an external data source record and its type into an executor that runs
 * queries on that source.
 */
package pl.qualanix.lib.externalsource;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysExternalDataSource;
import pl.qualanix.lib.option.definitions.sysconst.SysConstDataSourceType;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public interface ExternalSourceProvider {

    public DestinyExecutor getExternalSourceExecutor(SysExternalDataSource externalDataSource, SysConstDataSourceType constItemSourceType) throws DestinyGlobalException;

}
