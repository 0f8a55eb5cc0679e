package unnamed;

import java.util.concurrent.CountDownLatch;

/** A result set once, either a WorkResult or a failure; get waits for it. */
public final class ResultFuture {
    private final CountDownLatch done = new CountDownLatch(1);
    private volatile WorkResult result;
    private volatile Throwable failure;

    public synchronized boolean set(WorkResult value) {
        if (done.getCount() == 0) {
            return false;
        }
        result = value;
        done.countDown();
        return true;
    }

    public synchronized boolean setFailure(Throwable error) {
        if (done.getCount() == 0) {
            return false;
        }
        failure = error;
        done.countDown();
        return true;
    }

    public WorkResult get() throws Exception {
        done.await();
        if (failure != null) {
            throw new Exception(failure);
        }
        return result;
    }
}
