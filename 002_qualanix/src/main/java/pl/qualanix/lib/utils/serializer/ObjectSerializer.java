/*
 * Contract for turning an object into a string and back into a given class.
 */
package pl.qualanix.lib.utils.serializer;

import pl.qualanix.lib.exceptions.DestinyGlobalException;

public interface ObjectSerializer {

    public String serialize(Object obj);

    public Object deserialize(String source, Class c) throws DestinyGlobalException;
}
