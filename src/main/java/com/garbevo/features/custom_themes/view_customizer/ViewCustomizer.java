/*
 * Walks a view tree and restyles leaf views whose tag names a theme item, reading images, messages
 * and strings from ThemeManager. customizeView recurses through groups and hands each tagged leaf
 * to processViewWithCustomTag. That method sends image tags on ImageViews to Picasso, and message
 * tags on TextViews to text, font, size, color, background and an optional delayed slide-in.
 * Anything the theme lacks is hidden with GONE. Apart from the two injected collaborators it keeps
 * no state.
 */
package com.garbevo.features.custom_themes.view_customizer;

import android.animation.TimeInterpolator;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbevo.features.custom_themes.ThemeManager;
import com.garbevo.features.custom_themes.ThemeModel;
import com.garbevo.utils.SpringInterpolator;
import com.garbevo.utils.UIMetrics;
import com.garbevo.utils.UIStyler;
import com.squareup.picasso.Picasso;

import java.io.File;

import timber.log.Timber;

public class ViewCustomizer {

    private ThemeManager themeManager;
    private Picasso picasso;

    public ViewCustomizer(ThemeManager themeManager, Picasso picasso) {
        this.themeManager = themeManager;
        this.picasso = picasso;
    }

    /**
     * Only leaves are customized: a ViewGroup is recursed into but its own tag is never read, so a
     * custom tag on a layout has no effect.
     */
    public void customizeView(@NonNull View view) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                customizeView(viewGroup.getChildAt(i));
            }
        } else {
            String tag = (String) view.getTag();
            // contains rather than startsWith, so the key may sit anywhere in the tag; a null tag
            // or one without the key is skipped.
            if (tag != null && tag.contains("custom_")) {
                processViewWithCustomTag(view, tag);
            }
        }
    }

    private void processViewWithCustomTag(@NonNull View view, @NonNull String tag) {
        // The tag kind must match the view type: a message tag on an ImageView, or an image tag on
        // a plain View, is ignored.
        if (tag.contains("custom_image:") && view instanceof ImageView) {
            customizeImageView((ImageView) view, tag);
        } else if (tag.contains("custom_message:") && view instanceof TextView) {
            customizeTextView((TextView) view, tag);
        }
    }

    private void customizeImageView(@NonNull ImageView imageView, @NonNull String tag) {
        // replace strips every occurrence of the prefix and trim drops surrounding spaces, so
        // "custom_image: logo " yields "logo".
        String imageName = tag.replace("custom_image:", "").trim();
        Timber.d("ask themeManager for image: %s", imageName);
        File imageFile = themeManager.getImage(imageName);
        Timber.d("image is: %s", imageFile);
        // A found image also sets the view back to VISIBLE, undoing a GONE from an earlier pass;
        // no image hides the view.
        if (imageFile != null) {
            imageView.setVisibility(View.VISIBLE);
            picasso.load(imageFile).into(imageView);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    private void customizeTextView(@NonNull TextView textView, @NonNull String tag) {
        String messageName = tag.replace("custom_message:", "").trim();
        ThemeModel.Message message = themeManager.getMessage(messageName);
        if (message == null) {
            textView.setVisibility(View.GONE);
            return;
        }

        String stringToDisplay = themeManager.getString(message.getStringName());
        // Hidden when the string is null or empty; otherwise each style below applies only when
        // the theme sets it.
        if (TextUtils.isEmpty(stringToDisplay)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(stringToDisplay);
            if (message.getFontTag() != null) {
                UIStyler.applyCustomFont(textView, message.getFontTag());
            }
            if (message.getTextSize() != null) {
                textView.setTextSize(message.getTextSize());
            }
            Integer textColor = message.getTextColor();
            if (textColor != null) {
                textView.setTextColor(textColor);
            }
            if (message.getBackgroundColor() != null) {
                Integer cornerRadius = message.getCornerRadius();
                // A radius is used only together with a background color and goes through
                // UIMetrics.dpToPxScaled; a null radius stays null, so the drawable keeps its
                // corners.
                Integer borderRadius = cornerRadius != null ? UIMetrics.dpToPxScaled(cornerRadius) : null;
                setBackgroundColor(textView, message.getBackgroundColor(), borderRadius);
            }
            ThemeModel.Animation animation = message.getAnimation();
            if (animation != null) {
                animateView(textView, animation);
            }
        }
    }

    /**
     * Missing or unknown animation types leave the view where it is, at its current alpha.
     */
    private void animateView(View view, @NonNull ThemeModel.Animation animation) {
        ThemeAnimationType animationType = ThemeAnimationType.fromString(animation.getType());
        if (animationType == ThemeAnimationType.SLIDE_FROM_LEFT) {
            animateSlideFromLeft(view, animation);
        }
    }

    private void animateSlideFromLeft(View view, @NonNull ThemeModel.Animation animation) {
        // Hidden first so the view is not seen at its final spot while the delay runs.
        view.setAlpha(0f);
        TimeInterpolator interpolator = null;
        ThemeInterpolatorType interpolatorType = ThemeInterpolatorType.fromString(animation.getInterpolator());
        // A null type, from missing or unknown text, falls back to linear just as LINEAR does.
        if (interpolatorType != null) {
            switch (interpolatorType) {
                case SPRING:
                    interpolator = new SpringInterpolator();
                    break;
                case LINEAR:
                default:
                    interpolator = new LinearInterpolator();
                    break;
            }
        } else {
            interpolator = new LinearInterpolator();
        }

        TimeInterpolator finalInterpolator = interpolator;
        // Width and screen position are read inside the posted task, after getDelay milliseconds,
        // rather than when the animation is set up.
        view.postDelayed(() -> {
            int width = view.getMeasuredWidth();
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // Shifts left by width plus screen x, so the right edge lands at screen x 0: width 300
            // at x 40 gives translation -340.
            view.setTranslationX(-width - location[0]);
            view.setAlpha(1f);
            // Alpha is restored just before, so the view stays visible as it slides back to its
            // laid-out position over getDuration milliseconds.
            view.animate().translationX(0f).setDuration(animation.getDuration()).setInterpolator(finalInterpolator);
        }, animation.getDelay());
    }

    /**
     * Only a GradientDrawable background is changed, in place; any other background, or none,
     * leaves the view as it was.
     */
    private void setBackgroundColor(View view, @Nullable Integer color, @Nullable Integer radius) {
        Drawable backgroundDrawable = view.getBackground();
        if (backgroundDrawable instanceof GradientDrawable) {
            GradientDrawable shapeDrawable = (GradientDrawable) backgroundDrawable;
            if (color != null) {
                shapeDrawable.setColor(color);
            }
            if (radius != null) {
                shapeDrawable.setCornerRadius(radius);
            }
        }
    }
}
