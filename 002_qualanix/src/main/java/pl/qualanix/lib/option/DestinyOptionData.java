/*
 * Carries everything needed to save one row of an option: its definition in def, the incoming data
 * map, a flat copy of that data in statementData, and ids, status and register references held as
 * primitives. Callers normally start with one of the prepare* methods, which set def (and id or
 * the register ids) and then call setData. setData drops the cached old row and overlay and
 * rebuilds statementData. The old, oldCloneEx, dataFromDb and overlay methods read the stored row
 * from def's table by id, so def and id must be set before they are called.
 */
package pl.qualanix.lib.option;

import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBRow;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.DestinyExecutorFactory;

public class DestinyOptionData {
	
	public static final String SPECIAL_PARAM_FORCE_DELETE = "force_delete";

	public SysOption def; // definicja opcji
	private DestinyMap data; // dane przekazane dla metody	
	private DestinyMap statementData; // dane przekształcone pod bazą danych
    private DestinyMap userData; // user data przekazane przez synchronizacje - rekord ustawowy
	private DestinyMap oldData; // dane z bazy przed zmiana
	private DestinyMap overlay; // dane z pola overlay
	private DestinyMap businessParams = new DestinyMap(); // paramety biznesowe zmiennej
	private DestinyMap specialParams = new DestinyMap(); // paramety specjalne - sterowanie pomocnicze
	private DestinyMap sourceSynchData; // dane z synchronizacji
	/**
	 * Zero means no revision; hasRevision tests exactly that.
	 */
	public DestinyPrimitive rev = new DestinyPrimitive(0L);
	public DestinyPrimitive id_remote;	
	public DestinyPrimitive status;	
	public DestinyPrimitive id; // znaczenie tylko przy zapisie	
	public DestinyPrimitive id_ext;
	public DestinyPrimitive id_src = new DestinyPrimitive(0L);
	public DestinyPrimitive id_block;
	public DestinyPrimitive block;
	public DestinyPrimitive sysRowStatus;	
	public DestinyPrimitive register_option;
	public DestinyPrimitive register_row;
	public DestinyArray rel_add;
	public DestinyArray rel_del;
	public DestinyArray rel_upd;
	
	
	
	
	/**
	 * Numeric ids start at 0, which every has* check reads as absent. oldData and overlay start
	 * null so that the lazy readers query the database on first use. def is not set here and must
	 * be assigned before isSysOption or any database read.
	 */
	public DestinyOptionData() {
		id_remote = new DestinyPrimitive(0L);	
		status = new DestinyPrimitive(0L);	
		id = new DestinyPrimitive(0L);
		id_ext = new DestinyPrimitive(0L);
		block = new DestinyPrimitive("");
		id_block = new DestinyPrimitive(0L);
		register_option = new DestinyPrimitive(0L);
		register_row = new DestinyPrimitive(0L);
		userData = new DestinyMap();
		oldData = null;
		sysRowStatus = null;
		overlay = null;
		data = new DestinyMap();
		sourceSynchData = new DestinyMap();
		rel_add = new DestinyArray();
		rel_del = new DestinyArray();
		rel_upd = new DestinyArray();
	}
	
	public DestinyMap getBusinessParams() {
		return businessParams;
	}
	
	public DestinyMap getSpecialParams() {
		return specialParams;
	}
	

	public void setSpecialParams(DestinyMap specialParams) {
		this.specialParams = specialParams;
	}

	public void setBusinessParams(DestinyMap businessParams) {
		this.businessParams = businessParams;
	}

	/**
	 * Reads rev through asInt, unlike the other checks, which use asLong.
	 */
	public Boolean hasRevision() {		
		return rev.asInt() != 0;
	}
	
	// rekord ustawowy, zlecenie ustawione przez kontekst usera
	public void setUserData(DestinyMap value) {
        userData = value;
    }
	
	// Dane ze źródła dodatkowo w zlec. z synchronizacji
	public DestinyMap getSourceSynchData() {
		return sourceSynchData;
	}
	public void setSourceSynchData(DestinyMap sourceSynchData) {
		this.sourceSynchData = sourceSynchData;
	}
	/**
	 * True only when the user-context record has at least one key.
	 */
	public Boolean hasUserData() {
		return userData.size() > 0;
	}
	
