/*
 * A worker that accepts calls but does nothing with them. The public add, wait, retry, lookup and
 * reorder methods are empty or return fixed values, and getLogs returns a new empty list each
 * time. The getters for the active work, counter and lists defer to the parent. The parent
 * constructor still runs, so on a CONNECTOR platform a dispatch thread starts, but because
 * hasWorks here always returns false, that thread never takes a work.
 */
package pl.qualanix.lib.manager.worker;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.manager.worker.works.DestinyManagerWork;

public class DummyManagerWorker extends DestinyManagerWorker
{
	public DummyManagerWorker(DestinyManager manager)
	{
		super(manager);
	}
    
    @Override
	public List<String> getLogs()
    {
    	return new ArrayList<>();
    }

    @Override
	public synchronized DestinyManagerWork getActWork()
	{
    	return super.getActWork();
    }

    @Override
	public synchronized long getWorkNumber()
	{
    	return super.getWorkNumber();
    }

    @Override
	public List<DestinyManagerWork> getWorkList()
	{
    	return super.getWorkList();
    }

    @Override
	public List<DestinyManagerWork> getFinishedWorkList()
	{
    	return super.getFinishedWorkList();
    }
	
    @Override
	public void finishWork(DestinyManagerWork work)
    {
    	super.finishWork(work);
    }

    /**
     * Only the public single-argument addWork is replaced, returning the given work as if it had
     * been queued; addWorkFirst is inherited and still inserts into the parent's queue.
     */
    @Override
    public WorkAddingResult addWork(DestinyManagerWork work)
    {
 		WorkAddingResult res = new WorkAddingResult();
 		res.workInQueue = work;
 		return res;
   }
    
    @Override
	public void addWorkAndWait(DestinyManagerWork work)
	{
	}

    @Override
	public void addWorkAndWait(DestinyManagerWork work, int timeout)
	{
	}
	
    @Override
	public void tryAgain(DestinyManagerWork work)
	{
	}

    @Override
	public DestinyManagerWork checkWork(DestinyManagerWork work)
	{
		return null;
	}
	
    @Override
    public DestinyManagerWork getNextWork()
    {
       return null;
    }

    @Override
    public Boolean hasWorks()
    {
        return false;
    }

    @Override
	public void moveLast(DestinyManagerWork work)
	{
    	
    }
    
    @Override
	public void waitForWorkEnd(DestinyManagerWork work)
	{
    	
    }

    @Override
    public boolean waitForWorkEnd(DestinyManagerWork work, int timeout)
    {
    	return true;
    }
}
