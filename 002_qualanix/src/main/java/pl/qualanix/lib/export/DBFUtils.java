/*
 * Picks the DBF column type, length and decimal count for a value domain id. Each known domain
 * gets a fixed layout, and any other id falls back to a 100-character text column. The returned
 * field carries no name, since none is set here.
 */
package pl.qualanix.lib.export;

import com.linuxense.javadbf.DBFException;
import com.linuxense.javadbf.DBFField;

import pl.qualanix.lib.option.definitions.sysconst.SysConstDomain;

public class DBFUtils {
	
	/**
	 * Compares the id against the domain constants in order, and the first match wins. Numeric
	 * domains get a 20-wide N column. Currency alone adds 2 decimals, so 20 characters include the
	 * point and two fraction digits. Boolean (L) and date (D) columns set no length here. Text (C)
	 * widths are 100 by default, 256 for memo and 50 for password.
	 */
	public static DBFField getDbfFieldForDomain(long idSysDomain) throws DBFException {
		DBFField field = new DBFField();
		if (idSysDomain==SysConstDomain.DOMAIN_CURRENCY) {
			field.setDataType(DBFField.FIELD_TYPE_N);
			field.setFieldLength(20);
			field.setDecimalCount(2);
		} else if (idSysDomain==SysConstDomain.DOMAIN_INTEGER) {
			field.setDataType(DBFField.FIELD_TYPE_N);
			field.setFieldLength(20);
		} else if (idSysDomain==SysConstDomain.DOMAIN_ID) {
			field.setDataType(DBFField.FIELD_TYPE_N);
			field.setFieldLength(20);
		} else if (idSysDomain==SysConstDomain.DOMAIN_SYS_CONST_FK) {
			field.setDataType(DBFField.FIELD_TYPE_C);
			field.setFieldLength(100);
		} else if (idSysDomain==SysConstDomain.DOMAIN_BOOLEAN) {
			field.setDataType(DBFField.FIELD_TYPE_L);
		} else if (idSysDomain==SysConstDomain.DOMAIN_DATE) {
			field.setDataType(DBFField.FIELD_TYPE_D);
		} else if (idSysDomain==SysConstDomain.DOMAIN_FK) {
			field.setDataType(DBFField.FIELD_TYPE_C);
			field.setFieldLength(100);
		} else if (idSysDomain==SysConstDomain.DOMAIN_FK_PARENT) {
			field.setDataType(DBFField.FIELD_TYPE_C);
			field.setFieldLength(100);
		} else if (idSysDomain==SysConstDomain.DOMAIN_MEMO) {
			field.setDataType(DBFField.FIELD_TYPE_C);
			field.setFieldLength(256);
		} else if (idSysDomain==SysConstDomain.DOMAIN_STRING) {
			field.setDataType(DBFField.FIELD_TYPE_C);
			field.setFieldLength(100);
		} else if (idSysDomain==SysConstDomain.DOMAIN_PASSWORD) {
			field.setDataType(DBFField.FIELD_TYPE_C);
			field.setFieldLength(50);
		} else {
			// default
			field.setDataType(DBFField.FIELD_TYPE_C);
			field.setFieldLength(100);
		}
		return field;
	}
	
}
