/*
 * Callback interface that receives a message string when an event fires.
 */
package pl.qualanix.connector.manager;

public interface UpdateEventListener {
	public void fireEvent(String msg);
}
