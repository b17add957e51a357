package pl.qualanix.lib.utils.db;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import pl.qualanix.enums.DestinyPlatformManagerConst;
import pl.qualanix.lib.DestinyConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysConfig;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.definitions.SysOptionBlock;
import pl.qualanix.lib.option.definitions.SysOptionExtField;
import pl.qualanix.lib.option.definitions.SysUser;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.protocol.message.DestinyMessageSerializer;
import pl.qualanix.lib.utils.PlatformStartupArgument;
import pl.qualanix.lib.utils.logger.DestinyLogger;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

/**
 * Tworzy baze firmy (i na serwerze baze systemowa nr 1) z definicjami dostarczanymi z kodem:
 * basedb/company_db.json i basedb/system_db.json. Najpierw EmptyDBCreator zaklada szkielet,
 * potem kazda opcja dostaje tabele przez DestinyDBOptionsManager i wiersz w sys_option,
 * a nastepnie wstawiane sa wiersze pozostalych opcji z pliku (sys_command, sys_config, sys_field, ...),
 * sys_user (i sys_database).
 */
public class BaseDBCreator {

	private static final DestinyLogger logger = DestinyLoggerFactory.getLogger();

	public static final String COMPANY_DB_RESOURCE = "basedb/company_db.json";
	public static final String SYSTEM_DB_RESOURCE = "basedb/system_db.json";

	/**
	 * Firma tworzona, gdy -c-s-db podano bez numeru.
	 */
	public static final long DEFAULT_COMPANY_ID = 1000001L;

	/**
	 * Dla -c-s-db [nr_firmy]: zaklada baze firmy, a w stanie SERVER / SEMI_SERVER takze baze
	 * systemowa nr 1 z ta firma w sys_database. Istniejace bazy zostaja bez zmian.
	 */
	public static void createFromStartupArgs() throws DestinyGlobalException {
		DestinyObject param = DestinyPlatformManager.getInstance().prop().platformStartupArgs.get(PlatformStartupArgument.ARG_CREATE_SERVER_DB);
		if (param == null) {
			return;
		}
		DestinyArray params = param.asArray();
		long companyId = params.size() > 0 ? params.getPrimitive(0).asLong() : DEFAULT_COMPANY_ID;

		BaseDBCreator creator = new BaseDBCreator();
		long connectorId = DestinyConst.CONNECTOR_START_NUMBER;
		if (DestinyPlatformManager.platformState.equals(DestinyPlatformManagerConst.PlatformState.SERVER)
				|| DestinyPlatformManager.platformState.equals(DestinyPlatformManagerConst.PlatformState.SEMI_SERVER)) {
			creator.createSystemDB(companyId);
			// wiersze dodane przez serwer dostaja id z zakresu serwera
			connectorId = DestinyConst.COMPANY_SERVER_DB_NUMBER;
		}
		creator.createCompanyDB(companyId, connectorId);
	}

	/**
	 * Zwraca false, gdy baza juz ma sys_option.
	 */
	public boolean createCompanyDB(long companyId, long connectorId) throws DestinyGlobalException {
		DestinyExecutor executor = DestinyExecutorFactory.getExecutor(companyId);
		try {
			if (executor.getExecutorUtils().isTablePresent("sys_option")) {
				return false;
			}
			DestinyMap content = readResource(COMPANY_DB_RESOURCE);
			new EmptyDBCreator().createEmptyDB(companyId, connectorId, executor);
			addOptions(executor, content.getMapParam("sys_option"));
			markExternalFields(content.getMapParam("sys_option"), content.getMapParam("sys_field"));
			// wiersze pozostalych opcji (sys_command, sys_config, slowniki ...) pod nazwa opcji
			DestinyArray names = content.getKeysAsArray();
			for (int i = 0; i < names.size(); i++) {
				String name = names.getPrimitive(i).asString();
				if (!name.equals("sys_option") && !name.equals("sys_user")) {
					insertRows(executor, name, content.getMapParam(name));
				}
			}

			DestinyMap users = content.getMapParam("sys_user");
			DestinyArray ids = users.getKeysAsArray();
			for (int i = 0; i < ids.size(); i++) {
				DestinyMap user = users.getMapParam(ids.getPrimitive(i).asString());
				// jak SysUserBusiness przy insercie: user_id z loginu, haslo hashowane dla firmy
				user.setParam("user_id", SysUser.getUserId(new DestinyPrimitive(companyId), user.getPrimitive("login")));
				user.setStringParam("password", DestinyPlatformManager.getInstance().getUtility()
						.getHashedPassword(user.getPrimitive("password").asString(), companyId));
			}
			insertRows(executor, "sys_user", users);
			executor.commitTransaction();
			logger.info("Utworzono baze firmy " + companyId);
			return true;
		} catch (DestinyGlobalException e) {
			executor.rollbackTransaction();
			throw e;
		} finally {
			executor.closeConnection();
		}
	}

