/*
 * Base type for works queued on a manager worker. Subclasses decide in initialize whether they may
 * start and do their job in run. A work reports its end through finalize, which passes it to
 * finishWork, or through finalizeNoEnd, which passes it to tryAgain. equals lets two unfinished
 * single-instance works of the same class, or with the same positive singleton id, count as the
 * same work whatever their ids.
 */
package pl.qualanix.lib.manager.worker.works;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.manager.DestinyManager;

public abstract class DestinyManagerWork {

    private long workId;
    /**
     * Assigned by subclasses during run; it stays null unless a subclass sets it.
     */
    protected DestinyObject workResult;
    /**
     * Zero means no singleton group; equals matches on this id only when it is above zero.
     */
    private int singletonId = 0;
    private DestinyManager manager;
    /**
     * Once either work is ended, equals stops matching by class or singleton id, and only the
     * work-id comparison remains.
     */
    private boolean ended = false;

    /**
     * Czy w razie niepowodzenia przenieść pracę na koniec kolejki.
     */
    public boolean moveLastIfNotSuccess() {
        return true;
    }

    private DestinyMap parameters = new DestinyMap();

    /**
     * Parametry pracy.
     */
    public DestinyMap getParameters() {
        return parameters;
    }

    public DestinyObject getWorkResult() {
        return workResult;
    }

    public void setManager(DestinyManager manager) {
        this.manager = manager;
    }

    public abstract String description();

    public abstract boolean initialize();

    public abstract void run();

    public boolean singleInstanceOnly() {
        return false;
    }

    public boolean isEnded() {
        return ended;
    }

    public void setEnded(boolean ended) {
        this.ended = ended;
    }

    public int getSingletonId() {
        return singletonId;
    }

    public void setSingletonId(int singletonId) {
        this.singletonId = singletonId;
    }

    @Override
    public void finalize() {
        getManager().getManagerWorker().finishWork(this);
    }

    public void finalizeNoEnd() {
        getManager().getManagerWorker().tryAgain(this);
    }

    public DestinyManager getManager() {
        return manager;
    }

    public long getWorkId() {
        return workId;
    }

    public void setWorkId(long workId) {
        this.workId = workId;
    }

    @Override
    public int hashCode() {
        // Sum of the work id, 1 for single-instance works, and the singleton id. For example, id
        // 5, single-instance and singleton 2 give 8.
        return (int) getWorkId() + (singleInstanceOnly() ? 1 : 0) + singletonId;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DestinyManagerWork)) {
            return false;
        }
        // Uses the argument's singleInstanceOnly, and neither work may be ended. For example, two
        // unfinished DataSynchWork objects are equal even with ids 3 and 9.
        if (((DestinyManagerWork)obj).singleInstanceOnly() && !ended && !((DestinyManagerWork)obj).isEnded()) {
            if (getClass().getName().equals(obj.getClass().getName())) {
                return true;
            }
            if (getSingletonId() > 0 && getSingletonId() == ((DestinyManagerWork)obj).getSingletonId()) {
                return true;
            }
        }

        // Applies to every pair, ended or not, so two works with the same id are always equal.
        if (((DestinyManagerWork)obj).getWorkId() == this.getWorkId()) {
            return true;
        }
        return false;
    }
    
    @Override
    public String toString() {
        return getClass().getName() + ":" + this.description();
    }

    /**
     * Czy może zostać ponownie dodana do kolejki
     */
    public boolean canAdd() {
        return true;
    }
}
