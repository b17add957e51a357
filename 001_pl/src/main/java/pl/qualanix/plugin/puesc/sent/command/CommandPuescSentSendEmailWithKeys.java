/*
 * Sends SENT notification messages for sales orders to the carrier, the customer, the unloading
 * place and a notification address, each built from a message template id. The command entry point
 * and the static helpers for new, cancelled and control cases each build a
 * PuescSentSendEmailsConfig that holds the order and the chosen template ids, then pass it to
 * sendEmails(context, config). That method first picks and messages the carrier key recipient.
 * Whether any carrier message went out then decides which templates the customer and unloading
 * place get. It then sends copies to a notification address and finally resets a header in status
 * BLAD_WYSYLKI_WIADOMOSCI to OK. Carrier and unloading-place sends are skipped for any template id
 * left null in the config.
 */
package pl.qualanix.plugin.puesc.sent.command;

import java.util.List;

import pl.qualanix.business.common.documents.OrderSaleDoc;
import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.LogisticPlace;
import pl.qualanix.business.common.sysconst.SysConstIncoterms;
import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.message.SysConstSenderAddressRoleType;
import pl.qualanix.lib.message.SysMessageTemplate;
import pl.qualanix.lib.message.SysSenderAddress;
import pl.qualanix.lib.option.DestinyAbstractOption;
import pl.qualanix.lib.option.definitions.SysConfig;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.plugin.puesc.sent.option.PuescSentHeader;
import pl.qualanix.plugin.puesc.sent.option.SysConstPuescSentTransportStatus;
import pl.qualanix.plugin.puesc.sent.option.SysConstSentOrderStatus;

/**
 * Besides the command path, the public static methods let other code send the same messages for a
 * single order it has already loaded.
 */
public class CommandPuescSentSendEmailWithKeys extends AbstractCommandHandler {
	/**
	 * Message template ids handed to SysMessageTemplate.sendMessage. The carrier, receiver and
	 * general trio is the default set used by execute and sendNewSentEmails. The cancel id fills
	 * all three roles in sendCancelSentEmails, and TEMPLATE_SENT_ALL_KEYS is sent only to the
	 * notification addresses.
	 */
	final static long TEMPLATE_SENT_EMAIL_WITH_KEYS = 8589934594L;
	final static long TEMPLATE_CANCEL_SENT_EMAIL_WITH_KEYS = 8589934597L;
	final static long TEMPLATE_SENT_EMAIL_WITH_KEY_TO_RECEIVER = 8589934595L;
	final static long TEMPLATE_SENT_EMAIL_WITH_KEY_TO_CARRIER = 8589934596L;
	final static long TEMPLATE_SENT_ALL_KEYS = 8589934599L;

	/**
	 * Control notice templates; the batch sendEmails adds both of them to the config when
	 * hasControlInformation finds control data for the order.
	 */
	final static long TEMPLATE_CONTROL_GENERAL = 8589934605L;
	final static long TEMPLATE_CONTROL_CARRIER = 8589934606L;

    /**
     * Configuration entry whose value is the notification address used for every company except
     * the hard-coded company id checked in sendEmails.
     */
    final static long ID_SYS_CONFIG_MAIL_TO_NOTIFY = 8589934672L;
    final static long ID_SYS_CONFIG_ENABLE_MAIL_SMS_NOTIFICATIONS = 8589934673L;
	
	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
		
