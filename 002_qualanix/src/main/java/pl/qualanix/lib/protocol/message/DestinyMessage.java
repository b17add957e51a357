package pl.qualanix.lib.protocol.message;

import com.google.common.io.ByteStreams;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelFutureListener;

import pl.qualanix.enums.DestinyMessageConst;
import pl.qualanix.enums.DestinyMessageConst.SYSTEM_MESSAGE_TYPE;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.platform.events.DestinyPlatformEventsCode;
import pl.qualanix.lib.platform.events.listeners.EventMessageRecievedListener;
import pl.qualanix.lib.protocol.message.utils.DestinyMessageUtils;
import pl.qualanix.lib.sockets.BaseSocket;
import pl.qualanix.lib.utils.serializer.ObjectSerializer;

/**
 * Klasa reprezentuje komunikat wysyłany w systemie sklepowym. Klasa posiada
 * kilka metod statycznych i dynamicznych ułatwiających tworzenie komunikatów.
 * Komunikat jest reprezentowany przez mapę w której są widoczne foldery
 * opisane'm w dokumentacji.
 * 
 */
public class DestinyMessage {

	/**
	 * Zmienna klasowa która przechowuje cały komunikat.
	 */
	protected DestinyMap message;
	
	
	//dodatkowa array z danymi
	private Map<Long, byte[]> byteArea = new LinkedHashMap<Long, byte[]>();

	/**
	 * Returns the live map, not a copy. Entries put into it are sent by getByteAreaAsBytes, but no
	 * length is recorded in byte_data the way addFile records one.
	 */
	public Map<Long, byte[]> getByteArea() {
		return this.byteArea;
	}
	
	/**
	 * Builds a fresh list on each call, in the map's iteration order. For the default
	 * LinkedHashMap that is insertion order.
	 */
	public List<byte[]> getByteAreaList() {
		return new ArrayList<byte[]>(byteArea.values());
	}
	
	
	
	/**
	 * getByteAreaAsBytes concatenates in this map's iteration order, so the map passed here
	 * decides the byte layout.
	 */
	public void setByteArea(Map<Long, byte[]> byteArea) {
		this.byteArea = byteArea;
	}



	/**
	 * This flag is kept only in this object. toJson serializes the map alone, so the flag does not
	 * travel, and fromJson always starts with false.
	 */
	private boolean isError = false;;
	
	/**
	 * Dodaje do arrayki bitów
	 * 
	 * @param id
	 * @param data
	 */
	public void addToByteArea (Long id, byte[] data) {
		// Replaces any data already stored under the same id. In a LinkedHashMap that id keeps its
		// original position.
		this.byteArea.put(id, data);
	}
	
	

	/**
	 * Konstruktor tworzy puste pole message. Domyślnie wszystkie komunikaty
	 * mają ustawiony klucz systemMessageType na NONE
	 */
	protected DestinyMessage() {
		// Reachable only through getEmptyMessage. A message built this way always carries a
		// systemMessageType entry.
		message = new DestinyMap();
		message.setStringParam(DestinyProtocolConst.systemMessageTypeKey,
				DestinyMessageConst.SYSTEM_MESSAGE_TYPE.NONE.toString());
	}

	/**
	 * Konstruktor umożliwiający stworzenie komunikatu na podstawie mapy.
	 * 
	 * @param rawMessage
	 */
	public DestinyMessage(DestinyMap rawMessage) {
		// A null map yields an empty message without systemMessageType, and getSystemMessageType
		// then falls back to NONE. A non-null map is wrapped as is, so later changes to it show up
		// here.
		if (rawMessage == null) {
			message = new DestinyMap();
		} else {
			message = rawMessage;
		}
	}
	
	
	public boolean isError () {
		return isError;
	}
	
	public void setIsError (boolean isError) {
		this.isError = isError;
	}
	
