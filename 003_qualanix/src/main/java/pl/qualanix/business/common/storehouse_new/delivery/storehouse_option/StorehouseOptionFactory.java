/*
 * Builds the storehouse adapter that matches a position's option name. The two other overloads
 * first create the position option, loaded from the database by option id and row id or built from
 * given values by name, and then delegate to the name-based mapping.
 */
package pl.qualanix.business.common.storehouse_new.delivery.storehouse_option;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.DestinyOptionFactory;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class StorehouseOptionFactory {

    /**
     * Recognises sale_pos, purchase_pos, storehouse_pos and order_sale_pos; any other option name
     * yields null.
     */
    public static StorehouseOption getStorehouseOption(DestinyOption option, DestinyExecutor executor, DestinyManager manager) throws DestinyGlobalException {
        if("sale_pos".equals(option.getOptionName())) {
            return new SalePosStorehouseOption(option, executor, manager);
        }

        if ("purchase_pos".equals(option.getOptionName())) {
            return new PurchasePosStorehouseOption(option, executor, manager);
        }

        if ("storehouse_pos".equals(option.getOptionName())) {
            return new StorehousePosOption(option, executor, manager);
        }

        if ("order_sale_pos".equals(option.getOptionName())) {
            return new OrderSalePosStorehouseOption(option, executor, manager);
        }

        return null;
    }

    public static StorehouseOption getStorehouseOption(DestinyPrimitive idSysOption, DestinyPrimitive idRow, DestinyExecutor executor, DestinyManager manager) throws DestinyGlobalException {
        // The option id is looked up in the manager's option list by its string form, then the
        // position row is loaded by idRow.
        SysOption optionDef = manager.optionListById().get(idSysOption.asString());
        DestinyOption option = DestinyOptionFactory.createInstance(optionDef.name().asString(), new DestinyMap(), executor);
        option.get(idRow);

        return StorehouseOptionFactory.getStorehouseOption(option, executor, manager);
    }

    public static StorehouseOption getStorehouseOption(String optionName, DestinyMap values, DestinyExecutor executor, DestinyManager manager) throws DestinyGlobalException {
        // The values are used as given, with no database read. storehouseChanged passes an empty
        // map here and fills the adapter later through wrapNewPos.
        DestinyOption option = DestinyOptionFactory.createInstance(optionName, values, executor);

        return StorehouseOptionFactory.getStorehouseOption(option, executor, manager);
    }
}
