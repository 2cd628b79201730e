/*
 * Both calls get the Tip that TipFactory's showTip returned.
 */
package com.garbevo.features.tips;

/**
 * Told when a shown tip's box, or the background around it, is tapped.
 */
public interface TipOnClickListener {

    void onTipClicked(Tip tip);

    void onBackgroundClicked(Tip tip);
}
