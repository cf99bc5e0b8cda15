/*
 * Encrypts text with DES and returns the cipher bytes together with the key's encoded bytes in a
 * CypherBean. decrypt rebuilds the key from those stored bytes and reverses the encryption. Every
 * checked cryptography exception is wrapped in FrameworkErrorException, which neither method
 * declares.
 */
package au.com.cytania.framework.core.util;

import au.com.cytania.framework.core.beans.work.CypherBean;
import au.com.cytania.framework.core.exceptions.FrameworkErrorException;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * The Class Cypher.
 */
public class CypherImpl implements Cypher {
	
	/**
	 * Encrypt a plain text string.
	 *
	 * @param plainText the plain text
	 * @return the cypher bean
	 */
	public CypherBean encrypt(String plainText) {
		CypherBean cypherBean = null;
		try {
			// A new key is generated on every call, so encrypting the same text twice gives
			// different bytes, and each bean can only be decrypted with the key it carries.
			SecretKey desKey = KeyGenerator.getInstance(DES).generateKey();
			// Uses the provider's default mode and padding for DES, so decrypt must request the
			// same transformation string.
			Cipher desCipher = Cipher.getInstance(DES);
			desCipher.init(Cipher.ENCRYPT_MODE, desKey);
			// getBytes here and new String in decrypt both use the platform default charset, so a
			// round trip depends on both sides having the same default.
			cypherBean = new CypherBean(desCipher.doFinal(plainText.getBytes()), desKey.getEncoded());
		}
		catch ( InvalidKeyException ikex ) {
		  throw new FrameworkErrorException(ikex);
		} 
		catch ( NoSuchAlgorithmException nsaex ) {
		  throw new FrameworkErrorException(nsaex);
		} 
		catch ( NoSuchPaddingException nspex ) {
		  throw new FrameworkErrorException(nspex);
		} 
		catch ( IllegalBlockSizeException ibsex) {
		  throw new FrameworkErrorException(ibsex);
		} 
		catch ( BadPaddingException bpex) {
		  throw new FrameworkErrorException(bpex);
		} 
		return cypherBean;
	}
	
	/**
	 * Decrypt a encrypted string.
	 *
	 * @param cypherBean the cypher bean
	 * @return the string
	 */
	public String decrypt(CypherBean cypherBean) {
		String plainText = null;
		try {
			Cipher desCipher = Cipher.getInstance(DES);		
			// Rebuilds the DES key from the raw key bytes that encrypt stored in the bean.
			desCipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(cypherBean.getEncoded(), DES)); 				
			plainText = new String(desCipher.doFinal(cypherBean.getEncrypted()));
		}
		catch ( InvalidKeyException ikex ) {
			throw new FrameworkErrorException(ikex);
		} 
		catch ( NoSuchAlgorithmException nsae) {
			throw new FrameworkErrorException(nsae);
		} 
		catch ( NoSuchPaddingException nspe) {
			throw new FrameworkErrorException(nspe);
		} 
		catch ( IllegalBlockSizeException ibse) {
			throw new FrameworkErrorException(ibse);
		} 
		catch ( BadPaddingException bpe) {
			// Raised when the key bytes or cipher bytes do not belong together, for example when
			// the two come from different encrypt calls.
			throw new FrameworkErrorException(bpe);
		}
		return plainText; 
	}
}
