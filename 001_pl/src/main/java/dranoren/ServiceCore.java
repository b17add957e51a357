/*
 * Runs a SOAP service that takes client commands and relays documents between a local database and
 * a government pull/push web service. Message() dispatches each command to a handler. Each handler
 * turns the message text into a request object with AskUtils, calls the pull service through a
 * Soap connection, records results through AskDocumentRequestProcessor on the shared DataBase, and
 * serializes a reply with XSCompiler. Publish() must run first: it publishes this endpoint and
 * then calls Start(), which connects the database, starts the trigger thread and publishes the
 * push endpoint. The push handler reaches the same DataBase through a static field. Close() tears
 * all of this down in reverse.
 */
package dranoren;

import lorretix.ConfigFile;

import landevo.Debug;
import landevo.DebugProcessInterface;

import lanretia.AskDocumentAcceptInfo;
import lanretia.AskDocumentsReceivedFromGov;
import lanretia.AskDocumentsReceivedFromGovDir;
import lanretia.AskDocumentsReceivedFromGovDirRequest;
import lanretia.AskDocumentsReceivedFromGovRequest;
import lanretia.AskUtils;
import lanretia.XSCompiler;
import lanretia.response.ServerResponse;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.jws.WebService;
import javax.xml.ws.Binding;
import javax.xml.ws.Endpoint;
import javax.xml.ws.handler.Handler;

import pl.gov.mf.schematy.sisc.wschannel._2014._01_v2_0.DocumentType;
import pl.gov.mf.uslugibiznesowe.wspull.usluga._2014._01_v2_0.AcceptDocumentResponse;
import pl.gov.mf.uslugibiznesowe.wspull.usluga._2014._01_v2_0.GetDocumentsResponse;
import pl.gov.mf.uslugibiznesowe.wspush.usluga._2014._01_v2_0.AskServicePushPortHandler;

/**
 * Published as a JAX-WS endpoint in Publish(), so client calls arrive on the endpoint's threads
 * while the trigger thread runs separately.
 */
@WebService
public final class ServiceCore implements Client
{
	/**
	 * Points at the most recently constructed instance, because the constructor assigns it
	 * unconditionally.
	 */
	protected static ServiceCore mServiceCore = null;
    /**
     * Handed to Debug.Start at the top of Start(), so it must be set before Publish/Start to have
     * any effect.
     */
    public DebugProcessInterface mDebugMainInterface = null;
    /**
     * Static, so constructing a second ServiceCore replaces the configuration every instance
     * reads.
     */
    public static ConfigFile mConfig = null;
    /**
     * Read by the constructor only in the branch where config.cfg could not be opened, as an
     * argument string to build the configuration from.
     */
    public String mConfingArgsStrLine = "";
	/**
	 * Set by Publish() and cleared by StopServiceEndPointOnly(); a non-null but unpublished value
	 * makes Publish() call Close() before republishing.
	 */
	private Endpoint mServiceEndpoint = null;
    /**
     * Created in Start(), so it is null before then; SendDataToGovPublicService and
     * GetDataFromGovPublicService check for null, while Process_AskDocument and ProcessTrigger use
     * it directly.
     */
    private DataBase mDataBase = null;
    
    //Trigger
	private Thread mThreadTrigger = null;
	/**
	 * Created together with mThreadTrigger in StartTriggerProcess; a null mThreadTrigger means no
	 * trigger is running.
	 */
	private ServerTrigger mTrigger = null;

	//GOV Connection DataBase
	//---------------------------------
	private Soap mSoapGOVServiceInterface= null;
	/**
	 * Direct variant of the global connection, opened with the send_service_url_direct key and
	 * chosen when a request sets webserviceDirect.
	 */
	private Soap mSoapGOVServiceInterfaceDirect= null;
	
	//GOV Push Interface
	//-------------------------------------------------------------
	private AskServicePushHandler mGovPushInterface = null;
	/**
	 * Endpoint the government side pushes documents to, published at resp_publish_url by
	 * StartGovPushInterface.
	 */
	private Endpoint mGovPushServiceEndpoint = null;
	
