/*
 * Declares hooks run before and after an edit change, each given the edit form and user context.
 */
package pl.qualanix.business.ruby.functions;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.ruby.EditControl;

public interface CustomDocumentCountEdit {
    void beforeEditChange(EditControl edit, DestinyUserContext actContext) throws DestinyGlobalException;
    void afterEditChange(EditControl edit, DestinyUserContext actContext) throws DestinyGlobalException;
}
