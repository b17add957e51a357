/*
 * Finds a good's id by the code in the import's additional fields. It returns a zero-valued
 * primitive when no code is given or no stored good has that code.
 */
package pl.qualanix.business.common.fileimport;

import pl.qualanix.business.common.options.Good;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public class GoodImportFindUtils {
    public static DestinyPrimitive findByAdditionalFields(DestinyMap additionalFields, DestinyUserContext context) throws DestinyGlobalException {

        if (additionalFields.hasParameter("code")) {
            Good good=new Good(null, context.getDataProvider().getExecutor());
            good.get("code", additionalFields.getPrimitive("code"));
            if (good.exists()) {
                return good.id();
            }
        }
        return new DestinyPrimitive(0);
    }
}
