/*
 * Typed accessors for a salesman option record with three fields, code, last_name and first_name.
 * Each field is read with getPrimitive and written with setParam on the inherited values field
 * under the same snake_case key. Only the constructor taking data and an executor is offered.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class Salesman extends DestinyOption {

    /**
     * Public constant exposed for other code; this class never reads it, and getOptionName does
     * not derive from it.
     */
    public static final long ID_OPTION = 0x2000000C8L;

    public Salesman(DestinyMap data, DestinyExecutor executor)
    {
        super(data, executor);
    }

    @Override
    public String getOptionName()
    {
        return "salesman";
    }

    public DestinyPrimitive code()
    {
        return values.getPrimitive("code");
    }

    public void setCode(DestinyPrimitive value)
    {
        values.setParam("code", value);
    }

    public DestinyPrimitive lastName()
    {
        return values.getPrimitive("last_name");
    }

    public void setLastName(DestinyPrimitive value)
    {
        values.setParam("last_name", value);
    }

    public DestinyPrimitive firstName()
    {
        return values.getPrimitive("first_name");
    }

    public void setFirstName(DestinyPrimitive value)
    {
        values.setParam("first_name", value);
    }
}
