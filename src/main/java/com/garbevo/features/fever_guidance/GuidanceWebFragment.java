/*
 * Shows fever guidance for one temperature reading: a collapsing header with the reading's
 * temperature, fever level and date and method, a local HTML page in a WebView, and a list of
 * tappable source links. onCreate reads the arguments from createWith and loads the profile and
 * reading from the injected DataStore. onCreateView then binds the views and subscribes to the
 * guidance manager, which on the main thread picks the guidance, fills the sources and loads the
 * page. On a fresh view the content container starts transparent and fades in when the page
 * finishes. An edit menu item, shown unless disabled, opens the reading's editor.
 */
package com.garbevo.features.fever_guidance;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garbevo.R;
import com.garbevo.base.FragmentScreen;
import com.garbevo.base.GarbevoActivity;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.AccountSettings;
import com.garbevo.data.DataStore;
import com.garbevo.data.entries.ReadingEntry;
import com.garbevo.features.illness_history.edit.EditEntryActivity;
import com.garbevo.features.illness_history.edit.behaviors.EditEntrySubtitleBehavior;
import com.garbevo.features.illness_history.new_event.Type;
import com.garbevo.features.user_profiles.UserProfileV2;
import com.garbevo.keventics.Kevent;
import com.garbevo.utils.GarbevoDateUtils;
import com.garbevo.utils.GarbevoUtil;
import com.garbevo.utils.UIStyler;

import java.io.File;

import javax.inject.Inject;

