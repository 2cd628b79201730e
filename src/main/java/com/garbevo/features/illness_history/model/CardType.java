package com.garbevo.features.illness_history.model;

/**
 * Card kinds in the illness history list; viewType is the adapter view type number.
 */
public enum CardType {
    /**
     * View type representing a fever card.
     */
    FEVER(0),

    /**
     * View type representing a symptom card.
     */
    SYMPTOMS(1),

    /**
     * View type representing a photo card.
     */
    PHOTO(2),

    /**
     * View type representing a note card.
     */
    NOTE(3),

    /**
     * View type representing a diagnosis card.
     */
    DIAGNOSIS(4),

    /**
     * View type representing the promo area card.
     */
    PROMO_AREA(5),

    /**
     * View type representing the card shown when there are no readings.
     */
    NO_READINGS(6),

    /**
     * View type representing the medication reminder card.
     */
    MEDICAL_REMINDER(7),

    /**
     * View type representing the medication log card.
     */
    MEDICAL_LOG(8),

    /**
     * View type representing the regular date header that is shown over conversation cards.
     */
    DATE_HEADER(9),

    /**
     * View type representing the date header that is shown over conversation cards for the
     * first time in the table.
     */
    FIRST_DATE_HEADER(10),

    /**
     * View type representing the card to help user complete profile.
     */
    CREATE_PROFILE(11),

    /**
     * View type representing the loading items view.
     */
    LOADING_MORE(12),

    /**
     * View type representing the card to inform user about Polaris app installation.
     */
    POLARIS_APP_INSTALLED(13);

    /*
     * An arbitrary integer corresponding to this view type.
     */
    public final int viewType;

    /**
     * The viewType values run 0 to 13 with no gaps and must stay unique, since two equal numbers
     * would make the adapter reuse one card's layout for another.
     */
    CardType(int viewType) {
        this.viewType = viewType;
    }
}
