package app.callback;

import android.os.Parcel;
import android.os.Parcelable;

/** Rebuilds a CallbackParcelable from a parcel. */
final class CallbackParcelableCreator implements Parcelable.Creator<CallbackParcelable> {
    @Override
    public CallbackParcelable createFromParcel(Parcel in) {
        return new CallbackParcelable(in);
    }

    @Override
    public CallbackParcelable[] newArray(int size) {
        return new CallbackParcelable[size];
    }
}
