/*
 * Abstract base for option message handlers that declares lifecycle hooks around select, insert,
 * update and delete, plus commit. Insert and update each have before, before-execute,
 * after-execute and after hooks; delete has the same four, without a statement; select has only a
 * before hook. The Boolean hooks return a verdict to their caller, and the after hooks return
 * nothing.
 */
package pl.qualanix.lib.option.handlers;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.protocol.handlers.DestinyMessageHandler;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;

public abstract class DestinyOptionHandler implements DestinyMessageHandler {

  protected abstract void afterInsert(HandlerResponse response)
  throws DestinyGlobalException;

  protected abstract Boolean beforeSelect(HandlerResponse response)
  throws DestinyGlobalException;

  protected abstract Boolean beforeInsert(HandlerResponse response)
  throws DestinyGlobalException;

  /**
   * Only the insert and update before-execute hooks receive the DB statement, so only they can
   * work with it before it runs.
   */
  protected abstract Boolean beforeInsertExecute(HandlerResponse response,
  DestinyDBExtStatement statement)
  throws DestinyGlobalException;

  protected abstract Boolean afterInsertExecute(HandlerResponse response)
  throws DestinyGlobalException;

  protected abstract void afterUpdate(HandlerResponse response)
  throws DestinyGlobalException;

  protected abstract Boolean beforeUpdate(HandlerResponse response)
  throws DestinyGlobalException;

  protected abstract Boolean beforeUpdateExecute(HandlerResponse response,
  DestinyDBExtStatement statement)
  throws DestinyGlobalException;

  protected abstract Boolean afterUpdateExecute(HandlerResponse response)
  throws DestinyGlobalException;

  protected abstract void afterDelete(HandlerResponse response)
  throws DestinyGlobalException;

  protected abstract Boolean beforeDelete(HandlerResponse response)
  throws DestinyGlobalException;

  protected abstract Boolean beforeDeleteExecute(HandlerResponse response)
  throws DestinyGlobalException;

  protected abstract Boolean afterDeleteExecute(HandlerResponse response)
  throws DestinyGlobalException;

  protected abstract HandlerResponse commit(HandlerRequest request)
  throws DestinyGlobalException;

}