	/**
	 * Initialized false and not reassigned in this class, so each send or fetch opens its own Soap
	 * connection and closes it afterwards.
	 */
	private boolean mUseGlobalGOVPullConnection = false; // Polaczenie do serwera odpowiedzi uzywane do wszelkich komunikatow, jesli nie w razie problemow tworzymy przy kazdej komnice nowy SOCKET i nowe polaczenie
	
    /**
     * Loads the configuration at construction, before Publish() or Start() can read it.
     */
    public ServiceCore()
    {
    	mServiceCore = this;
        mConfig = new ConfigFile();
        
        // The relative name resolves against the process working directory, the same directory
        // GetWorkingDir returns.
        File configFile = new File( "config.cfg" );
        Debug.Debug("Open config file ...[" + configFile.getAbsolutePath() + "]");
        if ( mConfig.Open( configFile.getAbsolutePath() ) == false )
        {
            Debug.Error("Open config file failed");
            // Defaults are written to disk before any argument-line values are applied, so the
            // saved file holds only defaults and the argument values exist only in memory.
            CreateDefaultConfigAndSave( configFile.getAbsolutePath() );
            if ( mConfingArgsStrLine != "" )
            {
                Debug.Info( "Config from Args Line ..." );
                mConfig.CreateFromArgs(mConfingArgsStrLine); 
            }                        
        }
    }
    
    /**
     * Switching on a String throws NullPointerException for a null command; an unrecognised
     * command returns the empty string rather than a serialized response.
     */
    @Override
     public String Message(String command, String login, PasswordItemData passwordDigest, String typeName, String message)
     {
         Debug.Debug("New Client ASK ...");
         String result = "";
         
         switch( command )
         {                 
              case "acceptdoc":
              {
                  return Process_AcceptDocument( login, passwordDigest, typeName, message );
              }
              case "askdoc":
              {
                  // This command reads only the local database, so the login and password are not
                  // passed on.
                  return this.Process_AskDocument( typeName, message );
              }
              case "askdocdir":
              {
                  return this.Process_AskDocumentDirect( login, passwordDigest,  typeName, message );
              }
         }
         return result;
     }

     /**
      * Sends a document-accept request to the pull service and turns its sysref into a
      * ServerResponse. The response object is passed to the parser, so a parse failure is reported
      * with whatever the parser left in it.
      */
     private String Process_AcceptDocument( String login, PasswordItemData passwordDigest, String typeName, String message )
     {
         ServerResponse response = new ServerResponse();

         Object testData = AskUtils.CreateObjectFromMessage(typeName, message, response);
         if ( testData == null )
         {
        	 return GenerateResponse(response);
         }
             
         AcceptDocumentResponse govResponse = null;
         
         // If the message parses into any other type, nothing is sent and the response is
         // serialized exactly as the parser left it.
         if ( testData instanceof AskDocumentAcceptInfo )
         {
              govResponse = SendDataToGovPublicService( (AskDocumentAcceptInfo)testData, login, passwordDigest );
              
              Debug.Debug("Process GOV response");
              if ( govResponse != null )
              {
                   ProcessResponseFromGovAndCreateMainServerResponse( govResponse, response );
              }
              else
              {
                  // A null result covers every failure inside SendDataToGovPublicService: no
                  // database connection, no Soap connection, no reply, the sentinel sysref, and an
                  // empty sysref.
                  response.result = false;
                  response.message = "Class type correct - Send to GOV failed";
              }
         }
              
         return GenerateResponse(response);
     }

