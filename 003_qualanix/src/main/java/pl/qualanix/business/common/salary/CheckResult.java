/*
 * Result of one salary check; starts as passed with no error text.
 */
package pl.qualanix.business.common.salary;

class CheckResult {
	String error = "";
	Boolean ok = true;
}
