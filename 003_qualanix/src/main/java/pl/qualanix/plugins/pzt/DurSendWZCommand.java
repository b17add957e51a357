/*
 * Sends selected dur rows to an external database as WZ documents. For each selected id it loads
 * the dur record and skips it if already sent. It then resolves the record's two task prototypes
 * and calls XXX_DNY_INSERT_OR_UPDATE_WZ_DUR with the row's fields. The returned id_nagl and wz_no
 * are copied back, and the record is marked sent and saved. PZTPlugin maps three command names to
 * this class.
 */
package pl.qualanix.plugins.pzt;

import java.util.List;

import pl.qualanix.business.common.options.TaskPrototype;
import pl.qualanix.enums.SQLDataType;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.externalsource.ExternalSourceQuery;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;

public class DurSendWZCommand extends AbstractCommandHandler {

    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
        HandlerResponse response = new HandlerResponse();
        DestinyUserContext context = commandRequest.context;

        List<Long> rowIds = commandObject.asRowCommand().rowIds;

        // An empty selection fails with a message before any record is loaded or query run.
        if (rowIds.isEmpty()) {
            response.answerMsg = new DestinyPrimitive("Nie wybrano żadnych wierszy!");
            response.success = false;

            return response;
        }

        ExternalSourceQuery externalQuery = new ExternalSourceQuery();

        for (long l : rowIds) {
            Dur dur = new Dur(context.getDataProvider().getExecutor(), new DestinyPrimitive(l));

            // Rows already sent are left untouched, so running the command twice does not call the
            // function again for them.
            if (!dur.sent().asBoolean()) {

                // The task prototype in zlec supplies id_zlec, and the one in jOrg supplies
                // id_jednorg.
                TaskPrototype taskZlec = new TaskPrototype(null, context.getDataProvider().getExecutor());
                taskZlec.getById(dur.zlec());

                TaskPrototype taskOrg = new TaskPrototype(null, context.getDataProvider().getExecutor());
                taskOrg.getById(dur.jOrg());

                // Arguments go in this order: date, internal state, id_jednorg, id_zlec,
                // equipment, quantity, price, value and the stored id_nagl. The first returned row
                // is read below.
                DestinyArray result = externalQuery.executeExternalSqlRaw("select * from XXX_DNY_INSERT_OR_UPDATE_WZ_DUR("
                        + dur.date().asSQLString(SQLDataType.DATE) + ", " + dur.taskInternalState().asSQLString(SQLDataType.LONG)
                        + ", " + taskOrg.getValues().getPrimitive("id_jednorg").asSQLString(SQLDataType.LONG) + ", " + taskZlec.getValues().getPrimitive("id_zlec").asSQLString(SQLDataType.LONG)
                        + ", " + dur.equipment().asSQLString(SQLDataType.LONG) + ", " + dur.quantity().asSQLString(SQLDataType.NUMBER)
                        + ", " + dur.price().asSQLString(SQLDataType.NUMBER) + ", " + dur.value().asSQLString(SQLDataType.NUMBER)
                        + ", " + dur.idNagl().asSQLString(SQLDataType.LONG) + ")",
                        new DestinyPrimitive(new Long(OrderUpdate.BAZA_PCBIZNES)),
                        context.getDataProvider().getExecutor(), null,
                        true).getRows();

                DestinyPrimitive id_nagl = result.getMap(0).getPrimitive("id_nagl");
                DestinyPrimitive wz_no = result.getMap(0).getPrimitive("wz_no");

                // Only returned values that are non-null and differ from the stored ones are
                // copied.
                if (id_nagl != null && !id_nagl.equals(dur.idNagl())) {
                    dur.setIdNagl(id_nagl);
                }
                if (wz_no != null && !wz_no.equals(dur.wzNo())) {
                    dur.setWzNo(wz_no);
                }
                // sent is set only after the external call returns. If an exception is thrown, the
                // row stays unsent and is picked up again on the next run.
                dur.setSent(new DestinyPrimitive(true));
                dur.setNoBusinessSave(true);
                dur.save(context);
            }
        }

        // When rows were processed, the response keeps the fields it was created with.
        return response;
    }

}
