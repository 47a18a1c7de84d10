// Stand-in for the CEP server's management service, which this machine lacks: keeps a rule set of
// named definitions, a folder of EEP libraries and the last configuration set. Served over SOAP
// by CepServer. No lambdas here: Axis reads this class's bytecode for parameter names.
package cep;

import com.ibm.amit.management.AmitManagement;
import com.ibm.amit.management.Configuration;
import com.ibm.amit.management.ManagementFault;
import com.ibm.amit.management.ParsingFault;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ManagementService implements AmitManagement {
  private final File libraries;
  // The loaded rule set: each definition under its name attribute.
  private final Map<String, Element> definitions = new LinkedHashMap<String, Element>();
  private Configuration configuration;

  public ManagementService(File libraries) {
    this.libraries = libraries;
  }

  public synchronized String updateMetadata(byte[] xml) throws ParsingFault {
    Map<String, Element> parsed = parse(xml);
    definitions.clear();
    definitions.putAll(parsed);
    return "loaded definitions: " + definitions.keySet();
  }

  public synchronized String updatePartialMetadata(byte[] xml) throws ParsingFault {
    definitions.putAll(parse(xml));
    return "loaded definitions: " + definitions.keySet();
  }

  // Each child element of the document's root is one definition.
  private static Map<String, Element> parse(byte[] xml) throws ParsingFault {
    Element root;
    try {
      root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xml)).getDocumentElement();
    }
    catch (Exception e) {
      throw new ParsingFault(e.getMessage());
    }
    Map<String, Element> parsed = new LinkedHashMap<String, Element>();
    for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling())
      if (node instanceof Element)
        parsed.put(((Element) node).getAttribute("name"), (Element) node);
    return parsed;
  }

  public String[] getEEPlibraries() throws ManagementFault {
    String[] names = libraries.list();
    if (names == null)
      throw new ManagementFault("no EEP library folder " + libraries);
    Arrays.sort(names);
    return names;
  }

  public void removeEEPLibrary(String library) throws ManagementFault {
    if (!Arrays.asList(getEEPlibraries()).contains(library) || !new File(libraries, library).delete())
      throw new ManagementFault("no EEP library " + library + " to remove");
  }

  public synchronized void setConfiguration(Configuration config) {
    configuration = config;
  }

  public synchronized Configuration getConfiguration() {
    return configuration;
  }
}
