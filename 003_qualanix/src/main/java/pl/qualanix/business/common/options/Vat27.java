/*
 * Extends BaseTaxSummaryOption with goods and services lists, each a separate array wrapped in
 * TableDomainInfoReverseChargeVat27, plus a summary value for each list and a declaration type id.
 * Beyond the option name, it overrides two methods. idSysFileExport picks an export definition id
 * from the declaration version, and selectForPeriod returns the records found for a date range
 * using the base class's filter.
 */
package pl.qualanix.business.common.options;

import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.business.common.domains.TableDomainInfoReverseChargeVat27;
import pl.qualanix.business.common.edeklaracje.EdeklaracjeSendable;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

/**
 * Obsługuje informacje VAT-27
 */
public class Vat27 extends BaseTaxSummaryOption {

    public Vat27(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    @Override
    public String getOptionName() {
        return "vat_27";
    }

    /**
     * Chooses by declarationVersion: versions 1 and 2 each map to their own fixed id, built as a
     * Long. Any other version yields 0, built from an Integer rather than a Long.
     */
    @Override
    public DestinyPrimitive idSysFileExport() {
        if (declarationVersion().asLong() == 1L) {
            return new DestinyPrimitive(Long.valueOf(8589934625L));
        } else if (declarationVersion().asLong() == 2L) {
            return new DestinyPrimitive(Long.valueOf(8589934655L));
        }
        return new DestinyPrimitive(Integer.valueOf(0));
    }

    /**
     * The filter comes from the base class's month-year builder for the two dates. The matching
     * records are returned as a list through getByFieldsAsList.
     */
    @Override
    public List<? extends EdeklaracjeSendable> selectForPeriod(DateTime startDate, DateTime endDate, DestinyManager manager) throws DestinyGlobalException {
        StatementWhereBuilder whereBuilder = getWhereBuilderForMonthYear(startDate, endDate);
        return getByFieldsAsList(whereBuilder);
    }

    public DestinyPrimitive vatDeclarationType() {
        return values.getPrimitive("id_sys_const_list-vat_declaration_type");
    }

    public void setVatDeclarationType(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-vat_declaration_type", value);
    }

    /**
     * goods and services share the domain type but use separate array keys. Each call wraps the
     * stored array anew.
     */
    public TableDomainInfoReverseChargeVat27 goods() {
        return new TableDomainInfoReverseChargeVat27(values.getArrayParam("goods"), executor);
    }

    public void setGoods(TableDomainInfoReverseChargeVat27 value) {
        values.setParam("goods", value.getArray());
    }

    public TableDomainInfoReverseChargeVat27 services() {
        return new TableDomainInfoReverseChargeVat27(values.getArrayParam("services"), executor);
    }

    public void setServices(TableDomainInfoReverseChargeVat27 value) {
        values.setParam("services", value.getArray());
    }

    public DestinyPrimitive summaryGoodsValue() {
        return values.getPrimitive("summary_goods_value");
    }

    public void setSummaryGoodsValue(DestinyPrimitive value) {
        values.setParam("summary_goods_value", value);
    }

    public DestinyPrimitive summaryServicesValue() {
        return values.getPrimitive("summary_services_value");
    }

    public void setSummaryServicesValue(DestinyPrimitive value) {
        values.setParam("summary_services_value", value);
    }
}
