/*
 * Per (group, month) accumulator: a running tax sum and the set of distinct worker ids, whose size
 * gives the monthly worker count.
 */
package pl.qualanix.business.common.incometax.pit4r;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

import pl.qualanix.lib.dataobjects.DestinyDecimalMutable;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class Pit4RMonthResult {

	/**
	 * Starts at zero; groupSalaries adds each row's tax to it.
	 */
	public DestinyDecimalMutable taxValue = new DestinyDecimalMutable(BigDecimal.ZERO);
	
	/**
	 * A set, so repeated ids for the same worker count once.
	 */
	private Set<Long> idWorkerSet = new HashSet<Long>();
	
	public void addIdWorker (DestinyPrimitive idWorker) {
		idWorkerSet.add(idWorker.asLong());
	}
	
	public long getWorkerCount() {
		return idWorkerSet.size();
	}
	
}
