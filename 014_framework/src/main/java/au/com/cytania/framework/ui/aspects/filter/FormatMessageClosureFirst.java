/*
 * Runs a message-format call through a closure: run takes two FilterSettingsAspect references from
 * state slots 0 and 1 and a String from input slot 0, and returns
 * FilterSettingsAspect.formatMessageFirst's result.
 */
package au.com.cytania.framework.ui.aspects.filter;

import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("unused")
public class FormatMessageClosureFirst extends AroundClosure {

	public FormatMessageClosureFirst(Object[] state) {
		super(state);
	}

	public Object run(Object[] inputs) {
		Object[] state = super.state;
		FilterSettingsAspect self = (FilterSettingsAspect) state[0];
		FilterSettingsAspect target = (FilterSettingsAspect) state[1];
		String message = (String) inputs[0];
		
		return FilterSettingsAspect.formatMessageFirst(self,target,message);
	}
}
