/*
 * Wraps one import component definition for XML import and exposes its tag name and attribute
 * list. On the first getChildComponents call, child components are built from the nested
 * definitions and cached, each with this component as parent. One XmlHandler per component is
 * created through XmlHandlerFactory on first use and then reused. Each getHandler call only points
 * it at the given reader and context.
 */
package pl.qualanix.lib.fileimport.xml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.XMLReader;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.fileimport.struct.ImportComponentAbs;
import pl.qualanix.lib.fileimport.struct.StructuredImportContext;
import pl.qualanix.lib.fileimport.xml.handler.XmlHandler;
import pl.qualanix.lib.fileimport.xml.handler.XmlHandlerFactory;
import pl.qualanix.lib.option.definitions.domains.TableDomainImportComponent;
import pl.qualanix.lib.option.definitions.domains.TableDomainImportComponentPos;
import pl.qualanix.lib.option.definitions.domains.TableDomainXmlAttribute;
import pl.qualanix.lib.user.DestinyUserContext;

/**
 * Komponent importu z pliku XML
 * 
 */
public class XmlImportComponent extends ImportComponentAbs {

	/**
	 * Handler importu xml
	 */
	private XmlHandler xmlHandler;

	/**
	 * komponent nadrzędny
	 */
	protected XmlImportComponent parentComponent;

	/**
	 * Lista komponentów podległych
	 */
	protected List<XmlImportComponent> childComponents;

	/**
	 * Konstruktor obiektu komponentu
	 * 
	 * @param parentComponent
	 * @param definition
	 * @param userContext
	 */
	public XmlImportComponent(XmlImportComponent parentComponent,
			TableDomainImportComponentPos definition,
			DestinyUserContext userContext) {
		super(definition, userContext);

		// Null for top-level components, as RootXmlHandler creates them.
		this.parentComponent = parentComponent;
	}

	/**
	 * Zwraca komponent nadrzędny
	 * @return
	 */
	public XmlImportComponent getParentComponent() {
		return parentComponent;
	}

	/**
	 * Zwraca nazwę tagu
	 * @return
	 */
	public String getTagName() {
		return definition.tagName().asString();
	}
	
	/**
	 * Zwraca listę komponentów podległych
	 * @return lista komponentów
	 */
	public List<XmlImportComponent> getChildComponents() {
		// Built only once; later calls return the same list even if the definition changes.
		if (childComponents == null) {
			childComponents = new ArrayList<XmlImportComponent>();

			TableDomainImportComponent components = definition.components();

			for (int i = 0; i < components.size(); i++) {
				XmlImportComponent importComponent = new XmlImportComponent(
						this, components.getPos(i), userContext);

				childComponents.add(importComponent);
			}
		}
		return childComponents;
	}
	
	/**
	 * Zwraca listę atrybutów do sprawdzenia w XMLu
	 */
	public TableDomainXmlAttribute getAttributes() {
		return definition.attributes();
	}
	
	public XmlHandler getHandler(XMLReader xmlReader, StructuredImportContext handlerContext)
			throws DestinyGlobalException {
		// The same handler instance serves every occurrence of this component's tag.
		if (xmlHandler == null) {
			xmlHandler = XmlHandlerFactory.createInstance(this, userContext);
		}
		// The reader and context are reset on each call, so the cached handler works with the
		// current parse.
		xmlHandler.setXmlReader(xmlReader);

		xmlHandler.setHandlerContext(handlerContext);

		return xmlHandler;
	}

}
