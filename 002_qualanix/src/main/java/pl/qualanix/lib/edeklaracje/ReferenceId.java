package pl.qualanix.lib.edeklaracje;

/**
 * Holds the reference id the gateway returns for a sent document; it has no setter.
 */
public final class ReferenceId {
    private String value;

    public ReferenceId(String refValue) {
        this.value = refValue;
    }

    public String getValue() {
        return value;
    }
}
