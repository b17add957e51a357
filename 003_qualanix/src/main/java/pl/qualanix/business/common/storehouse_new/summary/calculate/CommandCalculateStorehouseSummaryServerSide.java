/*
 * Server-side command that recalculates the storehouse summary for one place and month. It reads
 * id_storehouse_place and rok_mies from the request's option data and splits rok_mies into year
 * and month. It then configures a StorehouseMonthSummaryManager with these values and runs
 * calculate. It returns null, so no response object is produced.
 */
package pl.qualanix.business.common.storehouse_new.summary.calculate;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class CommandCalculateStorehouseSummaryServerSide extends AbstractCommandHandler
{
    protected HandlerResponse execute(final HandlerRequest commandRequest, final AbstractCommandObject commandObject) throws DestinyGlobalException
    {
        final DestinyPrimitive idStorehousePlace = commandRequest.optionData.getOptionData().getPrimitive("id_storehouse_place");
        final DestinyPrimitive rokMies = commandRequest.optionData.getOptionData().getPrimitive("rok_mies");
        final int currentYear = rokMies.getYear();
        final int currentMonth = rokMies.getMonth();
        // Year, month and place are set before calculate because the manager builds its steps
        // context from them.
        final StorehouseMonthSummaryManager storehouseSummaryManager = new StorehouseMonthSummaryManager(commandRequest.context);
        storehouseSummaryManager.setYear(currentYear);
        storehouseSummaryManager.setMonth(currentMonth);
        storehouseSummaryManager.setIdStorehousePlace(idStorehousePlace);
        storehouseSummaryManager.calculate();
        return null;
    }
}
