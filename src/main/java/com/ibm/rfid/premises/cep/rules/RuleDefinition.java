/*
 * Declares the client's view of the rule definition bean: two calls that each take a definitions
 * document as text and return the server's reply. The tests expect replace to drop definitions
 * that are not listed and update to add to the set.
 */
package com.ibm.rfid.premises.cep.rules;

import com.ibm.amit.management.ManagementFault;
import com.ibm.amit.management.ParsingFault;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface of RuleDefinitionBean, implemented by its container wrapper.
 */
public interface RuleDefinition extends EJBObject
{
	public String replaceDefinitions(String definitionXml) throws ManagementFault, ParsingFault, RemoteException;

	public String updateDefinitions(String definitionXml) throws ManagementFault, ParsingFault, RemoteException;
}
