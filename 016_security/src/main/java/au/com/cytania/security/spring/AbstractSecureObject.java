/*
 * Base for SecureObject implementations that holds an identifier and owner sid fixed at
 * construction. The copy constructor reads both values from another SecureObject.
 */
package au.com.cytania.security.spring;

import java.io.Serializable;

public abstract class AbstractSecureObject implements SecureObject {
    private static final long serialVersionUID = 3461167807108643674L;   
    private static final Class JAVA_TYPE = AbstractSecureObject.class;
    
    private final Serializable identifier;
    private final String ownerSid;
    
    protected AbstractSecureObject(final Serializable identifier, final String ownerSid) {
        this.identifier = identifier;
        this.ownerSid = ownerSid;
    }

    protected AbstractSecureObject(final SecureObject object) {
        this(object.getIdentifier(), object.getOwnerSid());
    }
    
    public Serializable getIdentifier() {
        return identifier;
    }

    /**
     * Returns the abstract base class itself rather than getClass(), so every subclass instance
     * reports the same Java type.
     */
    public Class getJavaType() {
        return JAVA_TYPE;
    }

    public String getOwnerSid() {
        return ownerSid;
    }
}
