/*
 * Declares the configuration keys a connector uses and, in registerParams, a default value for
 * most of them. The constructor passes the file name to DestinyConfiguration, and other code reads
 * values by key through getParam, as DatabaseInit does for DB_DIR after casting the platform
 * configuration to this type. DATABASE_USERNAME, DATABASE_PASS, SERVER_DB_CONN and DATABASE_PORT
 * are declared but get no default here.
 */
package pl.qualanix.base.connector;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.utils.configuration.DestinyConfiguration;

public class ConnectorConfiguration extends DestinyConfiguration {
	/**
	 * Key of the directory that DatabaseInit resolves through ConnectorFiles.getPath to place each
	 * company's lock file and key file.
	 */
	public static final String DB_DIR = "dbDir";
	public static final String DATABASE_USERNAME = "databaseUsername";
	public static final String DATABASE_PASS = "databasePass";
	public static final String SERVER_DB_CONN = "serverDbConn";
	public static final String DATABASE_PORT = "databasePort";
	public static final String USER_DB_HOST = "userDbHost";
	public static final String USER_DB_PORT = "userDbPort";
	public static final String USER_DB_PORT_SEMI_CONN = "userDbPortSemiConn";
	public static final String USER_DB_PORT_COMPLEX = "userDbPortComplex";
	public static final String SERVER_PORT = "serverPort";
	public static final String SERVER_PORT_COMPLEX = "serverPortComplex";
	public static final String SERVER_URL = "serverUrl";
	public static final String SERVER_URL_THIN = "serverUrlThin";
	public static final String DB_TYPE = "dbtype";
	public static final String REGISTER_PORT = "registerPort";
	public static final String REGISTER_URL = "registerUrl";
	public static final String UPDATE_URL = "updateUrl";
	public static final String RESOURCES_DIR = "resourcesDir";
	public static final String COMPANY_PROP = "company_prop";
	public static final String THIN_CONNECTOR_MODE = "thinConnectorMode";
	
	public ConnectorConfiguration(String fileName) {
		super(fileName);
	}

	@Override
	protected void registerParams() {
		// Defaults are stored as strings, including ports and the thin-connector mode "0".
		// COMPANY_PROP is the one exception and defaults to an empty DestinyMap.
		registerParam(USER_DB_PORT, "1616");
		registerParam(USER_DB_PORT_SEMI_CONN,"1618");
		registerParam(USER_DB_PORT_COMPLEX,"1617");
		registerParam(DB_DIR, "db");
		registerParam(USER_DB_HOST, "localhost");
		registerParam(DB_TYPE,"h2");
		registerParam(SERVER_PORT,"8182");
		registerParam(SERVER_PORT_COMPLEX,"8184");
		registerParam(SERVER_URL,"s01.service.example");
		registerParam(SERVER_URL_THIN,"");
		registerParam(UPDATE_URL,"http://update.service.example/update");
		registerParam(REGISTER_URL,"s01.service.example");
		registerParam(REGISTER_PORT,"8777");
		registerParam(THIN_CONNECTOR_MODE,"0");
		registerParam(RESOURCES_DIR, "resources");	
    registerParam(COMPANY_PROP, new DestinyMap());	
	}
	
	
}
