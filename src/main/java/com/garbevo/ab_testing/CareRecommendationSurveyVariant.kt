package com.garbevo.ab_testing

/**
 * These are the defined flows for the care recommendation survey.
 */
enum class CareRecommendationSurveyVariant {
    /**
     * Control flow.
     */
    Control,
    /**
     * Fullscreen display of the survey.
     */
    Fullscreen,
    /**
     * Modal prompt display of the survey.
     */
    Modal
}
