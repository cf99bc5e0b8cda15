/*
 * AspectJ around closure: run takes the service, the formatter and an untyped summary object from
 * its arguments and returns UserResultsServiceImpl.formatTestCaseSummary applied to them.
 */
package au.com.cytania.framework.core.services.result;

import au.com.cytania.framework.core.formatters.ResultsFormatter;

import org.aspectj.runtime.internal.AroundClosure;

public class UserResultsServiceImpl$FormatTestCaseSummaryClosure extends AroundClosure {

    public UserResultsServiceImpl$FormatTestCaseSummaryClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;

        // Only the first two arguments are cast; the third reaches the helper as a plain Object.
        UserResultsServiceImpl sls = (UserResultsServiceImpl) args[0];
        ResultsFormatter rf = (ResultsFormatter) args[1];
        Object object = args[2];

        return UserResultsServiceImpl.formatTestCaseSummary(sls,rf,object);
    }

}
