/*
 * Import handler for sale positions that never reports a row as existing. Its handle ignores the
 * input and returns null instead of the row.
 */
package pl.qualanix.business.common.fileimport;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.fileimport.buffer.OptionImportHandler;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SalePosImportHandler extends OptionImportHandler {

    @Override
    public boolean exists(DestinyExecutor executor, DestinyMap importData) {
        return false;
    }

    @Override
    public DestinyMap handle(DestinyMap importData, DestinyUserContext context) throws DestinyGlobalException {
        return null;
    }
}
