/*
 * Declares an empty class with no fields or methods.
 */
package pl.qualanix.business.common.worker;

public class WorkerLoanEdit {
}
