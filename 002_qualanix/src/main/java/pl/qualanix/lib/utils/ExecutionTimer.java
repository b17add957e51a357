/*
 * Measures wall-clock milliseconds since setStart and, when enabled globally through the static
 * measure flag or per instance through forceMeasure, appends labelled lines to a text log.
 * setStart must be called first, or elapsed time is counted from the epoch.
 */
package pl.qualanix.lib.utils;

public class ExecutionTimer {
    public static Boolean measure = false;
    private Boolean forceMeasure = false;
    private long start;
    private long lastMeasurment;
    private StringBuilder results = new StringBuilder();

    public ExecutionTimer setStart() {
        this.start = System.currentTimeMillis();
        return this;
    }

    public ExecutionTimer() {
    }

    public String getResults() {
        return results.toString();
    }

    public long getLastMeasurment() {
        return lastMeasurment;
    }

    public ExecutionTimer(Boolean forceMeasure) {
        this.forceMeasure = forceMeasure;
    }

    public long getStop() {
        long stop = System.currentTimeMillis();
        long measurment = stop - start;
        return measurment;
    }

    /**
     * Records only when enabled, so lastMeasurment is otherwise left stale; a start at 1000 and a
     * stop at 1250 append "load: 250(ms)".
     */
    public void setStop(String descr) {
        if (measure || forceMeasure) {
            long stop = System.currentTimeMillis();
            lastMeasurment = stop - start;
            String info = "" + descr + ": " + lastMeasurment + "(ms)\n";
            results.append(info);
        }
    }

    public void printStop(String descr) {
        setStop(descr);
        System.out.println(getResults());
    }
}
