package pl.qualanix.lib.business;

import java.util.Map;

import pl.qualanix.lib.exceptions.DestinyGlobalException;

/**
 * Interface implemented by every business logic registered in DBusinessLogicFactory
 */
public interface DBusinessLogicInterface {

	/**
	 * Runs the business logic with the given parameters
	 * @param message
	 * @throws DestinyGlobalException
	 */
	public Map <String, Object> run(Map <String, Object> message) throws DestinyGlobalException;
	
}
