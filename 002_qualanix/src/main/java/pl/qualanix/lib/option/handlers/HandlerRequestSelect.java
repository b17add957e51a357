/*
 * Select parameters, holding only the view primitive.
 */
package pl.qualanix.lib.option.handlers;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;

class HandlerRequestSelect {
    public DestinyPrimitive view;
}
