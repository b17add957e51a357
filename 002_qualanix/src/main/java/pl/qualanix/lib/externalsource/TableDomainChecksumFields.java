/*
 * Typed view over a table-domain array whose rows each hold a field name and an alias.
 * getChecksumSql walks it with wrap(i) and reads name() to build the checksum expression, while
 * the accessors read and write the current row's "name" and "alias" entries in values.
 */
package pl.qualanix.lib.externalsource;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.domains.DestinyTableDomain;

public class TableDomainChecksumFields extends DestinyTableDomain {

    public TableDomainChecksumFields(DestinyArray array) {
        super(array);
    }

    public DestinyPrimitive name() {
        return values.getPrimitive("name");
    }

    public void setName(DestinyPrimitive value) {
        values.setParam("name", value);
    }

    public DestinyPrimitive alias() {
        return values.getPrimitive("alias");
    }

    public void setAlias(DestinyPrimitive value) {
        values.setParam("alias", value);
    }

}
