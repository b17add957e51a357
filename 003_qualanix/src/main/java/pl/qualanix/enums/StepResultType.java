/*
 * Result levels whose severity runs from 0 for SUCCESS to 3 for CRITICAL_ERROR, so getSeverity
 * lets results be ranked.
 */
package pl.qualanix.enums;

public enum StepResultType {
    /**
     * poziomy waznosci wynikow
     */
    SUCCESS(0),
    WARNING(1),
    ERROR(2),
    CRITICAL_ERROR(3);

    private int severity;

    StepResultType(int severity) {
        this.severity = severity;
    }

    public int getSeverity() {
        return severity;
    }
}
