/*
 * Wraps a row identifying a database by db_id with its short and full names, reading and writing
 * each field as a DestinyPrimitive in the inherited values map under its column key.
 */
package pl.qualanix.business.common.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.domains.DestinyTableDomain;

public class TableDomainRowDatabaseIdent extends DestinyTableDomain {

    public TableDomainRowDatabaseIdent(DestinyArray val) {
        super(val);
    }
    /**
     * Uses the same db_id key as setDbId, so a value stored by that setter is what this returns.
     */
    public DestinyPrimitive dbId() {
        return values.getPrimitive("db_id");
    }

    public void setDbId(DestinyPrimitive val) {
        values.setParam("db_id", val);
    }

    public void set(DestinyPrimitive val) {
        values.setParam("", val);
    }

    public DestinyPrimitive shortName() {
        return values.getPrimitive("short_name");
    }

    public void setShortName(DestinyPrimitive val) {
        values.setParam("short_name", val);
    }

    public DestinyPrimitive fullName() {
        return values.getPrimitive("full_name");
    }

    public void setFullName(DestinyPrimitive val) {
        values.setParam("full_name", val);
    }
}
