// Example: does the application server's part for RuleDefinitionBean (deploys it in the
// EJSContainer stand-in and joins the generated wrapper to it), sends a definitions file through
// the wrapper and prints the CEP server's reply; then lists the CEP server's EEP libraries through
// AmitManagementProxy and removes the one named, if any.
// Usage: RuleDefinitionExample replace|update DEFINITIONS.xml [EEP_LIBRARY]

import com.ibm.amit.management.AmitManagementProxy;
import com.ibm.ejs.container.EJSContainer;
import com.ibm.rfid.premises.cep.rules.EJSRemoteStatelessRuleDefinition_7798fcb9;
import com.ibm.rfid.premises.cep.rules.RuleDefinition;
import com.ibm.rfid.premises.cep.rules.RuleDefinitionBean;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

public class RuleDefinitionExample {
  public static void main(String[] args) throws Exception {
    if (args.length < 2 || !args[0].matches("replace|update")) {
      System.err.println("usage: RuleDefinitionExample replace|update DEFINITIONS.xml [EEP_LIBRARY]");
      System.exit(2);
    }
    EJSRemoteStatelessRuleDefinition_7798fcb9 wrapper = new EJSRemoteStatelessRuleDefinition_7798fcb9();
    new EJSContainer(RuleDefinitionBean.class).bind(wrapper);
    RuleDefinition rules = wrapper;

    String xml = new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8);
    String reply = args[0].equals("replace") ? rules.replaceDefinitions(xml) : rules.updateDefinitions(xml);
    System.out.println(args[0] + "Definitions replied: " + reply);

    AmitManagementProxy proxy = new AmitManagementProxy();
    System.out.println("EEP libraries at " + proxy.getEndpoint() + ": " + Arrays.toString(proxy.getEEPlibraries()));
    if (args.length > 2) {
      proxy.removeEEPLibrary(args[2]);
      System.out.println("removed " + args[2] + ", left: " + Arrays.toString(proxy.getEEPlibraries()));
    }
  }
}
