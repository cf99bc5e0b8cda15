/*
 * Rejects the SUPER_ADMIN user type when the user data facade already reports a super
 * administrator. The error message is resolved from the configured code in the default locale. The
 * facade, message source and code are all set through setters before use.
 */
package au.com.cytania.security.validation;

import au.com.cytania.security.exception.ValidationException;
import au.com.cytania.security.facade.UserDataFacade;
import au.com.cytania.security.object.UserType;

import java.util.Locale;

import org.springframework.context.MessageSource;

/**
 * Validates that there is only one super administrator in the system.
 *
 */
public class SuperAdminUserValidator implements Validator<UserType> {
    private UserDataFacade userDataFacade;
    private MessageSource messageSource;
    private String errorCode;

    @Override
    public void validate(final UserType value) throws ValidationException {

        // The type is checked first, so the facade is queried only for SUPER_ADMIN. Any other
        // type, including null, passes without a lookup.
        if (value == UserType.SUPER_ADMIN && userDataFacade.hasUser(UserType.SUPER_ADMIN)) {
            throw new ValidationException(messageSource.getMessage(errorCode, null, Locale.getDefault()));
        }
    }

    public void setUserDataFacade(final UserDataFacade userDataFacade) {
        this.userDataFacade = userDataFacade;
    }

    public void setMessageSource(final MessageSource messageSource) {
        this.messageSource = messageSource;
    }

    public void setErrorCode(final String errorCode) {
        this.errorCode = errorCode;
    }
}
