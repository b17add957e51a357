/*
 * Fetches the processing status and UPO confirmation for selected JPK rows from a remote storage
 * service and writes the outcome back into each row. execute walks the selected row ids. When the
 * option id matches a fixed value, it first maps a category row to its header row through a
 * snapshot lookup, then calls retrieveUpo for each row. retrieveUpo takes a reference number from
 * the stored UPO table, gets the JSON status from getUpo, maps the first digit of its Code to a
 * document status and saves the row. On success it first converts the embedded XML through
 * convertJsonUpo. One HandlerResponse is shared by all rows, and the loop stops at the first
 * failure.
 */
package pl.qualanix.business.common.jpk.sender;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.xml.bind.JAXBException;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.joda.time.DateTime;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import pl.qualanix.business.common.domains.TableDomainUpo5_0;
import pl.qualanix.business.common.edeklaracje.sender.EdeklaracjeSerialSender;
import pl.qualanix.business.common.snapshot.Snapshot;
import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.edeklaracje.EDeklaracjeSender;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyAbstractOption;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.handlers.CommandHandlerResponse;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.webservice.edeklaracje.UPOEntity;

/**
 * Instances carry only the test-server flag; retrieveUpo and its helpers are static and use
 * nothing but their arguments.
 */
public class CommandRetrieveJpkUpo extends AbstractCommandHandler
{

	/**
	 * Passed unchanged to retrieveUpo for every row; when true, getUpo reads the jpk.mf.test.url
	 * property instead of jpk.mf.url.
	 */
	boolean useTestServer = false;
	
	/**
	 * Retrieves UPO for the selected JPK rows
	 */
	@Override
	@SuppressWarnings("unchecked")
	protected HandlerResponse execute( HandlerRequest commandRequest,
												  AbstractCommandObject commandObject )
			throws DestinyGlobalException
	{
		HandlerResponse response = new CommandHandlerResponse();
		DestinyUserContext handlerContext = commandRequest.context;	
		
		// Optional explicit reference number, used for every selected row; when it is absent or
		// empty, retrieveUpo falls back to the reference number of the last stored UPO row.
		String referenceNum = null;
		if( commandObject.commandData.hasParameter( "reference_num" ) )
			referenceNum = commandObject.commandData.getPrimitiveAsString( "reference_num" );
		
		
		
		// Demo installations are refused before any row is read, with success set to false and
		// nothing saved.
		if( handlerContext.manager.getProperty( DestinyManagerMeta.PROPERTY_IS_DEMO ).asBoolean() )
		{
			response.success = false;
			response.errorMessage = new DestinyPrimitive( "W wersji DEMO nie jest możliwe pobieranie UPO" );

			return response;
		}
		
		// Checking if user selected row
		if( commandObject.asRowCommand().rowIds.isEmpty() )
		{
			// An empty selection sets only an answer message, not an error, and leaves success
			// untouched.
			response.answerMsg = new DestinyPrimitive( "Nie wybrano JPK" );

			return response;
		}
		
		List<Long> rowIds = commandObject.asRowCommand().rowIds;
		// if more then one row was selected it is presumed we have batch retrieve mode 
		for( Long rowId : rowIds )
		{
			// A new option object is built per row, so the values that retrieveUpo loads and saves
			// belong only to that row.
			DestinyAbstractOption jpkHeaderOption = new DestinyAbstractOption( null, commandRequest.context.getDataProvider().getExecutor() );
			DestinyPrimitive idSysOption = commandObject.asRowCommand().idSysOption;
			// Defaults to the selected row; it is replaced below by the header row id when the
			// selection comes from the category option.
			Long jpkHeaderRow = rowId;
			
			SysOption optionDef = commandRequest.context.manager.optionListById().get( idSysOption.asString() );
			jpkHeaderOption.setOptionName( optionDef.name().asString() );
			
			/* 	We received row within category option (SII Information) 
				but we want operate on exact jpk row (SII Hedear)
				We will need to resolve proper option id and set proper row managed by this jpk category row
			*/
			if( idSysOption.asLong() == 8589934878L )
			{
				// The category row id is treated as a snapshot id; rows without a snapshot are
				// skipped without changing the response.
				Snapshot snapshot = new Snapshot( null, commandRequest.getExecutor() );
				snapshot.get( new DestinyPrimitive( rowId ) );
				if( !snapshot.exists() ) continue; // sanity check
				
				// The snapshot kind decides the header option; a kind without a mapping returns
				// null and the row is skipped.
				idSysOption = getJpkHeaderIdOption( snapshot.idSnapshotKind().asLong() );
				if( idSysOption == null ) continue;
				optionDef = commandRequest.context.manager.optionListById().get( idSysOption.asString() );
				jpkHeaderOption.setOptionName( optionDef.name().asString() );
				
				// Finds the header row by its id_snapshot column; that row's own id becomes the
				// row that retrieveUpo loads again.
				jpkHeaderOption.get( "id_snapshot", new DestinyPrimitive( rowId ) );
				jpkHeaderRow = jpkHeaderOption.id().asLong();
			}	
			
			retrieveUpo( commandRequest.context, response, jpkHeaderOption, jpkHeaderRow, referenceNum, useTestServer );
			
			/* break loop on first error */
			if(  response.success != null && !response.success ) break;
		}

		// answerMsg is overwritten by each processed row, so after several rows only the last
		// row's message remains.
		return response;
	}

