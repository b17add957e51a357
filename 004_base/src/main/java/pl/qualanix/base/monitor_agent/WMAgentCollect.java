/*
 * Receives a batch of statistics from a monitor agent, stores each one, and raises alerts whose
 * definitions match the reported values. The agent is authenticated by licence number and password
 * and then checked for the inactive flag. Each stat is inserted as a ServerMonitorStatistics row
 * and compared against every ServerMonitorAlertDef of its monitoring entry. When a condition holds
 * and there is no recent alert for that definition and agent, a ServerMonitorAlert and an optional
 * message are created. All writes share the executor's transaction, which is committed once after
 * the whole batch or rolled back on DestinyGlobalException.
 */
package pl.qualanix.base.monitor_agent;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Hours;

import pl.qualanix.base.webservice.methods.DestinyWebMethodContext;
import pl.qualanix.base.webservice_new.WebserviceMethod;
import pl.qualanix.base.webservice_new.WebserviceNewMethod;
import pl.qualanix.base.webservice_new.WebserviceRequest;
import pl.qualanix.base.webservice_new.WebserviceResponse;
import pl.qualanix.base.webservice_new.WebserviceVisibility;
import pl.qualanix.enums.DestinyExecutorConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.message.SysMessageTemplate;
import pl.qualanix.lib.option.definitions.sysconst.SysConstFieldConditionsType;
import pl.qualanix.lib.protocol.message.DestinyMessageSerializer;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

@WebserviceMethod(path = "/server_monitor/agent_collector", visibility = WebserviceVisibility.PUBLIC)
public class WMAgentCollect extends WebserviceNewMethod {

