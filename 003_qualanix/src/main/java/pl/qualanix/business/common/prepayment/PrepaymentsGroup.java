/*
 * Typed accessor over a prepayments_group option record: a code, name and description, plus ids of
 * a decree definition and an account definition. Each getter and setter reads or writes the
 * matching key in the inherited values map. PrepaymentsCost points to a group through its
 * id_prepayments_group key.
 */
package pl.qualanix.business.common.prepayment;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class PrepaymentsGroup extends DestinyOption {

    public PrepaymentsGroup(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    @Override
    public String getOptionName() {
        return "prepayments_group";
    }

    public DestinyPrimitive code() {
        return values.getPrimitive("code");
    }
    
    public void setCode( DestinyPrimitive value) {
        values.setParam("code", value);
    }

    public DestinyPrimitive name() {
        return values.getPrimitive("name");
    }
    
    public void setName( DestinyPrimitive value) {
        values.setParam("name", value);
    }

    public DestinyPrimitive description() {
        return values.getPrimitive("description");
    }
    
    public void setDescription( DestinyPrimitive value) {
        values.setParam("description", value);
    }

    /**
     * Both ids are only stored here. Neither the decree definition nor the account definition is
     * loaded by this class.
     */
    public DestinyPrimitive idDecreeDef() {
        return values.getPrimitive("id_decree_def");
    }
    
    public void setIdDecreeDef( DestinyPrimitive value) {
        values.setParam("id_decree_def", value);
    }

    public DestinyPrimitive idAccountDef() {
        return values.getPrimitive("id_account_def");
    }
    
    public void setIdAccountDef( DestinyPrimitive value) {
        values.setParam("id_account_def", value);
    }
}
