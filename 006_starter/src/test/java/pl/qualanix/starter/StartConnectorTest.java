package pl.qualanix.starter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The update is applied by StartConnector.start, which works in the process working directory and ends with
 * System.exit, so each case runs the starter's main in a separate JVM inside a temporary folder. That JVM gets a
 * PATH with no programs on it, so the launch of DestinyConnector.exe fails and nothing is started.
 */
public class StartConnectorTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test(timeout = 60000)
    public void updateCopiesFilesRemovesBackupsAndUpdateDir() throws Exception {
        File main = tmp.getRoot();
        write(new File(main, "app.jar"), "old app");
        write(new File(main, "lib/a.dll"), "old a");
        write(new File(main, "update/app.jar"), "new app");
        write(new File(main, "update/lib/a.dll"), "new a");
        write(new File(main, "update/lib/ext/b.dll"), "new b");
        // a folder whose name holds "update" keeps its name
        write(new File(main, "update/lib/updater/x.jar"), "new x");
        write(new File(main, "update/update.lck"), "lock");

        runStarter(main);

        assertEquals("new app", read(new File(main, "app.jar")));
        assertEquals("new a", read(new File(main, "lib/a.dll")));
        assertEquals("new b", read(new File(main, "lib/ext/b.dll")));
        assertEquals("new x", read(new File(main, "lib/updater/x.jar")));
        assertFalse(new File(main, "update.lck").exists());
        assertFalse(new File(main, "app.jar_back").exists());
        assertFalse(new File(main, "lib/a.dll_back").exists());
        assertFalse(new File(main, "update").exists());
    }

    @Test(timeout = 60000)
    public void failedCopyRollsBackEveryFile() throws Exception {
        File main = tmp.getRoot();
        write(new File(main, "app.jar"), "old app");
        write(new File(main, "lib/a.dll"), "old a");
        // "conf" is a file here, so nothing can be copied into update/conf/.
        write(new File(main, "conf"), "not a dir");
        write(new File(main, "update/app.jar"), "new app");
        write(new File(main, "update/lib/a.dll"), "new a");
        write(new File(main, "update/conf/c.ini"), "new c");

        runStarter(main);

        assertEquals("old app", read(new File(main, "app.jar")));
        assertEquals("old a", read(new File(main, "lib/a.dll")));
        assertFalse(new File(main, "app.jar_back").exists());
        assertFalse(new File(main, "lib/a.dll_back").exists());
        assertTrue(new File(main, "update/app.jar").exists());
    }

    @Test(timeout = 60000)
    public void copyFailingOverAnExistingFilePutsItBack() throws Exception {
        File main = tmp.getRoot();
        write(new File(main, "app.jar"), "old app");
        new File(main, "update").mkdir();
        // the update's app.jar cannot be read: it links to a file that is not there
        Files.createSymbolicLink(new File(main, "update/app.jar").toPath(), new File(main, "gone.jar").toPath());

        runStarter(main);

        assertEquals("old app", read(new File(main, "app.jar")));
        assertFalse(new File(main, "app.jar_back").exists());
    }

    private static void runStarter(File dir) throws Exception {
        File java = new File(System.getProperty("java.home"), "bin" + File.separator + "java");
        String classes = new File(StartConnector.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
        ProcessBuilder pb = new ProcessBuilder(java.getPath(), "-cp", classes, StartConnector.class.getName());
        pb.directory(dir);
        pb.environment().put("PATH", new File(dir, "no-programs").getPath());
        pb.redirectErrorStream(true);
        pb.redirectOutput(new File(dir, "starter.log"));
        Process p = pb.start();
        assertTrue("starter did not finish", p.waitFor(50, TimeUnit.SECONDS));
        assertEquals(0, p.exitValue());
    }

    private static void write(File f, String content) throws IOException {
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8));
    }

    private static String read(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }
}
