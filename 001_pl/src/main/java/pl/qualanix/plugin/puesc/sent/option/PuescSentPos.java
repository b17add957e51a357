/*
 * Holds one SENT document position as an option record whose fields live in the inherited values
 * map under fixed keys, with a getter and setter for each key. Scalar fields are stored as
 * DestinyPrimitive values, while addresses and trader details are stored as one-row arrays wrapped
 * by TableDomainAddress or TableDomainSentCustInfo. The setGoods*, setGoodsInformation and
 * setTransport* methods copy data out of the generated SENT schema types into those keys. A
 * SentSender picked from this record drives sending, the file name and XML generation, and
 * saveResponse stores what came back and saves the record. The header is loaded on demand and
 * cached by its id.
 */
package pl.qualanix.plugin.puesc.sent.option;

import lanretia.XSCompiler;

import java.nio.charset.Charset;

import org.joda.time.DateTime;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.SysUser;
import pl.qualanix.lib.option.definitions.domains.TableDomainAddress;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.plugin.puesc.sent.sender.SentSender;
import pl.gov.mf.sent._2017._12._08.stypes.Address;
import pl.gov.mf.sent._2017._12._08.stypes.GeoAddressPL;
import pl.gov.mf.sent._2017._12._08.stypes.GoodsInformation;
import pl.gov.mf.sent._2017._12._08.stypes.Trader;
import pl.gov.mf.sent._2017._12._08.stypes.TraderInfo;
import pl.gov.mf.sent._2017._12._08.stypes.TransportAllSender;
import pl.gov.mf.sent._2017._12._08.stypes.TransportSender;

/**
 * Option model for puesc_sent_pos records; all data lives in the inherited values map, so a record
 * wrapped from existing data and one built for a header behave the same once filled.
 */
public class PuescSentPos extends DestinyOption {

	//******************* CONSTRUCTORS
	//@formatter:off
	
	public static final long ID = 8589934907L;

	/**
	 * Builds a new unsaved position for the given header. No option data is passed to the parent,
	 * so the values start empty; then the date, header id and operation type id are filled in. The
	 * statement first and last name come from the logged-in user's system user when one exists,
	 * otherwise from the system user whose id is stored on the header.
	 */
	public PuescSentPos(DestinyUserContext userContext, PuescSentHeader puescSentHeader, DestinyPrimitive date, long puescSentOperationType) throws DestinyGlobalException {
		
		// The context's executor is handed to the parent; puescSentHeader() later reads the header
		// through that inherited executor.
		super(null,userContext.getDataProvider().getExecutor());
		setDate(date);
		// Only the header's id is stored; the header object itself is reloaded on demand by
		// puescSentHeader() and is not cached here.
		this.setIdPuescSentHeader(puescSentHeader.id());
		// The raw long is wrapped so it is stored under the same constant-list key that
		// idPuescSentOperationType() reads.
		this.setIdPuescSentOperationType(new DestinyPrimitive(puescSentOperationType));
		// All three checks must pass; a null user, a null system user or one that does not exist
		// falls through to the header owner.
		if(userContext.user !=null && userContext.user.getSysUser()!=null && userContext.user.getSysUser().exists()){
			this.setStatementFirstName(userContext.user.getSysUser().first_name());
			this.setStatementLastName(userContext.user.getSysUser().last_name());	
		} else {
			// no logged-in user: take the statement name from the header's owner
			SysUser sysUser = new SysUser(null, userContext.getDataProvider().getExecutor());
			// The header owner is loaded by id with the same executor the context provides.
			sysUser.get(puescSentHeader.idSysUser());
			this.setStatementFirstName(sysUser.first_name());
			this.setStatementLastName(sysUser.last_name());
		}
	
	}
	
	/**
	 * Wraps the given option data without loading anything; with null data the caller fills the
	 * record afterwards with get(id), as PuescSentPosBusiness does after insert.
	 */
	public PuescSentPos(DestinyMap optionData, DestinyExecutor executor) {
		super(optionData, executor);
	}

	//******************* SENDING
	
	public void send(DestinyUserContext userContext) throws DestinyGlobalException{
		// SentSender.getSender picks the sender from this record; getFileName and getAsXmlBytes
		// make the same call, so they all work with the same kind of sender for a given record.
		SentSender sender =  SentSender.getSender(this);
		sender.send(userContext,this);
		// The transaction is committed only after sender.send returns; if send throws, the commit
		// is skipped and the exception reaches the caller.
		userContext.getDataProvider().getExecutor().commitTransaction();
	}
	
