/*
 * Declares the management operations of the CEP server: exchanging its configuration, listing and
 * removing EEP libraries, and loading rule metadata in full or in part.
 * AmitManagementSoapBindingStub carries out each one as a single SOAP call.
 */
package com.ibm.amit.management;

/**
 * Remote interface of the CEP server's management web service (AmitManagement).
 */
public interface AmitManagement extends java.rmi.Remote {
  public void setConfiguration(com.ibm.amit.management.Configuration config) throws java.rmi.RemoteException, com.ibm.amit.management.ManagementFault;
  public com.ibm.amit.management.Configuration getConfiguration() throws java.rmi.RemoteException, com.ibm.amit.management.ManagementFault;
  public void removeEEPLibrary(java.lang.String library) throws java.rmi.RemoteException, com.ibm.amit.management.ManagementFault;
  public java.lang.String[] getEEPlibraries() throws java.rmi.RemoteException, com.ibm.amit.management.ManagementFault;
  /**
   * The tests expect this call to replace the whole rule set and updatePartialMetadata to add to
   * it. Only these two can fail with ParsingFault.
   */
  public java.lang.String updateMetadata(byte[] xml) throws java.rmi.RemoteException, com.ibm.amit.management.ManagementFault, com.ibm.amit.management.ParsingFault;
  public java.lang.String updatePartialMetadata(byte[] xml) throws java.rmi.RemoteException, com.ibm.amit.management.ManagementFault, com.ibm.amit.management.ParsingFault;
}
