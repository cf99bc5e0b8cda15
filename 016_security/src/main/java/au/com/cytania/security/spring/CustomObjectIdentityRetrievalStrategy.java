/*
 * Maps a domain object to the ACL object identity that Spring Security uses for permission
 * lookups.
 */
package au.com.cytania.security.spring;

import org.springframework.security.acls.objectidentity.ObjectIdentity;
import org.springframework.security.acls.objectidentity.ObjectIdentityImpl;
import org.springframework.security.acls.objectidentity.ObjectIdentityRetrievalStrategy;

public class CustomObjectIdentityRetrievalStrategy implements ObjectIdentityRetrievalStrategy {
    public ObjectIdentity getObjectIdentity(final Object object) {
        // An object that already is an ObjectIdentity is rebuilt from its own Java type and
        // identifier. An AbstractSecureObject subclass therefore yields the base class as its
        // type.
        if (object instanceof ObjectIdentity) {
            final ObjectIdentity objectIdentity = (ObjectIdentity)object;
            return new ObjectIdentityImpl(objectIdentity.getJavaType(), objectIdentity.getIdentifier());
        }

        // For any other object, working out the type and identifier is left to ObjectIdentityImpl.
        return new ObjectIdentityImpl(object);
    }
}