	/**
	 * Baza nr 1: te same opcje i jeden wiersz sys_database z db_id = companyId. Do istniejacej
	 * bazy dopisywany jest tylko wiersz sys_database firmy, ktorej w niej brak.
	 */
	public boolean createSystemDB(long companyId) throws DestinyGlobalException {
		long systemDb = DestinyConst.DB_NUMBER_DBLIST_DATABASE;
		DestinyExecutor executor = DestinyExecutorFactory.getExecutor(systemDb);
		try {
			if (executor.getExecutorUtils().isTablePresent("sys_option")) {
				if (new DestinyDBExtStatement(executor).selectFrom("sys_database").addField("id")
						.addWhere("db_id", new DestinyPrimitive(companyId)).executeSelect().getRowCount() == 0) {
					DestinyMap databases = readResource(SYSTEM_DB_RESOURCE).getMapParam("sys_database");
					DestinyMap database = databases.getMapParam(databases.getKeysAsArray().getPrimitive(0).asString());
					database.setParam("db_id", new DestinyPrimitive(companyId));
					long id = new DestinyDBExtStatement(executor).selectMax("sys_database", "id", new StatementWhereBuilder()).asLong() + 1;
					insertRows(executor, "sys_database", new DestinyMap().setParam(String.valueOf(id), database));
					executor.commitTransaction();
				}
				return false;
			}
			DestinyMap content = readResource(COMPANY_DB_RESOURCE);
			DestinyMap system = readResource(SYSTEM_DB_RESOURCE);
			new EmptyDBCreator().createEmptyDB(systemDb, systemDb, executor);
			addOptions(executor, content.getMapParam("sys_option"));
			DestinyMap databases = system.getMapParam("sys_database");
			DestinyArray ids = databases.getKeysAsArray();
			for (int i = 0; i < ids.size(); i++) {
				databases.getMapParam(ids.getPrimitive(i).asString()).setParam("db_id", new DestinyPrimitive(companyId));
			}
			insertRows(executor, "sys_database", databases);
			executor.commitTransaction();
			return true;
		} catch (DestinyGlobalException e) {
			executor.rollbackTransaction();
			throw e;
		} finally {
			executor.closeConnection();
		}
	}

	/**
	 * Tabele kazdej opcji (poza opcjami live) i jej wiersz w sys_option. Tabele ze szkieletu
	 * (sys_config, sys_user) dostaja tu tylko brakujace kolumny external_fields.
	 */
	private void addOptions(DestinyExecutor executor, DestinyMap options) throws DestinyGlobalException {
		long idGenerator = DBIdGenerator.generateIdForConnectorDB(
				SysConfig.getParam(executor, SysConfig.ID_CONNECTORDB_NUMBER).value().asLong()) + 1;
		DestinyDBOptionsManager optionsManager = new DestinyDBOptionsManager(executor);
		DestinyArray ids = options.getKeysAsArray();
		for (int i = 0; i < ids.size(); i++) {
			DestinyMap data = options.getMapParam(ids.getPrimitive(i).asString());
			SysOption def = new SysOption(data, executor);
			if (!def.isLiveOption()) {
				ArrayList<SysOptionExtField> externalFields = def.hasExtFields() ? def.getExternalFields() : null;
				optionsManager.addOption(def.name().asString(), externalFields, idGenerator);
			}
		}
		insertRows(executor, "sys_option", options);
		// jak EmptyDBCreator dla wiersza 1: kazda opcja liczy id od ziarna konektora
		new DestinyDBExtStatement(executor).setTableName("sys_option")
				.addUpdate("id_generator", new DestinyPrimitive(idGenerator)).executeUpdate();
	}