		return sendEmails(
				commandRequest,
				commandObject.asRowCommand().rowIds,
				new DestinyPrimitive(TEMPLATE_SENT_EMAIL_WITH_KEY_TO_CARRIER),
				new DestinyPrimitive(TEMPLATE_SENT_EMAIL_WITH_KEY_TO_RECEIVER),
				new DestinyPrimitive(TEMPLATE_SENT_EMAIL_WITH_KEYS));
	}
	
	
	/**
	 * Returns true when the order's SENT status is DO_KONTROLI_CELNEJ. Otherwise it loads the
	 * linked puesc_sent_header record generically through DestinyAbstractOption by option name and
	 * looks for a place-of-control or recommendations parameter. An order with neither that status
	 * nor a header id returns false without any lookup.
	 */
	private static boolean hasControlInformation(DestinyUserContext context, OrderSaleDoc orderSaleDoc)
			throws DestinyGlobalException {
		if (orderSaleDoc.sentOrderStatus().asLong() == SysConstSentOrderStatus.DO_KONTROLI_CELNEJ) {
			return true;
		} else if (orderSaleDoc.idPuescSentHeader().hasValue()) {
			DestinyAbstractOption abstractOption = new DestinyAbstractOption(null, context.getDataProvider().getExecutor());
			abstractOption.setOptionName("puesc_sent_header");
			abstractOption.get(orderSaleDoc.idPuescSentHeader());
			
			// Either parameter is enough to treat the order as having control information.
			if (abstractOption.getValues().hasParameter("id_sys_const_list-puesc_sent_place_of_control") || 
					abstractOption.getValues().hasParameter("recommendations_for_control")) {
				return true;
			}
		}
		
		return false;
	}
	
	
	/**
	 * Loads each selected order and builds a config with the three passed template ids. It adds
	 * both control templates when hasControlInformation is true, then sends. Each order is fully
	 * processed, including the header status reset, before the next row loads. An exception on one
	 * row ends the loop, so later rows are not sent. Returns null.
	 */
	public static HandlerResponse sendEmails(HandlerRequest commandRequest, List<Long> rowIds,
			DestinyPrimitive idTemplateCarrier, DestinyPrimitive idTemplateReciever,
			DestinyPrimitive idTemplateGeneral) throws DestinyGlobalException {
		
			
        for (Long rowId : rowIds) {
            // A new document object per row, so nothing carries over from the previous order.
            OrderSaleDoc orderSaleDoc = new OrderSaleDoc(null, commandRequest.context.getDataProvider().getExecutor());
            orderSaleDoc.get(rowId);

			PuescSentSendEmailsConfig sendEmailsConfig = new PuescSentSendEmailsConfig(orderSaleDoc, idTemplateCarrier, idTemplateReciever, idTemplateGeneral);
			
			if (hasControlInformation(commandRequest.context, orderSaleDoc)) {
				sendEmailsConfig.setIdTemplateControlCarrier(new DestinyPrimitive(TEMPLATE_CONTROL_CARRIER));
				sendEmailsConfig.setIdTemplateControlGeneral(new DestinyPrimitive(TEMPLATE_CONTROL_GENERAL));
				
			}
			
			sendEmails(commandRequest.context, sendEmailsConfig);
		}
		
		return null;
	}
    
	/**
	 * The same cancel template is used for the carrier, receiver and general roles, so every
	 * recipient chosen by sendEmails gets one cancel message.
	 */
	public static HandlerResponse sendCancelSentEmails(DestinyUserContext context, OrderSaleDoc orderSaleDoc) throws DestinyGlobalException {
        // Wysyłanie powiadomień o SENT
		DestinyPrimitive idTemplate = new DestinyPrimitive(TEMPLATE_CANCEL_SENT_EMAIL_WITH_KEYS);
		return sendEmails(context, new PuescSentSendEmailsConfig(orderSaleDoc, idTemplate, idTemplate, idTemplate));
	}
	
	
	/**
	 * Uses the same templates as execute but for one order loaded by the caller. The
	 * control-information check is not run, so no control templates are added.
	 */
	public static HandlerResponse sendNewSentEmails(DestinyUserContext context, OrderSaleDoc orderSaleDoc) throws DestinyGlobalException {
        // Wysyłanie powiadomień o SENT
		return sendEmails(context, new PuescSentSendEmailsConfig(
						orderSaleDoc,
						 new DestinyPrimitive(TEMPLATE_SENT_EMAIL_WITH_KEY_TO_CARRIER),
						 new DestinyPrimitive(TEMPLATE_SENT_EMAIL_WITH_KEY_TO_RECEIVER),
						 new DestinyPrimitive(TEMPLATE_SENT_EMAIL_WITH_KEYS)));
	}
	
	/**
	 * Builds the config with the two-argument constructor and only the control templates, in the
	 * order shown.
	 */
	public static HandlerResponse sendControlSentEmails(DestinyUserContext context, OrderSaleDoc orderSaleDoc) throws DestinyGlobalException {
		// Wysyłanie powiadomień o kontroli SENT
		return sendEmails(context, new PuescSentSendEmailsConfig(
				orderSaleDoc,
				new DestinyPrimitive(TEMPLATE_CONTROL_GENERAL),
				new DestinyPrimitive(TEMPLATE_CONTROL_CARRIER)
				));
	}	
	
	
    /**
     * Sends every message for one order and returns null. The carrier block has to run first
     * because it sets keyToCarrierSended, which chooses the customer and unloading-place
     * templates. The notification copies and the header status reset follow.
     */
    public static HandlerResponse sendEmails(DestinyUserContext context, PuescSentSendEmailsConfig sendEmailsConfig) throws DestinyGlobalException {
        // Taken from the config before anything is sent. It gates only the all-keys copy in the
        // hard-coded company branch.
        boolean sendNewSentInformation = sendEmailsConfig.idTemplateGeneral != null || sendEmailsConfig.idTemplateReciever != null;
        
        DestinyPrimitive idTemplateGeneral = sendEmailsConfig.idTemplateGeneral;
        DestinyPrimitive idTemplateReciever = sendEmailsConfig.idTemplateReciever;
        
        OrderSaleDoc orderSaleDoc = sendEmailsConfig.orderSaleDoc;
        // The order's customer. It is the carrier key recipient for EXW orders without a carrier,
        // and the related customer for the notification copies.
        DestinyPrimitive idReceiver = orderSaleDoc.idCustomer();
        
        // Wysłanie danych do Carrier
        DestinyPrimitive idCarrier = orderSaleDoc.idCustomerCarrier();
        // Stays null unless set below. It is the order's carrier when one is set, or the customer
        // for EXW, so an order with no carrier and incoterms other than EXW sends no customer-role
        // carrier messages.
        DestinyPrimitive idCarrierKeys = null;

        if (idCarrier.hasValue()) {
            idCarrierKeys = idCarrier;
        } else {
            if (orderSaleDoc.idIncoterms().asLong() == SysConstIncoterms.EXW) {
                idCarrierKeys = idReceiver;
            }
        }

        
        boolean keyToCarrierSended = false;
        
        // The SENT_EMAIL_CARRIER role addresses of the key recipient come first; finding any of
        // them counts as the keys having reached the carrier.
        if (idCarrierKeys != null && idCarrierKeys.hasValue()) {
            List<SysSenderAddress> carrierKeyAddresses = SysSenderAddress.getAddressList(
                context,
                new DestinyPrimitive(Customer.ID),
                idCarrierKeys,
                new DestinyPrimitive(SysConstSenderAddressRoleType.SENT_EMAIL_CARRIER)
            );
            if (carrierKeyAddresses.size() > 0) {
                keyToCarrierSended = true;

                for (SysSenderAddress customerAddress: carrierKeyAddresses) {
                    sendEmailsToCarrier(context, idCarrierKeys, customerAddress.address(), sendEmailsConfig);
                }
            }

            // Przewoźnik inny niż odbiorca
            if (idCarrierKeys.asLong() != idReceiver.asLong()) {
                carrierKeyAddresses = SysSenderAddress.getAddressList(
                    context,
                    new DestinyPrimitive(Customer.ID),
                    idCarrierKeys,
                    new DestinyPrimitive(SysConstSenderAddressRoleType.SENT_EMAIL)
                );

                if (carrierKeyAddresses.size() > 0) {
                    keyToCarrierSended = true;
                    for (SysSenderAddress customerAddress: carrierKeyAddresses) {
                        sendEmailsToCarrier(context, idCarrierKeys, customerAddress.address(), sendEmailsConfig);
                    }
                }
            }
        }
        
        
        // A carrier address typed on the order is used even without a carrier customer.
        // idCarrierKeys may still be null here and is passed on unchanged as the related customer.
        if (orderSaleDoc.sentCarrierMail().hasValue()) {
        	keyToCarrierSended = true;
        	sendEmailsToCarrier(context, idCarrierKeys, orderSaleDoc.sentCarrierMail(), sendEmailsConfig);
        }

        // Dane dla odbiorcy i miejsca rozładunku
        if (keyToCarrierSended) {
            sendEmailsToUnloadingPlace(context, orderSaleDoc, idTemplateReciever, null);
        } else { // Klucze nie zostaly wysłane do CARRIERA
            if (orderSaleDoc.idIncoterms().asLong() == SysConstIncoterms.DDP) {
                sendEmailsToUnloadingPlace(context, orderSaleDoc, idTemplateReciever, null);
            } else {
            	sendEmailsToUnloadingPlace(context, orderSaleDoc, idTemplateGeneral, sendEmailsConfig.idTemplateControlCarrier);
            }
        }

        // Wysyłanie powiadomień o SENT z podgladem kluczy
        
        if (context.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong() == 2000000L) {
            // The all-keys copy is skipped only when both the general and receiver templates are
            // null.
            if (sendNewSentInformation) {
                SysMessageTemplate.sendMessage(
                    new DestinyPrimitive(TEMPLATE_SENT_ALL_KEYS),
                    orderSaleDoc.id(),
                    new DestinyPrimitive(OrderSaleDoc.ID_OPTION),
                    idReceiver,
                    new DestinyPrimitive(Customer.ID),
                    new DestinyPrimitive("sent-notify@company.example"),
                    context
                );
            }
            
            
            // The general control notice is sent twice, once to each of two fixed addresses.
            if (sendEmailsConfig.idTemplateControlGeneral != null) {
                SysMessageTemplate.sendMessage(
                    sendEmailsConfig.idTemplateControlGeneral,
                    orderSaleDoc.id(),
                    new DestinyPrimitive(OrderSaleDoc.ID_OPTION),
                    idReceiver, 
                    new DestinyPrimitive(Customer.ID),
                    new DestinyPrimitive("sent-notify@company.example"),
                    context
                );
                
                SysMessageTemplate.sendMessage(
                        sendEmailsConfig.idTemplateControlGeneral,
                        orderSaleDoc.id(),
                        new DestinyPrimitive(OrderSaleDoc.ID_OPTION),
                        idReceiver, 
                        new DestinyPrimitive(Customer.ID),
                        new DestinyPrimitive("logistics@company.example"),
                        context
                    );
            }
        	
        } else {
        	
        	
            SysConfig param = context.manager.getConfiguration().getParam(ID_SYS_CONFIG_MAIL_TO_NOTIFY);
            // An empty configuration value skips both copies. This branch sends the all-keys copy
            // without looking at sendNewSentInformation.
            if (param.value().hasValue()) {
                SysMessageTemplate.sendMessage(
                        new DestinyPrimitive(TEMPLATE_SENT_ALL_KEYS),
                        orderSaleDoc.id(),
                        new DestinyPrimitive(OrderSaleDoc.ID_OPTION),
                        idReceiver, 
                        new DestinyPrimitive(Customer.ID),
                        param.value(),
                        context
                );
                
                if (sendEmailsConfig.idTemplateControlGeneral != null) {
                    SysMessageTemplate.sendMessage(
                        sendEmailsConfig.idTemplateControlGeneral,
                        orderSaleDoc.id(),
                        new DestinyPrimitive(OrderSaleDoc.ID_OPTION),
                        idReceiver, 
                        new DestinyPrimitive(Customer.ID),
                        param.value(),
                        context
                    );
                }
            }
        }
        

        // Zakoncz zgloszenie info.
        PuescSentHeader puescSentHeader = new PuescSentHeader(null, context.getDataProvider().getExecutor());
        // A run that gets this far moves a header in status BLAD_WYSYLKI_WIADOMOSCI back to OK and
        // leaves other statuses alone. If any send above throws, this step is not reached and the
        // error status stays.
        puescSentHeader.get(orderSaleDoc.idPuescSentHeader());
        if (puescSentHeader.exists()) {
            if (puescSentHeader.idPuescSentHeaderStatus().asLong() == SysConstPuescSentTransportStatus.BLAD_WYSYLKI_WIADOMOSCI) {
                puescSentHeader.setIdPuescSentHeaderStatus(new DestinyPrimitive(SysConstPuescSentTransportStatus.OK));
                puescSentHeader.update(context);
            }
    	}
		
		return null;
	}
	
	
	/**
	 * Sends the carrier template and then the carrier control template to one address, each only
	 * when its id is set. Both messages are related to the order and to the given customer id.
	 */
	private static void sendEmailsToCarrier(DestinyUserContext context, DestinyPrimitive idCustomerCarrier, DestinyPrimitive email, PuescSentSendEmailsConfig sendEmailsConfig) throws DestinyGlobalException {
		if (sendEmailsConfig.idTemplateCarrier != null) {
			SysMessageTemplate.sendMessage(
					sendEmailsConfig.idTemplateCarrier,
					sendEmailsConfig.orderSaleDoc.id(),
					new DestinyPrimitive(OrderSaleDoc.ID_OPTION),
					idCustomerCarrier,
					new DestinyPrimitive(Customer.ID),
					email,
					context
				);
		}
		
		if (sendEmailsConfig.idTemplateControlCarrier != null) {
			SysMessageTemplate.sendMessage(
					sendEmailsConfig.idTemplateControlCarrier,
					sendEmailsConfig.orderSaleDoc.id(),
					new DestinyPrimitive(OrderSaleDoc.ID_OPTION),
					idCustomerCarrier, 
					new DestinyPrimitive(Customer.ID),
					email,
					context
				);
		}
	}
	
	
	/**
	 * Sends to every SENT_EMAIL address of the order's customer and then to every such address of
	 * its unloading place, each template only when it is non-null. Nothing is sent when no
	 * addresses are found. Callers pass a control template only in the fallback where the keys did
	 * not reach a carrier.
	 */
	private static void sendEmailsToUnloadingPlace(DestinyUserContext context, OrderSaleDoc orderSaleDoc, DestinyPrimitive idTemplate, DestinyPrimitive idTemplateControl) throws DestinyGlobalException {
        // Adresy odbiorcy OrderSaleDoc.idCustomer
        
        List<SysSenderAddress> customerAddresses = SysSenderAddress.getAddressList(
            context,
            new DestinyPrimitive(Customer.ID),
            orderSaleDoc.idCustomer(),
            new DestinyPrimitive(SysConstSenderAddressRoleType.SENT_EMAIL)
        );

        for (SysSenderAddress customerAddress: customerAddresses) {
        	if (idTemplate != null) {
                SysMessageTemplate.sendMessage(
                    idTemplate,
                    orderSaleDoc.id(),
                    new DestinyPrimitive(OrderSaleDoc.ID_OPTION),
                    orderSaleDoc.idCustomer(),
                    new DestinyPrimitive(Customer.ID),
                    customerAddress.address(),
                    context
                );
        	}
        	
        	if (idTemplateControl != null) {
                SysMessageTemplate.sendMessage(
                        idTemplateControl,
                        orderSaleDoc.id(),
                        new DestinyPrimitive(OrderSaleDoc.ID_OPTION),
                        orderSaleDoc.idCustomer(),
                        new DestinyPrimitive(Customer.ID),
                        customerAddress.address(),
                        context
                );
        	}
        }

        // Miejsce rozladunku OrderSaleDoc.logisticPlaceUnloading
        if (orderSaleDoc.idLogisticPlaceUnloading().hasValue()) {
            List<SysSenderAddress> logisticPlaceAddresses = SysSenderAddress.getAddressList(
                context,
                new DestinyPrimitive(LogisticPlace.ID),
                orderSaleDoc.idLogisticPlaceUnloading(),
                new DestinyPrimitive(SysConstSenderAddressRoleType.SENT_EMAIL)
            );
            for (SysSenderAddress logisticPlaceAddress: logisticPlaceAddresses) {
            	if (idTemplate != null) {
                    SysMessageTemplate.sendMessage(
                        idTemplate,
                        orderSaleDoc.id(),
                        new DestinyPrimitive(OrderSaleDoc.ID_OPTION),
                        orderSaleDoc.idLogisticPlaceUnloading(),
                        new DestinyPrimitive(LogisticPlace.ID),
                        logisticPlaceAddress.address(),
                        context
                    );
            	}
            	
            	if (idTemplateControl != null) {
                    SysMessageTemplate.sendMessage(
                            idTemplateControl,
                            orderSaleDoc.id(),
                            new DestinyPrimitive(OrderSaleDoc.ID_OPTION),
                            orderSaleDoc.idLogisticPlaceUnloading(),
                            new DestinyPrimitive(LogisticPlace.ID),
                            logisticPlaceAddress.address(),
                            context
                        );
            	}
            }
        }
	}

}