	public Boolean hasRegisterIdOption() {
		return register_option.asLong() != 0;
	}
	
	public Boolean hasRegisterIdRow() {
		return register_row.asLong() != 0;
	}
	
	public Boolean hasIdBlock() {
		return id_block.asLong() != 0;
	}
	
	public Boolean hasIdSrc() {
		return id_src.asLong() != 0;
	}
	
	public Boolean hasId_remote() {
		return id_remote.asLong() != 0;
	}
	
	public Boolean hasStatus() {
		return status.asLong() != 0;
	}
	
	public Boolean hasId() {
		return id.asLong() != 0;
	}
	
	public Boolean hasRelationsToAdd() {
		return rel_add.size() > 0;
	}
	
	
	public Boolean hasRelationsToDel() {
		return rel_del.size() > 0;
	}
	
	public Boolean hasRelationsToUpd() {
		return rel_upd.size() > 0;
	}
	
	/**
	 * Compares the definition's own name with "sys_option", so def must already be set.
	 */
	public Boolean isSysOption() {
		return def.name().asString().equals("sys_option");
	}
	
	public Boolean hasIdExt() {
		return id_ext.asLong() != 0;
	}
	

	public DestinyMap getUserData() {
		return userData;
	}
	
	/**
	 * A nested "row" map wins over the top-level data, and a non-zero id is written into whichever
	 * map is returned. The map is changed in place. Example: data {"row":{"name":"a"}} with id 5
	 * returns the same inner map, now {"name":"a","id":5}.
	 */
	public DestinyMap getOptionData() {
		// dane opakowane w "row" maja pierwszenstwo
		if(data.hasParameter("row")) {
			if (id.asLong() != 0) {
				data.getMapParam("row").setParam("id", id);
			}
			return data.getMapParam("row");
		}
		if (id.asLong() != 0) {
			data.setParam("id", id);
		}
		return data;
	}
	
	/**
	 * Builds statementData on the first call, then writes a non-zero id over any id already in it.
	 */
	@Deprecated
	public DestinyMap getStatementData() {
		if (statementData == null) {
			prepareStatementData();
		}
		if (id.asLong() != 0) {
			statementData.setParam("id", id);
		}
		return statementData;
	}
	
	public DestinyMap getMessageData() {
		return data;
	}
	
	/**
	 * The cached old row and overlay belong to the previous data, so they are cleared before the
	 * new map is taken. The statement copy is rebuilt at once, and it picks up id only if id was
	 * set before this call.
	 */
	public void setData(DestinyMap data) {
		oldData = null;
		overlay = null;
		this.data = data;
		prepareStatementData();
	}
	
	
	
	/**
	 * Reuses a single map and clears it first, so keys missing from the new data do not survive
	 * from an earlier call. Only the top-level keys of getOptionData are copied, which means the
	 * "row" content when that wrapper is present.
	 */
	public void prepareStatementData() {
		if(statementData == null) {
			statementData = new DestinyMap();
		}
		statementData.clear();
		DestinyMap optionsData = getOptionData();
		DestinyArray optionsDataKeys = optionsData.getKeysAsArray();
		for (int i = 0; i < optionsDataKeys.size(); i++) {
			String key = optionsDataKeys.getPrimitive(i).asString();
			statementData.setParam(key, optionsData.getParam(key));
		}
	}
	
	public void prepareInsertOptionData(String optioName, DestinyManager manager,DestinyMap data) {
		// Looks up the option definition by table name in the manager's option list.
		def = manager.optionsListByName().get(optioName);
		setData(data);		
	}
	
	public void prepareUpdateOptionData(DestinyPrimitive id, String optioName, DestinyManager manager,DestinyMap data) {
		// id is assigned before setData so that prepareStatementData copies it into the statement
		// data.
		this.id = id;
		def = manager.optionsListByName().get(optioName);
		setData(data);		
	}
	
