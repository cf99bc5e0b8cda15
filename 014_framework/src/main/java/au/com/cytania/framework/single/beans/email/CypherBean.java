package au.com.cytania.framework.single.beans.email;

/**
 * The result of an encryption: the encrypted bytes and the encoded key that decrypts them.
 */
public class CypherBean {

	private final byte[] encrypted;
	private final byte[] encoded;

	public CypherBean(byte[] encrypted, byte[] encoded) {
		this.encrypted = encrypted;
		this.encoded = encoded;
	}

	public byte[] getEncrypted() {
		return encrypted;
	}

	public byte[] getEncoded() {
		return encoded;
	}
}
