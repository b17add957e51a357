/*
 * Finds the public (InputStream, Charset) constructor by reflection and calls it, converting every
 * reflective failure into DestinyGlobalException.
 */
package pl.qualanix.lib.fileimport.text;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;

import pl.qualanix.lib.errors.Error;
import pl.qualanix.lib.exceptions.DestinyGlobalException;

/**
 * Creates a parser of the given class through its (InputStream, Charset) constructor, as
 * CsvFileParser and TableFileParser declare it.
 */
public class TextParserFactory {

  private TextParserFactory() {
  }

  public static <T extends TextParser> T createParser(Class<T> parserClazz,
      InputStream inputStream, Charset charset) throws DestinyGlobalException {
    try {
      // getConstructor sees only public constructors, so a parser class without a public
      // constructor of this signature fails with NoSuchMethodException, caught below.
      return parserClazz.getConstructor(InputStream.class, Charset.class)
          .newInstance(inputStream, charset);
    } catch (InvocationTargetException e) {
      // Unwraps the exception thrown inside the parser's constructor so the Error carries the real
      // cause; this catch must stay before the broader ReflectiveOperationException one.
      throw new DestinyGlobalException(new Error(e.getCause()));
    } catch (ReflectiveOperationException e) {
      throw new DestinyGlobalException(new Error(e));
    }
  }
}