	public void prepareInsertRegisterData(String optioName, DestinyManager manager,DestinyMap data,DestinyPrimitive idOption, DestinyPrimitive idRow) {
		def = manager.optionsListByName().get(optioName);
		// Register ids are stored before setData, mirroring the update variant.
		register_option = idOption;
		register_row = idRow;
		setData(data);
	}
	
	/**
	 * Reads the stored row once, through a cloned executor, and caches it in oldData. The clone's
	 * connection is closed in the finally block even when the select throws. RowsVisibility.ALL
	 * keeps the row visible whatever its system status.
	 */
	public DestinyMap oldCloneEx(DestinyExecutor executor) throws DestinyGlobalException {
		if (oldData == null) {
			DestinyExecutor oldRowExecutor = executor.cloneExecutor();
			try {
				DestinyDBExtStatement statement = new DestinyDBExtStatement(oldRowExecutor);
					statement.setRowsVisibility(StatementConst.RowsVisibility.ALL);				
					DestinyMap values = statement.selectDataFrom(def.name().asString())
						.addWhere("id", id)
						.executeSelect()
						.getRow(0).getValues();
				
				oldData = values;
			} finally {
				oldRowExecutor.closeConnection();
			}
		}
		return oldData;
	}
	
	// Starszy wariant z managerem - otwiera wlasne polaczenie
	
	@Deprecated
	public DestinyMap old(DestinyManager manager) throws DestinyGlobalException {
		if (oldData == null) {
			// Opens its own executor from the manager and closes it after the read.
			DestinyExecutor oldRowExecutor = new DestinyExecutorFactory().getExecutor(manager);
			try {
				DestinyDBExtStatement statement = new DestinyDBExtStatement(oldRowExecutor);
					statement.setRowsVisibility(StatementConst.RowsVisibility.ALL);				
					DestinyMap values = statement.selectDataFrom(def.name().asString())
						.addWhere("id", id)
						.executeSelect()
						.getRow(0).getValues();
				
				oldData = values;
			} finally {
				oldRowExecutor.closeConnection();
			}
		}
		return oldData;
	}
	
	// Uzywa przekazanego executora, bez otwierania nowego polaczenia
	public DestinyMap old(DestinyExecutor executor) throws DestinyGlobalException {
		if (oldData == null) {
			
			DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
			statement.setRowsVisibility(StatementConst.RowsVisibility.ALL);				
			DestinyMap values = statement.selectDataFrom(def.name().asString())
				.addWhere("id", id)
				.executeSelect()
				.getRow(0).getValues();
		
			oldData = values;
		} 
		return oldData;
	}
	
	// Metoda zawsze dociaga z bazy dane
	public DestinyMap dataFromDb(DestinyExecutor executor) throws DestinyGlobalException {
		
		DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
		statement.setRowsVisibility(StatementConst.RowsVisibility.ALL);				
		DestinyMap values = statement.selectDataFrom(def.name().asString())
			.addWhere("id", id)
			.executeSelect()
			.getRow(0).getValues();
		return values;
	}
	
	/**
	 * Selects only the _sys_overlay field of the row with this id and caches the result until the
	 * next setData. Any id key in the returned values is removed so that only overlay fields
	 * remain.
	 */
	public DestinyMap overlay(DestinyManager manager) throws DestinyGlobalException {
		if (overlay == null) {
			DestinyExecutor oldRowExecutor = new DestinyExecutorFactory().getExecutor(manager);
			try {
				DestinyDBExtStatement statement = new DestinyDBExtStatement(oldRowExecutor);
					statement.setRowsVisibility(StatementConst.RowsVisibility.ALL);					
					DestinyDBRow values = statement.setTableName(def.name().asString()).addField("_sys_overlay")
						.addWhere("id", id)
						.executeSelect()
						.getRow(0);
					DestinyMap overlayMap = values.getValues();
					if(overlayMap.hasParameter("id")) {
						overlayMap.deleteParam("id");
					}

					overlay = overlayMap;
				oldRowExecutor.closeConnection();
			} finally {
			    if(oldRowExecutor != null) oldRowExecutor.closeConnection();
			}
		}
		return overlay;
	}
}
