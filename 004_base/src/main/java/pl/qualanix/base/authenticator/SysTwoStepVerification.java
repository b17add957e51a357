/*
 * Typed wrapper over the DestinyOption record sys_two_step_verification that exposes only its code
 * field. Reads and writes go through the inherited values map, and loading and saving use the
 * DestinyOption methods.
 */
package pl.qualanix.base.authenticator;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysTwoStepVerification extends DestinyOption {

    public SysTwoStepVerification(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    @Override
    public String getOptionName() {
        return "sys_two_step_verification";
    }

    public DestinyPrimitive code() {
        return values.getPrimitive("code");
    }

    public void setCode(DestinyPrimitive value) {
        values.setParam("code", value);
    }
}
