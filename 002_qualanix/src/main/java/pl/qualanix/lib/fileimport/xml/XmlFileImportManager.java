/*
 * Runs an XML file import through SAX. The constructor creates the root handler and one structured
 * import context and links them. run loads the component definitions into the root handler and
 * wraps the input in a byte-counting stream. It then registers a listener that reports the byte
 * count each time an option is collected, parses with external entities turned off, and builds the
 * result from the context's collected data.
 */
package pl.qualanix.lib.fileimport.xml;

import com.google.common.io.CountingInputStream;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.fileimport.FileImportManagerAbs;
import pl.qualanix.lib.fileimport.ImportResult;
import pl.qualanix.lib.fileimport.struct.CollectedOption;
import pl.qualanix.lib.fileimport.struct.CollectedTableDomain;
import pl.qualanix.lib.fileimport.struct.ContextStructureChangeListener;
import pl.qualanix.lib.fileimport.struct.StructuredImportContext;
import pl.qualanix.lib.option.definitions.SysFileImport;
import pl.qualanix.lib.user.DestinyUserContext;

/**
 * Import danych plikowych
 * 
 */
public class XmlFileImportManager extends FileImportManagerAbs {

	/**
	 * Handler korzeniowy
	 */
	protected RootXmlHandler rootXmlHandler;

	/**
	 * The same context the root handler holds; composeResult reads it back through the handler.
	 */
	protected StructuredImportContext handlerContext;

	public XmlFileImportManager(SysFileImport sysFileImport,
			DestinyUserContext userContext) {
		super(sysFileImport, userContext);
		rootXmlHandler = new RootXmlHandler(userContext);

		handlerContext = new StructuredImportContext(sysFileImport);

		rootXmlHandler.setHandlerContext(handlerContext);
	}

	/**
	 * Inicjuje obiekt handlera
	 * 
	 */
	protected void initializeHandler() {
		rootXmlHandler.setComponents(this.sysFileImport.components());
	}

	/**
	 * Inicjuje handler kontekstu. 
	 * 
	 * @param cis Strumień zliczający ilości bajtów
	 */
	protected void initContext(final CountingInputStream cis) {
		// Each run call adds one more listener to the shared context.
		handlerContext
				.addStructureChangeListener(new ContextStructureChangeListener() {

					public void onTableDomainCollect(CollectedTableDomain table) {
					}

					public void onOptionCollect(CollectedOption option) {
						// Progress is the number of bytes read from the input so far; collected
						// table domains report nothing.
						fireDataChunkRead(cis.getCount());
					}
				});
	}

	/**
	 * Zwraca wynik importu na podstawie kontekstu
	 * @return
	 */
	protected ImportResult composeResult() {
		return new ImportResult(rootXmlHandler.getHandlerContext()
				.getCollectedDataList());
	}

	/**
	 * Uruchomienie importu
	 * 
	 * @param inputStream
	 */
	public ImportResult run(InputStream inputStream)
			throws DestinyGlobalException, IOException {
		initializeHandler();

		CountingInputStream cis = new CountingInputStream(inputStream);

		initContext(cis);
		
		SAXParserFactory factory = SAXParserFactory.newInstance();

		try {
			// Wyłączenie encji zewnętrznych
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

			SAXParser saxParser = factory.newSAXParser();

			// The root handler needs the reader to switch content handlers during parsing, so the
			// reader must be set before parse.
			rootXmlHandler.setXmlReader(saxParser.getXMLReader());

			saxParser.parse(cis, rootXmlHandler);

		} catch (ParserConfigurationException e) {
			// Configuration and SAX errors, including those wrapped in RootXmlHandler, become
			// DestinyGlobalException; IOException passes through.
			throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(e));
		} catch (SAXException e) {
			throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(e));
		}

		return composeResult();
	}


	public ImportResult run(InputSource inputSource)
			throws DestinyGlobalException, IOException {
		// Only the byte stream of the source is used.
		return run(inputSource.getByteStream());
	}

}
