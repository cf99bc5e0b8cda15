/*
 * Packages the service and DAO so the logging advice around environmentExists can run the real
 * lookup.
 */
package au.com.cytania.framework.single.services;

import au.com.cytania.framework.single.daos.EnvironmentsDao;

import org.aspectj.runtime.internal.AroundClosure;

public class EnvironmentExistsClosure extends AroundClosure{ 
	public EnvironmentExistsClosure(Object[] state){
		super(state);
	}

	public Object run(Object[] args) {
		// The service and DAO come from the captured state, and the environment name comes from
		// the advice's arguments.
		Object ret = DataServiceImpl.environmentExistsBody((DataServiceImpl)this.state[0],(EnvironmentsDao)this.state[1],(String)args[0]);
		return ret;
	}
}
