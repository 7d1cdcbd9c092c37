package app.callback;

import android.os.Bundle;
import android.support.v4.os.IResultReceiver;

/** The local binder a CallbackParcelable writes; results sent to it reach the parcelable's onResult. */
final class ResultCallbackStub extends IResultReceiver.Stub {
    static final int TRANSACTION_CODE = 1;

    final CallbackParcelable receiver;

    ResultCallbackStub(CallbackParcelable receiver) {
        this.receiver = receiver;
    }

    @Override
    public void send(int resultCode, Bundle resultData) {
        receiver.onResult(resultCode, resultData);
    }
}
