package com.adsdk.android.ads.adPlacer;

import android.content.Context;
import android.support.v4.media.zxa03;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.adsdk.android.ads.util.AdDimens;
import com.adsdk.android.ads.util.AdDimens.AdSize;
import com.adsdk.android.ads.util.AdLogger;
import com.adsdk.android.ads.nativead.OxNativeAdHelper;
import com.adsdk.android.ads.nativead.ViewBinder;

import java.util.Collection;
import java.util.Collections;

/**
 * Main class for the Ad Placer component.
 * It handles the logic of loading and placing ads within a stream of content items. It communicates with an {@link AdLoader} to fetch ads and an {@link AdPositionStore} to keep track of ad and content item positions.
 */
public class OxAdPlacer implements AdLoader.NativeAdCallback {
    private static final String TAG = "OxAdPlacer";
    /**
     * The callback listener for ad placement events.
     */
    private Listener listener;
    /**
     * The settings for this placer.
     */
    private final OxAdPlacerSettings settings;
    /**
     * The size of ads to be placed.
     */
    private AdDimens.AdSize adSize;
    /**
     * Manages the storage and retrieval of ad and fillable positions.
     */
    private final AdPositionStore positionStore;
    /**
     * Handles the loading of native ads from the provider.
     */
    private final AdLoader adLoader;

    /**
     * Constructs a new AdPlacer instance.
     *
     * @param settings The configuration settings for the ad placement strategy.
     * @param context  The context needed to load ads.
     */
    public OxAdPlacer(OxAdPlacerSettings settings, Context context) {
        this.settings = settings;

        // UNSET makes getAdSize fall back to the caller's default width with a wrap-content
        // height.
        adSize = AdSize.UNSET;
        positionStore = new AdPositionStore(settings);
        // This placer is the loader's callback, so each loaded ad triggers loadPendingAds.
        adLoader = new AdLoader(settings, positionStore, context, this);

        AdLogger.log(TAG, "Initializing ad placer with settings: " + settings);
    }


    /**
     * Clears all currently cached ads and resets the position store.
     */
    private void clearCache() {
        AdLogger.log(TAG, "Clearing all cached ads");

        positionStore.clear();
        adLoader.clear();
    }

    /**
     * Places queued ads from the loader into the available ad positions.
     */
    private void loadPendingAds() {
        // Stops when the loader is empty or the store has no free slot (-1). Leftover ads stay
        // queued until the next load callback or updateFillablePositions call.
        while (adLoader.hasAd()) {
            int positionToInsert = positionStore.getNextInsertionPosition();
            if (positionToInsert == -1) {
                break;
            }

            AdLogger.log(TAG,"Placing ad at position: " + positionToInsert);

            // The ad is polled only after a slot is found, so no ad leaves the queue without a
            // place.
            OxNativeAdHelper ad = adLoader.pollAd();
            positionStore.placeAd(ad, positionToInsert);

            if (listener != null) {
                listener.onAdLoaded(positionToInsert);
            }
        }
    }

    /**
     * Removes all ads from the content stream.
     */
    public void clearAds() {
        // Each ad is destroyed and reported through onAdRemoved before the store and loader are
        // cleared.
        removeAds(positionStore.getAdPositions(), () -> clearCache());
    }

    /**
     * Removes all ads that occur after the specified original position.
     *
     * @param originalPosition The position in the original content stream after which to remove ads.
     * @return A collection of the ad positions that were removed.
     */
    public Collection<Integer> clearTrailingAds(final int originalPosition) {
        final Collection<Integer> adsAfterPosition = positionStore.getAdPositionsAfter(originalPosition);
        // With no trailing ads, nothing is destroyed, the store is left as is, and the empty
        // collection is returned.
        if (!adsAfterPosition.isEmpty()) {
            Runnable runnable = () -> removeAdsFrom(originalPosition, adsAfterPosition);
            removeAds(adsAfterPosition, runnable);
        }
        return adsAfterPosition;
    }

    /**
     * Cleans up all resources used by the placer, including cached ads and listeners.
     */
    public void destroy() {
        AdLogger.log(TAG,"Destroying ad placer");
        // clearAds runs before adLoader.destroy, so the ads go through destroyAd while the loader
        // is still live.
        clearAds();
        adLoader.destroy();
    }

    /**
     * Gets an ID for an item in the adjusted stream.
     * For ad positions, this is the negated value of the position plus 100;
     * for other positions it is 0.
     *
     * @param adjustedPosition The position in the adjusted stream.
     * @return The ID for the item.
     */
    public long getAdItemId(int adjustedPosition) {
        if (isAdPosition(adjustedPosition)) {
            return -((long) adjustedPosition + 100);
        } else {
            return 0;
        }
    }

