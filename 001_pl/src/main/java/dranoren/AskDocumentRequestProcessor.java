/*
 * Stores PUESC documents in the puesc_documents table and reads them back for clients. Outgoing
 * documents are inserted with inout type OUT and pushed ones with IN. ProcessDocumentFromPush
 * first unmarshals the pushed XML against the SENT classes to learn its class name and source
 * document id, then hands an AskDocumentInfoDir to the static insert. ProcessDocumentAsk builds a
 * SELECT from the request filters in PrepareSQL and fills the response list with the rows it
 * reads. CreateTables must have run against the same DataBase before any insert or query, since
 * every statement here targets that table.
 */
package dranoren;

import landevo.Debug;

import lanretia.AskDocumentAcceptInfo;
import lanretia.AskDocumentInfo;
import lanretia.AskDocumentInfoDir;
import lanretia.AskDocumentsReceivedFromGov;
import lanretia.AskDocumentsReceivedFromGovRequest;
import lanretia.XSCompiler;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import pl.gov.mf.schematy.sisc.wschannel._2014._01_v2_0.ContentType;
import pl.gov.mf.schematy.sisc.wschannel._2014._01_v2_0.DocumentType;
import pl.gov.mf.sent._2017._12._08.sent_110.SENT110;
import pl.gov.mf.sent._2017._12._08.sent_111.SENT111;
import pl.gov.mf.sent._2017._12._08.sent_112.SENT112;
import pl.gov.mf.sent._2017._12._08.sent_500.SENT500;
import pl.gov.mf.sent._2017._12._08.stypes.RegisteredInfo;
import pl.gov.mf.sent._2017._12._08.stypes.SourceDocumentInfo;

import java.util.Base64;

public class AskDocumentRequestProcessor 
{
	/**
	 * Creates the shared table, and IF NOT EXISTS makes repeated calls harmless. document_add_date
	 * defaults to the insert time and drives the ordering and date filters in PrepareSQL.
	 * destiny_read_status defaults to 0 unless an insert sets it.
	 */
	protected void CreateTables( DataBase dataBase )
	{
		if( dataBase == null )
			return;

		dataBase.ExecuteSQL( "CREATE TABLE IF NOT EXISTS puesc_documents ("
				+ " id bigserial "
				+ ", externalsys_id varchar(255) NOT NULL "
				+ ", doc_classname varchar(255) NOT NULL "
				+ ", puesc_sysref varchar(255) NOT NULL "
				+ ", puesc_caseid varchar(255)"
				+ ", puesc_personid varchar(255)"
				+ ", info_tags varchar(255) "
				+ ", document_xml bytea NOT NULL"
				+ ", document_status varchar(16) "
				+ ", document_inout_type varchar(16) "
				+ ", document_add_date timestamp default now()"
				+ ", destiny_read_status smallint default 0"
				+ ");"
				);
	}

	//dodaje dokument do bazy
	synchronized boolean AddDocumentSendToPuescToBase( DataBase dataBase, String className, String externalSystemId, String puescSYSREF, String xmlDocument, String documentStatus, AskDocumentAcceptInfo documentInfo )
	{
		// This method is synchronized on the instance, so it does not exclude the static insert
		// below, which locks on the class. documentInfo must not be null, because caseId and
		// personSISC are read from it unguarded.
		if( ( dataBase == null ) || ( dataBase.CheckConnection() == false ) )
		{
			Debug.Error( "No DataBase Connection ..." );
			return false;
		}
		
		String sql = "INSERT INTO puesc_documents "
		//kolumny
		+ "( "
		+ "externalsys_id, puesc_sysref, document_xml, document_status, document_inout_type "
		+ ", info_tags "
		+ ", doc_classname "
		+ ", puesc_caseid "
		+ ", puesc_personid "
		+ ")"
		//dane
		+ " VALUES( ?, ?, ?, ?, ? "
		+ ", ? "
		+ ", ? "
		+ ", ? "
		+ ", ? "
		+ ");";

		//tworzy zapytanie
		PreparedStatement preparedStatement = dataBase.CreatePreparedStatement( sql );
		if( preparedStatement == null )
			return false;

		//ustawia parametry
		try
		{
			// Parameter indexes follow the column list above. The XML goes in as UTF-8 bytes,
			// which ProcessDocumentAsk decodes with the same charset. The OUT tag means only
			// requests with filter_getOutDocument see this row.
			preparedStatement.setString( 1, externalSystemId );
			preparedStatement.setString( 2, puescSYSREF );
			preparedStatement.setBytes( 3, xmlDocument.getBytes( StandardCharsets.UTF_8 ) );
			preparedStatement.setString( 4, documentStatus );
			preparedStatement.setString( 5, "OUT" );
			preparedStatement.setString( 6, "DEBUG" );
			preparedStatement.setString( 7, className );
			preparedStatement.setString( 8, documentInfo.caseId );
			preparedStatement.setString( 9, documentInfo.personSISC );
		}
		catch( SQLException e )
		{
			// Any failure while binding parameters abandons the insert and returns false.
			e.printStackTrace();
			return false;
		}

		//wykonuje skladnie
		if( preparedStatement != null )
		{
			// The insert counts only when ExecuteSQLPreparedStatement reports success.
			if( dataBase.ExecuteSQLPreparedStatement( preparedStatement ) )
			{
				Debug.Debug( "Execute statement success ..." );
			}
			else
			{
				Debug.Error( "Execute statement error ..." );
				return false;
			}
		}
		else
		{
			return false;
		}

		return true;
	}

