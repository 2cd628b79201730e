package com.garbevo.ab_testing

import com.leanplum.Var

/**
 * Master declaration class for Leanplum A/B testing variables.  All variables
 * used for A/B testing must be declared here.
 */
class LeanplumVariables {
    companion object {
        private const val aetnaRegistrationEnabledDefaultValue = false
        private const val careRecommendationSurveyDefault = ""

        /**
         * Declares the Leanplum A/B testing variables to use
         * and sync to support the variables during the runtime of the app.
         */
        fun declareAllVariables() {
            // Each call defines its variable with a default so Leanplum can sync it; a variable
            // left out of this list is not declared at startup.
            oralCacheEnabled()
            rectalCacheEnabled()
            underarmCacheEnabled()

            fluencyInviteMessage()
            rateAppMessage()

            groupSearchWelcomeTitle()
            groupSearchWelcomeMessage()
            groupSearchWelcomeButton()
            groupSearchWelcomeBleTitle()
            groupSearchWelcomeBleMessage()
            groupSearchWelcomeBleButton()
            groupSearchWelcomeBleButtonUrl()

            aetnaRegistrationEnabled()

            careRecommendationSurvey()
        }

        /**
         * Oral Prediction Cache enabled or disabled.
         */
        fun oralCacheEnabled(): Var<Boolean> = Var.define("PredictionCacheEnabled.Oral", true) as Var<Boolean>

        /**
         * Rectal Prediction Cache enabled or disabled.
         */
        fun rectalCacheEnabled(): Var<Boolean> = Var.define("PredictionCacheEnabled.Rectal", true) as Var<Boolean>

        /**
         * Underarm Prediction Cache enabled or disabled.
         */
        fun underarmCacheEnabled(): Var<Boolean> = Var.define("PredictionCacheEnabled.Underarm", true) as Var<Boolean>

        /**
         * Fluency message when asking user if they want to join
         */
        fun fluencyInviteMessage(): Var<String> = Var.define("Fluency Invite Message", "") as Var<String>

        /**
         * Android Message for the Rate App Alert Dialog
         */
        fun rateAppMessage(): Var<String> = Var.define("Android Rate App Message", "") as Var<String>

        /**
         * Group Search Welcome Title
         */
        fun groupSearchWelcomeTitle(): Var<String?> = Var.define("GroupSearchWelcome.title", "") as Var<String?>

        /**
         * Group Search Welcome Message
         */
        fun groupSearchWelcomeMessage(): Var<String?> = Var.define("GroupSearchWelcome.message", "") as Var<String?>

        /**
         * Group Search Welcome Button Text
         */
        fun groupSearchWelcomeButton(): Var<String?> = Var.define("GroupSearchWelcome.button", "") as Var<String?>

        /**
         * Group Search Ble Welcome Title
         */
        fun groupSearchWelcomeBleTitle(): Var<String?> = Var.define("GroupSearchWelcome.bleTitle", "") as Var<String?>

        /**
         * Group Search Ble Welcome Message
         */
        fun groupSearchWelcomeBleMessage(): Var<String?> = Var.define("GroupSearchWelcome.bleMessage", "") as Var<String?>

        /**
         * Group Search Ble Welcome Button Text
         */
        fun groupSearchWelcomeBleButton(): Var<String?> = Var.define("GroupSearchWelcome.bleButtonAndroid", "") as Var<String?>

        /**
         * Group Search Ble Welcome Button Url
         */
        fun groupSearchWelcomeBleButtonUrl(): Var<String?> = Var.define("GroupSearchWelcome.bleButtonUrl", "") as Var<String?>

        /**
         * Feature flag controlling the display of the care recommendation survey.
         */
        private fun careRecommendationSurvey(): Var<String?> = Var.define("CareRecSurveyDisplay", careRecommendationSurveyDefault) as Var<String?>

        /**
         * Gets the selected care recommendation survey variant.
         */
        fun careRecommendationSurveyVariant(): CareRecommendationSurveyVariant {
            // Any value other than "full_screen" or "modal_prompt", including the empty default,
            // selects Control.
            return when {
                careRecommendationSurvey().stringValue().isNotEmpty()
                        && careRecommendationSurvey().stringValue() == "full_screen" -> CareRecommendationSurveyVariant.Fullscreen
                careRecommendationSurvey().stringValue().isNotEmpty()
                        && careRecommendationSurvey().stringValue() == "modal_prompt"  -> CareRecommendationSurveyVariant.Modal
                else -> CareRecommendationSurveyVariant.Control
            }
        }

        /**
         * Feature flag for enabling Aetna registration.
         */
        private fun aetnaRegistrationEnabled(): Var<Boolean?> = Var.define("AetnaRegistration.AetnaRegFlag", aetnaRegistrationEnabledDefaultValue) as Var<Boolean?>

        /**
         * Feature flag for enabling Aetna registration.
         */
        @Suppress("unused")
        val isAetnaRegistrationEnabled : Boolean
            get() = getBooleanValue(aetnaRegistrationEnabled(), aetnaRegistrationEnabledDefaultValue)

        // region Private Methods

        /**
         * Gets the boolean value of the variable, can handle both boolean types and string types.
         *
         * @param variable Variable being retrieved.
         * @param defaultValue Default value in case of errors.
         */
        private fun getBooleanValue(variable: Var<Boolean?>, defaultValue: Boolean): Boolean {
            // Reads the typed value first and falls back to parsing the string form, because the
            // server may send this flag as either a boolean or a string.
            try {
                return variable.value() ?: defaultValue
            }
            catch (e: Exception) {
                // Fall back to the string value
                try {
                    // A string that is not "true" in any case gives false here, not the default.
                    return variable.stringValue()?.toBoolean() ?: defaultValue
                }
                catch (e2: Exception) {
                    // Fall through
                }

                // Reached when both reads throw, so a malformed variable never raises out of this
                // getter.
                return defaultValue
            }
        }

        //endregion

        /// <summary>
        /// Gets all the enabled properties needed for storing into
        /// the Attributes collection.
        /// </summary>
        @Suppress("unused")
        fun getEnabledVariablesAttributes(): List<String> {
            // Six is only the initial capacity, one slot for each attribute that can be added
            // below.
            val enabledAttributes = ArrayList<String>(6)

            if (oralCacheEnabled().value()) {
                enabledAttributes.add("prediction_cache_oral_variant")
            }
            if (rectalCacheEnabled().value()) {
                enabledAttributes.add("prediction_cache_rectal_variant")
            }
            if (underarmCacheEnabled().value()) {
                enabledAttributes.add("prediction_cache_underarm_variant")
            }
            if (isAetnaRegistrationEnabled) {
                enabledAttributes.add("aetna_reg_flag")
            }

            // Will add the string so long as the survey value is defined

            if (careRecommendationSurvey().stringValue().isNotEmpty()) {
                // The attribute is built from the enum constant name, so "modal_prompt" gives
                // "care_recommendation_survey_Modal"; renaming a constant changes the reported
                // attribute.
                enabledAttributes.add("care_recommendation_survey_${careRecommendationSurveyVariant().name}")
            }

            return enabledAttributes
        }
    }
}