    /**
     * Gets the size of the ad at the specified adjusted position.
     *
     * @param adjustedPosition      The position in the adjusted stream.
     * @param defaultContentWidth The default width to use if the ad size is not explicitly set.
     * @return The {@link AdSize} of the ad.
     */
    public AdSize getAdSize(int adjustedPosition, int defaultContentWidth) {
        boolean isFilled = isFilledPosition(adjustedPosition);
        boolean customSizeSet = adSize != AdSize.UNSET;
        // Unfilled positions get UNSET even when a custom size has been set.
        if (!isFilled) {
            return AdSize.UNSET;
        } else if (customSizeSet) {
            return adSize;
        } else {
            // -2 is the value of ViewGroup.LayoutParams.WRAP_CONTENT. For example,
            // OxListViewAdapter passes -1 as the width, giving AdSize(-1, -2): match parent width
            // and wrap content height.
            return new AdSize(defaultContentWidth, -2);
        }
    }

    /**
     * Calculates the total number of items in the adjusted stream, including ads.
     *
     * @param originalCount The number of items in the original content stream.
     * @return The total number of items in the adjusted stream.
     */
    public int getAdjustedCount(int originalCount) {
        int adjustedCount = positionStore.getAdjustedCount(originalCount);
        // Has a side effect: every count query also pushes the adjusted count into the loader.
        adLoader.updateItemCount(adjustedCount);
        return adjustedCount;
    }

    /**
     * Translates an original content stream position to its position in the adjusted stream (which includes ads).
     *
     * @param originalPosition The position in the original stream.
     * @return The corresponding position in the adjusted stream.
     */
    public int getAdjustedPosition(int originalPosition) {
        return positionStore.getAdjustedPosition(originalPosition);
    }

    /**
     * Translates a position in the adjusted stream back to the original content stream position.
     *
     * @param adjustedPosition The position in the adjusted stream.
     * @return The corresponding position in the original content stream.
     */
    public int getOriginalPosition(int adjustedPosition) {
        return positionStore.getOriginalPosition(adjustedPosition);
    }

    /**
     * Checks whether an ad has been successfully loaded for a given adjusted position.
     *
     * @param adjustedPosition The position in the adjusted stream.
     * @return True if an ad is loaded at this position, false otherwise.
     */
    public boolean hasAdLoaded(int adjustedPosition) {
        return positionStore.getAd(adjustedPosition) != null;
    }

    /**
     * Notifies the placer that an item was inserted at a given position.
     *
     * @param originalPosition The position at which to insert the new item.
     */
    public void insertItem(int originalPosition) {
        AdLogger.log(TAG,"Inserting item at position: " + originalPosition);

        positionStore.insertItem(originalPosition);
    }

    /**
     * Checks if a given adjusted position is where an ad is expected.
     *
     * @param adjustedPosition The position in the adjusted stream.
     * @return True if the position is an ad position, false otherwise.
     */
    public boolean isAdPosition(int adjustedPosition) {
        return positionStore.isAdPosition(adjustedPosition);

    }

    /**
     * Checks if a given adjusted position is filled with an ad.
     *
     * @param adjustedPosition The position in the adjusted stream.
     * @return True if the position is filled, false otherwise.
     */
    public boolean isFilledPosition(int adjustedPosition) {
        return positionStore.isFilledPosition(adjustedPosition);

    }

    /**
     * Moves an item from one position to another in the adjusted stream, updating the store accordingly.
     *
     * @param fromPosition The starting position of the item.
     * @param toPosition   The destination position for the item.
     */
    public void moveItem(int fromPosition, int toPosition) {
        positionStore.moveItem(fromPosition, toPosition);
    }

