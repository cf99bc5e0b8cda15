/*
 * AspectJ around closure: run takes the service, the formatter and an untyped summary object from
 * its arguments and returns UserResultsServiceImpl.formatTestSuiteSummary applied to them.
 */
package au.com.cytania.framework.core.services.result;

import au.com.cytania.framework.core.formatters.ResultsFormatter;

import org.aspectj.runtime.internal.AroundClosure;

public class UserResultsServiceImpl$FormatTestSuiteSummaryClosure extends AroundClosure {

    public UserResultsServiceImpl$FormatTestSuiteSummaryClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;

        // Only the first two arguments are cast; the third reaches the helper as a plain Object,
        // unchecked.
        UserResultsServiceImpl sls = (UserResultsServiceImpl) args[0];
        ResultsFormatter rf = (ResultsFormatter) args[1];
        Object object = args[2];

        return UserResultsServiceImpl.formatTestSuiteSummary(sls,rf,object);
    }

}
