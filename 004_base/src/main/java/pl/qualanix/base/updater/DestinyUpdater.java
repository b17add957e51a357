/*
 * Checks an update server for changed application files, downloads them into a local update
 * directory and leaves update.dat plus a lock file for a later restart. doUpdate drives the run:
 * it clears the directory, asks isNewerVersion, fills filesToUpdate via getNewerVersionInfo, sums
 * remote sizes, asks the user, downloads each file and records the ones that succeeded. A full
 * install without a version compares local MD5 checksums with the server's index, while a thin
 * connector or a versioned build compares a version string instead. filesToUpdate, updateAppInfo
 * and updaterWindow carry state between these steps, so one instance serves one run.
 */
package pl.qualanix.base.updater;

import com.google.common.hash.HashCode;
import com.google.common.hash.Hashing;
import com.google.common.io.Files;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.lingala.zip4j.core.ZipFile;

import pl.qualanix.enums.DestinyPlatformManagerConst;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.gui.components.ProgressPane;
import pl.qualanix.lib.gui.notifier.DesktopMessageNotifier;
import pl.qualanix.lib.gui.notifier.DesktopNotifier;
import pl.qualanix.lib.gui.notifier.DesktopYesNoNotifier;
import pl.qualanix.lib.platform.AppVersion;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.utils.io.ConnectorFiles;
import pl.qualanix.lib.utils.io.IOUtils;
import pl.qualanix.lib.utils.logger.DestinyLogger;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;
import pl.qualanix.lib.utils.serializer.ObjectSerializerFactory;

/**
 * Registered as the progress listener on every FileDownloader that downloadFile creates, so each
 * file's byte count reaches updaterWindow.
 */
public class DestinyUpdater implements FileDownloaderPercentListener {

    /**
     * Shared by all instances and threads. doUpdate sets it before starting and its finally block
     * clears it, so a second call made while a run is active only shows a message and returns.
     */
    public static Boolean updateInProgress = false;

    /**
     * lista katalogow i plikow do omijania
     */
    private static final Set<String> DIRS_TO_OMIT = new HashSet<String>(Arrays.asList("update"));
    /**
     * File names removed from the update list even when the server lists them, so the server's own
     * index is never fetched as an application file.
     */
    private static final Set<String> FILES_TO_OMIT = new HashSet<String>(Arrays.asList("update.dat"));
    /**
     * Names that alone do not count as a newer version in isNewerVersion. If the only changed file
     * is in this set, no update is reported, but the file is still downloaded whenever another
     * file triggers an update.
     */
    private static final Set<String> DONT_CHECK_FILE_VER = new HashSet<String>(Arrays.asList("Destiny.exe_"));

    /**
     * Base URL. Every request appends a slash and a file name, or a directory and a file name for
     * downloads.
     */
    public static String HOSTNAME = "http://192.168.1.14/update";
    /**
     * Name of the server-side file index, and also the name under which the local download list is
     * saved.
     */
    public static String FILENAME = "update.dat";    
    
    /**
     * Keyed by plain file name, without its directory. Local scanning fills it, organizeUpdateList
     * reshapes it, and at the end it holds only the files still to be downloaded. Files with the
     * same name in different directories share one key, so the last one put wins.
     */
    private Map<String, DestinyApplicationFile> filesToUpdate = new HashMap<String, DestinyApplicationFile>();

    /**
     * informacje o wersji z serwera
     */
    private DestinyApplication updateAppInfo;

    private final static DestinyLogger logger = DestinyLoggerFactory.getLogger();
    public static final String UPDATE_DIR = "update";
    /**
     * Its presence in the update directory marks a finished download waiting for a restart.
     * doUpdate will not start a new run while it exists.
     */
    public static final String UPDATE_LOCK_FILE = "update.lck";

    /**
     * określa czy okno aktualizacji ma zostac wyswietlone
     */
    private Boolean showUpdateWindow = true;
    /**
     * Created by isNewerVersion or getNewerVersionInfo and used as the target of
     * notifyPercentProgress during downloads.
     */
    private ProgressPane updaterWindow;

