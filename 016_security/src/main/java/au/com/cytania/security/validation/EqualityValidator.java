/*
 * Compares two values and throws a ValidationException when they differ. Its message is resolved
 * from the error code in the default locale.
 */
package au.com.cytania.security.validation;

import au.com.cytania.security.exception.ValidationException;

import java.util.Locale;

import org.springframework.context.MessageSource;

public class EqualityValidator<T> implements ComparisonValidator<T> {
    private String errorCode;
    private MessageSource messageSource;

    public void validate(final T obj1, final T obj2) throws ValidationException {
        // equals is called on the first value, so a null obj1 throws NullPointerException, while a
        // null obj2 counts as unequal.
        if (!obj1.equals(obj2)) {
            throw new ValidationException(messageSource.getMessage(errorCode, null, Locale.getDefault()));
        }
    }

    public void setErrorCode(final String errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessageSource(final MessageSource messageSource) {
        this.messageSource = messageSource;
    }
}
