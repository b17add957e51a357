/*
 * Typed accessor over one corresp_book record: each getter and setter reads or writes the named
 * column in the inherited values map. customer() loads the linked Customer on first use and keeps
 * it. CommandCreatePaymentCallCorresp fills these fields for new envelopes and then saves them.
 */
package pl.qualanix.business.common.correspbook;

import pl.qualanix.business.common.options.Customer;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.SysUser;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class CorrespBook extends DestinyOption {
	public CorrespBook(DestinyMap data, DestinyExecutor executor) {
		super(data, executor);
	}

	/**
	 * Returns the option name corresp_book, the same name as the table described below.
	 */
	public String getOptionName() { return "corresp_book"; }

	/**
	 * <table name="corresp_book">
	 *	 <title>Ksiega korespondencji</title>
	 *   <var name="number" type="string" option="register.corresp_book.number">Numer przesylki</var>
	 *   <var name="date" type="date" option="register.corresp_book.date">Data</var>
	 *   <var name="content" type="string" option="register.corresp_book.content">Tresc</var>
	 *   <var name="corresp_type" type="long" option="register.corresp_book.corresp_type">Typ korespondencji</var>
	 *   <var name="confirmation" type="lob" option="register.corresp_book.confirmation">Potwierdzenie</var>
	 * 	 <var name="recipient_sender" type="string" option="register.corresp_book.recipient_sender">Adresat/nadawca</var>
	 * 	 <var name="id_customer" type="long" option="register.corresp_book.id_customer">Klient</var>
	 *   <var name="address" type="string" option="register.corresp_book.address">Adres</var>
	 *   <var name="lp" type="long" option="register.corresp_book.lp">Lp</var>
	 *   <var name="id_sys_user" type="long" option="register.corresp_book.id_sys_user">Utworzyl</var>
	 * </table>
	 */

	/**
	 * Numer przesylki
	 */
	
	public DestinyPrimitive number() { return values.getPrimitive("number"); }
	/**
	 * The envelope command never sets the number, so envelopes it creates are saved without one.
	 */
	public void setNumber(DestinyPrimitive value) { values.setParam("number", value); }
	
	/**
	 * Data
	 */
	
	public DestinyPrimitive date() { return values.getPrimitive("date"); }
	public void setDate(DestinyPrimitive value) { values.setParam("date", value); }
	
	/**
	 * Tresc
	 */
	
	public DestinyPrimitive content() { return values.getPrimitive("content"); }
	public void setContent(DestinyPrimitive value) { values.setParam("content", value); }
	
	/**
	 * Typ korespondencji
	 */
	
	public DestinyPrimitive correspType() { return values.getPrimitive("corresp_type"); }
	public void setCorrespType(DestinyPrimitive value) { values.setParam("corresp_type", value); }
	
	/**
	 * Potwierdzenie
	 */
	
	public DestinyPrimitive confirmation() { return values.getPrimitive("confirmation"); }
	/**
	 * The table description declares confirmation as a lob column, yet it goes through the same
	 * DestinyPrimitive accessors as the other fields.
	 */
	public void setConfirmation(DestinyPrimitive value) { values.setParam("confirmation", value); }
	
	/**
	 * Adresat/nadawca
	 */
	
	public DestinyPrimitive recipientSender() { return values.getPrimitive("recipient_sender"); }
	public void setRecipientSender(DestinyPrimitive value) { values.setParam("recipient_sender", value); }
	
	/**
	 * Klient
	 */
	
	public DestinyPrimitive idCustomer() { return values.getPrimitive("id_customer"); }
	public void setIdCustomer(DestinyPrimitive value) { values.setParam("id_customer", value); }

	/**
	 * Cache for customer(), null until its first call.
	 */
	private Customer customer = null;
	/**
	 * Loads the customer by the current id_customer on the first call and returns the same object
	 * afterwards. The cache is never reset, so after setIdCustomer or setCustomer it still holds
	 * the customer loaded before the change.
	 */
	public Customer customer() throws DestinyGlobalException {
		if (customer == null) {
			Customer value = new Customer(null, executor);
			value.getById(idCustomer());
			customer = value;
		}
		return customer;
	}
	/**
	 * Stores only the customer's id and leaves the cached Customer untouched.
	 */
	public void setCustomer(Customer value) { values.setParam("id_customer", value.id()); }
	/**
	 * Adres
	 */

	public DestinyPrimitive address() { return values.getPrimitive("address"); }
	public void setAddress(DestinyPrimitive value) { values.setParam("address", value); }

	/**
	 * Lp
	 */

	public DestinyPrimitive lp() { return values.getPrimitive("lp"); }
	public void setLp(DestinyPrimitive value) { values.setParam("lp", value); }

	/**
	 * Utworzyl
	 */
	
	public DestinyPrimitive idSysUser() { return values.getPrimitive("id_sys_user"); }
	public void setIdSysUser(DestinyPrimitive value) { values.setParam("id_sys_user", value); }
	/**
	 * Like setIdSysUser, but takes the id from a SysUser object.
	 */
	public void setSysUser(SysUser value) { values.setParam("id_sys_user", value.id()); }

	/**
	 * id_business_place is absent from the table description above. The envelope command writes it
	 * straight into the values map rather than through setIdBusinessPlace.
	 */
	public DestinyPrimitive idBusinessPlace() {
		return values.getPrimitive("id_business_place");
	}

	public void setIdBusinessPlace(DestinyPrimitive value) {
		values.setParam("id_business_place", value);
	}

}
