/*
 * Deploys RuleDefinitionBean as the example does, binding a new wrapper to an EJSContainer, and
 * calls it through RuleDefinition. Before deploying, each test writes the bean's environment to a
 * properties file in a new folder, so the CEPServerBootstrapAddress entry names that test's
 * CepServer. The tests check that replace and update reach the server and that ParsingFault comes
 * back as thrown. They also check that every other failure arrives as a RemoteException with a
 * cause, and that with no entry the call still reaches a server on port 9080.
 */
package com.ibm.rfid.premises.cep.rules;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cep.CepServer;
import com.ibm.amit.management.ParsingFault;
import com.ibm.ejs.container.EJSContainer;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.rmi.RemoteException;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Jobs 1 to 3: RuleDefinitionBean through its wrapper, as the container joins them. */
public class RuleDefinitionWrapperTest {
  /**
   * Names the root folder of the JNDI properties that environment writes. It is cleared after each
   * test so that no test sees another's entry.
   */
  private static final String ROOT = "org.osjava.sj.root";

  @Rule public TemporaryFolder folder = new TemporaryFolder();
  private CepServer server;

  @Before public void start() throws Exception {
    server = new CepServer(0, folder.newFolder("eep"));
  }

  @After public void stop() {
    server.stop();
    System.clearProperty(ROOT);
  }

  /** Serves java:comp/env/CEPServerBootstrapAddress from a new folder; no entry when address is null. */
  private void environment(String address) throws IOException {
    File root = folder.newFolder();
    // With a null address no file is written, so the lookup finds no entry.
    if (address != null)
      try (Writer out = new FileWriter(new File(root, "default.properties"))) {
        out.write("CEPServerBootstrapAddress=" + address + "\n");
      }
    // Must be set before deploy, because the bean reads its environment then or on its first call.
    System.setProperty(ROOT, root.getPath());
  }

  /** A new bean deployment, as a client reaches it. */
  private static RuleDefinition deploy() throws RemoteException {
    EJSRemoteStatelessRuleDefinition_7798fcb9 wrapper = new EJSRemoteStatelessRuleDefinition_7798fcb9();
    // bind gives the wrapper its container; the wrapper's calls go to that container's bean
    // instances.
    new EJSContainer(RuleDefinitionBean.class).bind(wrapper);
    return wrapper;
  }

  @Test public void replaceThenPartialUpdate() throws Exception {
    environment("localhost:" + server.getPort());
    RuleDefinition rules = deploy();
    rules.replaceDefinitions("<rules><rule name='gate'/><rule name='dock'/></rules>");
    // The first replace loaded gate and dock; this one lists gate and shelf, so dock must be gone
    // from the reply.
    String replaced = rules.replaceDefinitions("<rules><rule name='gate'/><rule name='shelf'/></rules>");
    assertTrue(replaced, replaced.contains("gate") && replaced.contains("shelf"));
    assertFalse(replaced, replaced.contains("dock"));
    // Adding dock back by update must keep gate and shelf.
    String updated = rules.updateDefinitions("<rules><rule name='dock'/></rules>");
    assertTrue(updated, updated.contains("gate") && updated.contains("shelf") && updated.contains("dock"));
  }

  @Test public void parsingFaultReachesTheClient() throws Exception {
    environment("localhost:" + server.getPort());
    try {
      // The unclosed rule element must come back to the caller as ParsingFault, not wrapped in
      // another exception.
      deploy().updateDefinitions("<rules><rule name='gate'>");
      fail("a malformed document was accepted");
    }
    catch (ParsingFault expected) {
      assertNotNull(expected.getMessage());
    }
  }

  @Test public void otherFailuresReachTheClientAsRemoteException() throws Exception {
    int port = server.getPort();
    // The server is stopped first, so its port has no listener behind it.
    server.stop();
    // Unreachable, no URL, and an entry that is no String (bean creation fails).
    for (String address : new String[] {"localhost:" + port, "localhost:noport", "9080\nCEPServerBootstrapAddress/type=java.lang.Integer"}) {
      environment(address);
      try {
        deploy().replaceDefinitions("<rules/>");
        fail("no failure with CEP server address " + address);
      }
      catch (ParsingFault | com.ibm.amit.management.ManagementFault declared) {
        fail("a declared fault for " + address + ": " + declared);
      }
      catch (RemoteException expected) {
        // Each failure must carry the error it came from as its cause.
        assertNotNull(expected.getCause());
      }
    }
  }

  @Test public void defaultAddressWhenTheLookupFails() throws Exception {
    environment(null);
    // There is no entry, and a server sits on port 9080, the locator's default, so the reply can
    // only come from there. The port must be free on the test machine.
    CepServer atDefault = new CepServer(9080, folder.newFolder("default-eep"));
    try {
      String reply = deploy().replaceDefinitions("<rules><rule name='gate'/></rules>");
      assertTrue(reply, reply.contains("gate"));
    }
    finally {
      // Stopping in finally frees port 9080 even when an assertion fails.
      atDefault.stop();
    }
  }
}
