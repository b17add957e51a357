/*
 * Holds one client's connection state and drives its session with the application server. login
 * looks up the server addresses, opens an SSL socket to the first one that connects and sends the
 * login with device data. On the first login it also loads system options and user messages. After
 * that, sendToServer relays messages, the check methods probe both links, and the timestamp fields
 * let a caller decide when a link is idle. logout tears down the server link and removes the
 * client from the server socket manager's users.
 */
package pl.qualanix.connector.thin;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import jodd.http.HttpRequest;
import jodd.http.HttpResponse;

import org.jboss.netty.channel.Channel;
import org.joda.time.DateTime;

import pl.qualanix.base.connector.ConnectorConfiguration;
import pl.qualanix.base.connector.handlers.ServerMessageHandler;
import pl.qualanix.base.sockets.complex.SSLClientComplexSocket;
import pl.qualanix.connector.thin.ui.DatabaseTypeDialog;
import pl.qualanix.enums.DestinyMessageConst;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.gui.notifier.DesktopMessageNotifier;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.definitions.SysUser;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerRequestFactory;
import pl.qualanix.lib.option.handlers.WorkContext;
import pl.qualanix.lib.option.handlers.WorkContextConditionBuilder;
import pl.qualanix.lib.option.handlers.WorkContextConditionBuilderItem;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.platform.events.listeners.ResponseMessageListener;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.protocol.message.utils.DestinyMessageUtils;
import pl.qualanix.lib.protocol.message.wrappers.DestinyMessageLogin;
import pl.qualanix.lib.sockets.BaseSocket;
import pl.qualanix.lib.utils.ComplexResult;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

/**
 * Klasa przechowuje kontekst połączenia i obsługuje jego wszystkie operacje
 * (grupuje dane i operacje).
 */
public class ThinConnectorContext {

    /**
     * Sent as the version field with every server address lookup.
     */
    private final static int VERSION = 1;
    private SSLClientComplexSocket connectionToServer;
    private Channel connectionToClient;
    /**
     * Set from outside when the server link drops; serverConnectionOk treats the link as down even
     * if the socket reports connected, and every login resets this flag to false.
     */
    private boolean connectionToServerDisconnected = false;
    /**
     * Both times are epoch milliseconds starting at 0, so the idle checks return true until the
     * first send or refresh.
     */
    private long lastMessageSendToServerTime = 0;
    private long lastMessageRecievedFromClientTime = 0;
    private long companyId;
    private DestinyMap options;
    private SysUser user;
    private DestinyMessageLogin messageLogin;
    /**
     * Taken from the first login's pass field; a relogin puts it back into the stored login
     * message.
     */
    private String password = "";
    /**
     * Session id from the last successful login; a relogin sends it back to the server.
     */
    private String sessionId = "";
    private boolean waitingForResponse = false;
    
    public boolean isWaitingForResponse()
    {
        return waitingForResponse;
    }

    /**
     * Ustawia flagę czekania na odpowiedź serwera.
     * @param waitingForResponse 
     */
    public void setWaitingForResponse(boolean waitingForResponse)
    {
        this.waitingForResponse = waitingForResponse;
    }
    
    /**
     * Filled only on the first successful login, from the sys_option select, and keyed by option
     * name.
     */
    private Map<String, SysOption> optionsByName = new HashMap();
    //ustawia połączenie do klienta
    public void setConnectionToClient(Channel connectionToClient) {
        this.connectionToClient = connectionToClient;
    }

    public long getLastMessageRecievedFromClientTime() {
        return lastMessageRecievedFromClientTime;
    }
    
    public SysOption getSysOption(long idSysOption){
        // Builds a new SysOption from the map stored under the id's decimal string, so id 42 reads
        // key 42; options is only set by the first successful login.
        return new SysOption(options.getMapParam(String.valueOf(idSysOption)), null);
    }
    
    public boolean isConnectionToServerDisconnected() {
        return connectionToServerDisconnected;
    }

