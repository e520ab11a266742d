/*
 * Shares text with a chosen social app, an email client or any text handler, using implicit
 * ACTION_SEND intents. A target is found by checking whether an installed app's package name
 * contains one of the constants below. For FACEBOOK and TWITTER, a browser URL is the fallback
 * when no app matches. setupShareDialog ties it together: a dialog whose three buttons call
 * shareOnFacebook, shareOnTwitter or shareOnOther, then close.
 */
package com.telsanex.android.tools.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.telsanex.android.tools.R;

import java.util.ArrayList;
import java.util.List;

public class ShareUtils {

    /**
     * These constants are matched as substrings of installed package names, not as whole names:
     * any package whose name contains "twitter.android" counts as a TWITTER match.
     */
    public static final String TWITTER = "twitter.android";
    public static final String FACEBOOK = "facebook.katana";
    public static final String WHATSAPP = "com.whatsapp";
    public static final String SNAPCHAT = "com.snapchat.android";
    public static final String GOOGLE_PLUS = "com.google.android.apps.plus";
    /**
     * Extra key that carries the url argument; it is added only when socialName equals
     * GOOGLE_PLUS.
     */
    public static final String GOOGLE_PLUS_EXTRA_LINK = "com.google.android.apps.plus.CONTENT_URL";

    /**
     * Same as the four-argument form with a null url, so no link extra is set even for
     * GOOGLE_PLUS.
     */
    public static void shareOn(final Context ctx, final String socialName, final String content) {
        shareOn(ctx, socialName, content, null);
    }

    /**
     * Queries every activity that accepts a text/plain ACTION_SEND. The first one, in query order,
     * whose package contains socialName is targeted and started. If none matches, FACEBOOK and
     * TWITTER switch to a browser URL. Any other socialName starts the generic send intent.
     */
    public static void shareOn(final Context ctx, final String socialName, final String text, String url) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, text);

        if (TextUtils.equals(socialName, GOOGLE_PLUS)) {
            share.putExtra(GOOGLE_PLUS_EXTRA_LINK, url);
        }

        // Find the already existing component url from installed apps :
        List<ResolveInfo> resInfo = ctx.getPackageManager().queryIntentActivities(share, 0);
        if (!resInfo.isEmpty()) {
            for (ResolveInfo info : resInfo) {
                // The component is set from both the package and the activity name, so exactly
                // that activity opens and the system picker is bypassed.
                if (info.activityInfo.packageName.contains(socialName)) {
                    ActivityInfo activityInfo = info.activityInfo;
                    share.setComponent(new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name));
                    ctx.startActivity(share);
                    return;
                }
            }
        }

        // Not installed : web fallback
        if (FACEBOOK.equals(socialName)) {
            share = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/sharer/sharer.php?u=" + text));

        } else if (TWITTER.equals(socialName)) {
            share = new Intent(Intent.ACTION_VIEW, Uri.parse("http://twitter.com/share?url=" + text));

        }
        ctx.startActivity(share);
    }

    public static void shareOnFacebook(final Context ctx, final String text) {
        shareOn(ctx, FACEBOOK, text);
    }

    public static void shareOnFacebookMessenger(final Context ctx, final String text) {
        // FB_MESSENGER is declared at the end of the class; static constants resolve regardless of
        // their position.
        shareOn(ctx, FB_MESSENGER, text);
    }

    public static void shareOnTwitter(final Context ctx, final String text) {
        shareOn(ctx, TWITTER, text);
    }

    public static void shareOnSnapChat(final Context ctx, final String text, final String link) {
        shareOn(ctx, SNAPCHAT, text);
    }

    public static void shareOnWhatsApp(final Context ctx, final String text, final String link) {
        shareOn(ctx, WHATSAPP, text);
    }

    /**
     * Offers every text/plain share target except the social apps, through the system chooser.
     * Only the remaining apps are listed.
     */
    public static void shareOnOther(final Context ctx, final String text) {
        List<Intent> targetedShareIntents = new ArrayList<Intent>();

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        List<ResolveInfo> resInfo = ctx.getPackageManager().queryIntentActivities(share, 0);
        if (!resInfo.isEmpty()) {
            for (ResolveInfo info : resInfo) {
                String packageName = info.activityInfo.packageName;
                // Skip the social networks, they have their own share methods :
                if (packageName.contains(FACEBOOK) || packageName.contains(FB_MESSENGER) || packageName.contains(TWITTER) || packageName.contains(GOOGLE_PLUS)) {
                    continue;
                }

                Intent targetedShare = new Intent(android.content.Intent.ACTION_SEND);
                targetedShare.setType("text/plain");
                targetedShare.putExtra(Intent.EXTRA_TEXT, text);

                // Only the package is set, not the activity. An app with several matching
                // activities therefore yields several identical intents.
                targetedShare.setPackage(packageName);
                targetedShareIntents.add(targetedShare);
            }
        }

        if (!targetedShareIntents.isEmpty()) {
            // The first intent becomes the chooser's base target and the rest are passed as extra
            // initial intents. With three apps left, one is the base and two are in
            // EXTRA_INITIAL_INTENTS. If nothing is left, no activity is started.
            Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), ctx.getString(R.string.shareOn));
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));

            ctx.startActivity(chooserIntent);
        }
    }

    /**
     * Builds a mailto URI whose query holds only the non-empty subject and body, then opens it
     * through a chooser titled title.
     */
    public static void shareByEmail(final Context ctx, final String title, final String subject, final String mailto, final String content) {
        Uri.Builder uri = new Uri.Builder();
        if (!TextUtils.isEmpty(subject)) {
            uri.appendQueryParameter("subject", subject);
        }
        if (!TextUtils.isEmpty(content)) {
            uri.appendQueryParameter("body", content);
        }

        // A builder with only query parameters renders as "?subject=Hi", already percent-encoded,
        // so mailto "x" and subject "Hi" give "mailto:x?subject=Hi". With empty mailto, subject
        // and content, the URI is just "mailto:".
        Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + (TextUtils.isEmpty(mailto) ? "" : mailto) + uri.build()));
        email.putExtra(Intent.EXTRA_EMAIL, new String[]{mailto});
        ctx.startActivity(Intent.createChooser(email, title));
    }

    /**
     * Starts the implicit send intent directly, without a chooser, so the system decides whether
     * to show its own picker.
     */
    public static void defaultShare(final Context ctx, final String text) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        shareIntent.setType("text/plain");
        ctx.startActivity(shareIntent);
    }


    /**
     * Shows a dialog from R.layout.custom_dialog that matches the activity's system UI visibility.
     * Each button shares content with activity as context.
     */
    public static void setupShareDialog(final Activity activity, final String content) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.setCanceledOnTouchOutside(true);
        // Not focusable while showing, so the activity's system UI visibility can be copied over
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        dialog.show();
        dialog.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
        // Cleared only after the visibility is copied, so the buttons can take focus and input.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.setTitle(R.string.shareOn);

        ((Button) dialog.findViewById(R.id.facebook_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareOnFacebook(activity, content);
                dialog.dismiss();
            }
        });
        ((Button) dialog.findViewById(R.id.twitter_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareOnTwitter(activity, content);
                dialog.dismiss();
            }
        });
        ((Button) dialog.findViewById(R.id.others_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareOnOther(activity, content);
                dialog.dismiss();
            }
        });
    }

    /**
     * Package-name fragment used by shareOnFacebookMessenger and excluded in shareOnOther.
     */
    public static final String FB_MESSENGER = "facebook.orca";
}
