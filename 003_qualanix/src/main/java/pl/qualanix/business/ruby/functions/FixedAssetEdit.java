/*
 * When data in the child rows of a fixed-asset form changes, this function reloads the asset by
 * its id and copies its full depreciation date into the form. The update is limited by the value
 * of the asset-type field.
 */
package pl.qualanix.business.ruby.functions;

import pl.qualanix.business.common.options.FixedAsset;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

public class FixedAssetEdit implements RubyFunction
{
    @Override
    public Object run(Object... args) throws DestinyGlobalException
    {
        EditControl edit = (EditControl) args[0];
        DestinyUserContext context = (DestinyUserContext) args[1];
        editChange(edit, context);

        return null;
    }

    private void editChange(EditControl edit, DestinyUserContext context) throws DestinyGlobalException
    {
        loadExternalChanges(edit, context);
    }

    private void loadExternalChanges(EditControl edit, DestinyUserContext context) throws DestinyGlobalException
    {
        // Nothing is done unless child data changed in this edit.
        if (edit.childDataChanged())
        {
            // other asset types are skipped
            if (edit.value("id_sys_const_list-fixed_asset_type").hasValue() && edit.value("id_sys_const_list-fixed_asset_type").asLong() != 8589934852L
                    && edit.value("id_sys_const_list-fixed_asset_type").asLong() != 8589935242L)
                return;

            // This point is also reached when the asset-type field is empty, because the filter
            // above returns only for a filled type outside the two accepted values.
            FixedAsset fixedAsset = new FixedAsset(null, context.getDataProvider().getExecutor());
            fixedAsset.get(edit.value("id").asLong());
            // If no stored asset exists for this id, for example on a record not yet saved, the
            // date field is left unchanged.
            if (!fixedAsset.exists())
                return;

            edit.field("full_depreciation_date").value(fixedAsset.fullDepreciationDate());
        }
    }
}
