package com.ibm.amit.management;

/**
 * Service interface of the AmitManagement web service: hands out the port at its default address
 * or at a given one.
 */
public interface AmitManagementService extends javax.xml.rpc.Service {
  public com.ibm.amit.management.AmitManagement getAmitManagement() throws javax.xml.rpc.ServiceException;
  public com.ibm.amit.management.AmitManagement getAmitManagement(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
