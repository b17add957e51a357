/*
 * Wraps one fixed-asset data position, stored in a DestinyMap, with DestinyPrimitive getter and
 * setter pairs for depreciation method, period, rate, factor, remission date, fix quota, value and
 * depreciation. getDescriptionDepreciationMethod reads four of these fields and builds a short
 * text label from them.
 */
package pl.qualanix.business.common.domains;

import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.domains.DestinyTableDomainPosition;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TableDomainFixedAssetDataPos extends DestinyTableDomainPosition {

    public TableDomainFixedAssetDataPos(DestinyMap dataMap, DestinyExecutor executor) {
        super(dataMap, executor);
    }
    
    public DestinyPrimitive idDepreciationMethod() {
        return values.getPrimitive("id_sys_const_list-depreciation_method");
    }

    public void setIdDepreciationMethod(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-depreciation_method", value);
    }
    
    public DestinyPrimitive idDepreciationPeriod() {
        return values.getPrimitive("id_sys_const_list-depreciation_period");
    }

    public void setIdDepreciationPeriod(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-depreciation_period", value);
    }
    
    public DestinyPrimitive depreciationRate() {
        return values.getPrimitive("depreciation_rate");
    }

    public void setDepreciationRate(DestinyPrimitive value) {
        values.setParam("depreciation_rate", value);
    }
    
    public DestinyPrimitive remissionDate() {
        return values.getPrimitive("remission_date");
    }

    public void setRemissionDate(DestinyPrimitive value) {
        values.setParam("remission_date", value);
    }
    
    public DestinyPrimitive depreciationFactor() {
        return values.getPrimitive("depreciation_factor");
    }

    public void setDepreciationFactor(DestinyPrimitive value) {
        values.setParam("depreciation_factor", value);
    }
    
    public DestinyPrimitive idFixQuota() {
        return values.getPrimitive("id_sys_const_list-fix_quota");
    }

    public void setIdFixQuota(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-fix_quota", value);
    }
    
    public DestinyPrimitive value() {
        return values.getPrimitive("value");
    }

    public void setValue(DestinyPrimitive value) {
        values.setParam("value", value);
    }
    
    public DestinyPrimitive depreciation() {
        return values.getPrimitive("depreciation");
    }

    public void setDepreciation(DestinyPrimitive value) {
        values.setParam("depreciation", value);
    }
    
    /**
     * Builds the label in three steps: the rate with a percent sign, an optional multiplier, then
     * method and period abbreviations chosen by comparing ids with fixed constants. Example: if
     * the rate prints as 20, factor 2, method 8589934664 and period 8589934666 give "20% x 2,
     * degr. mies.". With method id 8589934665 the period part is left out, giving e.g. "20%,
     * jedn.". An id matching none of the constants adds nothing.
     */
    public String getDescriptionDepreciationMethod() {
        
        String result = depreciationRate().asString() + "%";
        // The factor is shown only when it is neither zero nor one, so a factor of 0 or 1 leaves
        // just the rate and percent sign.
        if(!depreciationFactor().asDD().isEqualZero() && depreciationFactor().asDD().isDifferent(DestinyDecimal.ONE)){
            result += " x " + depreciationFactor().asString();
        }
        
        // ids of the depreciation method entries: linear, degressive, one-time
        if(idDepreciationMethod().asLong() == 8589934663L) {
            result += ", lin.";
        } else if(idDepreciationMethod().asLong() == 8589934664L) {
            result += ", degr.";
        } else if(idDepreciationMethod().asLong() == 8589934665L) {
            result += ", jedn.";
        }    
        // ids of the depreciation period entries: month, quarter, year
        if(idDepreciationMethod().asLong() != 8589934665L) {
            if(idDepreciationPeriod().asLong() == 8589934666L) {
                result += " mies.";
            } else if(idDepreciationPeriod().asLong() == 8589934667L) {
                result += " kw.";
            } else if(idDepreciationPeriod().asLong() == 8589934668L) {
                result += " rocz.";
            }
        }
        
        return result;
    }
}
