// Stand-in for Google Play services' tasks: one that has already completed.
package com.google.android.gms.tasks;

public class Task<TResult> {
    private final TResult result;
    private final Exception exception;

    public Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X {
        if (exception == null) {
            return result;
        }
        if (exceptionType.isInstance(exception)) {
            throw exceptionType.cast(exception);
        }
        // Other failures come wrapped in RuntimeException, not Play services'
        // RuntimeExecutionException.
        throw new RuntimeException(exception);
    }
}
