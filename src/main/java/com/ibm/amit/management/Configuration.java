package com.ibm.amit.management;

/**
 * The CEP server's configuration, exchanged by setConfiguration and getConfiguration.
 */
public class Configuration implements java.io.Serializable {
  private static final long serialVersionUID = 1L;
}
