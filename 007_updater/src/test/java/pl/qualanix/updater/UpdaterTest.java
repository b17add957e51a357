package pl.qualanix.updater;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UpdaterTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Both versions go through formatVersionString and then updateVersionNewerThanCurrent, as in Updater.update. The
     * Updater constructor opens a JFrame, so the instance is made without it (the test runs without a display).
     */
    @Test
    public void versionComparison() throws Exception {
	Field f = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
	f.setAccessible(true);
	Updater updater = (Updater) ((sun.misc.Unsafe) f.get(null)).allocateInstance(Updater.class);
	Method format = Updater.class.getDeclaredMethod("formatVersionString", String.class);
	Method newer = Updater.class.getDeclaredMethod("updateVersionNewerThanCurrent", String.class, String.class);
	format.setAccessible(true);
	newer.setAccessible(true);

	String current = (String) format.invoke(updater, "2024_05_17-1030");
	assertTrue((Boolean) newer.invoke(updater, format.invoke(updater, "2024_05_17-1100"), current));
	assertFalse((Boolean) newer.invoke(updater, format.invoke(updater, "2024_05_17-1030"), current));
	assertFalse((Boolean) newer.invoke(updater, format.invoke(updater, "2024_04_30"), current));
	// no version on the server: an empty version.info
	assertFalse((Boolean) newer.invoke(updater, format.invoke(updater, ""), current));
	// nothing installed yet
	assertTrue((Boolean) newer.invoke(updater, format.invoke(updater, "2024_04_30"), ""));
    }

    /**
     * A file: URL in the form File.toURI gives ("file:/...") is read through the URL connection, so the end of the
     * file must stop the loop; the listener gets the total size first.
     */
    @Test(timeout = 10000)
    public void downloadFromFileUrl() throws Exception {
	byte[] content = new byte[25000];
	new Random(1).nextBytes(content);
	File source = tmp.newFile("files.zip");
	Files.write(source.toPath(), content);
	File target = new File(tmp.newFolder("update"), "files.zip");
	final List<int[]> progress = new ArrayList<int[]>();

	FileDownloader downloader = new FileDownloader();
	downloader.addPercentListener(new FileDownloaderPercentListener() {
	    @Override
	    public void notifyPercentProgress(int size, int downloaded) {
		progress.add(new int[] { size, downloaded });
	    }
	});

	assertTrue(downloader.saveFileFromUrl(source.toURI().toURL().toString(), target.getPath()));
	assertArrayEquals(content, Files.readAllBytes(target.toPath()));
	assertArrayEquals(new int[] { content.length, content.length }, progress.get(progress.size() - 1));
	assertEquals(content.length, progress.get(0)[0]);
    }

    /**
     * A file left in the download folder by an earlier, larger download is replaced whole: none of its old tail stays.
     */
    @Test(timeout = 10000)
    public void downloadOverALargerFile() throws Exception {
	byte[] content = new byte[1000];
	new Random(2).nextBytes(content);
	File source = tmp.newFile("connector.jar");
	Files.write(source.toPath(), content);
	File target = new File(tmp.newFolder("update"), "connector.jar");
	Files.write(target.toPath(), new byte[5000]);

	assertTrue(new FileDownloader().saveFileFromUrl(source.toURI().toURL().toString(), target.getPath()));
	assertArrayEquals(content, Files.readAllBytes(target.toPath()));
    }
}
