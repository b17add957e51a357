/*
 * Builds the HTML edit form for the option given in the name parameter. The SysOption definition
 * supplies the id of its SysEditForm, and FormBuilder turns that form definition into an
 * AbstractForm. BootstrapForm then renders it with the option title and an empty value map, so no
 * fields are prefilled. An option without an edit form yields a null result.
 */
package pl.qualanix.base.webservice.methods;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.gui.form.AbstractForm;
import pl.qualanix.lib.gui.form.BootstrapForm;
import pl.qualanix.lib.gui.form.FormBuilder;
import pl.qualanix.lib.option.definitions.SysEditForm;
import pl.qualanix.lib.option.definitions.SysOption;

public class WebMethodOptionForm extends DestinyWebMethod {

    @Override
    public DestinyWebServiceResult run(DestinyMap parameters, DestinyWebMethodContext webMethodContext) throws DestinyGlobalException {

        DestinyPrimitive optionName = parameters.getPrimitive("name");

        // The name is used exactly as sent, with no lower-casing, so it must match the manager's
        // key in case.
        SysOption sysOption = webMethodContext.manager.optionsListByName().get(optionName.asString());
        if(sysOption.idSysEditForm().hasValue()) {
            SysEditForm sysEditForm = new SysEditForm(null, webMethodContext.executor);
            sysEditForm.get(sysOption.idSysEditForm());

            BootstrapForm bootstrapForm = new BootstrapForm();

            AbstractForm form = FormBuilder.fromSysEdit(webMethodContext.manager, webMethodContext.getExecutor(), sysEditForm);
            form.optionName = optionName.asString();

            String html = bootstrapForm.getHtml(sysOption.title().asString(), form, new DestinyMap(), webMethodContext.getExecutor(), webMethodContext.manager);

            DestinyWebServiceResult result = new DestinyWebServiceResult();
            result.setResultHtml(html);

            return result;

        }

        return null;

    }

}
