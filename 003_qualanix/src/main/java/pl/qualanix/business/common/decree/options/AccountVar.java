/*
 * Wraps one account_var record as typed accessors, where each getter and setter reads or writes
 * one named field in the values map inherited from DestinyOption, and the public long constants
 * name fixed record ids. The account variable type is loaded on demand from its stored id and kept
 * for reuse. Records are ordered by sort code through compareTo, and getIdsByAccVarType uses that
 * order to return the ids of every record matched for one type.
 */
package pl.qualanix.business.common.decree.options;

import java.util.Collections;
import java.util.List;

import pl.qualanix.business.common.sysconst.SysConstAccVarType;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class AccountVar extends DestinyOption implements Comparable<AccountVar> {

    public static final long ID = 8589934904l;

    public static final long VAR_FIXED_ASSET = 8589935091l;
    public static final long VAR_FIXED_ASSET_DEPRECATION = 8589935103l;
    public static final long VAR_INTANGIBLE = 8589935092l;
    public static final long VAR_INTANGIBLE_DEPRECATION = 8589935104l;
    public static final long VAR_FIXED_ASSET_LAND = 8589934593l;
    public static final long VAR_FIXED_ASSET_BUILDINGS = 8589934594l;
    public static final long VAR_FIXED_ASSET_MACHINERY = 8589934595l;
    public static final long VAR_FIXED_ASSET_TRANSPORT = 8589934596l;
    public static final long VAR_FIXED_ASSET_OTHER = 8589934597l;
    public static final long VAR_FIXED_ASSET_DEPRECATION_LAND = 8589934605l;
    public static final long VAR_FIXED_ASSET_DEPRECATION_BUILDINGS = 8589934599l;
    public static final long VAR_FIXED_ASSET_DEPRECATION_OTHER = 8589934600l;
    public static final long VAR_FIXED_ASSET_DEPRECATION_MACHINERY = 8589934601l;
    public static final long VAR_FIXED_ASSET_DEPRECATION_TRANSPORT = 8589934602l;


    public AccountVar(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    @Override
    public String getOptionName() {
        return "account_var";
    }

    public DestinyPrimitive assets() {
        return values.getPrimitive("assets");
    }

    public void setAssets(DestinyPrimitive value) {
        values.setParam("assets", value);
    }

    public DestinyPrimitive sortCode() {
        return values.getPrimitive("sort_code");
    }

    public void setSortCode(DestinyPrimitive value) {
        values.setParam("sort_code", value);
    }

    public DestinyPrimitive description() {
        return values.getPrimitive("description");
    }

    public void setDescription(DestinyPrimitive value) {
        values.setParam("description", value);
    }

    public DestinyPrimitive idAccVarType() {
            return values.getPrimitive("id_sys_const_list-acc_var_type");
    }

    public void setIdAccVarType(DestinyPrimitive value) {
            values.setParam("id_sys_const_list-acc_var_type", value);
    }

    /**
     * Cache for accVarType(), null until the first successful call; setAccVarType and
     * setIdAccVarType change only the stored id, so they do not replace an object already held
     * here.
     */
    private SysConstAccVarType accVarType = null;
    public SysConstAccVarType accVarType() throws DestinyGlobalException {
        if (accVarType == null) {
            // A new SysConstAccVarType with no data is filled by getById from the
            // id_sys_const_list-acc_var_type field; if getById throws DestinyGlobalException the
            // assignment below is skipped, the cache stays null and the next call tries again.
            SysConstAccVarType value = new SysConstAccVarType(null, executor);
            value.getById(idAccVarType());
            accVarType = value;
        }
        return accVarType;
    }


    public void setAccVarType(SysConstAccVarType value) {
            // Only value.id() is stored, so a null value fails on that call.
            values.setParam("id_sys_const_list-acc_var_type", value.id());
    }

    public DestinyPrimitive prefix() {
        return values.getPrimitive("prefix");
    }

    public void setPrefix(DestinyPrimitive value) {
        values.setParam("prefix", value);
    }

    public DestinyPrimitive title() {
        return values.getPrimitive("title");
    }

    public void setTitle(DestinyPrimitive value) {
        values.setParam("title", value);
    }

    public DestinyPrimitive liabilities() {
        return values.getPrimitive("liabilities");
    }

    public void setLiabilities(DestinyPrimitive value) {
        values.setParam("liabilities", value);
    }

    /**
     * The data of this instance is not used: a fresh AccountVar with null data, built on the
     * caller's executor, runs the lookup, so any instance can serve the call. Matches are sorted
     * by sortCode through compareTo and only their ids are copied, so records returned with sort
     * codes 30, 10, 20 yield ids in the order 10, 20, 30; no match gives an empty array.
     */
    public DestinyArray getIdsByAccVarType(DestinyPrimitive idAccVarType, DestinyUserContext context) throws DestinyGlobalException {
        List<AccountVar>accountVars = new AccountVar(null, context.getDataProvider().getExecutor())
                .get("id_acc_var_type", idAccVarType);
        DestinyArray result = new DestinyArray();

        Collections.sort(accountVars);

        for (AccountVar accountVar : accountVars) {
            result.add(accountVar.id());
        }
        return result;
    }

    @Override
    public int compareTo(AccountVar o) {
        // Orders by sortCode; if the comparison throws DestinyGlobalException the pair counts as
        // equal, and because Collections.sort is stable such records keep the order the lookup
        // returned.
        try {
            return this.sortCode().compareTo(o.sortCode());
        } catch (DestinyGlobalException e) {
            return 0;
        }
    }
}
