/*
 * Writes debug, warning and error messages to the Android log under the "MyLog" tag, except debug
 * messages, which use the caller's tag. Warnings, emphasized messages and errors are framed with
 * ruled lines plus the class, method and line of one frame read from the current stack trace. A
 * null message entry is logged as the word "null" at warning level.
 */
package com.dordarex.duanxinfu.util;

import android.support.annotation.NonNull;
import android.util.Log;

/**
 * 类描述：日志工具类
 */

public class Logger {
   public static void logError(String logMessage, Throwable throwable) {
      // This index is one frame further from this method than the one logWarning and logEmphasized
      // read, so the reported location sits one call higher up the stack.
      StackTraceElement element = Thread.currentThread().getStackTrace()[4];
      Log.e("MyLog", ">----------------------------------------------------------------------------------------------------------------------------" + "\n"
                      + logMessage + "\n"
                      + element.getClassName() + "." + element.getMethodName() + "@Line:" + element.getLineNumber());
      // The stack trace goes to System.err rather than through Log, so it is not guaranteed to sit
      // between the two framing lines in the log.
      throwable.printStackTrace();
      Log.e("MyLog", "\n<============================================================================================================================");
   }

   /**
    * logDebug: 打印信息
    *
    * @param storyTag 日志标签
    * @param content  日志内容,可多段
    */
   public static void logDebug(String storyTag, @NonNull Object... content) {
      // The varargs array can still be null when a caller passes an explicit null array. Each
      // entry is logged as its own message, in order.
      if (null != content) {
         for (Object s : content) {
            if (null == s) {
               Log.w("MyLog", "null");
            } else {
               Log.d(storyTag, s.toString());
            }
         }
      }
   }

   public static void logWarning(@NonNull Object... msg) {
      if (null != msg) {
         StackTraceElement element = Thread.currentThread().getStackTrace()[3];
         Log.e("MyLog", ">----------------------------------------------------------------------------------------------------------------------------" + "\n" + element.getClassName()
                         + "." + element.getMethodName()
                         + "@Line:" + element.getLineNumber()
         );

         for (Object s : msg) {
            if (null == s) {
               Log.w("MyLog", "null");
            } else {
               Log.w("MyLog", s.toString());
            }
         }

         Log.e("MyLog", "\n<============================================================================================================================");
      }
   }

   public static void logEmphasized(@NonNull Object... msg) {
      if (null != msg) {
         StackTraceElement element = Thread.currentThread().getStackTrace()[3];
         Log.e("MyLog", ">++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++" + "\n" + element.getClassName()
                         + "." + element.getMethodName()
                         + "@Line:" + element.getLineNumber()
         );

         for (Object s : msg) {
            if (null == s) {
               Log.w("MyLog", "null");
            } else {
               Log.w("MyLog", s.toString());
            }
         }

         Log.e("MyLog", "\n<****************************************************************************************************************************");
      }
   }
}
