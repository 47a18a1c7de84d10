/*
 * Sends each AmitManagement operation through the private invoke method, which builds a Call to
 * the address given to the constructor, sets the operation and return type, and adds at most one
 * IN parameter. On the way back, a SOAP fault whose code lies in NAMESPACE is rebuilt as
 * ManagementFault or ParsingFault, so callers can catch the declared types. Any other failure
 * leaves as an AxisFault.
 */
package com.ibm.amit.management;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;
import org.apache.axis.encoding.XMLType;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * SOAP binding stub of the AmitManagement port. Each operation is one RPC/encoded call to the
 * endpoint address the stub holds (javax.xml.rpc.service.endpoint.address); a fault the server
 * raises as ManagementFault or ParsingFault is thrown again as that type.
 */
public class AmitManagementSoapBindingStub extends org.apache.axis.client.Stub implements com.ibm.amit.management.AmitManagement {
  /**
   * ManagementFault and ParsingFault build their fault codes from this constant. That is what lets
   * invoke recognise them when they come back.
   */
  static final java.lang.String NAMESPACE = "http://management.amit.ibm.com";
  /**
   * Serves as the parameter type of setConfiguration and the return type of getConfiguration.
   * invoke registers it with the bean serializers on every call.
   */
  private static final QName CONFIGURATION = new QName(NAMESPACE, "Configuration");

  /**
   * Only stores the address for invoke to read on each call. A wrong or unreachable address
   * therefore shows only when an operation runs.
   */
  public AmitManagementSoapBindingStub(java.net.URL endpointURL, javax.xml.rpc.Service service) {
    super.cachedEndpoint = endpointURL;
    super.service = service;
  }

  public void setConfiguration(com.ibm.amit.management.Configuration config) throws java.rmi.RemoteException, com.ibm.amit.management.ManagementFault {
    // AXIS_VOID with a null class, so the reply carries no value to return.
    invoke("setConfiguration", "config", CONFIGURATION, config, XMLType.AXIS_VOID, null);
  }

  public com.ibm.amit.management.Configuration getConfiguration() throws java.rmi.RemoteException, com.ibm.amit.management.ManagementFault {
    return (com.ibm.amit.management.Configuration) invoke("getConfiguration", null, null, null, CONFIGURATION, com.ibm.amit.management.Configuration.class);
  }

  public void removeEEPLibrary(java.lang.String library) throws java.rmi.RemoteException, com.ibm.amit.management.ManagementFault {
    invoke("removeEEPLibrary", "library", XMLType.XSD_STRING, library, XMLType.AXIS_VOID, null);
  }

  public java.lang.String[] getEEPlibraries() throws java.rmi.RemoteException, com.ibm.amit.management.ManagementFault {
    // The SOAP array in the reply is deserialized into the String[] given as the return class.
    return (java.lang.String[]) invoke("getEEPlibraries", null, null, null, XMLType.SOAP_ARRAY, java.lang.String[].class);
  }

  public java.lang.String updateMetadata(byte[] xml) throws java.rmi.RemoteException, com.ibm.amit.management.ManagementFault, com.ibm.amit.management.ParsingFault {
    // The document travels as base64 binary, so its bytes are passed as given and not as decoded
    // text.
    return (java.lang.String) invoke("updateMetadata", "xml", XMLType.XSD_BASE64, xml, XMLType.XSD_STRING, java.lang.String.class);
  }

  public java.lang.String updatePartialMetadata(byte[] xml) throws java.rmi.RemoteException, com.ibm.amit.management.ManagementFault, com.ibm.amit.management.ParsingFault {
    return (java.lang.String) invoke("updatePartialMetadata", "xml", XMLType.XSD_BASE64, xml, XMLType.XSD_STRING, java.lang.String.class);
  }

  /** Calls one operation with at most one argument (none when parameter is null). */
  private java.lang.Object invoke(java.lang.String operation, java.lang.String parameter, QName parameterType, java.lang.Object argument,
      QName returnType, java.lang.Class returnClass) throws java.rmi.RemoteException {
    try {
      // Each operation sets up its own Call from scratch, so nothing here depends on an earlier
      // call.
      Call call = _createCall();
      call.setTargetEndpointAddress(cachedEndpoint);
      call.setOperationName(new QName(NAMESPACE, operation));
      // The Configuration mapping is registered whether or not the operation uses Configuration.
      call.registerTypeMapping(com.ibm.amit.management.Configuration.class, CONFIGURATION, BeanSerializerFactory.class, BeanDeserializerFactory.class);
      call.setReturnType(returnType, returnClass);
      // Operations with no argument (getConfiguration and getEEPlibraries) invoke with an empty
      // array and declare no parameter.
      if (parameter == null)
        return call.invoke(new java.lang.Object[0]);
      call.addParameter(parameter, parameterType, ParameterMode.IN);
      return call.invoke(new java.lang.Object[] {argument});
    }
    catch (javax.xml.rpc.ServiceException e) {
      // This fault is thrown from a catch block, so the AxisFault catch below does not see it, and
      // it is never mapped to a declared fault.
      throw AxisFault.makeFault(e);
    }
    catch (AxisFault fault) {
      QName code = fault.getFaultCode();
      if (code != null && NAMESPACE.equals(code.getNamespaceURI())) {
        if ("ManagementFault".equals(code.getLocalPart()))
          throw new com.ibm.amit.management.ManagementFault(fault.getFaultString());
        if ("ParsingFault".equals(code.getLocalPart()))
          throw new com.ibm.amit.management.ParsingFault(fault.getFaultString());
      }
      // Connection failures and faults in other namespaces go on as the original AxisFault, which
      // is a RemoteException.
      throw fault;
    }
  }
}
