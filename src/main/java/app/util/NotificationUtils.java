/*
 * Posts high-priority, auto-cancelling notifications, making sure a channel exists first.
 * showNotification calls createDefaultChannel, which creates a channel under the given ID only
 * while the static channelCreated flag is false. Once the flag is set, later calls skip creation
 * even if they pass a different channel ID.
 */
package app.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.gx.aiclassify.R;

/**
 * @description: 通知的工具类
 */
public class NotificationUtils {
    /**
     * 是否已创建默认频道
     */
    public static boolean channelCreated;

    /**
     * 创建默认频道
     *
     * @param context   上下文
     * @param channelId 频道ID
     */
    public static void createDefaultChannel(Context context, String channelId) {
        if (!channelCreated) {
            String channelName = "DefaultChannel";
            String description = "Default notification channel, receive all notifications";
            createChannel(context, channelId, channelName, description);
        }
    }

    /**
     * 创建通知频道
     *
     * @param context     上下文
     * @param channelId   频道ID
     * @param channelName 频道名称
     * @param description 频道描述
     */
    public static void createChannel(Context context, String channelId, CharSequence channelName, String description) {
        // The flag is set before the SDK check, so below Android O it turns true without any
        // channel being made.
        channelCreated = true;
        // Channels exist only from API 26; earlier releases use the priority set on the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            channel.setDescription(description);
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * 显示通知
     *
     * @param context   上下文
     * @param id        通知ID
     * @param channelId 频道ID
     * @param title     通知标题
     * @param content   通知内容
     */
    public static void showNotification(Context context, int id, String channelId, String title, String content) {
        // Must run before notify so the channel exists on API 26 and later.
        createDefaultChannel(context, channelId);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setSmallIcon(R.mipmap.ic_launcher); //在状态栏显示的小图标
        builder.setContentTitle(title); //标题
        builder.setContentText(content); //内容
        builder.setPriority(NotificationCompat.PRIORITY_MAX); //优先级
        builder.setAutoCancel(true); //设置点击后取消Notification
        // Posting with an id already on screen replaces that notification.
        NotificationManagerCompat.from(context).notify(id, builder.build());
    }
}
