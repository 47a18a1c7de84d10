package com.ibm.amit.management;

/**
 * Fault of the management service: the CEP server could not parse a metadata document.
 */
public class ParsingFault extends org.apache.axis.AxisFault {
  private static final long serialVersionUID = 1L;

  public ParsingFault(java.lang.String message) {
    super(new javax.xml.namespace.QName(AmitManagementSoapBindingStub.NAMESPACE, "ParsingFault"), message, null, null);
  }
}
