/*
 * Builds one table domain row from an element's attributes and appends it to an array in the
 * enclosing record, under the field's name. A row that cannot be placed is registered in the
 * context as orphaned. The row is pushed into the context at the start tag and popped at the end
 * tag.
 */
package pl.qualanix.lib.fileimport.xml.handler;

import org.xml.sax.Attributes;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.fileimport.xml.XmlImportComponent;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.user.DestinyUserContext;

public class TableDomainHandler extends XmlNestedHandler
{

	DestinyMap currentObj;

	public TableDomainHandler(XmlImportComponent importComponent, DestinyUserContext userContext) throws DestinyGlobalException
	{
		super(importComponent, userContext);

	}

	/**
	 * Returns true when the row was not attached: the field is not a domain table, the parent
	 * values are null, or the field name has no value. For example, two row elements for field
	 * "items" leave parent["items"] holding both rows. The first row creates the array and the
	 * second is appended to it.
	 */
	protected boolean putInParent(DestinyMap tableDomainRow) throws DestinyGlobalException
	{
		boolean isOrphaned = true;
		SysField field = importComponent.getSysField();

		if (field.isDomainTable())
		{

			DestinyMap parent = handlerContext.peek().getValues();

			if (parent != null)
			{
				if (field.fieldName().hasValue())
				{

					String tableDomainName = field.fieldName().asString();
					DestinyArray tableDomain;
					if ((parent.hasParameter(tableDomainName)))
					{
						tableDomain = parent.getArrayParam(tableDomainName);
					}
					else
					{
						tableDomain = new DestinyArray();
						parent.setParam(tableDomainName, tableDomain);
					}
					tableDomain.add(tableDomainRow);

					isOrphaned = false;
				}

			}

		}
		return isOrphaned;
	}

	public void selfStartFound(Attributes attributes) throws DestinyGlobalException
	{

		currentObj = new DestinyMap();

		handleAttributes(currentObj, attributes);

		boolean isOrphaned = putInParent(this.currentObj);

		// Either way the row goes into the context, so nested elements see it as their enclosing
		// record.
		if (isOrphaned)
			this.handlerContext.putOrphanedTableDomain(currentObj);
		else
			this.handlerContext.putTableDomain(this.currentObj);

	}

	@Override
	protected void selfEndFound() throws DestinyGlobalException
	{
		super.selfEndFound();
		// The row was already attached or registered at start; only the handler's own reference is
		// cleared.
		currentObj = null;
		handlerContext.pop();
	}
}
