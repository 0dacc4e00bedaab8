package app.activity.contract;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

/**
 * Contract for creating an intent used to launch an activity for result and parsing the result.
 *
 * @param <I> the type of the input required to launch
 * @param <O> the result type from {@link #parseResult(Intent, int)}
 */
public abstract class ActivityContract<I, O> {

    /**
     * Creates an intent for launching the activity.
     */
    public abstract Intent createIntent(Context context, I input);

    /**
     * Returns a result that can be used without starting a new activity.
     *
     * @return result to be returned instead of starting an activity or {@code null} otherwise.
     */
    public ActivityResultContract.SynchronousResult<O> getSynchronousResult(
            Context context,
            I input) {
        return null;
    }

    /**
     * Converts the result returned by the launched activity to an output value.
     *
     * @param intent  An Intent, which can return result data to the caller.
     * @param resultCode The integer result code returned by the child activity.
     */
    public abstract O parseResult(Intent intent, int resultCode);
}
