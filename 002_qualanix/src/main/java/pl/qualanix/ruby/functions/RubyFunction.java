/*
 * A runtime-retained annotation that carries a function's name.
 */
package pl.qualanix.ruby.functions;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface RubyFunction {
    public String name();
}
