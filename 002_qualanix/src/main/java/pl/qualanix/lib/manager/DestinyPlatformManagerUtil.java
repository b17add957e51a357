/*
 * Declares a class in the manager package with no members.
 */
package pl.qualanix.lib.manager;

public class DestinyPlatformManagerUtil {
}
