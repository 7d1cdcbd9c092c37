package holder;

/** Holds the font callback a CallbackTask of kind 2 reports to; null makes that task a no-op. */
public final class CallbackHolder {
    public Object callback;
}
