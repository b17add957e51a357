/*
 * Shared constants for the program: executable file names, database number limits, keys used in
 * request and response messages, database column names, option row status codes and newline
 * strings. Every member is public static final, so code reads each one straight from the class and
 * none can be reassigned. Several names share one string value, so they address the same entry
 * when used as map keys or column names.
 */
package pl.qualanix.lib;

import java.io.File;

public class DestinyConst {

	/* SERVER APP NAME */
	public static final String FILE_CONNECTOR = "DestinyConnector.exe";

	public static final String FILE_DESTINY_STARTER = "Destiny.exe";

	public static final String FILE_DESTINY_VIEWER = "DestinyViewer.exe";

	/**
	 * Joins the folder name and the viewer file name with the platform separator. This gives
	 * RC\DestinyViewer.exe on Windows and RC/DestinyViewer.exe on Unix-like systems.
	 */
	public static final String FILE_DESTINY_VIEWER_RC = "RC" + File.separator + FILE_DESTINY_VIEWER;

	/* DB CONST */
	public static final Long DB_NUMBER_PACKAGE_DATABASE = 2L;

	public static final Long DB_NUMBER_DBLIST_DATABASE = 1L;

	public static final Long DB_NUMBER_PACKAGE_DATABASE_TEST = 900009L;

	/**
	 * MAX_SYSTEM_DB_NUMBER and COMPANY_SERVER_DB_NUMBER hold the same value, 1000000, and
	 * CONNECTOR_START_NUMBER is one more, 1000001.
	 */
	public final static long MAX_SYSTEM_DB_NUMBER = 1000000L;

	public final static long COMPANY_SERVER_DB_NUMBER = 1000000L;

	public final static long MAX_SYSTEM_DB_NUMBER_CAN_CONNECTOR_CONNECT = 899999L;

	public final static long MIN_IMPLEMENTATION_DB_NO = 2000L;

	/**
	 * Written as an int literal and widened to long; the value fits in an int, so it stays exact.
	 */
	public final static long MAGIC_START_COMPANY_DB_NUMBER = 1010910;

	public final static long CONNECTOR_START_NUMBER = 1000001L;

	public static final String SYNCH_SOURCE_DATA = "connectorData";

	/* MESSAGES - RESPONSES - REQUESTS CONST */
	public static final String MESSAGE_USER_DATA = "user";

	public static final String MESSAGE_SYNCH_DATA = "synchronizationData";

	public static final String MESSAGE_SYNCH_SAVE_ANYWAY = "save_anyway";

	public static final String MESSAGE_SYNCH_REPAIR_DATA = "synch_repair";

	public static final String MESSAGE_ROW_TO_INSERT = "row";

	public static final String MESSAGE_ERR_MSG = "msg";

	public static final String MESSAGE_IS_USER_ERR = "user_error";

	public static final String MESSAGE_ERR_MSG_CODE = "msg_code"; 

	public static final String MESSAGE_ERR_MSG_DETAILS = "msg_err_details";

	public static final String MESSAGE_ERR_TITLE = "msg_title";

	public static final String MESSAGE_ERR_TITLE_DEFAULT = "Wystąpił błąd";

	public static final String MESSAGE_ID = "id";

	/**
	 * Has the same value "id" as MESSAGE_ID, MESSAGE_ORDER_ID and DB_FIELD_ID, so one map entry
	 * serves all of them.
	 */
	public static final String MESSAGE_RETURN_ID = "id";

	public static final String MESSAGE_RETURN_ANSWER_MSG = "msg";

	public static final String MESSAGE_RETURN_SUCCESS = "success";

	public static final String MESSAGE_RETURN_REVISION = "rev";

	public static final String MESSAGE_RETURN_BLOCK = "block";

	/**
	 * Same string as DB_FIELD_BLOCK_ID and DB_FIELD_ID_BLOCK; changing one without the others
	 * would split keys that now match.
	 */
	public static final String MESSAGE_RETURN_BLOCK_ID = "id_sys_option_block";

	public static final String MESSAGE_RETURN_CHANGE_INFO = "change_info";

