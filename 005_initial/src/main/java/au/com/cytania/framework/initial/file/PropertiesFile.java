/*
 * Writes a map of lines to a text file, one value per line each ending in a newline, replacing any
 * existing content; I/O errors, including on close, become FrameworkErrorException.
 */
package au.com.cytania.framework.initial.file;

import au.com.cytania.framework.core.exceptions.FrameworkErrorException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Map;

public class PropertiesFile {

  protected File file;

  public void writeToFile(String filePath, Map<Integer, String> contents) {
    BufferedWriter bfw = null;
    try {
      bfw = new BufferedWriter(new FileWriter(new File(filePath)));
      // Lines are written in the map's key iteration order, so a TreeMap such as
      // PropertiesFormatter builds gives ascending sequence order; a null value throws
      // NullPointerException.
      for (Integer seq : contents.keySet()) {
        bfw.write(contents.get(seq).concat("\n"));
      }
    } catch (IOException ioe) {
      throw new FrameworkErrorException(ioe);
    } finally {
      try {
        if (bfw != null) {
          bfw.close();
        }
      } catch (IOException ioe) {
        throw new FrameworkErrorException(ioe);
      }
    }
  }
}
