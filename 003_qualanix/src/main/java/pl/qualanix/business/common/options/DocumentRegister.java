/*
 * Base for registers whose rows point back to the document that produced them through an option id
 * and a row id. getSourceDocument resolves that pair: it looks up the option definition in the
 * manager's list, builds an instance of that option for the row, and returns it only if it is a
 * Document.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.business.common.Document;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.DestinyOptionFactory;
import pl.qualanix.lib.option.DestinyRegister;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public abstract class DocumentRegister extends DestinyRegister {
    
    public DocumentRegister(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }
    
    public Document getSourceDocument(DestinyManager manager) throws DestinyGlobalException {
        // When either id is empty, no lookup happens and the method returns null.
        if(idOption().hasValue() && idRow().hasValue()) {
            SysOption sourceOption = manager.optionListById().get(idOption().asString());
            DestinyOption source = DestinyOptionFactory.createInstance(sourceOption.name().asString(), idRow(), executor);
            if(source instanceof Document) {
                return (Document) source;
            }
            else {
                throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Dokument źródłowy rejestru nie jest znany"));
            }
        }
        return null;
    }
}
