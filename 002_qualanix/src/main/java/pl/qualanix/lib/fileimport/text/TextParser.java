/*
 * Line cursor over text input: advances lines and reports line and file end.
 */
package pl.qualanix.lib.fileimport.text;

public interface TextParser {
  public int moveToNextLine(boolean readBuffer);

  public boolean isEndOfLine();

  public boolean isEndOfFile();
}
