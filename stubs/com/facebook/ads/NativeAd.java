/*
 * Stand-in for the Facebook Audience Network native ad (no network): loads answer later, through the
 * main thread's queue, with a plain solid cover.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

/**
 * Imitates a native ad with no network request: loadAd later sets a fixed 1200x628 cover on the
 * main thread and reports loaded.
 */
public class NativeAd implements Ad {

    private AdListener listener;
    private Image coverImage;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            coverImage = new Image(1200, 628);
            listener.onAdLoaded(this);
        });
    }

    public Image getAdCoverImage() {
        return coverImage;
    }

    public void registerViewForInteraction(View view) {
        view.setOnClickListener(v -> listener.onAdClicked(this));
    }

    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        // Ignores the image and paints a fixed color, where the real method downloads it.
        imageView.setImageDrawable(new ColorDrawable(Color.rgb(129, 199, 132)));
    }

    public static class Image {

        private final int width;
        private final int height;

        public Image(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
