/*
 * Wraps one business_place record: each accessor reads or writes a key of the inherited values
 * map. Keys that hold lists, such as storehouses, bank_accounts and card_terminals, come back as
 * DestinyArray. Related records (customer, default storehouse, organization, logistic place and
 * bank account) are loaded by id on first use and kept in private fields, while their setters
 * write only the related id. The static getBusinessPlaceForCode looks up a place by its code.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class BusinessPlace extends DestinyOption {
	
	public static final long ID_OPTION = 8589934812L;
	public static final long ID_HEADQUARTERS = 8589934593L;
	
	public BusinessPlace(DestinyMap data, DestinyExecutor executor) {
		super(data, executor);
	}

	public DestinyPrimitive discount()
	{
		return values.getPrimitive("discount");
	}

	public void setDiscount(DestinyPrimitive discount)
	{
		values.setParam("discount", discount);

	}

	@Override
	public String getOptionName() {
		return "business_place";
	}

	public DestinyPrimitive idBusinessPlace()
	{
		return values.getPrimitive("id_business_place");
	}

	public void setIdBusinessPlace(DestinyPrimitive id_business_place)
	{
		values.setParam("id_business_place", id_business_place);

	}

	public DestinyArray storehouses()
	{
		return values.getArrayParam("storehouses");
	}

	public void setStorehouses(DestinyPrimitive storehouses)
	{
		values.setParam("storehouses", storehouses);

	}

	public DestinyPrimitive code()
	{
		return values.getPrimitive("code");
	}

	public void setCode(DestinyPrimitive code)
	{
		values.setParam("code", code);

	}

	public DestinyPrimitive idCustomer()
	{
		return values.getPrimitive("id_customer");
	}

	public void setIdCustomer(DestinyPrimitive id_customer)
	{
		values.setParam("id_customer", id_customer);

	}

	/**
	 * Each cached related record in this class follows the same pattern. The field is null until
	 * its getter is first called; the getter then builds the record with this object's executor,
	 * fills it with getById from the stored id, and returns that object on every later call.
	 */
	private Customer customer = null;
	public Customer customer() throws DestinyGlobalException {
		if(customer == null){
			Customer value = new Customer(null,executor);
			value.getById(idCustomer());
			customer = value;			
		}

		return customer;
	}
	public void setCustomer(Customer customer) {
		// Stores only customer.id() under id_customer. Like the other related setters, it does not
		// assign the cached field.
		values.setParam("id_customer", customer.id());
	}

	public DestinyPrimitive idStorehouseDefault()
	{
		return values.getPrimitive("id_storehouse_default");
	}

	public void setIdStorehouseDefault(DestinyPrimitive id_storehouse_default)
	{
		values.setParam("id_storehouse_default", id_storehouse_default);

	}

	private Storehouse storehouseDefault = null;
	/**
	 * Cached like customer(), keyed by id_storehouse_default rather than by the storehouses array.
	 */
	public Storehouse storehouseDefault() throws DestinyGlobalException {
		if(storehouseDefault == null){
			Storehouse value = new Storehouse(null,executor);
			value.getById(idStorehouseDefault());
			storehouseDefault = value;			
		}

		return storehouseDefault;
	}
	public void setStorehouseDefault(Storehouse storehouseDefault) {
		values.setParam("id_storehouse_default", storehouseDefault.id());
	}

	public DestinyPrimitive documentTypes()
	{
		return values.getPrimitive("document_types");
	}

	public void setDocumentTypes(DestinyPrimitive document_types)
	{
		values.setParam("document_types", document_types);

	}

	public DestinyPrimitive idOrganization()
	{
		return values.getPrimitive("id_organization");
	}

	public void setIdOrganization(DestinyPrimitive id_organization)
	{
		values.setParam("id_organization", id_organization);

	}

	private Organization organization = null;
	public Organization organization() throws DestinyGlobalException {
		if(organization == null){
			Organization value = new Organization(null,executor);
			value.getById(idOrganization());
			organization = value;			
		}

		return organization;
	}
	public void setOrganization(Organization organization) {
		values.setParam("id_organization", organization.id());
	}

	public DestinyPrimitive idLogisticPlace()
	{
		return values.getPrimitive("id_logistic_place");
	}

	public void setIdLogisticPlace(DestinyPrimitive id_logistic_place)
	{
		values.setParam("id_logistic_place", id_logistic_place);

	}

	private LogisticPlace logisticPlace = null;
	public LogisticPlace logisticPlace() throws DestinyGlobalException {
		if(logisticPlace == null){
			LogisticPlace value = new LogisticPlace(null,executor);
			value.getById(idLogisticPlace());
			logisticPlace = value;			
		}

		return logisticPlace;
	}
	public void setLogisticPlace(LogisticPlace logisticPlace) {
		values.setParam("id_logistic_place", logisticPlace.id());
	}

	/**
	 * Type and property are stored under id_sys_const_list- prefixed keys, unlike the plain id_
	 * keys of the related records.
	 */
	public DestinyPrimitive idBusinessPlaceType()
	{
		return values.getPrimitive("id_sys_const_list-business_place_type");
	}

	public void setIdBusinessPlaceType(DestinyPrimitive business_place_type)
	{
		values.setParam("id_sys_const_list-business_place_type", business_place_type);
	}

	public DestinyPrimitive name()
	{
		return values.getPrimitive("name");
	}

	public void setName(DestinyPrimitive name)
	{
		values.setParam("name", name);

	}

	public DestinyPrimitive idBusinessPlaceProperty()
	{
		return values.getPrimitive("id_sys_const_list-business_place_property");
	}

	public void setIdBusinessPlaceProperty(DestinyPrimitive business_place_property)
	{
		values.setParam("id_sys_const_list-business_place_property", business_place_property);

	}

	public DestinyArray bankAccounts()
	{
		return values.getArrayParam("bank_accounts");
	}

	public DestinyArray cardTerminals()
	{
		return values.getArrayParam("card_terminals");
	}

	public DestinyPrimitive idBankAccount()
	{
		return values.getPrimitive("id_bank_account");
	}

	public void setIdBankAccount(DestinyPrimitive id_bank_account)
	{
		values.setParam("id_bank_account", id_bank_account);

	}

	private BankAccount bankAccount = null;
	public BankAccount bankAccount() throws DestinyGlobalException {
		if(bankAccount == null){
			BankAccount value = new BankAccount(null,executor);
			value.getById(idBankAccount());
			bankAccount = value;			
		}

		return bankAccount;
	}
	public void setBankAccount(BankAccount bankAccount) {
		values.setParam("id_bank_account", bankAccount.id());
	}

	public DestinyPrimitive idWorkflowType()
	{
		return values.getPrimitive("id_workflow_type");
	}

	public void setIdWorkflowType(DestinyPrimitive id_workflow_type)
	{
		values.setParam("id_workflow_type", id_workflow_type);

	}

	/**
	 * The getter name is shortened, but the key is id_sys_external_data_source, the same key the
	 * setter below writes.
	 */
	public DestinyPrimitive idSysExtDataSource()
	{
		return values.getPrimitive("id_sys_external_data_source");
	}

	public void setIdSysExternalDataSource(DestinyPrimitive id_sys_external_data_source)
	{
		values.setParam("id_sys_external_data_source", id_sys_external_data_source);

	}

	/**
	 * Sale values live under the key external_jpk_vat, without a sale suffix, while the purchase
	 * pair uses external_jpk_vat_purchase.
	 */
	public DestinyPrimitive externalJpkVatSale()
	{
		return values.getPrimitive("external_jpk_vat");
	}

	public void setExternalJpkVatSale(DestinyPrimitive external_jpk_vat)
	{
		values.setParam("external_jpk_vat", external_jpk_vat);

	}

	public DestinyPrimitive externalJpkVatPurchase()
	{
		return values.getPrimitive("external_jpk_vat_purchase");
	}

	public void setExternalJpkVatPurchase(DestinyPrimitive external_jpk_vat_purchase)
	{
		values.setParam("external_jpk_vat_purchase", external_jpk_vat_purchase);

	}

	public DestinyPrimitive sameExternalPlace()
	{
		return values.getPrimitive("same_external_place");
	}

	public void setSameExternalPlace(DestinyPrimitive same_external_place)
	{
		values.setParam("same_external_place", same_external_place);

	}

	/**
	 * Returns the raw stored value as a DestinyPrimitive, not a boolean.
	 */
	public DestinyPrimitive isSynchronized()
	{
		return values.getPrimitive("is_synchronized");
	}

	public void setIsSynchronized(DestinyPrimitive is_synchronized)
	{
		values.setParam("is_synchronized", is_synchronized);

	}

	public DestinyPrimitive groupDaily()
	{
		return values.getPrimitive("group_daily");
	}

	public void setGroupDaily(DestinyPrimitive group_daily)
	{
		values.setParam("group_daily", group_daily);

	}

	public DestinyPrimitive inactive()
	{
		return values.getPrimitive("inactive");
	}

	public void setInactive(DestinyPrimitive inactive)
	{
		values.setParam("inactive", inactive);

	}

	/**
	 * Builds an empty place with the context's executor and fills it from the first row whose code
	 * equals the string form of placeCode. The object is returned without checking whether a row
	 * was found.
	 */
	public static BusinessPlace getBusinessPlaceForCode(DestinyUserContext context, DestinyPrimitive placeCode) throws DestinyGlobalException {
		BusinessPlace businessPlace = new BusinessPlace(null, context.getDataProvider().getExecutor());
		businessPlace.getFirstByField("code", new DestinyPrimitive(placeCode.asString()));
		return businessPlace;
	}

}