	/**
	 * Stores the service reference id, the response document and the UPO text, then persists them
	 * with a single save; unlike send, nothing is committed here.
	 */
	public void saveResponse(DestinyUserContext userContext, DestinyPrimitive sys_ref_id, String response, String upo)throws DestinyGlobalException{
		this.setSysRefId(sys_ref_id);
		this.setResponseDoc(new DestinyPrimitive(response));
		this.setResponseUpo(new DestinyPrimitive(upo));
		// save runs only after all three fields are set, so they are written together.
		save(userContext);
	}

	//******************* OPTION MODEL IMPLEMENTATION
	public DestinyPrimitive sentFileName() {
		// Each scalar getter returns the primitive stored under its key and each setter replaces
		// it; the key string is the only link between a getter and its setter, so both must use
		// the same text.
		return this.values.getPrimitive("sent_file_name");
	}
	public void setSentFileName(DestinyPrimitive sentFileName) {
		this.values.setParam("sent_file_name", sentFileName);
	}

	@Override
	public String getOptionName() {
		// Name reported to the framework for this option type.
		return "puesc_sent_pos";
	}
	
	public DestinyPrimitive geoLocatorNumber(){
		return this.values.getPrimitive("geo_locator_number");
	}
	
	public void setGeoLocatorNumber(DestinyPrimitive geoLocatorNumber){
		this.values.setParam("geo_locator_number", geoLocatorNumber);
	}
	
	public DestinyPrimitive failoverGeoLocatorNumber(){
		return this.values.getPrimitive("failover_geo_locator_number");
	}
	
	public void setFailoverGeoLocatorNumber(DestinyPrimitive failoverGeoLocatorNumber){
		this.values.setParam("failover_geo_locator_number", failoverGeoLocatorNumber);
	}
	
	public DestinyPrimitive failoverCarrierEmail(){
		return this.values.getPrimitive("failover_carrier_email");
	}
	
	public void setFailoverCarrierEmail(DestinyPrimitive failoverCarrierEmail){
		this.values.setParam("failover_carrier_email", failoverCarrierEmail);
	}
	
	public DestinyPrimitive requestDocumentChecksum(){
		return this.values.getPrimitive("request_document_checksum");
	}
	
	public void setRequestDocumentChecksum(DestinyPrimitive requestDocumentChecksum){
		this.values.setParam("request_document_checksum", requestDocumentChecksum);
	}
	
	public DestinyPrimitive idPuescSentPos(){
		return this.values.getPrimitive("id_puesc_sent_pos");
	}
	
	public void setIdPuescSentPos(DestinyPrimitive idPuescSentPos){
		this.values.setParam("id_puesc_sent_pos", idPuescSentPos);
	}
	
	public DestinyPrimitive requestDocument(){
		return this.values.getPrimitive("request_document");
	}
	
	public void setRequestDocument(DestinyPrimitive requestDocument){
		this.values.setParam("request_document", requestDocument);
	}
	
	public DestinyPrimitive sendResultMessage(){
		return this.values.getPrimitive("send_result_message");
	}
	
	public void setSendResultMessage(DestinyPrimitive sendResultMessage){
		this.values.setParam("send_result_message", sendResultMessage);
	}
	
	public DestinyPrimitive responseDoc(){
		return this.values.getPrimitive("response_doc");
	}
	
	public void setResponseDoc(DestinyPrimitive responseDoc){
		this.values.setParam("response_doc", responseDoc);
	}
	
	public DestinyPrimitive responseUpo(){
		return this.values.getPrimitive("response_upo");
	}
	
	public void setResponseUpo(DestinyPrimitive responseUpo){
		this.values.setParam("response_upo", responseUpo);
	}
	
	public DestinyPrimitive idPuescSentOperationStatus(){
		// The status and operation type keys carry the id_sys_const_list- prefix and hold
		// constant-list ids, such as SysConstSentDocStatus.DO_WYSLANIA, which is set before
		// insert.
		return this.values.getPrimitive("id_sys_const_list-puesc_sent_operation_status");
	}
	
	public void setIdPuescSentOperationStatus(DestinyPrimitive idPuescSentOperationStatus){
		this.values.setParam("id_sys_const_list-puesc_sent_operation_status", idPuescSentOperationStatus);
	}
	
