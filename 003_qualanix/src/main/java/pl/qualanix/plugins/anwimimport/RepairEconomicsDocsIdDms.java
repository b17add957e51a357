/*
 * Walks every economics event document. Where a document has a DMS document id, that id is copied
 * to the VAT purchase register entry matched by the document's option id and row id, if the entry
 * lacks one. Documents without the id are numbered and printed instead. updateDocs takes its
 * context as a parameter for lookups and saves, while the executor comes from the context given to
 * the constructor.
 */
package pl.qualanix.plugins.anwimimport;

import java.util.List;

import pl.qualanix.business.common.options.EconomicsEventDoc;
import pl.qualanix.business.common.options.VatPurchaseRegister;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class RepairEconomicsDocsIdDms {
	private GetExtCustomerHelper helper;
	private DestinyExecutor executor;
	private DestinyUserContext context;
	private Long QUERY_TETA_PURCHASE_HURT = 8589934592050L;
	public long DOCUMENT_SUB_TYPE_FZ_HURT = 8589934592011L;
	private long EVENT_HURT_ZAKUP_PALIWA = 8589934592004L;

	public RepairEconomicsDocsIdDms(DestinyUserContext userContext) {
		executor = userContext.getDataProvider().getExecutor();
		context = userContext;
		HandlerResponse response = new HandlerResponse();

	}

	public void updateDocs(DestinyUserContext context) throws DestinyGlobalException {
		long counter = 0;
		EconomicsEventDoc economicsEventDoc = new EconomicsEventDoc(null, executor);
		List<EconomicsEventDoc> eventDocs = economicsEventDoc.getAll();
		for (EconomicsEventDoc doc : eventDocs) {
			if (doc.getValues().getPrimitive("id_dms_document").hasValue()) {
				// copy the DMS document id to the matching VAT purchase register entry if it lacks one
				VatPurchaseRegister register = new VatPurchaseRegister(null, executor);
				// The register entry is found through the document's option id and its own id,
				// which serve as that entry's option and row ids.
				register.getFirstByIdOptionIdRow(context.manager, doc.getOptionId(context.manager), doc.id());
				// An id the register already holds is never overwritten.
				if (register.exists() && !register.getValues().getPrimitive("id_dms_document").hasValue()) {
					register.getValues().setParam("id_dms_document", doc.getValues().getPrimitive("id_dms_document"));

					register.save(context);
				}
				continue;
			}
			counter++;
			System.out.println(counter + ". Brak id_dms_document w:" + doc.documentNumber().asString());
		}
	}

}
