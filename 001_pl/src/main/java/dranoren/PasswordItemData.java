/*
 * Holds the timestamp, nonce and password digest that PasswordItem fills in.
 */
package dranoren;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class PasswordItemData
{
	public String mCreated = "";

	public String mNonce = "";

	public String mPasswordHash = "";
}
