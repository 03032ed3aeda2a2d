package app.util;

import android.annotation.SuppressLint;

import com.google.gson.JsonSyntaxException;
import com.gx.aiclassify.model.SocketMsg;

import java.util.concurrent.BlockingQueue;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息消费者
 */
public class MessageConsumer implements Runnable {
    public BlockingQueue<String> queue;

    /**
     * Constructing this also runs the DAO session's init through DaoInitializer.
     */
    public MessageConsumer(BlockingQueue<String> q) {
        this.queue = q;
        new DaoInitializer();
    }

    @SuppressLint("CheckResult")
    @Override
    public void run() {
        LogUtils.logError("启动消费线程");
        while (true) {
            LogUtils.logError("队列里剩余任务：" + queue.size() + "个");
            try {
                while (true) {
                    // Blocks until a message arrives.
                    String data = queue.take();
                    if (StringUtils.isNotEmpty(data)) {
                        SocketMsg response = JsonUtils.fromJson(data, SocketMsg.class);
                        // Only code 200 is passed on; any other code, or no response part, shows a
                        // toast instead.
                        if (response != null && response.getResponse() != null && response.getResponse().getCode() == 200) {
                            EventBus.getDefault().post(response);
                        }else {
                            ToastUtils.showToast("消息服务器连接异常");
                        }
                    } else {
                        // An empty message leaves the inner loop; the outer loop logs the queue
                        // size and waits again.
                        break;
                    }
                }
            } catch (InterruptedException e) {
                // An interrupt (SocketClient.stop) ends this thread.
                e.printStackTrace();
                return;
            } catch (JsonSyntaxException e) {
                // A frame that is no JSON is dropped and the loop keeps running.
            }
        }
    }
}
