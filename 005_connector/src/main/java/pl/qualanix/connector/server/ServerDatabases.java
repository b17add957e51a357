/*
 * requestedCompanies turns the company ids given after the create-server-database argument into a
 * list. createDatabases then works through them in a fixed order: DB_NUMBER_DBLIST_DATABASE,
 * DB_NUMBER_PACKAGE_DATABASE, each company's database, then system entries and company contents.
 * All database work goes through ServerManagerUtils, BaseDBCreator and EmptyDBCreator.
 */
package pl.qualanix.connector.server;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.lib.DestinyConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.utils.PlatformStartupArgument;
import pl.qualanix.lib.utils.db.BaseDBCreator;
import pl.qualanix.lib.utils.db.EmptyDBCreator;
import pl.qualanix.lib.utils.logger.DestinyLogger;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

/**
 * The "-c-s-db [companyId ...]" step: creates the missing PostgreSQL databases - the system
 * database (1), the packages database (2) and each company named (BaseDBCreator's default company
 * when none is) - and fills the new ones: BaseDBCreator lays the system database (listing each
 * company) and the company databases from the shipped metadata, the packages database gets the
 * empty skeleton.
 */
public class ServerDatabases {

	private static final DestinyLogger logger = DestinyLoggerFactory.getLogger();

	/**
	 * Company ids following "-c-s-db".
	 */
	public static List<Long> requestedCompanies() {
		// Each argument element is read with asLong. With no argument or an empty one, only
		// BaseDBCreator.DEFAULT_COMPANY_ID is returned, so the list is never empty.
		List<Long> ids = new ArrayList<Long>();
		DestinyObject params = DestinyPlatformManager.getInstance().prop().platformStartupArgs.get(PlatformStartupArgument.ARG_CREATE_SERVER_DB);
		if (params != null) {
			DestinyArray companies = params.asArray();
			for (int i = 0; i < companies.size(); i++) {
				ids.add(companies.getPrimitive(i).asLong());
			}
		}
		if (ids.isEmpty()) {
			ids.add(BaseDBCreator.DEFAULT_COMPANY_ID);
		}
		return ids;
	}

	public static void createDatabases(List<Long> companyIds) throws DestinyGlobalException {
		ServerManagerUtils utils = new ServerManagerUtils();
		utils.createDatabase(DestinyConst.DB_NUMBER_DBLIST_DATABASE);
		// Only a packages database that createDatabase reports as just created gets the empty
		// skeleton; an existing one is left unchanged.
		if (utils.createDatabase(DestinyConst.DB_NUMBER_PACKAGE_DATABASE)) {
			new EmptyDBCreator().createEmptyDB(DestinyConst.DB_NUMBER_PACKAGE_DATABASE, DestinyConst.DB_NUMBER_PACKAGE_DATABASE, null);
		}
		for (Long companyId : companyIds) {
			utils.createDatabase(companyId);
		}
		// createDatabase's result is not consulted for the other databases. Every listed id goes
		// through createSystemDB in one pass, then createCompanyDB in a second, so all company
		// databases exist before either step runs.
		BaseDBCreator creator = new BaseDBCreator();
		for (Long companyId : companyIds) {
			creator.createSystemDB(companyId);
		}
		for (Long companyId : companyIds) {
			// rows the server adds get ids in the server's own range
			creator.createCompanyDB(companyId, DestinyConst.COMPANY_SERVER_DB_NUMBER);
		}
		logger.info("Bazy serwera gotowe: " + companyIds);
	}
}
