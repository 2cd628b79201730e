/*
 * Lists the grade levels that event classes join by constant name into the 'grades_affected'
 * attribute.
 */
package com.garbevo.analytics.sdk.generated

/**
  * Possible values for the 'grades_affected' attribute
  */
enum class GradeAffected {
    pre_kindergarten,
    kindergarten,
    first_grade,
    second_grade,
    third_grade,
    fourth_grade,
    fifth_grade,
    sixth_grade,
    seventh_grade,
    eighth_grade,
    ninth_grade,
    tenth_grade,
    eleventh_grade,
    twelfth_grade,
    /**
     * Renaming any constant changes the sent text, as in "kindergarten, all_grades".
     */
    all_grades,
}