     /**
      * Answers a document query from the local database alone. The response starts with
      * result=false, so every early return reports failure.
      */
     private String Process_AskDocument( String typeName, String message )
     {
           Debug.Debug("Process_AskDocument: typeName: " + typeName );
           AskDocumentsReceivedFromGov response = new AskDocumentsReceivedFromGov();
           response.mServerResponse.result = false;
           
           AskDocumentsReceivedFromGovRequest request = null;
           try
           {
                // The cast sits inside the try, so a message that parses into another type raises
                // ClassCastException and is reported as a marshal error instead of escaping.
                request = (AskDocumentsReceivedFromGovRequest)AskUtils.CreateObjectFromMessage(typeName, message, response.mServerResponse);
                if ( request == null )
                {
                    Debug.Error( "Process_AskDocument Error AskDocumentsReceivedFromGovRequest null" );
                    return GenerateResponse(response);
                }
           }
           catch ( Exception ex )
           {
                Debug.Error( "Process_AskDocument Object Marshal error - " + ex.getMessage()  );
                return GenerateResponse(response);
           }
          
           boolean askResult = false;
           AskDocumentRequestProcessor askDataBaseProcessor = new AskDocumentRequestProcessor();
           // The processor fills the response from the database and returns false on failure;
           // result is forced to false again to cover anything the processor set before failing.
           askResult = askDataBaseProcessor.ProcessDocumentAsk( mDataBase, request, response );
           if ( askResult == false )
           {
                response.mServerResponse.result = false; 
                return GenerateResponse(response);
           }
           
           //Spakuj i wyslij dokumenty do XML 
           response.mServerResponse.result = true;
           return GenerateResponse(response);
     }

     /**
      * Fetches documents straight from the pull service, stores each one locally, and replies with
      * only a success flag and the isAnyDocument marker.
      */
     private String Process_AskDocumentDirect( String login, PasswordItemData passwordData, String typeName, String message )
     {
         Debug.Debug("Process_AskDocument Direct START" );
         AskDocumentsReceivedFromGovDir response = new AskDocumentsReceivedFromGovDir();
         response.mServerResponse.result = false;
         
         AskDocumentsReceivedFromGovDirRequest request = null;
         try
         {
              request = (AskDocumentsReceivedFromGovDirRequest)AskUtils.CreateObjectFromMessage(typeName, message, response.mServerResponse);
              if ( request == null )
              {
                  Debug.Error( "Process_AskDocumentDirect Error AskDocumentsReceivedFromGovDirRequest null" );
                  return GenerateResponse(response);
              }
         }
         catch ( Exception ex )
         {
              Debug.Error( "Process_AskDocumentDirect Object Marshal error - " + ex.getMessage()  );
              return GenerateResponse(response);
         }
        
         // Returns null if the database is down, the connection fails, or the service gives no
         // reply; all of these take the else branch below.
         GetDocumentsResponse puescDocuments = GetDataFromGovPublicService( request, login, passwordData );
         if ( puescDocuments != null )
         {
             //Zapiszmy dokumenty do bazy
             AskDocumentRequestProcessor askDataBaseProcessor = new AskDocumentRequestProcessor();
             // Each fetched document goes through ProcessDocumentFromPush, the same storage path
             // as documents delivered by the push endpoint.
             List<DocumentType> documents = puescDocuments.getDocument();
             Iterator<DocumentType> iter = documents.iterator();
             DocumentType document = null;
             while( iter.hasNext() )
             {
            	 document = iter.next();                   
            	 // The return value is ignored, so result is reported as true even if individual
            	 // saves fail.
            	 askDataBaseProcessor.ProcessDocumentFromPush( mDataBase, document );
             }

             response.mServerResponse.result = true;
             return GenerateResponse(response);
         }
         else
         {
              // isAnyDocument is set false only when the fetch failed; after a successful fetch it
              // keeps the value set when the response was constructed.
              response.isAnyDocument = false;
         }
         
         response.mServerResponse.result = false;
         return GenerateResponse(response);
     }
     
    /**
     * Always replies with a serialized failure; the command argument is not read.
     */
    @Override
    public String Login( String command ) 
    {
             Debug.Info( "New Client ASK - LOGIN not supported now..." );
             ServerResponse response = new ServerResponse();
             
             response.result = false;
             response.message = "LOGIN not supported now...";
             
             return GenerateResponse(response);
    }
    
    /**
     * The overload is picked by the argument's static type, and each passes its own class so
     * XSCompiler serializes the matching schema type.
     */
    private String GenerateResponse( ServerResponse response )
    {
    	Debug.Debug("Compile response ..." );
        XSCompiler compiler = new XSCompiler();
        return compiler.Generate(ServerResponse.class, response);
    }
    
