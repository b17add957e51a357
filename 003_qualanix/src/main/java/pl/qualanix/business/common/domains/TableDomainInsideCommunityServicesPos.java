/*
 * Service row type that adds nothing to BaseTableDomainInsideCommunityPos and gets all its fields
 * and behaviour from it.
 */
package pl.qualanix.business.common.domains;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TableDomainInsideCommunityServicesPos extends BaseTableDomainInsideCommunityPos {

    public TableDomainInsideCommunityServicesPos(DestinyMap values, DestinyExecutor executor) {
        super(values, executor);
    }
}
