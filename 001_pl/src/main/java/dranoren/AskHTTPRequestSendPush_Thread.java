/*
 * Runnable that sends one GET request with its fields as URL-encoded id and xml query parameters.
 * SendHtml sets mTargetUrl and mHtml before starting it, and mExternalId keeps its empty default
 * unless set.
 */
package dranoren;

import landevo.Debug;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class AskHTTPRequestSendPush_Thread implements Runnable 
{
	protected String mTargetUrl = "";
	protected String mHtml = "";
	protected String mExternalId = "";

	//wysyla asynchronicznie push
	@Override
	public void run() 
	{
		try 
		{
			// String.valueOf turns a null field into the text null rather than failing.
			URL url = new URL( mTargetUrl + "?id=" + URLEncoder.encode( String.valueOf( mExternalId ), "UTF-8" ) + "&xml=" + URLEncoder.encode( String.valueOf( mHtml ), "UTF-8" ) );
			HttpURLConnection con = (HttpURLConnection)url.openConnection();
			con.setRequestMethod( "GET" );
			con.connect();
			//wysyla zapytanie i czeka na odpowiedz
			con.getResponseCode();
			con.disconnect();
		} 
		catch( Exception ex ) 
		{ 
			Debug.Error( "Html Send Error" );
		}
	}
	
}