	/* maybe we should extend snapshot kind structure for these values.. something like ..
	 * ONTOLOGY_MAPPED -> { id_snapshot_kind_option },
	 * */
	private DestinyPrimitive getJpkHeaderIdOption( Long idSnapshotKind )
	{
		// Only this one snapshot kind is mapped to a header option id; every other kind yields
		// null.
		if( idSnapshotKind.longValue() == 8589935582L )
		{
			return new DestinyPrimitive( Long.valueOf( 8589934879L ) );
		}
		// other categories goes here
		
		return null;
	}

	@SuppressWarnings("unchecked")
	public static void retrieveUpo( DestinyUserContext context, HandlerResponse response, DestinyAbstractOption jpkHeaderOption, Long rowId,
			String referenceNumber, boolean useTestServer ) throws DestinyGlobalException
	{
		// A missing row returns without touching the response, so execute moves on to the next
		// row.
		jpkHeaderOption.get( rowId );
		if( !jpkHeaderOption.exists() )
			return;
		
		// The stored UPO history table; when it is empty there is no reference number to query,
		// which is reported as an error.
		TableDomainUpo5_0 currentUpo = new TableDomainUpo5_0( jpkHeaderOption.getValues().getArrayParam( "upo" ) );
	
		if( currentUpo.size() <= 0 )
		{
			response.success = false;
			response.errorMessage = new DestinyPrimitive( "Brak numeru referencyjnego - wyślij JPK" );

			return;
		}
		
		// If we did not specified reference number
		currentUpo.last();
		// The cursor was moved to the last row just above, so an omitted reference number means
		// the most recent row's number.
		if( referenceNumber == null || referenceNumber.isEmpty() )
			referenceNumber = currentUpo.referenceNum().asString();
		
		
		// Network, URL and read failures throw from getUpo; a null or JSON-null result is reported
		// as no server response.
		JsonElement jsonUpo = getUpo( referenceNumber, useTestServer );
		
		if( jsonUpo == null || jsonUpo.isJsonNull() )
		{
			response.success = false;
			response.errorMessage = new DestinyPrimitive( "Błąd podczas pobierania UPO - brak odpowiedzi serwera. Spróbuj ponownie później." );

			return;
		}

		// A reply without Code is treated as invalid data and nothing is saved.
		if( !jsonUpo.getAsJsonObject().has( "Code" ) )
		{
			response.success = false;
			response.errorMessage = new DestinyPrimitive( "Błąd podczas pobierania UPO - serwer nie zwrócił poprawnych danych. Spróbuj ponownie później." );

			return;
		}
		
		// store status for message
		String code = jsonUpo.getAsJsonObject().get( "Code" ).getAsString();
		// The status text is Code and Description joined, e.g. code 120 gives "120: " followed by
		// the description; it is stored even when the code is empty.
		String status = code + ": " + jsonUpo.getAsJsonObject().get( "Description" ).getAsString();
		jpkHeaderOption.getValues().setParam( "status_upo", new DestinyPrimitive( status ) );
		
		// With an empty Code, only status_upo is written before the save, and the document status
		// column keeps its old value.
		if( !code.isEmpty() )
		{

			// Stays 0 when the first digit matches no branch, or when it is 2 but Upo is empty,
			// and that 0 is still written below.
			Long declarationStatus = 0L;
			
			// Only the first character decides the branch, so 120 and 301 both land here; the
			// stored UPO table is left unchanged.
			if( code.substring( 0, 1 ).equalsIgnoreCase( "1" ) 
					|| code.substring( 0, 1 ).equalsIgnoreCase( "3" ) ) 	 // Queued and other error messages
				{
				
					declarationStatus = 8589934846L; // PROCESSING  
					response.answerMsg = new DestinyPrimitive( "Brak UPO. Spróbuj pobrać ponownie później - dokument w trakcie przetwarzania. Komunikat: " + status );
				}
			
			else if( code.substring( 0, 1 ).equalsIgnoreCase( "4" ) 
					|| code.substring( 0, 1 ).equalsIgnoreCase( "5" ) ) 	// Errors 
				{
					declarationStatus = 8589934845L; // ERRORS
					response.answerMsg = new DestinyPrimitive( "Wystąpiły błędy w przesłanej deklaracji. Wyślij ponownie JPK. Komunikat: " + status );
				}
			
			else if( code.substring( 0, 1 ).equalsIgnoreCase( "2" ) &&  // Success - check for UPO tag
					! jsonUpo.getAsJsonObject().get( "Upo" ).getAsString().isEmpty() ) 
			{
				declarationStatus = 8589934841L; // SENT
				response.answerMsg = new DestinyPrimitive( "Pobrano UPO" );
				
				// The converted table must carry the same reference number that was queried; on a
				// mismatch the method returns before the save, so nothing from this reply is
				// stored.
				TableDomainUpo5_0 upo = convertJsonUpo( jsonUpo, referenceNumber );
				if( !upo.getValues().getPrimitive( "reference_num" ).asString().equalsIgnoreCase( referenceNumber ) )
				{
					response.success = false;
					response.errorMessage = new DestinyPrimitive( "Błąd podczas przetwarzania UPO" );
					return;
				}
				
				// Sets the upo parameter to the table built by convertJsonUpo.
				jpkHeaderOption.getValues().setParam( "upo", upo.getArray() );

			}
			jpkHeaderOption.getValues().setParam( "id_sys_const_list-edek_document_status" , new DestinyPrimitive( declarationStatus ) );
		}
		// Reached by every reply that passes the Code check, except a reference mismatch, so
		// processing and error codes also refresh status_upo.
		jpkHeaderOption.save( context );
	}