    public void setConnectionToServerDisconnected(boolean connectionToServerDisconnected) {
        this.connectionToServerDisconnected = connectionToServerDisconnected;
    }
    
    public boolean lastSendMessageWasLaterThan(int seconds) {
        // Elapsed milliseconds are cut to whole seconds before comparing. With seconds 60, 61500
        // ms gives 61 and returns true, while 60999 ms gives 60 and returns false.
        return (((System.currentTimeMillis() - lastMessageSendToServerTime)/1000) > seconds);
    }
    
    public boolean lastRecievedMessageWasLaterThan(int seconds) {
        return (((System.currentTimeMillis() - lastMessageRecievedFromClientTime)/1000) > seconds);
    }

    public boolean checkConnectionToClient() {
        // Four zero bytes act as a probe; the result only says whether writing them to the client
        // channel succeeded.
        byte[] bytes = new byte[]{0, 0, 0, 0};
        return DestinyMessageUtils.sendMessageToChannel(bytes, connectionToClient, false);
    }
    
    public boolean checkConnectionToServer() {
        // Returns false at once, without sending, when the socket or the disconnected flag already
        // shows the link is down.
        if(!serverConnectionOk()) {
            return false;
        }
        DestinyMessage message = DestinyMessage.getEmptyMessage();
        message.setSystemMessageType(DestinyMessageConst.SYSTEM_MESSAGE_TYPE.ECHO);
        message.setId(DestinyPlatformManager.getInstance().getSentMessageCounter());
        // The listener is registered before the echo is sent, so a reply that arrives quickly is
        // still caught.
        ResponseMessageListener responseMessageListener = ResponseMessageListener.register(message, companyId);
        boolean sendSuccess = connectionToServer.sendMessage(message);
        if(!sendSuccess) {
            return false;
        }
        // Waits with a limit of 10 for the reply; only an answered echo counts as a send and
        // refreshes lastMessageSendToServerTime.
        responseMessageListener.waitForEvent(true, 10);
        if(responseMessageListener.isNotified()) {
            lastMessageSendToServerTime = System.currentTimeMillis();
            return true;
        } else {
            return false;
        }
    }

    public SysOption getSysOption(String optionName)
    {
        // Returns null for any name that has not been loaded, which is every name before the first
        // login.
        return optionsByName.get(optionName);
    }
    
    /**
     * Zwraca id firmy którą obsługuje instancja kontekstu połączenia.
     * @return 
     */
    public long getCompanyId()
    {
        return companyId;
    }
    
    /**
     * Ustawia id firmy którą obsługuje instancja kontekstu połączenia.
     */
    public void setCompanyId(long companyId)
    {
        this.companyId = companyId;
    }
    
    public BaseSocket getConnectionToServer() {
        return connectionToServer;
    }
    
    public boolean serverConnectionOk() {
        // All four conditions must hold; the flag covers drops reported elsewhere even while the
        // socket still looks open.
        boolean connectionOk = connectionToServer != null && 
                               connectionToServer.isWritable() && 
                               connectionToServer.isConnected() &&
                               !connectionToServerDisconnected;
        
        // Logs each condition at debug level so the log shows which one failed.
        if(!connectionOk) {
            if(connectionToServer != null) {
                DestinyLoggerFactory.getNamedLogger("ROOT").debug("connectionToServer.isWritable(): " + connectionToServer.isWritable());
                DestinyLoggerFactory.getNamedLogger("ROOT").debug("connectionToServer.isConnected(): " + connectionToServer.isConnected());
            }
            DestinyLoggerFactory.getNamedLogger("ROOT").debug("connectionToServer null: " + (connectionToServer == null));
            DestinyLoggerFactory.getNamedLogger("ROOT").debug("connectionToServerDisconnected: " + connectionToServerDisconnected);
        }
        
        return connectionOk;
    }
    
    /**
     * Zamyka połączenie z serwerem
     */
    public void closeConnection() {
        // connectionToServer is created by login, so this may only be called after a login
        // attempt.
        connectionToServer.close();
    }
    
    /**
     * Wylogowuje połączenie
     */
    public void logout() {
        logout(false);
    }
    
