/*
 * Renders Article rows for a feed list on top of InFeedListAdapter. initRowView inflates a row,
 * caches its subviews in a ViewHolder stored as the view's tag, and setupCurrentView later reads
 * that tag back to bind the article at a position. Binding sets the title, a category icon found
 * by a resource name derived from the category title, at most one media pictogram, and a network
 * image loaded through the shared Volley image loader. Both constructors only pass their arguments
 * to the base class, the second also passing a feed URL.
 */
package com.telsanex.fac.ui.adapters;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsanex.android.tools.ui.utils.UiUtils;
import com.telsanex.android.tools.utils.StringUtils;
import com.telsanex.android.volleytools.data.VolleyDataService;
import com.telsanex.android.volleytools.ui.view.FadeInNetworkImageView;
import com.telsanex.data.model.Article;
import com.telsanex.fac.R;
import com.telsanex.multiapp.ui.adapters.InFeedListAdapter;

import java.util.List;

public class FACFlowListAdapter extends InFeedListAdapter<Article> {

	public FACFlowListAdapter(Activity context, List<Article> items ) {
		super(context, items);
	}

	public FACFlowListAdapter(Activity context, List<Article> items, String feedUrl  ) {
		super(context, items, feedUrl);
	}

	protected View initRowView( ViewGroup parent, int position ) {
		ViewHolder holder = new ViewHolder();

		// inflate the view
		View rowView = context.getLayoutInflater().inflate(R.layout.list_item, null);

		holder.text = (TextView)rowView.findViewById(R.id.row_title);
		holder.tag = (ImageView) rowView.findViewById(R.id.row_tag);
        holder.playPicto = (ImageView)rowView.findViewById(R.id.row_playPicto);
        holder.diapoPicto = (ImageView)rowView.findViewById(R.id.row_diapoPicto);
        holder.image = (FadeInNetworkImageView)rowView.findViewById(R.id.row_image);
        holder.container = (ViewGroup)rowView.findViewById(R.id.card_content);

		adjustRowHeight(rowView, parent);

		// The holder is stored as the tag so setupCurrentView can cast currView.getTag() back to
		// ViewHolder; a view not built by this method would fail that cast.
		rowView.setTag(holder);
		return rowView;
	}
	protected void setupCurrentView( final View currView, final ViewGroup parent, int position ) {
		ViewHolder holder = (ViewHolder) currView.getTag();

		final Article article = getItem(position);
		holder.text.setText(article.title);

        if (!TextUtils.isEmpty(article.category_title)) {
            // Example: a category title "High-Tech" is lowercased to "high-tech", hyphens become
            // underscores giving "high_tech", the result goes through StringUtils.deAccent, and
            // the "category_" prefix is added before the drawable id is looked up.
            holder.tag.setImageResource(UiUtils.getDrawableId(getContext(), "category_"+ StringUtils.deAccent(article.category_title.toLowerCase().replaceAll("-", "_"))));
        } else {
            // Clearing the icon keeps a view that was bound before from showing the previous
            // article's category image.
            holder.tag.setImageBitmap(null);
        }

        // Both pictograms are hidden first, then at most one is shown; a video id wins over a
        // slideshow id, so an article with both shows only the play pictogram.
        holder.playPicto.setVisibility(View.GONE);
        holder.diapoPicto.setVisibility(View.GONE);
        
        if(!TextUtils.isEmpty(article.videoId)){
            holder.playPicto.setVisibility(View.VISIBLE);
        } else if(!TextUtils.isEmpty(article.diapoId)){
            holder.diapoPicto.setVisibility(View.VISIBLE);
        }

        final String imgUrl = article.imgUrl;

        holder.image.setBypassTransition(false);
        holder.image.setImageUrl(imgUrl, VolleyDataService.get().getVolleyImageLoader());

	}
    /**
     * View Holder
     */
    static class ViewHolder {
        public TextView text;
        public ImageView tag;
        public ImageView playPicto;
        public ImageView diapoPicto;
        public FadeInNetworkImageView image;
        public ViewGroup container;
    }
}
