/*
 * Facade the host program uses to talk to the remote service. Start installs the log sink and
 * creates a fresh AskServiceClient. Each Send method serializes a request object with XSCompiler,
 * Base64-encodes its UTF-8 bytes, and passes it through AskServiceClient.Message under a command
 * name. It then parses the XML reply back into a typed object, and returns null after logging when
 * the input is rejected, serialization fails or the reply cannot be parsed. Start must come before
 * any Send call, since those methods call mClient directly, and Close releases the client and then
 * closes the log sink.
 */
package lanretia;

import lorretix.ConfigFile;

import landevo.Debug;
import landevo.DebugProcessInterface;

import lanretia.response.ServerResponse;

import dranoren.PasswordItem;
import dranoren.PasswordItemData;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;

import java.util.Base64;

public class AskServiceInterface 
{
    /**
     * Set this before Start; when it is null, Debug falls back to its stdout sink.
     */
    public DebugProcessInterface mDebugMainInterface  = null; // The main interface of debuger passed from outside
    /**
     * Each Start replaces this with a new, empty ConfigFile.
     */
    public ConfigFile            mConfig          = null; // ConfigFile from a file
    public String                mConfingArgsStrLine = ""; // Config Items as a string line
        
    /**
     * Owned here: Start replaces it, and Close closes it and clears it.
     */
    protected AskServiceClient mClient = null;

    // =========================================================================
    // Public Methods
    // =========================================================================
    
    // -------------------------------------------------------------------------
    // Start Właściwej pracy systemu
    // -------------------------------------------------------------------------
    public boolean Start(String remoteServiceURL, boolean runFromConfigStrLine)
    {
        // ----- start debuger -----
        
        Debug.Start(mDebugMainInterface);
        
        // ----- config file -----
        
        mConfig = new ConfigFile();

        // This is the process's current directory, so the config path depends on where the program
        // was launched.
        String workingDir = GetWorkingDir();
        // For example, a program run from /opt/app gets /opt/app/confing.cfg.
        String configPath = workingDir + "/confing.cfg";
        
        Debug.Debug("Open config file ...["+configPath+"]");
        
        // Only a previous client is closed here. The sink started above stays open.
        if(mClient != null)
        {
            mClient.Close();
            mClient = null;
        }
        
        // A client is created on every Start, so a failed start leaves mClient non-null but
        // without a port; only IsConnected tells the two states apart.
        mClient = new AskServiceClient(); 
        
        // The URL is passed on unchanged, and an empty one makes the new client fall back to its
        // own empty mUrl, which fails to parse as a URL.
        if(mClient.Start(remoteServiceURL) == false) return false;
        
        return true;
    }
    
    // -------------------------------------------------------------------------
    // Working dir JUST run dir
    // -------------------------------------------------------------------------
    private String GetWorkingDir() 
    {
        // Paths.get("") is the empty relative path, and toAbsolutePath resolves it against the
        // user.dir system property.
        Path currentPath = Paths.get("");
        return currentPath.toAbsolutePath().toString();
    }
    
    // -------------------------------------------------------------------------
    // Fills the config with empty default options and saves it
    // -------------------------------------------------------------------------
    private void CreateDefaultConfigAndSave(String configFilePath)
    {
        Debug.Debug("Create default config file and save new one ...");
        
        // Each option is stored as a String item with an empty value.
        mConfig.SetString("remoteserviceurl", "");
        mConfig.SetString("login", "");
        mConfig.SetString("password", "");
        
        if(mConfig.Save(configFilePath) == false)
        {
        }
    }
    
    // =========================================================================
    // Main Message Communication
    // =========================================================================

    // -------------------------------------------------------------------------
    // Sends a document acceptance
    // -------------------------------------------------------------------------
    public <T> ServerResponse SendDocumentAccept(String puescLogin, 
                                                 String puescPassword, 
                                                 AskDocumentAcceptInfo acceptDocumentInfo)
    {
        // PasswordItem.CreatePassword turns the password, read as UTF-8, into the PasswordItemData
        // that Message expects.
        return SendRequest("acceptdoc", 
                puescLogin, 
                PasswordItem.CreatePassword(puescPassword, StandardCharsets.UTF_8), 
                AskDocumentAcceptInfo.class, acceptDocumentInfo);
    }
    
    // -------------------------------------------------------------------------
    // Ogólne wysłanie dokuemntu
    // -------------------------------------------------------------------------
    private <T> ServerResponse SendRequest (String      command,
                                            String      login,
                                            PasswordItemData passwordDigest,
                                            Class       classInfo,
                                            T           classObject)
    {
        if(classInfo   == null )
        {
            Debug.Error("AskServiceInterface->SendRequest: Class info is needed ...");
            return null;
        }

        if(classObject == null )
        {
            Debug.Error("AskServiceInterface->SendRequest: Class object is needed, cant be null...");
            return null;
        }
        
        // The runtime class name is sent as typeName, so a subclass object reports its own class,
        // not classInfo.
        String typeName = classObject.getClass().getName();
        
        XSCompiler xcompiler = new XSCompiler();
        // XSCompiler returns the XML text, and an empty result counts as a serialization failure.
        String textToSend = xcompiler.Generate(classInfo, classObject);
        if(textToSend == "")
        {
            Debug.Error("AskServiceInterface->SendRequest: XS compile error..."); // bład kodowania XS
            return null;
        }
        
        // Base64 keeps the XML intact inside a string parameter; for example, the bytes of "<a/>"
        // encode to "PGEvPg==".
        String resp = mClient.Message(command, login, passwordDigest, typeName, Base64.getEncoder().encodeToString(textToSend.getBytes(StandardCharsets.UTF_8)));
        
        // The empty string that an unstarted client returns ends here with null and no log entry.
        if(resp == "") return null;
        
        // The reply to every command sent through here is parsed as a ServerResponse, whatever
        // request type was sent.
        ServerResponse responseObject = xcompiler.GenerateFromXS(resp, ServerResponse.class);
        
        if(responseObject == null)
        {
            Debug.Error("AskServiceInterface->SendRequest: server response error..."); // błąd ODDANIA z serwera
            return null;
        }

        Debug.Debug("AskServiceInterface->SendRequest: all set"); 
        return responseObject;
    }

