/*
 * Holds row maps per table and exposes them through a DestinyExecutor proxy, so code under test
 * that selects from a table gets those rows back. Tests register rows with table or shipped. rows
 * is consulted on every select, so rows registered after executor() is called are still seen.
 * Everything the proxy does not recognise does nothing.
 */
package pl.qualanix.plugin.puesc;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.protocol.message.DestinyMessageSerializer;
import pl.qualanix.lib.utils.db.BaseDBCreator;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.DestinyExecutorUtils;
import pl.qualanix.lib.utils.db.executor.ExecutorStatementObject;

/**
 * Test database: an executor that answers each select with the rows registered for its table (and
 * that no table is present).
 */
public class InMemoryTables {

    /**
     * Maps a table name to a DestinyMap of its rows, keyed by each row's id as a string.
     */
    private final Map<String, DestinyMap> tables = new HashMap<>();

    public DestinyExecutor executor() {
        return (DestinyExecutor) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {DestinyExecutor.class, DestinyExecutorUtils.class},
            (proxy, method, args) -> {
                if (method.getName().equals("getExecutorUtils")) {
                    // The proxy also implements DestinyExecutorUtils and returns itself as its own
                    // utils, so calls through either interface reach this handler.
                    return proxy;
                }
                if (method.getName().equals("executeSelect") && args[0] instanceof ExecutorStatementObject) {
                    // The table name is taken from the statement object, and any where clause is
                    // ignored, so every row of the table comes back.
                    return rows(((ExecutorStatementObject) args[0]).getTableName());
                }
                if (method.getName().equals("executeSelectSQL")) {
                    // Takes the word after " from " as the table, so "select * from country where
                    // id=1" reads country. Without a space after the table name the pattern does
                    // not match, replaceAll returns the whole statement unchanged, and the lookup
                    // finds no rows.
                    return rows(((String) args[0]).replaceAll(".* from (\\w+) .*", "$1"));
                }
                if (method.getReturnType() == boolean.class || method.getReturnType() == Boolean.class) {
                    // Any other boolean method answers false and anything else null, so writes and
                    // checks have no effect.
                    return false;
                }
                return null;
            });
    }

    public DestinyMap rows(String table) {
        // An unregistered table yields an empty map, not null.
        return tables.containsKey(table) ? tables.get(table) : new DestinyMap();
    }

    public static DestinyMap row(Object... keyValues) {
        DestinyMap row = new DestinyMap();
        // Arguments alternate name and value. An odd count throws ArrayIndexOutOfBoundsException
        // when the last name is read.
        for (int i = 0; i < keyValues.length; i += 2) {
            Object value = keyValues[i + 1];
            // Arrays are kept as they are, while dates and numbers are wrapped. Everything else is
            // cast to String, so any other type throws ClassCastException. For example, row("id",
            // 1, "code_iso", "PL") gives a numeric id and a string code.
            row.setParam((String) keyValues[i], value instanceof DestinyArray ? (DestinyArray) value
                : value instanceof DateTime ? new DestinyPrimitive((DateTime) value)
                : value instanceof Number ? new DestinyPrimitive((Number) value)
                : new DestinyPrimitive((String) value));
        }
        return row;
    }

    public void table(String name, DestinyMap... rows) {
        DestinyMap result = new DestinyMap();
        for (DestinyMap r : rows) {
            // Rows are keyed by their id, so two rows with the same id keep only the last one.
            result.setParam(r.getPrimitive("id").asString(), r);
        }
        tables.put(name, result);
    }

    /**
     * Makes the table of that name from its rows in the company database the program ships.
     */
    public void shipped(String name) throws Exception {
        try (InputStream in = BaseDBCreator.class.getResourceAsStream(BaseDBCreator.COMPANY_DB_RESOURCE)) {
            // Reads the whole shipped resource as UTF-8 and takes the map stored under the table
            // name.
            DestinyMap rows = ((DestinyMap) new DestinyMessageSerializer().deserialize(new String(in.readAllBytes(),
                StandardCharsets.UTF_8), DestinyMap.class)).getMapParam(name);
            for (String id : rows.getKeysAsList()) {
                // Copies each key into its row as a numeric id, so a row taken out of the map
                // still carries its own id.
                rows.getMapParam(id).setNumericParam("id", Long.valueOf(id));
            }
            tables.put(name, rows);
        }
    }
}