    /**
     * Runs one update on a fresh instance with the progress window shown and the "latest version"
     * message enabled.
     */
    public static void update() throws DestinyGlobalException {
        DestinyUpdater updater = new DestinyUpdater();
        updater.doUpdate();
    }

    /**
     * Same as update(), but lets the caller hide the progress window. The "latest version" message
     * is still shown, because doUpdate() passes true.
     */
    public static void update(Boolean showWindow) throws DestinyGlobalException {
        DestinyUpdater updater = new DestinyUpdater();
        updater.showUpdateWindow = showWindow;
        updater.doUpdate();
    }

    public Boolean isLocked() {
        return getLockFile().exists();
    }

    /**
     * Static, so callers can test for a pending update without building an updater.
     */
    public static File getLockFile() {
        return new File(getUpdateDirPath() + File.separator + UPDATE_LOCK_FILE);
    }

    /**
     * sprawdza czy jest nowa wersja i ewentuale zapisuje informacje o niej
     */
    public Boolean isNewerVersion() throws DestinyGlobalException {
        // A thin connector, or any build whose configured version is not "n/a", is judged by a
        // version string. Only a full install without a version is judged file by file.
        boolean isThinConnector = DestinyPlatformManager.platformState.equals(DestinyPlatformManagerConst.PlatformState.THIN_CONNECTOR);
        if (DestinyPlatformManager.getInstance().prop().appVersion().equals("n/a") && !isThinConnector) {
            updaterWindow = new ProgressPane(ProgressPane.ProgressType.FILE);

            FileDownloader downloader = new FileDownloader();
            // Loads the server index. This also sets updateAppInfo, which later makes
            // getNewerVersionInfo skip its own download.
            updateAppInfo = new DestinyAppInfoSerializer().deserialize(downloader.stringFromUrl(HOSTNAME + "/" + FILENAME));

            if (updateAppInfo.files.size() >= 0) {
                try {
                    // Scans from the process working directory, so the result depends on where the
                    // application was started.
                    listLocalFiles(new File(new File("").getAbsolutePath()));
                    organizeUpdateList();
                } catch (FileNotFoundException e) {
                    logger.debug(e);
                }
            }

            // Worked case: if filesToUpdate holds just "Destiny.exe_", the sizes match (1 == 1),
            // the loop finds no other name and false is returned. If it holds just "a.jar", the
            // loop returns true at once.
            if (filesToUpdate.size() == DONT_CHECK_FILE_VER.size()) {
                for (String s : filesToUpdate.keySet()) {
                    if (!DONT_CHECK_FILE_VER.contains(s)) {
                        return filesToUpdate.size() > 0;
                    }
                }
                return false;
            }
            return filesToUpdate.size() > 0;
        } else {
            FileDownloader downloader = new FileDownloader();
            // Newlines are removed so that a trailing line break in version.info does not reach
            // AppVersion's comparison.
            String version = downloader.stringFromUrl(HOSTNAME + "/" + "version.info").replaceAll("\n", "");

            if (AppVersion.isCurrentVersionOlderThan(version)) {
                return true;
            }
            return false;
        }
    }

    public void doUpdate() throws DestinyGlobalException {
        doUpdate(true);
    }

