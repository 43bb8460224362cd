/*
 * Carries the resource ids that a native ad is rendered with, built through the nested Builder and
 * read back through getters. Each Builder setter stores one id and returns the builder, so calls
 * chain. build then copies every field into a new ViewBinder. Its fields are final, so later
 * changes to the builder do not reach binders already built.
 */
package com.adsdk.android.ads.nativead;

/**
 * The layout that a native ad is shown in and the ids of its asset views. An id that is not set
 * (0) finds no view, and that asset is left out.
 */
public class ViewBinder {
    private final int layoutId;
    private final int titleId;
    private final int bodyId;
    private final int actionId;
    private final int iconId;
    private final int mediaId;
    private final int optionViewId;
    private final int advertiserId;
    private final int starRatingViewId;

    /**
     * Private, so Builder.build is the only way to get a ViewBinder; it copies all nine ids as
     * they stand at that moment.
     */
    private ViewBinder(Builder builder) {
        this.layoutId = builder.layoutId;
        this.titleId = builder.titleId;
        this.bodyId = builder.bodyId;
        this.actionId = builder.actionId;
        this.iconId = builder.iconId;
        this.mediaId = builder.mediaId;
        this.optionViewId = builder.optionViewId;
        this.advertiserId = builder.advertiserId;
        this.starRatingViewId = builder.starRatingViewId;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public int getTitleId() {
        return titleId;
    }

    public int getBodyId() {
        return bodyId;
    }

    public int getActionId() {
        return actionId;
    }

    public int getIconId() {
        return iconId;
    }

    public int getMediaId() {
        return mediaId;
    }

    public int getOptionViewId() {
        return optionViewId;
    }

    public int getAdvertiserId() {
        return advertiserId;
    }

    public int getStarRatingViewId() {
        return starRatingViewId;
    }

    public static class Builder {
        /**
         * Each id stays 0 until its setter is called, so a builder that is never touched builds a
         * binder whose ids are all 0, layout included.
         */
        private int layoutId;
        private int titleId;
        private int bodyId;
        private int actionId;
        private int iconId;
        private int mediaId;
        private int optionViewId;
        private int advertiserId;
        private int starRatingViewId;

        /**
         * Calling a setter again overwrites the earlier value, so the last call before build wins.
         */
        public Builder setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setTitleId(int titleId) {
            this.titleId = titleId;
            return this;
        }

        public Builder setBodyId(int bodyId) {
            this.bodyId = bodyId;
            return this;
        }

        public Builder setActionId(int actionId) {
            this.actionId = actionId;
            return this;
        }

        public Builder setIconId(int iconId) {
            this.iconId = iconId;
            return this;
        }

        public Builder setMediaId(int mediaId) {
            this.mediaId = mediaId;
            return this;
        }

        public Builder setOptionViewId(int optionViewId) {
            this.optionViewId = optionViewId;
            return this;
        }

        public Builder setAdvertiserId(int advertiserId) {
            this.advertiserId = advertiserId;
            return this;
        }

        public Builder setStarRatingViewId(int starRatingViewId) {
            this.starRatingViewId = starRatingViewId;
            return this;
        }

        /**
         * The builder stays usable after build, so one builder can produce several binders, each a
         * snapshot of the ids set so far.
         */
        public ViewBinder build() {
            return new ViewBinder(this);
        }
    }
}
