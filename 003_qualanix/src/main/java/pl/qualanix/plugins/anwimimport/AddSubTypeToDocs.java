/*
 * Goes through every EconomicsEventDoc, all loaded at once with getAll. For each one whose
 * document type has no value, it passes the document's current idDocumentTypeSub to
 * setidDocumentTypeSub and saves it with the given context. Documents that have a type are left
 * untouched.
 */
package pl.qualanix.plugins.anwimimport;

import java.util.List;

import pl.qualanix.business.common.options.EconomicsEventDoc;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class AddSubTypeToDocs {

    private GetExtCustomerHelper helper;
    private DestinyExecutor executor;
    private DestinyUserContext context;


    public AddSubTypeToDocs(DestinyUserContext userContext) {
        
        executor = userContext.getDataProvider().getExecutor();
        context = userContext;
    }

    public void updateDocs(DestinyUserContext context) throws DestinyGlobalException {

        // Loading uses the executor kept by the constructor, while saving goes through the context
        // argument.
        EconomicsEventDoc econimicsEventDoc = new EconomicsEventDoc(null, executor);

        List<EconomicsEventDoc> eventDocs = econimicsEventDoc.getAll();

        for(EconomicsEventDoc doc : eventDocs) {
            if(!doc.idDocumentType().hasValue()) {
                doc.setidDocumentTypeSub(doc.idDocumentTypeSub());
                doc.save(context);
            }
        }

    }


}
