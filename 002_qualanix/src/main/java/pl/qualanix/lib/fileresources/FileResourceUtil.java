/*
 * Locates a file resource record's file on disk and reads, writes or downloads its contents. The
 * directory comes from the path-type record of the resource type, with $year, $month, $day,
 * $company and $resource_type replaced, placed under either the common application data folder or
 * the host of the record's absolute path; the file name is the record id plus its extension. Reads
 * answer an empty array when the directory or file is absent, and saves keep the old file under a
 * "_back" name until the new write succeeds. The static getFileFromRemoteServer fetches the same
 * bytes over HTTPS using connector credentials held by the manager.
 */
package pl.qualanix.lib.fileresources;

import com.google.common.io.ByteStreams;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.Files;

import jodd.http.HttpRequest;
import jodd.http.HttpResponse;

import org.joda.time.DateTime;

import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.errors.Error;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.definitions.SysFileResource;
import pl.qualanix.lib.option.definitions.sysconst.SysConstPathType;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.io.IOUtils;

public class FileResourceUtil {
    File resourceDir;

    public FileResourceUtil(File resourceDir) {
        this.resourceDir = resourceDir;
    }

    /**
     * Only composes the path, the same one getResourceAsBytes and saveResource use; neither the
     * directory nor the file has to exist.
     */
    public File getResourceAsFile(DestinyManager manager, SysFileResource fileResourceDef, DestinyExecutor executor)
            throws DestinyGlobalException {
        File f = new File(getFileResourceDir(executor, manager, fileResourceDef));
        File fullFilePath = new File(f, getFileName(fileResourceDef));
        return fullFilePath;
    }

    /**
     * Answers an empty array instead of throwing when the directory or the file is absent, which
     * the order handler takes as "no local copy"; read errors are wrapped in
     * DestinyGlobalException.
     */
    public byte[] getResourceAsBytes(DestinyManager manager, SysFileResource fileResourceDef, DestinyExecutor executor) throws DestinyGlobalException {

        File f = new File(getFileResourceDir(executor, manager, fileResourceDef));

        System.out.println("path");
        System.out.println(f.getAbsolutePath());

        if (!f.exists())
            return new byte[0];

        File fullFilePath = new File(f, getFileName(fileResourceDef));

        if (!fullFilePath.exists())
            return new byte[0];

        System.out.println("fullPath");
        System.out.println(fullFilePath.getAbsolutePath());

        FileInputStream fis = null;

        try {
            fis = new FileInputStream(fullFilePath);

            byte[] bytes = ByteStreams.toByteArray(fis);
            System.out.println("bytes: " + bytes);

            return bytes;
        } catch (IOException e) {
            throw new DestinyGlobalException(new Error(e));

        } finally {
            // The stream is closed on both the return and the exception path; an exception from
            // close is dropped so it cannot replace the result or the original error.
            if (fis != null)
              try {
                 fis.close();
              } catch (IOException e) {

              }
        }
    }

    /**
     * Null or empty content counts as success and writes nothing, so any existing file is kept;
     * otherwise the result is whatever IOUtils.writeToFile reports.
     */
    public boolean saveResource(byte[] resource, SysFileResource fileResourceDef, DestinyManager manager, DestinyExecutor executor) throws DestinyGlobalException {
        if (resource == null || resource.length == 0) {
            return true;
        }

        String fileResourceDir = getFileResourceDir(executor, manager, fileResourceDef);
        File dir = new File(fileResourceDir);
        String filename = getFileName(fileResourceDef);

        File file = new File(dir, filename);

        try {
            // The whole directory chain is created up front; a directory that already exists is
            // not an error.
            Files.createDirectories(FileSystems.getDefault().getPath(fileResourceDir));
        } catch (IOException e) {
            throw new DestinyGlobalException(new Error(e));
        }

        // For a file "42.pdf" the old copy becomes "42.pdf_back" before writing and is deleted
        // only when the write succeeds, so after a failed write the previous content remains in
        // the backup.
        File backupFile = new File(dir, filename + "_back");
        if (file.exists())
            file.renameTo(backupFile);

        if (IOUtils.writeToFile(resource, file)) {
            backupFile.delete();
            return true;
        } else {
            return false;
        }
    }

    private String getFileName(SysFileResource fileResourceDef) {
        // For id 42 and extension pdf this gives "42.pdf".
        return fileResourceDef.id().asString() + "." + fileResourceDef.getExtension();
    }

    private String getOsSpecificFilePath(String originalPath) {
        if (DestinyPlatformManager.isWindows) {
            return originalPath.replaceAll("/", "\\");
        } else {
            return originalPath.replaceAll("\\\\", "/");
        }
    }

