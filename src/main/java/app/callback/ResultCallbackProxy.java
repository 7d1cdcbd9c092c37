package app.callback;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.os.IResultReceiver;

/** Stands for a callback living in another process, reached through its binder. */
final class ResultCallbackProxy implements IResultReceiver {
    IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void send(int resultCode, Bundle resultData) throws RemoteException {
        IResultReceiver.Stub.asInterface(remote).send(resultCode, resultData);
    }
}
