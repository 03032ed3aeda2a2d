/*
 * Keeps one OkHttp WebSocket open to a chat server, logs in with the stored token on each open,
 * and hands ordinary text frames to a consumer thread through a bounded queue. start() connects,
 * arms a heartbeat chain and starts the consumer; stop() marks the client stopped, drops the
 * socket and tears both down. A failure or a server close posts a reconnect onto the main looper 5
 * seconds later, and that reconnect calls connect() again. The status field (-1, 0, 1, 2) gates
 * both connect and send, and the OkHttp callback thread and the main thread share it through
 * synchronized accessors.
 */
package app.net.websocket;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.gx.aiclassify.App;

import app.util.MessageConsumer;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.LogUtils;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.json.JSONObject;

public class SocketClient {
    private Context context;
    private Request request;
    private WebSocket socket;
    // 连接状态：-1 未连接，0 连接中，1 已连接，2 重连中
    private int status = -1;
    private OkHttpClient client;
    private String url;
    /**
     * When false, every close or failure drops status to -1 instead of scheduling a retry.
     */
    private boolean autoReconnect;
    private Lock lock;
    /**
     * Set by stop() and cleared by start(). scheduleReconnect checks it, so callbacks that arrive
     * after stop() don't revive the connection.
     */
    private boolean stopped = false;
    /**
     * Posts to the main looper, so reconnect attempts and queue offers run on the main thread
     * whichever thread OkHttp calls back on.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Starts at 10 and is zeroed on each successful open. It is only logged and incremented; the
     * retry delay does not depend on it.
     */
    private int reconnectAttempts = 10;
    /**
     * The no-argument Handler binds to the looper of the constructing thread, so the client must
     * be built on a thread that has one.
     */
    private Handler heartbeatHandler = new Handler();
    /**
     * Zero at first, so the first heartbeat check, one minute after start(), always sends.
     */
    private long lastHeartbeat = 0;
    private String roomId;

    // 有界消息队列，容量1000
    private final BlockingQueue<String> messageQueue = new ArrayBlockingQueue<>(1000);
    /**
     * Created by start() only when null and nulled by stop(), so at most one consumer thread is
     * referenced at a time.
     */
    private Thread consumer;

    public SocketClient(Builder builder) {
        this.context = builder.context;
        this.url = builder.url;
        this.autoReconnect = builder.autoReconnect;
        this.client = builder.client;
        this.roomId = builder.roomId;
        this.lock = new ReentrantLock();
    }

    /**
     * Posted by scheduleReconnect and removed by resetReconnect, so a successful open or a
     * disconnect cancels a pending retry.
     */
    private Runnable reconnectTask = new Runnable() {
        @Override
        public void run() {
            reconnectNow();
        }
    };


    private void reconnectNow() {
        LogUtils.logError("服务器重连接中...");
        connect();
    }

    // 每60秒检查一次，距上次心跳满60秒则发送心跳
    private Runnable heartbeatTask = new Runnable() {
        @Override
        public void run() {
            long now = System.currentTimeMillis();
            // postDelayed runs only after lastHeartbeat is set, so the next check comes at least
            // 60000 ms later and normally passes. For example, a send at t=1000 means the next
            // check runs at t≥61000, and 61000-1000 is at least 60000.
            if (now - lastHeartbeat >= 60 * 1000) {
                // 发送心跳包
                try {
                    JSONObject heartbeatPacket = new JSONObject();
                    heartbeatPacket.put("seq", "" + System.currentTimeMillis());
                    heartbeatPacket.put("cmd", "heartbeat");
                    heartbeatPacket.put("data", new JSONObject());

                    send(heartbeatPacket.toString());
                    // Recorded even when send returns false, for example while status is not 1.
                    lastHeartbeat = System.currentTimeMillis();
                    LogUtils.logError("心跳包内容：" + heartbeatPacket.toString());
                } catch (Exception e) {
                }
            }
            // 继续每60秒检查一次
            if (heartbeatHandler != null) {
                heartbeatHandler.postDelayed(this, 60 * 1000);
            }
        }
    };

    /**
     * A missing network only forces status to -1, which then passes the 0/1 check, so a socket is
     * still attempted. A call while connecting (0) or open (1) does nothing; a call at -1 or 2
     * goes ahead.
     */
    private synchronized void connect() {
        if (!isNetworkAvailable(context)) {
            setStatus(-1);
        }
        int status = getStatus();
        if (status == 0 || status == 1)
            return;
        setStatus(0);
        createSocket();
    }

