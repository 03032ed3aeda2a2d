/*
 * Writes debug and error messages to Android Log, tagging each with the simple class name, method
 * and line of the code that called logDebug or logError. Both entry points are gated by
 * debugEnabled and depend on getCallerElement reading a fixed stack depth.
 */
package app.util;

import android.util.Log;

/**
 * @description: 日志工具类
 */
public abstract class LogUtils {

    /**
     * 日志开关
     */
    public static boolean debugEnabled = true;

    /**
     * 打印普通日志
     *
     * @param msg 日志内容
     */
    public static void logDebug(String msg) {
        if (!debugEnabled) {
            return;
        }
        StackTraceElement callerElement = getCallerElement();
        Log.d(formatCaller(callerElement), msg);
    }

    /**
     * 打印错误日志
     *
     * @param msg 日志内容
     */
    public static void logError(String msg) {
        if (!debugEnabled) {
            return;
        }
        StackTraceElement callerElement = getCallerElement();
        Log.e(formatCaller(callerElement), msg);
    }

    /**
     * 调用者信息格式转换
     *
     * @param callerElement 堆栈调用信息
     * @return 调用者信息
     */
    public static String formatCaller(StackTraceElement callerElement) {
        String callerClassName = callerElement.getClassName();
        // Keeps the text after the last dot, so app.util.Foo becomes Foo; a name with no dot stays
        // whole because lastIndexOf gives -1.
        callerClassName = callerClassName.substring(callerClassName.lastIndexOf(".") + 1);
        return String.format("%s[%s, %d]", callerClassName, callerElement.getMethodName(), callerElement.getLineNumber());
    }

    /**
     * 获取调用堆栈信息
     *
     * @return 堆栈信息
     */
    public static StackTraceElement getCallerElement() {
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        // Index 4 steps past the stack-trace calls, this method and logDebug or logError, so it
        // finds the real caller only when reached through those two methods.
        return stackTraceElements[4];
    }

}
