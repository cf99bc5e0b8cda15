/*
 * Checks a string against a configured regular expression. A mismatch throws a ValidationException
 * whose message is resolved from the error code in the default locale.
 */
package au.com.cytania.security.validation;

import au.com.cytania.security.exception.ValidationException;

import java.util.Locale;

import org.springframework.context.MessageSource;

public class RegExpValidator implements Validator<String> {
    private String regularExpression;
    private String errorCode;
    private MessageSource messageSource;

    public void validate(final String value) throws ValidationException {
        // String.matches requires the whole value to match: with the pattern [a-z]+, "abc" passes
        // but "abc1" fails. The pattern is compiled again on every call.
        if (!value.matches(regularExpression)) {
            throw new ValidationException(messageSource.getMessage(errorCode, null, Locale.getDefault()));
        }
    }

    public void setRegularExpression(final String regularExpression) {
        this.regularExpression = regularExpression;
    }

    public void setErrorCode(final String errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessageSource(final MessageSource messageSource) {
        this.messageSource = messageSource;
    }
}
