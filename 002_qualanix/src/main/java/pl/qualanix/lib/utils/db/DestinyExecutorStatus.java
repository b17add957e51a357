package pl.qualanix.lib.utils.db;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.enums.DestinyExecutorConst;

/**
 * klasa sluzy do wyswietlania
 * szczegolowych informacji
 * na temat zachowania egzekutora
 * 
 *
 */
public class DestinyExecutorStatus {

	
	/**
	 * ile insertow
	 */
	public int inserts = 0;
	
	
	/**
	 * ile selectow
	 */
	public int selects = 0;
	
	
	/**
	 * ile selectow prepared statement
	 */
	public int preparedStatementsSelects = 0;
	
	/**
	 * ile selectow rawsql
	 */
	public int rawSqlSelects = 0;
	
	
	/**
	 * ile delete
	 */
	public int deletes = 0;
	
	
	/**
	 * ile update
	 */
	public int updates = 0;
	
	
	/**
	 * ile commitow transakcji
	 */
	public int commits = 0;
	
	
	/**
	 * ile rollbackow transakcji
	 */
	public int rollbacks = 0;
	
	
	/**
	 * uzywane do sledzenia w ktorym watku
	 * powstal obiekt egzekutor i jaki byl stos
	 * wywolan
	 */
	public List<StackTraceElement[]> createStackTrace =
		new ArrayList<StackTraceElement[]>() ;
	
	

	/**
	 * ile zapytan rawUpdate
	 */
	public int rawSqlUpdates = 0;
	
	
	/**
	 * zawiera szczegolowy log z historia
	 * funkcjonowania obiektu egzekutor
	 * ( co jak co kiedy zostalo wykonane )
	 */
	public StringBuilder actionsLog = new StringBuilder();
	
	
	public void addOperation(DestinyExecutorConst.ACTION_TYPE type) {
		
	}
	
	
	
	/**
	 * Each handled type bumps exactly one counter, and types with no case here change nothing. The
	 * sql text is not recorded.
	 */
	public void addOperation(DestinyExecutorConst.ACTION_TYPE type,String sql) {
		
		// A null type fails here, since switching on a null enum throws NullPointerException.
		switch(type) {
		case SELECT :
			selects++;
			break;
		case INSERT : 
			inserts++;
			break;
		case COMMIT : 
			commits++;
			break;			
		case DELETE :
			deletes++;
			break;			
		case PREPARED_STATEMENT :
			preparedStatementsSelects++;
			break;
		case RAW_SELECT :
			rawSqlSelects++;
			break;
		case RAW_UPDATE :
			rawSqlUpdates++;
			break;
		case ROLLBACK :
			rollbacks++;
			break;
		}
	}
	/**
	 * sql must not be null because equals is called on it. An empty sql writes only the action
	 * line.
	 */
	private void addToActionLog(DestinyExecutorConst.ACTION_TYPE type, String sql) {
			actionsLog.append("AKCJA : ");
			actionsLog.append(type.toString());
			actionsLog.append("\n");
			if (!sql.equals("")) {
				actionsLog.append("TRESC ZAPYTANIA : ");
				actionsLog.append(sql);
				actionsLog.append("\n");
			}
		
	}
}
