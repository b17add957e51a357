/*
 * Holds an order sale document and the email template ids used when SENT emails are sent. One
 * constructor fills the carrier, recipient and general templates; the other fills only the two
 * control templates. The two setters can add the control templates afterwards to an object built
 * with the first constructor.
 */
package pl.qualanix.plugin.puesc.sent.command;

import pl.qualanix.business.common.documents.OrderSaleDoc;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class PuescSentSendEmailsConfig {
	
	/**
	 * All fields are package-private and start null, and each constructor leaves the other
	 * template group null.
	 */
	DestinyPrimitive idTemplateCarrier = null;
	DestinyPrimitive idTemplateReciever = null;
	DestinyPrimitive idTemplateGeneral = null;
	
	OrderSaleDoc orderSaleDoc = null;
	
	DestinyPrimitive idTemplateControlGeneral = null;
	DestinyPrimitive idTemplateControlCarrier = null;
	
	public PuescSentSendEmailsConfig(OrderSaleDoc orderSaleDoc,
			DestinyPrimitive idTemplateCarrier,
			DestinyPrimitive idTemplateReciever,
			DestinyPrimitive idTemplateGeneral){
		this.idTemplateCarrier = idTemplateCarrier;
		this.idTemplateReciever = idTemplateReciever;
		this.idTemplateGeneral = idTemplateGeneral;
		this.orderSaleDoc = orderSaleDoc;
	}
	
	public void setIdTemplateControlGeneral(DestinyPrimitive idTemplate){
		this.idTemplateControlGeneral = idTemplate;
	}
	
	public void setIdTemplateControlCarrier(DestinyPrimitive idTemplate){
		this.idTemplateControlCarrier = idTemplate;
	}
	
	public PuescSentSendEmailsConfig(OrderSaleDoc orderSaleDoc,
			DestinyPrimitive idTemplateControlGeneral,
			DestinyPrimitive idTemplateControlCarrier){
		this.orderSaleDoc = orderSaleDoc;
		this.idTemplateControlGeneral = idTemplateControlGeneral;
		this.idTemplateControlCarrier = idTemplateControlCarrier;
	}

}
