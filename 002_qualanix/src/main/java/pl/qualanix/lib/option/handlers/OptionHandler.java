/*
 * Runtime-retained marker naming the option a handler serves, plus a company list that defaults to
 * empty.
 */
package pl.qualanix.lib.option.handlers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface OptionHandler {
    String optionName();
    String[] company() default {};
}
