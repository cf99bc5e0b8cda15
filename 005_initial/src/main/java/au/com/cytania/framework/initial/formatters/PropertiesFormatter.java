/*
 * Builds numbered line maps for a settings file from the injected ConnectionParameters.
 * formatConnection yields a header, a line built from database type, host, port and name, then
 * login and password lines whose values are encrypted; format yields dialect, schema and two fixed
 * lines. Text comes from message ids resolved by formatString, and keys count up from zero in a
 * TreeMap so lines keep their order when written. The encryptor and connection parameters must be
 * set before either method runs, and setEncryptorPassword must run before any encryption.
 */
package au.com.cytania.framework.initial.formatters;

import au.com.cytania.framework.initial.util.ConnectionParameters;

import java.util.Map;
import java.util.TreeMap;

import org.jasypt.encryption.pbe.StandardPBEStringEncryptor;

public class PropertiesFormatter {

  private static final String ENV_VAR = "WINDIR";
  private StandardPBEStringEncryptor encryptor;
  private ConnectionParameters connectionParameters;

  public Map<Integer, String> formatConnection(Object connection) {
    Map<Integer, String> fields = new TreeMap<Integer, String>();
    // lines is post-incremented, so keys run 0 to 3: header at 0, database line at 1, login at 2,
    // password at 3.
    int lines = 0;
    fields.put(Integer.valueOf(lines++), formatString("IAV0001X", new Object[] {connection}));
    String host = this.connectionParameters.getHost();
    String port = this.connectionParameters.getPort();
    String dbName = this.connectionParameters.getDbName();
    String dbType = this.connectionParameters.getDbType();
    // Only the exact lower-case value sqlserver selects the alternate message id, with the same
    // four arguments; any other spelling takes the default, and a null type throws
    // NullPointerException.
    if (dbType.equals("sqlserver")) {
      fields
          .put(Integer.valueOf(lines++), formatString("IAVE002X",
              new Object[] {dbType, host, port, dbName}));
    } else {
      fields
          .put(Integer.valueOf(lines++), formatString("IAV0002X",
              new Object[] {dbType, host, port, dbName}));
    }
    fields.put(Integer.valueOf(lines++), formatString("IAV0003X",
        new Object[] {encryptEntry(this.connectionParameters.getLogin())}));
    fields.put(Integer.valueOf(lines++), formatString("IAV0004X",
        new Object[] {encryptEntry(this.connectionParameters.getPassword())}));
    return fields;
  }

  public Map<Integer, String> format(Object sqlDialect) {
    Map<Integer, String> fields = new TreeMap<Integer, String>();
    int lines = 0;
    String path = formatString("ILV0004X");
    fields.put(Integer.valueOf(lines++), formatString("IAV0005X",
        new Object[] {path.replaceAll("/", "."), sqlDialect}));
    fields.put(Integer.valueOf(lines++), formatString("IAV0006X",
        new Object[] {this.connectionParameters.getSchema()}));
    fields.put(Integer.valueOf(lines++), formatString("IAV0007X"));
    fields.put(Integer.valueOf(lines++), formatString("IAV0008X"));
    return fields;
  }

  /**
   * The raw value is encrypted first and the ciphertext is then wrapped in its own message; the
   * standard jasypt encryptor salts randomly, so the same input gives different text on each call.
   */
  private String encryptEntry(String field) {
    return formatString("IAV0009X", new Object[] {this.encryptor.encrypt(field)});
  }

  // calls are intercepted by MessagesAspect, which resolves the message id to its text
  private String formatString(String string) {
    return string;
  }

  // calls are intercepted by MessagesAspect, which resolves the message id and fills in the arguments
  private String formatString(String string, Object[] parms) {
    return string;
  }

  public void setEncryptorPassword() {
    // The encryption password is whatever the WINDIR environment variable holds on the running
    // machine, so values written here decrypt only where that variable matches.
    this.encryptor.setPassword(System.getenv("WINDIR"));
  }

  public void setConnectionParameters(ConnectionParameters connectionParameters) {
    this.connectionParameters = connectionParameters;
  }

  public void setEncryptor(StandardPBEStringEncryptor encryptor) {
    this.encryptor = encryptor;
  }

}
