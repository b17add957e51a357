package pl.qualanix.business.ruby.functions;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

public class TaskEdit implements RubyFunction {

    @Override
    public Object run(Object... arguments) throws DestinyGlobalException {
        editChange((EditControl)arguments[0], (DestinyUserContext)arguments[1]);
        return null;
    }

    
    private void editChange(EditControl edit, DestinyUserContext context) {
    }
}
