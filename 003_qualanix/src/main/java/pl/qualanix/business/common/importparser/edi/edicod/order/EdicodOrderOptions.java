package pl.qualanix.business.common.importparser.edi.edicod.order;

import pl.qualanix.business.common.importparser.ParserOptions;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

/**
 * Defaults for importing EDI orders; EdicodOrderParser.setHeader recomputes customerIsBuyer on
 * every parse.
 */
public class EdicodOrderOptions extends  ParserOptions  {

	 public EdicodOrderOptions() {  
		 findGoodItemByCode=false; //pozycje szukane po EAN 
		 retailerCustomer=true; //jesli nie znajdzie klienta, to wystawiamy na paragon
		 createCustomer=false;
		 simpleImport=false;
		 customerIsBuyer=true;
		 createGood=false;
		 createGoodType=new DestinyPrimitive(Long.valueOf(8589934673L));
		 createGoodVatRate=new DestinyPrimitive(Long.valueOf(8589934600L));

	 }
	 
	 
}
