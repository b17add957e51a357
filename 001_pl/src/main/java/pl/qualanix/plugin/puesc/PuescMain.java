/*
 * Plugin entry point that wires the PUESC features into the host. initialize maps command and
 * option names to their handler classes and exposes the accept_puesc_response public web method.
 * It also adds an HTML log named _destiny_puesc and starts one polling worker for each configured
 * response-worker company. start runs initialize only while that web method is still unregistered.
 */
package pl.qualanix.plugin.puesc;

import ch.qos.logback.classic.Level;

import pl.qualanix.base.webservice.DestinyWebService;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.plugins.PluginStarter;
import pl.qualanix.lib.protocol.handlers.DestinyHandlersFactory;
import pl.qualanix.lib.utils.logger.LogbackUtils;
import pl.qualanix.plugin.puesc.sent.command.CommandCancelSent;
import pl.qualanix.plugin.puesc.sent.command.CommandCloseSent;
import pl.qualanix.plugin.puesc.sent.command.CommandCreateEmergencySent;
import pl.qualanix.plugin.puesc.sent.command.CommandDisconnectSentFromOrder;
import pl.qualanix.plugin.puesc.sent.command.CommandGetSentXML;
import pl.qualanix.plugin.puesc.sent.command.CommandImportExternalSent110;
import pl.qualanix.plugin.puesc.sent.command.CommandPuescSentSendEmailWithKeys;
import pl.qualanix.plugin.puesc.sent.command.CommandSendSentDocument;
import pl.qualanix.plugin.puesc.sent.command.CommandSentAskDocResponse;
import pl.qualanix.plugin.puesc.sent.command.CommandShowTransportInfo;
import pl.qualanix.plugin.puesc.sent.command.CommandUploadSentResponse;
import pl.qualanix.plugin.puesc.sent.option.PuescSentHeaderHandler;
import pl.qualanix.plugin.puesc.sent.option.PuescSentPosHandler;
import pl.qualanix.plugin.puesc.webservice.AcceptPuescResponse;
import pl.qualanix.plugin.puesc.webservice.WebservicePuescConfiguration;

public class PuescMain implements PluginStarter {

    /**
     * Called by PluginManager for each company whose plugins folder holds puesc.jar, that is for
     * every manager made for it, the response workers' own included, each through a new class
     * loader. The registered web method marks the plugin as started, so it starts once.
     */
    @Override
    public void start(DestinyManager manager) {
        if (DestinyWebService.getMethod("public", "accept_puesc_response") == null) {
            initialize();
        }
    }
	
    @Override
    public void initialize() {

		// Clients invoke commands by these names. Handler classes are registered here, not
		// instances.
		DestinyHandlersFactory.addCommandHandler("puesc_show_transport_info", CommandShowTransportInfo.class);
		DestinyHandlersFactory.addCommandHandler("puesc_send_sent", CommandSendSentDocument.class);
		DestinyHandlersFactory.addCommandHandler("puesc_get_sent_xml", CommandGetSentXML.class);
		DestinyHandlersFactory.addCommandHandler("puesc_cancel_sent", CommandCancelSent.class);
		DestinyHandlersFactory.addCommandHandler("puesc_close_sent", CommandCloseSent.class);

		DestinyHandlersFactory.addOptionHandler("puesc_sent_pos", PuescSentPosHandler.class);
		DestinyHandlersFactory.addOptionHandler("puesc_sent_header", PuescSentHeaderHandler.class);
		DestinyHandlersFactory.addCommandHandler("puesc_sent_ask_document_response", CommandSentAskDocResponse.class);
		DestinyHandlersFactory.addCommandHandler("puesc_upload_sent_response", CommandUploadSentResponse.class);
		DestinyHandlersFactory.addCommandHandler("puesc_upload_sent110", CommandImportExternalSent110.class);
		DestinyHandlersFactory.addCommandHandler("puesc_disconnect_sent_from_order", CommandDisconnectSentFromOrder.class);
		DestinyHandlersFactory.addCommandHandler("generate_emergency_sent", CommandCreateEmergencySent.class);
		DestinyHandlersFactory.addCommandHandler("puesc_sent_send_email_with_keys", CommandPuescSentSendEmailWithKeys.class);
		
		// This is registered after all handlers, so an exception above leaves it unregistered and
		// a later start will try initialize again.
		DestinyWebService.registerMethod("public", "accept_puesc_response", new AcceptPuescResponse());
        // The workers started below log under this name, so the logger is added before any of them
        // starts.
        LogbackUtils.addHtmlLogger("_destiny_puesc", "puesc.html", Level.ALL);

		// Each id must be a DestinyPrimitive. Any other entry throws ClassCastException, which
		// ends initialize and leaves later companies without a worker. An empty list starts no
		// worker.
		DestinyArray companyIds = WebservicePuescConfiguration.getInstance().getResponseWorkerCompanyIds();
		for (Object companyId : companyIds) {
			PuescResponseWorker worker = new PuescResponseWorker(((DestinyPrimitive) companyId).asString());
			// Each worker runs on its own thread and waits 10 seconds before its first poll, so
			// initialize returns without waiting.
			worker.start();
		}
    }
}
