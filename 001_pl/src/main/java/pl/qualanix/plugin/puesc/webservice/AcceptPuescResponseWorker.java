/*
 * Obtains the shared PUESC configuration, creating and loading it on first use.
 */
package pl.qualanix.plugin.puesc.webservice;

public class AcceptPuescResponseWorker
{
	public static void run()
	{
			WebservicePuescConfiguration.
				getInstance().getSentCompanyId();
	}
}
