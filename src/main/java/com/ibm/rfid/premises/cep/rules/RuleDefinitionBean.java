package com.ibm.rfid.premises.cep.rules;

import com.ibm.amit.management.AmitManagement;
import com.ibm.amit.management.AmitManagementServiceLocator;
import com.ibm.amit.management.ManagementFault;
import com.ibm.amit.management.ParsingFault;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.xml.rpc.ServiceException;

/**
 * RuleDefinitionBean is a simple stateless session bean that is responsible 
 * for updating rule definition in CEP server.
 */

public class RuleDefinitionBean implements SessionBean
{
	   private static final long serialVersionUID = 1L;
	   
	   //The crpright string for this class.
	   static final String cpr = "Licensed Materials - Property of Example Corp.\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";
	   
	   // by default the CEP server will run in this address. You can change the address to contain a 
	   // different server name or a different HTTP port. Default HTTP port is 9080.
	   private static final String DEFAULT_BOOTSTRAP_ADDRESS = "localhost:9080";
 
	   // the address of the CEP server
	   private String cepServerBootstrapAddress = null;
	   
	   // the session context
	   private SessionContext mySessionCtx;   
	   
	   /**
	    * gets context information for this session bean.
	    */
	   public SessionContext getSessionContext()
	   {
		   return mySessionCtx;
	   }
	   
	   /**
	    * Set the context information for this session bean. 
	    * The context is held as property of this class.
	    * 
	    * @param ctx Session Context
	    */
	   public void setSessionContext(SessionContext ctx)
	   {
		   this.mySessionCtx = ctx;
	   }

	   /**
	    * Creates an instance of this EJB and looks up the CEP server address
	    */
	   public void ejbCreate() throws CreateException
	   {
		   // The address is resolved once per bean instance. A changed environment entry affects
		   // only instances created afterwards.
		   cepServerBootstrapAddress = lookupCEPServerAddress();
	   }
	   
	   /**
	    * Called by the container to indicate to a enterprise bean instance
	    */
	   public void ejbActivate() {}

	   /**
	    * Called by the container to indicate to a enterprise bean instance that
	    * it is being removed from service
	    */
	   public void ejbPassivate() {}

	   /**
	    * Called by the container to indicate to a enterprise bean instance that
	    * it is being removed by the container
	    */
	   public void ejbRemove() {}

	   
	   /**
	    * Updates the equal rules from the loaded rule set definitions. Rules 
	    * that are not included in the provided rule set will remain unchanged.
	    * 
	    * @param xmlDefinitions XML that specifies the rule definitions in AMiT
	    * model
	    * 
	    * @throws ManagementFault
	    *            A management fault that is thrown when the partial metadata
	    *            update of CEP server failed.
	    * @throws ParsingFault
	    *            A parsing fault that is thrown when the parsing of XML
	    *            metadata document is failed.
	    * @throws MalformedURLException
	    *             A malformed URL exception, if a URL is malformed
	    * @throws ServiceException
	    *             A service exception that wraps the underlying exceptions:
	    *             <ul>
	    *             <li>a RemoteException if there is a problem accessing the
	    *             service, or</li>
	    *             <li>an UnsupportedEncodingException if the definitions
	    *             cannot be encoded as UTF-8.</li>
	    *             </ul>
	    */
	   public String updateDefinitions(String xmlDefinitions)  throws ManagementFault, 
	   ParsingFault, MalformedURLException, ServiceException
	   {
		   String message = "";

			try
	        {
			// Create the locator for the AMiT Management Service and get AMiT
			// Management
				AmitManagementServiceLocator locator = new AmitManagementServiceLocator();
				// The bootstrap address (host:port, for example the default localhost:9080) is
				// followed by the fixed AmitWS management service path.
				URL url = new URL(
						"http://" + cepServerBootstrapAddress
								+ "/AmitWS/services/AmitManagement");
				// A new locator and stub are built on every call. No connection state is kept
				// between calls, which fits a stateless bean.
				AmitManagement service = locator.getAmitManagement(url);

				// The XML is sent as UTF-8 bytes. A partial update leaves loaded rules that are
				// absent from the input unchanged.
				message = service.updatePartialMetadata(xmlDefinitions
								.getBytes("UTF-8"));
				// Only a non-empty reply is logged. A null or empty reply is still returned to the
				// caller as is.
				if (message != null && message.length() > 0)
	            {
					System.out
							.println("AMiT.updatePartialMetadata() returned message: >"
									+ message + "<");
				}
			} catch (MalformedURLException murlEx) {
				System.out
						.println("AMiT.updatePartialMetadata(): Malformed URL exception - "+ murlEx.getMessage());
				throw murlEx;
			} catch (ServiceException serEx) {
				System.out.println("AMiT.updatePartialMetadata(): Service exception - " + serEx.getMessage());
				throw serEx;
			} catch (ManagementFault mfEx) {
				System.out.println("AMiT.updatePartialMetadata(): Management fault - " + mfEx.getMessage());
				throw mfEx;
			} catch (ParsingFault pfEx) {
				System.out.println("AMiT.updatePartialMetadata(): Parsing fault - " + pfEx.getMessage());
				throw pfEx;
			} catch (RemoteException remEx) {
				System.out.println("AMiT.updatePartialMetadata(): Remote access fault - " + remEx.getMessage());
				throw new ServiceException();
			} catch (UnsupportedEncodingException ueEx) {
				System.out.println("AMiT.updateMetadata(): Wrong encoding - "+ ueEx.getMessage());
				throw new ServiceException();
			}
			return message;
		}

