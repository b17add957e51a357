/*
 * Serves a public webservice call in which a monitoring agent signs in with its licence number and
 * password and gets back its own record together with its monitoring rows. The agent is looked up
 * through a context built for a fixed company id. An unknown licence or a wrong password returns
 * result code 3, and an inactive agent returns code 2. Otherwise one row is returned with
 * monitor_params attached. The executor's connection is closed in the finally block on every path.
 */
package pl.qualanix.base.monitor_agent;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import pl.qualanix.base.webservice.methods.DestinyWebMethodContext;
import pl.qualanix.base.webservice_new.WebserviceMethod;
import pl.qualanix.base.webservice_new.WebserviceNewMethod;
import pl.qualanix.base.webservice_new.WebserviceRequest;
import pl.qualanix.base.webservice_new.WebserviceResponse;
import pl.qualanix.base.webservice_new.WebserviceVisibility;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

@WebserviceMethod(path = "/server_monitor/agent_request", visibility = WebserviceVisibility.PUBLIC)
public class WMAgentRequest extends WebserviceNewMethod {

    @Override
    protected WebserviceResponse process(WebserviceRequest request) throws Exception {
        DestinyMap parameters = request.parameters();
        final DestinyPrimitive licenceNo = parameters.getPrimitive("licence_no");
        final DestinyPrimitive password = parameters.getPrimitive("password");
        WebserviceResponse response = new WebserviceResponse();
        DestinyWebMethodContext context =
                DestinyWebMethodContext.forCompany(new DestinyPrimitive(Long.valueOf(900044L)));

        try {
            ServerMonitorAgent serverMonitorAgent = new ServerMonitorAgent(null, context.getExecutor());
            serverMonitorAgent.getFirstByField("licence_no", licenceNo);
            // The null check on password comes before passwordMatches, so asString is never called
            // on a missing parameter. An unknown licence and a wrong password share code 3, so the
            // caller cannot tell which one failed.
            if(!serverMonitorAgent.exists() || password == null
                    || !passwordMatches(serverMonitorAgent.password().asString(), password.asString())){
                response.setResultCode(3);
                response.setResult_message("Nieprawidłowy numer licencji lub hasło");
                return response;
            }else{
                if(serverMonitorAgent.inactive().asBoolean()){
                    response.setResultCode(2);
                    response.setResult_message("Agent nieaktywny");
                    return response;
                }
            }
            DestinyArray rows = new DestinyArray();
            ServerMonitorAgentMonitoring serverMonitorAgentMonitoring = new ServerMonitorAgentMonitoring(null, context.getExecutor());
            DestinyArray monitoring = serverMonitorAgentMonitoring.getByField("id_server_monitor_agent", serverMonitorAgent.id());
            // The monitoring rows are placed into the agent's own values map, so the single
            // returned row carries them under monitor_params.
            serverMonitorAgent.getValues().setParam("monitor_params", monitoring);
            rows.add(serverMonitorAgent.getValues());
            response.setRows(rows);

            return response;
        } finally {
            // Runs on both early returns and on exceptions, so no path leaves the connection open.
            context.getExecutor().closeConnection();
        }
    }

    /**
     * Compares the UTF-8 bytes of both strings with MessageDigest.isEqual, which does not stop at
     * the first differing byte. Arrays of different lengths give false.
     */
    private static boolean passwordMatches(String stored, String given) {
        return MessageDigest.isEqual(stored.getBytes(StandardCharsets.UTF_8), given.getBytes(StandardCharsets.UTF_8));
    }
}
