/*
 * Runs AmitManagementProxy against a CepServer started before each test on a free port, with an
 * empty temporary EEP library folder, and stops the server afterwards. The tests cover full and
 * partial metadata loads, ParsingFault on a malformed document, and listing and removing libraries
 * with ManagementFault on a repeated removal. They also cover the configuration round trip and
 * which address the proxy reports and uses.
 */
package com.ibm.amit.management;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cep.CepServer;

import java.io.File;
import java.nio.charset.StandardCharsets;

import javax.xml.rpc.Stub;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Jobs 4 to 7: AmitManagementProxy against the CEP server stand-in. */
public class AmitManagementProxyTest {
  @Rule public TemporaryFolder folder = new TemporaryFolder();
  private File libraries;
  private CepServer server;
  private String endpoint;
  private AmitManagementProxy proxy;

  @Before public void start() throws Exception {
    libraries = folder.newFolder("eep");
    // Port 0 lets the system pick a free port, which getPort reads back.
    server = new CepServer(0, libraries);
    endpoint = "http://localhost:" + server.getPort() + CepServer.PATH;
    proxy = new AmitManagementProxy();
    // Points the shared proxy at this test's server, not the default address on port 9080.
    proxy.setEndpoint(endpoint);
  }

  @After public void stop() {
    server.stop();
  }

  @Test public void replaceThenPartialUpdate() throws Exception {
    String replaced = proxy.updateMetadata("<rules><rule name='gate'/><rule name='dock'/></rules>".getBytes(StandardCharsets.UTF_8));
    assertTrue(replaced, replaced.contains("gate") && replaced.contains("dock"));
    // The second full load lists only gate, so dock, loaded by the first, must be gone.
    replaced = proxy.updateMetadata("<rules><rule name='gate'/></rules>".getBytes(StandardCharsets.UTF_8));
    assertFalse(replaced, replaced.contains("dock"));
    // A partial load adds shelf while gate, from the last full load, stays.
    String updated = proxy.updatePartialMetadata("<rules><rule name='shelf'/></rules>".getBytes(StandardCharsets.UTF_8));
    assertTrue(updated, updated.contains("gate") && updated.contains("shelf"));
    try {
      // The rule element is never closed, so parsing fails and the fault must arrive as the
      // declared ParsingFault.
      proxy.updatePartialMetadata("<rules><rule name='x'>".getBytes(StandardCharsets.UTF_8));
      fail("a malformed document was accepted");
    }
    catch (ParsingFault expected) {
      assertNotNull(expected.getMessage());
    }
  }

  @Test public void listAndRemoveEEPLibraries() throws Exception {
    new File(libraries, "filters.jar").createNewFile();
    new File(libraries, "routes.jar").createNewFile();
    // The files are created just before the call and are expected back in sorted order.
    assertArrayEquals(new String[] {"filters.jar", "routes.jar"}, proxy.getEEPlibraries());
    proxy.removeEEPLibrary("filters.jar");
    assertFalse(new File(libraries, "filters.jar").exists());
    assertArrayEquals(new String[] {"routes.jar"}, proxy.getEEPlibraries());
    try {
      // A second removal of the same name must fail with a message that names the library.
      proxy.removeEEPLibrary("filters.jar");
      fail("removed a library that is not there");
    }
    catch (ManagementFault expected) {
      assertTrue(expected.getMessage(), expected.getMessage().contains("filters.jar"));
    }
  }

  @Test public void configurationIsKept() throws Exception {
    // Before any set, no configuration is held, so the reply is null.
    assertNull(proxy.getConfiguration());
    proxy.setConfiguration(new Configuration());
    assertNotNull(proxy.getConfiguration());
  }

  @Test public void endpointRules() throws Exception {
    AmitManagementProxy fresh = new AmitManagementProxy();
    // No JNDI entry here: the locator's stub, and its address is reported.
    assertEquals("http://localhost:9080/AmitWS/services/AmitManagement", fresh.getEndpoint());
    // After setEndpoint, the stub the proxy hands out must carry that address in the standard
    // endpoint property.
    fresh.setEndpoint(endpoint);
    assertEquals(endpoint, ((Stub) fresh.getAmitManagement())._getProperty(Stub.ENDPOINT_ADDRESS_PROPERTY));
    new File(libraries, "filters.jar").createNewFile();
    // This reaches the test server, so the new address is used and not only reported.
    assertArrayEquals(new String[] {"filters.jar"}, fresh.getEEPlibraries());
    // Turning JNDI off after setEndpoint must keep that address.
    fresh.useJNDI(false);
    assertEquals(endpoint, fresh.getEndpoint());
    assertEquals(endpoint, ((Stub) fresh.getAmitManagement())._getProperty(Stub.ENDPOINT_ADDRESS_PROPERTY));
  }
}
