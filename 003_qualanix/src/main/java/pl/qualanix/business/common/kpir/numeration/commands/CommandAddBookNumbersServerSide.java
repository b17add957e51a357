/*
 * Server half of the add-numbers command: it reads two system config entries, turns their stored
 * values into a numeration order and range, finds the book option named in the command data and
 * hands the work to BookNumerationManager. The method stays fixed at preserving existing numbers.
 * Each setting keeps its default (DATE order, MONTH range) when the entry has no value or holds a
 * value other than the two it tests. If the option id matches no option, nothing is renumbered.
 * Every path returns null.
 */
package pl.qualanix.business.common.kpir.numeration.commands;

import pl.qualanix.business.common.kpir.numeration.BookNumerationManager;
import pl.qualanix.enums.BookNumerationOrder;
import pl.qualanix.enums.BookNumerationRange;
import pl.qualanix.enums.NumerationMethod;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysConfig;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;

/**
 * This command is responsible for numbering records in book from referenced
 * table, in given month/year, and in given order with given numbering method.
 * Existing numbers are preserved.
 *
 */
public class CommandAddBookNumbersServerSide extends AbstractCommandHandler {

    /*
     * (non-Javadoc)
     * @see pl.qualanix.lib.command.handlers.AbstractCommandHandler#execute(pl.
     * qualanix.lib.option.handlers.HandlerRequest,
     * pl.qualanix.lib.command.AbstractCommandObject)
     */
    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {

        DestinyUserContext userContext = commandRequest.context;

        // Retrieve numbering method from config
        SysConfig configNumerationMethod = new SysConfig( null , userContext.getDataProvider().getExecutor());

        configNumerationMethod.getById(new DestinyPrimitive(SysConfig.BOOK_NUMERATION_METHOD));

        SysConfig configNumerationRange = new SysConfig( null , userContext.getDataProvider().getExecutor());

        configNumerationRange.getById(new DestinyPrimitive(SysConfig.BOOK_NUMERATION_RANGE));

        // No config value changes this method. Only order and range can be overridden below.
        NumerationMethod numerationMethod = NumerationMethod.PRESERVE_EXISTING;
        BookNumerationOrder numerationOrder = BookNumerationOrder.DATE;
        BookNumerationRange numerationRange = BookNumerationRange.MONTH;

        // Get numeration order
        if (configNumerationMethod.hasValues()) {

            // The value stored under the method key picks the order, not the method. For example,
            // a stored 8589934887 yields ID, and any other value keeps DATE.
            if (configNumerationMethod.value().asLong() == 8589934886L) {
                numerationOrder = BookNumerationOrder.DATE;
            } else if (configNumerationMethod.value().asLong() == 8589934887L) {
                numerationOrder = BookNumerationOrder.ID;
            }
        }

        if (configNumerationRange.hasValues()) {

            // Same pattern for the range: a stored 8589934955 selects YEAR, and any other value
            // leaves MONTH.
            if (configNumerationRange.value().asLong() == 8589934954L) {
                numerationRange = BookNumerationRange.MONTH;
            } else if (configNumerationRange.value().asLong() == 8589934955L) {
                numerationRange = BookNumerationRange.YEAR;
            }
        }


        // Retrieve proper book (this context must come from request) and use
        // BookNumerationManager to renumber.

        // Retrieve book sysoption and month/year from command object
        DestinyPrimitive idSysOption = commandObject.commandData.getPrimitive("_sys_id_option");

        // The option id is used as a string key into the manager's option list. An id with no
        // entry leaves sysOption null and skips the renumbering.
        SysOption sysOption = userContext.manager.optionListById().get(idSysOption.asString());

        if (sysOption != null) {

            // The period comes from the request's option data, not from the command data that
            // supplied the option id.
            DestinyPrimitive monthYear = commandRequest.optionData.getOptionData().getPrimitive("month_year");

            // Renumber chosen book
            BookNumerationManager bookNumerationManager = new BookNumerationManager(sysOption.name().asString());

            // The manager identifies the book by the option's name, not its id.
            bookNumerationManager.renumberMonth(userContext, monthYear, numerationMethod, numerationOrder, numerationRange);
        }

        return null;
    }
}
