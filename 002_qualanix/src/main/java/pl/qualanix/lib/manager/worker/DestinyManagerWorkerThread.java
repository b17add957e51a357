/*
 * Runs the worker's dispatch loop without end. About once a second, if no work is active and the
 * queue is not empty, it takes the head work. When that work's initialize returns true, the work
 * runs on a new thread of its own, so the loop is never blocked by it. If initialize returns
 * false, the work is moved to the tail when moveLastIfNotSuccess allows.
 */
package pl.qualanix.lib.manager.worker;

import pl.qualanix.lib.manager.worker.works.DestinyManagerWork;

public class DestinyManagerWorkerThread extends Thread
{
    private DestinyManagerWorker worker;

    public DestinyManagerWorkerThread(DestinyManagerWorker worker)
    {
    	this.worker = worker;
    }
    
    @Override
 public void run()
 {
		while (true)
		{
			try
			{
		        if (worker.getActWork() == null && worker.hasWorks())
		        {
		        	final DestinyManagerWork nextWork = worker.getNextWork();
		        	if (nextWork.initialize())
		        	{
			        	Thread t = new Thread()
			        	{
				        	@Override
							public void run()
				        	{
					        	nextWork.run();
				        	}
			        	};
			        	t.start();
		        	}
		        	else if (nextWork.moveLastIfNotSuccess())
		        	{
		        		worker.moveLast(nextWork);
		        	}
		        }
				try
				{
					Thread.sleep(1000);
				}
				catch (InterruptedException e)
				{
					System.out.println(e);
				}
			}
			catch (Exception e)
			{
				// Any exception, including one thrown by initialize or getNextWork, is printed and
				// the loop carries on.
				System.out.println(e);
			}
		}
	}
    
}
