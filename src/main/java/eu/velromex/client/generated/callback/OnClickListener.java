/*
 * Adapts Android click events to a Listener, passing each click on with the fixed source id given
 * at construction so one listener can tell several views apart.
 */
package eu.velromex.client.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View arg0) {
        this.mListener._internalCallbackOnClick(this.mSourceId, arg0);
    }

    public interface Listener {
        public void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
