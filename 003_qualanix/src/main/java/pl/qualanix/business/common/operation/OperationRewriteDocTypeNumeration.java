/*
 * Moves each document type's id_sys_numeration value into its document type settings table. A type
 * is handled only when its values carry that parameter and its settings table has no rows. It then
 * gets a new settings table with one row holding the copied id and is saved through the context.
 * Types that already have settings are skipped, so running the operation again adds no rows.
 */
package pl.qualanix.business.common.operation;

import java.util.List;

import pl.qualanix.base.operations.Operation;
import pl.qualanix.business.common.domains.TableDomainDocumentTypeSettings;
import pl.qualanix.business.common.options.DocumentType;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public class OperationRewriteDocTypeNumeration extends Operation
{
	public DestinyMap run(DestinyMap data, DestinyUserContext context) throws DestinyGlobalException
	{
		DocumentType documentType = new DocumentType(null, context.getDataProvider().getExecutor());
		List<DocumentType> all = documentType.getAll();
		for (DocumentType type : all)
		{
			if (type.getValues().hasParameter("id_sys_numeration") && type.documentTypeSettings().size() == 0)
			{
				TableDomainDocumentTypeSettings documentTypeSettings = new TableDomainDocumentTypeSettings(null);
				documentTypeSettings.newRow();
				documentTypeSettings.setIdSysNumeration(type.getValues().getPrimitive("id_sys_numeration"));
				type.setDocumentTypeSettings(documentTypeSettings);
				type.save(context);
			}
		}

		return null;
	}

}