    private String GenerateResponse( AskDocumentsReceivedFromGov response )
    {
    	Debug.Debug("Compile response ASK ..." );
        XSCompiler compiler = new XSCompiler();
        return compiler.Generate(AskDocumentsReceivedFromGov.class, response);
    }

    private String GenerateResponse( AskDocumentsReceivedFromGovDir response )
    {
    	Debug.Debug("Compile response ASK ..." );
        XSCompiler compiler = new XSCompiler();
        return compiler.Generate(AskDocumentsReceivedFromGovDir.class, response);
    } 

    /**
     * Assumes govResponse.getResult() is non-null; a null result would throw NullPointerException
     * here.
     */
    private void ProcessResponseFromGovAndCreateMainServerResponse( AcceptDocumentResponse govResponse, ServerResponse responseMain )
    {
        responseMain.govSysRef = govResponse.getResult().getSysRef();
        responseMain.message = "Accept Document Success sysref: " + govResponse.getResult().getSysRef();
        responseMain.result = true;
        
        Debug.Debug( "GOV RESP SysRef: " + responseMain.message );
    }

    /**
     * Sends one document to the pull service and records the returned sysref in the database. The
     * sysref is the key later used to match documents that arrive through the push endpoint.
     * Returns null on every failure and the service response only when a non-empty sysref was
     * obtained.
     */
    private AcceptDocumentResponse SendDataToGovPublicService( AskDocumentAcceptInfo xsDocumentString, String login, PasswordItemData passwordData )
    {
    	if ( mDataBase != null )
    	{
    		if ( mDataBase.CheckConnection() )
	        {
        		Soap connectionGovPullSoap = null;
        		
        		if ( mUseGlobalGOVPullConnection == false )
        		{
	        		// webserviceDirect chooses between the send_service_url and
	        		// send_service_url_direct keys for the new connection.
	        		connectionGovPullSoap = ConnectToGOVPullInterface(login, passwordData, xsDocumentString.webserviceDirect);
	                if ( connectionGovPullSoap == null )
	                {
	                	Debug.Error("SendDataToGovPublicService ERROR connection as instance - gov connection interface not initialized");
	                	return null;
	                }
        		}
        		else
        		{
        			// Only the normal global connection is checked here, so the direct branch
        			// below can still pick a null mSoapGOVServiceInterfaceDirect.
        			if ( mSoapGOVServiceInterface == null )
        			{
        				Debug.Error("SendDataToGovPublicService ERROR connection as global connection - gov connection interface not initialized");
        				return null;
        			}
        				
        			if ( xsDocumentString.webserviceDirect == true )
        			{
        				Debug.Info("Uzycie istniejacego polaczenia WEBSERVICE DIRECT");
        				connectionGovPullSoap = mSoapGOVServiceInterfaceDirect;	
        			}
        			else
        			{
        				Debug.Info("Uzycie istniejacego polaczenia WEBSERVICE NORMAL");
        				connectionGovPullSoap = mSoapGOVServiceInterface;
        			}
        		}
        		
	            // This path is reached with a non-null connection in the per-request case, because
	            // ConnectToGOVPullInterface returning null exits earlier.
	            AcceptDocumentResponse response = connectionGovPullSoap.SendDocument( xsDocumentString, login, passwordData );
	                                
	            //Add request to database - replay with id external    
	            if ( response != null )
	            {
	                 String puescRefId = response.getResult().getSysRef(); 	
	                 // A sysref equal to this fixed text is treated as a failed exchange, and null
	                 // is returned.
	                 if ( "Błąd komunikacji".equals(puescRefId) )
	                 {
	                     //Error
	                	return null;
	                 }
	                 
	                 Debug.Info("PULL Request SUCCESS ID_EXT " + xsDocumentString.externalId + " SYSREF " + puescRefId + " TYPE " + xsDocumentString.docClassName  );

	                 //Zapiszmy rekord do bazy danych o wygenerowanym nowym id ktore bedzie potrzebne do skojarzenia dokumentow ktore beda przychodzic z push			
	                 if ( puescRefId != null && !puescRefId.isEmpty() )
	                 {
	                	 // Stores the class name, external id, sysref, content and status "sent";
	                	 // a failed save is only logged and the service response is still returned
	                	 // as a success.
	                	 AskDocumentRequestProcessor dataBaseProc = new AskDocumentRequestProcessor();
		                 Debug.Debug("Accept Document Request <- saving to data base ...");
		                 if ( dataBaseProc.AddDocumentSendToPuescToBase( mDataBase, xsDocumentString.docClassName, xsDocumentString.externalId, puescRefId, xsDocumentString.documentContent, "sent", xsDocumentString  ) == false )
		                 {
		                      Debug.Error("Accept Document Request <- saving to data base FAILED ...");          
		                 }
		                 else
		                 {
		                	 Debug.Debug("Accept Document Request <- saving to data base SUCCESS ...");
		                 }
		                 
		                 // Only the per-request connection is closed; a global connection stays
		                 // open for the next call.
		                 if ( mUseGlobalGOVPullConnection == false )
			             {
			            	 connectionGovPullSoap.Close();
			             }
	                	 
	                	 return response;
	                 }
	                 else
	                 {
	                	 Debug.Error("SendDataToGovPublicService ERROR - Response from PUESC success, but puescRefId of document returned is NULL or empty ..." );
	                	 
	                	 if ( mUseGlobalGOVPullConnection == false )
			             {
			            	 connectionGovPullSoap.Close();
			             }
	                	 
	                	 return null;
	                 }
	            }
	            else
	            {
	            	 if ( mUseGlobalGOVPullConnection == false )
		             {
		            	 connectionGovPullSoap.Close();
		             }
		            	 
	                 return null;
	            }
	        }
    		else
            {
            	Debug.Error("SendDataToGovPublicService ERROR - Cant send Document - Database connection is closed ...");
            	return null;
            }
    	}
    	else
    	{
    		Debug.Error("SendDataToGovPublicService ERROR - Cant send Document - Database connection is closed ...");
        	return null;
    	}
    }
    
