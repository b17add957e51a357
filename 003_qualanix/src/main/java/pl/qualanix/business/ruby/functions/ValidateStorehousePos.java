/*
 * Reports whether a storehouse position is acceptable with respect to monthly closing, returning a
 * Boolean to the caller. The generic option is rebuilt from the edit's option name and data, then
 * converted by StorehouseOptionFactory into a StorehouseOption. The result is false only when the
 * position has a storehouse place, goes to the storehouse, and the month of its storehouse date is
 * closed for that place.
 */
package pl.qualanix.business.ruby.functions;

import pl.qualanix.business.common.storehouse_new.delivery.storehouse_option.StorehouseOption;
import pl.qualanix.business.common.storehouse_new.delivery.storehouse_option.StorehouseOptionFactory;
import pl.qualanix.business.common.storehouse_new.summary.StorehouseSummaryStatusChecker;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.DestinyOptionFactory;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

public class ValidateStorehousePos implements RubyFunction {

    @Override
    public Object run(Object... objects) throws DestinyGlobalException {

        // Unlike the neighbouring validators, this one returns its Boolean verdict instead of
        // null.
        return validate((EditControl) objects[0], (DestinyUserContext) objects[1]);
    }

    private boolean validate(EditControl editControl, DestinyUserContext ctx) throws DestinyGlobalException {
        DestinyOption option = DestinyOptionFactory.createInstance(editControl.getOption().name().asString(), editControl.getData(), ctx.getDataProvider().getExecutor());

        StorehouseOption storehouseOption = StorehouseOptionFactory.getStorehouseOption(option, ctx.getDataProvider().getExecutor(), ctx.manager);

        // Positions without a place, or not going to the storehouse, pass without any closure
        // lookup.
        if(!storehouseOption.getIdStorehousePlace().hasValue() || !storehouseOption.goesToStorehouse()) {
            return true;
        }

        // The checker is scoped to this place, so a closed month elsewhere does not block the
        // position.
        StorehouseSummaryStatusChecker summaryStatusChecker = new StorehouseSummaryStatusChecker(ctx, storehouseOption.getIdStorehousePlace());
        if(summaryStatusChecker.isMonthClosed(new DestinyPrimitive(storehouseOption.getStorehouseDate().asMonthYear()))) {
            return false;
        }

        return true;
    }
}
