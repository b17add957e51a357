/*
 * Checks whether a newer build is published, stages it in a download folder, and exits with status
 * 100 to signal that an update is ready. update drives the whole flow. It compares the local
 * version.info with the remote one, then downloads every entry of the remote files.txt through
 * FileDownloader into the staging folder. It then writes the new version and a lock file, closes
 * the companion processes and exits. When a lock file already exists, a later run skips the
 * download and only asks the user. The update source comes from config.dcf, or else from defaults
 * chosen by whether the program runs from an RC folder.
 */
package pl.qualanix.updater;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import net.lingala.zip4j.core.ZipFile;

import org.apache.commons.io.FileUtils;

/**
 * Klasa Updater pobiera nową wersję z serwera do folderu aktualizacji i kończy działanie kodem aktualizacji, jeśli nowa wersja ma
 * zostać zainstalowana.
 * 
 */
public class Updater
{

    /**
     * Marker created in the download directory once all files are staged; isLocked checks only for
     * its presence.
     */
    public static final String UPDATE_LOCK_FILE = "update.lck";

    public static final String UPDATE_DOWNLOAD_DIR = "update";

    /**
     * Separate staging folder, used when the working directory ends in \RC.
     */
    public static final String UPDATE_DOWNLOAD_DIR_RC = "update_rc";

    /**
     * Stała przechowująca kod zakończenia programu przy którym rozpoczyna się aktualizacja.
     * 
     */
    private static final int UPDATE_RESULT_CODE = 100;

    /**
     * Stała określająca adres służący do pobierania plików
     */
    private static final String URL_RELEASE = "https://software.example/soft/erp/release";

    /**
     * Default source for test builds, used when config.dcf yields no URL.
     */
    private static final String URL_RC = "https://software.example/soft/erp/rc";

    /**
     * Filled with the installation id and the local hostname; the reply is JSON that names the
     * update URL.
     */
    private static final String URL_CUSTOM_VERSION = "https://update.software.example/installation_info?installationId=%s&hostname=%s";

    private UpdaterGUI guiController;

    /**
     * Progress window; it is created here but filled and shown only after initializeGui, once a
     * newer version is found.
     */
    private JFrame guiFrame;

    private static final String MESSAGE = "<html><center>" + "Została pobrana nowa wersja programu.<br> "
	    + "Jeżeli zaktualizujesz teraz program, zostaną zamknięte wszystkie aktywne instancje programu,<br> "
	    + "niezapisane dane zostaną utracone." + "Zapisz wszelkie dane przed aktualizacją programu." + "</html></center>";

    /**
     * Konstruktor
     */
    public Updater() {
	guiController = new UpdaterGUI();
	guiFrame = new JFrame("Aktualizacja programu");
    }

    public static void main(String[] args) throws IOException {
	new Updater().update();
    }

