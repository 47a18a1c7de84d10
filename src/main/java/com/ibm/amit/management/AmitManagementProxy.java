/*
 * Resolves a client stub for the AMiT management web service and forwards each management call to
 * it. Resolution first tries a JNDI lookup of the service reference, when enabled, and falls back
 * to the service locator. It then keeps the stub's endpoint property and the _endpoint field in
 * step. Each forwarding method resolves the stub on demand if the field is null, so callers need
 * no setup call first.
 */
package com.ibm.amit.management;

public class AmitManagementProxy implements AmitManagement {
  private boolean _useJNDI = true;
  private String _endpoint = null;
  private AmitManagement __amitManagement = null;
  
  public AmitManagementProxy() {
    _initAmitManagementProxy();
  }
  
  private void _initAmitManagementProxy() {
    if (_useJNDI) {
      try {
        javax.naming.InitialContext ctx = new javax.naming.InitialContext();
        // Naming and service failures are swallowed here so that the locator fallback below can
        // still run.
        __amitManagement = ((com.ibm.amit.management.AmitManagementService)ctx.lookup("java:comp/env/service/AmitManagementService")).getAmitManagement();
      }
      catch (javax.naming.NamingException e) {}
      catch (javax.xml.rpc.ServiceException e) {}
    }
    // Runs both when JNDI is disabled and when the JNDI lookup failed; if this also fails, the
    // field stays null.
    if (__amitManagement == null) {
      try {
        __amitManagement = (new com.ibm.amit.management.AmitManagementServiceLocator()).getAmitManagement();
      }
      catch (javax.xml.rpc.ServiceException e) {}
    }
    // An endpoint chosen earlier, for example through setEndpoint before any stub existed, is
    // pushed onto the new stub. Otherwise the stub's own default address is copied in, so
    // getEndpoint reports the address actually used.
    if (__amitManagement != null) {
      if (_endpoint != null)
        ((javax.xml.rpc.Stub)__amitManagement)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
      else
        _endpoint = (String)((javax.xml.rpc.Stub)__amitManagement)._getProperty("javax.xml.rpc.service.endpoint.address");
    }
    
  }
  
  public void useJNDI(boolean useJNDI) {
    _useJNDI = useJNDI;
    // Clearing the stub makes the next call re-run resolution in the new mode; _endpoint is kept
    // and is reapplied to the new stub.
    __amitManagement = null;
  }
  
  public String getEndpoint() {
    return _endpoint;
  }
  
  public void setEndpoint(String endpoint) {
    _endpoint = endpoint;
    // With no stub yet, the value is only stored and is applied during the next resolution.
    if (__amitManagement != null)
      ((javax.xml.rpc.Stub)__amitManagement)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
    
  }
  
  /**
   * May still return null if neither lookup produced a stub.
   */
  public com.ibm.amit.management.AmitManagement getAmitManagement() {
    if (__amitManagement == null)
      _initAmitManagementProxy();
    return __amitManagement;
  }
  
  public void setConfiguration(com.ibm.amit.management.Configuration config) throws java.rmi.RemoteException, com.ibm.amit.management.ManagementFault{
    if (__amitManagement == null)
      _initAmitManagementProxy();
    __amitManagement.setConfiguration(config);
  }
  
  public com.ibm.amit.management.Configuration getConfiguration() throws java.rmi.RemoteException, com.ibm.amit.management.ManagementFault{
    if (__amitManagement == null)
      _initAmitManagementProxy();
    return __amitManagement.getConfiguration();
  }
  
  public void removeEEPLibrary(java.lang.String library) throws java.rmi.RemoteException, com.ibm.amit.management.ManagementFault{
    if (__amitManagement == null)
      _initAmitManagementProxy();
    __amitManagement.removeEEPLibrary(library);
  }
  
  public java.lang.String[] getEEPlibraries() throws java.rmi.RemoteException, com.ibm.amit.management.ManagementFault{
    if (__amitManagement == null)
      _initAmitManagementProxy();
    return __amitManagement.getEEPlibraries();
  }
  
  public java.lang.String updateMetadata(byte[] xml) throws java.rmi.RemoteException, com.ibm.amit.management.ManagementFault, com.ibm.amit.management.ParsingFault{
    if (__amitManagement == null)
      _initAmitManagementProxy();
    return __amitManagement.updateMetadata(xml);
  }
  
  public java.lang.String updatePartialMetadata(byte[] xml) throws java.rmi.RemoteException, com.ibm.amit.management.ManagementFault, com.ibm.amit.management.ParsingFault{
    if (__amitManagement == null)
      _initAmitManagementProxy();
    return __amitManagement.updatePartialMetadata(xml);
  }
  
  
}
