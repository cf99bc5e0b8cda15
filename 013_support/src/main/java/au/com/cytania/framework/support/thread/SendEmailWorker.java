/*
 * Wraps one email send as a Callable for an executor: the request details come in through the
 * constructor, and setSupportService must run before call.
 */
package au.com.cytania.framework.support.thread;

import au.com.cytania.framework.support.beans.RequestDetailsBean;
import au.com.cytania.framework.support.services.SupportService;

import java.util.concurrent.Callable;

/**
 * The SendEmailWorker allows asynchronous sending of emails using a
 * SupportService
 */
public class SendEmailWorker implements Callable<Object>
{
  private RequestDetailsBean requestDetailsBean;

  private SupportService supportService;

  public SendEmailWorker( RequestDetailsBean requestDetailsBean )
  {
    this.requestDetailsBean = requestDetailsBean;
  }

  @Override
  public Object call() throws Exception
  {
    // The value from sendEmail becomes the task's result, and any exception it throws propagates
    // out of call.
    return supportService.sendEmail( requestDetailsBean );
  }

  public void setSupportService( SupportService supportService )
  {
    this.supportService = supportService;
  }
}
