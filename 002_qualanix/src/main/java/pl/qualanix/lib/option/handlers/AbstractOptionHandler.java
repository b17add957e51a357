/*
 * Turns an incoming option message into a request, dispatches it by request type to the abstract
 * select, insert, delete, update and commit methods that subclasses implement, and converts the
 * result back into a message. Row locks are set on select-and-lock and released on commit, on
 * unlock, and on an update whose option needs no commit. Results from every branch except print
 * then pass through synchronize, which forwards only successful responses. One static logger,
 * created lazily, serves every subclass.
 */
package pl.qualanix.lib.option.handlers;

import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.enums.HandlerRequestConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.locks.DatabaseLockResult;
import pl.qualanix.lib.locks.DatabaseLocks;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.DestinyAbstractOption;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.definitions.sysconst.SysConstPrintWay;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.logger.DestinyLogger;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;
import pl.qualanix.lib.utils.synchronize.MessageSynchronizer;

public abstract class AbstractOptionHandler extends DestinyOptionHandler {

  /**
   * Static, so all handler subclasses share it; it is built from whatever manager is passed to the
   * first log call.
   */
  private static DestinyLogger logger;

  protected abstract HandlerResponse select(HandlerRequest request)
  throws DestinyGlobalException;

  protected abstract HandlerResponse insert(HandlerRequest request)
  throws DestinyGlobalException;

  protected abstract HandlerResponse delete(HandlerRequest request)
  throws DestinyGlobalException;

  protected abstract HandlerResponse update(HandlerRequest request)
  throws DestinyGlobalException;

  public abstract HandlerResponse synchronize(HandlerRequest request)
  throws DestinyGlobalException;

  @Override
  protected abstract HandlerResponse commit(HandlerRequest request)
  throws DestinyGlobalException;

  @Override
  public DestinyMessage handleMessage(DestinyUserContext userContext)
  throws DestinyGlobalException {
    DestinyMessage message = userContext.message;
    HandlerRequest request = HandlerRequest.fromMessage(userContext, message);
    // A DestinyGlobalException is logged and rethrown unchanged; any other exception is logged and
    // wrapped in a DestinyGlobalException, so callers only ever see that type.
    try {
      return this.handleRequest(request).toMessage();
    } catch (DestinyGlobalException e) {
      // The manager is null here, so if no logger exists yet, it is obtained with a null manager.
      this.log(e.getMessage(), null, null);
	    DestinyLoggerFactory.getPlatformExceptionsLogger().error("", e);
      throw e;
    } catch (Exception e) {
	    DestinyLoggerFactory.getPlatformExceptionsLogger().error("", e);
      DestinyGlobalException ex = new DestinyGlobalException(new pl.qualanix.lib.errors.Error(e));
      throw ex;
    }
  }

  public HandlerResponse handleRequest(HandlerRequest request)
  throws DestinyGlobalException {
    // Starts as an unsuccessful response; a type with no case here, such as EXECUTE or GET, keeps
    // it, and synchronize then skips it.
    HandlerResponse response = new HandlerResponse();
    response.success = false;
    DatabaseLockResult databaseLockResult = null;
    switch (request.type) {
      case SELECT:
        response = select(request);
        break;

      case SELECT_AND_LOCK:
        response = select(request);
        break;

      case DELETE:
        response = delete(request);
        break;

      case INSERT:
        response = insert(request);
        break;

      case UPDATE:
        response = update(request);
        // When the option needs no separate commit, the update is final, so the row lock for this
        // id is released now; otherwise it stays until COMMIT.
        if(!request.optionData.def.commitNeeded().asBoolean()) {
          DatabaseLocks dbLocks = DatabaseLocks.getInstance(request.context.manager);
          dbLocks.unsetOptionRowLock(request.optionData.def.name().asString(), request.id.asLong());
        }
        break;

      case COMMIT:
        response = commit(request);
        // The unlock and the status reset run only after commit returns, so an exception thrown by
        // commit skips both.
        DatabaseLocks dbLocks = DatabaseLocks.getInstance(request.context.manager);
        dbLocks.unsetOptionRowLock(request.optionData.def.name().asString(), request.id.asLong());
        // Only for managers flagged with a system row status: bit 0 of the row's status is
        // cleared.
        if(request.context.manager.getProperty(DestinyManagerMeta.HAS_SYS_ROW_STATUS).asBoolean()) {
	        DestinyDBExtStatement statement = new DestinyDBExtStatement(request.context.getDataProvider().getExecutor());
          statement.setSysRowStatusBit(request.optionData.def.name().asString(), request.id.asLong(), 0, false);
        }
        break;

      case UNLOCK:
        // Reuses the variable declared in the COMMIT case, because all cases share one switch
        // scope.
        dbLocks = DatabaseLocks.getInstance(request.context.manager);
        dbLocks.unsetOptionRowLock(request);
        response.request = request;
        response.success = true;
        break;

      // For each id in "rows", loads the row and stores the request's print_way only if the row
      // has none yet; rows that already have one are left untouched. Returns at once, skipping the
      // lock step and synchronization.
      case PRINT:
        SysOption option = request.optionData.def;
        DestinyAbstractOption abstractOption = new DestinyAbstractOption(null, request.getExecutor());
        abstractOption.setOptionName( option.name().asString() );
        abstractOption.setNoBusinessSave(true);
        DestinyArray rowsToLock = request.optionData.getOptionData().getArrayParam("rows");
        for(int i = 0; i < rowsToLock.size(); i++) {
          DestinyPrimitive idRow = rowsToLock.getMap(i).getPrimitive("id");
          abstractOption.get(idRow);
          if(!abstractOption.getValues().getPrimitive("id_sys_const_list-print_way").hasValue()) {
            abstractOption.getValues().setParam("id_sys_const_list-print_way", new DestinyPrimitive(Long.valueOf(SysConstPrintWay.getLongPrintWayFromString(request.optionData.getOptionData().getPrimitive("print_way").asString()))));
            abstractOption.setNoBusinessSave(true);
            abstractOption.update(request.context);
          }
        }
        response.request = request;
        response.success = true;
        return response;
    }

    // The selected data is nested under "rows", and any lock result is placed beside it under
    // "lock_info".
    if(request.type.equals(HandlerRequestConst.Type.SELECT_AND_LOCK)) {
      DatabaseLocks rowLocks = DatabaseLocks.getInstance(request.context.manager);
      databaseLockResult = rowLocks.setOptionRowLock(response);
      DestinyMap newData = new DestinyMap();
      newData.setParam("rows", response.data);
      if(databaseLockResult != null) {
        newData.setParam("lock_info", databaseLockResult.getResult());
      }
      response.setData(newData);
    }
    this.synchronize(response);
    return response;
  }

  protected void synchronize(HandlerResponse response)
  throws DestinyGlobalException {
    MessageSynchronizer s = new MessageSynchronizer();
    if (response.success) {
      s.synchronizeMessage(response);
    }
  }

  /**
   * The manager is used only while the static logger is still null and is ignored afterwards.
   */
  protected void log(String message, DestinyManager manager, Exception e) {
    if (logger == null) {
      logger = DestinyLoggerFactory.getLogger(manager);
    }
    if (e != null) {
      logger.info(message, e);
    } else {
      logger.info(message);
    }
  }

}
