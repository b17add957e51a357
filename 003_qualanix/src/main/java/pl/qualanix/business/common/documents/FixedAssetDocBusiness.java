/*
 * Runs document numbering for fixed asset documents in runLast, after a delete and at commit;
 * runAlways and runFirst do nothing. After a delete the document is built from the old option
 * data, while at commit it is reloaded by id. In both cases a NumerationBusiness is created for
 * the document and run with the same request.
 */
package pl.qualanix.business.common.documents;

import pl.qualanix.business.common.options.FixedAssetDoc;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.numeration.NumerationBusiness;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.user.DestinyUserContext;

public class FixedAssetDocBusiness extends DestinyBusinessObject {

	@Override
	protected void runAlways(HandlerRequest request) throws DestinyGlobalException {
		
	}

	@Override
	protected void runFirst(HandlerRequest request) throws DestinyGlobalException {

	}

	@Override
	protected void runLast(HandlerRequest request) throws DestinyGlobalException {
		
		DestinyUserContext context = request.context;
		NumerationBusiness numerationBusiness;
		FixedAssetDoc document;
		
		switch (request.processingState) {
	
			case AFTER_DELETE:
				// Numerator
				document = new FixedAssetDoc(request.optionData.old(context.manager),request.getExecutor());
				numerationBusiness = new NumerationBusiness(document);
				numerationBusiness.run(request);
				break;

			case COMMIT:
				// Numerator
				document = new FixedAssetDoc(null,context.getDataProvider().getExecutor());
				document.getById(request.optionData.id);
				numerationBusiness = new NumerationBusiness(document);
				numerationBusiness.run(request);
				break;
		}		

	}

}
