// Stand-in for the application server's EJB container API, which this machine lacks: the base
// class of the generated wrappers a client calls. Not the real container.
package com.ibm.ejs.container;

import java.rmi.RemoteException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;

public class EJSWrapper implements EJBObject
{
    // The container this wrapper calls; given by EJSContainer.bind.
    protected EJSContainer container;

    // This stand-in deploys no home.
    public EJBHome getEJBHome()
    {
        return null;
    }

    public Object getPrimaryKey() throws RemoteException
    {
        throw new RemoteException("a session object has no primary key");
    }

    // A stateless session object holds nothing to remove.
    public void remove()
    {
    }

    public Handle getHandle() throws RemoteException
    {
        throw new RemoteException("this stand-in gives out no handles");
    }

    // All session objects of one stateless bean are identical.
    public boolean isIdentical(EJBObject other)
    {
        return other instanceof EJSWrapper && ((EJSWrapper) other).container == container;
    }
}
