package pl.qualanix.lib.protocol.message;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

/**
 * Klasa DestinyMessageOrder służy jako element klasy Message komunikatu.
 * Wewnątrz znajdują się mapy takie jak order id (patrz DestinyMessageOrder) oraz
 * działania jakie mają być wykonane dla poszczególnego id.
 */
public class DestinyMessageOrder {
	
	/**
	 * These are the literal strings stored under order.id and order.action. isCommand in
	 * DestinyMessage compares against "command" directly, not against ORDER_ID_COMMAND.
	 */
	public static String ORDER_ID_OPTION = "option";
	public static String ORDER_OPTION_ACTION_SELECT = "select";
	public static String ORDER_OPTION_ACTION_UPDATE = "update";
	public static String ORDER_OPTION_ACTION_DELETE = "delete";
	public static String ORDER_OPTION_ACTION_INSERT = "insert";
	public static String ORDER_OPTION_ACTION_COMMIT = "commit";
	public static String ORDER_OPTION_ACTION_SELECT_AND_LOCK = "select_and_lock";
	public static String ORDER_OPTION_ACTION_UNLOCK = "unlock";
	
	public static String ORDER_ID_FILE = "file";
	public static String ORDER_FILE_ACTION_GET = "get";
	public static String ORDER_FILE_ACTION_PRINT = "print";
	public static String ORDER_FILE_ACTION_SYNCHRONIZE = "synchronize";
	
	public static String ORDER_ID_COMMAND = "command";
	public static String ORDER_ID_SCRIPT = "script";
	public static String ORDER_ID_QUERY_OPTION = "query_option";
	public static String ORDER_COMMAND_ACTION_EXECUTE = "execute";
	
	
	
	/**
	 * Mapa przechowuje porządane atrybuty
	 */
	private DestinyMap orderMap;

	/**
	 * orderMap may be null here. Only getData and the methods built on it recover from that, by
	 * starting a new map that the caller's reference never sees.
	 */
	public DestinyMessageOrder(DestinyMap orderMap) {
		super();
		this.orderMap = orderMap;
	}
	
	/**
         * Konstrukotr klasy
         */
	public DestinyMessageOrder () {
		super();
		this.orderMap = new DestinyMap();
	}

	/**
         * Ustawia zmienną id obiektu
         * @param id
         */
	public void setId (String id) {
		this.orderMap.setStringParam("id", id);
	}
	
	/**
         * Zwraca zmienną id obiektu obiektu
         * 
         * @return
         */
	public DestinyPrimitive getId() {
		// Throws ClassCastException if id holds a map or an array instead of a primitive.
		return (DestinyPrimitive) this.orderMap.getParam("id");
	}
	
	/**
         * Zwraca zmienną action obiektu, czyli czynność jaka ma być wykonana na obiekcie o danym id.
         * 
         * @return
         */
	public DestinyPrimitive getAction() {
		return (DestinyPrimitive) this.orderMap.getParam("action");
	}
	
	/**
         * Ustawia zmienną action obiektu, czyli czynność jaka ma być wykonana na obiekcie o danym id.
         * 
         * @param action
         */
	public void setAction(String action) {
		this.orderMap.setStringParam("action", action);
	}
	
	
	public void setData_Name (String name) {
		this.getData().setStringParam("name", name);
	}
	
	public void setData_Additional (String key, DestinyPrimitive param) {
		
		this.getData().setParam(key, param);
	}
	
	public void setData_Id (DestinyPrimitive id) {
		this.getData().setParam("id", id);
	}
	
	
	/**
	 * Creates order.data on first use, so setters always have a target. The cast fails if data
	 * already holds a non-map value.
	 */
	public  DestinyMap getData() {
		
		if (this.orderMap == null) {
			this.orderMap = new DestinyMap();
		}
		
		if (!this.orderMap.hasParameter("data")) {
			this.orderMap.setParam("data", new DestinyMap());
		}
		
		return (DestinyMap) this.orderMap.getParam("data");
	}
	
	/**
         * Zwraca całą mapę order
         * @return
         */
	public DestinyMap getMap () {
		// Returns the live map, not a copy. setOrder stores exactly this map in the message.
		return this.orderMap;
	}
	
	
	
	public DestinyPrimitive getData_ShowOnlyDeleted () {
		return this.getData().getPrimitive("show_only_deleted");
	}
	
	public DestinyPrimitive getData_Name () {
		return this.getData().getPrimitive("name");
	}
	
	/**
	 * The stored key is limit_rows. getData_Offset reads limit_offset.
	 */
	public DestinyPrimitive getData_Limit () {
		return this.getData().getPrimitive("limit_rows");
	}
	public DestinyPrimitive getData_SelectCount () {
		return this.getData().getPrimitive("select_count");
	}
	
	public DestinyPrimitive getData_Offset() {
		return this.getData().getPrimitive("limit_offset");
	}
	
	public DestinyPrimitive getData_Id () {
		return this.getData().getPrimitive("id");
	}
	
	
	
	public DestinyPrimitive getData_Where () {
		return this.getData().getPrimitive("where");
	}
	
	public void setDataWhere (DestinyPrimitive value) {
		this.getData().setParam("where", value);
	}
	
	public DestinyMap getData_UserData () {
		return this.getData().getMapParam("user_data");
	}
	
	public DestinyPrimitive getData_View () {
		return this.getData().getPrimitive("view");
	}

	
	
	
}
