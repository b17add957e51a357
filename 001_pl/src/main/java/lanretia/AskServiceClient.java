/*
 * Wraps a JAX-WS port proxy for the remote service. Start builds a Service from the WSDL URL and a
 * fixed namespace, then asks it for a port typed as Client. Message and Login forward to that
 * proxy, or return an empty string when Start has not succeeded. Close only drops the proxy
 * reference, after which IsConnected is false and calls return empty again.
 */
package lanretia;

import landevo.Debug;

import dranoren.Client;
import dranoren.PasswordItemData;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;

//
// Strona Klienta
//
public final class AskServiceClient implements Client
{
    public String mUrl  = "";
    
    private Client   mClient  = null;
    private Service mService = null;
    
    // =========================================================================
    // Public Methods
    // =========================================================================
    
    // -------------------------------------------------------------------------
    // An empty URL keeps the previous mUrl
    // -------------------------------------------------------------------------
    public boolean Start(String remoteServiceURL)
    {
        Debug.Info("Start ASK Client ...");

        if(remoteServiceURL != "") mUrl = remoteServiceURL; // weź stringa z argumentu

        URL url=null;
                
        // A URL that fails to parse ends Start with false and leaves mClient as it was before.
        try {url = new URL(mUrl);} 
        catch (MalformedURLException ex) 
        {
            ex.printStackTrace();
            Debug.Error("ASK Client URL Incorrect");
            return false;
        }

        String serviceNameSpace = "http://dranoren/"; // NIE ZMIENIAĆ !!!!!!!!!!!!
        // The service and port names must match those published in the WSDL at the URL, or
        // Service.create or getPort throws and Start returns false.
        QName qname = new QName(serviceNameSpace, "ServiceCoreService");

        // Service.create reads the WSDL from the URL, so network and WSDL errors surface here.
        try{mService = Service.create(url, qname);} catch(Exception ex) 
        {
            Debug.Error("ASK Service create error");
            Debug.Error(ex.getMessage());
            return false;
        }
        
        // ----- create port -----
        
        try
        {
            QName port_name = new QName(serviceNameSpace, "ServiceCorePort");
            // getPort returns a dynamic proxy, and each call on it becomes a remote SOAP request.
            mClient = mService.getPort(port_name, Client.class);
        }
        catch(Exception ex) 
        {
            Debug.Error("ASK Service getPort error");
            Debug.Error(ex.getMessage());
            return false;
        }
        
        Debug.Info("Start ASK Client Success ...");
        return true;
    }
        
    public void Close()
    {
        if(mClient == null)return;
        mClient = null;
    }
    
    @Override
    public String Message(String command, 
                          String login, 
                          PasswordItemData passwordDigest, 
                          String typeName, 
                          String message)
    {
        // An empty string lets callers treat an unstarted client the same way as an empty reply.
        if(mClient == null)
        {
            Debug.Error("Cant send data - Client not initialized is NULL");
            return "";
        }
        
        return mClient.Message(command, login, passwordDigest, typeName, message);
    }
    
    @Override
    public String Login(String command)
    {
        if(mClient == null)
        {
            Debug.Error("Cant send data - Client not initialized is NULL");
            return "";
        }
        
        return mClient.Login(command);
    };
    
    /**
     * Reports only that a port was obtained since the last Close; it sends nothing to the server.
     */
    public boolean IsConnected() 
    {
        if(mClient == null) return false;
        return true;
    }
}
