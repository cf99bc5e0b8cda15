package au.com.cytania.framework.core.validators;

import au.com.cytania.framework.core.exceptions.ValidationException;

/**
 * Interface for Framework validators. Different implementations will be able to check for different scopes
 * of validation.
 */
public interface FrameworkValidator {

    /**
     * Returns normally only when every check passes; failures are reported by throwing.
     */
    void validate() throws ValidationException;
}
