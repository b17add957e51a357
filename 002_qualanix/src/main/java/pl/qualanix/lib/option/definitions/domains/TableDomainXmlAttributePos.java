package pl.qualanix.lib.option.definitions.domains;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * One XML attribute of an import component: the attribute name and the field its value goes to.
 */
public class TableDomainXmlAttributePos extends DestinyTableDomainPosition {

    public TableDomainXmlAttributePos(DestinyMap base, DestinyExecutor executor) {
        super(base, executor);
    }

    public DestinyPrimitive name() {
        return this.values.getPrimitive("name");
    }

    public DestinyPrimitive idSysField() {
        return this.values.getPrimitive("id_sys_field");
    }

}
