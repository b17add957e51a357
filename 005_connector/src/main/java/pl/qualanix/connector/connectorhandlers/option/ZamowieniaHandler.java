/*
 * Order option handler whose commit step writes the order into an external database through stored
 * procedures and returns no response. commit passes the request's context and option data to
 * addToPCB. addToPCB opens a connection from the external source executor and calls the header
 * procedure with values from the message's row map and the local contractor. It then calls the
 * item procedure once for each order line read from zamowienia_poz, and commits through the
 * executor. getIndeksKart looks up each item's index on the same local statement object that ran
 * the contractor query.
 */
package pl.qualanix.connector.connectorhandlers.option;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.externalsource.ExternalSourceProviderFactory;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.executor.DestinyDBExecutor;

public class ZamowieniaHandler extends BaseOptionHandler {

    @Override
    public void afterUpdate(pl.qualanix.lib.option.handlers.HandlerResponse response) throws pl.qualanix.lib.exceptions.DestinyGlobalException {
        super.afterUpdate(response);
        if (response.success) {
        }
    }

    /**
     * Writes the order from the message to an external source: first a document header, then one
     * item per order line. All of this runs on one connection. An SQLException causes a rollback
     * and is rethrown as a DestinyGlobalException, so the commit fails.
     */
    protected void addToPCB(DestinyUserContext context, DestinyOptionData optionData) throws DestinyGlobalException {
        Connection conn = null;
        log("Dodawanie zamowien do PCB", context.manager, null);
        try {
            ExternalSourceProviderFactory externalSourceProviderFactory = new ExternalSourceProviderFactory();
            // The executor is built from a fixed external source id and the local executor. It is
            // cast to DestinyDBExecutor only to reach its JDBC connection.
            DestinyExecutor externalSourceExecutor = externalSourceProviderFactory.getExternalSourceExecutor(4299262263297L, context.getDataProvider().getExecutor());
            conn = ((DestinyDBExecutor) externalSourceExecutor).getConnection();
            // Autocommit is off so that the header and all items are committed together by
            // commitTransaction, or rolled back together in catch or finally.
            conn.setAutoCommit(false);
            // The placeholders, in order, are: 1 is kod_urzzew from the row, 2 is the contractor's
            // id_ext, 3 is datadok, 4 is the order id, and 5 is uwagi. The other arguments are
            // fixed in the call text.
            CallableStatement cstmt = conn.prepareCall("{call URZZEWNAGL_ADD_ZAM_INT(?, NULL, ?, NULL, 2, ?, ?, 'FA', ?)}");

            DestinyDBExtStatement statement = context.getDataProvider().getStatement();

            // Looks up the external id of the order's contractor, row.id_kontrahent, in the local
            // kontrahent table. The first result row supplies parameter 2.
            statement.selectFrom("kontrahent")
                    .addField("id_ext")
                    .addWhere("id",
                            context.message.getData().asMapObject().getMapParam("row").getPrimitive("id_kontrahent"));

            cstmt.setString(1, context.message.getData().asMapObject().getMapParam("row").getPrimitive("kod_urzzew").asString());

            // id_odbiorcy
            int idKontrah = statement.execute().getValue(0).asMapObject().getParam("id_ext").asPrimitive().asInt();
            cstmt.setInt(2, idKontrah);

            // data wystawienia 
            String dateString = context.message.getData().asMapObject().getMapParam("row").getPrimitive("datadok").asString();
            // Date.valueOf accepts only yyyy-[m]m-[d]d text and throws IllegalArgumentException
            // for anything else. The SQLException catch does not handle that exception, so only
            // the finally block rolls back.
            cstmt.setDate(3, Date.valueOf(dateString));

            // id zamowienia
            cstmt.setInt(4, context.message.getData().asMapObject().getPrimitive("id").asInt());

            // uwagi
            cstmt.setString(5, context.message.getData().asMapObject().getMapParam("row").getPrimitive("uwagi").asString());

            // The header procedure is read as a result set with the columns blad and
            // aid_urzzewnagl.
            ResultSet results = cstmt.executeQuery();

            if (results.next()) {

                int blad = results.getInt("blad");
                int idUrzzewNagl = results.getInt("aid_urzzewnagl");

                // wasNull refers to the last column read, aid_urzzewnagl. Items are therefore
                // added only when the header id came back non-null and blad is 0.
                if (!results.wasNull()) {

                    if (blad == 0) {

                        // dodawanie pozycji do dokumentu
                        DestinyArray zamowieniaPoz = statement.selectRelatedDetailData(
                                context.manager,
                                "zamowienia",
                                "zamowienia_poz",
                                "id_zamowienia",
                                optionData.id,
                                "").getResults().getValuesAsArray();

                        // Makes one URZZEWPOZ_ADD call for each zamowienia_poz line whose
                        // id_zamowienia equals optionData.id. An empty array leaves a header with
                        // no items.
                        for (int i = 0; i < zamowieniaPoz.size(); i++) {

                            DestinyMap poz = zamowieniaPoz.getMap(i);

                            cstmt = conn.prepareCall("{call URZZEWPOZ_ADD(?, ?,?,?,1,?)}");

                            // id_urzzewnagl
                            cstmt.setInt(1, idUrzzewNagl);

                            // The statement object still holds the contractor query, so it is
                            // cleared before getIndeksKart builds its kartoteka query on it.
                            statement.clear();

                            // indeks
                            cstmt.setString(2, getIndeksKart(statement, poz.getPrimitive("id_kartoteka")));

                            // ilosc
                            cstmt.setDouble(3, poz.getPrimitive("ilosc").asDouble());

                            // cena
                            cstmt.setDouble(4, poz.getPrimitive("cena").asDouble());

                            // stawka vat
                            cstmt.setDouble(5, 0);

                            cstmt.executeQuery();

                        }

                        results.getInt(1);
                    }
                }
            }

            results.close();

            // On success the executor commits and closes. conn is then set to null so that the
            // finally block neither rolls back nor closes a second time.
            externalSourceExecutor.commitTransaction();
            externalSourceExecutor.closeConnection();
            conn = null;

        } catch (SQLException ex) {
            try {
                conn.rollback();
            } catch (SQLException ex1) {
                ex1.printStackTrace();
            }
            ex.printStackTrace();
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.ErrorExtSource(ex));
        } finally {
            // conn is still set here after the SQLException catch, or when any other exception
            // left the try early, such as a DestinyGlobalException from the local queries. In
            // those cases the uncommitted external work is rolled back and the connection is
            // closed.
            if (conn != null) {
                try {
                    conn.rollback();
                    conn.close();
                } catch (SQLException ex1) {
                    ex1.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the indeks of the first kartoteka row with a matching id. The select and where are
     * added onto the caller's statement, so the caller must clear it first.
     */
    private String getIndeksKart(DestinyDBExtStatement statement, DestinyPrimitive id) throws DestinyGlobalException {
        statement.selectDataFrom("kartoteka").addWhere("id", id);
        return statement.execute().getValue(0).asMapObject().getPrimitive("indeks").asString();
    }

    /**
     * Sends the order to the external source and returns null; a failure to send it is thrown.
     */
    public pl.qualanix.lib.option.handlers.HandlerResponse commit(pl.qualanix.lib.option.handlers.HandlerRequest request) throws pl.qualanix.lib.exceptions.DestinyGlobalException {
        DestinyOptionData optionData = request.optionData;
        DestinyUserContext context = request.context;
            addToPCB(context, optionData);
        return null;
    }
}