	//dodaje dokument do bazy
	public static synchronized boolean AddDocumentReceviedFromPuescToBase( DataBase dataBase, String documentStatus, AskDocumentInfoDir documentDir )
	{
		// Static and synchronized on the class, so concurrent push deliveries insert one at a
		// time. A null database or null document info returns false before any SQL is prepared.
		if( dataBase == null )
		{
			Debug.Error( "AddDocumentReceviedFromPuescToBase - database null" );
			return false;
		}

		if( documentDir == null )
		{
			Debug.Error( "AddDocumentReceviedFromPuescToBase - document info null" );
			return false;
		}

		String sql = "INSERT INTO puesc_documents "
				//kolumny
				+ "( "
				+ "externalsys_id, puesc_sysref, document_xml, document_status, document_inout_type "
				+ ", info_tags "
				+ ", doc_classname "
				+ ", puesc_caseid "
				+ ", puesc_personid"
				+ ", destiny_read_status "
				+ ")"
				//dane
				+ " VALUES( ?, ?, ?, ?, ? "
				+ ", ? "
				+ ", ? "
				+ ", ? "
				+ ", ? "
				+ ", ?"
				+ ");";

		//tworzy zapytanie
		PreparedStatement preparedStatement = dataBase.CreatePreparedStatement( sql );
		if( preparedStatement == null )
		{
			Debug.Error( "AddDocumentReceviedFromPuescToBase - data base statement null" );
			return false;
		}

		//ustawia parametry
		try
		{
			preparedStatement.setString( 1, documentDir.externalId );
			preparedStatement.setString( 2, documentDir.documentPuescSYSRef );
		 	// A null documentXML throws NullPointerException out of the method, because only
		 	// SQLException is caught here.
		 	preparedStatement.setBytes( 3, documentDir.documentXML.getBytes( StandardCharsets.UTF_8 ) );
			preparedStatement.setString( 4, documentStatus );
			// Default queries filter on IN unless filter_getOutDocument is set, so they return
			// this row.
			preparedStatement.setString( 5, "IN" );
			preparedStatement.setString( 6, "DEBUG" );
			preparedStatement.setString( 7, documentDir.documentClassName );
			preparedStatement.setString( 8, documentDir.caseId );
			preparedStatement.setString( 9, documentDir.personSISC );
			// destiny_read_status is 1 when the old_protocol setting is true, which is also the
			// case when the key is absent, and 0 otherwise.
			if( ServiceCore.mConfig.GetBoolean( "old_protocol", true ) == true )
				preparedStatement.setInt( 10, 1 );
			else
				preparedStatement.setInt( 10, 0 );
		}
		catch( SQLException e )
		{
			e.printStackTrace();
			return false;
		}

		//wykonuje skladnie
		if( preparedStatement != null )
		{
			if( dataBase.ExecuteSQLPreparedStatement( preparedStatement ) )
			{
				Debug.Debug( "Execute statement success ..." );
			}
			else
			{
				Debug.Error( "Execute statement error ..." );
				return false;
			}
		}
		else
		{
			return false;
		}

		return true;
	}

