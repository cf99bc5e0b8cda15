package au.com.cytania.framework.core.validators;

/**
 * AbstractValidator is an abstract class that Validators can extend.
 */
public abstract class AbstractValidator {

    /**
     * Method for obtaining formatted text about validation messages.
     *
     * @param messageId Id for the message that will be displayed.
     * @return          Message formatted and ready to be displayed
     */
    protected String formatString(String messageId) {
        // Returns the id unchanged, so callers receive the message id itself as their message
        // text.
        return messageId;
    }

    protected String formatString(String messageId, Object[] objects) {
        return messageId;
    }

}
