/*
 * Checks, for the month in the option data's month_year, whether each employed worker appears on
 * the payroll lists they need. It answers with one HTML line per worker naming the missing lists,
 * or with a single all-clear message when nothing is missing.
 */
package pl.qualanix.business.common.salary.validation;

import java.util.EnumSet;
import java.util.List;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;

public class CommandCheckWorkerSalaries extends AbstractCommandHandler
{
    /**
     * Joins items with ", " by adding the separator only when the builder already holds text;
     * adding "a" then "b" gives "a, b".
     */
    private void addToBuilder(StringBuilder builder, String value)
    {
        if (builder.length() > 0)
        {
            builder.append(", ");
        }
        builder.append(value);
    }

    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException
    {
        HandlerResponse response = new HandlerResponse();
        DestinyUserContext context = commandRequest.context;
        DestinyPrimitive rokMies = commandRequest.optionData.getOptionData().getPrimitive("month_year");
        int currentYear = rokMies.getYear();
        int currentMonth = rokMies.getMonth();
        SalaryValidationUtil validationUtil = new SalaryValidationUtil();
        // Year and month come from the month_year primitive, and the utility checks the calendar
        // month starting on its first day.
        List<ValidationResult> validationResultList = validationUtil.checkEmployedWorkerSalaries(currentYear, currentMonth, context);
        StringBuilder msg = new StringBuilder();
        for (ValidationResult validationResult : validationResultList)
        {
            StringBuilder lineBuilder = new StringBuilder();

            String workerIdent = "<b>" + validationResult.worker.firstName().asString() + " " + validationResult.worker.lastName().asString() + "</b> : ";
            EnumSet<ErrorReason> reasons = validationResult.errors;
            if (reasons.contains(ErrorReason.NOT_ON_MAIN_LIST))
            {
                addToBuilder(lineBuilder, "brak na głównej liście płac");
            }
            if (reasons.contains(ErrorReason.NOT_ON_CAR_LUMP_LIST))
            {
                addToBuilder(lineBuilder, "brak na liście płac ryczałtu samochodowego");
            }
            // Only one of these three contract-type messages is shown per worker, in the order
            // dzieło, then zlecenie, then umowa o pracę, even when several of the reasons are
            // present.
            if (reasons.contains(ErrorReason.NOT_ON_DZIELO_LIST))
            {
                addToBuilder(lineBuilder, "brak na liście płac umów o dzieło");
            }
            else if (reasons.contains(ErrorReason.NOT_ON_ZLEC_LIST))
            {
                addToBuilder(lineBuilder, "brak na liście płac umów zlecenie");
            }
            else if (reasons.contains(ErrorReason.NOT_ON_UMOWA_LIST))
            {
                addToBuilder(lineBuilder, "brak na liście płac umów o pracy");
            }
            lineBuilder.append("<br>");
            // The bold worker name is put in front only after the reasons are joined, so
            // addToBuilder's separator check sees reason text alone.
            lineBuilder.insert(0, workerIdent);
            msg.append(lineBuilder);
        }
        // An empty msg means the utility returned no worker with errors.
        if (msg.length() > 0)
        {
            response.answerMsg = new DestinyPrimitive("Wynik sprawdzania wypłat pracowników na listach płac:<br><br>" + msg.toString());
        }
        else
        {
            response.answerMsg = new DestinyPrimitive("Wszyscy pracownicy mają wypłaty we wskazanym miesiącu");
        }
        return response;
    }
}