	   /**
	    * Updates the equal rules from the loaded rule set definitions. Rules 
	    * that are included in the loaded rule set definitions, but not included 
	    * in the provided rule set will be removed.
	    * 
	    * @param xmlDefinitions XML that specifies the rule definitions in AMiT
	    * model
	    * 
	    * @throws ManagementFault
	    *            A management fault that is thrown when the metadata
	    *            replacement of CEP server failed.
	    * @throws ParsingFault
	    *            A parsing fault that is thrown when the parsing of XML
	    *            metadata document is failed.
	    * @throws MalformedURLException
	    *             A malformed URL exception, if a URL is malformed
	    * @throws ServiceException
	    *             A service exception that wraps the underlying exceptions:
	    *             <ul>
	    *             <li>a RemoteException if there is a problem accessing the
	    *             service, or</li>
	    *             <li>an UnsupportedEncodingException if the definitions
	    *             cannot be encoded as UTF-8.</li>
	    *             </ul>
	    */
	   public String replaceDefinitions(String xmlDefinitions)  throws ManagementFault, 
	   ParsingFault, MalformedURLException, ServiceException
	   {
		   String message="";

	        // This is the same flow as updateDefinitions; only the remote operation differs.
	        try
	        {
				// Create the locator for the AMiT Management Service and get AMiT
				// Management
				AmitManagementServiceLocator locator = new AmitManagementServiceLocator();
				URL url = new URL(
						"http://" + cepServerBootstrapAddress
								+ "/AmitWS/services/AmitManagement");
				AmitManagement service = locator.getAmitManagement(url);

				// A full replacement: loaded rules that are missing from the input are removed on
				// the server.
				message = service.updateMetadata(xmlDefinitions
								.getBytes("UTF-8"));
				// Only a non-empty reply is logged. A null or empty reply is returned unchanged.
				if (message != null && message.length() > 0)
	            {
					System.out
							.println("AMiT.updateMetadata() returned message: >"
									+ message + "<");
				}
			} catch (MalformedURLException murlEx) {
				System.out
						.println("AMiT.updateMetadata(): Malformed URL exception - "
									+ murlEx.getMessage());
				throw murlEx;
			} catch (ServiceException serEx) {
				System.out.println("AMiT.updateMetadata(): Service exception - "
										+ serEx.getMessage());
				throw serEx;
			} catch (ManagementFault mfEx) {
				System.out.println("AMiT.updateMetadata(): Management fault - "
										+ mfEx.getMessage());
				throw mfEx;
			} catch (ParsingFault pfEx) {
				System.out.println("AMiT.updateMetadata(): Parsing fault - "
										+ pfEx.getMessage());
				throw pfEx;
			} catch (RemoteException remEx) {
				System.out
						.println("AMiT.updateMetadata(): Remote access fault - "
									+ remEx.getMessage());
				throw new ServiceException();
			} catch (UnsupportedEncodingException ueEx) {
				System.out.println("AMiT.updateMetadata(): Wrong encoding - "
										+ ueEx.getMessage());
				throw new ServiceException();
			}
			return message;
		}
		
	    /**
	     * Looks up the CEP server bootstrap address from provided environment 
	     * description in deployment descriptor. If there is an error then the 
	     * default bootstrap address is used. 
	     * 
	     * @return	bootstrap server address 
	     */
	    private String lookupCEPServerAddress () {
	        // The default is kept when the lookup throws NamingException or yields null.
	        String bootstrapAddress = DEFAULT_BOOTSTRAP_ADDRESS;
	        
	        try {
	            InitialContext ic = new InitialContext();
	            // java:comp/env resolves against this bean's own deployment descriptor, so each
	            // deployment can point to its own CEP server.
	            Object obj = ic.lookup("java:comp/env/CEPServerBootstrapAddress");
	            if (obj != null) {
	                // A non-String entry throws ClassCastException here. That exception is not
	                // caught and leaves ejbCreate.
	                bootstrapAddress = (String)obj;
	            }
	        } catch (NamingException namEx) {
	            System.out.println("AMiT.lookupCEPServerAddress() failed: " + namEx.getMessage());
	        }
	        // Logged on every creation so the address actually in use can be checked.
	        System.out.println("CEP server bootstrap address = "+bootstrapAddress);
	        return bootstrapAddress;
	    }

	}
