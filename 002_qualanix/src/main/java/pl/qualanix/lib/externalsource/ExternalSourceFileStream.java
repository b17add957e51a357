/*
 * Delivers a local file to the destination described by an external data source record. The id
 * overload sanitises the name and loads the record, and the record overload builds the target path
 * and chooses by data source type. FTP and SFTP go through a file utility chosen by
 * ExternalSourceFileUtilsFactory, a filesystem source moves the file locally, and any other type
 * returns false.
 */
package pl.qualanix.lib.externalsource;

import java.io.File;
import java.io.IOException;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.externalsource.fileutils.ExternalSourceFileUtil;
import pl.qualanix.lib.externalsource.fileutils.ExternalSourceFileUtilsFactory;
import pl.qualanix.lib.option.definitions.SysExternalDataSource;
import pl.qualanix.lib.option.definitions.sysconst.SysConstDataSourceType;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.io.IOUtils;

public class ExternalSourceFileStream {

    public static Boolean sendTo(DestinyPrimitive idExternalSource, DestinyExecutor executor, File file, String fileName, String path) throws DestinyGlobalException {
        //Pobieramy definicje połączenia

        fileName = fileName.replace("/","_").replace("\\","_");

        SysExternalDataSource sysExternalDataSource = new SysExternalDataSource(null, executor);

        sysExternalDataSource.getById(idExternalSource);

        return sendTo(sysExternalDataSource, executor, file,fileName,path);
    }

    public static Boolean sendTo(SysExternalDataSource sysExternalDataSource, DestinyExecutor executor, File file, String fileName, String path) throws DestinyGlobalException {

        // Taken before sanitising, so a direct call with dir\a.txt keeps a.txt here while fileName
        // becomes dir_a.txt; after the id overload no backslash remains and the whole name is
        // kept.
        String fileNameOnly = fileName.substring(fileName.lastIndexOf("\\")+1, fileName.length());

        fileName = fileName.replace("/","_").replace("\\","_");

        // An empty name falls back to the file's own name for both the local path and the remote
        // name.
        if("".equals(fileName)){
            fileName = file.getName();
            fileNameOnly = fileName;
        }

        // Without an explicit path the file goes under the DB name of the data source, as in
        // dbname/report.txt.
        if("".equals(path)){
            path = sysExternalDataSource.getDBName().asString() + "/" + fileName;
        } else {
            path = path + "/" + fileName;
        }

        long dataSourceType = sysExternalDataSource.getDataSourceTypeId().asLong();

        // 306 and 409 are sent through the file utility, 308 is a local file path
        if(dataSourceType == SysConstDataSourceType.FTP
                ||  dataSourceType == SysConstDataSourceType.SFTP) {

            // Remote transfers use the bare file name and the data source's DB name as the remote
            // directory; the path built above is not used here.
            return sendToFtp(sysExternalDataSource, executor, file, fileNameOnly, sysExternalDataSource.getDBName().asString());

        } else if(dataSourceType == SysConstDataSourceType.FILESYSTEM ){
            return sendToFile(file, path);
        } else {
            return false;
        }
    }

    /**
     * Moves rather than copies the file, so on success the source file no longer exists at its old
     * location; an IOException is reported as false.
     */
    private static Boolean sendToFile(File file, String path){
        //Przeniesienie pliku
        try{



            IOUtils.move(file, new File(path));
        } catch (IOException e){
            return false;
        }

        return true;
    }

    public static Boolean sendToFtp(SysExternalDataSource sysExternalDataSource, DestinyExecutor executor, File file, String fileName, String path) throws DestinyGlobalException {
        //Tworzymy odpowiedni obiekt


        ExternalSourceFileUtil sourceFileUtil = ExternalSourceFileUtilsFactory.getUtility(sysExternalDataSource);

        // The result of the selected utility's sendFile is returned unchanged.
        return sourceFileUtil.sendFile(executor,path, fileName, file);

    }
}