	public DestinyPrimitive transportNonCompilanceType(){
		return this.values.getPrimitive("transport_non_compilance_type");
	}
	
	public void setTransportNonCompilanceType(DestinyPrimitive transportNonCompilanceType){
		this.values.setParam("transport_non_compilance_type", transportNonCompilanceType);
	}
	
	public DestinyPrimitive transportNonCompilanceComment(){
		return this.values.getPrimitive("transport_non_compilance_comment");
	}
	
	public void setTransportNonCompilanceComment(DestinyPrimitive transportNonCompilanceComment){
		this.values.setParam("transport_non_compilance_comment", transportNonCompilanceComment);
	}
	
	public DestinyPrimitive sentDirectWebservice(){
		return this.values.getPrimitive("sent_direct_webservice");
	}
	
	public void setSentDirectWebservice(DestinyPrimitive sentDirectWebservice){
		this.values.setParam("sent_direct_webservice", sentDirectWebservice);
	}
	
	public DestinyPrimitive transportCompilance(){
		return this.values.getPrimitive("transport_compilance");
	}
	
	public void setTransportCompilance(DestinyPrimitive transportCompilance){
		this.values.setParam("transport_compilance", transportCompilance);
	}
	
	public DestinyPrimitive closeTransportDate(){
		return this.values.getPrimitive("close_transport_date");
	}
	
	public void setCloseTransportDate(DestinyPrimitive closeTransportDate){
		this.values.setParam("close_transport_date", closeTransportDate);
	}
	
	public DestinyPrimitive statementStatement(){
		return this.values.getPrimitive("statement_statement");
	}
	
	public void setStatementStatement(DestinyPrimitive statementStatement){
		this.values.setParam("statement_statement", statementStatement);
	}
	
	public DestinyPrimitive statementFirstName(){
		return this.values.getPrimitive("statement_first_name");
	}
	
	public void setStatementFirstName(DestinyPrimitive statementFirstName){
		this.values.setParam("statement_first_name", statementFirstName);
	}
	
	public DestinyPrimitive statementLastName(){
		return this.values.getPrimitive("statement_last_name");
	}
	
	public void setStatementLastName(DestinyPrimitive statementLastName){
		this.values.setParam("statement_last_name", statementLastName);
	}
	
	public DestinyPrimitive goodQuantity(){
		return this.values.getPrimitive("good_quantity");
	}
	
	public void setGoodQuantity(DestinyPrimitive goodQuantity){
		this.values.setParam("good_quantity", goodQuantity);
	}
	
	public DestinyPrimitive goodName(){
		return this.values.getPrimitive("good_name");
	}
	
	public void setGoodName(DestinyPrimitive goodName){
		this.values.setParam("good_name", goodName);
	}
	
	public DestinyPrimitive goodGrossWeight(){
		return this.values.getPrimitive("good_gross_weight");
	}
	
	public void setGoodGrossWeight(DestinyPrimitive goodGrossWeight){
		this.values.setParam("good_gross_weight", goodGrossWeight);
	}
	
	public DestinyPrimitive goodVatRateCode(){
		return this.values.getPrimitive("good_vat_rate_code");
	}
	
	public void setGoodVatRateCode(DestinyPrimitive goodVatRateCode){
		this.values.setParam("good_vat_rate_code", goodVatRateCode);
	}
	
	public DestinyPrimitive plannedStartCarriageDate(){
		return this.values.getPrimitive("planned_start_carriage_date");
	}
	
	public void setPlannedStartCarriageDate(DestinyPrimitive plannedStartCarriageDate){
		this.values.setParam("planned_start_carriage_date", plannedStartCarriageDate);
	}
	
	public DestinyPrimitive date(){
		// Set by the creating constructor; PuescSentPosBusiness also calls setDate with the
		// current time before insert, on an object that wraps the request's option data.
		return this.values.getPrimitive("date");
	}
	
	public void setDate(DestinyPrimitive date){
		this.values.setParam("date", date);
	}
	
	public DestinyPrimitive idPuescSentHeader(){
		return this.values.getPrimitive("id_puesc_sent_header");
	}
	
	public void setIdPuescSentHeader(DestinyPrimitive idPuescSentHeader){
		this.values.setParam("id_puesc_sent_header", idPuescSentHeader);
	}
	