    // =========================================================================
    // Get Document Communication
    // =========================================================================
    
    // -------------------------------------------------------------------------
    // Ask for documents with filters set in the request
    // -------------------------------------------------------------------------
    public AskDocumentsReceivedFromGov SendAskForDocument(AskDocumentsReceivedFromGovRequest request,
                                                          Class                              filter_specifiedDocumentClassInfo)
    {
        if(request == null)
        {
            Debug.Error("AskServiceInterface->SendAskForDocument: null request ...");
            return null;
        }

        // The govSysRef check runs before serialization, so a request without one never reaches
        // the server.
        if(request.govSysRef == null || request.govSysRef.isEmpty())
        {
            Debug.Error("AskServiceInterface->SendAskForDocument: empty GOV SysRef ...");
            return null;
        }

        if(filter_specifiedDocumentClassInfo   != null )
        {
            // This writes into the caller's request object, so the class-name filter stays set
            // after the call returns.
            request.filter_documentClassName = filter_specifiedDocumentClassInfo.getName();
        }
        
        XSCompiler xcompiler = new XSCompiler();
        String textToSend = xcompiler.Generate(AskDocumentsReceivedFromGovRequest.class, request);
        if(textToSend == "")
        {
            Debug.Error("AskServiceInterface->SendAskForDocument: XS compile error..."); // bład kodowania XS
            return null;
        }
        
        // ------------------------------------------------------------------------

        String typeName = AskDocumentsReceivedFromGovRequest.class.getName();

        // This query is sent with an empty login and a new default PasswordItemData, unlike the
        // accept and direct calls.
        String resp = mClient.Message("askdoc", "", new PasswordItemData(), typeName, Base64.getEncoder().encodeToString(textToSend.getBytes(StandardCharsets.UTF_8))); 
        if(resp == "")
        {
            Debug.Error("AskServiceInterface->SendAskForDocument: Response is empty");
            return null;
        }
        
        // ------------------------------------------------------------------------
        
        AskDocumentsReceivedFromGov responseObject = xcompiler.GenerateFromXS(resp, AskDocumentsReceivedFromGov.class);
        
        if(responseObject == null)
        {
            Debug.Error("AskServiceInterface->SendAskForDocument: server response error..."); // błąd ODDANIA z serwera
            return null;
        }

        return responseObject;
    }
    
    // =========================================================================
    // DIRECT CONNECT PART - client specifies login, password and the puesc request
    // =========================================================================
    public AskDocumentsReceivedFromGovDir SendAskForDocumentDirectToPuesc 
    (
            String login, 
            String password, 
            AskDocumentsReceivedFromGovDirRequest request
    )
    {
        if(request == null)
        {
            Debug.Error("AskServiceInterface->AskDocumentsReceivedFromGovDir: null request ...");
            return null;
        }

        if(request.puescDocumentRequest == null)
        {
            Debug.Error("AskServiceInterface->AskDocumentsReceivedFromGovDir: empty GOV request ...");
            return null;
        }
        
        // The SysRef is checked before XSCompiler runs, so a request without one costs no
        // serialization.
        if(request.puescDocumentRequest.getSysRef() == null || request.puescDocumentRequest.getSysRef().isEmpty())
        {
            Debug.Error("AskServiceInterface->AskDocumentsReceivedFromGovDir: empty GOV SysRef ...");
            return null;
        }
        
        XSCompiler xcompiler = new XSCompiler();
        // The whole wrapper is serialized, including webserviceDirect, not just the inner
        // GetDocumentsRequest.
        String textToSend = xcompiler.Generate(AskDocumentsReceivedFromGovDirRequest.class, request);
        
        if(textToSend == "")
        {
            Debug.Error("AskServiceInterface->AskDocumentsReceivedFromGovDir: XS compile error...");
            return null;
        }
        
        // ------------------------------------------------------------------------
        
        String typeName = AskDocumentsReceivedFromGovDirRequest.class.getName();

        String resp= null;
        
        // The command askdocdir carries the caller's own login and converted password, whereas
        // askdoc sends neither.
        resp = mClient.Message("askdocdir", 
                               login, 
                               PasswordItem.CreatePassword(password, StandardCharsets.UTF_8), 
                               typeName, 
                               Base64.getEncoder().encodeToString(textToSend.getBytes(StandardCharsets.UTF_8)));

        if(resp == "")
        {
            Debug.Error("AskServiceInterface->AskDocumentsReceivedFromGovDir: Response is empty");
            return null;
        }
        
        // ------------------------------------------------------------------------
        
        AskDocumentsReceivedFromGovDir responseObject = xcompiler.GenerateFromXS(
        resp, AskDocumentsReceivedFromGovDir.class);

        if(responseObject == null)
        {
            Debug.Error("AskServiceInterface->AskDocumentsReceivedFromGovDir: server response error..."); // błąd ODDANIA z serwera
            return null;
        }

        return responseObject;
    }    
    
    /**
     * The client is closed while the log sink is still open, so its messages can still be logged.
     * A second call skips the client part and only calls Debug.Close again.
     */
    public void Close()
    {
        if(mClient != null)
        {
            mClient.Close();
            mClient = null;
        }
        
        Debug.Close();
    }
}