	protected static TableDomainUpo5_0 convertJsonUpo( JsonElement jsonResponse, String referenceNumber ) throws DestinyGlobalException
	{
		TableDomainUpo5_0 upo = new TableDomainUpo5_0( null );
		
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware( true );
		
		try
		{
			// do not resolve external entities from the server response
			dbf.setFeature( "http://xml.org/sax/features/external-general-entities", false );
			dbf.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
			dbf.setXIncludeAware( false );
			dbf.setExpandEntityReferences( false );
			
			// The Upo field holds an XML document as a string, which is parsed from memory.
			Document document = dbf.newDocumentBuilder().parse(
					new InputSource( new StringReader( jsonResponse.getAsJsonObject().get( "Upo" ).getAsString() ) ) );
			
			// Only the first Potwierdzenie element is moved into the gateway namespace and
			// serialised without an XML declaration; that text is what the JAXB unmarshal call
			// receives.
			Node node = document.getElementsByTagName( "Potwierdzenie" ).item( 0 );
			EDeklaracjeSender.renameNodes( document, node, "https://bramka.e-deklaracje.mf.gov.pl/xsd" );
			
		
			TransformerFactory transFactory = TransformerFactory.newInstance();
			Transformer transformer = transFactory.newTransformer();
			StringWriter buffer = new StringWriter();
			transformer.setOutputProperty( OutputKeys.OMIT_XML_DECLARATION, "yes" );
			transformer.transform( new DOMSource( node ), new StreamResult( buffer ) );
			String str = buffer.toString();
			
			UPOEntity upoEntity = EDeklaracjeSender.unmarschalUpo( str );
			upo = EdeklaracjeSerialSender.getUpoFromEntity( upoEntity );
			// The issue date comes from the first xades:SigningTime element anywhere in the
			// document, parsed by Joda as an ISO date-time.
			upo.setIssueDate( new DestinyPrimitive( DateTime.parse( document.getElementsByTagName( "xades:SigningTime" ).item(0).getTextContent() ) ) );
		}
		catch( SAXException e )
		{
			// Parse, transform and JAXB failures are all wrapped the same way, so callers see a
			// single exception type.
			throw new DestinyGlobalException( new pl.qualanix.lib.errors.Error( e ) );
		}
		catch( IOException e )
		{
			throw new DestinyGlobalException( new pl.qualanix.lib.errors.Error( e ) );
		}
		catch( ParserConfigurationException e )
		{
			throw new DestinyGlobalException( new pl.qualanix.lib.errors.Error( e ) );
		}
		catch( TransformerConfigurationException e )
		{
			throw new DestinyGlobalException( new pl.qualanix.lib.errors.Error( e ) );
		}
		catch( TransformerException e )
		{
			throw new DestinyGlobalException( new pl.qualanix.lib.errors.Error( e ) );
		}
		catch( JAXBException e )
		{
			throw new DestinyGlobalException( new pl.qualanix.lib.errors.Error( e ) );
		}
		
		// If converting the entity produced no rows, one row holding only the queried reference
		// number is added, which lets the reference check in retrieveUpo pass.
		if( upo.size() <= 0 )
		{
			upo.newRow();
			upo.setReferenceNum( new DestinyPrimitive( referenceNumber ) );
		}
		
		return upo;
	}

