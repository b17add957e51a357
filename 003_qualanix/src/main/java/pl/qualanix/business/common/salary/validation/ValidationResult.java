/*
 * Pairs a worker with the set of payroll-list checks it failed.
 */
package pl.qualanix.business.common.salary.validation;

import java.util.EnumSet;

import pl.qualanix.business.common.options.Worker;

public class ValidationResult
{
    public Worker worker;
    public EnumSet<ErrorReason> errors;
}