	/**
	 * The listener is registered before the request is sent, so a reply that arrives at once is
	 * not lost.
	 */
	public DestinyMessage sendAndWait (long companyId, BaseSocket socket, Long operationId ) {
		EventMessageRecievedListener messageRecievedListener = new EventMessageRecievedListener(DestinyPlatformEventsCode.COMPANY_EVENT_RESPONSE_MESSAGE_RECIEVED);
 		
		messageRecievedListener.expectedMessageType = SYSTEM_MESSAGE_TYPE.OPERATION;
		messageRecievedListener.setCompanyId(companyId);
		messageRecievedListener.register();
		// What goes out is a newly built synchronize order, not this instance. The local name
		// hides the message field.
		DestinyMessage message = DestinyMessage.getEmptyMessage();
		message.setSystemMessageType(SYSTEM_MESSAGE_TYPE.NONE);
		DestinyMessageOrder order = new DestinyMessageOrder();
		order.setAction(DestinyMessageOrder.ORDER_FILE_ACTION_SYNCHRONIZE);
		order.setData_Id(new DestinyPrimitive(operationId));
		message.setOrder(order);
		message.setId(DestinyPlatformManager.getInstance().getSentMessageCounter());

		socket.sendMessage(message);
		messageRecievedListener.waitForEvent(true);
		return messageRecievedListener.message;
	}

	/**
	 * Wysyła komunikat poprzez kanał netty Nie czeka na odpowiedzi.
	 * 
	 * @param channel
	 *            kanał netty
	 * @param channelFutureListener
	 *            listener wywoływany natychmiast po wysłaniu komunikatu.
	 */
	public void send(Channel channel, ChannelFutureListener channelFutureListener) {
		DestinyMessageUtils.sendMessageToChannel(this, channel,
				channelFutureListener);

	}

	public void send(Channel ch) {
		DestinyMessageUtils.sendMessageToChannel(this, ch);
	}
	


	/**
	 * Zwraca stringa komunikatu
	 */
	public String toString() {
		return message.entrySet().toString();
	}

	/**
	 * Zwraca całą mapę komunikatu.
	 * 
	 * @return
	 */
	public DestinyMap getRawMessage() {
		return message;
	}

	/**
	 * Zwraca element order komunikatu. Uproszczenie kodu wynikające z z
	 * konieczności wywoływania message.getMapParam(orderKey);
	 * 
	 * @return element "order" komunikatu
	 */
	public DestinyMessageOrder getOrder() {
		return new DestinyMessageOrder(
				message.getMapParam(DestinyProtocolConst.orderKey));
	}

	/**
	 * Ustawia element order
	 * 
	 * @param order
	 *            element order komunikatu
	 */
	public void setOrder(DestinyMessageOrder order) {
		message.setParam(DestinyProtocolConst.orderKey, order.getMap());
	}

	/**
	 * Zwraca id biznesowe komunikatu.
	 * 
	 * @return zwraca id biznesowe komunikatu
	 */
	public String getBusinessId() {
		return message
				.getPrimitiveAsString(DestinyProtocolConst.businessIdKey);
	}

	/**
	 * Ustawia id biznesowe komunikatu
	 * 
	 * @param businessId
	 *            id biznesowe komunikatu.
	 */
	public void setBusinessId(String businessId) {
		message.setStringParam(DestinyProtocolConst.businessIdKey, businessId);
	}

	/**
	 * Zwraca rodzaj komunikatu systemowego. Więcej informacji o rodzajach
	 * komunikatów systemowych przeczytać można w dokumentacji dla obiektu
	 * SYSTEM_MESSAGE_TYPE.SYSTEM_MESSAGE_TYPE
	 * 
	 * @return rodzaj komunikatu systemowego
	 */
	public SYSTEM_MESSAGE_TYPE getSystemMessageType() {
		// A missing key reads as NONE. valueOf needs the exact constant name and throws
		// IllegalArgumentException otherwise. setSystemMessageType stores name(), so values it
		// wrote read back.
		if (!message.hasParameter(DestinyProtocolConst.systemMessageTypeKey)) {
			return SYSTEM_MESSAGE_TYPE.NONE;
		}
		return SYSTEM_MESSAGE_TYPE
				.valueOf(message
						.getPrimitiveAsString(DestinyProtocolConst.systemMessageTypeKey));
	}

	/**
	 * Ustawia rodzaj komunikatu sytemowego
	 * 
	 * @param type
	 *            rodzaj komunikatu systemowego
	 */
	public void setSystemMessageType(SYSTEM_MESSAGE_TYPE type) {
		message.setStringParam(DestinyProtocolConst.systemMessageTypeKey,
				type.name());
	}

	/**
	 * Ustawia element "data" komunikatu
	 * 
	 * @param data
	 *            obiekt typu DataObject
	 */
	public void setData(DestinyObject data) {
		message.setParam(DestinyProtocolConst.dataKey, data);
	}

