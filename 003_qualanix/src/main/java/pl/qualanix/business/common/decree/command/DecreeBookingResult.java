/*
 * Mutable outcome holder: success starts true and meesage starts empty, so failures can be
 * appended to it.
 */
package pl.qualanix.business.common.decree.command;

class DecreeBookingResult {
	public boolean success = true;
	public String meesage = "";
}
