/*
 * Helpers that turn message text into JAXB objects through XSCompiler, either for a class named by
 * a string or with no class given. Every path returns null on failure instead of throwing. Only
 * CreateObjectFromMessage reports the reason, through the ServerResponse it is given.
 */
package lanretia;

import landevo.Debug;

import lanretia.response.ServerResponse;

import java.nio.charset.StandardCharsets;

import java.util.Base64;

public class AskUtils 
{
	/**
	 * tworzy obiekt danych z podanego stringa(base64) zakodowanego przekazanym ciagiem znakow
	 * trzeba podac nazwe klasy jako string
	 * wtedy jest tworzony obiekt jesli podana klasa obsluguje skladnie przekazanego xsd
	 * */
	public static Object CreateObjectFromMessage( String messageClassName, String messageFileString, ServerResponse response )
	{
		// response must be non-null when a step fails, since result and message are written to it.
		// A failed unmarshal at the end returns null and leaves response as it was.
		XSCompiler xsCompiler = new XSCompiler();

		//tworzy typ puesc dokumentu z xsd
		Class<?> testType = null;
		String validateTestXS = "";
		try
		{
			// The name must be fully qualified and loadable from here, or the method fails at this
			// step.
			testType = Class.forName( messageClassName );
		}
		catch( Exception e )
		{
			Debug.Error( "CreateObjectFromMessage: Message TypeName Error: " + messageClassName + " - " + e.getMessage() );

			response.result = false;
			response.message = "Empty debug now";
			return null;
		}

		//dekoduje xsd z message, zapisuje do Stringa
		try
		{
			// The MIME decoder ignores line breaks and other characters outside the Base64
			// alphabet, so wrapped payloads decode. Anything still invalid lands in the catch.
			validateTestXS = new String( Base64.getMimeDecoder().decode( messageFileString ), StandardCharsets.UTF_8 );
		}
		catch( Exception e ) 
		{
			Debug.Error("CreateObjectFromMessage: TYPE XS Validate Error - TypeName Error: " + messageClassName + " - " + e.getMessage() );
			response.result = false;
			response.message = "Document XS Validate Error - " + e.getMessage();
			return null;
		}

		//tworzy testowy dokument z xsd
		return xsCompiler.GenerateFromXS( validateTestXS, testType );
	}

	//tworzy obiekt danych z xml
	protected static Object CreateObjectFromXML( String testClassName, String xmlText )
	{
		XSCompiler xsCompiler = new XSCompiler();

		//tworzy klase docelowa z xsd
		Class<?> testType = null;
		try
		{
			// An unknown class name is logged and gives null, with no response to report it
			// through.
			testType = Class.forName( testClassName );
		}
		catch( Exception e )
		{
			Debug.Error("CreateObjectFromXML: Message TypeName Error: " + testClassName + " - " + e.getMessage() );
			return null;
		}

		//tworzy testowy dokument z xsd
		return xsCompiler.GenerateFromXS( xmlText, testType );
	}

	//tworzy obiekt danych z xml bez podanej klasy, zwraca null jesli sie nie uda
	public static Object CreateObjectFromXML( String xmlText )
	{
		// Uses the overload without a class, whose JAXB context is built from no classes.
		XSCompiler xsCompiler = new XSCompiler();

		//tworzy testowy dokument z xsd
		return xsCompiler.GenerateFromXS( xmlText );
	}

}
