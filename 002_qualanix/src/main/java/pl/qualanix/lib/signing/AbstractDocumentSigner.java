/*
 * Lets signers that work on a DOM tree accept a raw stream. The stream is parsed into a
 * namespace-aware Document, which goes to the subclass's sign(Document, StreamResult). Every parse
 * or parser-setup failure comes back as SignException.
 */
package pl.qualanix.lib.signing;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

import pl.qualanix.lib.signing.exceptions.SignException;

public abstract class AbstractDocumentSigner extends AbstractSigner {
	
	public abstract void sign(Document document, StreamResult signResult) throws SignException;
	
	@Override
	public void sign(InputStream inputStream, StreamResult signResult) throws SignException {
		
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// Namespace awareness keeps prefixed elements and their namespaces intact for the
		// signature code that reads the tree.
		dbf.setNamespaceAware(true);
		
		try {
			// do not resolve external entities from the input document
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			// setFeature throws ParserConfigurationException if the parser lacks a feature, so
			// that case also ends up as SignException.
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			
			Document document = dbf.newDocumentBuilder().parse(inputStream);
			
			sign(document, signResult);
			
		} catch (SAXException e) {
			throw new SignException(e);
		} catch (IOException e) {
			throw new SignException(e);
		} catch (ParserConfigurationException e) {
			throw new SignException(e);
		}
	}
}
