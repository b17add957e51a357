package pl.qualanix.business.common.tms.records;

import java.util.HashSet;
import java.util.Set;

import pl.qualanix.business.common.options.Task;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.ChangeInfo;
import pl.qualanix.lib.option.handlers.ChangeInfoTracker;
import pl.qualanix.lib.user.DestinyUserContext;

/**
 * 
 * Wrapper dla SicknessRecordsManager - rozszerzony o śledzenie zmian w opcji Task.
 * 
 *
 */
public class SicknessRecordsManagerWrapper implements ChangeInfoTracker {
    /**
     * Its ChangeInfo is the one read and replaced through this wrapper's getChangeInfo and
     * setChangeInfo.
     */
    protected SicknessRecordsManager sicknessRecordsManager = new SicknessRecordsManager();
    /**
     * A set, so a worker registered many times is recalculated once per update call. The set is
     * not cleared by update.
     */
    protected Set<Long> workersToUpdate = new HashSet<Long>();

    /**
     * Rejestruje, że dotychczasowy praccownik - idWorker, wykorzystuje dotyczasowy rodzaj absencji - idTaskPrototype i
     * ten pracownik powinien zostać uwzględniony w przeliczeniach.
     * 
     * @param idWorker
     * @param idTaskPrototype
     */
    public void afterChange(Long idWorker, Long idTaskPrototype) {
	// A null idTaskPrototype throws NullPointerException when unboxed to long.
	if (sicknessRecordsManager.isInterestedInChangesOfSymbol(idTaskPrototype)) {
	    workersToUpdate.add(idWorker);
	}
    }

    /**
     * Rejestruje na podstawie obiektu Task tj. które zasoby muszą zostać uwzględnione w przeliczeniach.
     * 
     * @see SicknessRecordsManager
     * @param task
     */
    public void afterChange(Task task) {
	// Uses the task's current symbol, so call it before the symbol is overwritten.
	afterChange(task.idWorker().asLong(), task.idTaskPrototype().asLong());
    }

    /**
     * Aktualizuje rodzaju absencji - zwolnienie lekarskie / zwolnienie lekarskie pokrywane z ZUS'u - dla wskazanego
     * roku.
     * 
     * @param context
     * @param year
     * @throws DestinyGlobalException
     */
    public void update(DestinyUserContext context, int year) throws DestinyGlobalException {
	for (Long idWorker : workersToUpdate) {
	    sicknessRecordsManager.update(context, new DestinyPrimitive(idWorker), year);
	}
    }

    @Override
    public ChangeInfo getChangeInfo() {
	return sicknessRecordsManager.getChangeInfo();
    }

    @Override
    public void setChangeInfo(ChangeInfo value) {
	sicknessRecordsManager.setChangeInfo(value);
    }
}
