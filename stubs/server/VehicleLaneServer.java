/*
 * Runs a loopback HTTP server that takes RSA-encrypted JSON calls under BASE_PATH, decrypts each
 * body in 128-byte blocks with a PKCS#8 key read from resources, and routes the call by its path.
 * The nine names in UPDATE_CALLS rewrite an order's fields and status and append a history entry,
 * and the other paths read or change an in-memory store parsed from data.json. Every reply is HTTP
 * 200 with a result/msg envelope, where msg holds the answer serialized as JSON (a String answer
 * goes in as it is) or the error text. reset reloads the store, reapplies any fixed version and
 * turns seed dates written as days back into dates counted from today. The synchronized accessors
 * and the public feedback and invoice collections let a caller inspect what the calls changed.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * Working replacement of the app's ASMX-style web service (Constant.API_URL), which can't be had
 * here. It listens on 127.0.0.1 only, decrypts each call's RSA body with the private key beside
 * it, and answers from a store loaded from data.json and changed by the calls made since it
 * started. Replies use the envelope that BackInfo parses: {"result":"true"|"false","msg":...}.
 */
public class VehicleLaneServer {

    public static final String BASE_PATH = "/chedao/WebService";

    private static final String[] UPDATE_CALLS = {"updateReservation", "updateConfirm", "updatePayAll", "updatePayPart",
            "UpdateReReservation", "UpdateWaitReservation", "Cancel", "Refund", "SendInvoice"};

    private final HttpServer http;
    private final PrivateKey privateKey;
    private final Integer version;
    private JSONObject store;
    /** Feedback received, in order. */
    public final List<JSONObject> feedbacks = new ArrayList<>();
    /** Invoice files received, by FileName. */
    public final Map<String, byte[]> invoices = new HashMap<>();

    public VehicleLaneServer(int port, Integer version) throws Exception {
        privateKey = readPrivateKey();
        this.version = version;
        reset();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext(BASE_PATH, this::handle);
        http.createContext("/files/", this::serveFile);
        http.start();
    }

    /** Reloads the store from data.json and forgets the calls made so far. */
    public synchronized void reset() throws IOException {
        store = JSON.parseObject(new String(resource("data.json"), StandardCharsets.UTF_8));
        if (version != null) {
            setVersion(version);
        }
        seedDates();
        feedbacks.clear();
        invoices.clear();
    }

    /** The app version that getCurrentVersion reports. */
    public synchronized void setVersion(int newVersion) {
        store.getJSONObject("version").put("version", String.valueOf(newVersion));
    }

