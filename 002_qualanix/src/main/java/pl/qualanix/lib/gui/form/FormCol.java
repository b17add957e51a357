/*
 * One cell of a form row, holding the component rendered there.
 */
package pl.qualanix.lib.gui.form;

import pl.qualanix.lib.gui.form.components.FormComponent;

public class FormCol {

    public FormComponent component;

}
