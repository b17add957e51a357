/*
 * Registers the server's configuration keys and defaults on top of the connector's parameters.
 * These cover database access, the thin and web service ports, and technical mail settings, read
 * from the file named in the constructor.
 */
package pl.qualanix.connector.server;

import pl.qualanix.base.connector.ConnectorConfiguration;

/**
 * Configuration of the server. It keeps the connector's keys (the platform casts the configuration
 * to ConnectorConfiguration) with PostgreSQL defaults: every database is reached as
 * jdbc:postgresql://userDbHost:databasePort/&lt;database id&gt;. serverPortComplex is the port
 * connectors connect to.
 */
public class ServerConfiguration extends ConnectorConfiguration {

	public static final String DATABASE_PORT = "databasePort";
	public static final String DATABASE_USERNAME = "databaseUsername";
	public static final String DATABASE_PASS = "databasePass";
	public static final String SERVER_PORT_THIN = "serverPortThin";
	public static final String WEBSERVICE_PORT = "webservicePort";
	// poczta techniczna (Mailing.techMail*): powiadomienia o bledach synchronizacji
	public static final String TECH_MAIL = "techMail";
	public static final String TECH_MAIL_NAME = "techMailName";
	public static final String TECH_MAIL_TO = "techMailTo";
	public static final String TECH_MAIL_HOST = "techMailHost";
	public static final String TECH_MAIL_PORT = "techMailPort";
	public static final String TECH_MAIL_USER = "techMailUser";
	public static final String TECH_MAIL_PASS = "techMailPass";

	public ServerConfiguration(String fileName) {
		super(fileName);
	}

	@Override
	protected void registerParams() {
		// The connector's parameters are registered first, then the server defaults: postgresql as
		// DB_TYPE, 5432 and postgres for database access, 8188 for the thin port, 9999 for the web
		// service and 25 for tech mail. DATABASE_PASS and the other mail keys get no default here.
		super.registerParams();
		registerParam(DB_TYPE, "postgresql");
		registerParam(DATABASE_PORT, "5432");
		registerParam(DATABASE_USERNAME, "postgres");
		registerParam(SERVER_PORT_THIN, "8188");
		registerParam(WEBSERVICE_PORT, "9999");
		registerParam(TECH_MAIL_PORT, "25");
	}
}
