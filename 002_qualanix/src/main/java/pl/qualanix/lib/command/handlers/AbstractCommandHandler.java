/*
 * Base for command handlers: a request names a command definition, which is loaded and turned into
 * a command object, then handed to the subclass's execute. After execute the transaction is
 * committed and, only on a connector platform, the options listed by the command are refreshed
 * from the server with a desktop notice. handleMessage runs this for execute orders and always
 * returns a message, falling back to an empty success reply when no response is produced.
 */
package pl.qualanix.lib.command.handlers;

import pl.qualanix.enums.DestinyPlatformManagerConst;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.RowCommandObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.errors.ErrorOption;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.gui.notifier.DesktopMessageNotifier;
import pl.qualanix.lib.manager.flags.DestinyManagerFlag;
import pl.qualanix.lib.manager.worker.DestinyManagerWorkFactory;
import pl.qualanix.lib.manager.worker.DestinyManagerWorker;
import pl.qualanix.lib.manager.worker.works.DataSynchOptionWork;
import pl.qualanix.lib.manager.worker.works.DataSynchSendWork;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.definitions.SysCommand;
import pl.qualanix.lib.option.definitions.domains.TableDomainRefreshData;
import pl.qualanix.lib.option.definitions.sysconst.SysConstCommandType;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.protocol.handlers.DestinyMessageHandler;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.protocol.message.DestinyMessageOrder;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.logger.DestinyLogger;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

public abstract class AbstractCommandHandler implements DestinyMessageHandler {
    /**
     * Set in handleMessage, so it stays null for calls entering through handleRequest or
     * executeWithObject.
     */
    protected DestinyLogger logger;

    public HandlerResponse handleRequest(HandlerRequest request) throws DestinyGlobalException {
        return executeCommand(request);
    }

    private HandlerResponse executeCommand(HandlerRequest request) throws DestinyGlobalException {
        SysCommand command = new SysCommand(null,request.context.getDataProvider().getExecutor());

        // Looks up the definition by the request's orderDataId; a missing row ends in a
        // DestinyGlobalException before any command object is built.
        command.getById(request.orderDataId);

        if(command.exists() == false){
            throwCommandNotFound();
        }

        AbstractCommandObject commandObject = getCommandObject(command,request.optionData);

        HandlerResponse response = execute(request,commandObject);

        /*
            Flush changes
         */
        request.context.getDataProvider().getExecutor().commitTransaction();

        // Runs after the commit, so the send work queued there finds this command's changes
        // already flushed.
        synchronizeOptions(request,command);

        // A null response from execute stays null; otherwise it is tied back to its request.
        if(response != null) {
            response.request = request;
            return response;
        }
        return null;
    }

    private void synchronizeOptions(HandlerRequest request, SysCommand command){
        // Only the connector platform state refreshes; any other state returns at once.
        if(DestinyPlatformManager.platformState.equals(DestinyPlatformManagerConst.PlatformState.CONNECTOR) == false) return;

        TableDomainRefreshData optionsToSynchronize = command.synchOption();
        String msg = "Odświeżanie danych z serwera...";
        if(optionsToSynchronize.size() >0){
            DestinyPrimitive[] options = new DestinyPrimitive[optionsToSynchronize.size()];

            // Each index is wrapped before its idSysOption is read, collecting one option id per
            // listed row.
            for(int i=0; i< optionsToSynchronize.size(); i++){
                optionsToSynchronize.wrap(i);
                options[i] = optionsToSynchronize.idSysOption();
            }

            /*
                Create works to send local data and synchronize the options
             */
            DataSynchOptionWork work = DestinyManagerWorkFactory.getDataSynchOptionWork(options);
            DataSynchSendWork sendWork = DestinyManagerWorkFactory.getDataSynchSendWork();
            sendWork.setExecutor(request.context.getDataProvider().getExecutor());

            DesktopMessageNotifier messageNotifier = new DesktopMessageNotifier();
            // Works are queued only while the manager carries its logged flag; otherwise the user
            // is told data may be stale.
            if(request.context.manager.isFlagPresent(DestinyManagerFlag.getManagerLoggedFlag())){
                DestinyManagerWorker managerWorker = request.context.manager.getManagerWorker();
                messageNotifier.show(msg);
                // Local data is sent and waited for first, with limit 15, before the option
                // refresh is queued; only the refresh wait decides the timeout notice.
                managerWorker.waitForWorkEnd(managerWorker.addWork(sendWork).workInQueue,15);
                boolean success = managerWorker.waitForWorkEnd(managerWorker.addWork(work).workInQueue,15);
                messageNotifier.close();
                if(success == false){
                    messageNotifier.show("Przekroczono czas oczekiwania na pobranie danych - mogą one być nieaktualne",10);
                }
            }else{
                messageNotifier.show("Brak połączenia z serwerem - dane mogą być nieaktualne",10);
            }

        }
    }

