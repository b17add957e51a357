/*
 * Root SAX content handler for XML import. setComponents maps each top-level component definition
 * to its tag name. When startElement meets one of these tags and its component is visible, it gets
 * the component's handler and lets it process the start tag's attributes. It then installs that
 * handler as the reader's content handler, so later events go there. The reader, context and
 * components must be set before parsing starts; elements with other names are ignored.
 */
package pl.qualanix.lib.fileimport.xml;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.fileimport.struct.StructuredImportContext;
import pl.qualanix.lib.fileimport.xml.handler.XmlHandler;
import pl.qualanix.lib.option.definitions.domains.TableDomainImportComponent;
import pl.qualanix.lib.option.definitions.domains.TableDomainImportComponentPos;
import pl.qualanix.lib.user.DestinyUserContext;

public class RootXmlHandler extends DefaultHandler {

	/**
	 * Ref do instancji pustej mapy
	 */
	private static final DestinyMap EMPTY_DESTINY_MAP;

	static {
		// One empty map shared by every visibility check in startElement.
		EMPTY_DESTINY_MAP = new DestinyMap();
	}

	protected XMLReader xmlReader;

	protected StructuredImportContext handlerContext;

	protected DestinyUserContext userContext;

	public RootXmlHandler(DestinyUserContext userContext) {
		this.userContext = userContext;
		componentsMap = new HashMap<String, XmlImportComponent>();
	}

	public XMLReader getXmlReader() {
		return xmlReader;
	}

	public void setXmlReader(XMLReader xmlReader) {
		this.xmlReader = xmlReader;
	}

	public StructuredImportContext getHandlerContext() {
		return handlerContext;
	}

	public void setHandlerContext(StructuredImportContext handlerContext) {
		this.handlerContext = handlerContext;
	}

	protected Map<String, XmlImportComponent> componentsMap;

	public void setComponents(TableDomainImportComponent components) {
		componentsMap.clear();

		for (int i = 0; i < components.size(); i++) {
			TableDomainImportComponentPos componentPos = components.getPos(i);

			XmlImportComponent importComponent = new XmlImportComponent(null,
					componentPos, userContext);

			// Tag names are the keys, so a later definition with the same tag replaces an earlier
			// one.
			componentsMap.put(importComponent.getTagName(), importComponent);
		}
	}

	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		String tagName = qName.trim();

		if (componentsMap.containsKey(tagName)) {
			XmlImportComponent importComponent = componentsMap.get(tagName);

			// Trzeba sprawdzic widoczność komponentu!
			try {
				// When the component is not visible, this handler stays installed and keeps
				// matching later tags.
				if (importComponent.isVisible(
						handlerContext.getMnemonicProvider()
								.getScriptExecutorEngine(), EMPTY_DESTINY_MAP,
						null)) {
					// Trzeba utworzyć instancję handlera. Jego stan ma
					// zależeć od komponentu aktualnego
					XmlHandler handler = importComponent.getHandler(xmlReader,
							handlerContext);

					handler.setParentHandler(this);

					// Handlerowi niech rozpocznie sprawdzanie na jakie tagi
					// wchodzi
					handler.selfStartFound(attributes);

					xmlReader.setContentHandler(handler);
				}
			} catch (DestinyGlobalException e) {
				// startElement can throw only SAXException, so the error is wrapped here;
				// XmlFileImportManager.run turns it back into a DestinyGlobalException.
				throw new SAXException(e);
			}
		}
	}

}
