/*
 * Counts attempts against a fixed limit, 20 by default.
 */
package cn.m4399.operate.control.update;

public class RetryCounter {

    private final int maxCount;
    private int count;

    public RetryCounter() {
        this(20);
    }

    public RetryCounter(int count) {
        this.maxCount = count;
    }

    public boolean hasRetriesLeft() {
        // count starts at 0, so with the default limit this returns true for counts 0 through 20,
        // which allows 21 attempts.
        return count <= maxCount;
    }

    public void incrementCount() {
        count++;
    }
}
