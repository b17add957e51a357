/*
 * Sends a templated notification about a sales order to its driver, once for each of the driver's
 * addresses. The command entry point loads every selected row into its own OrderSaleDoc and hands
 * it to the per-document sendSMS. sendCancelSentSMS and sendNewSentSMS call that same method with
 * a fixed template. The per-document method picks the driver, fetches the driver's addresses and
 * sends, and every path returns null instead of a response.
 */
package pl.qualanix.business.common.documents.OrderSale;

import java.util.List;

import pl.qualanix.business.common.documents.OrderSaleDoc;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.message.SysMessageTemplate;
import pl.qualanix.lib.message.SysSenderAddress;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;

public class CommandPuescSentSendSmsToDriver extends AbstractCommandHandler {

    /**
     * Template passed by the command entry point and by sendNewSentSMS.
     */
    static final long TEMPLATE_SENT_SMS_TO_DRIVER = 8589934593L;
    static final long TEMPLATE_CANCEL_SENT_SMS_TO_DRIVER = 8589934598L;
    static final long ID_SYS_CONFIG_ENABLE_MAIL_SMS_NOTIFICATIONS = 8589934673L;

    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {

        return sendSMS(commandRequest, commandObject.asRowCommand().rowIds, new DestinyPrimitive(TEMPLATE_SENT_SMS_TO_DRIVER));

    }

    /**
     * Loads each row id into a fresh OrderSaleDoc and sends with the given template, so an empty
     * list sends nothing. An exception on one row stops the loop, and the messages for earlier
     * rows have already gone out.
     */
    public static HandlerResponse sendSMS(HandlerRequest commandRequest, List<Long> rowIds, DestinyPrimitive idTemplate) throws DestinyGlobalException {
        for (Long rowId : rowIds) {
            OrderSaleDoc orderSaleDoc = new OrderSaleDoc(null, commandRequest.context.getDataProvider().getExecutor());
            orderSaleDoc.get(rowId);
            sendSMS(commandRequest.context, orderSaleDoc, idTemplate);
        }
        return null;
    }

    public static HandlerResponse sendCancelSentSMS(DestinyUserContext context, OrderSaleDoc orderSaleDoc) throws DestinyGlobalException {       
        return sendSMS(context, orderSaleDoc, new DestinyPrimitive(TEMPLATE_CANCEL_SENT_SMS_TO_DRIVER));
    }
    
    public static HandlerResponse sendNewSentSMS(DestinyUserContext context, OrderSaleDoc orderSaleDoc) throws DestinyGlobalException {       
        return sendSMS(context, orderSaleDoc, new DestinyPrimitive(TEMPLATE_SENT_SMS_TO_DRIVER));
    }
    

    public static HandlerResponse sendSMS(DestinyUserContext context, OrderSaleDoc orderSaleDoc, DestinyPrimitive idTemplate) throws DestinyGlobalException {
    
        DestinyPrimitive idDriver;
        DestinyPrimitive idDriverOption;
            // the driver is either a worker or a customer's person
            if (orderSaleDoc.idWorker().hasValue()) {
                idDriver = orderSaleDoc.idWorker();
                idDriverOption = new DestinyPrimitive(8589934625L);
            } else {
                idDriver = orderSaleDoc.idCustPerson();
                idDriverOption = new DestinyPrimitive(8589934621L);
            }

        List<SysSenderAddress> driverAddresses = SysSenderAddress.getAddressList(context, idDriverOption, idDriver, new DestinyPrimitive(8589935666L));
        // One message goes out per address returned, so a driver with no addresses gets none.
        for (SysSenderAddress driverAddress : driverAddresses) {
            // The message is linked to the order by its id together with the order-sale option id.
            SysMessageTemplate.sendMessage(idTemplate, orderSaleDoc.id(), new DestinyPrimitive(OrderSaleDoc.ID_OPTION), idDriver, idDriverOption, driverAddress.address(), context);
        }

        return null;
    }
}
