/*
 * Keeps a fixed-asset history form consistent while it is being edited. `editChange` first runs
 * `copyDataIfNeeded`: when the date changes, it copies field values from the asset's last history
 * entry before that date. It then runs `calcPartsValue`, which sums the purchase values of the
 * linked fixed assets into `parts_value` and spreads that sum over the `fixed_data` rows. The copy
 * runs first, so the recalculation works on the copied rows.
 */
package pl.qualanix.business.ruby.functions;

import pl.qualanix.business.common.options.FixedAsset;
import pl.qualanix.business.common.options.FixedAssetHistory;
import pl.qualanix.enums.SQLDataType;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.sql.SQLUtils;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

public class FixedAssetHistoryEdit implements RubyFunction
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
        copyDataIfNeeded(edit, context);
        calcPartsValue(edit, context);
    }

    private void calcPartsValue(EditControl edit, DestinyUserContext context) throws DestinyGlobalException
    {
        // The linked-assets option must exist in this installation, since the query below reads
        // its table.
        if (!context.manager.optionsListByName().containsKey("fixed_asset_history_linked"))
            return;

        if (!edit.childDataChanged())
            return;

        // Without `fixed_data` rows there is nothing to distribute.
        if (edit.field("fixed_data").valueArray().size() <= 0)
            return;

        // A record without an id has no linked rows to query.
        if (!edit.value("id").hasValue())
            return;

        long idDocumentType = edit.value("id_document_type").asLong();
        DestinyPrimitive value = null;
        // other document types are not recalculated
        if (idDocumentType != 8589934710L && idDocumentType != 8589934701L
                && idDocumentType != 8589934702L && idDocumentType != 8589934711L)
            return;

        // Sums `purchase_value` of fixed assets with status other than 2 that are linked to this
        // history id through link rows with status other than 2. The id is rendered as a non-null
        // SQL long.
        value = SQLUtils.getOneSumSQLValueSelect(context, "purchase_value", "fixed_asset fa", "fa",
            "fa.status<>2 and fa.id in(select fahl.id_fixed_asset from fixed_asset_history_linked fahl where fahl.status<>2 and fahl.id_fixed_asset_history =" +
                edit.value("id").asSQLString(SQLDataType.LONG_NOT_NULL) + ")");

        // Writes only when the sum differs from the current `parts_value` and is not zero, so a
        // zero sum keeps the existing value.
        if (value.asDD().isDifferent(edit.value("parts_value").asDD()) && value.asDD().isDifferent(DestinyDecimal.ZERO))
        {
            edit.field("parts_value").value(value);

            // Given the type filter above, only 8589934711L reaches `calculateLtcValues`. The
            // other three types set every row's `value` to the sum; for example, a sum of 1200
            // with three rows gives each row a value of 1200.
            if (idDocumentType != 8589934710L
                    && idDocumentType != 8589934701L
                    && idDocumentType != 8589934702L)
            {
                calculateLtcValues(value, edit, context);
            }
            else
            {
                for (int i = 0; i < edit.field("fixed_data").valueArray().size(); i++)
                    edit.field("fixed_data").valueArray().getMap(i).setParam("value", value);
            }
        }
    }

    /**
     * Loads the asset's values for the month and year of the form date and matches them to the
     * form rows by `id_sys_const_list-fix_quota`.
     */
    private void calculateLtcValues(DestinyPrimitive value, EditControl edit, DestinyUserContext context) throws DestinyGlobalException
    {
        DestinyPrimitive date = new DestinyPrimitive(edit.value("date").asMonthYear());
        DestinyMap fa = FixedAsset.getFixedAssetWithValues(context.getDataProvider().getExecutor(), edit.value("id_fixed_asset"), date);
        // A null or empty result leaves the rows unchanged.
        if (fa == null || fa.size() == 0)
            return;

        for (int i = 0; i < edit.field("fixed_data").valueArray().size(); i++)
        {
        }

        // Only the first entry of the result map is read.
        DestinyArray values =  fa.getValue(0).asMapObject().getArrayParam("values");
        DestinyArray fixedData = edit.field("fixed_data").valueArray();

        for (int i = 0; i < values.size(); i++)
        {
            DestinyMap data = values.getMap(i);
            for (int j = 0; j < fixedData.size(); j++)
            {
                if (data.getPrimitive("id_sys_const_list-fix_quota").asLong() == fixedData.getMap(j).getPrimitive("id_sys_const_list-fix_quota").asLong())
                {
                    DestinyDecimal oldValue = fixedData.getMap(j).getPrimitive("value").asDD();
                    DestinyDecimal oldDepreciation = fixedData.getMap(j).getPrimitive("depreciation").asDD();

                    // Here `newValue` is the stored `value_end` plus the row's old value, and
                    // `newDepreciation` is the stored `depreciation_end` plus the row's old
                    // depreciation.
                    DestinyPrimitive newValue = new DestinyPrimitive(data.getPrimitive("value_end").asDD().add(oldValue));
                    DestinyPrimitive newDepreciation = new DestinyPrimitive(data.getPrimitive("depreciation_end").asDD().add(oldDepreciation));

                    // Depreciation is scaled by `value/newValue` and rounded to 2 places. For
                    // example, `value_end` 800 plus old value 200 gives 1000, and
                    // `depreciation_end` 300 plus 0 gives 300; a sum of 1200 then gives
                    // depreciation 360.
                    fixedData.getMap(j).setParam("depreciation",
                            new DestinyPrimitive(newDepreciation.asDD().multiply(value.asDD()).divide(newValue.asDD(), 2)));

                    fixedData.getMap(j).setParam("value",
                            new DestinyPrimitive(newValue.asDD().multiply(value.asDD()).divide(newValue.asDD(), 2)));

                    // `net` must be computed after `value` and `depreciation` are written, because
                    // it reads them back. In the example it is 1200 − 360 = 840.
                    fixedData.getMap(j).setParam("net",
                            new DestinyPrimitive(fixedData.getMap(j).getPrimitive("value").asDD()
                                         .subtract(fixedData.getMap(j).getPrimitive("depreciation").asDD())));
                }
            }

        }
    }

    /**
     * Copies every key except `date`, `doc_no`, `id_document_type` and `parts_value`, so the form
     * keeps its own document identity and parts sum.
     */
    private void copyValues(EditControl edit, DestinyMap values) throws DestinyGlobalException
    {
        for (String key : values.getKeysAsList())
        {
            DestinyObject data = values.getParam(key);
            if (key.equalsIgnoreCase("date") || key.equalsIgnoreCase("doc_no")
                    || key.equalsIgnoreCase("id_document_type") || key.equalsIgnoreCase("parts_value"))
            {
                continue;
            }

            edit.field(key).value(data);

            // After `fixed_data` is written, `value` and `depreciation` are set to 0 in each row
            // of the source array.
            if (key.equals("fixed_data"))
            {
                for (int i = 0; i < data.asArray().size(); i++)
                {
                    DestinyMap fd = data.asArray().getMap(i);

                    fd.setNumericParam("value", 0);
                    fd.setNumericParam("depreciation", 0);
                }
            }
        }
    }

    private void copyDataIfNeeded(EditControl edit, DestinyUserContext context) throws DestinyGlobalException
    {
        DestinyArray fixedData = null;
        // Copying happens only when the field that changed is `date`.
        if (edit.changedData().equals("date"))
        {
            DestinyPrimitive idFixedAsset = edit.value("id_fixed_asset");
            // Without an asset id, nothing is copied.
            if (idFixedAsset.hasValue())
            {
                FixedAsset fixedAsset = new FixedAsset(context.getDataProvider().getExecutor(), idFixedAsset);
                // Looks up the asset's last history entry before the new date, passing the current
                // row id to the lookup.
                FixedAssetHistory lastBeforeDoc = fixedAsset.selectLastHistoryBeforeDate(context.manager, edit.value("date"), edit.idSysRow());

                copyValues(edit, lastBeforeDoc.getValues());
                fixedData = edit.field("fixed_data").valueArray();
            }
        }

        // In both paths, `fixed_data` is written back to the form field.
        if (fixedData == null)
            fixedData = edit.field("fixed_data").valueArray();

        edit.field("fixed_data").value(fixedData);
    }
}