import org.apache.commons.lang.StringUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class GuidanceWebFragment extends FragmentScreen {

    private static final String ARG_READING_ID = "reading.id.arg";
    private static final String ARG_GUIDANCE_ID = "guidance.id.arg";
    private static final String ARG_PROFILE_ID = "profile.id.arg";
    private static final String ARG_EDIT_ENABLED = "edit.enabled";
    @Inject DataStore dataStore;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.subtitle1) TextView feverSubtitle;
    @BindView(R.id.subtitle2) TextView detailsSubtitle;
    @BindView(R.id.LinearLayout1) View mLinearContainer;
    @BindView(R.id.webView) WebView mWebView;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.collapsing_toolbar) CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.app_bar_layout) AppBarLayout appBarLayout;


    private FeverGuidance mFeverGuidance;

    private final String TAG = getClass().getSimpleName();

    private UserProfileV2 mProfile;
    private ReadingEntry readingEntry;
    private boolean editEnabled = true;
    AccountSettings settings = AccountSettings.getSharedInstance();

    public static GuidanceWebFragment createWith(String guidanceId, long profileId, long readingId)
    {
        // This overload always leaves editing enabled.
        return createWith(guidanceId, profileId, readingId, true);
    }

    public static GuidanceWebFragment createWith(String guidanceId, long profileId, long readingId, boolean editEnabled)
    {
        // The values go into the arguments bundle rather than fields, so the platform can hand
        // them back when it recreates the fragment.
        GuidanceWebFragment fragment = new GuidanceWebFragment();
        Bundle args = new Bundle();
        args.putString(ARG_GUIDANCE_ID, guidanceId);
        args.putLong(ARG_PROFILE_ID, profileId);
        args.putLong(ARG_READING_ID, readingId);
        args.putBoolean(ARG_EDIT_ENABLED, editEnabled);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);

        // Injection has to come before the two lookups below, which use dataStore.
        GarbevoApplication.get(getContext()).graph().inject(this);
        mProfile = dataStore.getProfileById(getArguments().getLong(ARG_PROFILE_ID));
        readingEntry = dataStore.getReadingEntry(getArguments().getLong(ARG_READING_ID));
        // A missing flag defaults to true, matching the three-argument createWith.
        editEnabled = getArguments().getBoolean(ARG_EDIT_ENABLED, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.screen_fever_web_guidance, container, false);
        style(root);


        // Binding must happen before any @BindView field is used; from here on, the container, the
        // toolbar and the text views are set.
        ButterKnife.bind(this, root);

        final LinearLayout sourcesContainer = (LinearLayout) root.findViewById(R.id.LinearLayout2);

        // Only a fresh view starts hidden, to be revealed by FeverWebClient.onPageFinished; a
        // restored view skips this and shows at once.
        if(savedInstanceState==null) {
            mLinearContainer.setAlpha(0f);
        }

        setupWebView(mWebView);

        // Returning true consumes every touch on the root, so taps do not pass through to views
        // beneath the fragment.
        root.setOnTouchListener((v, event) -> true);

        setupHeaderBehavior();

        // set toolbar
        toolbar.setNavigationIcon(R.drawable.ic_close_white_24px);
        toolbar.setNavigationOnClickListener(v -> back());
        ((GarbevoActivity) getActivity()).setSupportActionBar(toolbar);
        ((GarbevoActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);

        // This reads readingEntry, so it relies on onCreate having loaded it.
        initializeAppBarTextViews();

        final GuidanceWebFragment self = this;
        // The manager is obtained on the io scheduler and delivered on the main thread, where the
        // view updates below are allowed.
        GarbevoApplication.get(getActivity()).getFeverGuidanceManagerObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(feverGuidanceManager -> {
                    // A blank guidance id (null, empty or whitespace) means the guidance is looked
                    // up from the reading and profile; otherwise it is fetched by its id.
                    if(StringUtils.isBlank(getArguments().getString(ARG_GUIDANCE_ID))) {
                        mFeverGuidance = feverGuidanceManager.findGuidance(readingEntry, mProfile);
                    } else {
                        mFeverGuidance = feverGuidanceManager.getGuidance(getArguments().getString(ARG_GUIDANCE_ID));
                    }
                    self.setHeaderForGuidance(mFeverGuidance, feverGuidanceManager);
                    self.fillSourcesSection(mFeverGuidance, sourcesContainer);
                    self.setTextsForGuidance(mFeverGuidance);
                },
                        throwable -> Timber.e(throwable, "Unable to get FeverGuidanceManager"));

        return root;
    }

    private void initializeAppBarTextViews() {
        // A temperature of zero or below is shown as 0; otherwise it is converted from Celsius
        // only when the account uses US units.
        float temp = readingEntry.getTemperature() > 0 ? settings.isUsMetric() ? GarbevoUtil.CelsiusToFahrenheit(readingEntry.getTemperature()) : readingEntry.getTemperature() : 0;
        // Chooses the whole-number format only when the shown value has no fraction.
        int titleFormat = temp == (long) temp ?
                R.string.illness_history_edit_temperature_format_long :
                R.string.illness_history_edit_temperature_format_float;
        // Example in Celsius: 37.0 equals its long cast and gets the whole-number format, while
        // 37.5 does not and gets the decimal format.
        title.setText(getString(titleFormat, temp));
        // When the reading has no fever, the subtitle keeps whatever text the layout gives it.
        if (readingEntry.getFever() != null) {
            feverSubtitle.setText(readingEntry.getFever().getDescriptionStringId());
        }
        // The second subtitle joins the formatted date and the reading method, separated by " - ".
        String details = GarbevoDateUtils.getIllnessHistoryEditDetailsDateFormat(getContext(), readingEntry.getTimestamp())
                + " - "
                + GarbevoUtil.getMethodForReading(getContext(), readingEntry.getSource(), readingEntry.getReadingType());
        detailsSubtitle.setText(details);
    }

    private void setupHeaderBehavior()
    {
        new EditEntrySubtitleBehavior.Companion.Builder<>(detailsSubtitle).startTop(R.dimen.spacing_medium_large).build();
    }

    private void setupWebView(WebView webView)
    {
        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(false);
        // This client is what fades the content in once a page has loaded.
        webView.setWebViewClient(new FeverWebClient());
    }

    private class FeverWebClient extends WebViewClient
    {

        @Override
        public void onPageFinished(WebView view, String url)
        {
            // Brings the container set transparent in onCreateView back to full opacity.
            if (mLinearContainer != null)
                mLinearContainer.animate().alpha(1f);
        }
    }

    private void setHeaderForGuidance(@NonNull FeverGuidance guidance, @NonNull FeverGuidanceManager guidanceManager)
    {
        // title has to be processed
        final boolean isCelcius = !AccountSettings.getSharedInstance().isUsMetric();
        guidanceManager.processTemplate(guidance.getTitle(), null, isCelcius, mProfile.getName(), guidance.getProvider());
    }

    private void setTextsForGuidance(FeverGuidance guidance)
    {
        final File guidanceDir = new File(getContext().getFilesDir(), "FeverGuidance");
        // guidance.getUrl() is a path relative to a FeverGuidance folder in the app's files
        // directory, and it is loaded as a file URI.
        final File file = new File(guidanceDir, guidance.getUrl());
        mWebView.loadUrl(Uri.fromFile(file).toString());
    }

    private void fillSourcesSection(FeverGuidance fg, LinearLayout sourcesContainer)
    {
        final LayoutInflater inflater = LayoutInflater.from(getActivity());
        // One row is added per source, in list order, after any rows already in the container.
        for (FeverGuidanceSource source : fg.getSources())
        {
            sourcesContainer.addView(getSourceView(source, sourcesContainer, inflater));
        }
    }

    private View getSourceView(FeverGuidanceSource source, LinearLayout sourcesContainer, LayoutInflater inflater)
    {
        final View v = inflater.inflate(R.layout.screen_fever_web_guidance_source_item, sourcesContainer, false);
        UIStyler.applyCustomFont((ViewGroup) v);
        final TextView titleTextView = (TextView) v.findViewById(R.id.textView1);
        final TextView providerTextView = (TextView) v.findViewById(R.id.textView2);
        titleTextView.setText(source.getTitle());
        providerTextView.setText(source.getProvider());
        v.setBackgroundResource(R.drawable.list_selector_lightgray);
        // The link is stored as the view tag so that one shared listener can serve every row.
        v.setTag(source.getLink());
        v.setOnClickListener(mSourceClickListener);
        return v;
    }

    private View.OnClickListener mSourceClickListener = view -> {

        // Reads the tag set in getSourceView and hands the link to an app that handles
        // ACTION_VIEW, then logs the navigation event.
        final String link = (String) view.getTag();
        final Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(link));
        getActivity().startActivity(browserIntent);
        Kevent.sendNavigationWithName("HIST_fever_guidance_sources_pressed");
    };

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // With editing disabled, this fragment adds no items to the menu.
        if(editEnabled)
            inflater.inflate(R.menu.edit_simple, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.edit) {
            // Opens the editor for this reading of this profile; the item still goes to super
            // afterwards.
            EditEntryActivity.Companion.editEntry(getActivity(), Type.TEMPERATURE, mProfile.getId(), readingEntry.getId(), 100);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The WebView is resumed and paused along with the fragment.
        mWebView.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        mWebView.onPause();
    }

}
