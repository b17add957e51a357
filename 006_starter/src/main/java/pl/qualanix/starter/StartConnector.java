package pl.qualanix.starter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Starts the destiny connector.
 */
public class StartConnector {

    private static File mainDir;

    private List<File> fileBackups = new ArrayList<File>();
    private static final String BACKUP_FILE_APPENDIX = "_back";
    private static final String DESTINY_CONNECTOR_EXE_NAME = "DestinyConnector.exe";
    /**
     * Matched by file name alone, at any depth.
     */
    private static final Set<String> FILES_TO_OMIT = new HashSet<String>(Arrays.asList("DestinyStarter.jar", "update.dat", "update.lck"));

    private Boolean rollback = false;

    /**
     * Main method which simply starts the connector.
     * 
     * @param args
     */
    public static void main(String[] args) {
        StartConnector starter = new StartConnector();
        starter.start(args);
    }

    /**
     * Applies a pending update from the "update" directory, if present, and then starts the connector.
     * 
     * @param args
     */
    public void start(String[] args) {
        rollback = false;
        // An empty path resolves to the working directory once made absolute.
        mainDir = new File("");

        File updateDir = new File("update");
        if (updateDir.exists()) {
            handleUpdate(updateDir);
            for (File fileBackup : fileBackups) {
                if (rollback) {
                    rollbackFile(fileBackup);
                } else {
                    //update success, delete backups
                    fileBackup.delete();
                }
            }
            // On rollback the update directory is kept; a failure to delete it is ignored.
            if (!rollback) {
                try {
                    FileUtils.deleteRecursive(updateDir);
                } catch (IOException e) {                     
                }
            }
        }
        startConnector(args);
        // Exits right after launching; the connector is not waited for.
        System.exit(0);
    }

    /**
     * The method simply starts the destinyconnector using exec.
     * 
     * @param args
     */
    public void startConnector(String[] args) {
        List<String> argsList = new ArrayList<String>();

        argsList.add(DESTINY_CONNECTOR_EXE_NAME);

        for (int i = 0; i < args.length; i++) {
            String arg = args[i];
            argsList.add(arg);
        }

        try {
            Runtime.getRuntime().exec(argsList.toArray(new String[] {}));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Recursively copy files from the source directory to the main dir. If the file has the same name as in the main dir, then the file in the main dir is renamed: xyz_back.dll. If such a backup was made,
     * it is added to the list of file backups before the source file is copied to the main dir.
     * 
     * @param source
     */
    private void handleUpdate(File source) {
        if (source.isDirectory()) {
            File[] filesToCopy = source.listFiles();
            for (File file : filesToCopy) {
                if (file.isDirectory()) {
                    File dir = new File(mainDir.getAbsolutePath(), file.getPath().replaceFirst("update", ""));
                    if (!dir.exists()) {
                        dir.mkdir();
                    }
                }
                handleUpdate(file);
            }
        } else {
            if (!FILES_TO_OMIT.contains(source.getName())) {
                // Strips the leading "update" folder from the parent path so the file keeps its place
                // relative to it, e.g. "update/lib/a.dll" goes to "<main dir>/lib/a.dll".
                File fileDst = new File(mainDir.getAbsolutePath(), source.getParent().replaceFirst("update", "") + File.separator + source.getName());
                try {
                    File fileBackup = null;
                    if (fileDst.exists()) {
                        // The suffix goes after the extension: "a.dll" is backed up as
                        // "a.dll_back".
                        fileBackup = new File(fileDst.getAbsolutePath() + BACKUP_FILE_APPENDIX);
                        FileUtils.move(fileDst, fileBackup);
                        // Listed as soon as it is made, so a failed copy below still rolls it back.
                        fileBackups.add(fileBackup);
                    }

                    FileUtils.copy(source, fileDst);

                } catch (IOException e) {
                    // One failed file marks the whole update for rollback, but the remaining files
                    // are still copied.
                    rollback = true;
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Deletes the original file and renames the backup file to the original name.
     * 
     * @param backup
     */
    private void rollbackFile(File backup) {
        String backupPath = backup.getAbsolutePath();
        // strip only the trailing backup suffix, not other occurrences in the path
        File origFile = new File(backupPath.substring(0, backupPath.length() - BACKUP_FILE_APPENDIX.length()));
        // The copied file is removed first so the backup can be moved back under its name;
        // "a.dll_back" less five characters gives "a.dll".
        if (origFile.exists()) {
            origFile.delete();
        }
        try {
            FileUtils.move(backup, origFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
