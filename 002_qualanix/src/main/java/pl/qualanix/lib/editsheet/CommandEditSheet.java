/*
 * Builds the column and row description for an editable sheet of the active option. First comes a
 * read-only identifying column taken from the option's cust_nagl field, then one writable column
 * for each field that passes the domain, hidden and calculated test, and finally the rows passed
 * in the command data. The order of the three calls fixes the column order the client receives,
 * with the ident column first. The finished data map of the FlowReturnMessage becomes the response
 * data, and CommandCommitSheet later applies the edits using the same field test.
 */
package pl.qualanix.lib.editsheet;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.editsheet.datatype.FlowColumn;
import pl.qualanix.lib.editsheet.datatype.FlowReturnMessage;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.definitions.sysconst.SysConstDomain;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.option.handlers.WorkContext;
import pl.qualanix.lib.user.DestinyUserContext;

public class CommandEditSheet extends AbstractCommandHandler
{
  @Override
  protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException 
  {
    DestinyUserContext      context = commandRequest.context;
    WorkContext             wc      =  commandRequest.getWorkContext();
    // The active option is looked up by its id converted to a string, so the work context must
    // hold an active option whose id is in the manager's list.
    SysOption               option  = context.manager.optionListById().get(wc.getActOption().optionId().asString());
    
    FlowReturnMessage       columns = new FlowReturnMessage();
    HandlerResponse         resp    = new HandlerResponse();
    
    addIdentHeaderParamsFromOption(commandRequest, columns, "cust_nagl", option);
    addEditableColumns(context, columns, option);
    addRows(context, columns, commandObject);
  
    // Mamy kolumny i wiersze. Pora je wrzucic do odpowiedzi.
    resp.data = columns.getData();
    
    return resp;
  }
  
  private void addEditableColumns(DestinyUserContext context, FlowReturnMessage rmsg, SysOption option) throws DestinyGlobalException
  {
    // Columns follow the iteration order of option.fields. The test below must match
    // CommandCommitSheet.isEditableField, or edits to a shown column would be ignored on commit.
    for (SysField field : option.fields.values())
    {
      // Ograniczenie do wpisywalnych kolumn! 12 = domena przycisku. + od razu usuwamy niewidoczne dla uzytkownika pola i obliczalne.
      if ((field.domain().asLong() == SysConstDomain.DOMAIN_CURRENCY) && (!field.hide().asBoolean()) && (!field.isCalculated())) 
      {
        FlowColumn col = new FlowColumn();
        col.setColumnType(FlowColumn.FlowColumnType.ROW_DATA);
        col.setIdOption(option.id().asLong());                  // Zapisujemy id opcji
        col.setDataDomainId(field.domain().asLong());           // interfejs buduje inaczej komorki w zaleznosci od domeny
        col.setName(field.fieldName().asString());              // techniczna nazwa kolumny (do przypisywania wartosci)
        col.setTitle(field.title().asString());                 // tytul kolumny
        col.setReadOnly(false);                                 // kolumna edytowalna
        col.setDataFieldId(field.id().asLong());                // id definicji rodzaju pola tabelki
        col.setDescription(field.description().asString());     // opis kolumny
        
        // Dodajemy je do listy kolumn.
        rmsg.addColumn(col);
      }
    }    
  }

  private void addRows(DestinyUserContext context, FlowReturnMessage rmsg, AbstractCommandObject command) throws DestinyGlobalException
  {
    // Replaces the rows array of the message data with the _sys_row array as given. The
    // FlowReturnMessage rows field still points at its original empty array, so getRowsDataCount
    // and getRowsData do not see these rows.
    rmsg.setEditSheetRows(command.commandData.getArrayParam("_sys_row"));
  }
  
  private void addIdentHeaderParamsFromOption(HandlerRequest commandRequest, FlowReturnMessage rmsg, String fieldName, SysOption option)
  {
    // The field name comes from the caller; execute always passes cust_nagl.
    SysField field = option.fields.get(fieldName);
    
    FlowColumn col = new FlowColumn();
    col.setColumnType(FlowColumn.FlowColumnType.FIELD_DATA);
    col.setDataFieldId(field.id().asLong());               // id definicji rodzaju pola tabelki
    col.setIdOption(option.id().asLong());                 // zapisujemy id opcji
    col.setDataDomainId(field.domain().asLong());          // Interfejs sluzy do stworzenia wlasciwego elements HTML dla danego rodzaju pola.
    col.setName(field.fieldName().asString());             // Nazwa wewnetrzna pola.
    col.setTitle(field.title().asString());                // Nazwa wyswietlana dla pola.
    col.setReadOnly(true);                                 // Tylko do odczytu
    col.setIdent(true);                                    // Dane sluzace do identyfikacji. Maja byc na liscie.
    col.setDescription(field.description().asString());
    
    rmsg.addColumn(col);
  }
}
