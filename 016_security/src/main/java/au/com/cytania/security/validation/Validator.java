package au.com.cytania.security.validation;

import au.com.cytania.security.exception.ValidationException;

/**
 * Represents a validator for a given value.
 *
 * @param <T> is the type that represents the value that is being validated.
 */
public interface Validator<T> {
    /**
     * Validates and throws an exception as required.
     *
     * @param value is the value that we need to validate.
     * @throws ValidationException when it is invalid.
     */
    void validate(T value) throws ValidationException;
}
