/*
 * Gives webservice methods a helper that splits a value on a regular-expression delimiter,
 * dropping empty pieces and trimming the rest; "a,,b" split on "," gives [a, b].
 */
package pl.qualanix.lib.webservice.methods;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseWebserviceMethod implements WebserviceMethod {
	
	protected List<String> splitToList(String value, String delimeter) {
		List<String> result = new ArrayList<String>();
		String[] bccSplit = value.split(delimeter);
		for (String el : bccSplit) if (!el.isEmpty()) result.add(el.trim());
		return result;
	}
}
