/*
 * Walks a directory tree and records each regular file's name, parent directory, checksum and type
 * in a DestinyApplication. It then converts that object to a DestinyMap and serializes it to a
 * string. generateVersionManifest is the only entry point: it creates an instance, runs generate
 * to collect files, then makes the map and serializes it.
 */
package pl.qualanix.base.updater;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Map;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.protocol.message.DestinyMessageSerializer;
import pl.qualanix.lib.utils.logger.DestinyLogger;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

public class ApplicationVersionGenerator {

    private static DestinyLogger logger = DestinyLoggerFactory.getLogger();
    public DestinyApplication app;
    public File rootFile;
    public String rootFilePath;
    /**
     * If generate throws, the path is logged at debug level and serialization still goes ahead
     * with whatever files were collected.
     */
    public static String generateVersionManifest(String path){
        ApplicationVersionGenerator appVersionGen = new ApplicationVersionGenerator();
        File f = new File(path);
        try {
            appVersionGen.generate(f);
        } catch (FileNotFoundException e) {
            logger.debug(f);
        }

        DestinyMap appMap = makeMapFromObj(appVersionGen.app);
        DestinyMessageSerializer serializer = new DestinyMessageSerializer();
        return serializer.serialize(appMap);
    }

    private static DestinyMap makeMapFromObj(DestinyApplication app){
        DestinyMap map = new DestinyMap();
        DestinyArray filesArray = new DestinyArray();

        // The application name is not assigned anywhere in this class.
        map.setStringParam("name", app.name);
        map.setParam("files", filesArray);

        Map<String, DestinyApplicationFile> files = app.files;
        for(String s : files.keySet()){
            DestinyApplicationFile destinyApplicationFile = files.get(s);
            DestinyMap fileMap = new DestinyMap();
            fileMap.setStringParam("directory", destinyApplicationFile.directory);
            fileMap.setStringParam("downloadFileName", destinyApplicationFile.downloadFileName);
            fileMap.setStringParam("filename", destinyApplicationFile.fileName);

            fileMap.setNumericParam("filetype",destinyApplicationFile.fileType);
            DestinyArray fileHashArray = new DestinyArray();
            byte[] fileHash = destinyApplicationFile.fileHash;
            // Hash bytes are stored as signed numbers, so byte 0xFF becomes -1.
            // DestinyAppInfoSerializer turns them back into bytes.
            for(int i=0;i<fileHash.length; i++){
                byte b = fileHash[i];
                fileHashArray.addNumericParam(new Integer(b));
            }

            fileMap.setParam("fileHash", fileHashArray);

            filesArray.addMapParam(fileMap);

        }




        return map;
    }
    /**
     * Private, so instances exist only inside generateVersionManifest; each one starts with an
     * empty file map.
     */
    private ApplicationVersionGenerator(){
        app = new DestinyApplication();
    }

    private void generate(File file) throws FileNotFoundException {
        this.rootFile = file;
        this.rootFilePath = rootFile.getPath();
        listFiles(rootFile);
    }

    private void listFiles(File file) {
        // A path that is not a directory adds nothing, which leaves the manifest with no files.
        if(file.isDirectory()){
            File[] files = file.listFiles();
            for(int i=0;i<files.length; i++){
                File f = files[i];
                if(f.isDirectory()){
                    listFiles(f);
                }else{
                    handleLocalFile(f);
                }
            }
        }
    }

    private void handleLocalFile(File f){
        DestinyApplicationFile appFile = new DestinyApplicationFile();

        // Only the immediate parent's name is kept. For root/lib/a.jar the directory is "lib", for
        // root/lib/x/b.jar it is "x", and for files directly in the root it is "".
        String parentDir = f.getParentFile().getName();
        String parentFilePath = f.getParentFile().getPath();
        if(!parentFilePath.equals(rootFilePath)) {
            appFile.directory = parentDir;
        }else{
            appFile.directory = "";
        }
        appFile.downloadFileName = f.getName();
        appFile.fileHash = DestinyUpdater.getCheksumFromFile(f);
        appFile.fileName = f.getName();
        appFile.fileType = appFile.getFileType();

        // Files are keyed by bare file name, so a later file with the same name in another
        // directory replaces the earlier entry.
        app.files.put(appFile.fileName, appFile);
    }


}
