// Stand-in for the CEP server, which this machine lacks: serves ManagementService over SOAP
// (Axis 1.4) at http://localhost:PORT/AmitWS/services/AmitManagement.
// Start: CepServer EEP_LIBRARY_FOLDER [PORT], PORT 9080 by default.
package cep;

import com.ibm.amit.management.Configuration;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import javax.xml.namespace.QName;

import org.apache.axis.AxisFault;
import org.apache.axis.Constants;
import org.apache.axis.Message;
import org.apache.axis.MessageContext;
import org.apache.axis.configuration.SimpleProvider;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;
import org.apache.axis.handlers.soap.SOAPService;
import org.apache.axis.providers.java.RPCProvider;
import org.apache.axis.server.AxisServer;

public class CepServer {
  public static final String PATH = "/AmitWS/services/AmitManagement";

  private final AxisServer engine;
  private final HttpServer http;

  public CepServer(int port, File libraries) throws IOException {
    final ManagementService service = new ManagementService(libraries);
    // Every call goes to the one service object, which holds the server's state.
    SOAPService soap = new SOAPService(new RPCProvider() {
      protected Object makeNewServiceObject(MessageContext context, String className) {
        return service;
      }
    });
    soap.setOption("className", ManagementService.class.getName());
    soap.setOption("allowedMethods", "*");
    QName configuration = new QName("http://management.amit.ibm.com", "Configuration");
    soap.getTypeMappingRegistry().getOrMakeTypeMapping(Constants.URI_SOAP11_ENC).register(Configuration.class, configuration,
        new BeanSerializerFactory(Configuration.class, configuration), new BeanDeserializerFactory(Configuration.class, configuration));
    SimpleProvider config = new SimpleProvider();
    config.deployService("AmitManagement", soap);
    engine = new AxisServer(config);
    http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    http.createContext(PATH, this::handle);
    http.start();
  }

  public int getPort() {
    return http.getAddress().getPort();
  }

  public void stop() {
    http.stop(0);
  }

  private void handle(HttpExchange exchange) throws IOException {
    if (!PATH.equals(exchange.getRequestURI().getPath())) {
      exchange.sendResponseHeaders(404, -1);
      return;
    }
    MessageContext context = new MessageContext(engine);
    Message response;
    int status = 200;
    try {
      context.setTargetService("AmitManagement");
      context.setRequestMessage(new Message(exchange.getRequestBody(), false, exchange.getRequestHeaders().getFirst("Content-Type"), null));
      engine.invoke(context);
      response = context.getResponseMessage();
    }
    catch (AxisFault fault) {
      response = new Message(fault);
      status = 500;
    }
    ByteArrayOutputStream body = new ByteArrayOutputStream();
    try {
      response.writeTo(body);
      exchange.getResponseHeaders().set("Content-Type", response.getContentType(context.getSOAPConstants()));
    }
    catch (Exception e) {
      throw new IOException(e);
    }
    exchange.sendResponseHeaders(status, body.size());
    try (OutputStream out = exchange.getResponseBody()) {
      body.writeTo(out);
    }
  }

  public static void main(String[] args) throws IOException {
    if (args.length < 1) {
      System.err.println("usage: CepServer EEP_LIBRARY_FOLDER [PORT]");
      System.exit(2);
    }
    CepServer server = new CepServer(args.length > 1 ? Integer.parseInt(args[1]) : 9080, new File(args[0]));
    System.out.println("CEP server stand-in at http://localhost:" + server.getPort() + PATH + ", EEP libraries in " + args[0]);
  }
}
