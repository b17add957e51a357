package pl.qualanix.lib.utils.db;

import java.sql.Connection;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysConfig;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.definitions.SysOptionBlock;
import pl.qualanix.lib.option.definitions.SysUser;
import pl.qualanix.lib.utils.db.executor.DestinyDBExecutor;

/**
 * klasa sluzy do tworzenia nowej pustej bazy
 * 
 *
 */
public class EmptyDBCreator {

	
	
	/**
	 * True only when createEmptyDB opened the executor itself; only then is it closed at the end.
	 */
	private Boolean myExecutor = false;
	
	public EmptyDBCreator() {
		
	}
	
	
	public void createEmptyDBConn(long newCompanyId, long id_connector, Connection externalConnection ) throws DestinyGlobalException {
		
		
		
		
		// This path always uses its own executor. createEmptyDB commits it, and this method
		// commits again before closing it.
		DestinyDBExecutor executor = new DestinyDBExecutor(newCompanyId);
		createEmptyDB(newCompanyId, id_connector, executor);
		
		executor.commitTransaction();
		executor.closeConnection();
	}
	
	/**
	 * funkcja drugi krok tworzenia pustej bazy
	 * dodaje tabele do nowo utworzonego schematu
	 * 
	 * @param newCompanyId
	 * @throws DestinyGlobalException 
	 */
	public void createEmptyDB(long newCompanyId,long id_connector,DestinyExecutor executor) throws DestinyGlobalException {
		
		
		// jesli jest wyliczony identyfikator konektora
		// to uzywam go zamiast id firmy
		if(newCompanyId<899999) {
			// Company ids below 899999 replace the passed connector id. For example, company 500
			// gives connector 500, while company 900000 keeps id_connector as passed.
			id_connector = newCompanyId;
		}		
		
		// Without a caller executor, one is made with auto commit on. A caller-supplied executor
		// is never closed here.
		if(executor == null) {
			DestinyExecutorFactory factory = new DestinyExecutorFactory(); 
			executor = factory.getExecutor(newCompanyId);
			executor.enableAutoCommit();
			myExecutor = true;
		}

		DestinyDBExtStatement emptyDBStatement = new DestinyDBExtStatement(executor);
		DestinyDBOptionsManager optionsManager = new DestinyDBOptionsManager(executor);
		
		DBManager manager = new DBManager(executor);
		
		/*
		 * sys_option_block - podstawowa tabele wymagane zeby inne
		 * miec gdzie
		 */
		manager.addTable("sys_option_block");
		manager.addIntColumn("sys_option_block", "id_option", true, "");
		manager.addIntColumn("sys_option_block", "rev", true, "");
		manager.addIntColumn("sys_option_block", "rev_p", true, "");
		manager.addTextColumn("sys_option_block", "block", false, "");
		
		/*
		 * definiuje obsluge mapowania lokalnych id_root_zero z id wzro
		 */
		manager.addTable("sys_option_block_ext");
		manager.addIntColumn("sys_option_block_ext", "id_option", true, "");
		manager.addIntColumn("sys_option_block_ext", "rev", true, "");
		manager.addIntColumn("sys_option_block_ext", "id_src", true, "");
				
		// The generator seed depends only on the connector id, so that id must be settled above
		// before this call.
		long id_generator = DBIdGenerator.generateIdForConnectorDB(id_connector);
		
		++id_generator; // generator zaczyna od wartosci o jeden wieksza niz wygenerowany
		
		optionsManager.addOption((new SysOption(null, executor)).getOptionName(), null, id_generator);
			
		// The id_generator column is added after sys_option is registered by addOption and before
		// the row that the update below targets is inserted.
		manager.addIntColumn("sys_option", "id_generator", false, "");	
		
		SysOption.addSysOptionRow(executor);
		
		emptyDBStatement.clear();
		
		// This targets row id 1, so it must follow SysOption.addSysOptionRow. The stored value is
		// the seed plus one.
		emptyDBStatement.setTableName("sys_option")
						.addUpdate("id_generator", new DestinyPrimitive(id_generator))
						.addWhere("id", new DestinyPrimitive(1))
						.executeUpdate();
		
		/*
		 * po utworzeniu podstawowych tabel
		 * tworze dodatkowe ktore nie sa wymagane
		 * ale sa potrzebne przynajmniej do zapisu
		 * dokumentu
		 */

		SysOptionBlock block = new SysOptionBlock();
		// Block rows 1, 3 and 8 are inserted right after registering sys_option, sys_config and
		// sys_user, respectively.
		block.insertNewRowToBlock(executor, new DestinyPrimitive(1));
		
		optionsManager.addOption((new SysConfig(null, executor)).getOptionName(), null, id_generator);
		// The connector id stored here is the one chosen above, which may be the company id.
		SysConfig.addConnectorIdRow(executor, id_connector);
		SysConfig.addDBPlatformVersion(executor);
		block.insertNewRowToBlock(executor, new DestinyPrimitive(3));

			
		optionsManager.addOption((new SysUser(null, executor)).getOptionName(), null, id_generator);
		block.insertNewRowToBlock(executor, new DestinyPrimitive(8));
		// po utworzeniu blokow dodajemy nowa tabele sys_synch_queue
		optionsManager.addOption("sys_synch_queue", null, id_generator);
		
					
		/*
		 * utworzenie struktury bazy danych zakoczono -- wysylam
		 * wszystko co zgromadzilem
		 */
		executor.commitTransaction();
		
		// Executors passed in by the caller stay open; the caller owns closing them.
		if(myExecutor) {
			executor.closeConnection();
		}
	}
}
