package com.adsdk.android.ads.adPlacer;

import android.app.Activity;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.Nullable;

import com.adsdk.android.ads.util.AdDimens;
import com.adsdk.android.ads.util.AdDimens.AdSize;

import java.util.HashSet;
import java.util.Set;

import qrcode.reader.barcode.scanner.R;

public class OxListViewAdapter extends BaseAdapter implements OxAdPlacer.Listener {

    private final AdObserver observer = new AdObserver();
    /**
     * The ad placer used to manage ad content.
     */
    private final OxAdPlacer adPlacer;
    /**
     * The underlying base adapter for the content items.
     */
    private final BaseAdapter baseAdapter;
    /**
     * The listener to be notified of ad-related events.
     */
    private OxAdPlacer.Listener listener;
    /**
     * Helper that tracks the item views and reports the visible range.
     */
    private AdViewHelper adViewHelper;
    /**
     * The number of items to look ahead for filling positions.
     */
    private int lookAhead = 8;
    /**
     * A set of ad positions that have already been rendered.
     */
    private final Set<Integer> renderedPositions = new HashSet<>();

    /**
     * Constructs a new ListViewAdapter.
     *
     * @param settings    The settings for the ad placer.
     * @param baseAdapter The adapter for the actual content items.
     * @param activity    The hosting activity.
     */
    public OxListViewAdapter(OxAdPlacerSettings settings, BaseAdapter baseAdapter, Activity activity) {
        adPlacer = new OxAdPlacer(settings, activity);
        adPlacer.setListener(this);
        this.baseAdapter = baseAdapter;
        // destroy must unregister this observer.
        baseAdapter.registerDataSetObserver(observer);
    }

    /**
     * Updates the fillable positions range within the ad placer.
     *
     * @param startPosition The first visible item position.
     * @param endPosition   The last visible item position.
     */
    private void updateFillable(int startPosition, int endPosition) {
        // For example, visible rows 10..15 with lookAhead 8 give 23 when getCount() is 30, but are
        // capped at 19 when it is 20.
        int lastPosition = Math.min(endPosition + lookAhead, getCount() - 1);
        adPlacer.updateFillablePositions(startPosition, lastPosition);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return baseAdapter.areAllItemsEnabled();
    }

    /**
     * Cleans up all resources and observers to prevent memory leaks.
     */
    public void destroy() {
        try {
            // Exceptions are ignored so the placer and view helper are still destroyed.
            baseAdapter.unregisterDataSetObserver(observer);
        } catch (Exception e) {
        }
        adPlacer.destroy();
        if (adViewHelper != null) {
            adViewHelper.destroy();
        }
        renderedPositions.clear();
    }

    /**
     * Returns the underlying {@link OxAdPlacer} instance.
     *
     * @return The ad placer instance.
     */
    public OxAdPlacer getAdPlacer() {
        return adPlacer;
    }

    /**
     * Gets the adjusted position for an original content position, accounting for ads.
     *
     * @param originalPosition The position in the original content stream.
     * @return The position in the adjusted stream.
     */
    public int getAdjustedPosition(int originalPosition) {
        return adPlacer.getAdjustedPosition(originalPosition);
    }

    @Override
    public int getCount() {
        int baseCount = baseAdapter.getCount();
        // This also updates the loader's item count through OxAdPlacer.getAdjustedCount.
        return adPlacer.getAdjustedCount(baseCount);
    }

    @Override
    @Nullable
    public Object getItem(int adjustedPosition) {
        boolean isAdPosition = adPlacer.isAdPosition(adjustedPosition);
        // A new AdItem is returned on every call for ad rows.
        return isAdPosition ? new AdItem() : baseAdapter.getItem(adPlacer.getOriginalPosition(adjustedPosition));
    }

    @Override
    public long getItemId(int adjustedPosition) {
        return adPlacer.isAdPosition(adjustedPosition)
                ? adPlacer.getAdItemId(adjustedPosition)
                : baseAdapter.getItemId(adPlacer.getOriginalPosition(adjustedPosition));
    }

    @Override
    public int getItemViewType(int adjustedPosition) {
        boolean isAdPosition = adPlacer.isAdPosition(adjustedPosition);
        // Ad rows use the type one past the base adapter's types. getViewTypeCount adds 1 to
        // match, and the two must stay in step.
        return isAdPosition ? baseAdapter.getViewTypeCount() : baseAdapter.getItemViewType(adPlacer.getOriginalPosition(adjustedPosition));
    }

