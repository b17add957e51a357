/*
 * Holds options for a data synchronization run: which kind of data to synchronize (ALL by
 * default), an optional list of option ids to check and a manual flag. The values are set through
 * chainable setters that return this.
 */
package pl.qualanix.lib.utils.synchronize;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class SynchronizationParams {
	
	public enum DataSynchronizationType {
		PLATFORM_DATA,
		CLIENT_DATA,
		ALL
	}

	public DataSynchronizationType synchronizationType = DataSynchronizationType.ALL;
	/**
	 * Stays null until an id is added or an array is set; addIdOptionToCheck creates the array
	 * lazily on first use.
	 */
	public DestinyArray idOptionsToCheck = null;
	public Boolean manualSynchronization = false;

	public SynchronizationParams setManualSynchronization(Boolean value){
		this.manualSynchronization = value;
		return this;
	}

	public SynchronizationParams setSynchronizationType(DataSynchronizationType type){
		this.synchronizationType = type;
		return this;
	}

	public SynchronizationParams addIdOptionToCheck(DestinyPrimitive id){
		if(this.idOptionsToCheck == null){
			this.idOptionsToCheck = new DestinyArray();
		}
		this.idOptionsToCheck.add(id);
		return this;
	}

	public SynchronizationParams setIdOptionsToCheck(DestinyArray arr){
		this.idOptionsToCheck = arr;
		return this;
	}

	/**
	 * Same as the no-argument constructor: type ALL, no ids, not manual.
	 */
	public static SynchronizationParams defaultParams(){
		return new SynchronizationParams();
	}

}