    /**
     * Callback from {@link AdLoader} when a native ad is clicked.
     */
    @Override
    public void onNativeAdClicked() {
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    /**
     * Callback from {@link AdLoader} when a native ad fails to load.
     *
     * @param code The error from the ad provider.
     */
    @Override
    public void onNativeAdLoadFailed(String code) {
        AdLogger.logError(TAG,"Native ad failed to load: " + code);
    }

    /**
     * Callback from {@link AdLoader} when a native ad has been successfully loaded and is ready to be placed.
     */
    @Override
    public void onNativeAdLoaded() {
        AdLogger.log(TAG,"Native ad enqueued");
        loadPendingAds();
    }

    /**
     * Refreshes all ad content by clearing the existing ads and loading new ones.
     */
    public void refreshAds() {
        AdLogger.log(TAG,"refresh ads");
        // Unlike clearAds, placed ads are not passed to destroyAd here and no onAdRemoved is sent.
        positionStore.clear();
        adLoader.refresh();
    }

    /**
     * Removes an item from the content stream at a given position.
     *
     * @param originalPosition The position of the item to remove.
     */
    public void removeItem(int originalPosition) {
        boolean isAdAtPosition = isFilledPosition(originalPosition);
        // Only a filled slot is destroyed and reported. Otherwise the item is removed from the
        // store with no listener call.
        Collection<Integer> adsToRemove = isAdAtPosition ? Collections.singletonList(originalPosition)
                : Collections.<Integer>emptyList();
        Runnable runnable = () -> removeItemAt(originalPosition);
        removeAds(adsToRemove, runnable);
    }

    /**
     * Renders the native ad for the given position into the provided container view.
     *
     * @param adjustedPosition The position in the adjusted stream.
     * @param frameLayout      The ViewGroup to inflate the ad view into.
     */
    public void renderAd(int adjustedPosition, ViewGroup frameLayout) {
        OxNativeAdHelper adData = positionStore.getAd(adjustedPosition);
        if (adData != null) { 
            AdLogger.log(TAG,"Rendered ad at position: " + adjustedPosition);
            // A recycled container can still hold a previous ad view.
            frameLayout.removeAllViews();
            // A per-position placement wins. A null or empty one falls back to the default
            // placement.
            String placement = settings.getPlacement(adjustedPosition);
            adData.showAd(frameLayout, TextUtils.isEmpty(placement) ? settings.getPlacement() : placement);
        } else {
            AdLogger.log(TAG,"An ad is not available for position: " + adjustedPosition);
        }
    }

    /**
     * Sets the size for all ads to be placed.
     *
     * @param width  The width of the ad in density-independent pixels (dp).
     * @param height The height of the ad in density-independent pixels (dp).
     */
    public void setAdSize(int width, int height) {
        adSize = new AdSize(width, height);
    }

    /**
     * Sets the listener for ad placement events.
     *
     * @param listener The listener to be notified of ad events.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Sets the {@link ViewBinder} to be used to map native ad assets to a view.
     *
     * @param viewBinder The view binder.
     */
    public void setNativeAdViewBinder(ViewBinder viewBinder) {
        adLoader.setViewBinder(viewBinder);
    }

    /**
     * Updates the range of positions that are eligible to have ads placed.
     *
     * @param firstPosition The first content item position eligible for ad placement.
     * @param lastPosition  The last content item position eligible for ad placement.
     */
    public void updateFillablePositions(int firstPosition, int lastPosition) {
        positionStore.updateFillablePositions(firstPosition, lastPosition);

        // -1 at either end means there is no visible range. The store is still updated, but no ads
        // are placed.
        boolean isValidRange = firstPosition != -1
                && lastPosition != -1;
        if (isValidRange) {
            loadPendingAds();
        }
    }

    public interface Listener {
        /**
         * Called when an ad is successfully loaded at a specific position.
         *
         * @param originalPosition The position where the ad was loaded.
         */
        void onAdLoaded(int originalPosition);

        /**
         * Called when a previously loaded ad is removed from the stream.
         *
         * @param originalPosition The position from which the ad was removed.
         */
        void onAdRemoved(int originalPosition);

        /**
         * Called when an ad is clicked by the user.
         */
        void onAdClicked();
    }

    /**
     * Removes the given trailing ad positions from the position store.
     *
     * @param adPosition  The position after which ads are cleared.
     * @param adPositions The ad positions to remove.
     */
    private void removeAdsFrom(int adPosition, Collection adPositions) {
        AdLogger.log(TAG,"Clearing trailing ads after position " + adPosition);
        positionStore.removeAdPositions(adPositions);
    }

    /**
     * Removes a single item from the content stream and shifts subsequent ads.
     *
     * @param originalPosition The original position of the item to remove.
     */
    private void removeItemAt(int originalPosition) {
        AdLogger.log(TAG,"Removing item at position: " + originalPosition);
        positionStore.removeItem(originalPosition);
    }

    /**
     * Generic method to remove a collection of ads from the stream.
     *
     * @param adsToRemove           A collection of adjusted positions of the ads to be removed.
     * @param positionUpdateRunnable The action to perform to update the position store.
     */
    private void removeAds(Collection<Integer> adsToRemove, Runnable positionUpdateRunnable) {
        for (int adjustedPosition : adsToRemove) {
            OxNativeAdHelper adData = positionStore.getAd(adjustedPosition);
            adLoader.destroyAd(adData);
        }

        // Store updates run after the ads are destroyed, because getAd above looks ads up by their
        // positions before the runnable shifts or clears them.
        positionUpdateRunnable.run();

        if (!adsToRemove.isEmpty()) {
            AdLogger.log(TAG, zxa03.hn01jk("Removed ").append(adsToRemove.size()).append(" ads from stream: ")
                    .append(adsToRemove).toString());
            if (listener != null) {
                // Listeners get the positions the ads held before the store update ran.
                for (int adjustedPosition : adsToRemove) {
                    listener.onAdRemoved(adjustedPosition);
                }
            }
        }
    }
}
