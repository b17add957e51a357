/*
 * Starts a background thread that sends HTML to a URL with an HTTP GET and returns without
 * waiting.
 */
package dranoren;

import landevo.Debug;

public class AskHTTPRequestSendPush 
{
	protected static void SendHtml( String targetURL, String htmlData )
	{
		AskHTTPRequestSendPush_Thread askTH = new AskHTTPRequestSendPush_Thread(); 
		askTH.mTargetUrl = targetURL;
		askTH.mHtml = htmlData;
		
		//tworzy thread
		Thread th = new Thread( askTH );
		th.start();
		
		Debug.Debug( "HTML SENT THREAD" );
	}
}
