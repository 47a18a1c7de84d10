package com.ibm.amit.management;

/**
 * Locates the AmitManagement port and returns a SOAP binding stub for it.
 */
public class AmitManagementServiceLocator extends org.apache.axis.client.Service implements com.ibm.amit.management.AmitManagementService {
  private static final long serialVersionUID = 1L;

  // The CEP server's default bootstrap address followed by the management service path.
  private static final java.lang.String AmitManagement_address = "http://localhost:9080/AmitWS/services/AmitManagement";

  public com.ibm.amit.management.AmitManagement getAmitManagement() throws javax.xml.rpc.ServiceException {
    try {
      return getAmitManagement(new java.net.URL(AmitManagement_address));
    }
    catch (java.net.MalformedURLException e) {
      throw new javax.xml.rpc.ServiceException(e);
    }
  }

  public com.ibm.amit.management.AmitManagement getAmitManagement(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
    return new com.ibm.amit.management.AmitManagementSoapBindingStub(portAddress, this);
  }
}
