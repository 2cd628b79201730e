/*
 * Lists profiles plus fixed extra rows and tracks one selected row, so a caller can enable and run
 * a next step. setProfiles rebuilds the rows and carries the selection across by id. Taps and
 * setSelectedProfile change the selection through updateSelectedItem, which tells the listener
 * whether next is enabled. triggerNextAction then hands the chosen profile id, or the
 * multiple-profiles choice, to the listener. Tapping create-profile or don't-remember clears the
 * selection and calls the listener at once.
 */
package com.garbevo.features.unassigned.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garbevo.R;
import com.garbevo.features.user_profiles.ProfileIconRepository;
import com.garbevo.features.user_profiles.UserProfileV2;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ProfilePickerAdapter extends RecyclerView.Adapter<ProfilePickerAdapter.ViewHolder> {

	/**
	 * These values serve both as ids in the data pairs and as view types. A profile whose id
	 * equals one of them is handled as that special row.
	 */
	private static final int TYPE_OLD_FLOW = Integer.MAX_VALUE - 2;
	private static final int TYPE_CREATE_PROFILE = Integer.MAX_VALUE - 1;
	private static final int TYPE_DONT_REMEMBER = Integer.MAX_VALUE;

	private ProfilePickerListener listener;
	private Picasso picasso;
	private ProfileIconRepository profileIconsRepo;
	private LayoutInflater inflater;
	/**
	 * Each pair holds an id and a row object: a UserProfileV2 for a profile, or null for a special
	 * row. The order is the profiles, then the multiple-profiles row when there are two or more
	 * profiles, then create-profile, then don't-remember.
	 */
	private List<Pair<Long, Object>> data = new ArrayList<>();

	// NOTE: selectedItem is an index within the "data" list, including the
	// appended multiple profiles selection and the other special cases.
	private Integer selectedItem = null;

	public ProfilePickerAdapter(Context context, ProfileIconRepository profileIconsRepo, Picasso picasso, ProfilePickerListener listener) {
		inflater = LayoutInflater.from(context);
		this.listener = listener;
		this.picasso = picasso;
		this.profileIconsRepo = profileIconsRepo;
	}

	/**
	 * A tap can select only a profile row or the multiple-profiles row.
	 */
	public boolean nextEnabled() {
		return selectedItem != null;
	}

	/**
	 * Does nothing when no row is selected. The multiple-profiles row goes to
	 * onAssignToMultipleProfiles, and any other selected row passes its id to onAssignToProfile.
	 */
	public void triggerNextAction() {
		if (selectedItem == null) return;

		Pair<Long, Object> selectedData = data.get(selectedItem);
		if (selectedData.first == TYPE_OLD_FLOW) {
			listener.onAssignToMultipleProfiles();
		} else {
			listener.onAssignToProfile(selectedData.first);
		}
	}

	/**
	 * Selects the first row whose id matches and then redraws the whole list. For data [5, 9,
	 * multiple, create, don't remember], passing 9 selects index 1 and enables next. An id that is
	 * not in the list changes nothing and notifies no one.
	 */
	public void setSelectedProfile(long childProfileId) {
		for (int i=0; i < data.size(); i++) {
			if (data.get(i).first == childProfileId) {
				updateSelectedItem(i);
				notifyDataSetChanged();
				return;
			}
		}
	}

	/**
	 * selectedItem is assigned only here, so the listener hears about every change to the
	 * selection.
	 */
	private void updateSelectedItem(@Nullable Integer index) {
		selectedItem = index;
		listener.onNextEnabled(nextEnabled());
	}

	public void setProfiles(@NonNull List<UserProfileV2> profiles) {
		// The selected id is read before the list is cleared, because selectedItem is only an
		// index into the old list.
		Long selectedId = selectedItem != null ? data.get(selectedItem).first : null;
		data.clear();
		for (UserProfileV2 profile : profiles) {
			data.add(Pair.create(profile.getId(), profile));
		}
		// With one profile or none, the multiple-profiles row is left out, so selectedItem indexes
		// shift. The selection is looked up again by id below.
		if (profiles.size() > 1) {
			data.add(Pair.create((long) TYPE_OLD_FLOW, (Object)null));
		}
		data.add(Pair.create((long) TYPE_CREATE_PROFILE, (Object)null));
		data.add(Pair.create((long) TYPE_DONT_REMEMBER, (Object)null));
		// The listener is called only if a row had been selected. If the old id is gone, for
		// example the multiple-profiles row after the profiles drop to one, the selection becomes
		// null and next is disabled.
		if (selectedId != null) {
			Integer newIndex = null;
			for (int i = 0; i < data.size(); i++) {
				if (data.get(i).first.equals(selectedId)) {
					newIndex = i;
					break;
				}
			}
			updateSelectedItem(newIndex);
		}
		notifyDataSetChanged();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view;
		// Only the don't-remember row has its own layout. Profile, multiple-profiles and
		// create-profile rows share the profile layout.
		if (viewType == TYPE_DONT_REMEMBER) {
			Timber.d("Inflating DON'T REMEMBER view");
			view = inflater.inflate(R.layout.item_unassigned_temps_dont_remember, parent, false);
		} else {
			Timber.d("Inflating REGULAR view");
			view = inflater.inflate(R.layout.item_unassigned_temps_profile, parent, false);
		}
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		holder.bind(data.get(position));
		// Selection is applied on every bind, so a recycled holder does not keep the highlight of
		// its previous row.
		holder.setSelected(selectedItem != null && selectedItem == position);
	}

	@Override
	public int getItemViewType(int position) {
		Pair<Long, Object> data = this.data.get(position);
		if (data.first == TYPE_CREATE_PROFILE) {
			return TYPE_CREATE_PROFILE;
		} else if (data.first == TYPE_OLD_FLOW) {
			return TYPE_OLD_FLOW;
		} else if ((long) data.first == TYPE_DONT_REMEMBER) {
			return TYPE_DONT_REMEMBER;
		} else return 0;
	}

	@Override
	public int getItemCount() {
		return data.size();
	}

	public interface ProfilePickerListener {
		void onNextEnabled(boolean enabled);
		void onAssignToProfile(long profileID);
		void onCreateProfile();
		void onDontRemember();
		void onAssignToMultipleProfiles();
	}

	class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

		@BindView(R.id.itemUserIcon)
		ImageView icon;
		@BindView(R.id.itemUserName)
		TextView text;

		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			itemView.setOnClickListener(this);
		}

		void bind(Pair<Long, Object> data) {
			if (data.first == TYPE_OLD_FLOW) {
				icon.setImageResource(R.drawable.ic_two_or_more);
				text.setText(R.string.unassigned_batch_2_or_more);
			} else if (data.first == TYPE_CREATE_PROFILE) {
				icon.setImageResource(R.drawable.ic_plus_circle);
				text.setText(R.string.unassigned_batch_someone_else);
			} else if (data.first == TYPE_DONT_REMEMBER) {
				text.setText(R.string.unassigned_batch_dont_remember);
			} else {
				UserProfileV2 profile = (UserProfileV2) data.second;
				profileIconsRepo.loadIconIntoView(icon, profile.getIconName(), profile.getId(), picasso);
				text.setText(profile.getName());
			}
		}

		void setSelected(boolean selected) {
			icon.setBackgroundResource(selected ? R.drawable.selected_profile : R.drawable.empty);
		}

		@Override
		public void onClick(View v) {
			int adapterPosition = getAdapterPosition();
			if (adapterPosition == RecyclerView.NO_POSITION) return;
			// Ignores a tap on the row that is already selected, and a tap on a holder that is no
			// longer bound to a position.
			if (selectedItem != null && selectedItem == adapterPosition) return;

			Pair<Long, Object> data = ProfilePickerAdapter.this.data.get(adapterPosition);

			// Redraw the previously selected item so it loses its highlight
			if (selectedItem != null) {
				notifyItemChanged(selectedItem);
			}

			// A profile tap or a multiple-profiles tap becomes the selection and highlights this
			// holder at once. Create-profile and don't-remember clear the selection and hand off
			// to the listener without a highlight.
			if (data.first == TYPE_OLD_FLOW) {
				updateSelectedItem(adapterPosition);
				setSelected(true);
			} else if (data.first == TYPE_CREATE_PROFILE) {
				updateSelectedItem(null);
				listener.onCreateProfile();
			} else if (data.first == TYPE_DONT_REMEMBER) {
				updateSelectedItem(null);
				listener.onDontRemember();
			} else {
				updateSelectedItem(adapterPosition);
				setSelected(true);
			}
		}
	}
}