    public void update() throws IOException {
	
	
	    try {
		// If the system look and feel cannot be set, the error is only printed and Swing keeps its
		// default look.
		UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
	    } catch (ClassNotFoundException e) {
		e.printStackTrace();
	    } catch (InstantiationException e) {
		e.printStackTrace();
	    } catch (IllegalAccessException e) {
		e.printStackTrace();
	    } catch (UnsupportedLookAndFeelException e) {
		e.printStackTrace();
	    }
	
	
	try {
	    // An existing lock file means an earlier run already staged an update, so the else branch
	    // skips the version check and the download and only offers to install.
	    if (!isLocked()) {
		// Pobieranie wersji aktualnie zainstalowanej i aktualizującej
		String currentVersion = getVersion();
		// Both versions are normalized to digit strings of at least 14 characters so that they can
		// be compared as numbers.
		String updateVersion = getNewVersion();
		/*
		 * W przypadku gdy wersja do pobrania jest nowsza niż ta, która jest zainstalowana, rozpoczyna się proces pobierania update'u, w
		 * każdym innym przypadku program kończy działanie z kodem 0
		 */
		if (updateVersionNewerThanCurrent(updateVersion, currentVersion)) {

		    // Pobieranie wszystkich plików ze strony
		    initializeGui();
		    guiFrame.setVisible(true);
		    guiController.addStatus("Sprawdzanie wersji programu...");
		    guiController.addStatus("Znaleziono nową wersję programu: " + updateVersion);
		    guiController.addStatus("Pobieranie nowej wersji...");
		    List<String> filesToDownload = getFilesToDownload();
		    File directoryToDownload = new File(getDownloadDirectory().getAbsolutePath());
		    // An empty or missing files.txt means nothing is downloaded and no lock file is
		    // written, yet the exit logic below still runs.
		    if (filesToDownload.size() > 0) {
			if (!directoryToDownload.exists()) {
			    directoryToDownload.mkdirs();
			}
			// Dla każdego pliku w pętli wykonywana jest metoda
			// pobierająca plik
			int currentDownload = 1;
			for (String fileToDownload : filesToDownload) {
			    // currentDownload is post-incremented, so the messages read 1 of N through N of N.
			    guiController.addStatus(String.format("Pobieranie pliku %s z %s", currentDownload++, filesToDownload.size()));
			    downloadFile(directoryToDownload, fileToDownload);
			}

			// Zapisywana jest wersja pobrana
			FileUtils.write(new File(directoryToDownload, "version.info"), updateVersion, "UTF-8");

			// Tworzony jest plik informujący o przygotowaniu
			// archiwum do rozpakowania
			saveLockFile();
		    }

		    // When the viewer is not running, the update is applied without asking. Otherwise the
		    // user chooses, and postponing falls through to exit 0 with the staged files and the
		    // lock kept.
		    if (!viewerIsRunning()) {
			// Zakończenie z kodem oznaczającym gotową aktualizację
			if (connectorIsRunning()) {
			    closeConnector();
			}
			// System.exit does not return, so the finally block does not run on this path.
			System.exit(UPDATE_RESULT_CODE);
		    } else if (askForUpdate()) {
			// Zamknięcie programu macierzystego
			if (connectorIsRunning()) {
			    closeConnector();
			}
			closeViewer();
			System.exit(UPDATE_RESULT_CODE);
		    }
		}
	    } // Jeśli plik informujący o koniecznośći aktualizacji oprogramowania
	    // istnieje, pokazywanie pop-up'a z informacją
	    else {
		if (askForUpdate()) {
		    if (connectorIsRunning()) {
			closeConnector();
		    }
		    closeViewer();
		    System.exit(UPDATE_RESULT_CODE);
		}
	    }
	} finally {
	    // Sends WINDOW_CLOSING to the frame. After initializeGui has set EXIT_ON_CLOSE, this ends
	    // the JVM with status 0; otherwise the frame is only hidden and the exit below runs.
	    guiFrame.dispatchEvent(new WindowEvent(guiFrame, WindowEvent.WINDOW_CLOSING));
	}

	// Reached when no update is applied: the remote version is not newer, or the user postponed.
	System.exit(0);
    }

    private boolean connectorIsRunning() {
	boolean connectorIsRunning = false;

	// The connector counts as running when another process holds a lock on this file in the shared
	// PROGRAMDATA folder.
	File f = new File(System.getenv("PROGRAMDATA") + File.separator + "Destiny" + File.separator + "~connector.lock");
	try {
	    FileChannel channel = new RandomAccessFile(f, "rw").getChannel();
	    // tryLock returns null when another program holds an overlapping lock; I/O errors leave
	    // the result false.
	    FileLock lock = channel.tryLock();

	    connectorIsRunning = (lock == null);
	} catch (FileNotFoundException e) {
	} catch (IOException e) {
	}

	return connectorIsRunning;
    }

    private boolean viewerIsRunning() {
	boolean viewerIsRunning = false;

	try {
	    String line;
	    // Lists processes as CSV without a header, one line per process, with the quoted image
	    // name as the first field.
	    Process p = Runtime.getRuntime().exec("tasklist.exe /fo csv /nh");
	    BufferedReader input = new BufferedReader(new InputStreamReader(p.getInputStream()));
	    while ((line = input.readLine()) != null) {
		if (!line.trim().equals("")) {

		    // Drops the opening quote and cuts at the next quote, so a line starting
		    // "app.exe","1234" yields app.exe.
		    line = line.substring(1);
		    String processName = line.substring(0, line.indexOf("\""));

		    // The match ignores case, and the loop stops at the first match.
		    viewerIsRunning = processName.equalsIgnoreCase("DestinyViewer.exe");

		    if (viewerIsRunning) {
			break;
		    }
		}
	    }
	    input.close();
	} catch (Exception err) {
	    // Any failure, for example when tasklist cannot be started, leaves the result false.
	    err.printStackTrace();
	}

	return viewerIsRunning;
    }

