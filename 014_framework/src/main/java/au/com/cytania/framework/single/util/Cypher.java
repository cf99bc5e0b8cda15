/*
 * Contract for encrypting bytes into a CypherBean and decrypting such a bean back to text.
 */
package au.com.cytania.framework.single.util;

import au.com.cytania.framework.core.beans.work.CypherBean;

public interface Cypher {

    public static final String DES = "DES";

    public CypherBean encrypt(byte []data);

    public String decrypt(CypherBean cypherBean);


}
