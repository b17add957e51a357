/*
 * Empty class with no members or superclass.
 */
package pl.qualanix.lib.exceptions;

public class DestinyOrderException
{
}
