package au.com.cytania.framework.support.validators;

/**
 * Superclass of validation classes. Provides the formatString hook used to
 * build validation messages.
 */
public class AbstractValidator
{
  protected String formatString( String string )
  {
    // Returns the id unchanged, so without advice the message is the raw id.
    return string;
  }
}
