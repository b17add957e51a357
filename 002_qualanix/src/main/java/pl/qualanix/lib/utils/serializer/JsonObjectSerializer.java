/*
 * Converts objects to and from JSON with a fresh Gson per call.
 */
package pl.qualanix.lib.utils.serializer;

import com.google.gson.Gson;

import pl.qualanix.lib.utils.logger.DestinyLogger;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

public class JsonObjectSerializer implements ObjectSerializer {

    @Override
    public String serialize(Object o) {
        Gson gson = new Gson();
        return gson.toJson(o);
    }
    
    /**
     * Puts a newline and a space after every comma followed by a quote, which in compact Gson
     * output starts each later key on its own line.
     */
    public String serializePretty(Object o) {
        Gson gson = new Gson();
        String s = gson.toJson(o);
        s.indexOf(",\"");
        s = s.replaceAll(",\"",",\n \"");
        return s;
    }

    @Override
    public Object deserialize(String s, Class c) {
        DestinyLogger logger = DestinyLoggerFactory.getLogger();
        Gson gson = new Gson();
        Object o = null;
        // Newlines become spaces before parsing, and any parse failure is logged and null
        // returned.
        s = makeStringBetter(s);
        try {
            o = gson.fromJson(s, c);
        } catch (Exception e) {
            logger.info("Błąd podczas parsowania źródła JSON");
        }
        return o;
    }

    private String makeStringBetter(String s) {
        String betterString = s.replace("\n", " ");
        return betterString;
    }
}
