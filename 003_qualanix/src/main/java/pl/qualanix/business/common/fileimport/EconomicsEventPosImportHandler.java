/*
 * Import handler for economics event positions that never reports a row as existing and copies no
 * customer details. handle recalculates each position with PositionCountEdit before it is saved.
 */
package pl.qualanix.business.common.fileimport;

import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.ruby.functions.PositionCountEdit;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.ruby.EditControl;

public class EconomicsEventPosImportHandler extends DocumentImportHandler {
    @Override
    public boolean exists(DestinyExecutor executor, DestinyMap importData) throws DestinyGlobalException {
        return false;
    }

    @Override
    public DestinyMap handle(DestinyMap importData, DestinyUserContext context) throws DestinyGlobalException {
        PositionCountEdit positionCountEdit = new PositionCountEdit();

        // The edit runs twice, first as a change of the parent document link and then of quantity.
        // Each result is written into importData before the next EditControl reads it, so the
        // quantity pass sees the first pass's values.
        EditControl editControl = new EditControl(importData, context.manager.optionsListByName().get("economics_event_pos"), "id_economics_event_doc", context.manager, context.getDataProvider().getExecutor());
        positionCountEdit.editChange(editControl, context);
        editControl.writeEditedDataToRow(importData);

        editControl = new EditControl(importData, context.manager.optionsListByName().get("economics_event_pos"), "quantity", context.manager, context.getDataProvider().getExecutor());
        positionCountEdit.editChange(editControl, context);
        editControl.writeEditedDataToRow(importData);

        return importData;
    }

    @Override
    protected void insertCustomerInfo(DestinyMap result, Customer c) {
    }
}
