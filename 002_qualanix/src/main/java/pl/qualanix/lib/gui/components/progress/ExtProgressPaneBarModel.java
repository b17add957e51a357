/*
 * Holds the counters behind one progress bar: a total, a progress count advanced by step or set
 * directly, and a finished flag. It can also keep a running average of step intervals, from which
 * minutesLeft estimates the remaining time.
 */
package pl.qualanix.lib.gui.components.progress;

public class ExtProgressPaneBarModel {
    private int total = 0;
    private int progress = 0;
    private String description = "";
    private Boolean finished = false;

    private Boolean calculateTime = false;
    /**
     * -1 means no interval has been measured yet.
     */
    private long avgTime = -1;

    public long getAvgTime() {
        return avgTime;
    }

    private long lastTime = 0;
    
    public Boolean calculateTime() {
        return calculateTime;
    }

    public void setCalculateTime(Boolean calculateTime) {
        this.calculateTime = calculateTime;
    }

    public ExtProgressPaneBarModel(String description) {
        reset();
        this.description = description;
    }
    public int getTotal() {
        return total;
    }

    public int getProgress() {
        return progress;
    }

    public void setTotal(int total) {
        this.total = total;
        this.progress = 0;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int minutesLeft() {
        if (avgTime==-1) {
            return (int)avgTime;
        }

        int left = this.getTotal() - this.getProgress();
        // Whole seconds per step are taken before multiplying: an average of 1500 ms becomes 1 s,
        // so 130 steps left give 130 s and 2 minutes; averages under 1000 ms give 0.
        long secondsLeft = left * (avgTime / 1000);

        return (int)(secondsLeft/60);
        
    }

    
    public int step() {
        if (this.calculateTime) {
            if (lastTime==0) {
                lastTime = System.currentTimeMillis();
            } else {
                long time = System.currentTimeMillis();
                // Each new interval is averaged with the previous average: intervals of 1000 then
                // 3000 ms give 1000 then 2000.
                this.avgTime = (avgTime == -1) ? (time - lastTime) : (avgTime + time - lastTime) / 2;
                lastTime = time;
            }
        }
        return ++progress;
    }

    /**
     * Only the counts are cleared; finished, the timing state and description keep their values.
     */
    public void reset() {
        total = 0;
        progress = 0;       
    }

    public Boolean finished() {
        return finished;
    }

    public void setFinished(Boolean finished) {
        this.finished = finished;
    }
}
