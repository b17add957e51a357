/*
 * Scales a connector database id by 2^32, so each connector gets its own id block.
 */
package pl.qualanix.lib.utils.db;

public class DBIdGenerator {
    public static Long generateIdForConnectorDB(long connectorDbId){
        return connectorDbId * new Long("4294967296");
    }

    public static Boolean idFromDBLowerThanClient(long id){
        return id < (1000000 * new Long("4294967296"));
    }
}
