/*
 * Feed row that asks for a mood answer about a profile. bind shows a title with the profile name,
 * loads the profile icon, keeps the profile and tells the listener the row was presented. Each of
 * the three face buttons passes the current item to its own listener callback;
 * SummaryDataCapture_ViewBinding attaches those clicks.
 */
package com.garbevo.features.group.details.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garbevo.R;
import com.garbevo.features.user_profiles.UserProfileV2;

public class SummaryDataCapture extends FeedItemViewHolder {
  @BindView(R.id.itemUserIcon)
  ImageView userIcon;
  @BindView(R.id.itemUserName)
  TextView userName;
  private UserProfileV2 profile;

  SummaryDataCapture(View itemView) {
    super(itemView);
  }

  @Override
  void bind(Item item) {
    super.bind(item);
    userName.setText(getString(R.string.group_feed_data_capture_title, item.profile.getName()));
    profileIconRepository.loadIconIntoView(userIcon, item.profile.getIconName(), item.profile.getId(), picasso);
    profile = item.profile;
    // Runs on every bind, so a row that is recycled and bound again reports being presented again.
    listener.onDataCapturePresented(item);
  }

  @OnClick(R.id.data_capture_sad_button)
  void onSadFaceClicked() {
    listener.onSadFaceClicked(item);
  }

  @OnClick(R.id.data_capture_happy_button)
  void onHappyFaceClicked() {
    listener.onHappyFaceClicked(item);
  }

  @OnClick(R.id.data_capture_flat_button)
  void onFlatFaceClicked() {
    listener.onFlatFaceClicked(item);
  }
}