    /**
     * Fetches documents for a direct request over a per-request or global connection. The database
     * connection must be live even though nothing is written here; the caller does the storing.
     */
    private GetDocumentsResponse GetDataFromGovPublicService( AskDocumentsReceivedFromGovDirRequest request, String login, PasswordItemData passwordData )
    {
        if ( mDataBase != null && mDataBase.CheckConnection() )
        {
        	Soap connectionGovPullSoap = null;
        	
        	if ( mUseGlobalGOVPullConnection == false )
    		{
	        	// On the per-request path the normal URL is always used; request.webserviceDirect
	        	// is consulted only on the global path below.
	        	boolean direct = false;
	    		connectionGovPullSoap = ConnectToGOVPullInterface( login, passwordData, direct );
	            if ( connectionGovPullSoap == null )
	            {
	            	Debug.Error("GetDataFromGovPublicService ERROR connection as instance - gov connection interface not initialized");
	            	return null;
	            }
    		}
	    	else
	    	{
	    		if ( mSoapGOVServiceInterface == null )
    			{
    				Debug.Error("GetDataFromGovPublicService ERROR connection as global connection - gov connection interface not initialized");
    				return null;
    			}
	    		
	    		if ( request.webserviceDirect == true )
    			{
	    			connectionGovPullSoap = mSoapGOVServiceInterfaceDirect;	
    			}
    			else
    			{
    				connectionGovPullSoap = mSoapGOVServiceInterface;
    			}
	    	}

    		Debug.Debug("Sending to PUESC GetDocuments");
    		
            GetDocumentsResponse response = connectionGovPullSoap.GetDocuments( request, login, passwordData );
            // The connection is closed before returning, whether or not a response came back.
            if ( mUseGlobalGOVPullConnection == false )
            {
            	connectionGovPullSoap.Close();
            }
            
            return response;
        }
        else
        {
        	Debug.Error("GetDataFromGovPublicService ERROR - Cant send Document - Database connection is closed ...");
        	return null;
        }
    }
    