    /**
     * Wylogowuje połączenie
     * @param closeClientConnection 
     */
    public void logout(boolean closeClientConnection) {
        // The LOGOUT message is sent without waiting for a reply, and it goes out before the
        // server socket is closed.
        DestinyMessage messageLogout = DestinyMessage.getEmptyMessage();
        messageLogout.setSystemMessageType(DestinyMessageConst.SYSTEM_MESSAGE_TYPE.LOGOUT);
        sendToServer(messageLogout, false);
        this.closeConnection();
        // Removes this client's channel from the server socket manager's users, whether or not the
        // client channel itself is closed.
        ThinConnectorServerSocketManager.users.remove(connectionToClient);
        if(closeClientConnection) {
            // Errors while closing the client channel are swallowed so that logout finishes.
            try { connectionToClient.close(); } catch(Exception ex) { };
        }
    }
    
    /**
     * Loguje po stronie serwera
     */
    public ComplexResult login() {
        // Relogs using the stored login message, password and session id, so an earlier
        // login(message, false) is needed.
        return login(messageLogin, true);
    }
    
    /**
     * Loguje po stronie serwera używajac wiadomości podanej w parametrze
     * @param messageLogin 
     */
    public ComplexResult login(DestinyMessageLogin messageLogin, boolean relogin) {
        // On a relogin the kept password is put back into the message; on a first login the
        // password is read from the pass field and kept for later relogins.
        if(relogin) {
            messageLogin.setPassword(new DestinyPrimitive(password));
        } else {
            password = messageLogin.data().getPrimitiveAsString("pass");
        }
        this.messageLogin = messageLogin;
        ComplexResult result = new ComplexResult();
        ConnectorConfiguration conf = (ConnectorConfiguration) DestinyPlatformManager.getInstance().configuration;

        // Default port for address entries without a colon; such an entry keeps whatever port the
        // previous entry set.
        int port = 8188;
        int urlIndexToTry = 0;
        String[] serverAddresses = getDatabaseURL(messageLogin);
        // If the first entry is <?database_type_request?>, the lookup needs a database type. The
        // user picks one, it is added to the login data and the lookup runs again. If no type is
        // chosen, a plain failed result is returned.
        if (serverAddresses.length > 0 && serverAddresses[0].equals("<?database_type_request?>"))
        {
            DatabaseTypeDialog databaseTypeDialog = new DatabaseTypeDialog();
            databaseTypeDialog.showDialogAndWait();
            if (databaseTypeDialog.getChosenType() == null)
            {
                return new ComplexResult(false);
            }
            messageLogin.getMessage().addToData("database_type", new DestinyPrimitive(String.valueOf(databaseTypeDialog.getChosenType())));
            serverAddresses = getDatabaseURL(messageLogin);
        }
        
        // If the first entry is <?auth_error?>, bad credentials are reported and no socket is
        // opened; an empty list means both lookups failed.
        if(serverAddresses.length > 0 && "<?auth_error?>".equals(serverAddresses[0]))
        {
            result.setResult(false);
            result.setMessage("Nieprawidłowy użytkownik lub hasło.");
            return result;
        }
        
        if(serverAddresses.length == 0) {
            result.setResult(false);
            result.setMessage("Błąd ustalania adresu serwera.");
            return result;
        }
        
        // One handler instance serves every socket tried below.
        ThinConnectorClientSocketManager serverMessageHandler = new ThinConnectorClientSocketManager(null, ServerMessageHandler.class);
        
        boolean connected = false;
        String url = "";
        // Tries the entries in order until one connects. Each entry is host or host:port: a.b:9000
        // gives url a.b and port 9000. A port that is not a number throws NumberFormatException.
        while(!connected && urlIndexToTry < serverAddresses.length)
        {
            String serverUrlResult = serverAddresses[urlIndexToTry];
            
            if(serverUrlResult.contains(":"))
            {
                url = serverUrlResult.substring(0, serverUrlResult.indexOf(":"));
                port = Integer.valueOf(serverUrlResult.substring(serverUrlResult.indexOf(":")+1, serverUrlResult.length()));
            } else {
                url = serverUrlResult;
            }

            serverMessageHandler.setCompanyId(messageLogin.companyId().asLong());
            connectionToServer = new SSLClientComplexSocket(port, url, serverMessageHandler);
            connectionToServer.setGzipCompression(true);
            connectionToServer.open();
            
            // Waits 1.5 seconds after open before reading isConnected; a connection that takes
            // longer counts as failed, and the next entry is tried.
            try {
                Thread.sleep(1500);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }

            connected = connectionToServer.isConnected();
            urlIndexToTry++;
        }
        
        
        // Clears any earlier disconnect mark so the new socket is treated as usable.
        connectionToServerDisconnected = false;
        // The client's own message id is saved, and the login goes out with a new platform counter
        // id. sendToServer restores only the counter id it saw, so this outer save and restore is
        // what puts the client's id back.
        DestinyObject clientMessageId = messageLogin.getMessage().getRawMessage().getParam("id");
        messageLogin.getMessage().setId(DestinyPlatformManager.getInstance().getSentMessageCounter());
        DestinyMap twoStepVerifData = new DestinyMap();
        // device_ident comes from the client's auth_info when it is present, and otherwise from
        // the BIOS serial lookup; device_name is always the local host name.
        if (messageLogin.getMessage().getRawMessage().getMapParam("auth_info").hasParameter("device_ident"))
            twoStepVerifData.setParam("device_ident", messageLogin.getMessage().getRawMessage().getMapParam("auth_info").getPrimitive("device_ident"));
        else
            twoStepVerifData.setStringParam("device_ident", getDeviceId());
        twoStepVerifData.setStringParam("device_name",  getDeviceName());
        messageLogin.getMessage().addToData("auth_info", twoStepVerifData);

        if(relogin) {
            // A relogin resumes the previous session by sending its session id.
            messageLogin.getMessage().addToData("session_id", new DestinyPrimitive(sessionId));
        }
        DestinyMessage loginResultMessage = sendToServer(messageLogin.getMessage());
        messageLogin.getMessage().getRawMessage().setParam("id", clientMessageId);
        if(loginResultMessage == null) {
            result.setResult(false);
            result.setMessage("Błąd połączenia z serwerem.");
            return result;
        }
        Boolean success = loginResultMessage.isSuccess();
        loginResultMessage.getData().deleteParam("password"); //nie wysyla na klienta w danych - trzyma tylko w swojej pamieci
        result.setObj("message", loginResultMessage);
        result.setResult(success);

        DestinyMap verificationData = loginResultMessage.getData().getMapParam("two_step_verification_data");

        // The code prompt opens only when the reply names an auth request and sets
        // show_code_prompt. The dialog posts to the first server entry, and its result is not read
        // here.
        if (verificationData.hasParameter("id_sys_auth_request") && verificationData.getPrimitive("show_code_prompt").asBoolean())
        {
            AuthRequestDialog authDialog = new AuthRequestDialog(new DestinyPrimitive(companyId), verificationData.getPrimitive("id_sys_auth_request"), serverAddresses[0]);
            authDialog.showDialog();
            
        }
        if(success) {
            // The session id and user are kept only on success; a failed login leaves the previous
            // ones in place.
            sessionId = loginResultMessage.getData().getPrimitiveAsString("session_id");
            user = new SysUser(loginResultMessage.getData().getMapParam("sys_user"), null);
            
            // Options and user messages are loaded only on the first login; a relogin keeps what
            // was loaded before.
            if(!relogin) {
                HandlerRequest sysOptionSelectRequest = HandlerRequestFactory.getSelectRequest("sys_option");
                DestinyMessage returnMessage = DestinyMessageUtils.sendAndWaitForResponse(connectionToServer, companyId, sysOptionSelectRequest.toMessage());
                options = DestinyMessageUtils.getResponseData(returnMessage);
                List<DestinyMap> optionsMaps = options.valuesAsListOfMaps();
                for(DestinyMap optionsMap:optionsMaps)
                {
                    SysOption option = new SysOption(optionsMap, null);
                    // A later option with the same name replaces the earlier one.
                    optionsByName.put(option.name().asString(), option);
                }
                
                requestMessages();
            }
        }
        
        return result;
    }
    