    @Override
    public DestinyMessage handleMessage(DestinyUserContext handlerContext) throws DestinyGlobalException {
        logger = DestinyLoggerFactory.getLogger(handlerContext.manager);
        String action = handlerContext.message.getOrder().getAction().asString();

        DestinyMessage returnMessage = null;

        // Only the execute action runs a command; any other action falls to the default reply.
        if(action.equalsIgnoreCase(DestinyMessageOrder.ORDER_COMMAND_ACTION_EXECUTE)) {
            DestinyOptionData optionData = new DestinyOptionData();

            optionData.setData(handlerContext.message.getData().asMapObject());


            HandlerRequest request = HandlerRequest.fromMessage(handlerContext,handlerContext.message);

            HandlerResponse response = executeCommand(request);

            if(response != null){
                returnMessage = response.toMessage();
                // The reply takes the incoming message id so the sender can pair it with its
                // order.
                if(handlerContext.message != null){
                    returnMessage.setId(handlerContext.message.id().asLong());
                }
            }
        }

        // Default reply: an empty response message with success true, also used when execute
        // returned null.
        if(returnMessage == null) {

            returnMessage = DestinyMessage.getEmptyMessage();
            if(handlerContext != null && handlerContext.message != null){
                returnMessage.setId(handlerContext.message.id().asLong());
            }
            returnMessage.setResponse(true);
            returnMessage.addToData("success",new DestinyPrimitive(true));
        }

        return returnMessage;
    }

    /**
     * Raised when the command definition row does not exist.
     */
    private void throwCommandNotFound() throws DestinyGlobalException{
        DestinyGlobalException exception = new DestinyGlobalException(new ErrorOption("Nie znaleziono definicji wywoływanego polecenia"));

        throw exception;
    }

    /**
     * Without option data a bare AbstractCommandObject with null fields is returned; a row command
     * type yields a RowCommandObject filled from the data; both kinds then get the option data map
     * and the definition.
     */
    public AbstractCommandObject getCommandObject(SysCommand commandDef, DestinyOptionData optionData){
        AbstractCommandObject abstractCommandObject = new AbstractCommandObject();
        if(optionData != null){

            if(commandDef.idCommandType().asLong() == SysConstCommandType.COMMAND_TYPE_ROW_COMMAND.longValue()){
                abstractCommandObject = new RowCommandObject();

                abstractCommandObject.asRowCommand().createFromData(optionData);
            }else {
                abstractCommandObject = new AbstractCommandObject();
            }

            abstractCommandObject.commandData = optionData.getOptionData();

            abstractCommandObject.commandDef = commandDef;
        }
        return abstractCommandObject;
    }

    /**
     * Runs execute directly, skipping lookup, commit and synchronization.
     */
    public HandlerResponse executeWithObject(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException{
        return execute(commandRequest,commandObject);
    }

    /**
     * Subclasses act on the prepared object; returning null makes handleMessage send the default
     * success reply.
     */
    protected abstract HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException;

}
