/*
 * Builds fixed-asset worker and using-place records from one imported data row, each linked to a
 * fixed asset found by its inventory number. Both public builders resolve that id through
 * getFixedAssetId, which reads a static map loaded from the fixed_asset table by
 * fillFixedAssetMap. Because the map is static, it is shared by every call in the process and is
 * never cleared, only added to.
 */
package pl.qualanix.plugins.anwimimport.fixedasset;

import java.util.HashMap;
import java.util.Map;

import pl.qualanix.business.common.options.FixedAssetUsingPlace;
import pl.qualanix.business.common.options.FixedAssetWorker;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.sql.SQLUtils;

public class ConvertTetaFixedAssetUseData
{
    // Inventory number -> fixed asset id, filled on first lookup
    private static Map<String,DestinyPrimitive> fixedAssetMap = new HashMap<>();
    /**
     * Fallback share shared by both builders. A row with UDZIAL 50 keeps share 50, while a row
     * with UDZIAL 1, an empty UDZIAL or no UDZIAL gets this 100.
     */
    private static DestinyPrimitive DESTINY_PRIMITIVE_HUNDRED = new DestinyPrimitive(Integer.valueOf(100));

    public static FixedAssetWorker getFixedAssetWorker(DestinyMap tetaData, DestinyPrimitive sysConstFixedAssetWorkerId, DestinyPrimitive idWorker, DestinyUserContext context) throws DestinyGlobalException
    {
        FixedAssetWorker fixedAssetWorker = new FixedAssetWorker(null, context.getDataProvider().getExecutor());
        fixedAssetWorker.setIdFixedAssedWorker(sysConstFixedAssetWorkerId);
        fixedAssetWorker.setIdExt(tetaData.getPrimitive("ID"));

        // A share of exactly 1 is treated the same as a missing one and replaced by 100.
        if ( tetaData.hasParameter("UDZIAL") && tetaData.getPrimitive("UDZIAL").hasValue() && tetaData.getPrimitive("UDZIAL").asInt() != 1 )
        {
            fixedAssetWorker.setShare(tetaData.getPrimitive("UDZIAL"));
        }
        else
        {
            fixedAssetWorker.setShare(DESTINY_PRIMITIVE_HUNDRED);
        }

        // The id can be null when the inventory number has no match; it is still set and not
        // rejected here.
        fixedAssetWorker.setIdFixedAsset(getFixedAssetId(tetaData.getPrimitive("NR_INWENTARZOWY"), context));
        fixedAssetWorker.setIdWorker(idWorker);

        return fixedAssetWorker;
    }

    protected static DestinyPrimitive getFixedAssetId(DestinyPrimitive tetaInvNo, DestinyUserContext context) throws DestinyGlobalException
    {
        // The map is shared by all callers. It is filled on first lookup and reloaded whenever a
        // number is not found in it.
        // Only the first space is removed before the lookup, so the key must then match inv_no
        // exactly. An unmatched number yields null.
        String invNo = tetaInvNo.asString().replaceFirst(" ", "");
        // Each unmatched number reruns the full table query, so many unknown numbers mean many
        // reloads.
        if (fixedAssetMap.size() == 0 || !fixedAssetMap.containsKey(invNo))
            fillFixedAssetMap(context);

        return fixedAssetMap.get(invNo);
    }

    private static void fillFixedAssetMap(DestinyUserContext context) throws DestinyGlobalException
    {
        // Rows of two fixed asset type ids are left out, so their inventory numbers never resolve.
        DestinyMap fixedAssetAll = SQLUtils.getTableRowWhere(context,"fixed_asset", "id_fixed_asset_type not in (8589935556,8589935245)");

        for (int i = 0 ; i < fixedAssetAll.size(); i++)
        {
            // Keys are inv_no exactly as stored. If two rows share an inv_no, the later row's id
            // wins.
            fixedAssetMap.put(fixedAssetAll.getValue(i).asMapObject().getPrimitive("inv_no").asString(), fixedAssetAll.getValue(i).asMapObject().getPrimitive("id"));
        }
    }

    public static FixedAssetUsingPlace getFixedAssetUsingPlace(DestinyMap tetaData, DestinyPrimitive usingPlaceId, DestinyUserContext context) throws DestinyGlobalException
    {
        FixedAssetUsingPlace fixedAssetUsingPlace = new FixedAssetUsingPlace(null, context.getDataProvider().getExecutor());
        fixedAssetUsingPlace.setIdFixedAsset(getFixedAssetId(tetaData.getPrimitive("NR_INWENTARZOWY"), context));
        fixedAssetUsingPlace.setIdUsingPlace(usingPlaceId);

        // Same share rule as the worker builder, kept in step with it.
        if ( tetaData.hasParameter("UDZIAL") && tetaData.getPrimitive("UDZIAL").hasValue() && tetaData.getPrimitive("UDZIAL").asInt() != 1 )
        {
            fixedAssetUsingPlace.setShare(tetaData.getPrimitive("UDZIAL"));
        }
        else
        {
            fixedAssetUsingPlace.setShare(DESTINY_PRIMITIVE_HUNDRED);
        }

        return fixedAssetUsingPlace;
    }
}