	//OBSLUGA ZAPYTANIA O DOKUMENTY
	protected boolean ProcessDocumentAsk( DataBase dataBase, AskDocumentsReceivedFromGovRequest request, AskDocumentsReceivedFromGov response )
	{
		//brak polaczenia z baza
		if( dataBase == null )
			return false;

		//sprawdza czy uzytkownik zostal zidentyfikowany
		if( request.govSysRef == null || request.govSysRef.isEmpty() )
		{
			// Without a gov SYSREF there is no owner to filter by, so nothing is read and the
			// response is left untouched.
			return false;
		}

		//sprawdza polaczenie z baza
		if( dataBase.CheckConnection() == false )
		{
			// A connection failure also clears isAnyDocument, so the client sees no documents.
			response.isAnyDocument = false;
			return false;
		}

		Debug.Debug( "START READ DATA" );

		//pobiera dokumenty z bazy
		String sql = PrepareSQL( request, response );

		Debug.Debug( "SQL ASK: " + sql );

		if( sql == null )
		{
			return false;
		}

		//tworzy lista w response
		response.documentsList = new ArrayList<>();

		//pobiera wyniki zapytania z bazy
		DataBaseResult data = dataBase.SqlSelect( sql );
		// A null result means the select failed. The response then keeps an empty list and
		// isAnyDocument false, and the method returns false.
		if( data != null )
		{
			ResultSet res = data.GetResultSet();
			// Rows arrive in the ORDER BY set by PrepareSQL, newest first.
			while( data.ReadNext() != false )
			{
				//sprawdza czy ma dokument
				try
				{
					//tworzy obiekt uslugi pobrania dokumentu
					AskDocumentInfo docInfo = new AskDocumentInfo();
					docInfo.externalId = res.getString( "externalsys_id" );
					docInfo.documentPuescSYSRef = res.getString( "puesc_sysref" );
					docInfo.documentClassName = res.getString( "doc_classname" );
					docInfo.documentInOutType = res.getString( "document_inout_type" );
					docInfo.documentStatus = res.getString( "document_status" );
					// getDate keeps only the date part. If document_add_date is null, this line
					// throws and the catch below skips the row.
					docInfo.documentAddDate = res.getDate( "document_add_date" ).toString();
					docInfo.documentXML = new String( res.getBytes( "document_xml" ), StandardCharsets.UTF_8 );
					//dodaje do listy dokumentow
					response.documentsList.add( docInfo );

					Debug.Debug( "TEST SYSREF: " + res.getString( "puesc_sysref" ) + " Class: " + res.getString( "doc_classname" ) );
				}
				catch( Exception ex )
				{
					// A row that fails to read is logged and skipped, so the list can be shorter
					// than the result set.
					Debug.Error( "READ DATA ERROR" + ex.getMessage() );
				}
			}

			//usuwa parametry response
			response.isAnyDocument = false;

			//zamyka
			data.Close();

			Debug.Debug( "END READ DATA" );

			//sprawdza czy lista dokumentow powstala
			if( response.documentsList != null )
			{
				//sprawdza czy cos jest w liscie
				if( response.documentsList.size() > 0 )
					response.isAnyDocument = true;
			}

			// Returns true whenever the select ran, even with zero rows. isAnyDocument is true
			// only when at least one row was read.
			return true;
		}
		else
		{
			response.isAnyDocument = false;
		}

		return false;
	}

	//OBSLUGA PUSH
	public Boolean ProcessDocumentFromPush( DataBase dataBase, DocumentType doc )
	{
		// Returns false for a null database, a lost connection, a null document or null content
		// bytes. Otherwise the result is that of the insert.
		if( dataBase == null )
		{
			Debug.Error( "ProcessDocumentFromPush: database interface is null" );
			return false;
		}

		//sprawdza polaczenie z baza
		if( dataBase.CheckConnection() == false )
		{
			Debug.Error( "ProcessDocumentFromPush: no connection to database" );
			return false;
		}

		//dodaje dokumenty
		if( doc == null )
			return false;

		//pobiera dokument
		ContentType contentType = doc.getContent();
		// The raw content bytes are the document XML and are decoded as UTF-8 below.
		byte[] data = contentType.getValue();
		if( data == null )
			return false;

		//tworzy strukture pobranego dokumentu
		AskDocumentInfoDir docInfo = new AskDocumentInfoDir();
		// These placeholders stay in the stored row when the XML matches none of the known SENT
		// classes. On this path puesc_sysref always keeps its placeholder.
		docInfo.documentPuescSYSRef = "no sysref returned";
		docInfo.externalId = "not set";
		docInfo.dispatchId = doc.getDispatchId();
		docInfo.caseId = doc.getCaseId();
		docInfo.personSISC = doc.getPersonSISC();
		docInfo.middleSISC = doc.getMiddleSISC();
		docInfo.endSISC = doc.getEndSISC();
		docInfo.documentFileName = doc.getContent().getFilename();

		//zapisuje tekst pobranego dokumentu
		docInfo.documentXML = new String( data, StandardCharsets.UTF_8 );
		docInfo.documentClassName = "";

		//sprawdza jaki to rodzaj dokumentu, zwraca typ
		Object classObject = CheckClassNameForXML( docInfo.documentXML );
		// For example, XML that unmarshals as SENT110 stores the fully qualified SENT110 class
		// name as doc_classname. That is the value a client must pass in filter_documentClassName.
		if( classObject != null )
		{
			//zapisuje typ klasy
			docInfo.documentClassName = classObject.getClass().getName();

			//znajduje id puesc z dokumentu
			docInfo.externalId = FindDocumentIDFromPuesc( classObject );
		}

		// Pushed documents are stored with status direct.
		Debug.Info( "PUSH Response ID_EXT " + docInfo.externalId + " TYPE " + docInfo.documentClassName );

		//dodaje pushowane dokumenty do bazy
		if( AddDocumentReceviedFromPuescToBase( dataBase, "direct", docInfo ) == false )
		{
			Debug.Error( "ProcessDocumentFromPush: Doc Add Database Error PUSH" );
			return false;
		}

		return true;
	}

