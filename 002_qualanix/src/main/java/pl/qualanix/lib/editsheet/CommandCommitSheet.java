/*
 * Applies edits from a sheet back to stored records. It reads the option name and the edited rows
 * from the request data, then loads each row that carries an id. For that row it copies only the
 * columns that pass the same editability test CommandEditSheet uses to build the sheet, saves the
 * record and queues a row refresh for the viewer. Rows without an id value are skipped, so nothing
 * is ever inserted here.
 */
package pl.qualanix.lib.editsheet;

import pl.qualanix.enums.RowChangeType;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyAbstractOption;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.definitions.sysconst.SysConstDomain;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;

public class CommandCommitSheet extends AbstractCommandHandler
{
  @Override
  protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException
  {
    DestinyUserContext        context       = commandRequest.context;
    String                    optionName    = commandRequest.optionData.getOptionData().getPrimitive("edited_option").asString();
    DestinyArray              rows          = commandRequest.optionData.getOptionData().getArrayParam("edited_rows");
    // The option definition found by name is used twice: for the per-field editability test and as
    // the option id in each refresh action.
    SysOption                 sysOption     = context.manager.optionsListByName().get(optionName);
    DestinyAbstractOption     option        = new DestinyAbstractOption(null, commandRequest.getExecutor());
    option.setOptionName(optionName);
    
    HandlerResponse           response      = new HandlerResponse();
    
    // Przerabiamy wiersze.
    for (int i = 0; i < rows.size(); i++)
    {
      DestinyMap rowSource    = rows.getMap(i);
      DestinyPrimitive id     = rowSource.getPrimitive("id");
      
      if ( id.hasValue() )
      {
        option.getById(id);
        
        // Odpowiedzialny za pobieranie oraz uaktualnianie nowych danych
        DestinyArray keys = rowSource.getKeysAsArray();
        for (int k = 0; k < keys.size(); k++)
        {
          String key = keys.getValue(k).asPrimitive().asString();
          // The id key is left out so the row id is never written as a value. Any key that is
          // unknown to the option, hidden, calculated or of another domain is dropped without
          // notice.
          if (!key.equals("id") && isEditableField(sysOption, key))
            option.getValues().setParam(key, rowSource.getPrimitive(key));
        }
        
        // Na koncu uaktualniamy rekord.
        option.save(commandRequest.context);
        // The refresh is queued only after save returns. If save throws, the exception leaves
        // execute, so no response is built.
        response.getViewerActions().addRefreshRow(new DestinyPrimitive(sysOption.id()), id, RowChangeType.UPDATE);
      }
    }
    
    return response;
  }

  private boolean isEditableField(SysOption sysOption, String key)
  {
    // Tylko kolumny wpisywalne arkusza (jak w CommandEditSheet).
    SysField field = sysOption.fields.get(key);
    // Must stay in step with the column filter in CommandEditSheet.addEditableColumns, or a column
    // shown in the sheet would have its edits ignored here. A null field means the key is not a
    // field of this option.
    return (field != null) && (field.domain().asLong() == SysConstDomain.DOMAIN_CURRENCY) && (!field.hide().asBoolean()) && (!field.isCalculated());
  }
}