	public DestinyPrimitive idPuescSentOperationType(){
		// Filled in the creating constructor from the long operation type passed in.
		return this.values.getPrimitive("id_sys_const_list-puesc_sent_operation_type");
	}
	
	public void setIdPuescSentOperationType(DestinyPrimitive idPuescSentOperationType){
		this.values.setParam("id_sys_const_list-puesc_sent_operation_type", idPuescSentOperationType);
	}
	
	public DestinyPrimitive goodCnCodeClassification(){
		return this.values.getPrimitive("good_cn_code_classification");
	}
	
	public void setGoodCnCodeClassification(DestinyPrimitive goodCnCodeClassification){
		this.values.setParam("good_cn_code_classification", goodCnCodeClassification);
	}
	
	public DestinyPrimitive goodMeasureUnitCode(){
		return this.values.getPrimitive("good_measure_unit_code");
	}
	
	public void setGoodMeasureUnitCode(DestinyPrimitive goodMeasureUnitCode){
		this.values.setParam("good_measure_unit_code", goodMeasureUnitCode);
	}
	
	public DestinyPrimitive sysRefId(){
		// Written by saveResponse together with the response document and UPO.
		return this.values.getPrimitive("sys_ref_id");
	}

	public void setSysRefId(DestinyPrimitive sysRefId){
		this.values.setParam("sys_ref_id", sysRefId);
	}
		
	public TableDomainAddress goodsSenderAddress(){
		// Address-like fields are stored as arrays; each getter wraps the stored array in a new
		// TableDomainAddress, and each setter stores the wrapped array back under its key.
		return new TableDomainAddress(this.values.getArrayParam("goods_sender_address"));
	}
	
	public void setGoodsSenderAddress(TableDomainAddress goodsSenderAddress){
		this.values.setParam("goods_sender_address",goodsSenderAddress.getArray());
	}
	
	/**
	 * Copies a schema Trader into two keys: its identity type, number and name go into a one-row
	 * TableDomainSentCustInfo under arrayParam, and its address goes into a one-row
	 * TableDomainAddress under addressParam. Whatever was stored under those keys before is
	 * replaced, not merged.
	 */
	private void setTraderInfo(Trader trader,String arrayParam,String addressParam){
		TraderInfo traderInfo = trader.getTraderInfo();
		
		// Starts from an empty array, and newRow is called before the field setters so they have a
		// row to fill.
		TableDomainSentCustInfo sentSenderInfo = new TableDomainSentCustInfo(new DestinyArray());
		sentSenderInfo.newRow();
		sentSenderInfo.setTraderIdentityType(new DestinyPrimitive(traderInfo.getTraderIdentityType()));
		sentSenderInfo.setTraderIdentityNumber(new DestinyPrimitive(traderInfo.getTraderIdentityNumber()));
		sentSenderInfo.setName(new DestinyPrimitive(traderInfo.getTraderName()));
		this.values.setParam(arrayParam, sentSenderInfo.getArray());

		Address trAddr = trader.getTraderAddress();
		TableDomainAddress sentSenderAddress = new TableDomainAddress(new DestinyArray());
		sentSenderAddress.newRow();
		String houseNo = trAddr.getHouseNumber();
		// The flat number is appended after a slash only when it is neither null nor empty; house
		// 12 with flat 4 becomes 12/4, while house 12 with no flat stays 12.
		if(trAddr.getFlatNumber()!=null && !"".equals(trAddr.getFlatNumber()))
			houseNo += "/" + trAddr.getFlatNumber();
		sentSenderAddress.setHouseNo(new DestinyPrimitive(houseNo));
		sentSenderAddress.setStreet(new DestinyPrimitive(trAddr.getStreet()));
		sentSenderAddress.setPostCode(new DestinyPrimitive(trAddr.getPostalCode()));
		sentSenderAddress.setPostCity(new DestinyPrimitive(trAddr.getCity()));
		this.values.setParam(addressParam, sentSenderAddress.getArray());
	}
	
	/**
	 * Fills goods_sender_trader_info and goods_sender_address from the trader.
	 */
	public void setGoodsSender(Trader trader){
		setTraderInfo(trader,"goods_sender_trader_info","goods_sender_address");
	}

	/**
	 * Fills goods_recipient_trader_info and goods_recipient_address from the trader.
	 */
	public void setGoodsRecipient(Trader trader){
		setTraderInfo(trader,"goods_recipient_trader_info","goods_recipient_address");

	}
	
