/*
 * Calls ServiceCore.ProcessTrigger repeatedly on its own thread, sleeping the set interval (8000
 * ms by default) after each call. The loop ends once Stop is called or if no core was given.
 */
package dranoren;

public final class ServerTrigger implements Runnable
{
	//Parent mServiceCore.
	private ServiceCore mServiceCore = null;
	
	// Store if server is stop.
	private boolean mIsStop = false;
	
	private int mTriggerIntervalMilisec = 8000;
	
	public ServerTrigger(ServiceCore parentServiceCore)
	{
		mIsStop 		= false;
		mServiceCore 	= parentServiceCore;
	}
	
	// Stop this server.
	public void Stop()
	{
		mIsStop = true;
	}
	
	public void SetInterval (int newIntervalMilisec)
	{
		mTriggerIntervalMilisec = newIntervalMilisec;
	}
	
	// Main thread. Trigger function.
	@Override
	public synchronized void run()
	{
		// Stop takes effect only after the current process call and sleep finish.
		while (mIsStop == false)
		{
			if (mServiceCore == null)
			{
				mIsStop = true;
				break;
			}
			
			Process ();
										
			// Sleep 
			try
			{
				// An interrupt only cuts this sleep short; the loop keeps running until Stop.
				Thread.sleep(mTriggerIntervalMilisec);
			}
			catch (InterruptedException e)
			{
				
			}			
		}
	}
	
	private void Process ()
	{	
		mServiceCore.ProcessTrigger();	
	}
}
