// Stand-in for the application server's EJB container API, which this machine lacks: what the
// container keeps for one call between preInvoke and postInvoke. Not the real container.
package com.ibm.ejs.container;

import java.rmi.RemoteException;

import javax.ejb.SessionBean;

public class EJSDeployedSupport
{
    // The bean instance preInvoke handed out for this call.
    SessionBean bean;

    // A declared fault goes back to the client unchanged; this stand-in has no transaction to end.
    public void setCheckedException(Exception ex)
    {
    }

    // A RemoteException goes on to the client; the wrapper turns any other failure into one.
    public void setUncheckedException(Throwable ex) throws RemoteException
    {
        if (ex instanceof RemoteException)
            throw (RemoteException) ex;
    }
}
