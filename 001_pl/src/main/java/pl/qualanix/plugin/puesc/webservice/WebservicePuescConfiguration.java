/*
 * Holds the PUESC webservice settings as one lazily created shared configuration named
 * WebservicePuescConfiguration. registerParams declares each parameter with its default value, and
 * the getters read them back under the same names, so a renamed key must change in both places.
 */
package pl.qualanix.plugin.puesc.webservice;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.utils.configuration.DestinyConfiguration;

public class WebservicePuescConfiguration extends DestinyConfiguration
{
	public static WebservicePuescConfiguration instance = null;

	/**
	 * Synchronized, so concurrent first calls create, load and save only one instance. The save
	 * right after load writes the configuration back once.
	 */
	public static synchronized WebservicePuescConfiguration getInstance()
	{
		if(instance == null)
		{
			instance = new WebservicePuescConfiguration("WebservicePuescConfiguration");
			instance.load();
			instance.save();
		}

		return instance;
	}

	public WebservicePuescConfiguration(String fileName)
	{
		super(fileName);
	}

	protected void registerParams()
	{
		// AcceptPuescResponse rebinds every incoming call to the company id held here.
		registerParam("puesc_sent_company_id", 5555);
		registerParam("puesc_response_worker_company_ids", new DestinyArray());
		// SOAP address of the ASK server (its publish_url) and the public address of its push
		// endpoint (resp_publish_url), which PUESC is told to answer to.
		registerParam("ask_server_url", "");
		registerParam("ask_response_url", "");
	}

    public DestinyArray getResponseWorkerCompanyIds() {
        return getArrayParam("puesc_response_worker_company_ids");
    }

	public DestinyPrimitive getSentCompanyId() {
		return getParam("puesc_sent_company_id");
	}

	public DestinyPrimitive getAskServerUrl() {
		return getParam("ask_server_url");
	}

	public DestinyPrimitive getAskResponseUrl() {
		return getParam("ask_response_url");
	}
}
