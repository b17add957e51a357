/*
 * A statement that keeps a stored procedure name in the table-name slot inherited from
 * DestinyDBStatement, set through setTableName, which also clears all builder state.
 */
package pl.qualanix.lib.utils.db;

public class DestinyDBProcedure extends DestinyDBStatement {

        
    public DestinyDBProcedure(String procedureName, DestinyExecutor executor) {
        super(executor);
        
        this.setTableName(procedureName);        
    }
}
