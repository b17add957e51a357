/*
 * Creates a fresh company database from startup arguments and then uses it through a connector.
 * The shared platform manager singleton is set up first with state, configuration, manager
 * utility, change notifier, startup arguments, base option handler and common handlers, because
 * both database creation and the manager read it. That setup stays in place for the rest of the
 * JVM. Then the database is created, a manager is made for the company, and the seeded
 * administrator is authenticated. Orders go through order, which commits and closes each order's
 * executor.
 */
package pl.qualanix.connector.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pl.qualanix.base.authenticator.DestinyUserAuthResult;
import pl.qualanix.base.authenticator.DestinyUserAuthenticator;
import pl.qualanix.base.connector.ConnectorConfiguration;
import pl.qualanix.base.protocol.handlers.BaseConnectorOptionHandler;
import pl.qualanix.base.systemhandlers.SystemHandlersInit;
import pl.qualanix.enums.DestinyPlatformManagerConst;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.manager.DestinyBaseManager;
import pl.qualanix.lib.option.handlers.MainOptionHandler;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.protocol.handlers.DestinyHandlersFactory;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.PlatformStartupArgument;
import pl.qualanix.lib.gui.notifier.DBNotifier;
import pl.qualanix.lib.utils.db.BaseDBCreator;
import pl.qualanix.lib.utils.db.DBIdGenerator;

/**
 * Company database made by "-c-s-db" from the shipped metadata: the connector opens it, the
 * seeded administrator logs in, an option select reads sys_config and inserts get ids.
 */
public class CompanyBaseDBTest {

	private static final long COMPANY_ID = 1000001L;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test(timeout = 120000)
	public void createdDatabaseLogsInAdministratorSelectsAndInserts() throws Exception {
		File dbDir = tmp.newFolder("db");
		File configFile = tmp.newFile("config.dcf");
		// Backslashes become slashes because a backslash starts an escape in JSON, so a Windows
		// path would not parse.
		Files.write(configFile.toPath(), ("{\"dbDir\":\"" + dbDir.getAbsolutePath().replace("\\", "/") + "\",\"dbtype\":\"h2\"}")
				.getBytes(StandardCharsets.UTF_8));

		DestinyPlatformManager platformManager = DestinyPlatformManager.getInstance();
		DestinyPlatformManager.platformState = DestinyPlatformManagerConst.PlatformState.SEMI_CONNECTOR;
		ConnectorConfiguration configuration = new ConnectorConfiguration(configFile.getAbsolutePath());
		configuration.load();
		platformManager.configuration = configuration;
		platformManager.setManagerUtility(ConnectorManagerUtils.class);
		platformManager.setDbChangeNotifier(new DBNotifier());
		// The create-server-db argument with the company id is what createFromStartupArgs reads
		// below.
		platformManager.prop().platformStartupArgs.putAll(new PlatformStartupArgument().createArgumentsMap(
				new String[] { PlatformStartupArgument.ARG_CREATE_SERVER_DB, String.valueOf(COMPANY_ID) }));
		DestinyHandlersFactory.setBaseOptionHandler(BaseConnectorOptionHandler.class);
		SystemHandlersInit.initCommonHandlers();

		BaseDBCreator.createFromStartupArgs();
		// The H2 file is named after the company id and placed in dbDir.
		assertTrue(new File(dbDir, COMPANY_ID + ".h2.db").exists());

		DestinyBaseManager manager = new DestinyConnectorManagerCreator().createManager(new DestinyPrimitive(COMPANY_ID));

		// A wrong password must be refused before the right one is tried.
		DestinyUserAuthResult wrong = DestinyUserAuthenticator.authenticateUser(new DestinyUserContext(manager, login("admin1"), null));
		assertFalse(wrong.success);
		DestinyUserAuthResult auth = DestinyUserAuthenticator.authenticateUser(new DestinyUserContext(manager, login("Admin2026"), null));
		assertTrue(auth.success);

		DestinyMap rows = order(manager, auth, "{\"id\":4,\"order\":{\"id\":\"option\",\"action\":\"select\",\"data\":{\"name\":\"sys_config\"}}}");
		// Rows come back keyed by id, and the row with key 2 must hold the value seeded into every
		// new database.
		assertEquals("Nowa firma", rows.getMapParam("2").getPrimitive("value").asString());

		// every option row carries the connector's id generator, so a first insert gets a real id
		DestinyMap inserted = order(manager, auth, "{\"id\":5,\"order\":{\"id\":\"option\",\"action\":\"insert\",\"data\":{\"name\":\"sale_doc\"}},"
				+ "\"data\":{\"doc_date\":\"2026-12-14\",\"number\":\"FV/1/12/2026\"}}");
		assertEquals(1, inserted.getPrimitive("success").asInt());
		// The new id must lie above the base id that the generator gives for this company.
		assertTrue(inserted.getPrimitive("id").asLong() > DBIdGenerator.generateIdForConnectorDB(COMPANY_ID));

		// an option that the code reads by name (scripts) without registering a handler for it
		DestinyMap script = order(manager, auth, "{\"id\":6,\"order\":{\"id\":\"option\",\"action\":\"insert\",\"data\":{\"name\":\"sys_script\"}},"
				+ "\"data\":{\"script_name\":\"test\",\"script\":\"1\"}}");
		assertEquals(1, script.getPrimitive("success").asInt());
	}

	/**
	 * Runs one order as the authenticated administrator of COMPANY_ID through MainOptionHandler
	 * and returns the reply data as a map. The transaction is committed after the handler returns,
	 * so inserts are stored. The executor is closed in finally, so it is also closed when the
	 * handler or the commit throws.
	 */
	private static DestinyMap order(DestinyBaseManager manager, DestinyUserAuthResult auth, String json) throws Exception {
		DestinyUserContext context = new DestinyUserContext(manager, DestinyMessage.fromJson(json), null);
		context.user.setCompanyId(COMPANY_ID);
		context.user.setSysUser(auth.user);
		context.user.setUsername("admin");
		try {
			DestinyMessage reply = new MainOptionHandler().handleMessage(context);
			context.getDataProvider().getExecutor().commitTransaction();
			return reply.getData().asMapObject();
		} finally {
			context.getDataProvider().closeExecutor();
		}
	}

	private static DestinyMessage login(String password) throws Exception {
		// Builds a LOGIN system message for user admin with the given password, the company id and
		// protocol 2.
		return DestinyMessage.fromJson("{\"systemMessageType\":\"LOGIN\",\"id\":1,\"data\":{\"login\":\"admin\",\"pass\":\"" + password
				+ "\",\"company_id\":" + COMPANY_ID + ",\"protocol\":2}}");
	}
}
