/*
 * Describes one application file: name, download name, parent directory, checksum and a numeric
 * type. The string constants match the keys used in the manifest map.
 */
package pl.qualanix.base.updater;

import java.io.Serializable;

public class DestinyApplicationFile implements Serializable{
    public static final String FILE_NAME = "filename";
    public static final String FILE_HASH = "fileHash";
    public static final String DOWN_FILE_NAME = "downloadFileName";
    public static final String DIRECTORY = "directory";
    public static final String FILE_TYPE = "filetype";

    public static final int FILE_TYPE_JAR = 1;
    public static final int FILE_TYPE_EXE = 2;
    public static final int FILE_TYPE_OTHER = 3;

    public String fileName;
    public byte[] fileHash;
    public String downloadFileName;
    public String directory;
    public int fileType;

    /**
     * Decides the type by file name suffix, matched case-sensitively: "a.exe" gives 2, "a.jar"
     * gives 1, and "a.EXE" gives 3.
     */
    public int getFileType(){
        if(fileName.endsWith(".exe")){
            return DestinyApplicationFile.FILE_TYPE_EXE;
        }
        if(fileName.endsWith(".jar")){
            return DestinyApplicationFile.FILE_TYPE_JAR;
        }
        return DestinyApplicationFile.FILE_TYPE_OTHER;
    }
}
