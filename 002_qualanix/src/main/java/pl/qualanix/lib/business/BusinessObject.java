package pl.qualanix.lib.business;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * BusinessObject - annotation showing that this class is a business object and business logics will be mapped to defined option 
 * If there is no annotation there will be no automatically mapping business logic but also class will be the normal object
 *
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface BusinessObject {
	
	/**
	 * Kept at runtime so it can be read by reflection. optionName has no default and must be
	 * given.
	 */
	String optionName();
	
	/**
	 * Empty unless listed.
	 */
	String[] company() default {};
	
}
