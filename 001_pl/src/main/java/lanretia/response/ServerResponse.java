/*
 * JAXB root element holding a call's success flag, message and gov SYSREF.
 */
package lanretia.response;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ServerResponse
{
	public boolean result = false;
    public String message = "";
    public String govSysRef = "";
}
