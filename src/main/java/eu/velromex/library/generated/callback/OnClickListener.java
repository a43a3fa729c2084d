/*
 * Adapts Android's View.OnClickListener to one shared Listener: each instance carries an integer
 * sourceId, and onClick forwards the clicked View with that id, so one Listener can serve many
 * views and tell them apart.
 */
package eu.velromex.library.generated.callback;

@SuppressWarnings("javadoc")
public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;

    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0);
    }
}
