/*
 * Brings VAT purchase register rows in line with their economics event documents. For each
 * EconomicsEventDoc that has a sub type, updateRegister looks up the first VatPurchaseRegister row
 * tied to the document's option id and row id. When that row's document type or
 * id_document_type_sub differs from the document's, it copies both values and saves the row.
 */
package pl.qualanix.plugins.anwimimport;

import java.util.List;

import pl.qualanix.business.common.options.EconomicsEventDoc;
import pl.qualanix.business.common.options.VatPurchaseRegister;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class AddSubTypeToVatRegister {

    private GetExtCustomerHelper helper;
    private DestinyExecutor executor;
    private DestinyUserContext context;


    public AddSubTypeToVatRegister(DestinyUserContext userContext) {
        
        executor = userContext.getDataProvider().getExecutor();
        context = userContext;
    }

    public void updateRegister(DestinyUserContext context) throws DestinyGlobalException {

        EconomicsEventDoc econimicsEventDoc = new EconomicsEventDoc(null, executor);

        List<EconomicsEventDoc> eventDocs = econimicsEventDoc.getAll();

        for(EconomicsEventDoc doc : eventDocs) {
            if(doc.idDocumentTypeSub().hasValue()) {
                VatPurchaseRegister register = new VatPurchaseRegister(null, executor);
                register.getFirstByIdOptionIdRow(context.manager, doc.getOptionId(context.manager), doc.id());
                // Documents with no register row are skipped.
                if (!register.exists()) continue;

                // Values are compared as longs, and a row is saved only when one of them differs,
                // so running this again saves nothing for rows that already match.
                if(register.idDocumentType().asLong() != doc.idDocumentType().asLong() ||
                        register.getValues().getPrimitive("id_document_type_sub").asLong() != doc.idDocumentTypeSub().asLong()) {
                    register.setIdDocumentType(doc.idDocumentType());
                    register.getValues().setParam("id_document_type_sub", doc.idDocumentTypeSub());
                    register.save(context);
                }
            }

        }

    }


}
