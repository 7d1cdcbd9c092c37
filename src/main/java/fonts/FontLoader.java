package fonts;

/** The font load a CallbackTask of kind 2 reports on; the task only keeps it as its target. */
public final class FontLoader {
}
