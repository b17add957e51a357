package pl.qualanix.lib.option.handlers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Adnotacja dla handlerów wykonujacych w opcjach kod definiowany
 * przez programistę
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface CommandHandler {
    
  /**
   * Nazwa komendy wywoływanej w opcji i przekazywana w wiadomości w polu
   * <code>data.order.data.name</code>, nazwy unikalne muszą być w obrębie
   * jednego programu
   *
   * @return
   */
  String commandName();

  /**
	 * Firma dla jakiej moze byc uzyty command
	 *
	 * @return
	 */
	public String[] company() default {};

}