	public static final String MESSAGE_SCRIPT_CHANGED_DATA = "_changed_data";

	/**
	 * Same value as DB_FIELD_REGISTER_ID_ROW, so script messages and register rows use one key for
	 * the row id.
	 */
	public static final String MESSAGE_SCRIPT_SYS_ID_ROW = "_sys_id_row";

	public static final String MESSAGE_SCRIPT_ROW_CHILD_DATA = "_row_child_data";

	public static final String MESSAGE_SCRIPT_PARENT_EDIT_ROW = "_parent_edit_row";

	public static final String MESSAGE_SCRIPT_CHANGED_CHILD = "_changed_child";

	public static final String MESSAGE_SCRIPT_TYPE = "_script_type";

	public static final String MESSAGE_ORDER_ID = "id";

	public static final String MESSAGE_ORDER_ACTION = "action";

	public static final String MESSAGE_ORDER_ACTION_SELECT = "select";

	public static final String MESSAGE_ORDER_ACTION_INSERT = "insert";

	public static final String MESSAGE_ORDER_ACTION_UPDATE = "update";

	public static final String MESSAGE_ORDER_ACTION_DELETE = "delete";

	public static final String MESSAGE_ORDER_DATA_NAME = "name";

	public static final String MESSAGE_ORDER_DELETE_RAW = "raw";

	public static final String DB_MULTI_DATA_STATEMENT_PREFIX = "data_sys_field_";

	/* DB CONST */

	public static final String DB_FIELD_DATA = "data";

	public static final String DB_FIELD_ID = "id";

	public static final String DB_FIELD_REV = "rev";

	public static final String DB_FIELD_REV_PARENT = "rev_p";

	public static final String DB_FIELD_CHKSUM = "checksum";

	public static final String DB_FIELD_ID_REMOTE = "id_remote";

	public static final String DB_FIELD_ID_ORDER = "id_order";

	public static final String DB_FIELD_STATUS = "status";

	public static final String DB_FIELD_BLOCK_ID = "id_sys_option_block";

	public static final String DB_FIELD_ROW_STATUS = "_sys_row_status";

	public static final String DB_FIELD_REGISTER_ID_ROW = "_sys_id_row";

	public static final String DB_FIELD_REGISTER_ROW = "_sys_row";

	public static final String DB_FIELD_REGISTER_ID_OPTION = "_sys_id_option";

	public static final String DB_FIELD_ID_EXT = "id_ext";

	public static final String DB_FIELD_ID_SRC = "id_src";

	public static final String DB_FIELD_ID_BLOCK = "id_sys_option_block";

	public static final String DB_FIELD_OVERLAY = "_sys_overlay";

	/**
	 * Row status codes run from 1 to 5. DestinyBusinessObject.run compares a row's status with
	 * DB_OPTION_STATUS_DELETED and returns before any hook runs for a deleted row.
	 */
	public final static int DB_OPTION_STATUS_NORMAL = 1;

	/**
	 * SQL text compares status with the literal 2 (status <> 2), so this value must stay 2.
	 */
	public final static int DB_OPTION_STATUS_DELETED = 2;

	public final static int DB_OPTION_STATUS_IN_EDIT = 3;

	public final static int DB_OPTION_STATUS_PARTIAL_SYNCHRONIZED = 4;

	public final static int DB_OPTION_STATUS_NOT_SYNCHRONIZABLE = 5;

	public final static String OPTION_SYNCH_NAME = "sys_synch_queue";

	/* OWN CONTENT */
	public final static String NEWLINE_CL = "\n";
	/**
	 * NEWLINE_CL is the single line feed character, while NEWLINE_CLRF puts a carriage return
	 * before it, two characters in all.
	 */
	public final static String NEWLINE_CLRF = "\r\n";

	/* ROW STATUS */
	public final static int ROW_STATUS_BIT_IN_EDIT = 0;

	/* for EVENTS */
	public final static String ACTION_OPTION = "option";

	/**
	 * Same value as MESSAGE_RETURN_CHANGE_INFO, so both name one message key.
	 */
	public static final String MESSAGE_CHANGE_INFO = "change_info";

}
