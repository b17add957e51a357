/*
 * Signs and sends e-Deklaracje documents through a thin-connector exchange, with an older
 * single-step path kept as a fallback. handleThinConnector drives the exchange over the socket. It
 * first re-sends the incoming message with operation type get_xml to obtain unsigned XML per row.
 * It then signs each XML with the certificate identified by the thumbprint parameter and sends the
 * message again as send_xml with the signed list attached. execute dispatches on that operation
 * type to getXML or semdXML. Both sides share the xml_list map, keyed by row id as a string, whose
 * entries carry xml and later xml_signed.
 */
package pl.qualanix.business.common.monthclosing.commands;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import pl.qualanix.business.common.edeklaracje.EdeklaracjeSendable;
import pl.qualanix.business.common.edeklaracje.sender.EDeclaration;
import pl.qualanix.business.common.edeklaracje.sender.EdeklaracjeSerialSender;
import pl.qualanix.business.common.edeklaracje.sender.SerialSendActionResult;
import pl.qualanix.enums.EDekExceptionReason;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.RowCommandObject;
import pl.qualanix.lib.command.handlers.AbstractThinConnectorCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.edeklaracje.EDeklaracjeSender;
import pl.qualanix.lib.edeklaracje.ReferenceId;
import pl.qualanix.lib.edeklaracje.exceptions.SendDocumentFailedException;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.DestinyOptionFactory;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.protocol.message.utils.DestinyMessageUtils;
import pl.qualanix.lib.sockets.BaseSocket;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.text.StringJoiner;

