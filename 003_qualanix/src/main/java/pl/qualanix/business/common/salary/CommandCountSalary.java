/*
 * Recalculates each salary row selected in the command: the row is loaded, skipped if locked, run
 * through CountSalary on an EditControl built from its values and option definition, written back,
 * saved, and then marked for a viewer refresh.
 */
package pl.qualanix.business.common.salary;

import java.util.List;

import pl.qualanix.business.common.options.Salaries;
import pl.qualanix.business.ruby.functions.CountSalary;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.ruby.EditControl;

public class CommandCountSalary extends AbstractCommandHandler
{

    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException
    {
        DestinyUserContext context = commandRequest.context;
        DestinyExecutor executor = context.getDataProvider().getExecutor();

        HandlerResponse response = new HandlerResponse();

        List<Long> rowIDs = commandObject.asRowCommand().rowIds;

        for (long rowIdBoxed : rowIDs)
        {
            // A new Salaries object is built for every id, so no loaded values carry from one row
            // to the next.
            Salaries salaries = new Salaries(null, executor);
            salaries.getById(new DestinyPrimitive(rowIdBoxed));

            // Locked rows are skipped without a refresh action, so the viewer keeps showing them
            // as they were.
            if (salaries.rowInfo().isLocked())
            {
                continue;
            }

            EditControl editControl = new EditControl(salaries.getValues(), salaries.getOptionDef(context.manager), "",
                    context.manager, executor);
            CountSalary countSalary = new CountSalary();
            countSalary.run(editControl, context, 0L);
            // The calculation writes into the edit control; copying those values back into the row
            // is what the following save persists, so this call has to come before save.
            editControl.writeEditedDataToRow(salaries.getValues());

            salaries.save(context);

            // Only rows that were actually recalculated get a refresh entry, addressed by the id
            // of the option named "salaries" and the row id.
            response.getViewerActions().addRefreshRow(commandRequest.context.manager.optionsListByName().get("salaries")
                    .id(), salaries.id());
        }
        return response;

    }

}
