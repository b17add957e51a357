/*
 * Tells the caller what addWork did: the work now in the queue, and whether that is the work that
 * was passed in.
 */
package pl.qualanix.lib.manager.worker;

import pl.qualanix.lib.manager.worker.works.DestinyManagerWork;

public class WorkAddingResult
{
	public DestinyManagerWork workInQueue;
	public boolean originalWorkAdded = true;
}