public class CommandSignAndSendToEdek extends AbstractThinConnectorCommandHandler {
	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
		// Requests without _thin_connector_operation_type go to SignAndSendToEdekOld, so the
		// two-step exchange applies only to messages that carry this parameter.
		if (commandRequest.optionData.getOptionData().hasParameter("_thin_connector_operation_type")) {
			DestinyPrimitive operationType = commandRequest.optionData.getOptionData().getPrimitive("_thin_connector_operation_type");
			if ("get_xml".equals(operationType.asString())) {
				return getXML(commandRequest, commandObject);
			}
			else if ("send_xml".equals(operationType.asString())) {
				return semdXML(commandRequest, commandObject);
			}
			else {
				// An unrecognised operation type yields a null response.
				return null;
			}
		}
		else {
			return SignAndSendToEdekOld.run(commandRequest, commandObject);
		}
	}

	private HandlerResponse semdXML(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
		DestinyUserContext context = commandRequest.context;
		// The option is looked up by the command's idSysOption, and its name is later used to
		// instantiate each row as that option.
		SysOption option = context.manager.optionListById().get(commandObject.asRowCommand().idSysOption);
		String optionName = option.name().asString();
		List<Long> rowIds = commandObject.asRowCommand().rowIds;
		System.out.println(rowIds);
		EDeklaracjeSender sender = new EDeklaracjeSender();
		for (Long rowId : rowIds) {
			// The signed entry is found under xml_list by the row id as a string, the same key
			// getXML uses when it builds the list.
			DestinyMap signedDeclarationInfo = commandRequest.optionData.getOptionData().getMapParam("xml_list").getMapParam(String.valueOf(rowId));
			DestinyOption eDeklaracjaAsOption;
			// The created option is cast to EdeklaracjeSendable, so the option named by
			// idSysOption must implement that interface.
			eDeklaracjaAsOption = DestinyOptionFactory.createInstance(optionName, new DestinyPrimitive(rowId), context.getDataProvider().getExecutor());
			EdeklaracjeSendable edeklaracja = (EdeklaracjeSendable) eDeklaracjaAsOption;
			String xmlSigned = signedDeclarationInfo.getPrimitiveAsString("xml_signed");
			try {
				try {
					SerialSendActionResult actionResult = new SerialSendActionResult(edeklaracja);
					// The signed XML is sent as UTF-8 bytes, and the returned ReferenceId is
					// stored on the declaration before saving.
					ReferenceId referenceId = sender.sendDocument(new ByteArrayInputStream(xmlSigned.getBytes(StandardCharsets.UTF_8)));
					eDeklaracjaAsOption.getValues().setParam("xml_document", new DestinyPrimitive(xmlSigned));
					edeklaracja.setEdekReferenceId(new DestinyPrimitive(referenceId.getValue()));
					edeklaracja.setEdekDocumentStatus(new DestinyPrimitive(8589934840L));
					edeklaracja.setStatusMsg(new DestinyPrimitive("Deklaracja wysłana. Można probrać UPO."));
					System.out.println("Deklaracja została wysłana do systemu e-Deklaracje.");
					// The declaration, with its signed XML, reference id and new status, is saved
					// before the UPO attempt, so the sent state persists even if UPO retrieval
					// fails.
					edeklaracja.save(context);
					try {
						// A 500 ms pause precedes the UPO request; if the sleep is interrupted,
						// both retrieval and the result save are skipped.
						Thread.sleep(500);
						EdeklaracjeSerialSender.retrieveUpo(actionResult, sender);
						actionResult.save(context);
					}
					catch (InterruptedException ignore) {
					}
				}
				catch (SendDocumentFailedException sdfe) {
					// These two service reasons get one status code, and every other rejection
					// reason gets a different one.
					if (sdfe.getExceptionReason() == EDekExceptionReason.DOCUMENT_CORRECT_OR_NEED_INTERACTION
							|| sdfe.getExceptionReason() == EDekExceptionReason.DOCUMENT_DURING_DATA_PROCESSING) {
						edeklaracja.setEdekDocumentStatus(new DestinyPrimitive(8589934846L));
						System.out.println("Dokument został wysłany. Otrzymano komunikat z serwisu e-deklaracje: "
								                   + sdfe.getShortDescription());
					}
					else {
						edeklaracja.setEdekDocumentStatus(new DestinyPrimitive(8589934845L));
						System.out.println("Nie udało się wysłać deklaracji. Otrzymano komunikat z serwisu e-deklaracje: "
								                   + sdfe.getShortDescription());
					}
					System.out.println(sdfe.getDescription());
					// The status message combines the service status number and description. For
					// example, status 301 with description "X" is stored as "301:X".
					edeklaracja.setStatusMsg(new DestinyPrimitive(String.valueOf(sdfe.getStatusNum()) + ":" + sdfe.getDescription()));
					edeklaracja.save(context);
				}
			}
			catch (IOException e) {
				// An IOException from sending or saving aborts the remaining rows by wrapping it
				// in a DestinyGlobalException.
				throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(9, e));
			}
		}
		return null;
	}

	private HandlerResponse getXML(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
		HandlerResponse response = new HandlerResponse();
		DestinyMap responseDeclarations = new DestinyMap();
		// xml_list exists in the result even when no row produces XML.
		responseDeclarations.setParam("xml_list", new DestinyMap());
		DestinyUserContext context = commandRequest.context;
		SysOption option = context.manager.optionListById().get(commandObject.asRowCommand().idSysOption);
		String optionName = option.name().asString();
		EDeclaration eDeclaration = new EDeclaration();
		List<Long> rowIds = commandObject.asRowCommand().rowIds;
		StringJoiner errorDeclarations = new StringJoiner("\n");
		for (Long rowId : rowIds) {
			// Each row is validated independently. A valid row that is not already sent or in
			// processing contributes its XML; every other row adds an error line naming the
			// declaration.
			final SerialSendActionResult declarationValid = eDeclaration.declarationValid(context, optionName, rowId);
			if (declarationValid.isValid) {
				if (!declarationValid.declaration.isSendOrBeingProcessedToEdeklaracje()) {
					String declarationXML = eDeclaration.getDeclarationString(context, declarationValid.declaration);
					DestinyMap xmlInfo = new DestinyMap();
					xmlInfo.setStringParam("xml", declarationXML);
					responseDeclarations.getMapParam("xml_list").setParam(String.valueOf(rowId), xmlInfo);
				}
				else {
					errorDeclarations.add(declarationValid.declaration.declarationName() + ", deklaracja jest już wysłana.");
				}
			}
			else {
				errorDeclarations.add(declarationValid.declaration.declarationName() + ", " + declarationValid.description);
			}
		}
		// Any error fails the whole request, and no XML is returned even for valid rows. For
		// example, with three rows where one is already sent, the response fails with that one
		// line and none of the three XML documents is returned.
		if (errorDeclarations.length() > 0) {
			response.success = false;
			response.setError("Wystąpiły błędy podczas wysyłania deklaracji: \n" + errorDeclarations.toString());
			return response;
		}
		response.setData(responseDeclarations);
		return response;
	}

	@Override
	public HandlerResponse handleThinConnector(DestinyMessage message, BaseSocket socket, Long companyId) throws DestinyGlobalException {
		HandlerResponse response = new HandlerResponse();
		DestinyMap messageData = message.getData();
		DestinyOptionData optionData = new DestinyOptionData();
		optionData.setData(messageData);
		RowCommandObject abstractCommandObject = new RowCommandObject();
		// The incoming message data is parsed into a row command to obtain rowIds and idSysOption.
		abstractCommandObject.asRowCommand().createFromData(optionData);
		DestinyPrimitive id_sys_option = abstractCommandObject.idSysOption;
		DestinyPrimitive certThumbprint = optionData.getOptionData().getPrimitive("thumbprint");

		// An empty selection sets the answer message, but the exchange below still runs.
		if (abstractCommandObject.rowIds.isEmpty()) {
			response.answerMsg = new DestinyPrimitive("Nie wybrano deklaracji");
		}

		// The same message object is reused for both requests; the operation type set here is
		// overwritten with send_xml before the second send.
		message.addToData("_thin_connector_operation_type", new DestinyPrimitive("get_xml"));
		DestinyMessage signXMLResponse = DestinyMessageUtils.sendAndWaitForResponse(socket, companyId, message);
		if (signXMLResponse.isSuccess()) {
			// Each returned xml entry is signed, and the result is added as xml_signed on that
			// entry's map.
			List<DestinyMap> xmlList = DestinyMessageUtils.getResponseData(signXMLResponse).getMapParam("xml_list").valuesAsListOfMaps();
			for (DestinyMap xmlMap : xmlList) {
				DestinyPrimitive xmlString = xmlMap.getPrimitive("xml");
				EDeclaration eDeclaration = new EDeclaration();
				String signed = eDeclaration.sign(xmlString.asString(), certThumbprint.asString());
				xmlMap.setStringParam("xml_signed", signed);
			}
			message.addToData("_thin_connector_operation_type", new DestinyPrimitive("send_xml"));
			message.addToData("xml_list", DestinyMessageUtils.getResponseData(signXMLResponse).getMapParam("xml_list"));
			// The reply to send_xml is not inspected, so the returned response reflects only the
			// get_xml outcome.
			DestinyMessageUtils.sendAndWaitForResponse(socket, companyId, message);
		}
		else {
			// When get_xml fails, its success flag and message are copied to the response and no
			// signing or sending happens.
			response.success = signXMLResponse.isSuccess();
			response.setResponseMessage(signXMLResponse);
			return response;
		}
		return response;
	}
}
