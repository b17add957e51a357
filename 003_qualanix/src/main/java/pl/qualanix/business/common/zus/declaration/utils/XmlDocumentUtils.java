/*
 * Converts between XML bytes or streams and DOM documents: documentFromBytes wraps the array in a
 * stream and delegates to documentFromStream, which parses with a new namespace-aware builder, and
 * bytesFromDocument serializes through an identity Transformer. Every call creates its own factory
 * and builder or transformer, so no parser state is shared between calls.
 */
package pl.qualanix.business.common.zus.declaration.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Zamiana dokumentu XML (DOM) na bajty i z powrotem. Parser uwzględnia przestrzenie nazw, których
 * wymagają podpis XMLDSIG i szyfrowanie XMLENC.
 *
 */
public class XmlDocumentUtils {

	private static DocumentBuilder newDocumentBuilder() throws ParserConfigurationException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Without this, parsed elements would carry no namespace URIs and namespace-qualified
		// lookups on the document would not match.
		factory.setNamespaceAware(true);
		return factory.newDocumentBuilder();
	}

	/**
	 * Parsuje dokument XML z tablicy bajtów
	 * @param data Treść XML
	 * @return Dokument DOM
	 */
	public static Document documentFromBytes(byte[] data) throws SAXException, IOException, ParserConfigurationException {
		return documentFromStream(new ByteArrayInputStream(data));
	}

	/**
	 * Parsuje dokument XML ze strumienia; strumień nie jest zamykany
	 * @param input Treść XML
	 * @return Dokument DOM
	 */
	public static Document documentFromStream(InputStream input) throws SAXException, IOException, ParserConfigurationException {
		return newDocumentBuilder().parse(input);
	}

	/**
	 * Serializuje dokument bez zmian treści (transformacja tożsamościowa)
	 * @param doc Dokument DOM
	 * @return Treść XML
	 */
	public static byte[] bytesFromDocument(Document doc) throws TransformerException {
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The default identity transform writes the tree as it stands; output options such as
		// encoding and indentation are left at the transformer's defaults.
		transformer.transform(new DOMSource(doc), new StreamResult(out));
		return out.toByteArray();
	}
}
