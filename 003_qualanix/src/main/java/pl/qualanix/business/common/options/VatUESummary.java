/*
 * Holds one vat_ue_summary option: three table-valued fields stored as arrays in the inherited
 * values map, plus a declaration type id. Getters wrap the stored array in a new table object with
 * this executor on each call. Setters write the table's getArray() back under the same key. The
 * export id is chosen from the declaration version alone, and selectForPeriod reuses the base
 * month/year where builder.
 */
package pl.qualanix.business.common.options;

import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.business.common.domains.TableDomainInsideCommunityGoodTransfer;
import pl.qualanix.business.common.domains.TableDomainInsideCommunityServices;
import pl.qualanix.business.common.edeklaracje.EdeklaracjeSendable;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class VatUESummary extends BaseTaxSummaryOption{

	public VatUESummary(DestinyExecutor el, DestinyPrimitive id) throws DestinyGlobalException {
		super(el, id);
	}

	public VatUESummary(DestinyMap data,
			DestinyExecutor el) {
		super(data, el);
	}

	@Override
	public String getOptionName() {
		return "vat_ue_summary";
	}
	
    /**
     * Builds a new wrapper on every call, so two calls give distinct objects over the array read
     * from inside_community_delivery. setInsideCommunityDelivery stores a table's array back under
     * that key.
     */
    public TableDomainInsideCommunityGoodTransfer insideCommunityDelivery() {
        return new TableDomainInsideCommunityGoodTransfer(this.values.getArrayParam("inside_community_delivery"), this.executor);
    }

    public void setInsideCommunityDelivery(TableDomainInsideCommunityGoodTransfer insideCommunityDelivery) {
        this.values.setParam("inside_community_delivery", insideCommunityDelivery.getArray());
    }
	
    /**
     * Uses the same TableDomainInsideCommunityGoodTransfer type as the delivery field but its own
     * key, so the two tables are separate entries in values.
     */
    public TableDomainInsideCommunityGoodTransfer insideCommunityPurchase() {
        return new TableDomainInsideCommunityGoodTransfer(this.values.getArrayParam("inside_community_purchase"), this.executor);
    }

    public void setInsideCommunityPurchase(TableDomainInsideCommunityGoodTransfer insideCommunityPurchase) {
        this.values.setParam("inside_community_purchase", insideCommunityPurchase.getArray());
    }
	
    public TableDomainInsideCommunityServices insideCommunityService() {
        return new TableDomainInsideCommunityServices(this.values.getArrayParam("inside_community_service"), this.executor);
    }

    public void setInsideCommunityService(TableDomainInsideCommunityServices insideCommunityService) {
        this.values.setParam("inside_community_service", insideCommunityService.getArray());
    }
    
	public DestinyPrimitive idVatUeDeclarationType() {
		return values.getPrimitive("id_sys_const_list-vat_ue_declaration_type");
	}

	public void setIdVatUeDeclarationType(DestinyPrimitive idVatUeDeclarationType) {
		values.setParam("id_sys_const_list-vat_ue_declaration_type", idVatUeDeclarationType);
	}

	/**
	 * Depends only on declarationVersion and never on idVatUeDeclarationType. Version 2 gives
	 * 8589934599, version 3 gives 8589934614, and any other version, for example 4, gives
	 * 8589934662.
	 */
	@Override
	public DestinyPrimitive idSysFileExport() {
		if(declarationVersion().asLong() == 2L) {
			return new DestinyPrimitive(8589934599L);
		} else if(declarationVersion().asLong() == 3L) {
			return new DestinyPrimitive(8589934614L);
		} else  {
			return new DestinyPrimitive(8589934662L);
		}
	}

	@Override
	public List<? extends EdeklaracjeSendable> selectForPeriod(DateTime start, DateTime end, DestinyManager dm)
			throws DestinyGlobalException {
		StatementWhereBuilder whereBuilder = getWhereBuilderForMonthYear(start, end);
		
		return getByFieldsAsList(whereBuilder);
	};
}
