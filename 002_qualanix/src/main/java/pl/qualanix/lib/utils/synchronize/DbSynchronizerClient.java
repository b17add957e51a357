/*
 * Declares an empty class with no fields or methods.
 */
package pl.qualanix.lib.utils.synchronize;

public class DbSynchronizerClient {

}
