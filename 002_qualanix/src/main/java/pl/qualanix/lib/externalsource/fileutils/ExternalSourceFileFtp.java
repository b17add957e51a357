/*
 * Implements the data-source file operations on an FTP server with Apache Commons Net. listFiles,
 * getFile, sendFile and deleteFile each open their own connection through FtpUtils and disconnect
 * in a finally block, ignoring any disconnect errors. Remote paths are built by getFullPath, so an
 * empty path means the data source's DB name, used as a remote directory. getFile downloads to a
 * local temporary file that the caller then owns. moveFile chains getFile, sendFile on the
 * destination source and deleteFile, and removes that temporary file itself.
 */
package pl.qualanix.lib.externalsource.fileutils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;

import pl.qualanix.lib.errors.Error;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysExternalDataSource;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.ftp.FtpUtils;

/**
 * Obsługa plików na serwerze FTP.
 */
class ExternalSourceFileFtp extends ExternalSourceFileUtil
{

    protected ExternalSourceFileFtp(SysExternalDataSource externalDataSource)
    {
        super(externalDataSource);
    }

    @Override
    public List<String> listFiles(DestinyExecutor le) throws DestinyGlobalException
    {
        List<String> files = new ArrayList<>();

        FTPClient ftpClient = FtpUtils.getConnection(getExternalDataSource());
        try
        {
            // Only regular files that are not symbolic links are kept, so subdirectories are left
            // out. Any exception raised while listing is wrapped in DestinyGlobalException instead
            // of producing an empty list.
            FTPFile[] ftpFiles = ftpClient.listFiles(getExternalDataSource().getDBName().asString());
            for (FTPFile ftpFile : ftpFiles)
            {
                if (ftpFile.isFile() && !ftpFile.isSymbolicLink())
                   files.add(ftpFile.getName());                
            }
        }
        catch (Exception ex)
        {
            throw new DestinyGlobalException(new Error(ex));
        }
        finally
        {
            if (ftpClient != null)
            {
                try
                {
                    ftpClient.disconnect();
                }
                catch (IOException  ex)
                {
                }
            }
        }
        return files;
    }

    @Override
    public File getFile(DestinyExecutor le, String path, String file) throws DestinyGlobalException
    {
        FTPClient ftpClient = null;

        try
        {
            // The temporary file is created before connecting. When retrieveFile reports failure
            // it is deleted and null is returned; otherwise the caller receives it and is
            // responsible for deleting it.
            File temp = File.createTempFile("petra", ".ftp.download");
            FileOutputStream output = new FileOutputStream(temp);
            ftpClient = FtpUtils.getConnection(getExternalDataSource());
            // For example, path "" with DB name "/in" and file "a.csv" gives the remote path
            // "/in/a.csv".
            path = getFullPath(path, file);
            boolean retrieved = ftpClient.retrieveFile(path, output);
            output.flush();
            output.close();
            if (!retrieved)
            {
                temp.delete();
                return null;
            }
            return temp;
        }
        catch (IOException ex)
        {
            return null;
        }
        finally
        {
            if (ftpClient != null)
            {
                try
                {
                    ftpClient.disconnect();
                }
                catch (IOException ex)
                {
                }
            }
        }
    }

    @Override
    public Boolean moveFile(SysExternalDataSource sysExternalDataSourceDst, DestinyExecutor le, String path, String file, String dstPath, String dstFile) throws DestinyGlobalException
    {
        File fileDownloaded = getFile(le, path, file);
        if (fileDownloaded == null)
        {
            return false;
        }
        try
        {
            // The destination directory is built relative to the source path, not to the
            // destination source's own directory. With source DB name "/in", path "", dstPath
            // "done" and dstFile "a.csv", the file is stored as "/in/done/a.csv" on the
            // destination server.
            dstPath = checkPath(path) + "/" + dstPath;
            
            // wysyłamy pobrany plik do docelowego źródła danych
            Boolean sent = new ExternalSourceFileFtp(sysExternalDataSourceDst).sendFile(le, dstPath, dstFile, fileDownloaded);
            if (!sent)
            {
                return false;
            }

            // The source is deleted only after a successful upload, so a failed send leaves the
            // original in place.
            deleteFile(le, path, file);
        }
        catch (DestinyGlobalException ex)
        {
            return false;
        }
        finally
        {
            if (fileDownloaded != null)
            {
                // The local temporary copy is removed on every way out of the try block, whether
                // it succeeds or fails.
                fileDownloaded.delete();
            }
        }
        return true;
    }

    @Override
    public Boolean sendFile(DestinyExecutor le, String path, String filename, File fileSource) throws DestinyGlobalException
    {
        path = getFullPath(path, filename);
        FTPClient ftpClient = FtpUtils.getConnection(getExternalDataSource());
        FileInputStream fis = null;

        try
        {
            // If storeFile returns false, the method returns false, just as it does on an
            // IOException; the stream is closed before the connection is dropped.
            fis = new FileInputStream(fileSource);
            // Store file to server
            if (!ftpClient.storeFile(path, fis))
            {
                return false;
            }

            return true;
        }
        catch (IOException ex)
        {
            return false;
        }
        finally
        {
            if (fis != null)
            {
                try
                {
                    fis.close();
                }
                catch (IOException ex)
                {
                }
            }
            if (ftpClient != null)
            {
                try
                {
                    ftpClient.disconnect();
                }
                catch (IOException ex)
                {
                }
            }
        }
    }

    @Override
    public Boolean deleteFile(DestinyExecutor le, String path, String file) throws DestinyGlobalException
    {
        path = getFullPath(path, file);
        FTPClient ftpClient = FtpUtils.getConnection(getExternalDataSource());

        try
        {
            ftpClient.deleteFile(path);
            return true;
        }
        catch (IOException ex)
        {
            return false;
        }
        finally
        {
            if (ftpClient != null)
            {
                try
                {
                    ftpClient.disconnect();
                }
                catch (IOException  ex)
                {
                }
            }
        }
    }
}
