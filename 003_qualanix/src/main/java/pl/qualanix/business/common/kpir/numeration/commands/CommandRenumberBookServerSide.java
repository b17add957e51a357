/*
 * Server half of the renumber command. It follows the same steps as the add-numbers handler, but
 * passes ERASE_EXISTING so the manager regenerates numbers instead of only filling gaps. Two
 * config entries are read through the executor of the request's user context. Their values choose
 * numeration order and range, falling back to DATE and MONTH. The book is found by the option id
 * in the command data, and the period is read from the request's option data. Nothing happens when
 * no option matches, and null is returned either way.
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
 * This command is responsible for erasing and regenerating all numbers in book
 * from referenced table, in given month/year, and in given order with given
 * numbering method. Unlike CommandAddBookNumbersServerSide, old numbers are
 * regenerated here.
 * 
 */
public class CommandRenumberBookServerSide extends AbstractCommandHandler {

    /*
     * (non-Javadoc)
     * @see pl.qualanix.lib.command.handlers.AbstractCommandHandler#execute(pl.
     * qualanix.lib.option.handlers.HandlerRequest,
     * pl.qualanix.lib.command.AbstractCommandObject)
     */
    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest,
            AbstractCommandObject commandObject) throws DestinyGlobalException {

        DestinyUserContext userContext = commandRequest.context;

        // Retrieve numbering method from config
        SysConfig configNumerationMethod = new SysConfig( null , userContext.getDataProvider().getExecutor());

        configNumerationMethod.getById(new DestinyPrimitive(SysConfig.BOOK_NUMERATION_METHOD));

        SysConfig configNumerationRange = new SysConfig( null , userContext.getDataProvider().getExecutor());

        configNumerationRange.getById(new DestinyPrimitive(SysConfig.BOOK_NUMERATION_RANGE));

        // ERASE_EXISTING is the only difference from the add-numbers command. The config read
        // below never changes it.
        NumerationMethod numerationMethod = NumerationMethod.ERASE_EXISTING;
        BookNumerationOrder numerationOrder = BookNumerationOrder.DATE;
        BookNumerationRange numerationRange = BookNumerationRange.MONTH;

        if (configNumerationMethod.hasValues()) {

            // Despite the entry's name, its value sets the order. A stored 8589934886 gives DATE,
            // 8589934887 gives ID, and anything else keeps the DATE default.
            if (configNumerationMethod.value().asLong() == 8589934886L) {
                numerationOrder = BookNumerationOrder.DATE;
            } else if (configNumerationMethod.value().asLong() == 8589934887L) {
                numerationOrder = BookNumerationOrder.ID;
            }
        }

        if (configNumerationRange.hasValues()) {

            // A stored 8589934955 switches the range to YEAR. Any other value, or no value, keeps
            // MONTH.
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

        // The lookup key is the string form of the id. A missing option yields null rather than an
        // exception here.
        SysOption sysOption = userContext.manager.optionListById().get(idSysOption.asString());

        if (sysOption != null) {

            DestinyPrimitive monthYear = commandRequest.optionData.getOptionData().getPrimitive("month_year");

            // Renumber chosen book
            BookNumerationManager bookNumerationManager = new BookNumerationManager(sysOption.name().asString());

            // The manager is built from the option name, so two options with the same name would
            // address the same book.
            bookNumerationManager.renumberMonth(userContext, monthYear, numerationMethod, numerationOrder, numerationRange);
        }

        return null;
    }
}
