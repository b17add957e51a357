/*
 * Supplies serializers: XML by default and JSON on request, with each call returning a new
 * instance.
 */
package pl.qualanix.lib.utils.serializer;

public class ObjectSerializerFactory {

    public static ObjectSerializer getDefaultSerializer() {
        return new XmlObjectSerializer();
    }
    
    public static ObjectSerializer getJSONSerializer() {
        return new JsonObjectSerializer();
    } 
}