	protected static  JsonElement getUpo( String referenceNumber, boolean useTestServer  ) throws DestinyGlobalException
	{
		 String url;
		 // The base URL can be overridden through a system property; the reference number is
		 // appended after /Status/ without encoding.
		 if( useTestServer )
			 url = System.getProperty("jpk.mf.test.url", "https://test-e-dokumenty.mf.gov.pl/api/Storage") + "/Status/" + referenceNumber;
		 else
			 url = System.getProperty("jpk.mf.url", "https://e-dokumenty.mf.gov.pl/api/Storage") + "/Status/" + referenceNumber;
		 SSLContext sc = null;
		 try {
			// The client context is limited to TLS 1.2, and init gets null key and trust managers,
			// so the defaults are used.
			sc = SSLContext.getInstance("TLSv1.2");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		 try {
			sc.init(null, null, new SecureRandom());
		} catch (KeyManagementException e) {
			e.printStackTrace();
		}
		 
		 HttpsURLConnection urlConnection = null;
		 StringBuffer response = new StringBuffer();
		 try
		 {
			URL obj = new URL( url );
			urlConnection = (HttpsURLConnection) obj.openConnection();
			// The factory is set on this connection only, leaving the JVM-wide default HTTPS
			// factory unchanged.
			urlConnection.setSSLSocketFactory( sc.getSocketFactory() );
			urlConnection.setUseCaches( false );
			urlConnection.setRequestMethod( "GET" );
			urlConnection.setRequestProperty("Content-Type", "application/xml;charset=utf-8");
			
			if( urlConnection.getResponseCode() >= 400 )
			{
			}
			
			
			// read result
			BufferedReader in = new BufferedReader(
			        new InputStreamReader(urlConnection.getInputStream()));
			String inputLine;

			// Lines are joined without separators; JSON treats newlines between tokens as
			// whitespace, so parsing is unaffected.
			while ((inputLine = in.readLine()) != null) {
				 response.append(inputLine);
				}
			in.close();

		}
		catch( UnsupportedEncodingException e )
		{
			throw new DestinyGlobalException( new pl.qualanix.lib.errors.Error( e ));
		}
		catch( MalformedURLException e )
		{
			throw new DestinyGlobalException( new pl.qualanix.lib.errors.Error( e ));
		}
		catch( IOException e )
		{
			throw new DestinyGlobalException( new pl.qualanix.lib.errors.Error( e ));
		}
	
		// Parses the whole body; text that is not JSON makes Gson throw, while an empty body
		// yields JSON null, which retrieveUpo reports as no server response.
		return new JsonParser().parse( response.toString() );
	}
	
}
