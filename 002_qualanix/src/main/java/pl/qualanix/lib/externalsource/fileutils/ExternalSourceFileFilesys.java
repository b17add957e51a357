/*
 * Implements the data-source file operations on the local file system, using the data source's DB
 * name as its base directory. An empty path argument is replaced by that directory, through
 * checkPath in getFile and inline in the other methods, and files are addressed as new File(path,
 * name). Copying and moving are delegated to IOUtils, and an IOException they throw becomes a
 * false result rather than being propagated.
 */
package pl.qualanix.lib.externalsource.fileutils;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysExternalDataSource;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.io.IOUtils;

/**
 * Obsługa plików w lokalnym systemie plików
 */
class ExternalSourceFileFilesys extends ExternalSourceFileUtil
{

  protected ExternalSourceFileFilesys(SysExternalDataSource externalDataSource)
  {
    super(externalDataSource);
  }

  @Override
  public List<String> listFiles(DestinyExecutor le) throws DestinyGlobalException
  {
    // Returns the name of every entry in the base directory as File.list gives it, so subdirectory
    // names are included; the FTP listing keeps regular files only.
    return Arrays.asList(new File(getExternalDataSource().getDBName().asString()).list());
  }

  @Override
  public File getFile(DestinyExecutor le, String path, String file) throws DestinyGlobalException
  {
    path = checkPath(path);
    // No existence check is made here, so the returned File may point to a file that is not there.
    return new File(path, file);
  }

  @Override
  public Boolean moveFile(SysExternalDataSource sysExternalDataSourceDst, DestinyExecutor le, String path, String file, String dstPath, String dstFile) throws DestinyGlobalException
  {
    if ("".equals(path))
    {
      path = getExternalDataSource().getDBName().asString();
    }
    if ("".equals(dstPath))
    {
      dstPath = sysExternalDataSourceDst.getDBName().asString();
    }

    try
    {
        // The destination directory is created when it is absent, so the move can target a folder
        // that does not exist yet; sendFile has no such step.
        File dstPathFile = new File(dstPath);
        if(!dstPathFile.exists())
           dstPathFile.mkdirs();
      
      new File(dstPath).mkdirs();
      IOUtils.move(new File(path, file), new File(dstPath, dstFile));
      return true;
    }
    catch (IOException ex)
    {
      return false;
    }
  }

  @Override
  public Boolean sendFile(DestinyExecutor le, String path, String filename, File fileSource) throws DestinyGlobalException
  {
    if ("".equals(path))
    {
      path = getExternalDataSource().getDBName().asString();
    }
    try
    {
      IOUtils.copy(fileSource, new File(path, filename));
      return true;
    }
    catch (IOException ex)
    {
      return false;
    }
  }

  @Override
  public Boolean deleteFile(DestinyExecutor le, String path, String file) throws DestinyGlobalException
  {
    if ("".equals(path))
    {
      path = getExternalDataSource().getDBName().asString();
    }
    try
    {
      File f = new File(path, file);
      f.delete();
      return true;
    }
    catch (Exception ex)
    {
      return false;
    }
  }
}
