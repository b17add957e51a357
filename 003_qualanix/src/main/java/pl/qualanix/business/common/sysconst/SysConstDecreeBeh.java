/*
 * Unlike most of its siblings, this class does not extend SysConstItem and has no constructor. It
 * holds only five long constants, declared in descending order of value.
 */
package pl.qualanix.business.common.sysconst;

public class SysConstDecreeBeh {
	public static final long ODWROC_KSIEG_I_ZMIEN_ZNAK_GDY_KW_UJEMN = 8589935071L;
	public static final long GDY_KW_DOD_MA_GDY_UJEMN_WN_I_ZMIEN_ZNAK = 8589935070L;
	public static final long GDY_KW_DOD_WN_GDY_UJEMN_MA_I_ZMIEN_ZNAK = 8589935069L;
	public static final long WYKONAJ_GDY_KWOTA_UJEMNA = 8589935068L;
	public static final long WYKONAJ_GDY_KWOTA_DODATNIA = 8589935067L;
}
