/*
 * Carries a success flag, a message and a name-keyed bag of values out of an operation, so a
 * caller can test isTrue, read getMessage and pull out named objects. Values enter through setObj
 * or addToResult and leave through getObj or getPrimitiveObj, all sharing one HashMap.
 */
package pl.qualanix.lib.utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class ComplexResult {
    private boolean result;
    private String message="";

    private Map<String, Object> objectMap = new HashMap<String, Object>();

    public ComplexResult() {
        this.result = true;
    }

    public ComplexResult(boolean result) {
        this.result = result;
    }

    public ComplexResult(boolean result, String message) {
        this.result = result;
        this.message = message;
    }

    /**
     * Copies each key of the given map into the bag, replacing any value already stored under the
     * same name.
     */
    public void addToResult(DestinyMap values) {
        List<String> keysAsList = values.getKeysAsList();
        for (String key : keysAsList) {
            objectMap.put(key, values.getParam(key));
        }
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public boolean isTrue() {
        return result;
    }

    /**
     * Unchecked cast: a missing name gives null, and a value of the wrong type fails with
     * ClassCastException where the caller assigns it.
     */
    public <T> T getObj(String name) {
        return (T) objectMap.get(name);
    }

    public DestinyPrimitive getPrimitiveObj(String name) {
        // A missing name yields an empty-string primitive instead of null; a present value of
        // another type throws ClassCastException.
        if(!objectMap.containsKey(name)) return new DestinyPrimitive("");
        return (DestinyPrimitive)objectMap.get(name);
    }

    public ComplexResult setObj(String name, Object value) {
        objectMap.put(name, value);
        return this;
    }

    @Override
    public String toString() {
        return "ComplexResult{" +
                "result=" + result +
                ", message='" + message + '\'' +
                '}';
    }
}
