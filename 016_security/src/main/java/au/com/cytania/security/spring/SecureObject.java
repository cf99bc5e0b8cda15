package au.com.cytania.security.spring;

import org.springframework.security.acls.objectidentity.ObjectIdentity;

/**
 * An ACL object identity that also records which sid owns it.
 */
public interface SecureObject extends ObjectIdentity {
    /**
     * Whether or not the object is a unique identifier.
     * @return whether the object is a unique identifier or not.
     */
    Boolean isUniqueIdentifier();

    /**
     * Provides the sid of the owner of this object.
     * @return returns the sid of the owner of this object.
     */
    String getOwnerSid();
}
