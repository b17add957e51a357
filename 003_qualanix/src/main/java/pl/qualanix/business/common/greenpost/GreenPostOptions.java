/*
 * Holder of send settings that SendSaleDocGreenPost.send fills from the message template: szablon,
 * generate mode, delivery method code, server choice and credentials.
 */
package pl.qualanix.business.common.greenpost;

public class GreenPostOptions {
    public String szablon;
    public boolean generate;
    public boolean generateAndSend;
    public boolean signDocument;
    String DELIVERY_METHOD_ATTACHMENT = "01";
    String DELIVERY_METHOD_LINK = "02";
    public String deliveryMethod; //01 to attachment, 02 as link
    public boolean useTestServer = true;
    public String login;
    public String password;
}
