/*
 * Chooses the handler class from the component type: element, option, or table domain. Any other
 * type throws, so a returned handler is never null.
 */
package pl.qualanix.lib.fileimport.xml.handler;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.fileimport.xml.XmlImportComponent;
import pl.qualanix.lib.option.definitions.sysconst.SysConstImportComponentType;
import pl.qualanix.lib.user.DestinyUserContext;

public class XmlHandlerFactory
{

	/**
	 * Private constructor, so the factory is used only through its static method.
	 */
	private XmlHandlerFactory()
	{

	}

	public static XmlHandler createInstance(XmlImportComponent importComponent, DestinyUserContext userContext) throws DestinyGlobalException
	{
		XmlHandler result = null;

		if (importComponent.getIdImportComponentType() == SysConstImportComponentType.ELEMENT)
		{
			result = new ElementXmlHandler(importComponent, userContext);
		}
		else if (importComponent.getIdImportComponentType() == SysConstImportComponentType.OPCJA)
		{
			result = new OptionXmlHandler(importComponent, userContext);
		}
		else if (importComponent.getIdImportComponentType() == SysConstImportComponentType.DOMENTA_ZLOZONA)
		{
			result = new TableDomainHandler(importComponent, userContext);
		}
		else
			throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("nieznane id rodzaju komponentu"));

		return result;

	}

}
