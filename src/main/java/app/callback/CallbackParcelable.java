/*
 * Carries an IResultReceiver binder across a Parcel so results can travel between processes.
 * Writing lazily creates a ResultCallbackStub built with this object and writes its binder.
 * Reading takes the binder back, using a same-process IResultReceiver as is and wrapping any other
 * binder in a ResultCallbackProxy. onResult is an empty hook that CallbackTask kind 0 calls and
 * that subclasses may override.
 */
package app.callback;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.IResultReceiver;

public class CallbackParcelable implements Parcelable {
    public static final Parcelable.Creator<CallbackParcelable> CREATOR = new CallbackParcelableCreator();
    public IResultReceiver callback;

    /**
     * Empty by default; override it to receive resultCode and resultData.
     */
    public void onResult(int resultCode, Bundle resultData) {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public CallbackParcelable(Parcel in) {
        IResultReceiver resultCallback = null;
        IBinder binder = in.readStrongBinder();
        // Reading the stub's constant makes sure its class is loaded
        int i = ResultCallbackStub.TRANSACTION_CODE;
        // A null binder leaves callback null. A local IResultReceiver from this process is used
        // directly; any other binder is wrapped in a proxy.
        if (binder != null) {
            IInterface iInterfaceQueryLocalInterface = binder.queryLocalInterface(IResultReceiver.DESCRIPTOR);
            if ((iInterfaceQueryLocalInterface != null) && (iInterfaceQueryLocalInterface instanceof IResultReceiver)) {
                resultCallback = (IResultReceiver) iInterfaceQueryLocalInterface;
            } else {
                ResultCallbackProxy proxy = new ResultCallbackProxy();
                proxy.remote = binder;
                resultCallback = proxy;
            }
        }
        this.callback = resultCallback;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Locked so that two concurrent writes create a single stub and both write the same
        // binder.
        synchronized (this) {
            if (this.callback == null) {
                this.callback = new ResultCallbackStub(this);
            }
            dest.writeStrongBinder(this.callback.asBinder());
        }
    }
}
