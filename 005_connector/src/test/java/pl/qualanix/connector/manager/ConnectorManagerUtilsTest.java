package pl.qualanix.connector.manager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pl.qualanix.base.connector.ConnectorConfiguration;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.platform.DestinyPlatformManager;

/**
 * A company database that cannot be opened is reported to the caller, not handed back as no
 * connection.
 */
public class ConnectorManagerUtilsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test(expected = DestinyGlobalException.class)
	public void databaseThatCannotBeOpenedIsReported() throws Exception {
		// the database folder is an ordinary file, so H2 cannot create the database in it
		File dbDir = tmp.newFile("db");
		File configFile = tmp.newFile("config.dcf");
		Files.write(configFile.toPath(), ("{\"dbDir\":\"" + dbDir.getAbsolutePath().replace("\\", "/") + "\",\"dbtype\":\"h2\"}")
				.getBytes(StandardCharsets.UTF_8));
		ConnectorConfiguration configuration = new ConnectorConfiguration(configFile.getAbsolutePath());
		configuration.load();
		DestinyPlatformManager.getInstance().configuration = configuration;

		new ConnectorManagerUtils().getConnection(1000001L);
	}
}