    /**
     * Metoda pobierająca plik z serwera. W przypadku pobrania archiwum, wypakowuje go do tego samego folderu
     * 
     * @param directoryToDownload
     *            obiekt File wskazujący folder do którego zapisywany jest plik
     * @param fileToDownload
     *            {@link String} zawierający nazwę pliku zawierającego wersję do pobrania
     * @throws IOException
     *             w przypadku błędu rozpakowywania archiwum funkcja rzuca Exception
     */
    private void downloadFile(File directoryToDownload, String fileToDownload) throws IOException {
	FileDownloader fileDownloader = new FileDownloader();
	fileDownloader.addPercentListener(guiController);
	// Server paths use forward slashes; they are converted to the local separator and placed under
	// the download directory.
	String fullFilePath = directoryToDownload.getAbsolutePath() + File.separator + fileToDownload.replace("/", File.separator);
	// Comparing canonical paths rejects entries such as ../x.dll that would resolve outside the
	// download directory.
	if (!new File(fullFilePath).getCanonicalFile().toPath().startsWith(directoryToDownload.getCanonicalFile().toPath())) {
	    throw new IOException("Nieprawidłowa ścieżka pliku: " + fileToDownload);
	}
	
	// Progress from this download feeds guiController, whose bar is then reset for the next file.
	fileDownloader.saveFileFromUrl(getURL() + "/" + fileToDownload, fullFilePath);
	guiController.resetProgress();
	
	// Jeśli pobrany plik ma rozszerzenie zip, wykonywana jest próba
	// rozpakowania go jeśli się powiedzie plik zip zostanie usunięty
	if (fileToDownload.endsWith(".zip")) {
	    try {
		guiController.addStatus("Trwa rozpakowywanie pliku...");
		ZipFile zipFile = new ZipFile(fullFilePath);
		// Archives are extracted into the same directory, and the zip is deleted only after
		// extraction succeeds.
		zipFile.extractAll(directoryToDownload.getAbsolutePath());
		new File(fullFilePath).delete();
	    } catch (Exception e) {
		// W razie błędu wypisywanie informcjia o błędzie i rzucanie
		// IOException
		guiController.addStatus("Wystąpił błąd podczas rozpakowywania pliku, trwa wycofywanie zmian...");
		// An extraction failure surfaces as a plain IOException that propagates out of update, so
		// neither version.info nor the lock file is written.
		throw new IOException();
	    }
	}
    }

    private void initializeGui() {
	guiFrame.add(guiController.getMainPanel());
	guiFrame.pack();
	// EXIT_ON_CLOSE also makes the WINDOW_CLOSING event sent from update's finally block end the
	// JVM.
	guiFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	guiFrame.setMinimumSize(new Dimension(400, 300));

	Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
	// Centers the packed frame on the screen; pack must run first so that getSize returns the real
	// size.
	guiFrame.setLocation(dim.width / 2 - guiFrame.getSize().width / 2, dim.height / 2 - guiFrame.getSize().height / 2);

	// The icon is loaded from the root of the classpath.
	guiFrame.setIconImage(new ImageIcon(Updater.class.getResource("/petra-ico.png")).getImage());
	guiFrame.setResizable(false);
    }

    /**
     * Metoda pobierająca zawartość strony www jako {@link String}-a, a następnie parsującyc go na {@link List}-ę zawierającą nazwy
     * plików, które mają być pobrane
     * 
     * @return Zwraca {@link List}-ę zawierającą nazwy plików do pobrania
     * @throws IOException
     */
    private List<String> getFilesToDownload() throws IOException {
	FileDownloader fileDownloader = new FileDownloader();
	String fileContent = fileDownloader.stringFromUrl(getURL() + "/files.txt");
	if ("".equals(fileContent)) {
	    return new ArrayList<String>();
	}
	// Carriage returns are stripped so that CRLF and LF lists split the same way. split drops
	// trailing empty lines, and the returned list has a fixed size.
	fileContent = fileContent.replace("\r", "");

	String[] splittedByNewLine = fileContent.split("\n");
	return Arrays.asList(splittedByNewLine);
    }