	/**
	 * Copies the six goods fields from the schema object, each wrapped in a new DestinyPrimitive
	 * exactly as the schema getters return it.
	 */
	public void setGoodsInformation(GoodsInformation goodsInformation){
		this.setGoodVatRateCode(new DestinyPrimitive(goodsInformation.getVATRate()));
		this.setGoodName(new DestinyPrimitive(goodsInformation.getGoodsName()));
		this.setGoodQuantity(new DestinyPrimitive(goodsInformation.getAmountOfGoods()));
		this.setGoodGrossWeight(new DestinyPrimitive(goodsInformation.getGrossWeightOfGoods()));
		this.setGoodMeasureUnitCode(new DestinyPrimitive(goodsInformation.getUnitOfMeasure()));
		this.setGoodCnCodeClassification(new DestinyPrimitive(goodsInformation.getCodeCnClassification()));
	}
	
	/**
	 * Copies a TransportAllSender: the planned start date, the loading place, the delivery place
	 * and the carrier start date. Both dates must be present, because each is converted through
	 * toGregorianCalendar().getTime() to a java.util.Date.
	 */
	public void setTransportAllSender(TransportAllSender transport){
		this.setPlannedStartCarriageDate(new DestinyPrimitive(transport.getPlannedStartCarriageDate().toGregorianCalendar().getTime()));
		
		TableDomainAddress sentPlaceOfLoading = new TableDomainAddress(new DestinyArray());
		sentPlaceOfLoading.newRow();
		GeoAddressPL plOfLoading = transport.getPlaceOfLoading();
		String houseNo = plOfLoading.getHouseNumber();
		// The same flat-number rule as in setTraderInfo: 12 and 4 become 12/4.
		if(plOfLoading.getFlatNumber() !=null && !"".equals(plOfLoading.getFlatNumber()))
			houseNo += "/" + plOfLoading.getFlatNumber();
		
		sentPlaceOfLoading.setHouseNo(new DestinyPrimitive(houseNo));
		sentPlaceOfLoading.setStreet(new DestinyPrimitive(plOfLoading.getStreet()));
		sentPlaceOfLoading.setPostCode(new DestinyPrimitive(plOfLoading.getPostalCode()));
		sentPlaceOfLoading.setPostCity(new DestinyPrimitive(plOfLoading.getCity()));
		// Unlike trader addresses, loading and delivery places also carry longitude and latitude.
		sentPlaceOfLoading.setLongitude(new DestinyPrimitive(plOfLoading.getLongitude()));
		sentPlaceOfLoading.setLatitude(new DestinyPrimitive(plOfLoading.getLatitude()));
		this.setPlaceOfLoading(sentPlaceOfLoading);
		
		// The schema's place of delivery is stored under the place_of_unloading key.
		GeoAddressPL plOfDelivery = transport.getPlaceOfDelivery();
		TableDomainAddress sentPlaceOfUnloading = new TableDomainAddress(new DestinyArray());
		sentPlaceOfUnloading.newRow();
		String houseNoUnload = plOfDelivery.getHouseNumber();
		if(plOfDelivery.getFlatNumber() !=null && !"".equals(plOfDelivery.getFlatNumber()))
			houseNoUnload += "/" + plOfDelivery.getFlatNumber();
		
		sentPlaceOfUnloading.setHouseNo(new DestinyPrimitive(houseNoUnload));
		sentPlaceOfUnloading.setStreet(new DestinyPrimitive(plOfDelivery.getStreet()));
		sentPlaceOfUnloading.setPostCode(new DestinyPrimitive(plOfDelivery.getPostalCode()));
		sentPlaceOfUnloading.setPostCity(new DestinyPrimitive(plOfDelivery.getCity()));
		sentPlaceOfUnloading.setLatitude(new DestinyPrimitive(plOfDelivery.getLatitude()));
		sentPlaceOfUnloading.setLongitude(new DestinyPrimitive(plOfDelivery.getLongitude()));
		this.setPlaceOfUnloading(sentPlaceOfUnloading);
		
		// The start of transport is stored as the carrier start date.
		this.setCarrierStartTransportationDate(new DestinyPrimitive(transport.getStartTransportDate().toGregorianCalendar().getTime()));
	}
	
