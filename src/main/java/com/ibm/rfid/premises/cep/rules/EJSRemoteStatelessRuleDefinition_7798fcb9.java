/*
 * Remote EJB wrapper that exposes replaceDefinitions and updateDefinitions and routes each call
 * through the container to a RuleDefinitionBean instance. Each call takes a per-call support
 * object from the container and, only when JACC authorization needs the arguments, builds an
 * argument array. It then calls preInvoke to obtain the bean, delegates, and records any exception
 * on the support object. It finishes with postInvoke and returns the support object. The integer
 * passed to preInvoke and postInvoke identifies the method: 0 for replaceDefinitions and 1 for
 * updateDefinitions, with the same value used in both calls of a method.
 */
package com.ibm.rfid.premises.cep.rules;

public class EJSRemoteStatelessRuleDefinition_7798fcb9
    extends com.ibm.ejs.container.EJSWrapper
    implements com.ibm.rfid.premises.cep.rules.RuleDefinition
{

    public EJSRemoteStatelessRuleDefinition_7798fcb9() throws java.rmi.RemoteException
    {
        super();
    }

    public java.lang.String replaceDefinitions(java.lang.String definitionXml) throws com.ibm.amit.management.ManagementFault, com.ibm.amit.management.ParsingFault, java.rmi.RemoteException
    {
        // The support object carries the call's state from preInvoke to postInvoke and is handed
        // back to the container in the inner finally block.
        com.ibm.ejs.container.EJSDeployedSupport _EJS_s = container.getEJSDeployedSupport(this);
        Object _jacc_parms[] = null;
        java.lang.String _EJS_result = null;
        try
        {
            // When the container does not need the arguments, null is passed to preInvoke instead
            // of an array.
            if (container.doesJaccNeedsEJBArguments(this))
            {
                _jacc_parms = new Object [1];
                    _jacc_parms[0] = definitionXml;
            }
            // preInvoke returns the bean instance that serves this call, cast to the
            // implementation class.
            com.ibm.rfid.premises.cep.rules.RuleDefinitionBean beanRef = (com.ibm.rfid.premises.cep.rules.RuleDefinitionBean)
            container.preInvoke(this, 0, _EJS_s, _jacc_parms);
            _EJS_result = beanRef.replaceDefinitions(definitionXml);

        }
        catch (com.ibm.amit.management.ManagementFault _EJS_ex)
        {
            // Declared faults are marked as checked so the container treats them as application
            // exceptions, then rethrown unchanged.
            _EJS_s.setCheckedException(_EJS_ex);
            throw _EJS_ex;
        }
        catch (com.ibm.amit.management.ParsingFault _EJS_ex)
        {
            _EJS_s.setCheckedException(_EJS_ex);
            throw _EJS_ex;
        }
        catch (java.rmi.RemoteException _EJS_ex)
        {
            _EJS_s.setUncheckedException(_EJS_ex);
        }
        catch (Throwable _EJS_ex)
        {
            // Any other throwable is marked as unchecked and reaches the client as a
            // RemoteException with the original as its cause.
            _EJS_s.setUncheckedException(_EJS_ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", _EJS_ex);
        }
        finally
        {
            // The nested finally returns the support object even if postInvoke itself throws.
            try
            {
                container.postInvoke(this, 0, _EJS_s);
            }
            finally
            {
                container.putEJSDeployedSupport(_EJS_s);
            }

        }


        return _EJS_result;
    }
    /**
     * Same flow as replaceDefinitions, but with method index 1 and delegation to
     * updateDefinitions.
     */
    public java.lang.String updateDefinitions(java.lang.String definitionXml) throws com.ibm.amit.management.ManagementFault, com.ibm.amit.management.ParsingFault, java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport _EJS_s = container.getEJSDeployedSupport(this);
        Object _jacc_parms[] = null;
        java.lang.String _EJS_result = null;
        try
        {
            if (container.doesJaccNeedsEJBArguments(this))
            {
                _jacc_parms = new Object [1];
                    _jacc_parms[0] = definitionXml;
            }
            com.ibm.rfid.premises.cep.rules.RuleDefinitionBean beanRef = (com.ibm.rfid.premises.cep.rules.RuleDefinitionBean)
            container.preInvoke(this, 1, _EJS_s, _jacc_parms);
            _EJS_result = beanRef.updateDefinitions(definitionXml);

        }
        catch (com.ibm.amit.management.ManagementFault _EJS_ex)
        {
            _EJS_s.setCheckedException(_EJS_ex);
            throw _EJS_ex;
        }
        catch (com.ibm.amit.management.ParsingFault _EJS_ex)
        {
            _EJS_s.setCheckedException(_EJS_ex);
            throw _EJS_ex;
        }
        catch (java.rmi.RemoteException _EJS_ex)
        {
            _EJS_s.setUncheckedException(_EJS_ex);
        }
        catch (Throwable _EJS_ex)
        {
            _EJS_s.setUncheckedException(_EJS_ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", _EJS_ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 1, _EJS_s);
            }
            finally
            {
                container.putEJSDeployedSupport(_EJS_s);
            }

        }


        return _EJS_result;
    }

}
