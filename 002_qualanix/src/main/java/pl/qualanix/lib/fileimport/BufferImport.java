/*
 * Turns the entries stored in an import buffer record into options, including related child
 * options recursively. importFromBuffer walks the buffer's entries and calls importOption for
 * each. importOption runs the option's import handlers and skips any record a handler reports as
 * already existing. It then inserts the option, links and imports its related options, and saves
 * when the option requires a commit. Handler instances are cached per option name in this object.
 */
package pl.qualanix.lib.fileimport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.errors.Error;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.fileimport.buffer.OptionImportHandler;
import pl.qualanix.lib.fileimport.buffer.OptionImportHandlersFactory;
import pl.qualanix.lib.option.DestinyAbstractOption;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.definitions.domains.SysImportBuffer;
import pl.qualanix.lib.option.definitions.sysconst.SysConstImportStatus;
import pl.qualanix.lib.user.DestinyUserContext;

public class BufferImport
{

  /**
   * Keyed by option name; each list is built on first use and then reused for every later entry of
   * that option.
   */
  Map<String, List<OptionImportHandler>> optionImportHandlers = new HashMap<>();

  private List<OptionImportHandler> getOptionImportHandler(String optionName) throws DestinyGlobalException
  {
    if (!optionImportHandlers.containsKey(optionName))
    {
      List<Class> handlers = OptionImportHandlersFactory.getHandlers(optionName);
      List<OptionImportHandler> handlersInstance = new ArrayList<>();
      for (Class handlerClass : handlers)
      {
        try
        {          
          // Each handler class needs an accessible no-argument constructor. Any instantiation
          // failure becomes a generic DestinyGlobalException that does not carry the cause.
          handlersInstance.add((OptionImportHandler)handlerClass.newInstance());
        }
        catch (Exception ex)
        {
          throw new DestinyGlobalException(new Error("Błąd tworzenia handlera importu"));
        }
      }
      optionImportHandlers.put(optionName, handlersInstance);
    }
    return optionImportHandlers.get(optionName);
  }

  public void importFromBuffer(DestinyPrimitive idSysImportBuffer, DestinyUserContext context) throws DestinyGlobalException
  {
    SysImportBuffer importBuffer = new SysImportBuffer(null, context.getDataProvider().getExecutor());
    importBuffer.get(idSysImportBuffer.asLong());
    // A buffer already marked as imported is left untouched, so calling again does not insert its
    // options twice.
    if (importBuffer.idImportStatus().asLong() == SysConstImportStatus.IMPORTED)
    {
      return;
    }
    DestinyArray importDatas = importBuffer.getImportData();
    try
    {
      for (Object i : importDatas)
      {
        long result = importOption(context, (DestinyMap) i, null, idSysImportBuffer);
        // The status is overwritten and saved after every top-level entry, so it ends up as the
        // result of the last entry, IMPORTED or SKIPPED.
        importBuffer.setIdImportStatus(new DestinyPrimitive(result));
        importBuffer.save(context);
      }
    }
    catch (DestinyGlobalException ex)
    {
      // Any DestinyGlobalException marks the whole buffer as ERROR and is rethrown; entries saved
      // before it are not reverted here.
      importBuffer.setIdImportStatus(new DestinyPrimitive(SysConstImportStatus.ERROR));
      importBuffer.save(context);
      throw ex;
    }
  }

  private long importOption(DestinyUserContext context, DestinyMap importData, DestinyPrimitive parentId, DestinyPrimitive idSysImportBuffer) throws DestinyGlobalException
  {
    DestinyPrimitive optionName = importData.getPrimitive("option_name");
    DestinyMap optionValues = importData.getMapParam("values");
    // For a related option, the parent's id is written into the field named by child_field. For
    // example, a child entry with child_field "id_order" gets id_order set to the id of the option
    // inserted just before it.
    if (parentId != null && importData.hasParameter("child_field"))
    {
      DestinyPrimitive childFieldname = importData.getPrimitive("child_field");
      optionValues.setParam(childFieldname.asString(), parentId);
    }

    List<OptionImportHandler> handlers = getOptionImportHandler(optionName.asString());
    for (OptionImportHandler handler : handlers)
    {
      handler.handle(optionValues, context);
    }
    /**
     * Sprawdzenie czy opcja istnieje
     */
    for (OptionImportHandler handler : handlers)
    {
      // All handlers have already run handle, so existence is checked on the adjusted values. The
      // first handler reporting a match returns SKIPPED before any insert, and that entry's
      // related options are not imported.
      if (handler.exists(context.getDataProvider().getExecutor(), optionValues))
      {
        return SysConstImportStatus.SKIPPED;
      }
    }

    optionValues.deleteParam("_sys_additional_fields");
    DestinyAbstractOption abstractOption = new DestinyAbstractOption(null, context.getDataProvider().getExecutor());
    abstractOption.setOptionName(optionName.asString());
    abstractOption.wrap(optionValues);
    abstractOption.setIdExt(idSysImportBuffer);
    abstractOption.insert(context);

    if (importData.hasParameter("related_options"))
    {
      DestinyArray relatedOptions = importData.getArrayParam("related_options");
      for (Object relatedOption : relatedOptions)
      {
        // Children are imported after the insert so that the parent's id is available; their own
        // statuses are not returned.
        importOption(context, (DestinyMap) relatedOption, abstractOption.id(), idSysImportBuffer);
      }
    }

    for (OptionImportHandler handler : handlers)
    {
      // beforeSave runs after the insert and after all related options, but before the optional
      // save.
      handler.beforeSave(abstractOption.getValues(), context);
    }
    /* zapis, jeśli opcja wymaga commitu */
    Boolean commitNeeded = context.manager.optionsListByName().get(optionName.asString()).commitNeeded().asBoolean();
    if (commitNeeded)
    {
      abstractOption.save(context);
    }
    return SysConstImportStatus.IMPORTED;
  }
}