	//buduje tekst formatu HTML
	private String CreateHtml( String externalId, String docText )
	{
		//buduje dokument PUESC jako HTML
		String text = "<html>";
		// Builds a table with the external id in the first cell and the document text in the
		// second, as Base64 of its UTF-8 bytes. For example, text ab becomes YWI=.
		text = text + "<table style='width: 100%; margin: 100px;'>";

		//wpisuje ID dokumentu
		text = text + "<tr><td>" + externalId + "</td></tr>";
		//wpisuje zawartosc dokumentu ukrytego pod Base64
		text = text + "<tr><td>" + Base64.getEncoder().encodeToString( docText.getBytes( StandardCharsets.UTF_8 ) ) + "</td></tr>";
		//koniec
		text = text + "</table>";
		text = text + "</html>";
		return text;
	}

	//sprawdza nazwe klasy z pobranego dokumentu XML
	private Object CheckClassNameForXML( String xml )
	{
		// Tries each SENT class in array order and returns the first successful unmarshal, so a
		// document that fits several classes gets the earlier one. Null means none matched.
		XSCompiler xsCompiler = new XSCompiler();

		//tablica dostepnych struktur
		Class[] classes =
				{
						SENT500.class,
						SENT110.class,
						SENT111.class,
						SENT112.class
				};

		for( int c = 0; c < classes.length; c++ )
		{
			//tworzy obiekt na podstawie xml jako podana klasa
			Object testData = null;
			// GenerateFromXS returns null on any JAXB or parse failure, which moves the loop on to
			// the next class.
			testData = xsCompiler.GenerateFromXS( xml, classes[c] );

			//sprawdza czy powstal obiekt, jesli tak to go zwraca
			if( testData != null )
				return testData;
		} //for

		return null;
	}

	//szuka ID dokumentu u zrodla puesc
	private String FindDocumentIDFromPuesc( Object dataObject )
	{
		//sprawdza poprawnosc przekazanych obiektow
		if( dataObject == null )
			return "";

		//OLD SENT 500
		//jesli klasa tez jest 500 to pobiera dane z odpowiedniej struktury
		if( dataObject.getClass().isAssignableFrom( SENT500.class ) )
		{
			//pobiera info id dokumentu
			SourceDocumentInfo sourceInfo = ( (SENT500) dataObject ).getSourceDocumentInfo();

			//nie ma tych danych
			if( sourceInfo == null )
				return "";

			// For SENT500 the id comes from SourceDocumentInfo. A missing info gives an empty
			// string.
			return sourceInfo.getSourceDocumentId();
		}

		//NEW SENT 110, 111, 112
		//szuka elementu z RegisteredInfo
		try
		{
			//pobiera wszystkie pola
			Field[] fields = dataObject.getClass().getDeclaredFields();

			// For the other SENT types, the first declared field whose type accepts a
			// RegisteredInfo is read by reflection and its source document id is returned. Only
			// fields declared on the object's own class are searched, not inherited ones.
			for( int c = 0; c < fields.length; c++ )
			{
				//jesli to jest registered
				if( fields[c].getType().isAssignableFrom( RegisteredInfo.class ) )
				{
					//pobiera obiekt
					fields[c].setAccessible( true );
					// A null field value makes the next call throw. The catch then logs it and the
					// method falls back to an empty string.
					RegisteredInfo registeredInfo = (RegisteredInfo)fields[c].get( dataObject );

					//jest, koniec
					return registeredInfo.getSourceDocumentId();
				} //if
			} //for
		}
		catch( Exception e )
		{
			Debug.Error( "FindDocumentIDFromPuesc: error in refection"  );
			e.printStackTrace();
		}

		// An empty string means no id was found, and the pushed row is stored with it as
		// externalsys_id.
		return "";
	}