    /**
     * Fetches the sys_user_message rows that are current and meant for this user, then shows each
     * one as a desktop notification with its title and message. The filter is (date_from <= now or
     * null) and (date_to >= now or null) and (id_sys_user = user or null), so a row with no user
     * and no dates goes to everyone. It needs user, which login sets just before calling this.
     */
    private void requestMessages()
    {
        HandlerRequest msgRequest = HandlerRequestFactory.getSelectRequest("sys_user_message");
        
        WorkContextConditionBuilder conditionDateFrom = new WorkContextConditionBuilder(WorkContextConditionBuilder.FILTER_TYPE.OR);
        conditionDateFrom.addItem(WorkContextConditionBuilderItem.getFieldCondition(
                "date_from", 
                "<=",
                new DestinyPrimitive(DateTime.now())));
        conditionDateFrom.addItem(WorkContextConditionBuilderItem.getFieldCondition(
                "date_from", 
                "isnull",
                null));
        
        //al date_to nullable
        WorkContextConditionBuilder conditionDateTo = new WorkContextConditionBuilder(WorkContextConditionBuilder.FILTER_TYPE.OR);
        conditionDateTo.addItem(WorkContextConditionBuilderItem.getFieldCondition(
                "date_to", 
                ">=",
                new DestinyPrimitive(DateTime.now())));
        conditionDateTo.addItem(WorkContextConditionBuilderItem.getFieldCondition(
                "date_to", 
                "isnull",
                null));
        
        WorkContextConditionBuilder conditionUser = new WorkContextConditionBuilder(WorkContextConditionBuilder.FILTER_TYPE.OR);
        conditionUser.addItem(WorkContextConditionBuilderItem.getFieldCondition(
                "id_sys_user", 
                "=",
                new DestinyPrimitive(user.id())));
        conditionUser.addItem(WorkContextConditionBuilderItem.getFieldCondition(
                "id_sys_user", 
                "isnull",
                null));
        
        WorkContextConditionBuilder mainConditions = new WorkContextConditionBuilder(WorkContextConditionBuilder.FILTER_TYPE.AND);
        mainConditions.addItemFilter(conditionDateFrom);
        mainConditions.addItemFilter(conditionDateTo);
        mainConditions.addItemFilter(conditionUser);
        
        try {
            msgRequest.setWorkContext(new WorkContext(mainConditions.getWorkContextMap("sys_user_message", 65l), null));
        } catch (DestinyGlobalException e)
        {
        }
        
        DestinyMessage returnMessage = DestinyMessageUtils.sendAndWaitForResponse(connectionToServer, companyId, msgRequest.toMessage());
        DestinyMap returnMessageData = DestinyMessageUtils.getResponseData(returnMessage);
        
        
        // Nothing is shown when no rows come back.
        if(returnMessageData.size() > 0) {
            List<DestinyMap> messages = returnMessageData.valuesAsListOfMaps();
            
            for(DestinyMap message : messages) {
                DesktopMessageNotifier.showMsg(message.getPrimitive("title").asString(), message.getPrimitive("message").asString());
            }
        }
    }
    
