/*
 * Runnable that delivers one stored callback when run, and kind decides which. Kind 0 calls
 * CallbackParcelable.onResult, kind 1 reports permission state to an Activity, kind 2 reports a
 * font load failure, and any other value notifies EmojiCompat init callbacks. code carries the
 * result, request or load-state value. payload and target hold the arguments and the receiver for
 * that kind. The shown constructors set kind to 2 or 3, and kind is a public mutable field that
 * run reads each time it executes.
 */
package app.callback;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.res.ResourcesCompat.FontCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.EmojiCompat.InitCallback;

public final class CallbackTask implements Runnable {
    public final Object payload;
    public final Object target;
    public final int code;
    public int kind;

    public CallbackTask(int code, ArrayList data) {
        this(data, code, null);
        this.kind = 3;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int code = this.code;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((CallbackParcelable) target).onResult(code, (Bundle) payload);
                return;
            case 1:
                // Grant results come from checkPermission at run time, so each entry is
                // PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1) for this
                // package; for example, {CAMERA} already granted gives {0}.
                String[] permissions = (String[]) payload;
                int[] grantResults = new int[permissions.length];
                Activity activity = (Activity) target;
                PackageManager packageManager = activity.getPackageManager();
                String packageName = activity.getPackageName();
                int length = permissions.length;
                for (int i = 0; i < length; i++) {
                    grantResults[i] = packageManager.checkPermission(permissions[i], packageName);
                }
                ((ActivityCompat.OnRequestPermissionsResultCallback) activity).onRequestPermissionsResult(code, permissions, grantResults);
                return;
            case 2:
                FontCallback fontCallback = (FontCallback) ((holder.CallbackHolder) payload).callback;
                // A null callback in the holder is skipped without error.
                if (fontCallback != null) {
                    fontCallback.onFontRetrievalFailed(code);
                    return;
                }
                return;
            default:
                List list = (List) payload;
                int size = list.size();
                int index = 0;
                // Any code other than LOAD_STATE_SUCCEEDED counts as failure, and every callback
                // gets onFailed with target as the Throwable; target is null when the task was
                // built from a single InitCallback.
                if (code != EmojiCompat.LOAD_STATE_SUCCEEDED) {
                    while (index < size) {
                        ((InitCallback) list.get(index)).onFailed((Throwable) target);
                        index++;
                    }
                    return;
                } else {
                    while (index < size) {
                        ((InitCallback) list.get(index)).onInitialized();
                        index++;
                    }
                    return;
                }
        }
    }

    public CallbackTask(InitCallback initCallback, int code) {
        this(Arrays.asList(initCallback), code, null);
        this.kind = 3;
    }

    public CallbackTask(Object fontLoader, holder.CallbackHolder callbackHolder, int code) {
        this.kind = 2;
        this.target = fontLoader;
        this.payload = callbackHolder;
        this.code = code;
    }

    public CallbackTask(List list, int code, Throwable error) {
        this.kind = 3;
        if (list == null) {
            throw new NullPointerException("initCallbacks cannot be null");
        }
        // The list is copied, so changes the caller makes to its own list after construction don't
        // change who gets notified; a null list throws immediately instead.
        this.payload = new ArrayList(list);
        this.code = code;
        this.target = error;
    }
}
