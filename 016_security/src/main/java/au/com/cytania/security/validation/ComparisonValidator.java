package au.com.cytania.security.validation;

import au.com.cytania.security.exception.ValidationException;

/**
 * Compares two values of the same type, for example a password and its confirmation.
 */
public interface ComparisonValidator<T> {
    /**
     * Validates and throws an exception as required.
     * @param obj1 is the first object that we need to use to compare.
     * @param obj2 is the second object to compare to.
     * @throws ValidationException when it varies from the settings.
     */
    void validate(T obj1, T obj2) throws ValidationException;
}
