/*
 * Implements the contract with DES: each encryption makes its own key and keeps that key's encoded
 * bytes in the bean beside the ciphertext, so decryption needs only the bean to rebuild the key
 * and recover the text.
 */
package au.com.cytania.framework.single.util;

import au.com.cytania.framework.core.beans.work.CypherBean;
import au.com.cytania.framework.single.exceptions.SingleUserException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class CypherImpl implements Cypher {


    @Override
    public CypherBean encrypt(byte[] data) {
        CypherBean cypherBean = null;
        try {
            // A new key is generated on every call, so the returned bean is the only way to
            // decrypt this data.
            SecretKey key = KeyGenerator.getInstance(DES).generateKey();
            Cipher ecipher = Cipher.getInstance(DES);
            ecipher.init(Cipher.ENCRYPT_MODE, key);
            cypherBean = new CypherBean(ecipher.doFinal(data), key.getEncoded());
        }catch(Exception ex){
            // Any failure here is rethrown as SingleUserException with an empty message.
            throw new SingleUserException("",ex);
        }
        return cypherBean;
    }

    @Override
    public String decrypt(CypherBean cypherBean) {
        Cipher cipher;
        String plainText = null;

        try {
            cipher = Cipher.getInstance(DES);
            cipher.init(Cipher.DECRYPT_MODE,
                    new SecretKeySpec(cypherBean.getEncoded(),DES));
            // Decrypted bytes become a String using the platform default charset.
            plainText = new String(cipher.doFinal(cypherBean.getEncrypted()));

        }catch(Exception ex){
            throw new SingleUserException("",ex);
        }

        return plainText;
    }
}
