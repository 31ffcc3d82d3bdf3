/*
 * Shows the vocabulary rows of one topic in a RecyclerView, each with an image, a meaning and a
 * local word. The constructor copies that topic's entries from App.topics into both lists. filter
 * rebuilds filteredItems from allItems by a case-insensitive substring match on the meaning, and
 * the item count and binding read filteredItems only. Tapping the local word calls App.speakText,
 * which alternates between normal and slow speech. When TTS is not ready, the tap instead goes to
 * InterstitialLauncher, which branches on App's TTS flags.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.VocabEntry;
import app.util.InterstitialLauncher;
import app.util.Logger;
import app.util.StringUtils;

import com.bumptech.glide.Glide;
import com.welravex.engfrenchvocs.App;
import com.welravex.engfrenchvocs.R;

import java.util.ArrayList;
import java.util.List;

public class VocabAdapter extends RecyclerView.Adapter<VocabAdapter.ViewHolder> {
    /**
     * allItems keeps the topic's full entry list, and filteredItems is the subset currently
     * displayed.
     */
    public List<VocabEntry> allItems;
    public List<VocabEntry> filteredItems;
    public Activity activity;
    public String topic;

    public VocabAdapter(Activity activity, int position) {
        this.allItems = new ArrayList<>();
        this.filteredItems = new ArrayList<>();
        this.activity = activity;
        this.topic = "";

        // App.topics is filled on a background thread at startup, so it may still be null here. In
        // that case, or when position is out of range, the adapter stays empty and topic stays "".
        if (App.topics != null && App.topics.size() > position) {
            this.topic = App.topics.get(position).getTopic();

            filteredItems.clear();
            filteredItems.addAll(App.topics.get(position).getContent());
        }
        allItems.clear();
        allItems.addAll(filteredItems);
    }

    public void filter(String keyword) {
        if (!StringUtils.isBlank(keyword)) {
            this.filteredItems.clear();

            for (VocabEntry entry : allItems) {
                // Only ASCII letters, digits and spaces survive, so "l'eau" becomes "leau". A
                // keyword such as "?!" strips to "", which every non-blank meaning contains, so
                // every such entry matches.
                keyword = StringUtils.stripSpecial(keyword);
                if (!StringUtils.isBlank(entry.getMean())) {
                    String inMean = StringUtils.stripSpecial(entry.getMean());
                    if (inMean.toLowerCase().contains(keyword.toLowerCase())) {
                        filteredItems.add(entry);
                        Logger.logDebug("Search", "Keyword: " + keyword + "; Text compare: " + inMean + "; Result: " + entry.getMean());
                    }
                }
            }
        } else {
            // A blank keyword restores the full list, copying it only when some rows are hidden.
            if (filteredItems.size() < allItems.size()) {
                filteredItems.clear();
                filteredItems.addAll(allItems);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.filteredItems.size();
    }

    @Override
    public VocabAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.detail_activity_table_content_row, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VocabAdapter.ViewHolder holder, int position) {
        // Only the last row gets bottom padding of 30% of ads_height, so 50px gives 15px. Other
        // rows are reset to 0 because holders are recycled.
        if (position == (filteredItems.size() - 1)) {
            holder.itemView.setPadding(0, 0, 0, (int)(activity.getResources().getDimensionPixelSize(R.dimen.ads_height) * 0.3));
        } else {
            holder.itemView.setPadding(0, 0, 0, 0);
        }
        bindRow(holder, position);
    }

    public void bindRow(ViewHolder holder, int position) {
        // Guards against a stale position after filter has shrunk the list.
        if (holder != null && filteredItems != null && filteredItems.size() > position) {
            final VocabEntry entry = filteredItems.get(position);
            // Image
            String imgPath = StringUtils.buildImageUrl(entry.getMean(), this.topic);
            Glide.with(activity).load(imgPath).into(holder.image);
            // Column 2
            holder.meanText.setText(entry.getMean());
            // Column 1
            holder.localText.setText(entry.getLocal());
            // A new listener is attached on each bind, so slowNext starts at false again whenever
            // the row is rebound.
            holder.localText.setOnClickListener(new View.OnClickListener() {
                // Alternates between normal and slow speech rate on each click
                public boolean slowNext = false;
                @Override
                public void onClick(View v) {
                    // The rate is chosen before toggling: the first tap uses 1.0, the second 0.4,
                    // and then it repeats.
                    App.speakText(entry.getLocal(), slowNext ? 0.4f : 1.0f);
                    slowNext = !slowNext;
                    // speakText returns without speaking while ttsReady is false. Missing data or
                    // an unsupported language goes to the settings path, and any other not-ready
                    // state requests a load.
                    if (!App.ttsReady) {
                        if (App.ttsMissingData || App.ttsNotSupported) {
                            InterstitialLauncher.openTtsSettings(activity);
                        } else {
                            InterstitialLauncher.requestTtsLoad(activity);
                        }
                    }
                }
            });
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout rowLayout;
        public TextView meanText;
        public TextView localText;
        public ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            // Row params are set here because onCreateViewHolder inflates without a parent, so the
            // row stretches to full width.
            itemView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
            ));
            rowLayout = itemView.findViewById(R.id.ll_table_row);
            image = itemView.findViewById(R.id.iv_voc_image);
            this.localText = itemView.findViewById(R.id.tv_table_row_item_1);
            this.meanText = itemView.findViewById(R.id.tv_table_row_item_2);
        }
    }
}
