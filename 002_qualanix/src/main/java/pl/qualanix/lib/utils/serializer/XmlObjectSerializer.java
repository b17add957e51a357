/*
 * Serializes objects with the java.beans XML encoder and decoder. Both directions use the platform
 * default charset to convert between the string and its bytes.
 */
package pl.qualanix.lib.utils.serializer;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

public class XmlObjectSerializer implements ObjectSerializer {

    @Override
    public String serialize(Object o) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        XMLEncoder encoder = new XMLEncoder(os);
        encoder.writeObject(o);
        // Closing the encoder writes the end of the document before the buffer is read.
        encoder.close();
        return os.toString();
    }

    @Override
    public Object deserialize(String s, Class c) {
        ByteArrayInputStream is = new ByteArrayInputStream(s.getBytes());
        XMLDecoder decoder = new XMLDecoder(is);
        Logger.getLogger("logger").log(Level.ALL, s);
        Object o = decoder.readObject();
        // The result must be an instance of c, or the cast throws.
        return c.cast(o);
    }
}
