package pl.qualanix.lib.business;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * DBusinessLogic annotation tells which business logic should be run
 *
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface DBusinessLogic {
	
	/**
	 * Business logic is dedicated to selected database.
	 */
	public long databaseId();
	
	/**
	 * Business logic ids for which this business logic is run
	 */
	public String[] businessLogicId();
	
}