    /**
     * Startup order is debug output, then the database, then the trigger thread, then the optional
     * global pull connections, then the push endpoint. A failure in the last two steps calls
     * Close(), which also stops the trigger already started.
     */
    public boolean Start()
    {
        Debug.Start(mDebugMainInterface);
        Debug.Info( "ASKService Starting ..." );
        
        //DataBase create, connect, check
        mDataBase = new DataBase();
        mDataBase.mParentServiceCore = this;
        // Tables are created only after a successful connect; startup continues with a
        // disconnected database, and later sends refuse through CheckConnection.
        if ( mDataBase.Connect() == true )
        {
        	InitDataBaseTables();
        }
        
        //Create trigger
        StartTriggerProcess();
        
        //GOV Connection DataBase
        //------------------------------------------------------------
        mSoapGOVServiceInterface = null;
    	// Both global connections must succeed for startup to continue; the direct one is
    	// attempted only after the normal one connected.
    	if ( mUseGlobalGOVPullConnection )
    	{
    		PasswordItemData globalPasswordItemData = PasswordItem.CreatePassword("PASSWORD_PLACEHOLDER", StandardCharsets.UTF_8);
    		
    		if ( ConnectToGOVPullInterfaceGlobalConnection( "to fill", globalPasswordItemData ) == false )
            {
                Close();
                return false;
            }
    		
    		if ( ConnectToGOVPullInterfaceGlobalConnectionDirect( "to fill", globalPasswordItemData ) == false )
            {
                Close();
                return false;
            }
    	}
        
        Debug.Info("Ask Server Started ...");
        
        //Publish GOV Interface Receiver
        //------------------------------------------------
        if ( StartGovPushInterface() == false )
        {
        	Close();
            return false;
        }
        
        return true;
    }
    
    /**
     * Opens the long-lived direct connection; on failure the field is reset to null so callers see
     * it as not initialized.
     */
    private boolean ConnectToGOVPullInterfaceGlobalConnectionDirect( String login, PasswordItemData passwordData )
    {
    	mSoapGOVServiceInterfaceDirect = new Soap();
		
        Debug.Info("TWORZENIE POLACZENIA DO WEBSERVICE DIRECT");
        String sendServiceUrl = "";
        sendServiceUrl = mConfig.GetString( "send_service_url_direct","" );
        
        boolean connectionRes = mSoapGOVServiceInterfaceDirect.Connect( login, passwordData, 
        		sendServiceUrl,
                mConfig.GetString( "send_service_www","" ), mConfig.GetString( "send_service_name","" ) );
        if ( connectionRes == false )
        {
        	mSoapGOVServiceInterfaceDirect = null;
            Debug.Error( "Connection to service GOV DIRECT error - check URL's" );
            return false;
        }
        
        return true;
    }
    
    /**
     * Same as the direct variant, but uses send_service_url and stores the result in
     * mSoapGOVServiceInterface.
     */
    private boolean ConnectToGOVPullInterfaceGlobalConnection( String login, PasswordItemData passwordData )
    {
    	mSoapGOVServiceInterface = new Soap();
        boolean connectionRes = mSoapGOVServiceInterface.Connect( login, passwordData, 
        		mConfig.GetString( "send_service_url","" ),
                mConfig.GetString( "send_service_www","" ), mConfig.GetString( "send_service_name","" ) );
        if ( connectionRes == false )
        {
        	mSoapGOVServiceInterface = null;
            Debug.Error( "Connection to service GOV error - check URL's" );
            return false;
        }
        
        return true;
    }
    