	/**
	 * Copies a TransportSender: the planned start date, wrapped as a Joda DateTime rather than the
	 * plain Date used by setTransportAllSender, and the loading place with its coordinates under
	 * place_of_loading.
	 */
	public void setTransport(TransportSender transport){
		this.setPlannedStartCarriageDate(new DestinyPrimitive(new DateTime(transport.getPlannedStartCarriageDate().toGregorianCalendar().getTime())));
		GeoAddressPL plOfLoading = transport.getPlaceOfLoading();
		TableDomainAddress loading = new TableDomainAddress(new DestinyArray());
		loading.newRow();
		
		String houseNo = plOfLoading.getHouseNumber();
		// The same flat-number rule: house 3 with flat 7 is stored as 3/7.
		if(plOfLoading.getFlatNumber() !=null && !"".equals(plOfLoading.getFlatNumber()))
			houseNo += "/" + plOfLoading.getFlatNumber();
		
		loading.setHouseNo(new DestinyPrimitive(houseNo));
		loading.setStreet(new DestinyPrimitive(plOfLoading.getStreet()));
		loading.setPostCode(new DestinyPrimitive(plOfLoading.getPostalCode()));
		loading.setPostCity(new DestinyPrimitive(plOfLoading.getCity()));
		loading.setLatitude(new DestinyPrimitive(plOfLoading.getLatitude()));
		loading.setLongitude(new DestinyPrimitive(plOfLoading.getLongitude()));

		this.setPlaceOfLoading(loading);
	}
	
	public TableDomainAddress goodsRecipientAddress(){
		return new TableDomainAddress(this.values.getArrayParam("goods_recipient_address"));
	}
	
	public void setGoodsRecipientAddress(TableDomainAddress goodsRecipientAddress){
		this.values.setParam("goods_recipient_address",goodsRecipientAddress.getArray());
	}
		
	public TableDomainAddress goodsCarrierAddress(){
		return new TableDomainAddress(this.values.getArrayParam("goods_carrier_address"));
	}
	
	public void setGoodsCarrierAddress(TableDomainAddress goodsCarrierAddress){
		this.values.setParam("goods_carrier_address",goodsCarrierAddress.getArray());
	}
		
	public TableDomainAddress placeOfLoading(){
		return new TableDomainAddress(this.values.getArrayParam("place_of_loading"));
	}
	
	public void setPlaceOfLoading(TableDomainAddress placeOfLoading){
		this.values.setParam("place_of_loading",placeOfLoading.getArray());
	}
		
	public TableDomainAddress placeOfUnloading(){
		return new TableDomainAddress(this.values.getArrayParam("place_of_unloading"));
	}
	
	public void setPlaceOfUnloading(TableDomainAddress placeOfUnloading){
		this.values.setParam("place_of_unloading",placeOfUnloading.getArray());
	}
		
	public DestinyPrimitive carrierStartTransportationDate(){
		return this.values.getPrimitive("carrier_start_transportation_date");
	}
	
	public void setCarrierStartTransportationDate(DestinyPrimitive carrierStartTransportationDate){
		this.values.setParam("carrier_start_transportation_date", carrierStartTransportationDate);
	}
	
	public DestinyPrimitive carrierEndTransportationDate(){
		return this.values.getPrimitive("carrier_end_transportation_date");
	}
	
	public void setCarrierEndTransportationDate(DestinyPrimitive carrierEndTransportationDate){
		this.values.setParam("carrier_end_transportation_date", carrierEndTransportationDate);
	}
		
	public DestinyPrimitive cancelComments(){
		return this.values.getPrimitive("cancel_comments");
	}
	
	public void setCancelComments(DestinyPrimitive cancelComments){
		this.values.setParam("cancel_comments", cancelComments);
	}
	
	public TableDomainSentCustInfo goodsSenderTraderInfo(){
		// Trader details are stored as arrays and wrapped in TableDomainSentCustInfo, the same
		// shape that setTraderInfo writes.
		return new TableDomainSentCustInfo(this.values.getArrayParam("goods_sender_trader_info"));
	}
	
	public void setGoodsSenderTraderInfo(TableDomainSentCustInfo goodsSenderTraderInfo){
		this.values.setParam("goods_sender_trader_info",goodsSenderTraderInfo.getArray());
	}
		
	public TableDomainSentCustInfo goodsRecipientTraderInfo(){
		return new TableDomainSentCustInfo(this.values.getArrayParam("goods_recipient_trader_info"));
	}
	
