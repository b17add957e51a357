/*
 * Marks a WebserviceNewMethod subclass as an HTTP endpoint; runtime retention lets addRoutes find
 * it by scanning and lets execute read it on each request.
 */
package pl.qualanix.base.webservice_new;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface WebserviceMethod {

    /**
     * Left empty, the class is mounted on every server not limited to assigned methods; otherwise
     * it is mounted only on the server with this name.
     */
    String serverName() default "";

    String path();

    String[] additionalPaths() default {};

    /**
     * Company ids allowed to call the method, compared with auth_company_id by apply; an empty
     * list means no restriction, and PUBLIC methods ignore it.
     */
    String[] company()  default {};

    WebserviceVisibility visibility() default WebserviceVisibility.PRIVATE;

    WebserviceMethodType methodType() default WebserviceMethodType.POST;
    WebserviceMethodReturnType returnType() default WebserviceMethodReturnType.JSON;


}
