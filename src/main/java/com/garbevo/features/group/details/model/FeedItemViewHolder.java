/*
 * Base row holder for the group feed list. At construction it binds Butter Knife views and applies
 * the custom font once. It keeps the current Item and carries injected collaborators for
 * subclasses: context, image loader, profile icons, two view models and three date formats. Every
 * bind path shown ends in the three-argument bind, which here only stores the item.
 * FeedItemViewHolder_MembersInjector fills the @Inject fields, and context stays null until it
 * does, so getString needs injection first.
 */
package com.garbevo.features.group.details.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.garbevo.features.user_profiles.ProfileIconRepository;
import com.garbevo.utils.UIStyler;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;

import javax.inject.Inject;
import javax.inject.Named;

@SuppressWarnings("UnusedDeclaration")
public class FeedItemViewHolder extends RecyclerView.ViewHolder {
    @Inject
    Context                         context;
    @Inject
    Picasso                         picasso;
    @Inject
    ProfileIconRepository profileIconRepository;
    @Inject
    GroupDetailsViewModel           viewModel;
    @Inject
    GroupFeedViewModel   feedViewModel;
    @Inject
    @Named("com.garbevo.date.day")
    DateFormat                      dateFormatDay;
    @Inject
    @Named("com.garbevo.date.this.year")
    DateFormat                      dateFormatThisYear;
    @Inject
    @Named("com.garbevo.date.other.year")
    DateFormat                      dateFormatOtherYear;
    /**
     * The injector does not touch listener or inflater; they stay null until they are assigned
     * directly.
     */
    GroupDetailsListItemListener    listener;
    LayoutInflater                  inflater;

    protected Item item;

    FeedItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        UIStyler.applyCustomFont(itemView);
    }

    void bind(@NonNull Item item, @NonNull ActionModeType actionModeType, boolean bindAll) {
        this.item = item;
    }

    void bind(@NonNull Item item) {
        // Defaults to no action mode and bindAll false, unlike setActionMode, which rebinds
        // everything.
        bind(item, ActionModeType.NONE, false);
    }

    public void setActionMode(@NonNull ActionModeType actionModeType) {
        // Reuses the stored item, so bind(item) is expected to have run before the action mode
        // changes.
        bind(item, actionModeType, true);
    }

    protected String getString(@StringRes int resourceId, Object... formatArgs) {
        // formatArgs are substituted into the resource string by Resources.getString.
        return context.getResources().getString(resourceId, formatArgs);
    }

    public Item getItem() {
        return item;
    }

    protected void onRecycled() {

    }
}
