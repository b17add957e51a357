/*
 * Passes the array and executor to DestinyPositionedTableDomain, typed by
 * TableDomainXmlAttributePos, and adds no members of its own.
 */
package pl.qualanix.lib.option.definitions.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * XML attributes read by an import component; each row is a TableDomainXmlAttributePos.
 */
public class TableDomainXmlAttribute extends DestinyPositionedTableDomain<TableDomainXmlAttributePos> {

    public TableDomainXmlAttribute(DestinyArray base, DestinyExecutor executor) {
        super(base, executor);
    }

}
