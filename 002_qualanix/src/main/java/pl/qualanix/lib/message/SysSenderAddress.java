/*
 * Describes one configured sender address stored under the option name sys_sender_address, with
 * its address text, note, owning option id, row id and role id held in the inherited values map.
 * The two static helpers are the entry points for lookups: getAddressList queries the stored rows
 * for one option, row and role, and getAddressString joins their address fields into a single
 * comma-separated string.
 */
package pl.qualanix.lib.message;

import java.util.List;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class SysSenderAddress extends DestinyOption {

    public SysSenderAddress(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);

    }

    @Override
    public String getOptionName() {
        return "sys_sender_address";
    }

    public DestinyPrimitive idOption() {
        return values.getPrimitive("id_option");
    }

    public DestinyPrimitive idRow() {
        return values.getPrimitive("id_row");
    }

    public void setIdRow(DestinyPrimitive value) {
        values.setParam("id_row", value);
    }

    public DestinyPrimitive address() {
        return values.getPrimitive("address");
    }

    public void setAddress(DestinyPrimitive value) {
        values.setParam("address", value);
    }

    public DestinyPrimitive note() {
        return values.getPrimitive("note");
    }

    public void setNote(DestinyPrimitive value) {
        values.setParam("note", value);
    }

    public DestinyPrimitive idSysOption() {
        return values.getPrimitive("id_sys_option");
    }

    public void setIdSysOption(DestinyPrimitive value) {
        values.setParam("id_sys_option", value);
    }

    public void setIdSysConstSenderAddressRole(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-sender_address_role", value);
    }

    public DestinyPrimitive idSysConstSenderAddressRole() {
        return values.getPrimitive("id_sys_const_list-sender_address_role");
    }

    /**
     * Builds a filter of the form id_sys_option = idOption AND id_row = idRow AND
     * id_sender_address_role = idAddressRole. The role column named here differs from the key used
     * by the role getter and setter.
     */
    public static List<SysSenderAddress> getAddressList(DestinyUserContext context, DestinyPrimitive idOption, DestinyPrimitive idRow, DestinyPrimitive idAddressRole) throws DestinyGlobalException {
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        whereBuilder.addCondition("id_sys_option", idOption);
        whereBuilder.and("id_row", idRow);
        whereBuilder.and("id_sender_address_role", idAddressRole);

        // The instance is created with no data and is used only as a query handle over the
        // context's executor; the rows come back from the inherited get call.
        SysSenderAddress sysSenderAddress = new SysSenderAddress(null, context.getDataProvider().getExecutor());
        List<SysSenderAddress> addressList = sysSenderAddress.get(whereBuilder);

        return addressList;

    }

    /**
     * Addresses without a value are skipped and the rest are joined by commas with no trailing
     * separator, so stored addresses "a@x", empty and "b@y" give "a@x,b@y". If nothing matches,
     * the result is the empty string.
     */
    public static String getAddressString(DestinyUserContext context, DestinyPrimitive idOption, DestinyPrimitive idRow, DestinyPrimitive idAddressRole) throws DestinyGlobalException {
        String result = "";
        List<SysSenderAddress> addressList = getAddressList(context, idOption, idRow, idAddressRole);
        for (SysSenderAddress sender : addressList) {
            if (sender.address().hasValue()) {
                // A comma is added only before the second and later addresses, which keeps the
                // result free of a leading separator.
                if (!result.isEmpty()) {
                    result += ",";
                }
                result += sender.address().asString();
            }
        }
        return result;
    }
}