    /**
     * Runs a quiet check in the background: no "latest version" message is shown and
     * DestinyGlobalException is discarded. The shared updateInProgress flag still blocks
     * overlapping runs.
     */
    public static void checkUpdateOnThread() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    new DestinyUpdater().doUpdate(false);
                } catch (DestinyGlobalException ex) {
                }
            }
        }).start();
    }

    /**
     * The flag stops re-entry and the lock check stops a second download before a restart. The
     * finally block clears the flag on every path, including the early return taken when the lock
     * file exists.
     */
    public void doUpdate(Boolean showNotificationIfUpdateNotFound) throws DestinyGlobalException {
        if (DestinyUpdater.updateInProgress) {
            DesktopMessageNotifier.showMsg("Trwa aktualizacja ...", 5);
            return;
        }
        DestinyUpdater.updateInProgress = true;

        try {
            // A lock file means an earlier run already prepared files, so only the restart prompt
            // is shown.
            if (isLocked()) {
                DesktopNotifier.getInstance().show(new DesktopPaneUpdaterRestart(), 0);
                DestinyUpdater.updateInProgress = false;
                return;
            }

            //przygotowanie plikow do aktualizacji
            IOUtils.deleteRecursive(new File(getUpdateDirPath()));
            updateAppInfo = null;

            if (isNewerVersion()) {
                // On a full install isNewerVersion has already set updateAppInfo, so this call
                // does nothing there. On the other paths it fills filesToUpdate from the server.
                getNewerVersionInfo();

                //pobranie rozmiar plikow do pobrania
                FileDownloader downloader = new FileDownloader();
                // A snapshot of the values, so removing failed entries from filesToUpdate in the
                // download loop does not disturb the iteration.
                ArrayList<DestinyApplicationFile> fileList = new ArrayList<DestinyApplicationFile>(filesToUpdate.values());
                int updateSize = 0;
                for (int i=0; i<fileList.size(); i++) {                    
                    DestinyApplicationFile destinyApplicationFile = fileList.get(i);                    
                    // Uses the same URL layout as downloadFile. getSize yields 0 on a non-2xx
                    // status or an error, so such files add nothing to the total shown to the
                    // user.
                    updateSize += downloader.getSize(String.format("%s/%s/%s", HOSTNAME, destinyApplicationFile.directory, destinyApplicationFile.downloadFileName));
                }

                //zapytaj ze pobierac
                if ((fileList.size() > 0) && askForDownload(updateSize, fileList.size())) {

                    //uruchom licznik postepu pobierania
                    if (showUpdateWindow) {
                        // The task count equals the number of files, matching the one nextDownload
                        // call per file in the loop below.
                        updaterWindow.setTaskCount(filesToUpdate.size());
                        DesktopNotifier.getInstance().show(updaterWindow, 0);
                        updaterWindow.shown = true;
                    }

                    // checkUpdateDirectory empties and recreates the directory before any file is
                    // written into it.
                    if (checkUpdateDirectory()) {
                        for (int i=0; i<fileList.size(); i++) {                            
                            updaterWindow.nextDownload();
                            DestinyApplicationFile destinyApplicationFile = fileList.get(i);
                            if (!downloadFile(destinyApplicationFile.fileName, destinyApplicationFile.downloadFileName, destinyApplicationFile.directory, getUpdateDirPath())) {
                                // A failed download is dropped from the map, so update.dat lists
                                // only the files that were actually stored.
                                filesToUpdate.remove(destinyApplicationFile.fileName);
                            }
                        }
                        // update.dat is written before the lock file, so a lock is only created
                        // after the list has been written.
                        saveUpdateInfo(filesToUpdate);
                        saveLockFile();
                        DesktopNotifier.getInstance().show(new DesktopPaneUpdaterRestart(), 0);
                    }
                    if (showUpdateWindow) {
                        updaterWindow.close();
                    }
                } else {
                    if ((fileList.size() == 0) && showNotificationIfUpdateNotFound) {
                        DesktopMessageNotifier.showMsg("Aplikacja jest w najnowszej wersji", 5);
                    }
                }

            } else {
                if (showNotificationIfUpdateNotFound) {
                    DesktopMessageNotifier.showMsg("Aplikacja jest w najnowszej wersji", 5);
                }
            }
        } catch (Exception e) {
            // Any exception ends the run with a generic message, including a zip extraction
            // failure raised from downloadFile. If it happens in the download loop, the files
            // already fetched remain but no update.dat or lock file is written.
            DesktopMessageNotifier.showMsg("Wystąpił błąd podczas aktualizacji", 5);
            logger.debug(e);
        } finally {
            updateInProgress = false;
        }
    }

    /**
     * Fills filesToUpdate only when no server index has been loaded yet. On a thin connector it
     * reads files.txt, one name per line, skips blank lines and adds every name with no directory,
     * so every listed file is downloaded regardless of local state. Otherwise it repeats the
     * full-install scan and comparison done in isNewerVersion.
     */
    private void getNewerVersionInfo() throws DestinyGlobalException {
        boolean isThinConnector = DestinyPlatformManager.platformState.equals(DestinyPlatformManagerConst.PlatformState.THIN_CONNECTOR);

        if (updateAppInfo == null) {
            if (isThinConnector) {
                updaterWindow = new ProgressPane(ProgressPane.ProgressType.FILE);

                FileDownloader downloader = new FileDownloader();
                String fileList = downloader.stringFromUrl(HOSTNAME + "/" + "files.txt");
                String[] files = fileList.split("\n");

                for (String file : files) {
                    // trim also strips a trailing carriage return, so files.txt may use either
                    // line ending.
                    file = file.trim();
                    if (!"".equals(file)) {
                        DestinyApplicationFile appFile = new DestinyApplicationFile();
                        appFile.directory = "";
                        appFile.fileName = file;
                        appFile.downloadFileName = file;
                        filesToUpdate.put(appFile.fileName, appFile);
                    }
                }
            } else {
                updaterWindow = new ProgressPane(ProgressPane.ProgressType.FILE);

                FileDownloader downloader = new FileDownloader();
                updateAppInfo = new DestinyAppInfoSerializer().deserialize(downloader.stringFromUrl(HOSTNAME + "/" + FILENAME));

                if (updateAppInfo.files.size() >= 0) {
                    try {
                        listLocalFiles(new File(new File("").getAbsolutePath()));
                        organizeUpdateList();
                    } catch (FileNotFoundException e) {
                        logger.debug(e);
                    }
                }

                if (filesToUpdate.size() == DONT_CHECK_FILE_VER.size()) {
                    for (String s : filesToUpdate.keySet()) {
                        if (!DONT_CHECK_FILE_VER.contains(s)) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Creates the empty marker file only if it is missing. An IOException is ignored.
     */
    private void saveLockFile() {
        File f = getLockFile();
        if (!f.exists()) {
            try {
                f.createNewFile();
            } catch (IOException ex) {
            }
        }
    }

    /**
     * Builds an HTML message with the size in MB and the file count, hides the close button so
     * that the user must pick yes or no, and returns the notifier's answer.
     */
    private boolean askForDownload(int updateSize, int filesCount) {
        DesktopYesNoNotifier yesNoNotifier = new DesktopYesNoNotifier("Aktualizacja programu");
        // Bytes are divided by 1024 and then by 1000. For example, 2048000 bytes becomes 2000 and
        // then 2.0.
        DestinyPrimitive d = new DestinyPrimitive(Double.valueOf(updateSize / 1024.0 / 1000.0), 2);
        String updateSizeMB = d.asString();

        String message = "<html><center>Rozmiar aktualizacji :<b> " + updateSizeMB + " MB</b>, plików : <b>" + filesCount + "</b>.<br> <CENTER>Pobrać aktualizację?</html>";
        yesNoNotifier.setLabelText(message);
        yesNoNotifier.setHideCloseButton(true);
        return yesNoNotifier.showNotification();
    }

    /**
     * Resolved through ConnectorFiles on every call, so the lock file, the index and the downloads
     * all live under the same application directory.
     */
    private static String getUpdateDirPath() {
        return ConnectorFiles.getAppDirectoryFile(UPDATE_DIR).getAbsolutePath();
    }

    private void saveUpdateInfo(Map<String, DestinyApplicationFile> filesToSave) {
        // Writes the map, keyed by file name, as JSON to update.dat inside the update directory.
        IOUtils.writeStringToFile(ObjectSerializerFactory.getJSONSerializer().serialize(filesToSave), getUpdateDirPath() + File.separator + "update.dat");
    }

    /**
     * Fetches HOSTNAME/directory/downloadFileName and stores it as directory/fileName under the
     * update directory, so the server name and the stored name may differ. mkdir creates only one
     * level, which fits the single parent name kept per file. A downloaded .zip is unpacked into
     * the update directory root and the archive is deleted. An extraction error is rethrown and
     * ends the whole run. Returns whether the download itself succeeded.
     */
    private Boolean downloadFile(String fileName, String downloadFileName, String directory, String updateDir) throws DestinyGlobalException {
        File f = new File(updateDir + File.separator + directory);
        if (!f.exists()) {
            f.mkdir();
        }

        FileDownloader downloader = new FileDownloader();
        downloader.addPercentListener(this);
        String url = String.format("%s/%s/%s", HOSTNAME, directory, downloadFileName);
        String filePath = getUpdateDirPath() + File.separator + directory + File.separator + fileName;
        Boolean downloadOk = downloader.saveFileFromUrl(url, filePath);

        //rozpakowywanie zipa
        if (downloadOk && fileName.endsWith(".zip")) {
            ZipFile zipFile;
            try {
                zipFile = new ZipFile(filePath);
                zipFile.extractAll(getUpdateDirPath());
                new File(filePath).delete();
            } catch (Exception e) {
                throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(e));
            }
        }

        return downloadOk;
    }

    /**
     * The update directory is empty after this call. directoryOk is set to true on both branches,
     * and on the second branch before the 1.5 second pause, so an interrupted sleep still returns
     * true.
     */
    private Boolean checkUpdateDirectory() {
        File f = new File(getUpdateDirPath());
        Boolean directoryOk = false;
        if (!f.exists()) {
            f.mkdir();
            directoryOk = true;
        } else {
            try {
                //delete directory content
                IOUtils.deleteRecursive(f);
                directoryOk = true;
                f.mkdir();
                Thread.sleep(1500);
            } catch (InterruptedException ex) {
            }
        }
        return directoryOk;
    }

    /**
     * Walks the tree depth first, skipping every directory named "update" at any depth, and passes
     * each regular file to handleLocalFile. A non-directory argument is ignored.
     */
    private void listLocalFiles(File dir) throws FileNotFoundException {
        if (dir.isDirectory() == false) {
            return;
        }
        File[] files = dir.listFiles();
        for (int i = 0; i < files.length; i++) {
            File f = files[i];
            if (f.isDirectory()) {
                if (DIRS_TO_OMIT.contains(f.getName())) {
                    //omit dir
                } else {
                    listLocalFiles(f);
                }
            } else {
                handleLocalFile(f);
            }

        }
    }

    private void handleLocalFile(File f) {
        addLocalFileToList(f);
    }

    /**
     * After the first three passes, the key set equals the server's key set and every value is the
     * server's descriptor, so local files only matter in the last, checksum pass. Then update.dat
     * is removed, and any file whose local copy already matches the server hash is dropped.
     * Example: the server lists a.jar and b.jar in lib, the local a.jar matches and lib/b.jar is
     * missing, so only b.jar remains.
     */
    private void organizeUpdateList() {
        // Each pass iterates over a copy of the keys, because removing from filesToUpdate while
        // iterating its own key set would throw ConcurrentModificationException.
        Set<String> fileNames = new HashSet<String>();

        //usun pliki ktorych nie ma na serwerze
        fileNames.clear();
        fileNames.addAll(filesToUpdate.keySet());
        for (String s : fileNames) {
            //foreach local file check if webresource contains that file            
            if (!updateAppInfo.files.containsKey(s)) {
                filesToUpdate.remove(s);
            }
        }

        //wstaw opisy plikow z serwera
        fileNames.clear();
        fileNames.addAll(filesToUpdate.keySet());
        for (String s : fileNames) {
            filesToUpdate.put(s, updateAppInfo.files.get(s));
        }

        //wstaw elementy z update files
        fileNames.clear();
        fileNames.addAll(updateAppInfo.files.keySet());
        for (String s : fileNames) {
            if (!filesToUpdate.containsKey(s)) {
                filesToUpdate.put(s, updateAppInfo.files.get(s));
            }
        }

        //usun pliki ktore sa na liscie FILES_TO_OMIT
        fileNames.clear();
        fileNames.addAll(filesToUpdate.keySet());
        for (String s : fileNames) {
            if (FILES_TO_OMIT.contains(s)) {
                filesToUpdate.remove(s);
            }
        }
        
        //sprawdz poprwanosc przenoszonych plikow
        fileNames.clear();
        fileNames.addAll(filesToUpdate.keySet());
        for (String s : fileNames) {
            DestinyApplicationFile updateFile = updateAppInfo.files.get(s);
            String parentDir = "";
            if (!updateFile.directory.equals("")) {
                parentDir = updateFile.directory + File.separator;
            }
            // Resolved relative to the working directory. A missing file stays in the list and is
            // downloaded.
            File f = new File(parentDir + updateFile.fileName);
            if (f.exists()) {
                if (versionOk(f, updateFile)) {
                    filesToUpdate.remove(s);
                }
            }
        }
    }

    private void addLocalFileToList(File f) {
        DestinyApplicationFile appFile = new DestinyApplicationFile();
        // Only the immediate parent name is kept, so a top-level file records the working
        // directory's own name. organizeUpdateList later replaces these entries with server
        // descriptors.
        appFile.directory = f.getParentFile().getName();
        appFile.fileName = f.getName();
        appFile.downloadFileName = appFile.fileName;        

        filesToUpdate.put(appFile.fileName, appFile);
    }

    /**
     * Stores the MD5 of directory/fileName in each descriptor's fileHash. An unreadable file gets
     * an empty array.
     */
    private void generateHashForFileList(Map<String, DestinyApplicationFile> files) {
        for (String s : files.keySet()) {
            DestinyApplicationFile appFile = files.get(s);
            File f = new File(appFile.directory + File.separator + appFile.fileName);
            appFile.fileHash = getCheksumFromFile(f);
        }
    }

    /**
     * Compares byte by byte. An unreadable local file yields an empty array, which matches only an
     * equally empty fileHash, so such a file is otherwise downloaded again.
     */
    private boolean versionOk(File f, DestinyApplicationFile updateFile) {
        Boolean isOk = false;
        byte[] fileChecksum = getCheksumFromFile(f);
        if (Arrays.equals(updateFile.fileHash, fileChecksum)) {
            isOk = true;
        }
        return isOk;
    }

    /**
     * Treats the file's MD5 checksum as its version. These are the same bytes that versionOk
     * compares.
     */
    public static byte[] getVersion(File file) {
        return getCheksumFromFile(file);
    }

    public static byte[] getCheksumFromFile(File f) {
        return getChecksumForFileGuava(f);
    }

    /**
     * Another MD5 computation, which reads the file through a DigestInputStream in 8 KB blocks.
     * Any failure returns an empty array instead of throwing.
     */
    public static byte[] getChecksumFromFileNew(File f) {
        MessageDigest md = null;
        byte[] digest = {};
        try {
            md = java.security.MessageDigest.getInstance("MD5");
            InputStream is = new FileInputStream(f);
            try {
                is = new DigestInputStream(is, md);
                byte[] buffer = new byte[8192];
                while (is.read(buffer) != -1) {
                    // reading the stream feeds the digest
                }
            } finally {
                is.close();
            }
            digest = md.digest();
        } catch (NoSuchAlgorithmException noAlgoEx) {
        } catch (FileNotFoundException ex) {
            //ignore
        } catch (IOException ex) {
        }
        return digest;
    }

    /**
     * Guava computes the 16-byte MD5 of the whole file. On IOException an empty array is returned,
     * which never equals a real 16-byte digest.
     */
    public static byte[] getChecksumForFileGuava(File f) {
        try {
            HashCode hc = com.google.common.io.Files.hash(f, Hashing.md5());
            return hc.asBytes();
        } catch (IOException ex) {
        }
        return new byte[0];
    }

    /**
     * FileDownloader calls this after each read and passes size first, even though its own
     * notifyPercentListeners takes downloaded first.
     */
    @Override
    public void notifyPercentProgress(int size, int downloaded) {
        // The float cast avoids integer division. For example, 2560 of 10240 bytes gives 0.25 *
        // 100 = 25.
        int percent = (int) (((float) downloaded / size) * 100);        
        updaterWindow.setProgress(percent, size, downloaded);
    }

}