	/**
	 * Pole sys_field jest zewnetrzne (is_external, external_type), gdy jego opcja ma je w
	 * external_fields: kolumny tworzy external_fields, wiec pole i kolumna sie zgadzaja.
	 */
	private void markExternalFields(DestinyMap options, DestinyMap fields) {
		DestinyArray ids = fields.getKeysAsArray();
		for (int i = 0; i < ids.size(); i++) {
			DestinyMap field = fields.getMapParam(ids.getPrimitive(i).asString());
			SysOption def = new SysOption(options.getMapParam(field.getPrimitiveAsString("id_sys_option")), null);
			for (SysOptionExtField externalField : def.getExternalFields()) {
				if (externalField.name().asString().equals(field.getPrimitiveAsString("fieldname"))) {
					field.setParam("is_external", new DestinyPrimitive(1));
					field.setParam("external_type", externalField.type());
				}
			}
		}
	}

	/**
	 * Wiersz = id i data; pola z external_fields opcji trafiaja takze do swoich kolumn.
	 */
	private void insertRows(DestinyExecutor executor, String optionName, DestinyMap rows) throws DestinyGlobalException {
		SysOption def = findOption(executor, optionName);
		DestinyArray ids = rows.getKeysAsArray();
		DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
		for (int i = 0; i < ids.size(); i++) {
			DestinyMap data = rows.getMapParam(ids.getPrimitive(i).asString());
			statement.clear();
			statement.insertInto(optionName)
					.addOptionInsert(0, 0, DestinyMessageSerializer.getSerializer().serialize(data), 0, ids.getPrimitive(i).asLong());
			if (def != null && def.hasExtFields()) {
				for (SysOptionExtField field : def.getExternalFields()) {
					if (data.hasParameter(field.name().asString())) {
						statement.addInsert(field.name().asString(), data.getParam(field.name().asString()));
					}
				}
			}
			statement.executeInsert();
		}
		if (def != null) {
			setBlock(executor, def);
		}
	}

	/**
	 * Jak przy insercie przez handler: wiersze dostaja blok opcji (blok = id opcji) z rewizja 0,
	 * bo konektor pobiera z serwera tylko wiersze blokow o rewizji wyzszej niz jego (-1).
	 */
	private void setBlock(DestinyExecutor executor, SysOption def) throws DestinyGlobalException {
		DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
		DestinyDBStatementResult blocks = statement.selectFrom("sys_option_block").addField("block")
				.addWhere("id_option", def.id()).addWhere("block", new DestinyPrimitive(def.id())).executeSelect();
		long idBlock = blocks.getRowCount() > 0 ? blocks.getResults().getKeysAsArray().getPrimitive(0).asLong()
				: new SysOptionBlock().insertNewRowToBlock(executor, def.id());
		statement.clear();
		statement.setTableName("sys_option_block").addUpdate("rev", new DestinyPrimitive(0))
				.addWhere("id", new DestinyPrimitive(idBlock)).executeUpdate();
		statement.clear();
		statement.setTableName(def.name().asString()).addUpdate("id_sys_option_block", new DestinyPrimitive(idBlock)).executeUpdate();
	}

	private SysOption findOption(DestinyExecutor executor, String optionName) throws DestinyGlobalException {
		DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
		DestinyMap options = statement.selectDataFrom("sys_option").executeSelect().getResults();
		DestinyArray ids = options.getKeysAsArray();
		for (int i = 0; i < ids.size(); i++) {
			DestinyMap data = options.getMapParam(ids.getPrimitive(i).asString());
			if (optionName.equals(data.getPrimitiveAsString("name"))) {
				return new SysOption(data, executor);
			}
		}
		return null;
	}

	private DestinyMap readResource(String name) throws DestinyGlobalException {
		try (InputStream in = BaseDBCreator.class.getResourceAsStream(name)) {
			if (in == null) {
				throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Brak zasobu " + name, 11));
			}
			String json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			return (DestinyMap) new DestinyMessageSerializer().deserialize(json, DestinyMap.class);
		} catch (IOException e) {
			throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Błąd odczytu zasobu " + name, e));
		}
	}
}
