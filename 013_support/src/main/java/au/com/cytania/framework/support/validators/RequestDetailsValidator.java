package au.com.cytania.framework.support.validators;

/**
 * The RequestDetailsValidator checks the request details and throws an
 * exception if they are not valid.
 */
public interface RequestDetailsValidator
{
  /**
   * Reports invalid input by throwing; returning normally means the details passed.
   */
  public void validate(Object object);
}
