package misadex.core.impl.internal.base.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AdListener {
  public static final ExecutorService container = Executors.newCachedThreadPool();
  
  static {
    Executors.newSingleThreadExecutor();
    Executors.newSingleThreadScheduledExecutor();
  }
  
  // Runs the task directly on the main thread, otherwise posts it to the main handler.
  public static void post(Runnable runnable) {
    if (runnable == null)
      return; 
    if (ThreadUtils.isMainThread()) {
      runnable.run();
    } else {
      AppContextHolder.getHandler().post(runnable);
    } 
  }
}
