/*
 * Replaces the standard response body with only the json_data map serialized by
 * DestinyMessageSerializer, or with an empty string when json_data is not set.
 */
package pl.qualanix.base.webservice_new;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.protocol.message.DestinyMessageSerializer;

public class WebserviceCustomResponse extends WebserviceResponse {

	@Override
	public Object getResponse() {
		DestinyMessageSerializer serializer = DestinyMessageSerializer.getSerializer();
        if (this.json_data != null) {
            DestinyMap map = new DestinyMap();
			// The map values of json_data are placed in a new DestinyMap, and that map is what
			// gets serialized.
			map.setValues(this.json_data.getMapValues());
            return serializer.serialize(map);
        }
        return "";
    }
}
