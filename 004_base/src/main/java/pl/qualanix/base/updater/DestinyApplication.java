/*
 * Holds an application name and its files, keyed by file name, in a map that starts empty.
 */
package pl.qualanix.base.updater;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class DestinyApplication implements Serializable {
    public String name;
    public Map<String, DestinyApplicationFile> files;

    public DestinyApplication(){
        files = new HashMap<String, DestinyApplicationFile>();
    }
}
