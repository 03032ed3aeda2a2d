/*
 * Runs a WebSocket server on a loopback port the system picks; begin returns once onStart fires or
 * after ten seconds. Each incoming JSON frame's cmd picks the reply. A successful login stores a
 * Member, built from backend.chatUser and the roomId (0 if absent), as the socket's attachment. A
 * failed login gets plain text, not a frame. A msg goes to every open socket whose Member has the
 * same room.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

/** Chat rooms of the backend stand-in, speaking SocketClient's protocol: login, heartbeat, msg broadcast per room. */
class ChatRooms extends WebSocketServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final BackendServer backend;
    private final CountDownLatch started = new CountDownLatch(1);

    /** What a logged-in socket carries as its attachment. */
    static class Member {
        final int roomId; final String userId, userName;
        Member(int roomId, String userId, String userName) { this.roomId = roomId; this.userId = userId; this.userName = userName; }
    }

    ChatRooms(BackendServer backend) {
        super(new InetSocketAddress("127.0.0.1", 0));
        this.backend = backend;
        setReuseAddr(true);
    }

    /** Starts and waits until the port is bound. */
    void begin() {
        start();
        try {
            started.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        conn.setAttachment(null);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        System.out.println("[backend] chat error: " + ex);
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        JsonObject o, data;
        try {
            o = JsonParser.parseString(text).getAsJsonObject();
            data = o.has("data") && o.get("data").isJsonObject() ? o.getAsJsonObject("data") : new JsonObject();
        } catch (RuntimeException e) {
            conn.send(frame("err", 0, "消息格式错误", null));
            return;
        }
        String cmd = o.has("cmd") ? o.get("cmd").getAsString() : "";
        switch (cmd) {
            case "heartbeat":
                conn.send(frame("heartbeat", 200, "ok", null));
                break;
            case "login": {
                String[] u = backend.chatUser(data.has("token") ? data.get("token").getAsString() : null);
                if (u == null) {
                    // The exact text SocketClient shows as a toast.
                    conn.send("获取用户信息错误,请重新登录");
                    break;
                }
                int room = data.has("roomId") ? data.get("roomId").getAsInt() : 0;
                conn.setAttachment(new Member(room, u[0], u[1]));
                conn.send(frame("login", 200, "登录成功", null));
                break;
            }
            case "msg": {
                Member m = conn.getAttachment();
                if (m == null) {
                    conn.send(frame("msg", 401, "未登录", null));
                    break;
                }
                String msg = data.has("msg") ? data.get("msg").getAsString() : "";
                String out = frame("msg", 200, "ok", BackendServer.map("userId", m.userId, "userName", m.userName, "msg", msg));
                for (WebSocket c : getConnections()) {
                    Member x = c.getAttachment();
                    if (x != null && x.roomId == m.roomId && c.isOpen()) c.send(out);
                }
                break;
            }
            default:
                conn.send(frame("err", 0, "未知命令", null));
        }
    }

    private static String frame(String cmd, int code, String msg, Object data) {
        return GSON.toJson(BackendServer.map("cmd", cmd, "response", BackendServer.map("code", code, "msg", msg, "data", data)));
    }
}
