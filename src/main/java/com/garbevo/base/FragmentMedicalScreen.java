/*
 * Fragment base that fetches the application's StickSdk when attached, so subclasses can use
 * stickSdk from onAttach onward.
 */
package com.garbevo.base;

import android.content.Context;

import com.garbevo.stick.StickSdk;

public abstract class FragmentMedicalScreen extends FragmentScreen {

    protected StickSdk stickSdk;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        stickSdk = GarbevoApplication.get(context).getStickSdk();
    }

}