    @Override
    protected WebserviceResponse process(WebserviceRequest request) throws Exception {
        DestinyMap parameters = request.parameters();
        final DestinyPrimitive licenceNo = parameters.getPrimitive("licence_no");
        final DestinyPrimitive password = parameters.getPrimitive("password");
        WebserviceResponse response = new WebserviceResponse();
        // Every request runs in the context built for this fixed company id, whichever agent
        // calls; WMAgentRequest uses the same id.
        DestinyWebMethodContext context =
                DestinyWebMethodContext.forCompany(new DestinyPrimitive(Long.valueOf(900044L)));
        ServerMonitorAgent agent = new ServerMonitorAgent(null, context.getExecutor());
        // Loads the first agent whose licence_no equals the given one into this object; exists()
        // then reports whether one was found.
        agent.getFirstByField("licence_no", licenceNo);
        // An unknown licence and a wrong password both fall through to result code 3 with the same
        // message, so the caller cannot tell which check failed.
        if(agent.exists() && passwordMatches(agent.password().asString(), password.asString())){
            // Inactive agents get code 2 and nothing from the request is stored.
            if(agent.inactive().asBoolean()){
                response.setResultCode(2);
                response.setResult_message("Agent nieaktywny");
                return response;
            }
            // The stats parameter may arrive as an array or as a serialized string; a string is
            // deserialized into a DestinyArray so the loop below sees one shape.
            DestinyObject stats = parameters.getParam("stats");
            if(stats.isPrimitive()){
                stats = DestinyMessageSerializer.getSerializer().deserialize(
                        stats.asPrimitive().asString(), DestinyArray.class
                );
            }
            try {
                // Each element is cast to a DestinyMap and is expected to carry value, date,
                // id_server_monitor_agent_monitoring and id_server_monitor_parameter; the agent id
                // always comes from the authenticated agent, never from the payload.
                for(Object stat : stats.asArray()){
                    DestinyMap statAsMap = (DestinyMap) stat;
                    ServerMonitorStatistics monitorStatistics = new ServerMonitorStatistics(null, context.getExecutor());
                    monitorStatistics.setIdServerMonitorAgent(agent.id());
                    monitorStatistics.setValue(statAsMap.getPrimitive("value"));
                    monitorStatistics.setDate(statAsMap.getPrimitive("date"));
                    monitorStatistics.setIdServerMonitorAgentMonitoring(statAsMap.getPrimitive("id_server_monitor_agent_monitoring"));
                    monitorStatistics.setIdServerMonitorParameter(statAsMap.getPrimitive("id_server_monitor_parameter"));
                    monitorStatistics.setOrderSave(false);
                    // The stat is inserted before the alert checks so that monitorStatistics.id()
                    // can be stored on any alert raised for this measurement.
                    monitorStatistics.insert(context.getContext());

                    ServerMonitorAlertDef alertDef = new ServerMonitorAlertDef(null, context.getExecutor());
                    // Fetches every alert definition attached to this stat's monitoring entry;
                    // with an empty list the stat is stored and nothing else happens.
                    List<ServerMonitorAlertDef> alertsToCheck = alertDef.get(
                            "id_server_monitor_agent_monitoring", monitorStatistics.idServerMonitorAgentMonitoring()
                    );
                    for(ServerMonitorAlertDef monitorAlertDef : alertsToCheck) {
                        // Definitions lacking a condition type or a threshold are skipped rather
                        // than evaluated.
                        if(monitorAlertDef.fieldConditionsType().hasValue() && monitorAlertDef.value().hasValue()) {
                            final long conditionsType = monitorAlertDef.fieldConditionsType().asLong();
                            boolean valueApplyToAlert = SysConstFieldConditionsType
                                    .valueApply(conditionsType, monitorStatistics.value(), monitorAlertDef.value());
                            if (valueApplyToAlert) {
                                ServerMonitorAlert serverMonitorAlertDAO = new ServerMonitorAlert(null, context.getExecutor());
                                StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
                                whereBuilder.addCondition("id_server_monitor_alert_def", monitorAlertDef.id()).and()
                                        .addCondition("id_server_monitor_agent", agent.id());
                                // Earlier alerts for this definition and agent, newest first, so
                                // element 0 is the latest.
                                DestinyArray thrownAlerts = serverMonitorAlertDAO.getByFields(whereBuilder, "date", DestinyExecutorConst.ORDER_TYPE.DESC);

                                // With no earlier alert, lastAlert stays empty and exists() is
                                // false, which lets the first alert through immediately.
                                ServerMonitorAlert lastAlert = new ServerMonitorAlert(null, context.getExecutor());
                                if (thrownAlerts.size() > 0) {
                                    lastAlert.setValues(thrownAlerts.getMap(0));
                                }

                                // a repeated alert is raised only after more than 24 hours since the last one
                                DateTime nowDate = DateTime.now();
                                boolean throwAlert = !lastAlert.exists();
                                if (lastAlert.exists()) {
                                    // Hours.hoursBetween truncates to whole hours: a last alert 24
                                    // h 59 min ago gives 24 and is suppressed, while one 25 h ago
                                    // gives 25 and a new alert is raised.
                                    int hoursBetween = Hours.hoursBetween(lastAlert.date().asDateTime(), nowDate).getHours();
                                    throwAlert = throwAlert || hoursBetween > 24;
                                }

                                if (throwAlert) {
                                    ServerMonitorAlert serverMonitorAlert = new ServerMonitorAlert(null, context.getExecutor());
                                    serverMonitorAlert.setDate(new DestinyPrimitive(nowDate));
                                    serverMonitorAlert.setIdServerMonitorAgent(agent.id());
                                    serverMonitorAlert.setIdServerMonitorAlertDef(monitorAlertDef.id());
                                    serverMonitorAlert.setIdServerMonitorStatistics(monitorStatistics.id());
                                    // The alert is saved before the message is sent so that its id
                                    // and option id can be passed to the template.
                                    serverMonitorAlert.save(context.getContext());
                                    // Without a template the alert is only recorded; with one, the
                                    // message gets the alert and agent ids and the agent's email.
                                    if (monitorAlertDef.idSysMessageTemplate().hasValue()) {
                                        SysMessageTemplate.sendMessage(
                                                monitorAlertDef.idSysMessageTemplate(),
                                                serverMonitorAlert.id(),
                                                serverMonitorAlert.getOptionId(context.getManager()),
                                                agent.id(),
                                                agent.getOptionId(context.getManager()),
                                                new DestinyPrimitive(agent.email()),
                                                context.getContext()
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
                // The commit happens once, after every stat in the batch; a DestinyGlobalException
                // on any stat rolls back all rows written so far in this request.
                response.setResultCode(0);
                context.getExecutor().commitTransaction();
            }catch (DestinyGlobalException e){
                // Code 1 marks a failure during collection; the exception is logged and is not
                // returned to the caller.
                response.setResultCode(1);
                DestinyLoggerFactory.getPlatformExceptionsLogger().error("Błąd podczas zbierania statystyk Agenta", e);
                context.getExecutor().rollbackTransaction();
            }finally {
                // The connection is closed on both paths, after the commit or the rollback.
                context.getExecutor().closeConnection();
            }
        }else{
            response.setResultCode(3);
            response.setResult_message("Nieprawidłowy numer licencji lub hasło");
        }
        return response;
    }

    /**
     * Compares the UTF-8 bytes with MessageDigest.isEqual, whose running time does not depend on
     * where the first differing byte lies.
     */
    private static boolean passwordMatches(String stored, String given) {
        return MessageDigest.isEqual(stored.getBytes(StandardCharsets.UTF_8), given.getBytes(StandardCharsets.UTF_8));
    }
}
