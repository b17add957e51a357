/*
 * Pairs a book entry with a tag that saveEntries reads: ZUS entries become an internal document,
 * and other entries are saved as book rows.
 */
package pl.qualanix.business.common.payroll;

import pl.qualanix.business.common.options.IncomeOutcomeBook;

public class PayrollBookEntry {

    public enum EntryType {ZUS, GROSS_BHP, ALL_IN_ONE}

    public IncomeOutcomeBook entry;
    public EntryType type;

    public PayrollBookEntry(IncomeOutcomeBook entry, EntryType type) {
        this.entry = entry;
        this.type = type;
    }
}
