/*
 * Stand-in for the app's backend server, which cannot be had here. Run with the JDK alone, from
 * the project folder:  java stubs/backend/Backend.java
 * It listens on port 8080, AppClient's setting, and answers ApiInterface's eight form-encoded
 * POSTs in JSON. Accounts and device tokens live in memory; products come from products.txt
 * beside this file, a line each: name|stock status|Base64 PNG.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Backend {
    static final List<Map<String, String>> accounts = new ArrayList<>();
    static final Map<String, String> tokens = new HashMap<>();
    static List<String> products;

    public static void main(String[] args) throws IOException {
        products = Files.readAllLines(Path.of("stubs/backend/products.txt"));
        HttpServer server = HttpServer.create(new InetSocketAddress(8080), 0);
        server.createContext("/", Backend::handle);
        server.start();
        System.out.println("Backend stand-in on http://localhost:8080/");
    }

    static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] field = pair.split("=", 2);
            if (field.length == 2) {
                form.put(URLDecoder.decode(field[0], StandardCharsets.UTF_8), URLDecoder.decode(field[1], StandardCharsets.UTF_8));
            }
        }
        String reply = answer(exchange.getRequestURI().getPath().substring(1), form);
        byte[] body = (reply == null ? "{\"status\":\"0\",\"message\":\"No such call\"}" : reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static String answer(String call, Map<String, String> form) {
        String email = form.getOrDefault("email", "");
        switch (call) {
            case "signup":
                if (email.isEmpty() || form.getOrDefault("password", "").isEmpty()) {
                    return reply("0", "Email and password are required", "");
                }
                if (find("email", email) != null) {
                    return reply("0", "This email is already registered", "");
                }
                return withUser("Signed up", create(form));
            case "login":
                Map<String, String> account = find("email", email);
                if (email.isEmpty() || account == null || !form.getOrDefault("password", "").equals(account.get("password"))) {
                    return reply("0", "Wrong email or password", "");
                }
                return withUser("Logged in", account);
            case "facebook-register":
            case "google-register":
            case "facebook-login":
            case "google-login":
                String key = call.substring(0, call.indexOf('-')) + "_id";
                String id = form.getOrDefault(key, "");
                account = id.isEmpty() ? null : find(key, id);
                if (call.endsWith("-login")) {
                    return account == null ? reply("0", "No account for this " + key, "") : withUser("Logged in", account);
                }
                if (id.isEmpty()) {
                    return reply("0", key + " is required", "");
                }
                if (account == null) {
                    return withUser("Registered", create(form));
                }
                account.putAll(form);
                return withUser("Updated", account);
            case "registerfcm":
                if (form.getOrDefault("device_id", "").isEmpty() || form.getOrDefault("token", "").isEmpty()) {
                    return reply("0", "device_id and token are required", "");
                }
                tokens.put(form.get("device_id"), form.get("token"));
                return reply("1", "Token saved", "");
            case "get-products":
                StringBuilder data = new StringBuilder();
                for (String line : products) {
                    String[] product = line.split("\\|");
                    if (product.length == 3 && product[1].equals(form.get("stock_status"))) {
                        data.append(data.length() == 0 ? "" : ",").append("{\"name\":").append(quote(product[0])).append(",\"image\":").append(quote(product[2])).append("}");
                    }
                }
                if (data.length() == 0) {
                    return reply("0", "No products found", "");
                }
                return reply("1", "Products", ",\"data\":[" + data + "]");
            default:
                return null;
        }
    }

    static Map<String, String> find(String key, String value) {
        for (Map<String, String> account : accounts) {
            if (value.equals(account.get(key))) {
                return account;
            }
        }
        return null;
    }

    static Map<String, String> create(Map<String, String> form) {
        Map<String, String> account = new HashMap<>(form);
        account.put("userid", String.valueOf(accounts.size() + 1));
        accounts.add(account);
        return account;
    }

    static String withUser(String message, Map<String, String> account) {
        return reply("1", message, ",\"userid\":" + quote(account.get("userid")));
    }

    static String reply(String status, String message, String more) {
        return "{\"status\":\"" + status + "\",\"message\":" + quote(message) + more + "}";
    }

    static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
