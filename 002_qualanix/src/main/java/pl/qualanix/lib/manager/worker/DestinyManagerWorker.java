/*
 * Keeps a queue of pending works, a list of finished works and a text log, and lets callers add
 * works, wait for them and reorder them. On a CONNECTOR platform the constructor starts a
 * DestinyManagerWorkerThread, which calls getNextWork to make the queue head the active work and
 * then runs it. finishWork moves a work to the finished list and clears the active slot, moveLast
 * sends it to the tail, and tryAgain only frees the slot. Waiting works by polling the finished
 * list. Both lists are synchronized lists, and steps made of several calls also lock on the queue
 * object.
 */
package pl.qualanix.lib.manager.worker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.enums.DestinyPlatformManagerConst;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.manager.worker.works.DestinyManagerWork;
import pl.qualanix.lib.platform.DestinyPlatformManager;

public class DestinyManagerWorker
{
	private DestinyManager manager;
	private long workCounter = 0;
	/**
	 * The work the thread has taken; while this is non-null the thread starts nothing new.
	 */
	private DestinyManagerWork actWork;
	private DestinyManagerWorkerThread workerThread;

	public DestinyManagerWorker(DestinyManager manager)
	{
		this.manager = manager;
		// Only the CONNECTOR state gets a dispatch thread; in any other state works are queued,
		// but nothing in this class runs them.
		if (DestinyPlatformManager.platformState.equals(DestinyPlatformManagerConst.PlatformState.CONNECTOR))
		{
			workerThread = new DestinyManagerWorkerThread(this);
			workerThread.start();
		}
	}
	
    private List<String> logs = new ArrayList<String>();
    
    public List<String> getLogs()
    {
    	return logs;
    }

	public synchronized DestinyManagerWork getActWork()
	{
		return actWork;
	}

	public synchronized long getWorkNumber()
	{
		// Post-increment, so the first id is 0, then 1, and so on; the method is synchronized, so
		// two works never share a number.
		return workCounter++;
	}

	private List<DestinyManagerWork> workList = Collections.synchronizedList(new LinkedList<>());
	private List<DestinyManagerWork> finishedWorkList = Collections.synchronizedList(new LinkedList<>());

	public List<DestinyManagerWork> getWorkList()
	{
		return workList;
	}

	public List<DestinyManagerWork> getFinishedWorkList()
	{
		return finishedWorkList;
	}
	
	public void finishWork(DestinyManagerWork work)
	{
		if (work == null)
		{
			return;
		}
		work.setEnded(true);
		// Removal and clearing of the active slot happen together under the queue lock, so
		// getNextWork cannot find the work still queued after the slot is free.
		synchronized (workList)
		{
			getWorkList().remove(work);
			if (actWork == work)
			{
				actWork = null;
			}
		}
		synchronized (finishedWorkList)
		{
			// Once the work is in this list, any waitForWorkEnd call for it returns true on its
			// next poll.
			getFinishedWorkList().add(work);
		}
		addLog("Kończenie zadania", work);
	}

	private WorkAddingResult addWork(DestinyManagerWork work, int index)
	{
		WorkAddingResult result = new WorkAddingResult();
		result.workInQueue = work;
		work.setManager(manager);
		// The manager and id are set before the duplicate check, so a work that is then dropped
		// still uses up a number.
		work.setWorkId(getWorkNumber());
		synchronized (workList)
		{
			// For single-instance works, an equal work already queued (indexOf uses equals) is
			// returned and nothing is added. For example, if W1 sits at index 2 and an equal W2
			// arrives, W2 is dropped, originalWorkAdded becomes false and workInQueue points to
			// W1.
			if (getWorkList().size() > 0 && work.singleInstanceOnly())
			{
				int i = getWorkList().indexOf(work);
				if (i >= 0)
				{
					result.originalWorkAdded = false;
					result.workInQueue = getWorkList().get(i);
					return result;
				}
			}
			// Index 0 puts the work at the head (addWorkFirst); -1 appends it to the tail
			// (addWork).
			if (index >= 0)
			{
				getWorkList().add(index, work);
			}
			else
			{
				getWorkList().add(work);
			}
			addLog("Dodawanie nowego zadania", work);
			return result;
		}
	}

    public WorkAddingResult addWorkFirst(DestinyManagerWork work)
    {
    	return addWork(work, 0);
    }
    
    public WorkAddingResult addWork(DestinyManagerWork work)
    {
    	return addWork(work, -1);
    }
    
    private void addLog(String log, DestinyManagerWork work)
    {
			DestinyPrimitive time = new DestinyPrimitive(new DateTime());
			logs.add(time.asString() + ": " + log + ", " + work.description() + "\n");
    }

    public void addWorkAndWait(DestinyManagerWork work)
	{
		addWorkAndWait(work, 0);
	}
	public void addWorkAndWait(DestinyManagerWork work, int timeout)
	{
		WorkAddingResult addingResult = addWork(work);
		// Waits on the work that is actually queued, which may be an earlier equal work rather
		// than the one passed in.
		waitForWorkEnd(addingResult.workInQueue, timeout);
	}
	
	public void tryAgain(DestinyManagerWork work)
	{
		// Only frees the active slot; the work stays in the queue, so the thread can take it again
		// on a later pass.
		if (actWork == work)
		{
			actWork = null;
		}
		addLog("Ponawianie zadania", work);
	}

	public DestinyManagerWork checkWork(DestinyManagerWork work)
	{
		synchronized (workList)
		{
			int i = getWorkList().indexOf(work);
			if (i >= 0)
			{
				return getWorkList().get(i);
			}
			return null;
		}
	}
	
    /**
     * Returns the head without removing it; a work leaves the queue only through finishWork or is
     * moved by moveLast. The head becomes active only when no work is active, so repeated calls
     * return the same head.
     */
    public DestinyManagerWork getNextWork()
    {
		synchronized (workList)
		{
			if (workList.size() > 0)
			{
				DestinyManagerWork work = getWorkList().get(0);
				if (actWork == null)
				{
					actWork = work;
				}
				addLog("Pobieranie zadania", work);
				return work;
			}
	        return null;
		}
    }

    public Boolean hasWorks()
    {
        return getWorkList().size() > 0;
    }

	public void moveLast(DestinyManagerWork work)
	{
		synchronized (workList)
		{
	        // Sends the work to the tail so others can run first; if it was not queued, it is
	        // still appended.
	        getWorkList().remove(work);
	        if (actWork == work)
	        {
	        	actWork = null;
	        }
	        getWorkList().add(work);
		}
		addLog("Przesuwanie zadania na koniec kolejki", work);
	}
    
	public void waitForWorkEnd(DestinyManagerWork work)
	{
		waitForWorkEnd(work, 0);
	}
	
    // timeout in seconds; zero or less waits until the work is finished
    public boolean waitForWorkEnd(DestinyManagerWork work, int timeout)
    {
    	long timeStart = System.currentTimeMillis();
    	// Seconds become milliseconds. For example, 5 becomes 5000, and the method returns false
    	// at the first check after more than 5000 ms, about 11 sleeps of 500 ms.
    	timeout *= 1000;
		while (true)
		{
			if (getFinishedWorkList().contains(work))
			{
				return true;
			}
			try
			{
				Thread.sleep(500);
				if (timeout <= 0)
				{
					continue;
				}
				if (System.currentTimeMillis() - timeStart > timeout)
				{
					return false;
				}
			}
			catch (InterruptedException e)
			{
			}
		}
    }
}