	public void setTotalRows(int totalRows) {
		// Stored at the top level of the message, beside data, not inside it.
		message.setNumericParam("total_rows", totalRows);
	}

	/**
	 * Ustawia parametr data.x = value
	 * 
	 * @param key
	 *            nazwa klucza x
	 * @param value
	 *            wartość
	 */
	public DestinyMessage addToData(String key, DestinyObject value) {
		// Creates the data map on first use, so the put below always has a target. Returns this
		// for chaining.
		if (!message.hasParameter(DestinyProtocolConst.dataKey)) {
			message.setParam(DestinyProtocolConst.dataKey, new DestinyMap());
		}
		this.getData().asMapObject().setParam(key, value);
		return this;
	}

	/**
	 * Ustawia atrybut isResponse
	 * 
	 * @param isResponse
	 * @return
	 */
	public DestinyMessage setResponse(Boolean isResponse) {
		this.message.setParam(DestinyProtocolConst.responseKey,
				new DestinyPrimitive(isResponse));
		return this;
	}

	/**
	 * Zwraca wartość isResponse, lub false jeśli jej nie ustawiono.
	 * Jeśli zwraca false - wtedy nie ma odpowiedzi.
	 * @return wartość isResponse, albo false jeśli nie ustawiono.
	 */
	public Boolean isResponse() {
		if (!message.hasParameter(DestinyProtocolConst.responseKey)) {
			return false;
		}

		return message.getPrimitive(DestinyProtocolConst.responseKey)
				.asBoolean();
	}

	/**
	 * sprawdza czy ustawiono success na true czy false.
	 * @return success, true lub false
	 */
	public Boolean isSuccess() {
		// Goes through getData, so even this read adds an empty data map to a message that had
		// none.
		return this.getData().getPrimitive("success").asBoolean();
	}
	
	

	/**
	 * Metoda zwraca id komunikatu
	 * @return
	 */
	public DestinyPrimitive id () {
		return this.message.getPrimitive("id");
	}

	
	/**
	 * Metoda ustawia id komunikatu, id to numer komunikatu, poprzedzający numer komunikatu. Służy do sprawdzania czy nie zginęły jakieś komunikaty.
	 * @param id
	 */
	public void setId(Long id) {
		
		this.message.setNumericParam("id", id);
		
	}

	/**
	 * Zwraca element "data" w komunikacie. Jeśli dane komunikatu nie istnieją,
	 * tworzony jest pusty element. Po wywołaniu metody można z niej korzystać
	 * bez przejmowania się null checkiem.
	 * 
	 * @return obiekt DataObject zawierający dane komunikatu lub pusty obiekt
	 *         typu DataObject
	 */
	public DestinyMap getData() {
		// Side effect: a message without data gains an empty data entry, which toJson then
		// includes.
		if (!message.hasParameter(DestinyProtocolConst.dataKey)) {
			message.setParam(DestinyProtocolConst.dataKey, new DestinyMap());
		}
		return message.getMapParam(DestinyProtocolConst.dataKey);
	}

	/**
	 * Zwraca element "data.row" konieczny do wyboru wiersza z komunikatu
	 * 
	 * @return element "data.row" komunikatu
	 */
	public DestinyMap getRowFromData() {
		// Unlike getData, this creates nothing. Both data and data.row must already exist as maps.
		return this.message.getParam(DestinyProtocolConst.dataKey)
				.asMapObject()
				.getParam(DestinyProtocolConst.dataRowKey).asMapObject();
	}

	/**
	 * Ustawia mapę opisującą błąd DESTINY
	 * 
	 * @param msg
	 *            mapa opisująca błąd DESTINY
	 */
	public void setErrMsg(DestinyMap msg) {
		this.addToData("msg", msg.getParam("msg"));
		this.addToData("msg_code", msg.getParam("msg_code"));
	}

	/**
	 * Pobiera komunikat błędu. Jeśli takiego parametru nie ma zwraca pusty
	 * String.
	 * 
	 * @return komunikat błędu, albo pusty string
	 */
	public String getErrorMessage() {
		return getData().getPrimitiveAsString("msg");
	}

	/**
	 * Zwraca pustą wiadomość.
	 * 
	 * @return pusta wiadomość
	 */
	public static DestinyMessage getEmptyMessage() {
		return new DestinyMessage();
	}



