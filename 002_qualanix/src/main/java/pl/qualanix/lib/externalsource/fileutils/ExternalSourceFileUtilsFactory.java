/*
 * Picks the file-handling implementation for a data source from its type id: 306 and 409 select
 * the FTP variant, 308 the local file system one, and any other id raises DestinyGlobalException.
 * Each call returns a new instance.
 */
package pl.qualanix.lib.externalsource.fileutils;

import pl.qualanix.lib.errors.Error;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysExternalDataSource;

public class ExternalSourceFileUtilsFactory
{

  public static ExternalSourceFileUtil getUtility(SysExternalDataSource sysExternalDataSource) throws DestinyGlobalException
  {

    // FTP
    if (sysExternalDataSource.getDataSourceTypeId().asLong() == 306L || sysExternalDataSource.getDataSourceTypeId().asLong() == 409L)
    {
      
        return new ExternalSourceFileFtp(sysExternalDataSource);     
    }
    else if (sysExternalDataSource.getDataSourceTypeId().asLong() == 308L)
    {
        return new ExternalSourceFileFilesys(sysExternalDataSource);
    }

    throw new DestinyGlobalException(new Error("Brak obsługi źródła danych "));
  }
}
