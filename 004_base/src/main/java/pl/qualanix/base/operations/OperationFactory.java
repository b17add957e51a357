/*
 * Static registry from numeric operation ids to the shared Operation instances that carry them
 * out. It is filled once during class initialization and can be extended with registerOperation.
 * getOperationObj looks an id up and falls back to an EmptyOperation. Each id maps to one
 * instance, and that instance is reused for every call.
 */
package pl.qualanix.base.operations;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Fabryka obiektów operacji
 */
public class OperationFactory {

    /**
     * Static initializers run in the order they are written, so registerAll runs before
     * emptyOperation is assigned. It also runs before the operations field would be touched by
     * anything else.
     */
    private static final OperationFactory instance = registerAll();

    public static final long ID_OPERATION_SYS_INFO = 1;
    public static final long ID_FIX_IDS = 2;
    public static final long ID_SHOW_MESSAGE = 3;
    public static final long OPERATION_RESET_REVISIONS = 4;
    public static final long SEND_DB = 5;
    public static final long FIX_BLOCKS = 6;
    public static final long MAKE_SCRIPTS_SIMPLE = 7;
    public static final long FIX_ORPHAN_REGISTERS = 8;
    public static final long FIX_ORPHAN_ROWS = 9;
    public static final long CHECK_DB_VER = 10;
    public static final long FIX_INDEXES = 11;
    public static final long FIX_ROW_STATUS = 12;
    public static final long ADD_REV_SEQUENCES = 13;

    /**
     * Shared by all callers. ConcurrentHashMap lets registerOperation and lookups run from
     * different threads.
     */
    private static Map<Long, Operation> operations;

    private static Operation emptyOperation = new EmptyOperation();

    /**
     * Creates the map itself, because the operations field has no initializer and is still null
     * when this first runs. It then puts one instance for each id it knows.
     */
    private static OperationFactory registerAll() {
        if (operations == null) {
            operations = new ConcurrentHashMap<>();
        }
        operations.put(ID_OPERATION_SYS_INFO, new OperationSysInfo());
        operations.put(ID_FIX_IDS, new OperationFixIds());
        operations.put(ID_SHOW_MESSAGE, new OperationShowMessage());
        operations.put(OPERATION_RESET_REVISIONS, new OperationResetRevisions());
        operations.put(SEND_DB, new OperationSendDb());
        operations.put(FIX_BLOCKS, new OperationFixBlocks());
        operations.put(FIX_ORPHAN_REGISTERS, new OperationFixOrphanRegisters());
        operations.put(FIX_ORPHAN_ROWS, new OperationFixOrphanRows());
        operations.put(CHECK_DB_VER, new OperationCheckDbVersion());
        
        operations.put(FIX_INDEXES, new OperationFixIndexes());
        operations.put(FIX_ROW_STATUS, new OperationFixRowStatus());
        
        operations.put(ADD_REV_SEQUENCES, new OperationCreateTableRevSequences());
        return null;
    }

    /**
     * Rejestruje nowy typ operacji
     * 
     * @param idOperation
     * @param object
     */
    public static void registerOperation(long idOperation, Operation object) {
        // put replaces any operation already stored under the same id. ConcurrentHashMap rejects a
        // null object with a NullPointerException.
        operations.put(idOperation, object);
    }

    /**
     * Zwraca obiekt do wykonania operacji
     * 
     * @param operationId
     *            Int id operacji
     * @return obiekt dziedziczący po Operation
     */
    public static Operation getOperationObj(Long operationId) {
        // Unknown ids, for example 99, get the shared empty operation instead of null, so callers
        // can always call run. A null id throws a NullPointerException from ConcurrentHashMap.
        if (operations.containsKey(operationId)) {
            return operations.get(operationId);
        }
        return emptyOperation;
    }

}
