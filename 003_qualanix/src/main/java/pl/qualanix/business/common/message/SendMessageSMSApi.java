/*
 * Sends templated text messages through the SMSAPI client library. The template's title and
 * contents are filled with mnemonic values from the supplied row or from an object loaded by
 * option id and row id. The phone numbers come from the explicit receiver or from the receiver
 * path resolved against the recipient record. Each number gets its own SMS sent with the sender
 * box's credentials. Each message id returned by the provider gets a log record unless the
 * template disables saving. The sender box's listed numbers then receive the same text without
 * logging, and library exceptions are rethrown as DestinyGlobalException.
 */
package pl.qualanix.business.common.message;

import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.message.SendMessage;
import pl.qualanix.lib.message.SendMessageOptions;
import pl.qualanix.lib.message.SysMessageLog;
import pl.qualanix.lib.message.SysMessageTemplate;
import pl.qualanix.lib.message.SysSenderAddress;
import pl.qualanix.lib.mnemonics.MnemonicProvider;
import pl.qualanix.lib.option.DestinyAbstractOption;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.smsapi.BasicAuthClient;
import pl.smsapi.api.SmsFactory;
import pl.smsapi.api.action.sms.SMSSend;
import pl.smsapi.api.response.MessageResponse;
import pl.smsapi.api.response.StatusResponse;
import pl.smsapi.exception.ActionException;
import pl.smsapi.exception.ClientException;
import pl.smsapi.exception.HostException;
import pl.smsapi.exception.SmsapiException;

public class SendMessageSMSApi extends SendMessage {