    private boolean isTestVersion() {
	// True when the working directory path ends with \RC, for example C:\App\RC.
	return new File("").getAbsolutePath().endsWith("\\RC");
    }

    /**
     * Metoda zwracająca ścieżkę do folderu pobierania (osobny folder dla wersji testowej)
     * 
     * @return obiekt File reprezentujący ścieżkę pobierania aktualizacji
     */
    private File getDownloadDirectory() {
	if (isTestVersion()) {
	    // Staging lives under the PROGRAMDATA folder rather than the install directory.
	    return new File(System.getenv("PROGRAMDATA") + File.separator + "Destiny" + File.separator + UPDATE_DOWNLOAD_DIR_RC);
	} else {
	    return new File(System.getenv("PROGRAMDATA") + File.separator + "Destiny" + File.separator + UPDATE_DOWNLOAD_DIR);
	}
    }

    /**
     * Metoda pobierająca zawartość pliku info na serwerze, która zawiera informcje o wersji update'u.
     * 
     * @return zwraca wersję update'u
     * @throws java.net.MalformedURLException
     * @throws IOException
     */
    private String getNewVersion() throws IOException {
	String url = getURL() + "/version.info";
	FileDownloader fd = new FileDownloader();
	// A version.info missing on the server comes back as an empty string before formatting.
	return formatVersionString(fd.stringFromUrl(url));
    }

    private String getURL() throws IOException {
	Gson gson = new Gson();
	String url = "";
	// config.dcf is read from the working directory as a JSON object.
	File configFile = new File("config.dcf");
	if (configFile.exists()) {
	    String configFileStringContent = FileUtils.readFileToString(configFile, "UTF-8");
	    Map<String, Object> config = gson.fromJson(configFileStringContent, new TypeToken<Map<String, Object>>() {
	    }.getType());
	    // The sources are tried in the order updateDir, updateUrl, installationId, and the first
	    // non-empty value wins. A value that is not a string fails the cast.
	    if ("".equals(url) && config.containsKey("updateDir")) {
		url = (String) config.get("updateDir");
	    }
	    if ("".equals(url) && config.containsKey("updateUrl")) {
		url = (String) config.get("updateUrl");
	    }
	    if ("".equals(url) && config.containsKey("installationId")) {
		url = getUrlFromCustomInstallationId(config);
	    }
	}

	if (!"".equals(url)) {
	    if (url.startsWith("//")) {
		url = url.replaceFirst("//", "file:///");
	    }

	    return url;
	}

	// With no configured source, isTestVersion picks between the RC and release defaults.
	if (isTestVersion()) {
	    return URL_RC;
	}

	return URL_RELEASE;
    }

    private String getUrlFromCustomInstallationId(Map<String, Object> config) throws IOException {
	Gson gson = new Gson();
	Object customUpdateId = config.get("installationId");

	// The hostname comes from InetAddress, and an unknown host propagates as IOException. An empty
	// reply means there is no custom URL.
	String customUpdateResponse = FileDownloader.stringFromUrl(String.format(URL_CUSTOM_VERSION, customUpdateId,
		InetAddress.getLocalHost().getHostName())).trim();
	if (!"".equals(customUpdateResponse)) {
	    Map<String, Object> updateResponseMap = gson.fromJson(customUpdateResponse, new TypeToken<Map<String, Object>>() {
	    }.getType());
	    // Test builds prefer url_rc; otherwise url_release and then url are used. If none is
	    // present, the empty result makes getURL fall back to the defaults.
	    if (isTestVersion() && updateResponseMap.containsKey("url_rc")) {
		return (String) updateResponseMap.get("url_rc");
	    } else {
		if (updateResponseMap.containsKey("url_release")) {
		    return (String) updateResponseMap.get("url_release");
		} else if (updateResponseMap.containsKey("url")) {
		    return (String) updateResponseMap.get("url");
		}
	    }
	}
	return "";
    }