    /**
     * Gets the original position from a position in the ad-augmented stream.
     *
     * @param adjustedPosition The position in the adjusted stream.
     * @return The position in the original content stream.
     */
    public int getOriginalPosition(int adjustedPosition) {
        return adPlacer.getOriginalPosition(adjustedPosition);
    }

    @Override
    public View getView(int adjustedPosition, View convertView, ViewGroup parent) {
        // Created lazily from the first parent, because the constructor has no view to attach to.
        if (adViewHelper == null) {
            adViewHelper = new AdViewHelper(parent);
            adViewHelper.setVisibilityListener((first, last) -> updateFillable(first, last));
        }
        boolean isAdPosition = adPlacer.isAdPosition(adjustedPosition);
        if (isAdPosition) {
            if (convertView == null) {
                AdSize adSize = adPlacer.getAdSize(adjustedPosition, -1);
                View view = ViewInflater.inflate(parent, R.layout.oxsdk_native_ad_list_item, parent, false);
                android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
                if (adSize != AdSize.UNSET) {

                    // Negative values are LayoutParams constants and are kept as they are.
                    // Positive values are dp converted to px. For example, AdSize(-1, -2) stays
                    // match parent by wrap content.
                    params.width = adSize.getWidth() < 0 ? adSize.getWidth() : AdDimens.dpToPx(view.getContext(), adSize.getWidth());
                    params.height = adSize.getHeight() < 0 ? adSize.getHeight() : AdDimens.dpToPx(view.getContext(), adSize.getHeight());
                } else { // adSize not provide
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                view.setLayoutParams(params);
                convertView = view;
            }
            // Rendered on every bind, because a new or recycled view may not hold this position's
            // ad. The set is cleared only by refreshAds and destroy, not when positions shift.
            if (adPlacer.hasAdLoaded(adjustedPosition)) {
                adPlacer.renderAd(adjustedPosition, (ViewGroup) convertView);
                renderedPositions.add(adjustedPosition);
            }

            adViewHelper.trackView(convertView, adjustedPosition);
            return convertView;
        } else {
            int originalPosition = adPlacer.getOriginalPosition(adjustedPosition);
            View view = baseAdapter.getView(originalPosition, convertView, parent);
            adViewHelper.trackView(view, adjustedPosition);
            return view;
        }
    }

    @Override
    public int getViewTypeCount() {
        return baseAdapter.getViewTypeCount() + 1;
    }

    @Override
    public boolean hasStableIds() {
        return baseAdapter.hasStableIds();
    }

    @Override
    public boolean isEmpty() {
        // getAdjustedCount(0) counts the ads that would exist with no content items.
        return baseAdapter.isEmpty() && adPlacer.getAdjustedCount(0) == 0;
    }

    @Override
    public boolean isEnabled(int adjustedPosition) {
        boolean isAdPosition = adPlacer.isAdPosition(adjustedPosition);
        // Ad rows are always enabled, whatever the base adapter reports.
        return isAdPosition || baseAdapter.isEnabled(adPlacer.getOriginalPosition(adjustedPosition));
    }

    @Override
    public void onAdClicked() {
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    /**
     * Callback from {@link OxAdPlacer} when an ad is successfully loaded.
     *
     * @param position The position where the ad was loaded.
     */
    @Override
    public void onAdLoaded(int position) {
        // Makes the list query the count again so the new ad row appears.
        notifyDataSetChanged();
        if (listener != null) {
            listener.onAdLoaded(position);
        }
    }

    @Override
    public void onAdRemoved(int position) {
        notifyDataSetChanged();
        if (listener != null) {
            listener.onAdRemoved(position);
        }
    }

    /**
     * Refreshes the ad content by clearing and reloading ads.
     */
    public void refreshAds() {
        renderedPositions.clear();
        adPlacer.refreshAds();
    }

    /**
     * Sets the listener for ad placement events.
     *
     * @param listener The listener to set.
     */
    public void setListener(OxAdPlacer.Listener listener) {
        this.listener = listener;
    }

    /**
     * Sets the number of items to look ahead for filling positions.
     *
     * @param lookAhead The look-ahead value.
     */
    public void setLookAhead(int lookAhead) {
        this.lookAhead = lookAhead;
    }

    /**
     * A simple placeholder object to represent an ad in the adapter's data set.
     */
    public static class AdItem {
        private AdItem() {
        }
    }

    /**
     * An observer for changes in the underlying base adapter's data set.
     */
    public class AdObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            super.onChanged();
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
            notifyDataSetInvalidated();
        }
    }
}