    public void send(SendMessageOptions sendMessageOptions, DestinyUserContext context) throws DestinyGlobalException {
        SysMessageTemplate messageTemplate = sendMessageOptions.getMessageTemplate();
        DestinyPrimitive idRowObject = sendMessageOptions.getIdRowObject();
        DestinyPrimitive idSysOptionObject = sendMessageOptions.getIdSysOptionObject();
        DestinyPrimitive idRowRecipient = sendMessageOptions.getIdRowRecipient();
        DestinyPrimitive idSysOptionRecipient = sendMessageOptions.getIdSysOptionRecipient();
        DestinyPrimitive receiver = sendMessageOptions.getReceiver();
        DestinyMap actRow = sendMessageOptions.actRow();

        MnemonicProvider mnemonicProvider = new MnemonicProvider();

        // If the template record is missing, nothing is sent or logged.
        if (messageTemplate.exists() == false) {
            return;
        }

        String contents;
        String title;

        //Obiekt treści
        if (actRow == null)
        {
            // pobieram obiekt z id_obiektu i id_sys_obiektu
            SysOption optionContentDef = context.manager.optionListById().get(idSysOptionObject.asString());
            DestinyAbstractOption abstractContentOption = new DestinyAbstractOption(null, context.getDataProvider().getExecutor());
            abstractContentOption.setOptionName(optionContentDef.name().asString());

            abstractContentOption.get(idRowObject);

            contents = mnemonicProvider.replaceMnemonics(
                    messageTemplate.contents().asString(),
                    abstractContentOption.getValues(),
                    optionContentDef,
                    context.manager,
                    context.getDataProvider().getExecutor(),
                    new DestinyPrimitive(""));

            title = mnemonicProvider.replaceMnemonics(
                    messageTemplate.title().asString(),
                    abstractContentOption.getValues(),
                    optionContentDef,
                    context.manager,
                    context.getDataProvider().getExecutor(),
                    new DestinyPrimitive(""));

        } else
        {
            contents = mnemonicProvider.replaceMnemonics(
                    messageTemplate.contents().asString(),
                    actRow,
                    null,
                    context.manager,
                    context.getDataProvider().getExecutor(),
                    new DestinyPrimitive(""));
            title = mnemonicProvider.replaceMnemonics(
                    messageTemplate.title().asString(),
                    actRow,
                    null,
                    context.manager,
                    context.getDataProvider().getExecutor(),
                    new DestinyPrimitive(""));
        }


        String phoneToNumber = null;
        // An explicit receiver with a value wins. Otherwise the recipient option id and row id
        // load the record whose values fill the template's receiver path.
        if (receiver != null && receiver.hasValue()) {
            phoneToNumber = receiver.asString();
        } else
        {
            // pobieram obiekt z id_obiektu i id_sys_obiektu
            SysOption optionPhoneDef = context.manager.optionListById().get(idSysOptionRecipient.asString());
            DestinyAbstractOption abstractPhoneOption = new DestinyAbstractOption(null, context.getDataProvider().getExecutor());
            abstractPhoneOption.setOptionName(optionPhoneDef.name().asString());

            abstractPhoneOption.get(idRowRecipient);
            phoneToNumber = mnemonicProvider.replaceMnemonics(
                    messageTemplate.receiverPath().asString(),
                    abstractPhoneOption.getValues(),
                    optionPhoneDef,
                    context.manager,
                    context.getDataProvider().getExecutor(),
                    new DestinyPrimitive(""));
        }

        // If no number text was resolved, the method stops before any provider call.
        if(phoneToNumber == null) {
            return;
        }



        try {
            // One client built from the sender box user and password serves every send below,
            // including the extra numbers.
            BasicAuthClient client = new BasicAuthClient(messageTemplate.sysSenderBox().user().asString(), messageTemplate.sysSenderBox().password().asString());


            // Hyphens and spaces are stripped before splitting on commas or semicolons, so
            // "600-100-200; 601 200 300" gives "600100200" and "601200300".
            String[] phones = phoneToNumber.replaceAll("-", "").replaceAll(" ", "").split("[,;]");

            for (int i=0; i < phones.length; i++)
            {
                // Empty entries, such as one between ",,", are skipped. When the resolved contents
                // are empty, no per-number SMS is sent at all. The title is only logged and is
                // never part of the text.
                if (phones[i].length() > 0 && contents.length() > 0)
                {
                    SmsFactory smsApi = new SmsFactory(client);
                    SMSSend action = (SMSSend) smsApi.actionSend().setText(contents).setTo(phones[i]);
                    action.setSender("ECO");
                    StatusResponse result = action.execute();
                    // A response can list several messages. Only entries with a non-empty provider
                    // id lead to a log record.
                    for (MessageResponse status : result.getList()) {
                        String statusId = status.getId();

                        if (statusId != null && !statusId.isEmpty()) {
                            // A set dontSave flag skips only the logging. The SMS for this number
                            // has already been sent.
                            if (messageTemplate.dontSave() != null && messageTemplate.dontSave().hasValue() && messageTemplate.dontSave().asBoolean()) {
                                continue;
                            }

                            SysMessageLog messageLog = new SysMessageLog(null, context.getDataProvider().getExecutor());
                            messageLog.setContents(new DestinyPrimitive(contents));
                            messageLog.setIdRowObject(idRowObject);
                            messageLog.setIdSysOptionObject(idSysOptionObject);
                            messageLog.setIdRowRecipient(idRowRecipient);
                            messageLog.setIdSysOptionRecipient(idSysOptionRecipient);
                            messageLog.setIdSysMessageTemplate(messageTemplate.id());
                            messageLog.setTitle(new DestinyPrimitive(title));
                            messageLog.setIdSysSenderBox(messageTemplate.idSysSenderBox());
                            messageLog.setReceiverAddress(new DestinyPrimitive(phones[i]));
                            messageLog.setSendDatetime(new DestinyPrimitive(DateTime.now()));
                            // The provider's message id is stored in the register_code field,
                            // written straight into the values map because the log class has no
                            // setter for it in use here.
                            messageLog.getValues().setParam("register_code", new DestinyPrimitive(statusId));
                            messageLog.save(context);
                        }
                    }
                }
            }

            //Bcc na numery telefonów
            List<SysSenderAddress> phonesList = SysSenderAddress.getAddressList(context, new DestinyPrimitive(68), messageTemplate.idSysSenderBox(), new DestinyPrimitive(502));
            for (SysSenderAddress phoneNumber : phonesList)
            {
                SmsFactory smsApi = new SmsFactory(client);
                SMSSend action = (SMSSend) smsApi.actionSend().setText(contents).setTo(phoneNumber.address().asString());
                action.setSender("ECO");
                StatusResponse result = action.execute();
            }
        } catch (ActionException e) {
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(e));
        } catch (ClientException e) {
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(e));
        } catch (HostException e) {
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(e));
        } catch (SmsapiException e) {
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(e));
        }
    }

}
