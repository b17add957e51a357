/*
 * Holds customer registration data in a keyed array: email, first and last name, login, password,
 * and a connector database id and key. Values are stored and returned as given through
 * getPrimitive and setParam, with no checks or conversion here.
 */
package pl.qualanix.lib.option.definitions.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class TableDomainCustomerRegistrationData extends DestinyTableDomain {

    public TableDomainCustomerRegistrationData(DestinyArray base) {
        super(base);
    }
    
    public DestinyPrimitive email() {
        return this.values.getPrimitive("email");
    }

    public void setEmail(DestinyPrimitive primitive) {
        this.values.setParam("email", primitive);
    }
    
    public DestinyPrimitive firstName() {
        return this.values.getPrimitive("first_name");
    }

    public void setFirstName(DestinyPrimitive primitive) {
        this.values.setParam("first_name", primitive);
    }
    
    public DestinyPrimitive lastName() {
        return this.values.getPrimitive("last_name");
    }

    public void setLastName(DestinyPrimitive primitive) {
        this.values.setParam("last_name", primitive);
    }
    
    public DestinyPrimitive login() {
        return this.values.getPrimitive("login");
    }

    public void setLogin(DestinyPrimitive primitive) {
        this.values.setParam("login", primitive);
    }
    
    public DestinyPrimitive password() {
        return this.values.getPrimitive("password");
    }

    public void setPassword(DestinyPrimitive primitive) {
        this.values.setParam("password", primitive);
    }
    
    /**
     * The connector id and key are written independently; neither setter fills the other, so each
     * must be set on its own.
     */
    public DestinyPrimitive connectorDbId() {
        return this.values.getPrimitive("connector_db_id");
    }

    public void setConnectorDbId(DestinyPrimitive primitive) {
        this.values.setParam("connector_db_id", primitive);
    }
    
    public DestinyPrimitive connectorKey() {
        return this.values.getPrimitive("connector_key");
    }

    public void setConnectorKey(DestinyPrimitive primitive) {
        this.values.setParam("connector_key", primitive);
    }
}