	//podwaja apostrofy w wartosciach wstawianych do zapytania
	private static String EscapeSQL( String value )
	{
		// Doubles single quotes so a value stays inside its quoted literal; for example, it's
		// becomes it''s. Null passes through, and the caller's concatenation then writes the text
		// null.
		if( value == null )
			return null;
		return value.replace( "'", "''" );
	}

	//przygotowuje zapytanie sql do bazy
	private String PrepareSQL( AskDocumentsReceivedFromGovRequest request, AskDocumentsReceivedFromGov response )
	{
		// Every query is limited to the caller's SYSREF, and each filter appends an AND clause to
		// where. For example, SYSREF AB with no other flags gives WHERE puesc_sysref='AB' AND
		// document_inout_type='IN' ORDER BY document_add_date DESC.
		String sql = "SELECT puesc_sysref , doc_classname , document_status , document_inout_type , document_add_date , document_xml , puesc_caseid, puesc_personid , externalsys_id FROM puesc_documents WHERE puesc_sysref='" + EscapeSQL( request.govSysRef ) + "'";
		String where = "";

		//jesli jest flaga ze szuka dokumentu wychodzacego
		//to usunie te z wejsciowego
		where = " AND document_inout_type='IN'";
		// Direction is always filtered: IN by default, OUT only when filter_getOutDocument is set.
		if( request.filter_getOutDocument )
			where = " AND document_inout_type='OUT'";

		//filtrowanie po puesc id person
		if( request.filter_puescPersonID != null && !request.filter_puescPersonID.isEmpty() )
		{
			where = where + " AND puesc_personid='" + EscapeSQL( request.filter_puescPersonID ) + "'";
		}

		//filtrowanie po puesc id case
		if( request.filter_puescCaseID != null && !request.filter_puescCaseID.isEmpty() )
		{
			where = where + " AND puesc_caseid='" + EscapeSQL( request.filter_puescCaseID ) + "'";
		}

		//jesli zwracac ostatni
		if( request.filter_lastByDate == true )
		{
			// This branch returns before the date, class, status and external id filters are
			// added. Only SYSREF, direction, person and case apply, and LIMIT 1 keeps the newest
			// row.
			sql = "SELECT puesc_sysref , doc_classname , document_xml , document_status , document_inout_type , document_add_date , puesc_caseid, puesc_personid , externalsys_id FROM puesc_documents WHERE puesc_sysref='" + EscapeSQL( request.govSysRef ) + "'" + where + " ORDER BY document_add_date DESC LIMIT 1;";
			return sql;
		}

		//jesli jest flaga uzywania daty
		if( request.filter_useDate == true )
		{
			where = where + " AND EXTRACT( YEAR FROM document_add_date )=" + request.filter_year + "";
			where = where + " AND EXTRACT( MONTH FROM document_add_date )=" + request.filter_month + "";
			where = where + " AND EXTRACT( DAY FROM document_add_date )=" + request.filter_day + "";
		}

		//jesli jest zdefiniowany typ klasy jako filtr
		if( request.filter_useDocumentClassName == true )
		{
			// The class and status filters need both their flag and a non-empty value. A flag with
			// an empty value adds nothing.
			if( request.filter_documentClassName != null && !request.filter_documentClassName.isEmpty() )
			{
				where = where + " AND doc_classname='" + EscapeSQL( request.filter_documentClassName ) + "'";
			}
		}

		//jesli jest zdefiniowany status customowy
		if( request.filter_useStatus == true )
		{
			if( request.filter_documentCustomStatus != null && !request.filter_documentCustomStatus.isEmpty() )
			{
				where = where + " AND document_status='" + EscapeSQL( request.filter_documentCustomStatus ) + "'";
			}
		}

		//jesli wysylajacy dokument zdefiniowal ID dokumentu to uzywany jako filtr
		if( request.filter_externalId != null && !request.filter_externalId.isEmpty() )
		{
			where = where + " AND externalsys_id='" + EscapeSQL( request.filter_externalId ) + "'";
		}

		where = where + " ORDER BY document_add_date DESC";

		sql = sql + where + ";";
		return sql;
	}
}
