/*
 * Wraps one sys_user record kept in the inherited values map, giving getters and setters that read
 * and write columns by their exact key strings, plus helpers that load related records on demand.
 * The sender address, user group and rights objects are cached in fields after their first load.
 * The sender address is reloaded when its id column changes. The group is never reloaded, and
 * rights are reloaded only after clearRights. Static helpers create the default admin account and
 * build a login-based user id. equalsWithoutPassAndId compares two users on cloned maps, so
 * neither original loses its status, password or id.
 */
package pl.qualanix.lib.option.definitions;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysUser extends DestinyOption {
    public final static long FIRST_USER_IN_CONNECTOR_ID = 4294967296000000L;
    /**
     * Used by addAdmin as the id_sys_user_group value of the account it inserts.
     */
    public final static int SYS_USER_ADMIN = 1;
    public final static int SYS_USER_PROGRAM_ADMIN = 3;

    public final static long COMPANY_ID_FOR_SERVICE_USER = 1L;

    public DestinyPrimitive inactive() {
        return values.getPrimitive("inactive");
    }
    /**
     * Cache for sysSenderAddress(); on every access it is checked against the current
     * id_sys_sender_address_auth_verif value rather than trusted blindly.
     */
    private pl.qualanix.lib.message.SysSenderAddress sysSenderAddress = null;

    public DestinyPrimitive idSysAuthAccessPolicy() {
        return values.getPrimitive("id_sys_auth_access_policy");
    }

    public void setIdSysAuthAccessPolicy(DestinyPrimitive value) {
        values.setParam("id_sys_auth_access_policy", value);
    }

    public DestinyPrimitive termsAcceptDate() {
        return values.getPrimitive("terms_accept_date");
    }

    public void setTermsAcceptDate(DestinyPrimitive value) {
        values.setParam("terms_accept_date", value);
    }

     /**
      * Loads lazily and reloads whenever the cached address's id no longer equals
      * id_sys_sender_address_auth_verif as a long. For example, after
      * setIdSysSenderAddressAuthVerif changes the id from 5 to 7, the next call builds a fresh
      * SysSenderAddress and fetches record 7.
      */
     public pl.qualanix.lib.message.SysSenderAddress  sysSenderAddress() throws DestinyGlobalException {
    if ( sysSenderAddress == null || sysSenderAddress.id().asLong() != idSysSenderAddressAuthVerif().asLong()) {
        sysSenderAddress = new pl.qualanix.lib.message.SysSenderAddress (null, executor);
        sysSenderAddress.get(idSysSenderAddressAuthVerif());
    }
        return sysSenderAddress;
    }

    public DestinyPrimitive idSysSenderAddressAuthVerif() {
        return values.getPrimitive("id_sys_sender_address_auth_verif");
    }

    public void setIdSysSenderAddressAuthVerif(DestinyPrimitive value) {
        values.setParam("id_sys_sender_address_auth_verif", value);
    }

    public DestinyPrimitive activeToDate() {
        return values.getPrimitive("active_to_date");
    }

    public void setActiveToDate(DestinyPrimitive value) {
        values.setParam("active_to_date", value);
    }


    public DestinyPrimitive idLanguages() {
        return values.getPrimitive("id_sys_const_list-languages");
    }

    public void setIdLanguages(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-languages", value);
    }

    public void setInactive(DestinyPrimitive value) {
        values.setParam("inactive", value);
    }

    public DestinyPrimitive activeDirectory() {
        return values.getPrimitive("active_directory");
    }

    public void setActiveDirectory(DestinyPrimitive value) {
        values.setParam("active_directory", value);
    }

    public DestinyPrimitive noConnectorDb() {
        return values.getPrimitive("no_connector_db");
    }

    public DestinyPrimitive passResetId() {
        return values.getPrimitive("pass_reset_id");
    }

    public void setPassResetId(DestinyPrimitive value) {
        values.setParam("pass_reset_id", value);
    }

    public void setNoConnectorDb(DestinyPrimitive value) {
        values.setParam("no_connector_db", value);
    }


    public SysUser(DestinyMap data, DestinyExecutor executor) {
        super(data,executor);
    }


    public DestinyPrimitive login(){
        return values.getPrimitive("login");
    }

    public DestinyPrimitive email(){
        return values.getPrimitive("email");
    }

    public void setEmail(String value){
        values.setStringParam("email", value);
    }



    public DestinyPrimitive password(){
        return values.getPrimitive("password");
    }

    public DestinyPrimitive first_name(){
        return values.getPrimitive("first_name");
    }

    public DestinyPrimitive last_name(){
        return values.getPrimitive("last_name");
    }


    public SysUser setLogin(String value){
        values.setStringParam("login",value);
        return this;
    }

    /**
     * When a password parameter already exists, the existing DestinyPrimitive is updated in place
     * through setNewStringValue rather than replaced, so any holder of that same object sees the
     * new value. Otherwise a new string parameter is added. Returns this for chaining.
     */
    public SysUser setPassword(String value){
        if ( values.hasParameter("password") ) {
            DestinyPrimitive password = values.getPrimitive("password");
            password.setNewStringValue(value);
        }else {
            values.setStringParam("password", value );
        }
        return this;
    }

    /**
     * Joins first_name and last_name with a single space into a new primitive. For example, "A"
     * and "B" give "A B".
     */
    public DestinyPrimitive getPrintFullName(){
        return new DestinyPrimitive( first_name().asString()+" "+last_name().asString() );
    }

    public SysUser setFirstName(String value){
        values.setStringParam("first_name",value);
        return this;
    }

    public DestinyPrimitive idCustomer(){
        return values.getPrimitive("id_customer");
    }

    public void setIdCustomer(DestinyPrimitive value){
                values.setParam("id_customer",value);
    }

    public DestinyPrimitive idWorker(){
        return values.getPrimitive("id_worker");
    }

    public void setIdWorker(DestinyPrimitive value){
        values.setParam("id_worker",value);
    }

    public DestinyPrimitive idSysUserGroup(){
        return values.getPrimitive("id_sys_user_group");
    }

    public void setIdSysUserGroup(DestinyPrimitive value){
        values.setParam("id_sys_user_group",value);
    }

    /**
     * Filled by the first sysUserGroup() call and kept afterwards, even if id_sys_user_group is
     * changed later on this instance.
     */
    SysUserGroup sysUserGroup = null;

    public SysUserGroup sysUserGroup() throws DestinyGlobalException {
        SysUserGroup value;
        if ( sysUserGroup == null ) {
            value = new SysUserGroup(null, executor);
            value.getById(idSysUserGroup());
            sysUserGroup = value;
        }
        return sysUserGroup;
    }

    /**
     * Stores only the group's id, under the id_organization key; the SysUserGroup object itself is
     * not kept.
     */
    public void setorganization(SysUserGroup value) {
        values.setParam("id_organization", value.id());
    }

    public SysUser setLastName(String value){
        values.setStringParam("last_name", value);
        return this;
    }

    public String getOptionName() {
        return "sys_user";
    }

    /**
     * Builds a user with first name "Administrator", login "admin", the given password and group
     * SYS_USER_ADMIN, then inserts it through the inherited insert with the context and 1L. The
     * record exists only once insert returns without throwing.
     */
    public static void addAdmin(String passwd, DestinyUserContext context, DestinyExecutor executor) throws DestinyGlobalException {
        SysUser   sysUser = new SysUser(null, executor);
        sysUser.setFirstName("Administrator");
        sysUser.setLogin("admin");
        sysUser.setPassword(passwd);

        sysUser.setIdSysUserGroup(new DestinyPrimitive(SYS_USER_ADMIN));

        sysUser.insert(context,1L);
    }

    /**
     * A login containing "@" is returned unchanged as the id. Any other login is prefixed with the
     * company id and an underscore. For example, company 12 with login "admin" gives "12_admin".
     */
    public static DestinyPrimitive getUserId(DestinyPrimitive companyId, DestinyPrimitive login) {
        if ( login.asString().contains("@") ) {
            return login;
        }else{
            return new DestinyPrimitive(companyId.asString()+"_"+login.asString());
        }
    }

    /**
     * Cached result of rights(); reset only by clearRights.
     */
    private pl.qualanix.lib.rights.Rights rights = null;
    /**
     * Loaded once per instance through Rights.getUserRights using this user's id. If loading
     * throws any exception, a newly constructed Rights is cached in its place, and later calls
     * return that object without retrying until clearRights is called.
     */
    public pl.qualanix.lib.rights.Rights rights(DestinyUserContext context) throws DestinyGlobalException {
            if ( rights == null ) {
                try {
                    rights = pl.qualanix.lib.rights.Rights.getUserRights(context.manager, executor, id());
                }catch( DestinyGlobalException e){
                    rights = new pl.qualanix.lib.rights.Rights();
                }catch( Exception e){
                    rights = new pl.qualanix.lib.rights.Rights();
                }
            }
        return rights;
    }

    public DestinyPrimitive idParentCompany(){
        return values.getPrimitive("id_sys_database-parent_company");
    }

    public void setIdParentCompany(DestinyPrimitive value){
        this.values.setParam("id_sys_database-parent_company", value);
    }

    /**
     * Drops the cached rights so the next rights(context) call loads them again.
     */
    public void clearRights(){
        this.rights = null;
    }


    /**
     * Compares both users' values maps after removing status, password and id. Returns false when
     * cloning is not supported.
     */
    public Boolean equalsWithoutPassAndId (SysUser user2) {
        try {
            // The maps are cloned first because deleteParam would otherwise strip these keys from
            // the live records.
            DestinyMap map1 = this.getValues().clone().asMapObject();
            DestinyMap map2 = user2.getValues().clone().asMapObject();

            map1.deleteParam("status");
            map2.deleteParam("status");

            map1.deleteParam("password");
            map2.deleteParam("password");

            map1.deleteParam("id");
            map2.deleteParam("id");
            return map1.equals(map2);
        } catch (CloneNotSupportedException e) {
            return false;
        }

    }

}
