package au.com.cytania.framework.core.util;

import au.com.cytania.framework.core.beans.work.CypherBean;

/**
 * The Interface Cypher.
 */
public interface Cypher {
	
	/** The Constant DES. */
	public final static String DES = "DES";
	
	/**
	 * Encrypt.
	 *
	 * @param plainText the plain text
	 * @return the cypher bean
	 */
	public CypherBean encrypt(String plainText);
	
	/**
	 * Decrypt.
	 *
	 * @param cypherBean the cypher bean
	 * @return the string
	 */
	public String decrypt(CypherBean cypherBean);

}