	public void setGoodsRecipientTraderInfo(TableDomainSentCustInfo goodsRecipientTraderInfo){
		this.values.setParam("goods_recipient_trader_info",goodsRecipientTraderInfo.getArray());
	}
		
	public TableDomainSentCustInfo goodsCarrierTraderInfo(){
		return new TableDomainSentCustInfo(this.values.getArrayParam("goods_carrier_trader_info"));
	}
	
	public void setGoodsCarrierTraderInfo(TableDomainSentCustInfo goodsCarrierTraderInfo){
		this.values.setParam("goods_carrier_trader_info",goodsCarrierTraderInfo.getArray());
	}
	
	public DestinyPrimitive carrierTrailerNumber(){
		return this.values.getPrimitive("carrier_trailer_number");
	}
	
	public void setCarrierTrailerNumber(DestinyPrimitive carrierTrailerNumber){
		this.values.setParam("carrier_trailer_number", carrierTrailerNumber);
	}
	
	public DestinyPrimitive carrierPermitRoad(){
		return this.values.getPrimitive("carrier_permit_road");
	}
	
	public void setCarrierPermitRoad(DestinyPrimitive carrierPermitRoad){
		this.values.setParam("carrier_permit_road", carrierPermitRoad);
	}
	
	public DestinyPrimitive carrierTruckNumber(){
		return this.values.getPrimitive("carrier_truck_number");
	}
	
	public void setCarrierTruckNumber(DestinyPrimitive carrierTruckNumber){
		this.values.setParam("carrier_truck_number", carrierTruckNumber);
	}
	
	public DestinyPrimitive carrierTypeOfTransportDocument(){
		return this.values.getPrimitive("carrier_type_of_transport_document");
	}
	
	public void setCarrierTypeOfTransportDocument(DestinyPrimitive carrierTypeOfTransportDocument){
		this.values.setParam("carrier_type_of_transport_document", carrierTypeOfTransportDocument);
	}
	
	public DestinyPrimitive carrierNumberOfTransportDocument(){
		return this.values.getPrimitive("carrier_number_of_transport_document");
	}
	
	public void setCarrierNumberOfTransportDocument(DestinyPrimitive carrierNumberOfTransportDocument){
		this.values.setParam("carrier_number_of_transport_document", carrierNumberOfTransportDocument);
	}
	
	/**
	 * Cached header for puescSentHeader(); it is not one of the stored values and stays null until
	 * first requested.
	 */
	PuescSentHeader puescSentHeader = null;
	/**
	 * Returns the header referenced by id_puesc_sent_header, comparing both ids as longs. If
	 * setIdPuescSentHeader changes the key from 5 to 7, the next call sees 5 != 7 and loads header
	 * 7; repeated calls with an unchanged key reuse the cached object.
	 */
	public PuescSentHeader puescSentHeader() throws DestinyGlobalException{
		// reload the cached header when it is missing or points to another header
		if(puescSentHeader==null || puescSentHeader.id().asLong()!=this.idPuescSentHeader().asLong()){
			// A new header object is created on each reload, using this record's executor.
			puescSentHeader = new PuescSentHeader(null, executor);
			puescSentHeader.get(this.idPuescSentHeader());
		}
		return puescSentHeader;
	}
	
	public DestinyPrimitive documentSelfNumber(){
		return this.values.getPrimitive("document_self_number");
	}
	
	public void setDocumentSelfNumber(DestinyPrimitive documentSelfNumber){
		this.values.setParam("document_self_number", documentSelfNumber);
	}
	
	/**
	 * The name comes from the sender chosen for this record, not from the sent_file_name field.
	 */
	public String getFileName(){
		SentSender sender =  SentSender.getSender(this);
		return sender.getSentName();
	}
	
	/**
	 * Generates the document XML with XSCompiler from the sender's schema class and the object the
	 * sender builds for this record, then encodes the text as bytes.
	 */
	public byte[] getAsXmlBytes(DestinyUserContext userContext) throws DestinyGlobalException {
		
		XSCompiler xsc = new XSCompiler();
		SentSender sender =  SentSender.getSender(this);
		String generated = xsc.Generate(sender.getSentClass(userContext, this), sender.getSentObj(userContext, this));
		// UTF-8 is named explicitly, so the bytes do not depend on the platform's default charset.
		return generated.getBytes(Charset.forName("UTF-8"));
	}
}