    private WebSocketListener socketListener = new WebSocketListener() {
        @Override
        public void onMessage(WebSocket webSocket, String text) {
            // OkHttp delivers frames on its own thread, so only that branch is handled; a frame
            // seen on the main looper is only logged.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                LogUtils.logError("收到的socket消息：" + text);
                // Heartbeat echoes, the login-error text and send or authorisation
                // acknowledgements are consumed here and never reach the queue. An error command
                // shows a toast instead of being queued.
                if (text.contains("\"cmd\":\"heartbeat\"")) {
                } else if ("获取用户信息错误,请重新登录".equals(text)) {
                    ToastUtils.showToast("获取用户信息错误,请重新登录");
                } else if (text.contains("消息发送成功") || text.contains("未授权") || text.contains("未登录")) {
                } else if (text.contains("\"cmd\":\"err\"")) {
                    ToastUtils.showToast("聊天服务器异常，请尝试重新登录客户端");
                } else {
                    // The offer runs on the main thread and does not block. When 1000 messages are
                    // already waiting it returns false and the message is dropped.
                    mainHandler.post(() -> {
                        // 入队，由消费线程处理
                        messageQueue.offer(text);
                    });
                }
            } else {
                LogUtils.logError("onMessage...");
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                mainHandler.post(() -> {
                    LogUtils.logError("onMessage...");
                });

            } else {
                LogUtils.logError("onMessage...");
            }

        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            // Status 1 is what lets sendRaw, heartbeats and the login packet go out on this
            // socket.
            socket = webSocket;
            setStatus(1);
            // Removes any queued retry, so a reconnect scheduled by an earlier failure doesn't
            // create a second socket.
            resetReconnectState();
            String token = App.getInstance().readConfig("token");
            if (Looper.myLooper() != Looper.getMainLooper()) {
                LogUtils.logError("服务器连接成功1...");
                // The login packet goes out only when a token is stored; without one the socket
                // stays open but no login is sent. Both branches behave the same.
                if (StringUtils.isNotEmpty(token))
                    sendLoginPacket();
            } else {
                LogUtils.logError("服务器连接成功2...");
                if (StringUtils.isNotEmpty(token))
                    sendLoginPacket();
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            // A close by the server reconnects as a failure does.
            scheduleReconnect();
            if (Looper.myLooper() != Looper.getMainLooper()) {
                mainHandler.post(() -> {
                    LogUtils.logError("服务器连接关闭中...");

                });
            } else {
                LogUtils.logError("服务器连接关闭中...");
            }
        }

        // Unlike onClosing, this callback does not reschedule, so each server close leads to one
        // retry.
        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                mainHandler.post(() -> {
                    LogUtils.logError("服务器连接已关闭...");

                });
            } else {
                LogUtils.logError("服务器连接已关闭...");
            }
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            try {
                // Runs before logging, so a failure while stopped or with auto-reconnect off
                // leaves status at -1 even if the log post throws.
                scheduleReconnect();
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    mainHandler.post(() -> {
                        LogUtils.logError("服务器连接失败2..." + t.toString());

                    });
                } else {
                    LogUtils.logError("服务器连接失败3...");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void resetReconnectState() {
        resetReconnect();
    }

    /**
     * Returns false for a null context or when no active network is reported.
     */
    private boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }
        return false;
    }

    private void createSocket() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(true).build();
        }
        if (request == null) {
            // Built from url once and reused by every reconnect.
            request = new Request.Builder().url(url).build();
        }
        // Only this client's own socket is cancelled, so other calls on a shared client from
        // withClient go on.
        if (socket != null) {
            socket.cancel();
        }
        try {
            // If the thread is interrupted while waiting, no socket is created and status stays 0,
            // so later connect() calls return early until a callback changes it.
            lock.lockInterruptibly();
            try {
                // 这一句将创建连接
                socket = client.newWebSocket(request, socketListener);
            } finally {
                lock.unlock();
            }
        } catch (InterruptedException ignore) {
        }
    }

    /**
     * Without a network, status is set to -1 and then overwritten with 2, so a retry is still
     * posted. The delay is a fixed 5000 ms for every attempt.
     */
    private void scheduleReconnect() {
        // The non-short-circuit | still evaluates both operands. When auto-reconnect is off or
        // stop() was called the status drops to -1, so a later connect() can start again.
        if (!autoReconnect | stopped) {
            setStatus(-1);
            return;
        }
        if (!isNetworkAvailable(context)) {
            setStatus(-1);
            LogUtils.logError("重连1：请您检查网络，未连接");
        }
        setStatus(2);
        LogUtils.logError("重连2：" + reconnectAttempts);
        // 延迟5秒
        int delay = 5000;
        // 设置重连任务
        mainHandler.postDelayed(reconnectTask, delay);
        // 增加重连计数
        reconnectAttempts++;
    }

    private void resetReconnect() {
        mainHandler.removeCallbacks(reconnectTask);
        reconnectAttempts = 0;
    }

    /**
     * Integer.parseInt throws for a null or non-numeric roomId, and the catch then drops the login
     * silently. The packet is serialised and sent before the token is removed, so the removal only
     * affects the logged copy.
     */
    private void sendLoginPacket() {
        // 构造登录包内容
        try {
            JSONObject loginPacket = new JSONObject();
            loginPacket.put("seq", "" + System.currentTimeMillis());
            loginPacket.put("cmd", "login");
            // 构造data对象
            JSONObject data = new JSONObject();
            data.put("type", 1);
            data.put("roomId", Integer.parseInt(roomId));
            data.put("token", App.getInstance().readConfig("token"));
            loginPacket.put("data", data);
            // 发送登录包
            send(loginPacket.toString());
            // 日志中不输出token
            data.remove("token");
            LogUtils.logError("登录内容：" + loginPacket.toString());
        } catch (Exception e) {

        }

    }

    /**
     * Returns at once when status is already -1, so stop() on a client that is not connected only
     * affects the heartbeat and the consumer. When called from stop(), stopped is already true, so
     * any close or failure callback that follows only sets status to -1.
     */
    private void disconnect() {
        if (status == -1) return;
        resetReconnect();
        if (socket != null) {
            socket.cancel();
        }
        if (socket != null && !socket.close(1000, "normal close")) {
            LogUtils.logError("服务器连接失败1...");
        }
        setStatus(-1);
    }

    public synchronized int getStatus() {
        return status;
    }

    /**
     * Returns false without retrying when there is no socket or status is not 1, for example while
     * reconnecting. Only a send refused by an open socket schedules a retry.
     */
    private boolean sendRaw(Object data) {
        boolean sent = false;
        if (socket != null && status == 1) {
            if (data instanceof String) {
                sent = socket.send((String) data);
            } else if (data instanceof ByteString) {
                sent = socket.send((ByteString) data);
            }
            if (!sent) {
                scheduleReconnect();
            }
        }
        return sent;
    }

    public boolean send(String text) {
        return sendRaw(text);
    }

    public synchronized void setStatus(int status) {
        this.status = status;
    }

    /**
     * Each call restarts the one heartbeat chain and, after a stop, the consumer thread of the
     * queue.
     */
    public void start() {
        stopped = false;
        // connect() returns early while connecting or open, so repeated start() calls don't open a
        // second socket.
        connect();
        // 启动心跳检测
        if (heartbeatHandler != null) {
            heartbeatHandler.removeCallbacks(heartbeatTask);
            // The removal before posting keeps a single heartbeat chain. Its first check runs one
            // minute after start().
            heartbeatHandler.postDelayed(heartbeatTask, 1 * 60 * 1000);
        }

        // 启动消息消费线程
        if (consumer == null) {
            consumer = new  Thread(new  MessageConsumer(messageQueue));
            consumer.start();
        }
    }

    public void stop() {
        stopped = true;
        disconnect();
        // start posts the heartbeat and starts the consumer again.
        if (heartbeatHandler != null) {
            heartbeatHandler.removeCallbacks(heartbeatTask);
        }
        if (consumer != null) {
            // Nulling the field lets the next start() create a fresh thread on the same queue, so
            // messages still waiting carry over.
            consumer.interrupt();
            consumer = null;
        }
    }

    /**
     * autoReconnect defaults to true. context and roomId come from the constructor; url should be
     * set with withUrl, because the request is built from it on the first connect.
     */
    public static final class Builder {
        private Context context;
        private String url;
        private OkHttpClient client;
        private boolean autoReconnect = true;
        private String roomId;

        public Builder(Context context, String roomId) {
            this.context = context;
            this.roomId = roomId;
        }

        public Builder withUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder withAutoReconnect(boolean autoReconnect) {
            this.autoReconnect = autoReconnect;
            return this;
        }

        /**
         * When omitted, createSocket builds its own client with retryOnConnectionFailure on the
         * first connect.
         */
        public Builder withClient(OkHttpClient client) {
            this.client = client;
            return this;
        }


        public SocketClient build() {
            return new SocketClient(this);
        }
    }
}
