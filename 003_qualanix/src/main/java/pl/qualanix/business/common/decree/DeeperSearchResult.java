/*
 * Package-private pair of a row id and a value, held in mutable fields.
 */
package pl.qualanix.business.common.decree;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;

class DeeperSearchResult {
    public DestinyPrimitive idRow;
    public DestinyPrimitive value;
}
