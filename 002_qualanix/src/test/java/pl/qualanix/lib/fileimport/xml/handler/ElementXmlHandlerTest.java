/*
 * Calls the private addAdditionalFieldInfo twice on one handler for two fields of the same option.
 * It checks that both values land in one nested map rather than the second replacing the first.
 */
package pl.qualanix.lib.fileimport.xml.handler;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Method;

import org.junit.Test;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.fileimport.xml.XmlImportComponent;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.domains.TableDomainImportComponentPos;

/**
 * Values of elements whose field belongs to another option than the row being filled go under
 * "_sys_additional_fields", then the field's option id, then the field name.
 */
public class ElementXmlHandlerTest {

    /**
     * Builds a SysField from a plain map holding just its field name and owning option id.
     */
    private static SysField field(String name, long idSysOption) {
        DestinyMap values = new DestinyMap();
        values.setParam("fieldname", new DestinyPrimitive(name));
        values.setParam("id_sys_option", new DestinyPrimitive(idSysOption));
        return new SysField(values, null);
    }

    @Test
    public void twoFieldsOfAnotherOptionAreBothKept() throws Exception {
        ElementXmlHandler handler = new ElementXmlHandler(
                new XmlImportComponent(null, new TableDomainImportComponentPos(new DestinyMap(), null), null), null);
        // parentData is the row map the method writes into, so it must exist before the calls.
        handler.parentData = new DestinyMap();
        // The method is private and reached by reflection. Changing its name or its (SysField,
        // DestinyPrimitive) parameters makes getDeclaredMethod throw NoSuchMethodException.
        Method add = ElementXmlHandler.class.getDeclaredMethod("addAdditionalFieldInfo", SysField.class, DestinyPrimitive.class);
        add.setAccessible(true);
        add.invoke(handler, field("qty", 12L), new DestinyPrimitive("3"));
        // Same option id 12 as the first call, so this value must be added to the existing map for
        // that option.
        add.invoke(handler, field("price", 12L), new DestinyPrimitive("12.50"));

        // The option id becomes a text key, so 12L is found under "12".
        DestinyMap option = handler.parentData.getMapParam("_sys_additional_fields").getMapParam("12");
        // The option map's text is the failure message, so a missing key shows what was stored
        // instead.
        assertEquals(option.toString(), "3", option.getPrimitiveAsString("qty"));
        assertEquals(option.toString(), "12.50", option.getPrimitiveAsString("price"));
    }
}
