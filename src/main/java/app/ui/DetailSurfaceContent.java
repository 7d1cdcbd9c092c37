/*
 * Holds a fixed set of Compose content lambdas as static singletons, built once when the class
 * initializes and then shared by every caller. Each field wraps one body object in a
 * ComposableLambda with its own integer key; the body is either a field of ComposableLambdas or
 * ComposeLambda, or the single instance of its own class. Every read returns the same instance, so
 * screens that pass these as slot content give Compose an unchanged argument across
 * recompositions. The class is abstract and has no instance members, so it serves only as a
 * holder.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DetailSurfaceContent {
    /**
     * Each call passes a key integer that no other field here reuses, plus false for the tracked
     * flag; keep that pattern when adding a field, and give a new field its own key rather than
     * copying an existing one.
     */
    public static final ComposableLambda mainContent = ComposableLambdaKt.composableLambdaInstance(-908542716, false, ComposableLambdas.mainContentLambda);
    /**
     * This body and those of searchingContent, loadingMoreContent, episodesLoadingContent,
     * closeButtonContent and doneButtonContent come from fields of the shared ComposeLambda
     * holder, while most other fields use a dedicated class's singleton.
     */
    public static final ComposableLambda refreshingContent = ComposableLambdaKt.composableLambdaInstance(466768130, false, ComposeLambda.refreshingItem);
    public static final ComposableLambda smallPlayButton = ComposableLambdaKt.composableLambdaInstance(-2044024141, false, SmallPlayButtonContent.instance);
    public static final ComposableLambda searchContent = ComposableLambdaKt.composableLambdaInstance(1729660560, false, ComposeLambda.searchItem);
    public static final ComposableLambda subtitleContent = ComposableLambdaKt.composableLambdaInstance(1928847740, false, ComposableLambdas.subtitleLambda);
    public static final ComposableLambda voiceSearchIcon = ComposableLambdaKt.composableLambdaInstance(266078938, false, VoiceSearchIcon.instance);
    public static final ComposableLambda searchingContent = ComposableLambdaKt.composableLambdaInstance(-1495376939, false, ComposeLambda.searchingItem);
    public static final ComposableLambda loadingMoreContent = ComposableLambdaKt.composableLambdaInstance(811010441, false, ComposeLambda.loadingMoreItem);
    public static final ComposableLambda libraryTextContent = ComposableLambdaKt.composableLambdaInstance(-170441522, false, LibraryTextItem.instance);
    public static final ComposableLambda continueWatchingHint = ComposableLambdaKt.composableLambdaInstance(1233442963, false, ContinueWatchingHintItem.instance);
    public static final ComposableLambda arrowBackIcon = ComposableLambdaKt.composableLambdaInstance(978017461, false, ArrowBackIconContent.instance);
    public static final ComposableLambda playButtonContent = ComposableLambdaKt.composableLambdaInstance(1839147321, false, PlayButtonContent.instance);
    public static final ComposableLambda episodesLoadingContent = ComposableLambdaKt.composableLambdaInstance(-1502335644, false, ComposeLambda.episodesLoadingItem);
    public static final ComposableLambda playIcon = ComposableLambdaKt.composableLambdaInstance(-869388811, false, PlayIconLambda.instance);
    /**
     * The body classes name their singleton instance, INSTANCE or, here, SHARE, so check the
     * target class before changing a reference.
     */
    public static final ComposableLambda shareIcon = ComposableLambdaKt.composableLambdaInstance(10134973, false, ShareIconLambda.SHARE);
    public static final ComposableLambda urlLabel = ComposableLambdaKt.composableLambdaInstance(1774273849, false, UrlLabelLambda.INSTANCE);
    public static final ComposableLambda shareButton = ComposableLambdaKt.composableLambdaInstance(-1531025778, false, ShareButtonContent.INSTANCE);
    public static final ComposableLambda closeButtonContent = ComposableLambdaKt.composableLambdaInstance(128176995, false, ComposeLambda.closeButton);
    public static final ComposableLambda supportDeveloperSection = ComposableLambdaKt.composableLambdaInstance(-1817119702, false, SupportDeveloperSection.instance);
    public static final ComposableLambda addressHelp = ComposableLambdaKt.composableLambdaInstance(-113019053, false, AddressHelpContent.instance);
    public static final ComposableLambda tonAddress = ComposableLambdaKt.composableLambdaInstance(1910480498, false, TonAddressText.INSTANCE);
    public static final ComposableLambda copyButtonLabel = ComposableLambdaKt.composableLambdaInstance(894419637, false, CopyButtonLabel.INSTANCE);
    public static final ComposableLambda doneButtonContent = ComposableLambdaKt.composableLambdaInstance(441850176, false, ComposeLambda.doneButton);
    public static final ComposableLambda splashLogo = ComposableLambdaKt.composableLambdaInstance(109435916, false, SplashLogoComposable.instance);
    public static final ComposableLambda followBanner = ComposableLambdaKt.composableLambdaInstance(-987187833, false, FollowBannerContent.INSTANCE);
    public static final ComposableLambda removeLabel = ComposableLambdaKt.composableLambdaInstance(-214012367, false, RemoveLabelComposable.INSTANCE);
    public static final ComposableLambda imagePlaceholder = ComposableLambdaKt.composableLambdaInstance(-1224689931, false, ImagePlaceholderLambda.INSTANCE);
    public static final ComposableLambda imageError = ComposableLambdaKt.composableLambdaInstance(-1840639745, false, ImageErrorLambda.INSTANCE);
    public static final ComposableLambda backButton = ComposableLambdaKt.composableLambdaInstance(1931576642, false, BackButtonContent.instance);
    public static final ComposableLambda markWatchedLabel = ComposableLambdaKt.composableLambdaInstance(-77126341, false, MarkWatchedLabel.instance);
    /**
     * Static initializers run top to bottom on first access to the class, so every body object
     * referenced above is loaded at that moment, even if only one field is read.
     */
    public static final ComposableLambda closeIconBox = ComposableLambdaKt.composableLambdaInstance(407052426, false, CloseIconBoxContent.instance);
}
