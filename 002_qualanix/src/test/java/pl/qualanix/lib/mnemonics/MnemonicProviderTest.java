/*
 * Runs a $getrow_where mnemonic through MnemonicProvider against an in-memory SQLite table,
 * checking that a where clause filled from a current-row value containing an apostrophe still
 * finds its row.
 */
package pl.qualanix.lib.mnemonics;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;

import org.junit.Test;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class MnemonicProviderTest {

    @Test
    public void getrowWhereFindsTheRowByAValueWithAnApostrophe() throws Exception {
        try (Connection db = DriverManager.getConnection("jdbc:sqlite::memory:")) {
            try (Statement create = db.createStatement()) {
                create.executeUpdate("create table customer (id integer, name text, city text)");
                // SQL doubles the quote here, so the stored name is O'Brien.
                create.executeUpdate("insert into customer values (1, 'O''Brien', 'Cork')");
            }
            // the executor runs the select's where on the database, as the platform executor does
            DestinyExecutor executor = (DestinyExecutor) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[] { DestinyExecutor.class }, (proxy, method, args) -> {
                        // The executor stub serves only executeSelect; every other call returns
                        // null.
                        if (!method.getName().equals("executeSelect")) {
                            return null;
                        }
                        DestinyMap rows = new DestinyMap();
                        // args[3] is cast to the StatementWhereBuilder and its getSqlWhere text is
                        // appended to the select unchanged, so the test passes only if that text
                        // quotes the apostrophe correctly.
                        try (Statement select = db.createStatement();
                                ResultSet rs = select.executeQuery("select * from customer where " + ((StatementWhereBuilder) args[3]).getSqlWhere())) {
                            while (rs.next()) {
                                DestinyMap row = new DestinyMap();
                                row.setParam("id", new DestinyPrimitive(rs.getLong("id")));
                                row.setStringParam("name", rs.getString("name"));
                                row.setStringParam("city", rs.getString("city"));
                                // Result rows are nested DestinyMaps keyed by their id as a
                                // string, for example "1".
                                rows.setParam(String.valueOf(rs.getLong("id")), row);
                            }
                        }
                        return rows;
                    });
            // The manager stub answers optionsListByName with an empty map and every other call
            // with null.
            DestinyManager manager = (DestinyManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[] { DestinyManager.class },
                    (proxy, method, args) -> method.getName().equals("optionsListByName") ? new HashMap<>() : null);

            DestinyMap order = new DestinyMap();
            order.setStringParam("name", "O'Brien");
            // <@$actrow.name@> takes name from the order map, O'Brien, and the trailing .city
            // selects that field from the found row, which should be Cork.
            String city = new MnemonicProvider().getMnemonic("$getrow_where(customer, \"name = '<@$actrow.name@>'\").city", order, null,
                    manager, executor, new DestinyPrimitive(""));

            assertEquals("Cork", city);
        }
    }
}