    /**
     * Adds a "/" only when the relative directory lacks a trailing slash or backslash, so "docs"
     * and "docs/" both give "docs/42.pdf" for file 42.pdf; the base folder is not included.
     */
    public String getFileResourceRelativeFullPath(DestinyExecutor executor, DestinyManager manager, SysFileResource fileResourceDef) throws DestinyGlobalException {

        String relativeDir = getFileResourceDirRelative(executor, manager, fileResourceDef).trim();
        String sep = "/";

        if (relativeDir.endsWith("/") || relativeDir.endsWith("\\")) {
            sep = "";

        }

        String s = relativeDir + sep + getFileName(fileResourceDef);
        return s;
    }
    /**
     * Reads the path-type record referenced by the resource's type and expands its placeholders;
     * the result has no base folder in front.
     */
    public  String getFileResourceDirRelative(DestinyExecutor executor, DestinyManager manager, SysFileResource fileResource) throws DestinyGlobalException {
        SysConstPathType pathType = new SysConstPathType(null, executor);
        pathType.get(fileResource.fileResourceType().pathType());
        String pathValue = pathType.value().asString();
        pathValue = replaceSpecialPathParameters(fileResource, manager, executor, pathValue);
        return pathValue;
    }
    private String getFileResourceDir(DestinyExecutor executor, DestinyManager manager, SysFileResource fileResource) throws DestinyGlobalException {
        String pathValue = getFileResourceDirRelative(executor, manager, fileResource);

        File commonAppDataFolder;
        if ( fileResource.idAbsolutePath().hasValue() &&
                fileResource.idAbsolutePath().asLong() != 1L ) {
            /// id_absolute_path = 1 means use the common application data folder
            commonAppDataFolder = new File(fileResource.absolutePath().getHost().asString());
        } else {
            // The default base folder is created when missing so that the access check below can
            // find it.
            commonAppDataFolder = DestinyPlatformManager.getInstance().getUtility().getCommonAppDataFolder();
            if ( !commonAppDataFolder.exists() ) {
                commonAppDataFolder.mkdirs();
            }
        }

        try {
            // With no access modes given, checkAccess only tests that the folder exists; a failure
            // is reported to the user as a DestinyGlobalException carrying a fixed message.
            FileSystems.getDefault().provider().checkAccess(commonAppDataFolder.toPath());
        } catch (IOException e) {
            System.out.println(commonAppDataFolder.toPath());
            Error error = new Error("Wystąpił błąd podczas próby dostępu do zasobu plków");
            error.setUserMessage("Wystąpił błąd podczas próby dostępu do zasobu plków");
            throw new DestinyGlobalException(error);
        }

        // Placeholders in the relative part are already replaced, so this second pass only changes
        // ones left in the base folder path.
        return replaceSpecialPathParameters(fileResource, manager, executor, commonAppDataFolder + File.separator + pathValue);
    }

    private String replaceSpecialPathParameters(SysFileResource fileResource, DestinyManager manager, DestinyExecutor executor, String path) throws DestinyGlobalException {
        // Date parts come from the record's current date and are not zero-padded: a day in March
        // gives $month as "3", not "03".
        DateTime addDate = fileResource.currentDate().asDateTime();
        int year = addDate.getYear();
        int month = addDate.monthOfYear().get();
        int day = addDate.dayOfMonth().get();

        path = path.replace("$year", String.valueOf(year));
        path = path.replace("$month", String.valueOf(month));
        path = path.replace("$day", String.valueOf(day));

        path = path.replace("$company", manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asString());
        path = path.replace("$resource_type", fileResource.fileResourceType().code().asString());

        return path;
    }

    /**
     * Posts the connector id, the user password property as connector_key, the company id and the
     * record id as form fields to /public/get_file_resource on port 9999 of the configured server,
     * and returns the response body bytes as received.
     */
    public static byte[] getFileFromRemoteServer(DestinyUserContext context, DestinyPrimitive idSysFileResource) {
        DestinyManager manager = context.manager;
        String connectorId = manager.getProperty(DestinyManagerMeta.PROPERTY_CONNECTOR_DB_ID).asString();
        String authKey = manager.getProperty(DestinyManagerMeta.PROPERTY_USER_PASSWD).asString();
        String serverUrl = manager.getProperty(DestinyManagerMeta.PROPERTY_SERVER_URL).asString();

        HttpRequest request = new HttpRequest();
        request = HttpRequest.post("https://" + serverUrl + ":9999/public/get_file_resource");

        request.path("/public/get_file_resource")
        .form("connector_id", connectorId)
        .form("connector_key", authKey)
        .form("company_id", context.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asString())
        .form("id_sys_file_resource", idSysFileResource.asLong())
        .protocol("https");
        request.trustAllCerts(false);

        HttpResponse httpResponse = request.open().send();

        return httpResponse.bodyBytes();
    }
}
