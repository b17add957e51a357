/*
 * Stores an uploaded file as a file-resource record and can then link it to a field of another
 * record. File bytes and fields come from the context's web-method parameters, not from the params
 * argument. The resource must be saved before the link step, because the link writes the new
 * resource's id. It always returns null.
 */
package pl.qualanix.base.webservice.methods;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyAbstractOption;
import pl.qualanix.lib.option.definitions.SysFileResource;

public class WebMethodAttachFileResource extends DestinyWebMethod
{
    @Override
    public DestinyWebServiceResult run(final DestinyMap params, final DestinyWebMethodContext webMethodContext) throws DestinyGlobalException
    {
        final SysFileResource sysFileResource = new SysFileResource(null, webMethodContext.getExecutor());
        // Takes the raw bytes sent under the byte parameter "file".
        sysFileResource.setByteData(webMethodContext.getWebMethodParams().getByteParams().get("file"));

        final DestinyPrimitive idSysOption = webMethodContext.getWebMethodParams().getSimpleParams().getPrimitive("id_sys_option");
        sysFileResource.setIdSysOption(idSysOption);
        final DestinyPrimitive idRow = webMethodContext.getWebMethodParams().getSimpleParams().getPrimitive("id_row");
        sysFileResource.setIdRow(idRow);
        sysFileResource.setFilename(webMethodContext.getWebMethodParams().getSimpleParams().getPrimitive("file_name"));
        sysFileResource.setIdSysFileResourceType(webMethodContext.getWebMethodParams().getSimpleParams().getPrimitive("file_type"));
        // Every upload gets this same fixed extension type id, whatever file_name says.
        sysFileResource.setIdFileExtType(new DestinyPrimitive(Integer.valueOf(422)));

        // Saving assigns the id that the link step below writes into the target record.
        sysFileResource.save(webMethodContext.getContext());
        final DestinyPrimitive optionFieldName = webMethodContext.getWebMethodParams().getSimpleParams().getPrimitive("option_field_name");

        // Without option_field_name the upload stays unlinked and the method ends here.
        if (optionFieldName.hasValue())
        {
            final DestinyAbstractOption abstractOption = new DestinyAbstractOption(null, webMethodContext.getExecutor());
            // Finds the option definition from id_sys_option in the manager's option list and uses
            // its name to pick the table. An id not in that list fails here.
            abstractOption.setOptionName(webMethodContext.manager.optionListById().get(idSysOption.asString()).name().asString());
            abstractOption.get(idRow);

            // Writes the new resource id into the named field of the row given by id_row.
            abstractOption.getValues().setParam(optionFieldName.asString(), sysFileResource.id());
            abstractOption.setNoBusinessSave(true);
            abstractOption.update(webMethodContext.getContext());
        }

        return null;
    }
}