    /**
     * Metoda pobierająca wersję zainstalowaną na komputerze klienta
     * 
     * @return {@link String} zawierający wersję zainstalowaną
     * @throws IOException
     */
    private String getVersion() throws IOException {
	// The installed version is read from version.info in the working directory. When the file is
	// absent the result is empty, which updateVersionNewerThanCurrent treats as outdated.
	File versionFile = new File("version.info");
	if (versionFile.exists()) {
	    String versionFileContent = FileUtils.readFileToString(versionFile, "UTF-8");
	    return formatVersionString(versionFileContent);
	} else {
	    return "";
	}
    }

    private String formatVersionString(String ver) {
	// Removes separators and pads with zeros on the right to 14 characters, so versions of
	// different lengths compare as numbers. For example, 1-2_3 becomes 123 and then
	// 12300000000000; empty input becomes fourteen zeros, and longer strings are kept as they are.
	ver = ver.replace("_", "").replace("-", "").replace(" ", "");
	StringBuilder sb = new StringBuilder(ver);
	int zerosToAdd = 14 - ver.length();
	for (int i = 0; i < zerosToAdd; ++i) {
	    sb.append(0);
	}
	return sb.toString();
    }

    /**
     * Metoda porównująca numery wersji jako liczby.
     * 
     * @param updateVersion
     *            wersja nowsza
     * @param current
     *            wersja starsza
     * @return zwraca {@code true} jesli wersja aktualizująca jest nowsza niż obecna lub brak wersji obecnej, w przeciwnym razie
     *         {@code false}
     */
    private boolean updateVersionNewerThanCurrent(String updateVersion, String current) {
	// With no installed version, any remote version is installed.
	if ("".equals(current)) {
	    return true;
	}

	if ("".equals(updateVersion)) {
	    return false;
	}

	// Compared as longs; a stripped value with non-digits or too many digits throws
	// NumberFormatException.
	return (Long.valueOf(updateVersion).compareTo(Long.valueOf(current)) > 0);
    }

    /**
     * Metoda tworząca plik z danymi o aktualizacji, jeśli plik istnieje, metoda nie robi nic
     */
    private void saveLockFile() {
	File f = getLockFile();
	if (!f.exists()) {
	    try {
		// An I/O error is ignored and leaves no marker, so a later run checks the versions again.
		f.createNewFile();
	    } catch (IOException ioe) {
	    }
	}
    }

    /**
     * Metoda sprawdzająca, czy update został pobradny i oczekuje na rozpakowanie plików
     * 
     * @return true jeśli update został pobrany
     */
    public Boolean isLocked() {
	// getDownloadDirectory depends on isTestVersion, so RC and release installs have separate
	// markers.
	return getLockFile().exists();
    }

    /**
     * Metoda zwracająca plik z danymi o pobraniu update'u
     * 
     * @return Zwraca obiekt File (plik reprezentujący lockFile)
     */
    public File getLockFile() {
	return new File(getDownloadDirectory(), UPDATE_LOCK_FILE);
    }

    public void closeViewer() {
	try {
	    // Force-kills every process with the viewer's image name; errors starting taskkill are
	    // ignored.
	    Runtime.getRuntime().exec("taskkill /F /IM DestinyViewer.exe");
	} catch (IOException e) {
	}
    }

    public void closeConnector() {
	// The connector's process id is read from a pid file next to its lock file; if the file is
	// missing or empty, nothing is killed.
	File f = new File(System.getenv("PROGRAMDATA") + File.separator + "Destiny" + File.separator + "~connector.pid");
	if (!f.exists()) {
	    return;
	}

	try {
	    String pid = FileUtils.readFileToString(f, "UTF-8");
	    if ("".equals(pid)) {
		return;
	    }
	    
	    try {
		Runtime.getRuntime().exec("taskkill /F /pid " + String.valueOf(pid));
	    } catch (IOException e) {
	    }

	} catch (IOException e) {
	}
    }

    /**
     * Option index 0 equals YES_OPTION in askForUpdate, so only the first button approves the
     * update.
     */
    private Object[] options = { "Aktualizuj teraz", "Aktualizuj później" };

    public boolean askForUpdate() {
	int result = JOptionPane.showOptionDialog(null, new JLabel(MESSAGE), "Aktualizacja", JOptionPane.YES_NO_CANCEL_OPTION,
		JOptionPane.PLAIN_MESSAGE, null, options, null);

	// Closing the dialog returns CLOSED_OPTION and counts as postponing, the same as the second
	// button.
	return result == JOptionPane.YES_OPTION;
    }
}
