/*
 * Shows one slideshow page: reads the image URL and texts from the arguments DiapoActivity sets,
 * loads the image through the Volley image loader and attaches a PhotoViewAttacher for zooming.
 * Tapping the photo toggles the info panel and the action bar together. fullPhoto is static, so
 * this hidden state is shared by all pages, and a newly created page starts with its panel hidden
 * if an earlier tap hid it.
 */
package com.telsanex.tools;

import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telsanex.android.tools.ui.activity.BaseActivity;
import com.telsanex.android.tools.ui.fragment.BaseFragment;
import com.telsanex.android.volleytools.data.VolleyDataService;
import com.telsanex.android.volleytools.ui.view.ZoomableFadeInNetworkImageView;
import com.telsanex.tools.slideshow.R;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Photo fragment.
 */
public class PhotoItemFragment extends BaseFragment {
    PhotoViewAttacher photoViewAttacher;
    /**
     * Static, so one tap state is shared by every page.
     */
    static boolean fullPhoto = false;

    @Override
    public void afterSetContentView() {
        final View bottomInfos = findViewById(R.id.infos_container);

        String src = getArguments().getString(DiapoActivity.ARG_URL);
        String desc = getArguments().getString(DiapoActivity.ARG_LEGENDE);
        String smallDesc = getArguments().getString(DiapoActivity.ARG_DESCRIPTION);
        String fullDesc = getArguments().getString(DiapoActivity.ARG_DESCRIPTION_FULL);
        String cnt = getArguments().getString(DiapoActivity.ARG_CNT);

        ZoomableFadeInNetworkImageView imageView = (ZoomableFadeInNetworkImageView) findViewById(R.id.imageview);

        imageView.setImageUrl(src, VolleyDataService.get().getVolleyImageLoader());

        photoViewAttacher = new PhotoViewAttacher(imageView);
        imageView.setPhotoViewAttacher(photoViewAttacher);

        ((TextView) findViewById(R.id.photo_tv)).setText(desc);

        final TextView photoDetail = ((TextView) findViewById(R.id.photo_tv_detail));
        ViewGroup.LayoutParams infosParams = bottomInfos.getLayoutParams();

        // Whether the detail shows depends on the short description, but the text shown is the
        // full one parsed as HTML, with LinkMovementMethod making its links clickable.
        if (!TextUtils.isEmpty(smallDesc)) {
            photoDetail.setText(Html.fromHtml(fullDesc));
            photoDetail.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            photoDetail.setVisibility(View.GONE);
            // Without detail text the panel shrinks to wrap its remaining content.
            if (infosParams != null) {
                infosParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        }
        bottomInfos.setLayoutParams(infosParams);

        ((TextView) findViewById(R.id.photo_cnt)).setText(cnt);

        // A photo tap flips the shared flag, hiding or showing both the panel and the action bar.
        photoViewAttacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                bottomInfos.setVisibility(fullPhoto ? View.VISIBLE : View.INVISIBLE);
                if (fullPhoto) {
                    ((BaseActivity) getActivity()).getSupportActionBar().show();
                } else {
                    ((BaseActivity) getActivity()).getSupportActionBar().hide();
                }
                fullPhoto = !fullPhoto;
            }
        });
        // A click elsewhere toggles only the panel, leaving the flag and action bar as they are.
        getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomInfos.setVisibility(bottomInfos.getVisibility() == View.INVISIBLE ? View.VISIBLE : View.INVISIBLE);

            }
        });

        // Initial visibility follows the shared flag, so panel state carries across pages.
        bottomInfos.setVisibility(!fullPhoto ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_photo_item;
    }

}
