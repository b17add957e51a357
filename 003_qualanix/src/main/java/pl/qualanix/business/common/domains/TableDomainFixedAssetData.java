/*
 * Holds the fixed-asset data rows as TableDomainFixedAssetDataPos positions and lets callers find
 * one by its fix-quota id. The row accessors forward to the inherited wrapped position, so they
 * read and write whichever position that field currently holds. The key names live only in the
 * position class.
 */
package pl.qualanix.business.common.domains;

import com.google.common.base.Predicate;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.domains.DestinyPositionedTableDomain;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TableDomainFixedAssetData extends DestinyPositionedTableDomain<TableDomainFixedAssetDataPos> {

    public TableDomainFixedAssetData(DestinyArray valuesArray, DestinyExecutor executor) {
        super(valuesArray, executor);
    }

    /**
     * Passes a Guava predicate to the inherited getFirstByCriteriaOrNull. The predicate compares
     * the position's fix-quota id, read as a long, with the argument; for example, idFixQuota 5
     * matches a position whose id_sys_const_list-fix_quota holds 5.
     */
    public TableDomainFixedAssetDataPos getPosByIdFixQuotaOrNull(final long idFixQuota) {
        return getFirstByCriteriaOrNull(new Predicate<TableDomainFixedAssetDataPos>() {
            @Override
            public boolean apply(final TableDomainFixedAssetDataPos input) {
                // The null check comes first so a null position is rejected before idFixQuota() is
                // called on it.
                return input != null && input.idFixQuota().asLong() == idFixQuota;
            }
        });
    }
    
    /**
     * This setter is placed apart from its getter depreciation() at the end of the class. Both
     * forward to the same depreciation key of the wrapped position.
     */
    public void setDepreciation(DestinyPrimitive value) {
        wrapped.setDepreciation(value);
    }
    
    public DestinyPrimitive idDepreciationMethod() {
        return wrapped.idDepreciationMethod();
    }

    public void setIdDepreciationMethod(DestinyPrimitive value) {
        wrapped.setIdDepreciationMethod(value);
    }
    
    public DestinyPrimitive idDepreciationPeriod() {
        return wrapped.idDepreciationPeriod();
    }

    public void setIdDepreciationPeriod(DestinyPrimitive value) {
        wrapped.setIdDepreciationPeriod(value);
    }
    
    public DestinyPrimitive depreciationRate() {
        return wrapped.depreciationRate();
    }

    public void setDepreciationRate(DestinyPrimitive value) {
        wrapped.setDepreciationRate(value);
    }
    
    public DestinyPrimitive remissionDate() {
        return wrapped.remissionDate();
    }

    public void setRemissionDate(DestinyPrimitive value) {
        wrapped.setRemissionDate(value);
    }
    
    public DestinyPrimitive depreciationFactor() {
        return wrapped.depreciationFactor();
    }

    public void setDepreciationFactor(DestinyPrimitive value) {
        wrapped.setDepreciationFactor(value);
    }
    
    public DestinyPrimitive idFixQuota() {
        return wrapped.idFixQuota();
    }

    public void setIdFixQuota(DestinyPrimitive value) {
        wrapped.setIdFixQuota(value);
    }
    
    public DestinyPrimitive value() {
        return wrapped.value();
    }

    public void setValue(DestinyPrimitive value) {
        wrapped.setValue(value);
    }
    
    public DestinyPrimitive depreciation() {
        return wrapped.depreciation();
    }
}
