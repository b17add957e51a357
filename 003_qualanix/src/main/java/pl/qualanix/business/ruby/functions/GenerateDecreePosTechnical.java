/*
 * Takes an edit control and a user context as its two arguments, in that order, and returns the
 * result of generateDocument.
 */
package pl.qualanix.business.ruby.functions;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

public class GenerateDecreePosTechnical implements RubyFunction {

	@Override
	public Object run(Object... arguments) throws DestinyGlobalException {
		EditControl editControl = (EditControl) arguments[0];

		DestinyUserContext context = (DestinyUserContext) arguments[1];

		return this.generateDocument(editControl, context);
	}

	private Object generateDocument(EditControl editControl, DestinyUserContext context) {
		return null;
	}

}
