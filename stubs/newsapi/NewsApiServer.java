/*
 * Stand-in for the news API server that the app calls (no such server can be had here): a small
 * working replacement on the JDK's HttpServer. The request path picks a file in the data folder:
 * the file itself when it exists (news XML, images, APKs), else the path plus ".json". Each array
 * in a JSON reply's Data object keeps the records whose fields equal a request parameter of the
 * same name (query string and JSON body), then the page that Page and PageSize ask for. Every
 * request's parameters are kept so that a caller can read back what was posted.
 * The app keeps its own addresses: the JVM's http.proxyHost/http.proxyPort bring them here, and
 * https.proxyHost/https.proxyPort bring its https ones, to any host, to a small CONNECT tunnel into a
 * TLS listener of this same server. Its certificate is made at start with the JDK's keytool in a
 * temporary folder; useAsProxy() has the JVM's https connections trust it (the app's code is as it was).
 */
package newsapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.TrustManagerFactory;

public class NewsApiServer {
    private final File dataFolder;
    private final HttpServer server;
    private final HttpsServer tlsServer;
    private final ServerSocket tunnel;
    private final Certificate certificate;
    private final SSLContext trusting;
    private final List<Map<String, String>> requests = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    public NewsApiServer(int port, File dataFolder) throws IOException {
        this.dataFolder = dataFolder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();

        File folder = Files.createTempDirectory("newsapi").toFile();
        File keys = new File(folder, "newsapi.p12");
        String password = "newsapi";
        try {
            Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                    "-genkeypair", "-alias", "newsapi", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30",
                    "-dname", "CN=newsapi", "-storetype", "PKCS12", "-keystore", keys.getPath(),
                    "-storepass", password, "-keypass", password).redirectErrorStream(true).start();
            readAll(keytool.getInputStream());
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
            KeyStore store = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keys)) {
                store.load(in, password.toCharArray());
            }
            keys.delete();
            folder.delete();
            certificate = store.getCertificate("newsapi");
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(store, password.toCharArray());
            SSLContext serving = SSLContext.getInstance("TLS");
            serving.init(kmf.getKeyManagers(), null, null);
            KeyStore trusted = KeyStore.getInstance("PKCS12");
            trusted.load(null, null);
            trusted.setCertificateEntry("newsapi", certificate);
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(trusted);
            trusting = SSLContext.getInstance("TLS");
            trusting.init(null, tmf.getTrustManagers(), null);
            tlsServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            tlsServer.setHttpsConfigurator(new HttpsConfigurator(serving));
        } catch (GeneralSecurityException | InterruptedException e) {
            throw new IOException(e);
        }
        tlsServer.createContext("/", this::handle);
        tlsServer.start();
        tunnel = new ServerSocket(0, 50, tlsServer.getAddress().getAddress());
        startDaemon(this::acceptTunnels);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The port of the CONNECT tunnel that https requests take. */
    public int getHttpsProxyPort() {
        return tunnel.getLocalPort();
    }

    /**
     * Points the JVM's http and https proxy settings at this server, and has its https connections
     * trust this server's certificate (for any host name that it answers for).
     */
    public NewsApiServer useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(getPort()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(getHttpsProxyPort()));
        HttpsURLConnection.setDefaultSSLSocketFactory(trusting.getSocketFactory());
        HttpsURLConnection.setDefaultHostnameVerifier((host, session) -> {
            try {
                return certificate.equals(session.getPeerCertificates()[0]);
            } catch (SSLPeerUnverifiedException e) {
                return false;
            }
        });
        return this;
    }

    /** The parameters of every request made to the path, oldest first. */
    public List<Map<String, String>> requests(String path) {
        List<Map<String, String>> found = new ArrayList<Map<String, String>>();
        synchronized (requests) {
            for (Map<String, String> r : requests) {
                if (path.equals(r.get(":path"))) {
                    found.add(r);
                }
            }
        }
        return found;
    }

    public void stop() {
        server.stop(0);
        tlsServer.stop(0);
        try {
            tunnel.close();
        } catch (IOException ignored) {
        }
    }

    /** Each CONNECT, whatever its host, is tunnelled into the TLS listener. */
    private void acceptTunnels() {
        while (!tunnel.isClosed()) {
            try {
                final Socket client = tunnel.accept();
                startDaemon(() -> openTunnel(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void openTunnel(Socket client) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            StringBuilder head = new StringBuilder();
            while (!head.toString().endsWith("\r\n\r\n")) {
                int b = in.read();
                if (b < 0) {
                    return;
                }
                head.append((char) b);
            }
            OutputStream out = c.getOutputStream();
            if (!head.toString().startsWith("CONNECT ")) {
                out.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes("UTF-8"));
                return;
            }
            try (Socket tls = new Socket(tlsServer.getAddress().getAddress(), tlsServer.getAddress().getPort())) {
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes("UTF-8"));
                out.flush();
                Thread back = startDaemon(() -> pump(tls, c));
                pump(c, tls);
                back.join();
            }
        } catch (IOException | InterruptedException ignored) {
        }
    }

    private static Thread startDaemon(Runnable work) {
        Thread thread = new Thread(work, "newsapi-tunnel");
        thread.setDaemon(true);
        thread.start();
        return thread;
    }

    private static void pump(Socket from, Socket to) {
        try {
            copy(from.getInputStream(), to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException ignored) {
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath();
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put(":path", path);
        if (uri.getRawQuery() != null) {
            for (String pair : uri.getRawQuery().split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        String body = new String(readAll(exchange.getRequestBody()), "UTF-8").trim();
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    params.put(e.getKey(), e.getValue().getAsString());
                }
            }
        }
        requests.add(params);

        File file = new File(dataFolder, path);
        byte[] reply;
        if (file.isFile() && file.getCanonicalPath().startsWith(dataFolder.getCanonicalPath())) {
            reply = Files.readAllBytes(file.toPath());
        } else if (new File(dataFolder, path + ".json").isFile()) {
            JsonElement json = JsonParser.parseString(new String(Files.readAllBytes(new File(dataFolder, path + ".json").toPath()), "UTF-8"));
            select(json, params);
            reply = new Gson().toJson(json).getBytes("UTF-8");
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, reply.length);
        OutputStream out = exchange.getResponseBody();
        out.write(reply);
        out.close();
    }

    private static void select(JsonElement json, Map<String, String> params) {
        if (!json.isJsonObject() || !json.getAsJsonObject().has("Data") || !json.getAsJsonObject().get("Data").isJsonObject()) {
            return;
        }
        JsonObject data = json.getAsJsonObject().getAsJsonObject("Data");
        for (Map.Entry<String, JsonElement> field : data.entrySet()) {
            if (!field.getValue().isJsonArray()) {
                continue;
            }
            JsonArray kept = new JsonArray();
            for (JsonElement record : field.getValue().getAsJsonArray()) {
                if (matches(record, params)) {
                    kept.add(record);
                }
            }
            JsonArray page = kept;
            if (params.containsKey("Page") && params.containsKey("PageSize")) {
                int size = Integer.parseInt(params.get("PageSize"));
                int from = (Integer.parseInt(params.get("Page")) - 1) * size;
                page = new JsonArray();
                for (int i = Math.max(from, 0); i < kept.size() && i < from + size; i++) {
                    page.add(kept.get(i));
                }
            }
            field.setValue(page);
        }
    }

    private static boolean matches(JsonElement record, Map<String, String> params) {
        if (!record.isJsonObject()) {
            return true;
        }
        for (Map.Entry<String, String> p : params.entrySet()) {
            JsonElement value = record.getAsJsonObject().get(p.getKey());
            if (value != null && value.isJsonPrimitive() && !p.getKey().equals("Page") && !p.getKey().equals("PageSize")
                    && !sameValue(value.getAsString(), p.getValue())) {
                return false;
            }
        }
        return true;
    }

    private static boolean sameValue(String a, String b) {
        if (a.equals(b)) {
            return true;
        }
        try {
            return Double.parseDouble(a) == Double.parseDouble(b);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(in, out);
        return out.toByteArray();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
    }

    /** Runs the server by itself: NewsApiServer PORT DATA_FOLDER */
    public static void main(String[] args) throws IOException {
        NewsApiServer server = new NewsApiServer(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("news API stand-in on 127.0.0.1:" + server.getPort() + " (https proxy on port "
                + server.getHttpsProxyPort() + "), data " + args[1]);
    }
}
