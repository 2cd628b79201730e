/*
 * Picks the fever guidance that applies to a reading and a user profile. buildModel must run
 * first: it refreshes the on-disk content, loads the guidance list and compiles each entry's
 * criterion into a JEXL expression keyed by UID. findGuidance then evaluates those expressions in
 * list order, with the reading and profile as variables. If the content cannot be read, the list
 * is empty and no guidance is found. processTemplate fills in guidance text for display.
 */
package com.garbevo.features.fever_guidance;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.garbevo.data.entries.ReadingEntry;
import com.garbevo.features.user_profiles.UserProfileV2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.jexl2.Expression;
import org.apache.commons.jexl2.JexlContext;
import org.apache.commons.jexl2.JexlEngine;
import org.apache.commons.jexl2.JexlException;
import org.apache.commons.jexl2.MapContext;

import timber.log.Timber;

public class FeverGuidanceManager {

    JexlEngine mJexlEngine;
    Context mContext;
    FeverGuidanceContentManager mContentManager;
    List<FeverGuidance> mFeverGuidanceList;
    Map<String, Expression> mExpressions;

    public FeverGuidanceManager(@NonNull Context context) {
        // Keeps the application context rather than the caller's, so holding it does not keep an
        // activity alive.
        mContext = context.getApplicationContext();
        mJexlEngine = new org.apache.commons.jexl2.JexlEngine();
        mContentManager = new FeverGuidanceContentManager(context);
    }

    @Nullable
    public FeverGuidance findGuidance(@Nullable ReadingEntry reading, @Nullable UserProfileV2 userProfile) {
        Boolean isTrue;
        JexlContext context = new MapContext();
        context.set("reading", reading);
        context.set("profile", userProfile);

        // The first entry whose expression evaluates to true wins, so list order sets priority;
        // entries with no compiled expression, false or null results and evaluation errors are all
        // skipped.
        for (FeverGuidance guidance : mFeverGuidanceList) {
            Expression expression = mExpressions.get(guidance.getUID());
            if (expression != null) {
                try {
                    isTrue = (Boolean) expression.evaluate(context);
                    if (isTrue != null && isTrue) {
                        return guidance;
                    }
                } catch (JexlException ex) {
                    // criteria that fail to evaluate are skipped
                }
            }
        }
        return null;
    }

    public String processTemplate(String baseText, String style, boolean isCelsius, String kidName, String clinic) {
        // Builds a templator set up with the unit flag and the username, provider and style
        // parameters, then applies it to baseText.
        return GuidanceTemplator.templator().withCelcius(isCelsius).withParam("username", kidName).withParam("provider", clinic).withParam("style", style).build().processTemplate(baseText);
    }

    public void buildModel() {
        try {
            mContentManager.updateFeverGuidanceContent();
            mFeverGuidanceList = mContentManager.getFeverGuidanceList();
            buildExpressions();
        } catch (IOException e) {
            Timber.e(e, "Error unpacking zip or reading JSON file");
            buildEmptyModel();
        }
    }

    private void buildEmptyModel() {
        mFeverGuidanceList = new ArrayList<>(0);
    }

    public void buildExpressions() {
        mExpressions = new HashMap<>(mFeverGuidanceList.size());
        for (FeverGuidance guidance : mFeverGuidanceList) {
            try {
                final String uid = guidance.getUID();
                final String criterion = guidance.getCriterion();
                final Expression expression = mJexlEngine.createExpression(criterion);
                mExpressions.put(uid, expression);
            } catch (JexlException ignore) {
                Timber.e(ignore, "inner: Guidance: Invalid Criterion");
            }
        }
    }

    /**
     * Return {@link FeverGuidance} from a given UID string.
     *
     * @param uid the UID to search for.
     * @return {@link FeverGuidance} when match is found or null.
     */
    @Nullable
    public FeverGuidance getGuidance(@Nullable String uid) {
        // A null or empty UID returns null at once; otherwise UIDs are compared case-insensitively
        // and the first match is returned.
        if (TextUtils.isEmpty(uid)) {
            return null;
        }
        for (FeverGuidance guidance : mFeverGuidanceList) {
            if (uid.equalsIgnoreCase(guidance.getUID())) {
                return guidance;
            }
        }
        return null;
    }

}
