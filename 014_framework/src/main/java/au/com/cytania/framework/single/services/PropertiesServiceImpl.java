package au.com.cytania.framework.single.services;

import au.com.cytania.framework.single.exceptions.SingleUserException;
import au.com.cytania.framework.single.file.PropertiesFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jasypt.encryption.pbe.StandardPBEStringEncryptor;

/**
 * Writes the connection and additional properties files, encrypting the credentials. Both setters
 * and setEncryptorPassword must run before createConnectionProperties.
 */
public class PropertiesServiceImpl extends BaseService implements PropertiesService {

	private PropertiesFile propertiesFile;
	private StandardPBEStringEncryptor encryptor;

	public PropertiesServiceImpl(){

	}

	/**
	 *  Create the connection properties file and the additional properties file
	 *  under the given application path.
	 *
	 */
	@Override
	public void createConnectionProperties(String applicationPath) {
		// A backslash is appended so file names can be concatenated directly, e.g. "C:\app"
		// becomes "C:\app\".
		String configPath = (new StringBuilder(applicationPath))
				.append("\\")
				.toString();

		writeConnectionParameters(configPath, "tafuser",
				"password");
		writeAdditionalParameters(configPath);
	}

	/**
	 *  Write the basic connection parameters, most importantly the username and
	 *   the password.
	 *
	 *   Note that the username and password are encrypted.
	 *
	 *   @param 	configPath - the path to the config directory.
	 *   @param		username - the username to use for the connection
	 *   @param	password - the password to use for the connection
	 *
	 */
	private void writeConnectionParameters(String configPath, String username, String password){

		// The encryptor needs its password before the first encrypt, so setEncryptorPassword must
		// already have been called.
		String userNameParam = formatString("SUI0103X", new Object[] {encryptor.encrypt(username)});
		String passwordParam = formatString("SUI0104X", new Object[] {encryptor.encrypt(password)});

		// Lines are written in this order: two fixed entries, then the encrypted username, then
		// the encrypted password.
		List<String> connectionParameters = new ArrayList();
		connectionParameters.add(formatString("SUI0101X"));
		connectionParameters.add(formatString("SUI0102X"));
		connectionParameters.add(userNameParam);
		connectionParameters.add(passwordParam);

		String connectionFileName = formatString("SUI0110X");
		propertiesFile.writeFile(new File(configPath.concat(connectionFileName)), connectionParameters);

	}

	/**
	 * 	Write the additional connection parameters to a file.
	 *
	 *   @param 	configPath - the path to the config directory.
	 *
	 */
	private void writeAdditionalParameters(String configPath){

		List<String> additionalParameters= new ArrayList<String>();
		additionalParameters.add(formatString("SUI0105X"));
		additionalParameters.add(formatString("SUI0106X"));
		additionalParameters.add(formatString("SUI0107X"));
		additionalParameters.add(formatString("SUI0108X"));

		propertiesFile.writeFile(new File(configPath.concat(formatString("SUI0111X"))), additionalParameters);
	}

	public void setPropertiesFile(PropertiesFile propertiesFile) {
		this.propertiesFile = propertiesFile;
	}

	/**
	 *  Set the password for the encryptor to be based on the WINDIR environment variable.  This means
	 *  that the password will always return the same result on the same machine.
	 *
	 */
	public void setEncryptorPassword(){
		// WINDIR is the same on the same machine, so values encrypted earlier can be decrypted
		// there again.
		String password = System.getenv("WINDIR");

		// When WINDIR is unset, this fails rather than leaving the encryptor without a password.
		if(password==null) throw new SingleUserException(formatString("SUI0019E"));
		encryptor.setPassword(password);
	}

	public void setEncryptor(StandardPBEStringEncryptor encryptor) {
		this.encryptor = encryptor;
	}

}
