/*
 * Entry point for edits of fixed-asset history data. `run` passes the form to `editChange`, which
 * calls `countFixedDataValues`. That method's body has no statements, so the form is left
 * unchanged and `null` is returned.
 */
package pl.qualanix.business.ruby.functions;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

public class FixedAssetHistoryDataEdit implements RubyFunction
{
    @Override
    public Object run(Object... args) throws DestinyGlobalException
    {
        // The arguments must be an `EditControl` followed by a `DestinyUserContext`; other types
        // throw a `ClassCastException`.
        EditControl edit = (EditControl) args[0];
        DestinyUserContext context = (DestinyUserContext) args[1];
        editChange(edit, context);

        return null;
    }

    private void editChange(EditControl edit, DestinyUserContext context) throws DestinyGlobalException
    {
        countFixedDataValues(edit);
    }

    private void countFixedDataValues(EditControl edit) throws DestinyGlobalException
    {
    }
}
