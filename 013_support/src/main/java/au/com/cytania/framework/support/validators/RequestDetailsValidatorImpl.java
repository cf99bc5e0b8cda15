package au.com.cytania.framework.support.validators;

import au.com.cytania.framework.support.beans.RequestDetailsBean;
import au.com.cytania.framework.support.exceptions.ValidationException;

/**
 * The RequestDetailsValidatorImpl checks the request details and throws an
 * exception if they are not valid.
 * 
 * The formatString calls are advised by MessagesAspect, which replaces the
 * message id with the matching message text.
 */
public class RequestDetailsValidatorImpl extends AbstractValidator implements RequestDetailsValidator
{

  @Override
  public void validate( Object object )
  {
    // The argument must be a RequestDetailsBean or the cast throws ClassCastException. Each field
    // is compared with "" directly, so a null field throws NullPointerException instead of a
    // ValidationException.
    RequestDetailsBean requestDetailsBean = (RequestDetailsBean) object;

    // Test and send an exception if the server is empty
    if( requestDetailsBean.getServer().equals( "" ) )
    {
      throw new ValidationException(  formatString("GMM0001W") );
    }

    String portString = requestDetailsBean.getPort();

    // Test and send an exception if the port is empty
    if( portString.equals( "" ) )
    {
      throw new ValidationException(  formatString("GMM0002W") );
    }

    // Test and send an exception if the port is zero or not a number
    try
    {
      // Parses the port: a non-numeric value such as "abc" raises NumberFormatException and is
      // reported as GMM0003W, while "0" parses and is rejected as GMM0004W. Negative values like
      // "-5" pass this check.
      int portNumber = Integer.parseInt( portString );
      if( portNumber == 0 )
      {
        // This ValidationException is thrown inside the try but escapes, because the catch only
        // handles NumberFormatException.
        throw new ValidationException( formatString("GMM0004W") );
      }
      // The parsed port is stored on the bean only after it passes both checks, so a failed
      // validation leaves the port number unset.
      requestDetailsBean.setPortNumber( portNumber );
    }
    catch( NumberFormatException nfe )
    {
      throw new ValidationException(  formatString("GMM0003W"),  nfe );
    }

    // Test and send an exception if the username is empty
    if( requestDetailsBean.getUsername().equals( "" ) )
    {
      throw new ValidationException(  formatString("GMM0005W") );
    }

    // Test and send an exception if the password is empty
    if( requestDetailsBean.getPassword().equals( "" ) )
    {
      throw new ValidationException(  formatString("GMM0006W") );
    }

    // Test and send an exception if the subject is empty
    if( requestDetailsBean.getSubject().equals( "" ) )
    {
      throw new ValidationException(  formatString("GMM0007W") );
    }

    // Test and send an exception if the description is empty
    if( requestDetailsBean.getDescription().equals( "" ) )
    {
      throw new ValidationException(  formatString("GMM0008W") );
    }
  }

}
