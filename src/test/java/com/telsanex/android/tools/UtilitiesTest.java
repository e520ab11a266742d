/*
 * Robolectric tests of the share, app, device, font, list divider, pager and image helpers. Each
 * test starts from a plain activity; shadows install apps that answer given intents, and started()
 * reads where a share, link or store call went. Reflection reaches private state: DeviceUtils'
 * IS_CHEAP_DEVICE is cleared so each memory class is judged afresh, and DividerItemDecoration's
 * mDivider is read for where it was drawn.
 */
package com.telsanex.android.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.telsanex.android.tools.share.ShareUtils;
import com.telsanex.android.tools.ui.DividerItemDecoration;
import com.telsanex.android.tools.ui.PagerParallaxTransformer;
import com.telsanex.android.tools.ui.view.TypeFaceTextView;
import com.telsanex.android.tools.ui.view.TypeFaceUtils;
import com.telsanex.android.tools.ui.view.ZoomableImageView;
import com.telsanex.android.tools.utils.AppUtils;
import com.telsanex.android.tools.utils.DeviceUtils;
import com.telsanex.android.volleytools.ui.view.FadeInNetworkImageView;
import com.telsanex.android.volleytools.ui.view.ZoomableFadeInNetworkImageView;
import com.telsanex.fac.StandIns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import uk.co.senab.photoview.PhotoViewAttacher;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {
    private Activity activity;

    @Before
    public void setUp() {
        StandIns.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Makes an installed app of that package answer the intent. */
    private void install(String packageName, Intent intent) {
        // The resolve info makes the package manager answer the intent with this package's Share
        // activity; installPackage makes lookups by package name find it.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Share";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(intent, info);
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        shadowOf(activity.getPackageManager()).installPackage(packageInfo);
    }

    private Intent started() {
        // Each call takes one started intent off the queue, so reads must follow the actions in
        // order; when none is left it gives null.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Intent textShare() {
        return new Intent(Intent.ACTION_SEND).setType("text/plain");
    }

    @Test
    public void shareOnPicksTheInstalledAppOrFallsBackToTheWeb() {
        // With neither app installed both shares fall back to the web share page, the link
        // appended without encoding.
        ShareUtils.shareOnFacebook(activity, "http://a.example/1");
        assertEquals("https://www.facebook.com/sharer/sharer.php?u=http://a.example/1", started().getDataString());
        ShareUtils.shareOnTwitter(activity, "http://a.example/1");
        assertEquals("http://twitter.com/share?url=http://a.example/1", started().getDataString());

        // Once com.twitter.android answers text/plain sends, the share targets its Share activity
        // with the link in EXTRA_TEXT.
        install("com.twitter.android", textShare());
        ShareUtils.shareOnTwitter(activity, "http://a.example/1");
        Intent share = started();
        assertEquals(new ComponentName("com.twitter.android", "com.twitter.android.Share"), share.getComponent());
        assertEquals("http://a.example/1", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareOnOtherOffersTheNonSocialAppsAndTheOtherSharesBuildTheirIntents() {
        install("com.facebook.katana", textShare());
        install("com.whatsapp", textShare());
        install("com.example.mail", textShare());
        // Of three packages answering text sends, the chooser's main intent goes to com.whatsapp
        // and its initial intents hold only the mail app; com.facebook.katana is in neither.
        ShareUtils.shareOnOther(activity, "text");
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("com.whatsapp", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());
        Parcelable[] others = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        assertEquals(1, others.length);
        assertEquals("com.example.mail", ((Intent) others[0]).getPackage());

        ShareUtils.shareByEmail(activity, "Title", "Hello", "a@b.example", "Body text");
        Intent mail = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // Subject and body are percent-encoded in the mailto data, a space as %20; the first text
        // argument is not part of it.
        assertEquals("mailto:a@b.example?subject=Hello&body=Body%20text", mail.getDataString());

        ShareUtils.defaultShare(activity, "http://a.example/2");
        assertEquals("http://a.example/2", started().getStringExtra(Intent.EXTRA_TEXT));

        // The dialog's twitter button starts the same web share as shareOnTwitter and dismisses
        // the dialog.
        ShareUtils.setupShareDialog(activity, "http://a.example/3");
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(com.telsanex.android.tools.R.id.twitter_button).performClick();
        assertEquals("http://twitter.com/share?url=http://a.example/3", started().getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void appUtilsFindAppsOpenLinksAndFallBackToTheWebStore() {
        // With activity checks on, a start that nothing answers throws, and openDeeplink must then
        // return false for the none scheme.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        install("com.example.reader", new Intent(Intent.ACTION_VIEW, Uri.parse("reader://open")));
        assertTrue(AppUtils.hasApp(activity, "com.example.reader"));
        assertFalse(AppUtils.hasApp(activity, "com.example.none"));
        assertTrue(AppUtils.openDeeplink(activity, "reader://open"));
        assertEquals("reader://open", started().getDataString());
        assertFalse(AppUtils.openDeeplink(activity, "none://open"));

        // Only a browser answers the web store page, so goRateApp ends there; after a store app is
        // installed, goPlayStore uses the market scheme.
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=com.telsanex.fac");
        install("com.example.browser", new Intent(Intent.ACTION_VIEW, web));
        AppUtils.goRateApp(activity);
        assertEquals(web, started().getData());
        install("com.example.store", new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.reader")));
        AppUtils.goPlayStore(activity, "com.example.reader");
        assertEquals("market://details?id=com.example.reader", started().getDataString());

        // Version name 1.0 reaches the suggestion subject, and the @ of the address is encoded as
        // %40; checks are turned off again before the mail chooser starts.
        assertEquals("1.0", AppUtils.getVersionName(activity));
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        AppUtils.goSuggest(activity, "team@fac.example");
        Intent mail = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:team%40fac.example?subject=Suggestion%20FAC%20-%201.0", mail.getDataString());
    }

    private static boolean cheapDevice(Context context, int memoryClass) throws Exception {
        Field cached = DeviceUtils.class.getDeclaredField("IS_CHEAP_DEVICE");
        cached.setAccessible(true);
        // Clearing the static value makes isCheapDevice decide again from the memory class set
        // just below, not from an earlier call's answer.
        cached.set(null, null);
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryClass(memoryClass);
        return DeviceUtils.isCheapDevice(context);
    }

    @Test
    public void aSmallHeapMakesACheapDevice() throws Exception {
        // 32 and 256 lie on either side of the limit, wherever it is set.
        assertTrue(cheapDevice(activity, 32));
        assertFalse(cheapDevice(activity, 256));
    }

    @Test
    public void fontNameLoadsACachedAssetFontAndAMissingOneKeepsTheDefault() {
        TypeFaceTextView view = new TypeFaceTextView(activity, Robolectric.buildAttributeSet()
                .addAttribute(com.telsanex.android.tools.R.attr.fontName, "DejaVuSansMono-Oblique.ttf").build());
        // The view's typeface is the very object TypeFaceUtils returns for the name, so fonts are
        // shared per name, and subpixel text is turned on.
        assertSame(TypeFaceUtils.get(activity, "DejaVuSansMono-Oblique.ttf"), view.getTypeface());
        assertTrue((view.getPaintFlags() & Paint.SUBPIXEL_TEXT_FLAG) != 0);

        TypeFaceTextView missing = new TypeFaceTextView(activity, Robolectric.buildAttributeSet()
                .addAttribute(com.telsanex.android.tools.R.attr.fontName, "None.ttf").build());
        // A missing file keeps a different, default typeface and no subpixel flag instead of
        // throwing.
        assertNotSame(view.getTypeface(), missing.getTypeface());
        assertEquals(0, missing.getPaintFlags() & Paint.SUBPIXEL_TEXT_FLAG);
    }

    private static Rect dividerBounds(DividerItemDecoration decoration) throws Exception {
        Field divider = DividerItemDecoration.class.getDeclaredField("mDivider");
        divider.setAccessible(true);
        // The bounds are those set at the last draw; with one item that is its divider.
        return ((Drawable) divider.get(decoration)).getBounds();
    }

    @Test
    public void dividersTakeTheirSpaceAndAreDrawnAfterEachItemInBothOrientations() throws Exception {
        RecyclerView list = new RecyclerView(activity);
        View item = new View(activity);
        list.addView(item);
        // One 300 by 50 item at the top of a 300 by 400 list; nothing is padded.
        list.layout(0, 0, 300, 400);
        item.layout(0, 0, 300, 50);
        Canvas canvas = new Canvas(Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888));

        DividerItemDecoration vertical = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL_LIST);
        Rect offsets = new Rect();
        vertical.getItemOffsets(offsets, item, list, new RecyclerView.State());
        // The divider's thickness is taken from the offset it reserves, so the test does not
        // depend on the drawable's size.
        int size = offsets.bottom;
        assertTrue(size > 0);
        vertical.onDraw(canvas, list, new RecyclerView.State());
        // Drawn just below the item, from y 50 to 50 plus that thickness, across the full width of
        // 300.
        assertEquals(new Rect(0, 50, 300, 50 + size), dividerBounds(vertical));

        DividerItemDecoration horizontal = new DividerItemDecoration(activity, DividerItemDecoration.HORIZONTAL_LIST);
        // offsets is reused, so bottom must be reset to 0 and the space now goes to the right.
        horizontal.getItemOffsets(offsets, item, list, new RecyclerView.State());
        assertEquals(0, offsets.bottom);
        assertTrue(offsets.right != 0);
        horizontal.onDraw(canvas, list, new RecyclerView.State());
        // The horizontal divider starts at the item's right edge, x 300, and reaches the list's
        // bottom, 400.
        assertEquals(300, dividerBounds(horizontal).left);
        assertEquals(400, dividerBounds(horizontal).bottom);

        try {
            // Orientation 2 must be refused with IllegalArgumentException; reaching the next line
            // fails the test.
            new DividerItemDecoration(activity, 2);
            throw new AssertionError("orientation 2 accepted");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void theParallaxMovesAPagesViewAtHalfTheSwipe() {
        FrameLayout page = new FrameLayout(activity);
        final View image = new View(activity);
        page.addView(image);
        image.layout(0, 0, 400, 300);
        PagerParallaxTransformer transformer = new PagerParallaxTransformer() {
            @Override
            public View getParallaxedView(View view) {
                return image;
            }
        };
        // The page itself is never laid out, so its width is 0; at 0.5 the image moves by minus
        // half of 0.5 times its own 400 width, giving -100. At 1.5, outside -1 to 1, the image
        // keeps its -100 and the page is not moved.
        transformer.transformPage(page, 0.5f);
        assertEquals(-100f, image.getTranslationX(), 0.01f);
        transformer.transformPage(page, 1.5f);
        assertEquals(-100f, image.getTranslationX(), 0.01f);
        assertEquals(0f, page.getTranslationX(), 0.01f);
    }

    @Test
    public void imagesFadeInUnlessBypassedAndZoomedOnesResetTheirZoom() {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        FadeInNetworkImageView fade = new FadeInNetworkImageView(activity);
        fade.setImageBitmap(bitmap);
        // By default a new bitmap is wrapped in a TransitionDrawable to fade in; with the bypass
        // set, a plain BitmapDrawable is shown at once.
        assertTrue(fade.getDrawable() instanceof TransitionDrawable);
        fade.setBypassTransition(true);
        fade.setImageBitmap(bitmap);
        assertTrue(fade.getDrawable() instanceof BitmapDrawable);

        ZoomableFadeInNetworkImageView zoomable = new ZoomableFadeInNetworkImageView(activity);
        ZoomableImageView plain = new ZoomableImageView(activity);
        for (View view : new View[]{zoomable, plain}) {
            // Each view is set as content and laid out at 200 by 200 so it has a size before
            // zooming.
            activity.setContentView(view);
            view.layout(0, 0, 200, 200);
        }
        zoomable.setImageBitmap(bitmap);
        PhotoViewAttacher zoom = new PhotoViewAttacher(zoomable);
        zoomable.setPhotoViewAttacher(zoom);
        zoom.setScale(2f);
        zoomable.setImageBitmap(bitmap);
        // Zoomed to 2, a new bitmap or drawable must bring the scale back to 1 for both views.
        assertEquals(1f, zoom.getScale(), 0.01f);

        plain.setImageDrawable(new ColorDrawable(0xFF3F51B5));
        PhotoViewAttacher plainZoom = new PhotoViewAttacher(plain);
        plain.setPhotoViewAttacher(plainZoom);
        plainZoom.setScale(2f);
        plain.setImageDrawable(new BitmapDrawable(activity.getResources(), bitmap));
        assertEquals(1f, plainZoom.getScale(), 0.01f);
    }
}