    /**
     * Opens a fresh connection for one request; the caller owns it and must Close() it. A null
     * password is rejected before any connection attempt, and a failed Connect returns null.
     */
    private Soap ConnectToGOVPullInterface( String login, PasswordItemData passwordData, boolean direct )
    {
    	if ( passwordData == null )
    	{
    		Debug.Error("ConnectToGOVPullInterface: Password Data is null");
    		return null;
    	}
    	
    	Soap connectionSoap = new Soap();
        
        String sendServiceUrl = "";
        sendServiceUrl = mConfig.GetString( "send_service_url","" );
        if ( direct == true )
        {
        	Debug.Info("Tworzenie polaczenia WEBSERVICE DIRECT " + sendServiceUrl );
        	sendServiceUrl = mConfig.GetString( "send_service_url_direct","" );
        }
        else
        {
        	Debug.Info("Tworzenie polaczenia WEBSERVICE NORMAL " + sendServiceUrl );
        }
        
        boolean connectionRes = connectionSoap.Connect( login, passwordData, 
        		sendServiceUrl,
                mConfig.GetString( "send_service_www","" ), mConfig.GetString( "send_service_name","" ) );
        if ( connectionRes == false )
        {
            Debug.Error( "ConnectToGOVPullInterface: Connection to GOV Pull Service failed ..." );
            return null;
        }
        
        return connectionSoap;
    }
    
    /**
     * Table creation is delegated to the processor and its result is not checked.
     */
    private void InitDataBaseTables()
    {
        AskDocumentRequestProcessor proc = new AskDocumentRequestProcessor();
        proc.CreateTables( mDataBase );
    }
    
    /**
     * Fills in every key the service reads, apart from publish_url and resp_publish_url, which are
     * read with an empty default. The save result is not acted on.
     */
    private void CreateDefaultConfigAndSave( String configFilePath )
    {
        Debug.Info( "Create default config file and save new one ..." );
         
        mConfig.SetBoolean( "showdebug", true );
        mConfig.SetBoolean( "new_p", true );
        // StartTriggerProcess reads this key with a fallback of 1000, so the default file raises
        // the interval to 6000.
        mConfig.SetInt( "internalprocessiterval", 6000 );
        
        //Data Base
        //-----------------------------
        mConfig.SetString( "database_driver", "org.gjt.mm.mysql.Driver" );
        mConfig.SetString( "database_url", "" );
        mConfig.SetString( "database_login", "" );
        mConfig.SetString( "database_password", "" );
        //-----------------------------
        
        
        //GOV Connection DataBase
        //------------------------------------------------------------
        mConfig.SetString( "send_service_www", "" );
        mConfig.SetString( "send_service_name", "" );
        mConfig.SetString( "send_service_url", "" );
        mConfig.SetString( "send_service_url_direct", "" );
        mConfig.SetString( "send_service_login", "" );
        mConfig.SetString( "send_service_password", "" );
        
        //ASK Server Interface
        //-----------------------------------------------------------
        mConfig.SetString( "client_askserver_url", "" );
        mConfig.SetString( "client_askserver_login", "" );
        mConfig.SetString( "client_askserver_password", "" );
        mConfig.SetString( "client_askserver_password", "" );
        
        //Save config
        //-------------------------------------------------
        if ( mConfig.Save( configFilePath ) == false )
        {
             // Error
        }
    }
    
    /**
     * Stopping only a published endpoint leaves an unpublished one in place; Publish() handles
     * that case by calling Close().
     */
    private void StopServiceEndPointOnly()
    {
        if ( mServiceEndpoint != null && mServiceEndpoint.isPublished() )
		{
    		mServiceEndpoint.stop();
			mServiceEndpoint = null;
		}
    }
    
    private void StopGovPushInterface()
    {
        if ( mGovPushServiceEndpoint != null && mGovPushServiceEndpoint.isPublished() )
		{
    		mGovPushServiceEndpoint.stop();
    		mGovPushServiceEndpoint = null;
		}
    }
    
    /**
     * The trigger thread is stopped and joined first, so it cannot touch the database after the
     * database is closed.
     */
    public void Close()
    {
         Debug.Info( "Start closing server ..." );
         
         //Stop trigger process
         StopTriggerProcess();
         
         // Called directly on mDataBase, so Close() expects Start() to have created it.
         mDataBase.Close();
         
         //Stop publishing web service access points - when necessary
         StopServiceEndPointOnly();
         
         StopGovPushInterface();
         
         Debug.Close();
    }
     
