/*
 * Reads and writes rows of the sys_config option, where rows are settings looked up by numeric id
 * and the setting sits under the value key as a primitive, array or map. getParam loads one
 * setting by id. addConnectorIdRow and addDBPlatformVersion work on the table directly, replacing
 * a row by deleting and reinserting it under the same id. setLastSynchParam updates the last-synch
 * row and then commits and closes the executor's connection. Instance accessors read whatever
 * values the instance holds, from the constructor data or the last load.
 */
package pl.qualanix.lib.option.definitions;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.mnemonics.MnemonicProvider;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConfig extends DestinyOption {
	/**
	 * These are fixed row ids. The insert helpers below delete and insert under the same constant,
	 * and getConnectorIdParam reads the literal 1, which equals ID_CONNECTORDB_NUMBER.
	 */
	public static final Long ID_CONNECTORDB_NUMBER = 1L;
	public static final Long DB_PLATFORM_VER_CREATE = 10L;
	public static final Long DB_PLATFORM_VER_CURRENT = 16L;
	public static final Long DB_LOCK = 11L;
	public static final Long LAST_SYNCH = 12L;
	//zakladka e-mail
	public static final Long REGISTER_EMAIL_CONFIG = 8589934596L;
	public static final Long REGISTER_EMAIL = 8589934595L;
	//zakladka ksiegi
	public static final Long BOOK_NUMERATION_METHOD = 8589934603L;
	public static final Long BOOK_NUMERATION_RANGE = 8589934607L;
	//zakladka licencja
	public static final Long LIC_EXP_DATE = 8589934619L;
	//zakladka faktury
	public static final Long INVOICE_MAIL_CONFIG = 8589934611L;
	//zakladka wplaty / wyplaty
	public static final Long NOT_ALLOW_MIX_SETTLEMENT_GROUP_CONFIG = 8589934653L;
	//zakladka kadry
	public static final Long ZUS_BANK_ACCOUNT = 8589934675L;
			
	public SysConfig(DestinyMap data, DestinyExecutor executor) {
		super(data, executor);
	}

	/**
	 * Returns the instance whatever get loaded, without checking exists(), so callers must check
	 * whether the row was found.
	 */
	public static SysConfig getParam(DestinyExecutor executor, Long paramId) throws DestinyGlobalException {
		SysConfig sysConfig = new SysConfig(null, executor);
		sysConfig.get(paramId);
		return sysConfig;
	}
	
	@Override
	public String getOptionName() {
		return "sys_config";
	}
	
	/**
	 * Resolves path against this record's values with a new MnemonicProvider and wraps the
	 * resulting string in a new primitive.
	 */
	public DestinyPrimitive getParamByPath(String path) throws DestinyGlobalException {
		MnemonicProvider mp = new MnemonicProvider();
		String mnemonic = mp.getMnemonic(path, values, null);
		return new DestinyPrimitive(mnemonic);
	}
	
	public DestinyPrimitive value() {
		return values.getPrimitive("value"); 
	}

	public DestinyArray valueAsArray() {
		return values.getArrayParam("value"); 
	}
	
	/**
	 * Loads the row for configId into this instance before reading its value entry as a map, so
	 * afterwards the instance holds that row.
	 */
	public DestinyMap valueMap(Long configId) throws DestinyGlobalException {
		this.getById(new DestinyPrimitive(configId));
		return this.values.getMapParam("value"); 
	}	
	
	/**
	 * Loads row 1, the same id as ID_CONNECTORDB_NUMBER, into this instance.
	 */
	public void getConnectorIdParam() throws DestinyGlobalException {
		this.getById(new DestinyPrimitive(1));
	}
	
	public static void addConnectorIdRow(DestinyExecutor executor, long connectorId) throws DestinyGlobalException {
		DestinyDBExtStatement statement;
		statement = new DestinyDBExtStatement(executor);
		statement.setTableName("sys_config");
		// Deleting first lets the insert below reuse the fixed id without leaving two rows, so
		// calling this again replaces the stored connector number.
		statement.addWhere("id", ID_CONNECTORDB_NUMBER);
		statement.executeRawDelete();
						
		// The table name is set again after clear(), so the insert does not depend on state left
		// over from the delete.
		statement.clear();
		statement.setTableName("sys_config");
		// connectorId is concatenated into the JSON as a bare number, so a connectorId of 5 gives
		// "value":5, and the row is stored under ID_CONNECTORDB_NUMBER.
		statement.addOptionInsert(0, 0, "{\"name\":\"Nr bazy / stanowiska\",\"value\":" + String.valueOf(connectorId) + ",\"description\":\"Zawiera unikalny w obr\u0119bie firmy nr pojedy\u0144czej bazy, kt\u00f3ry zapewnia unikalno\u015b\u0107 id na \u015bwiecie\",\"id_sys_const_list-param_access\":139,\"param_domain\":[{\"id_sys_const_list-domain\":8,\"caption\":\"Nr bazy / stanowiska\",\"description\":\"Zawiera unikalny w obr\u0119bie firmy nr pojedy\u0144czej bazy, kt\u00f3ry zapewnia unikalno\u015b\u0107 id na \u015bwiecie\"}]}", 0, ID_CONNECTORDB_NUMBER);
		statement.executeInsert();
	}
	
	public static void addDBPlatformVersion(DestinyExecutor executor) throws DestinyGlobalException {
		
		DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
		statement.setTableName("sys_config");
		statement.addWhere("id", DB_PLATFORM_VER_CREATE);
		statement.executeRawDelete();
						
		statement.clear();
		statement.setTableName("sys_config");
		// Follows the same delete-then-insert pattern as addConnectorIdRow, under
		// DB_PLATFORM_VER_CREATE. The stored value is the literal 2, so the JSON reads
		// {"name":"Wersja bazy","value":2}.
		statement.addOptionInsert(0, 0, "{\"name\":\"Wersja bazy\",\"value\":" + String.valueOf(2) + "}", 0, DB_PLATFORM_VER_CREATE);
		statement.executeInsert();
	}
	
	public void setArrayValue(DestinyArray param) {
		values.setParam("value", param);
	}	
	
	public void setValue(DestinyPrimitive param) {
		values.setParam("value", param);
	}
	
	/**
	 * Checks the raw value param, which tells a caller whether valueAsArray() or value() fits the
	 * stored data.
	 */
	public Boolean isValueArray() {
		return values.getParam("value").isArray();
	}	
	
	public DestinyPrimitive name() {
		return values.getPrimitive("name"); 
	}
	
	public void setName(DestinyPrimitive value) {
		values.setParam("name", value); 
	}
	
	/**
	 * Changes the row only if it already exists. A missing row is left absent, with no insert.
	 */
	public static void setLastSynchParam(DestinyUserContext context, DestinyPrimitive date) throws DestinyGlobalException {
		try {
			SysConfig sysConfig = new SysConfig(null, context.getDataProvider().getExecutor());
			sysConfig.getById(new DestinyPrimitive(LAST_SYNCH));
			if (sysConfig.exists()) {
				sysConfig.setValue(date);
				sysConfig.update(context, false);
			}
		} finally {
			context.getDataProvider().getExecutor().commitTransaction();
			context.getDataProvider().getExecutor().closeConnection();
		}
	}
	
	public String getCaption() {
		// Returns the caption of the first param_domain entry, or an empty string when the key is
		// absent or its array is empty. Later entries are ignored.
		if (this.values.hasParameter("param_domain") && this.values.getArrayParam("param_domain").size() > 0) {
			return this.values.getArrayParam("param_domain").getMap(0).getPrimitive("caption").asString();
		}
		return "";
	}

}
