// Stand-in for the application server's EJB container, which this machine lacks. It holds one
// stateless session bean class, creates instances as a container does (setSessionContext, then
// ejbCreate) and pools the idle ones. No transactions, security or session context.
package com.ibm.ejs.container;

import java.rmi.RemoteException;
import java.util.ArrayDeque;
import java.util.Deque;

import javax.ejb.SessionBean;

public class EJSContainer
{
    private final Class<? extends SessionBean> beanClass;
    private final Deque<SessionBean> idle = new ArrayDeque<SessionBean>();

    public EJSContainer(Class<? extends SessionBean> beanClass)
    {
        this.beanClass = beanClass;
    }

    // Joins a wrapper to this container: its calls go to this container's bean instances.
    public void bind(EJSWrapper wrapper)
    {
        wrapper.container = this;
    }

    public EJSDeployedSupport getEJSDeployedSupport(EJSWrapper wrapper)
    {
        return new EJSDeployedSupport();
    }

    public void putEJSDeployedSupport(EJSDeployedSupport s)
    {
    }

    // No authorization check here asks for the arguments.
    public boolean doesJaccNeedsEJBArguments(EJSWrapper wrapper)
    {
        return false;
    }

    public synchronized Object preInvoke(EJSWrapper wrapper, int methodId, EJSDeployedSupport s, Object[] args) throws RemoteException
    {
        SessionBean bean = idle.poll();
        if (bean == null)
        {
            try
            {
                bean = beanClass.getDeclaredConstructor().newInstance();
                bean.setSessionContext(null);
                beanClass.getMethod("ejbCreate").invoke(bean);
            }
            catch (Exception ex)
            {
                throw new RemoteException("cannot create " + beanClass.getName(), ex);
            }
        }
        s.bean = bean;
        return bean;
    }

    public synchronized void postInvoke(EJSWrapper wrapper, int methodId, EJSDeployedSupport s)
    {
        if (s.bean != null)
            idle.push(s.bean);
    }
}
