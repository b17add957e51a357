/*
 * Wraps one storehouse_inventory record kept in the inherited values map, with a getter and setter
 * pair per column that reads or writes the DestinyPrimitive stored under the column name. Four id
 * columns also have a related-object getter: place, outgoing document and incoming document have a
 * related-object setter too, and storehouse has setStorehouse further down. Each related-object
 * getter loads its object by the id currently held and caches it on this instance. Each
 * related-object setter writes only the id back into values. The cached object stays as first
 * loaded, so set ids before the first related-object call.
 */
package pl.qualanix.business.common.storehouse_new.options;

import pl.qualanix.business.common.documents.StorehouseDoc;
import pl.qualanix.business.common.options.Storehouse;
import pl.qualanix.business.common.options.StorehousePlace;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class StorehouseInventory extends DestinyOption {

	/**
	 * Constructor definition for StorehouseInventory
	 */
	public StorehouseInventory(DestinyMap option, DestinyExecutor executor) {
		// All column access below goes through the values map and executor that the base class
		// keeps from these arguments.
		super(option, executor);
	}

	/**
	 * Field definition for closed
	 */
	public DestinyPrimitive closed() {
		// Returns whatever is stored under "closed"; no type or range check is made here.
		return values.getPrimitive("closed");
	}

/**
 * Field definition for closed
 */
public void setClosed(DestinyPrimitive closed) {
	values.setParam("closed", closed);
}

	/**
	 * Field definition for value_out
	 */
	public DestinyPrimitive valueOut() {
		// Value columns are passed through as stored; no totals or signs are derived in this
		// class.
		return values.getPrimitive("value_out");
	}

/**
 * Field definition for value_out
 */
public void setValueOut(DestinyPrimitive valueOut) {
	values.setParam("value_out", valueOut);
}

	/**
	 * Field definition for id_storehouse_place
	 */
	public DestinyPrimitive idStorehousePlace() {
		return values.getPrimitive("id_storehouse_place");
	}

/**
 * Field definition for id_storehouse_place
 */
public void setIdStorehousePlace(DestinyPrimitive idStorehousePlace) {
	values.setParam("id_storehouse_place", idStorehousePlace);
}
	/**
	 * Properties for storehousePlace
	 */
	private StorehousePlace storehousePlace = null;
	/**
	 * Lazy getter: the first call builds a StorehousePlace and loads it, and later calls return
	 * the same object without touching the database.
	 */
	public StorehousePlace storehousePlace() throws DestinyGlobalException {
		if (this.storehousePlace == null) {
			StorehousePlace value = new StorehousePlace(null, executor);
			// Loads by the id in values at the time of the first call, so a place id set
			// afterwards is not reflected in the cached object.
			value.getById(this.idStorehousePlace());
			this.storehousePlace = value;
		}
		return this.storehousePlace;
	}
	public void setStorehousePlace(StorehousePlace value) {
		// Stores only value.id(); the given object does not replace the cache, and a null argument
		// throws NullPointerException.
		values.setParam("id_storehouse_place", value.id());
	}

	/**
	 * Field definition for value_in
	 */
	public DestinyPrimitive valueIn() {
		return values.getPrimitive("value_in");
	}

/**
 * Field definition for value_in
 */
public void setValueIn(DestinyPrimitive valueIn) {
	values.setParam("value_in", valueIn);
}

	/**
	 * Field definition for id_storehouse_doc_out
	 */
	public DestinyPrimitive idStorehouseDocOut() {
		return values.getPrimitive("id_storehouse_doc_out");
	}

/**
 * Field definition for id_storehouse_doc_out
 */
public void setIdStorehouseDocOut(DestinyPrimitive idStorehouseDocOut) {
	values.setParam("id_storehouse_doc_out", idStorehouseDocOut);
}
	/**
	 * Properties for storehouseDocOut
	 */
	private StorehouseDoc storehouseDocOut = null;
	/**
	 * Same lazy pattern as storehousePlace(), keyed on id_storehouse_doc_out, with its own cache
	 * field separate from the incoming document.
	 */
	public StorehouseDoc storehouseDocOut() throws DestinyGlobalException {
		if (this.storehouseDocOut == null) {
			StorehouseDoc value = new StorehouseDoc(null, executor);
			value.getById(this.idStorehouseDocOut());
			this.storehouseDocOut = value;
		}
		return this.storehouseDocOut;
	}
	public void setStorehouseDocOut(StorehouseDoc value) {
		// Writes the document's id into id_storehouse_doc_out only; storehouseDocOut() keeps any
		// object it loaded earlier.
		values.setParam("id_storehouse_doc_out", value.id());
	}

	/**
	 * Field definition for date
	 */
	public DestinyPrimitive date() {
		return values.getPrimitive("date");
	}

/**
 * Field definition for date
 */
public void setDate(DestinyPrimitive date) {
	values.setParam("date", date);
}

	/**
	 * Field definition for id_storehouse_doc_in
	 */
	public DestinyPrimitive idStorehouseDocIn() {
		return values.getPrimitive("id_storehouse_doc_in");
	}

/**
 * Field definition for id_storehouse_doc_in
 */
public void setIdStorehouseDocIn(DestinyPrimitive idStorehouseDocIn) {
	values.setParam("id_storehouse_doc_in", idStorehouseDocIn);
}
	/**
	 * Properties for storehouseDocIn
	 */
	private StorehouseDoc storehouseDocIn = null;
	/**
	 * Same lazy pattern again for id_storehouse_doc_in; both document getters build StorehouseDoc,
	 * so the two ids may name the same document.
	 */
	public StorehouseDoc storehouseDocIn() throws DestinyGlobalException {
		if (this.storehouseDocIn == null) {
			StorehouseDoc value = new StorehouseDoc(null, executor);
			value.getById(this.idStorehouseDocIn());
			this.storehouseDocIn = value;
		}
		return this.storehouseDocIn;
	}
	public void setStorehouseDocIn(StorehouseDoc value) {
		values.setParam("id_storehouse_doc_in", value.id());
	}

	/**
	 * Field definition for id_storehouse
	 */
	public DestinyPrimitive idStorehouse() {
		return values.getPrimitive("id_storehouse");
	}

/**
 * Field definition for id_storehouse
 */
public void setIdStorehouse(DestinyPrimitive idStorehouse) {
	values.setParam("id_storehouse", idStorehouse);
}
	/**
	 * Properties for storehouse
	 */
	private Storehouse storehouse = null;
	/**
	 * Loads the Storehouse once by id_storehouse; setStorehouse below writes the id but does not
	 * reset this cache.
	 */
	public Storehouse storehouse() throws DestinyGlobalException {
		if (this.storehouse == null) {
			Storehouse value = new Storehouse(null, executor);
			value.getById(this.idStorehouse());
			this.storehouse = value;
		}
		return this.storehouse;
	}

	/**
	 * Field definition for id_business_place
	 */
	public DestinyPrimitive idBusinessPlace() {
		return values.getPrimitive("id_business_place");
	}

/**
 * Field definition for id_business_place
 */
public void setIdBusinessPlace(DestinyPrimitive idBusinessPlace) {
	values.setParam("id_business_place", idBusinessPlace);
}

	/**
	 * Field definition for id_organization
	 */
	public DestinyPrimitive idOrganization() {
		return values.getPrimitive("id_organization");
	}

/**
 * Field definition for id_organization
 */
public void setIdOrganization(DestinyPrimitive idOrganization) {
	values.setParam("id_organization", idOrganization);
}
	public void setStorehouse(Storehouse value) {
		// A null Storehouse throws NullPointerException here.
		values.setParam("id_storehouse", value.id());
	}

	/**
	 * Field definition for value
	 */
	public DestinyPrimitive value() {
		return values.getPrimitive("value");
	}

/**
 * Field definition for value
 */
public void setValue(DestinyPrimitive value) {
	values.setParam("value", value);
}

	@Override
	public String getOptionName() {
		// Returns the fixed name of this option type.
		return "storehouse_inventory";
	}
}
