/*
 * Converts between JAXB objects and XML text. Generate marshals an object to indented UTF-8 XML,
 * and the two GenerateFromXS overloads unmarshal text through a StAX reader with external entities
 * turned off. Each call builds its own JAXBContext, so instances hold no state and can be created
 * per use. JAXB and stream errors are caught: Generate then returns an empty string and the
 * readers return null.
 */
package lanretia;

import landevo.Debug;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.PropertyException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class XSCompiler 
{

	/**
	 * classInfo must be a class JAXB can bind, and objectToGenerate an instance it can marshal as
	 * a root. Otherwise one of the steps below fails and returns an empty string.
	 */
	public <T> String Generate( Class classInfo, T objectToGenerate )
	{
		Debug.Debug( "START PARSING" );
		JAXBContext context = null;
		try
		{
			context = JAXBContext.newInstance( classInfo );
		}
		catch( JAXBException e )
		{
			Debug.Error( "PARSE ERROR" );
			e.printStackTrace();
			return "";
		}

		Marshaller marsh = null;
		try
		{
			marsh = context.createMarshaller();
		}
		catch( JAXBException e )
		{
			Debug.Error( "PARSE ERROR" );
			e.printStackTrace();
			return "";
		}
		
		try
		{
			marsh.setProperty( Marshaller.JAXB_FORMATTED_OUTPUT, true );	
			marsh.setProperty( Marshaller.JAXB_ENCODING, "UTF-8" );
		}
		catch( PropertyException e )
		{
			Debug.Error( "PARSE ERROR" );
			e.printStackTrace();
			return "";			
		}

		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		XMLStreamWriter xmlWriter;
		try
		{
			// Marshalling goes through a StAX writer into memory. The writer is flushed before the
			// bytes are read so no buffered output is lost.
			xmlWriter = XMLOutputFactory.newInstance().createXMLStreamWriter( outStream );
			marsh.marshal( objectToGenerate, xmlWriter );
		}
		catch( Exception e )
		{
			Debug.Error( "PARSE ERROR" );
			e.printStackTrace();
			return "";
		}

		try
		{
			xmlWriter.flush();
			outStream.flush();
		}
		catch( Exception e )
		{
			Debug.Error( "PARSE ERROR" );
			e.printStackTrace();
			return "";
		}
		
		// The bytes are decoded as UTF-8 to match the encoding set on the marshaller.
		String readyText = new String( outStream.toByteArray(), StandardCharsets.UTF_8 );
		
		outStream.reset();
		
		Debug.Debug( "Parse DONE" );

		return readyText;
	}
	
	public < T > T GenerateFromXS( String xsText, Class< T > className )
	{
		JAXBContext context = null;
		try
		{
			context = JAXBContext.newInstance( className );
		}
		catch( JAXBException e )
		{
			return null;
		}

		Unmarshaller marsh = null;
		try
		{
			marsh = context.createUnmarshaller();
		}
		catch( JAXBException e )
		{
			return null;
		}
		
		// The text is re-encoded to UTF-8 bytes for the parser. A null text throws
		// NullPointerException here, outside the try blocks.
		ByteArrayInputStream inputStream = new ByteArrayInputStream( xsText.getBytes( StandardCharsets.UTF_8 ) );
		T obClass = null;
		
		try
		{
			//parser bez rozwijania zewnetrznych encji
			XMLInputFactory inputFactory = XMLInputFactory.newInstance();
			// The property is set before the reader is created, because the reader takes the
			// factory settings at creation.
			inputFactory.setProperty( XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false );
			obClass = ( T )marsh.unmarshal( inputFactory.createXMLStreamReader( inputStream ) );
		}
		catch( JAXBException | XMLStreamException e )
		{
			// Any unmarshal or stream error gives null, which CheckClassNameForXML uses to try the
			// next candidate class.
			return null;
		}
		
		return obClass;
	}
	
	public Object GenerateFromXS( String xsText )
	{
		JAXBContext context = null;
		try
		{
			// The context is created with no bound classes.
			context = JAXBContext.newInstance( );
		}
		catch( JAXBException e )
		{
			e.printStackTrace();
			return null;
		}

		Unmarshaller marsh = null;
		try
		{
			marsh = context.createUnmarshaller();
		}
		catch( JAXBException e )
		{
			e.printStackTrace();
			return null;
		}
		
		Debug.Debug( "===================================" );
		// The whole input text is written to the debug log on every call.
		Debug.Debug( xsText );
		Debug.Debug( "===================================" );
		
		ByteArrayInputStream inputStream = new ByteArrayInputStream( xsText.getBytes( StandardCharsets.UTF_8 ) );
		Object obClass = null;
		
		try
		{
			//parser bez rozwijania zewnetrznych encji
			XMLInputFactory inputFactory = XMLInputFactory.newInstance();
			inputFactory.setProperty( XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false );
			obClass = marsh.unmarshal( inputFactory.createXMLStreamReader( inputStream ) );
		}
		catch( JAXBException | XMLStreamException e )
		{
			e.printStackTrace();
			return null;
		}
		
		return obClass;
	}
	
}
