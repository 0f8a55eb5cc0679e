/*
 * Runs request tasks on their own daemon threads and passes errors on to registered callbacks.
 * execute counts the request, keeps the task in the tasks list until its thread ends, and names
 * the thread with the count. execute needs the list set by the no-argument constructor, while
 * handleException reads its callback registry from the holder passed to the MultiTypeHolder
 * constructor.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.bumptech.glide.request.RequestListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs each request on its own daemon thread; also reports errors to registered callbacks.
 */
public final class RequestThreadPool implements RequestListener {

  public final Object tasks;

  public long requestCount;

  public RequestThreadPool() {
    tasks = Collections.synchronizedList(new ArrayList<>());
    requestCount = 0;
  }

  public RequestThreadPool(ByteSource source) {
    Intrinsics.checkNotNullParameter(source, "source");
    tasks = source;
    requestCount = 262144L;
  }

  public RequestThreadPool(MultiTypeHolder holder, long count) {
    tasks = holder;
    requestCount = count;
  }

  public void execute(final RequestTask runnable) {
    requestCount++;
    // A finished task takes itself out of the list, so the list holds only running tasks.
    Thread t = new Thread(() -> {
      try {
        runnable.run();
      } finally {
        ((List<RequestTask>) tasks).remove(runnable);
      }
    });
    t.setDaemon(true);
    // The count is raised first, so with the no-argument constructor the first thread is named #1.
    t.setName("NanoHttpd Request Processor (#" + requestCount + ")");
    ((List<RequestTask>) tasks).add(runnable);
    // The task is added before start, so the thread's finally block always finds it to remove.
    t.start();
  }

  @Override
  public void handleException(@NonNull Exception exception) {
    int statusCode = (exception instanceof ResponseException)
        ? ((ResponseException) exception).status.requestStatusCode
        : 13;
    long requestCounts = requestCount;
    for (ErrorCallback callback : (List<ErrorCallback>) ((CallbackHolder) ((MultiTypeHolder) tasks).tertiary).registry.callbacks) {
      callback.onError(requestCounts, statusCode, null);
    }
  }
}