    /**
     * Returns the candidate server entries, split on commas from the lookup body. A non-empty
     * serverUrlThin setting skips the lookup and is returned as the only entry. Otherwise the
     * company id, login, password, version and database type are posted to the primary lookup. Any
     * exception there retries the same form on the secondary lookup, and if that fails too the
     * result is an empty array.
     */
    public String[] getDatabaseURL(DestinyMessageLogin messageLogin)
    {
        ConnectorConfiguration config = (ConnectorConfiguration)DestinyPlatformManager.getInstance().configuration;
        if (!"".equals(config.getParam("serverUrlThin").asString()))
        {
            String[] returnUrls = {config.getParam("serverUrlThin").asString()};
            return returnUrls;
        }
        String[] requestResponse = new String[0];
        
        HttpRequest httpRequest = HttpRequest.post(PRIMARY_DATABASE_URL)
                .form(
                    "company_id", messageLogin.companyId().asString(),
                    "login", messageLogin.login().asString(),
                    "password", messageLogin.password().asString(),
                    "version", VERSION,
                    "database_type", messageLogin.getMessage().getData().getPrimitiveAsString("database_type")
                );
        try {
            HttpResponse response = httpRequest.open().send();
            requestResponse = response.bodyText().split(",");
        } catch(Exception ex) {
            try {
                 httpRequest = HttpRequest.post(SECONDARY_DATABASE_URL)
                    .form(
                            "company_id", messageLogin.companyId().asString(),
                            "login", messageLogin.login().asString(),
                            "password", messageLogin.password().asString(),
                            "version", VERSION,
                            "database_type", messageLogin.getMessage().getData().getPrimitiveAsString("database_type")
                    );
                HttpResponse response = httpRequest.open().send();
                requestResponse = response.bodyText().split(","); 
            } catch (Exception ex1)
            {
                System.out.println(ex1);
            }
        }
        
        return requestResponse;
    }
    
