/*
 * Declares an empty class with no fields or methods.
 */
package pl.qualanix.lib.platform;

public class DestinyPlatformUsers {
	
}