	/**
	 * Ustawia wartość pola "success" komunikatu
	 * 
	 * @param success
	 *            wartość pola boolean
	 */
	public void setSuccess(Boolean success) {
		addToData("success", new DestinyPrimitive(success));
	}



	/**
	 * Zamienia json na message
	 * 
	 * @param json
	 *            json reprezentujący obiekt DestinyMessage.
	 * @return Zdeserializowana forma obiektu z parametru json
	 * @throws DestinyGlobalException jeśli wystąpi jakiś błąd
	 */
	public static DestinyMessage fromJson(String json) throws DestinyGlobalException {
		// The constructor's map is replaced wholesale, so its NONE default is dropped. byteArea
		// stays empty and isError stays false. Keys arrive lower-cased by the deserializer, so
		// businessId is stored as businessid.
		DestinyMessage returnMessage = DestinyMessage.getEmptyMessage();
		ObjectSerializer serializer = new DestinyMessageSerializer();
		returnMessage.message = (DestinyMap) serializer.deserialize(json,
				DestinyMap.class);
		return returnMessage;
	}

	/**
	 * Sprawdza czy komunikat jest ustawiony jako komunikat synchronizacji
	 * 
	 * @return true jeśli tak, inaczej false.
	 */
	public boolean isSynchronizationMessage() {
		return this.getSystemMessageType().equals(
				DestinyMessageConst.SYSTEM_MESSAGE_TYPE.SYNCHRONIZE);
	}

	/**
	 * Zwraca json komunikatu
	 * 
	 * @return json komunikatu
	 */
	public String toJson() {
		ObjectSerializer serializer = new DestinyMessageSerializer();
		return serializer.serialize(message);
	}

	/**
	 * Sets the local flag, data.success=false and type ERROR. errData gets msg and msg_code only
	 * for non-null arguments.
	 */
	public void setError(DestinyPrimitive errorCode, DestinyPrimitive errorMsg) {
		this.isError = true;
		this.setSuccess(false);
		this.setSystemMessageType(SYSTEM_MESSAGE_TYPE.ERROR);
		DestinyMap errData = new DestinyMap();
		if (errorMsg != null) {
			errData.setParam("msg", errorMsg);
		}
		if (errorCode != null) {
			errData.setParam("msg_code", errorCode);
		}
		setErrMsg(errData);
	}

	/**
	 * Reads the whole file into memory. A missing or unreadable file is skipped silently and the
	 * message is left unchanged. On success byte_data records the length under the id as a string:
	 * a 2048-byte file with id 7 gives byte_data "7" = 2048.
	 */
	public void addFile(File file, Long id) {
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file);
			byte[] bytes = ByteStreams.toByteArray(fis);
			this.byteArea.put(id, bytes);
			DestinyMap byteData = this.message.getMapParam("byte_data");
			byteData.setParam(id.toString(), new DestinyPrimitive(bytes.length));
			this.message.setParam("byte_data", byteData);
		} catch (FileNotFoundException e) {
			// brak pliku - plik nie zostaje dodany
		} catch (IOException e) {
			// błąd odczytu - plik nie zostaje dodany
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}
	
	/**
	 * Joins all entries with no separator, in map order, so the receiver splits them by the
	 * lengths in byte_data. Entries of 3 and 5 bytes give 8 bytes, with the second starting at
	 * offset 3. The int sum overflows once the total exceeds Integer.MAX_VALUE.
	 */
	public byte[] getByteAreaAsBytes () {
		int size = 0;
		for (byte[] bytes : this.byteArea.values()) {
			size += bytes.length;
		}
		byte[] returnArray = new byte[size];
		int lastPos = 0;
		for (byte[] bytes : this.byteArea.values()) {
			System.arraycopy(bytes, 0, returnArray, lastPos, bytes.length);
			lastPos += bytes.length;
		}
		return returnArray;
	}

	/**
	 * The order id must be the literal "command" and order.data.name must equal commandName, which
	 * therefore must not be null. The name is read only when the id matches.
	 */
	public boolean isCommand(String commandName) {
		return "command".equals(this.getOrder().getId().asString()) && commandName.equals(this.getOrder().getData().getPrimitive("name").asString());
	}

	/**
	 * Returns null when nothing was stored under this id.
	 */
	public byte[] getBytesFromArea(Long id) {
		return this.byteArea.get(id);
	}
}