    private static final String PRIMARY_DATABASE_URL = "https://s01.example:9999/public/get_company_server_url";
    private static final String SECONDARY_DATABASE_URL = "https://203.0.113.10:9999/public/get_company_server_url";
    
    /**
     * Returns the local host name, or an empty name when it cannot be resolved.
     */
    private static String getDeviceName()
    {
        try
        {
            return InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e)
        {
            return "";
        }
    }

    /**
     * Runs the Windows wmic command for the BIOS serial number, skips the first output token (the
     * column header) and returns the second one. Any failure, such as wmic not being present,
     * leaves the result empty.
     */
    private static String getDeviceId()
    {
        String serial = "";
        try
        {
            Process process = Runtime.getRuntime().exec(new String[]{"wmic", "bios", "get", "serialnumber"});
            process.getOutputStream().close();
            java.util.Scanner sc = new java.util.Scanner(process.getInputStream());
            sc.next();
            serial += (sc.next());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return serial;
    }
    
    
    /**
     * Callers mark client activity here; lastRecievedMessageWasLaterThan measures from this time.
     */
    public void refreshMessageRecievedFromClientTime() {
        lastMessageRecievedFromClientTime = System.currentTimeMillis();
    }
    
    //tu metody do wysylania do servera
    public DestinyMessage sendToServer(DestinyMessage message) {
        return sendToServer(message, true);
    }
    
    /**
     * With wait false, no listener is registered and null is returned even when the send succeeds.
     * With wait true, the listener is registered before sending and unregisters itself after it is
     * notified. A failed send returns null without waiting.
     */
    public DestinyMessage sendToServer(DestinyMessage message, boolean wait) {
        // wysylka nadaje komunikatowi id licznika - po odpowiedzi wraca id nadane przez klienta
        DestinyObject clientMessageId = message.getRawMessage().getParam("id");
        ResponseMessageListener responseMessageListener = new ResponseMessageListener(message);
        if(wait) {
            responseMessageListener.setCompanyId(companyId);
            responseMessageListener.register();
            responseMessageListener.unregisterAfterNotification();
        }
        // The send time is stamped before sending, so even a failed send resets the idle timer.
        lastMessageSendToServerTime = System.currentTimeMillis();
        boolean sendSuccess = connectionToServer.sendMessage(message);
        if(!sendSuccess) {
            DestinyLoggerFactory.getNamedLogger("ROOT").debug("SEND SUCCESS FALSE");
            return null;
        }
        if(wait) {
            responseMessageListener.waitForEvent(true);
            // Restores the id held before sending and returns the reply the listener captured.
            message.getRawMessage().setParam("id", clientMessageId);
            return responseMessageListener.message;
        } else {
            return null;
        }
    }
}
