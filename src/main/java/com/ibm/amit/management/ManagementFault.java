package com.ibm.amit.management;

/**
 * Fault of the management service: a management operation failed on the CEP server.
 */
public class ManagementFault extends org.apache.axis.AxisFault {
  private static final long serialVersionUID = 1L;

  public ManagementFault(java.lang.String message) {
    super(new javax.xml.namespace.QName(AmitManagementSoapBindingStub.NAMESPACE, "ManagementFault"), message, null, null);
  }
}