    public String getApiUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + BASE_PATH;
    }

    public void stop() {
        http.stop(0);
    }

    /** An order of the store, as it stands now. */
    public synchronized JSONObject order(String orderId) {
        return findOrder(orderId);
    }

    /** An order's history, oldest first. */
    public synchronized JSONArray historyOf(String orderId) {
        JSONArray history = new JSONArray();
        for (Object item : store.getJSONArray("history")) {
            if (orderId.equals(((JSONObject) item).getString("OrderID"))) {
                history.add(item);
            }
        }
        return history;
    }

    public synchronized JSONObject user(String userId) {
        return find(store.getJSONArray("users"), "UserID", userId);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Integer version = args.length > 1 ? Integer.valueOf(args[1]) : null;
        VehicleLaneServer server = new VehicleLaneServer(port, version);
        System.out.println("web service replacement at " + server.getApiUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(BASE_PATH.length());
        JSONObject reply = new JSONObject();
        try {
            JSONObject param = JSON.parseObject(decrypt(readAll(exchange.getRequestBody())));
            String text = param.toJSONString();
            System.out.println("[webservice] " + path + " " + (text.length() > 300 ? text.substring(0, 300) + "…" : text));
            Object content;
            synchronized (this) {
                content = answer(path, param);
            }
            reply.put("result", "true");
            reply.put("msg", content instanceof String ? content : JSON.toJSONString(content));
        } catch (ServiceException e) {
            reply.put("result", "false");
            reply.put("msg", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply.put("result", "false");
            reply.put("msg", "服务器异常");
        }
        send(exchange, 200, reply.toJSONString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private Object answer(String path, JSONObject param) throws Exception {
        String method = path.substring(path.lastIndexOf('/') + 1);
        for (String update : UPDATE_CALLS) {
            if (update.equals(method)) {
                return updateOrder(method, param);
            }
        }
        switch (path) {
        case "/SystemConfig.asmx/getCurrentVersion": {
            JSONObject version = (JSONObject) store.getJSONObject("version").clone();
            version.put("url", fileUrl(version.getString("file")));
            version.remove("file");
            return version;
        }
        case "/SystemConfig.asmx/getCarTypeList": {
            JSONArray types = new JSONArray();
            for (Object carType : store.getJSONArray("carTypes")) {
                types.add(new JSONObject().fluentPut("CarType", carType));
            }
            return types;
        }
        case "/SystemConfig.asmx/getAbout":
            return new JSONObject().fluentPut("Content",
                    Base64.getEncoder().encodeToString(store.getString("about").getBytes(StandardCharsets.UTF_8)));
        case "/SystemConfig.asmx/Feedback":
            feedbacks.add(param);
            return new JSONObject();
        case "/UserService.asmx/Login": {
            JSONObject user = requireUser(param.getString("UserID"));
            if (!user.getString("Password").equals(param.getString("Password"))) {
                throw new ServiceException("密码错误");
            }
            JSONObject reply = new JSONObject();
            for (String key : new String[] {"UserID", "UserName", "Mobile", "Telephone"}) {
                reply.put(key, user.get(key));
            }
            return reply;
        }
        case "/UserService.asmx/UpdatePassword": {
            JSONObject user = requireUser(param.getString("UserID"));
            if (!user.getString("Password").equals(param.getString("OldPassWord"))) {
                throw new ServiceException("原密码错误");
            }
            user.put("Password", param.getString("NewPassWord"));
            return new JSONObject();
        }
        case "/UserService.asmx/WeiXinCode":
            return new JSONObject().fluentPut("Url", fileUrl(requireUser(param.getString("UserID")).getString("WeiXinCode")));
        case "/UserService.asmx/ZhifubaoCode":
            return new JSONObject().fluentPut("Url", fileUrl(requireUser(param.getString("UserID")).getString("ZhifubaoCode")));
        case "/Message.asmx/MyList": {
            JSONArray messages = new JSONArray();
            for (Object item : store.getJSONArray("messages")) {
                JSONObject message = (JSONObject) item;
                if (message.getString("UserID").equals(param.getString("UserID"))) {
                    messages.add(message);
                }
            }
            return messages;
        }
        case "/Order.asmx/OrderList":
            return orderList(param);
        case "/Order.asmx/OrderDetail":
            return requireOrder(param.getString("OrderID"));
        case "/Order.asmx/OrderHistory":
            return historyOf(requireOrder(param.getString("OrderID")).getString("OrderID"));
        default:
            throw new ServiceException("未知的服务：" + path);
        }
    }

    private JSONArray orderList(JSONObject param) {
        JSONObject condition = param.getJSONObject("Condition");
        if (condition == null) {
            condition = new JSONObject();
        }
        String createDay = param.getString("CreateTime");
        String begin = condition.getString("BeginCreateTime");
        String end = condition.getString("EndCreateTime");
        List<JSONObject> found = new ArrayList<>();
        for (Object item : store.getJSONArray("orders")) {
            JSONObject order = (JSONObject) item;
            String day = order.getString("CreateTime").substring(0, 10);
            if (!matches(param.getString("Status"), order.getString("Status"), false)
                    || !matches(condition.getString("Status"), order.getString("Status"), false)
                    || !matches(condition.getString("CarType"), order.getString("CarType"), false)
                    || !matches(condition.getString("UserName"), order.getString("UserName"), true)
                    || !matches(condition.getString("CustomerMobile"), order.getString("CustomerMobile"), true)
                    || !matches(condition.getString("OrderID"), order.getString("OrderID"), true)
                    || !matches(createDay, day, false)
                    || (notEmpty(begin) && day.compareTo(begin) < 0)
                    || (notEmpty(end) && day.compareTo(end) > 0)) {
                continue;
            }
            found.add(order);
        }
        String sortBy = "CreateTime".equals(param.getString("SortBy")) ? "CreateTime" : "UpdateTime";
        found.sort(Comparator.comparing((JSONObject order) -> order.getString(sortBy)).reversed());
        JSONArray rows = new JSONArray();
        for (JSONObject order : found) {
            JSONObject row = new JSONObject();
            for (String key : new String[] {"OrderID", "CustomerName", "CustomerMobile", "CarType", "CreateTime", "Status"}) {
                row.put(key, order.get(key));
            }
            rows.add(row);
        }
        return rows;
    }

    private JSONObject updateOrder(String method, JSONObject param) {
        JSONObject order = requireOrder(param.getString("OrderID"));
        String oldStatus = order.getString("Status");
        String newStatus = "updateReservation".equals(method) ? "已预约" : param.getString("Status");
        for (String key : new String[] {"ReservationDate", "GetCarDate", "Coupon", "IsTestDrive", "Remark"}) {
            if (param.containsKey(key)) {
                order.put(key, param.getString(key));
            }
        }
        if (param.containsKey("PayAmout")) {
            order.put("PayAmount", param.getString("PayAmout"));
        }
        if (param.containsKey("FileBase64String")) {
            invoices.put(param.getString("FileName"), Base64.getMimeDecoder().decode(param.getString("FileBase64String")));
            order.put("Invoice", param.getString("FileName"));
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime());
        order.put("Status", newStatus);
        order.put("UpdateTime", now);
        JSONObject entry = new JSONObject();
        entry.put("OrderID", order.getString("OrderID"));
        entry.put("UpdateUserName", param.getString("UserName"));
        entry.put("UpdateTime", now);
        entry.put("OldStatus", oldStatus);
        entry.put("NewStatus", newStatus);
        entry.put("Remark", param.getString("Remark"));
        store.getJSONArray("history").add(entry);
        return new JSONObject();
    }

    private static boolean notEmpty(String value) {
        return value != null && !value.isEmpty();
    }

    // An absent or empty filter lets everything through.
    private static boolean matches(String filter, String value, boolean partial) {
        if (!notEmpty(filter)) {
            return true;
        }
        return value != null && (partial ? value.contains(filter) : value.equals(filter));
    }

    private JSONObject requireUser(String userId) throws ServiceException {
        JSONObject user = find(store.getJSONArray("users"), "UserID", userId);
        if (user == null) {
            throw new ServiceException("用户不存在");
        }
        return user;
    }

    private JSONObject findOrder(String orderId) {
        return find(store.getJSONArray("orders"), "OrderID", orderId);
    }

    private JSONObject requireOrder(String orderId) {
        JSONObject order = findOrder(orderId);
        if (order == null) {
            throw new ServiceException("订单不存在");
        }
        return order;
    }

    private static JSONObject find(JSONArray items, String key, String value) {
        for (Object item : items) {
            if (((JSONObject) item).getString(key).equals(value)) {
                return (JSONObject) item;
            }
        }
        return null;
    }

    // Seed dates are kept as days before today, so some orders are always created today.
    private void seedDates() {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        for (String list : new String[] {"orders", "history", "messages"}) {
            for (Object item : store.getJSONArray(list)) {
                JSONObject entry = (JSONObject) item;
                for (String key : new String[] {"CreateTime", "UpdateTime"}) {
                    String value = entry.getString(key);
                    if (value != null && value.startsWith("-")) {
                        String[] parts = value.substring(1).split(" ");
                        Calendar calendar = Calendar.getInstance();
                        calendar.add(Calendar.DAY_OF_MONTH, -Integer.parseInt(parts[0]));
                        entry.put(key, day.format(calendar.getTime()) + " " + parts[1]);
                    }
                }
            }
        }
    }

    private String fileUrl(String name) {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/files/" + name;
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        byte[] data = name.contains("/") ? null : resourceOrNull("files/" + name);
        if (data == null) {
            send(exchange, 404, new byte[0], "text/plain");
        } else {
            send(exchange, 200, data, name.endsWith(".png") ? "image/png" : "application/vnd.android.package-archive");
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private String decrypt(byte[] body) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int block = 128;
        for (int offset = 0; offset < body.length; offset += block) {
            out.write(cipher.doFinal(body, offset, Math.min(block, body.length - offset)));
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static PrivateKey readPrivateKey() throws Exception {
        String pem = new String(resource("rsa_private_key.pem"), StandardCharsets.US_ASCII)
                .replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(pem)));
    }

    private static byte[] resource(String name) throws IOException {
        byte[] data = resourceOrNull(name);
        if (data == null) {
            throw new IOException("missing " + name);
        }
        return data;
    }

    private static byte[] resourceOrNull(String name) throws IOException {
        InputStream in = VehicleLaneServer.class.getResourceAsStream(name);
        return in == null ? null : readAll(in);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) > 0) {
            out.write(buffer, 0, len);
        }
        in.close();
        return out.toByteArray();
    }

    /** A failure whose message is shown to the user. */
    static class ServiceException extends RuntimeException {
        ServiceException(String message) {
            super(message);
        }
    }
}
