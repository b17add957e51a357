/*
 * Resolves an external data source into a query executor. The id overload loads the data source
 * record through the local executor, and the record overload picks a provider from the kind of the
 * source's type, Destiny or JDBC, and returns whatever executor that provider builds.
 */
package pl.qualanix.lib.externalsource;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysExternalDataSource;
import pl.qualanix.lib.option.definitions.sysconst.SysConstDataSourceKind;
import pl.qualanix.lib.option.definitions.sysconst.SysConstDataSourceType;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.logger.DestinyLogger;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

public class ExternalSourceProviderFactory {


    DestinyLogger logger = DestinyLoggerFactory.getLogger();

    public DestinyExecutor getExternalSourceExecutor(long idExternalSource, DestinyExecutor localDbExecutor) throws DestinyGlobalException {



        SysExternalDataSource externalDataSource = new SysExternalDataSource(null, localDbExecutor);
        externalDataSource.getById(new DestinyPrimitive(idExternalSource));

        return getExternalSourceExecutor(externalDataSource,localDbExecutor);
    }

    /**
     * The data source type carries the kind that selects the provider and is also passed on, since
     * the JDBC provider reads the driver library, class name and URL pattern from it.
     */
    public DestinyExecutor getExternalSourceExecutor(SysExternalDataSource externalDataSource, DestinyExecutor localDbExecutor) throws DestinyGlobalException {
        SysConstDataSourceType constItemSourceType = externalDataSource.getConstItemSourceType();

        ExternalSourceProvider provider = null;

        if(constItemSourceType.idDataSourceKind().asLong()==SysConstDataSourceKind.DATA_SOURCE_KIND_DESTINY){
             provider = new ExternalSourceProviderDestiny();
        } else if(constItemSourceType.idDataSourceKind().asLong() == SysConstDataSourceKind.DATA_SOURCE_KIND_JDBC){
             provider = new  ExternalSourceProviderJDBC();
        }

        DestinyExecutor executor = provider.getExternalSourceExecutor(externalDataSource,constItemSourceType);

        return executor;

    }
}