    /**
     * Stopping any existing trigger first guarantees at most one trigger thread at a time.
     */
    private void StartTriggerProcess()
    {
         StopTriggerProcess();
         Debug.Info( "Start trigger process ..." );
         mTrigger = new ServerTrigger(this);
         mThreadTrigger = new Thread(mTrigger);
         // The interval is set after the Thread is created but before start(), so the first run
         // already uses it.
         mTrigger.SetInterval(mConfig.GetInt("internalprocessiterval", 1000));
         mThreadTrigger.start();
         Debug.Info( "Trigger process started ..." );
    }

    /**
     * Stop() signals the runnable and join() blocks until its run returns. If the wait is
     * interrupted, the stack trace is printed and the thread is still treated as stopped.
     */
    private void StopTriggerProcess()
    {
         if ( mThreadTrigger != null )
         {
         Debug.Info( "Stopping trigger process ..." );
         mTrigger.Stop();
         try {
                 mThreadTrigger.join();
                 } 
         catch (InterruptedException e) {
                 e.printStackTrace();
         }

         mThreadTrigger = null;
         Debug.Info( "trigger process stopped ..." );
         }
    }
    
    /**
     * Publishes this object at publish_url and then runs Start(). An already published endpoint
     * returns true without restarting anything. A publish exception returns false before anything
     * else has started.
     */
    public boolean Publish()
    {
        if ( mServiceEndpoint != null )
        {
             if ( mServiceEndpoint.isPublished() )
             {
                  Debug.Info( "Service is already running - first stop the Server ..." );
                  return true;
             }
             // A leftover unpublished endpoint makes this call Close(), tearing down the trigger,
             // database and push endpoint before republishing.
             Close();
        }
        // Publish the web service at this URL. 
        try
        {
            mServiceEndpoint = Endpoint.publish( mConfig.GetString( "publish_url","" ) , this );
        }
        catch( Exception e )
        {
            Debug.Error("Service publish error: " + e.getMessage() );
            return false;
        }
        // If Start() fails it has already called Close(), which also stops the endpoint published
        // just above.
        return Start();
    }
    
    /**
     * Publishes the push receiver at resp_publish_url with a username-token handler in its chain.
     * Returns true if it is already published and false on any publish exception.
     */
    private boolean StartGovPushInterface()
    {
        if ( mGovPushServiceEndpoint != null )
        {
             if ( mGovPushServiceEndpoint.isPublished() )
             {
                  Debug.Info( "GOV Push Service is already running - first stop the Server ..." );
                  return true;
             }
             
             if ( mGovPushServiceEndpoint != null && mGovPushServiceEndpoint.isPublished() )
             {
            	 mGovPushServiceEndpoint.stop();
            	 mGovPushServiceEndpoint = null;
             }
        }
        // Publish the web service at this URL. 
        try
        {
        	// The handler class reads the database through this static field, so it must be
        	// assigned before the endpoint can receive pushes.
        	AskServicePushPortHandler.mDataBase = this.mDataBase;
        	
            AskServicePushPortHandler pushPortHandler = new AskServicePushPortHandler();
           
            //Password auth handler
            List<Handler> handlerChain = new ArrayList<Handler>(); 
            handlerChain.add(new WSSUsernameTokenSecurityHandler_Push());
            
            mGovPushServiceEndpoint = Endpoint.publish( mConfig.GetString( "resp_publish_url","" ) , pushPortHandler );
            
            // The handler chain is attached after publishing, through the endpoint's binding,
            // because the binding exists only once the endpoint does.
            Binding bindService = mGovPushServiceEndpoint.getBinding();
            bindService.setHandlerChain(handlerChain);
        }
        catch( Exception e )
        {
            Debug.Error("GOV Push Service publish error: " + e.getMessage() );
            e.printStackTrace();
            return false;
        }
        return true;
    }
    
    /**
     * Paths.get("") made absolute gives the JVM working directory, the same base the relative
     * config.cfg path resolves against.
     */
    private String GetWorkingDir()
    {
        Path currentPath = Paths.get(""); 
        return currentPath.toAbsolutePath().toString();
    }

     
     //########################################################################
     //-----------MAIN CLIENT TRIGGER--------------------------
     //########################################################################
     protected void ProcessTrigger()
     {
          if ( mDataBase.CheckConnection() == true )
          {  
               
              
          }
     }
}
