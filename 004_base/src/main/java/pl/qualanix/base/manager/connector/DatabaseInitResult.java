/*
 * Holds the outcome of requestConnectorDbId: success starts as true and errorMsg as empty text.
 */
package pl.qualanix.base.manager.connector;

public class DatabaseInitResult {
	public Boolean success = true;
	public String errorMsg = "";
}
