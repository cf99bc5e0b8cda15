/*
 * AspectJ around closure: run unpacks the service, the formatter and the test run results list
 * from its arguments and returns what UserResultsServiceImpl.formatTestRunResults produces from
 * them.
 */
package au.com.cytania.framework.core.services.result;

import au.com.cytania.framework.core.formatters.ResultsFormatter;

import java.util.List;

import org.aspectj.runtime.internal.AroundClosure;

public class UserResultsServiceImpl$FormatTestRunResultsClosure extends AroundClosure {

    public UserResultsServiceImpl$FormatTestRunResultsClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;

        // The arguments must come in the order service, formatter, list, or these casts throw
        // ClassCastException.
        UserResultsServiceImpl sls = (UserResultsServiceImpl) args[0];
        ResultsFormatter rf = (ResultsFormatter) args[1];
        List list = (List) args[2];

        return UserResultsServiceImpl.formatTestRunResults(sls,rf,list);
    }

}
