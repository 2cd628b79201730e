/*
 * Converts a notification's target roles into analytics grade values. Date format keys sit
 * alongside as string constants.
 */
package com.garbevo.features.group.details.model

import com.garbevo.analytics.sdk.generated.GradeAffected
import com.garbevo.analytics.sdk.generated.GradeAffected.*
import com.garbevo.server_api.groups.join.Role

object GroupFeedUtils {

    const val DATE_FORMAT_DAY = "com.garbevo.date.day"

    const val DATE_FORMAT_DAY_THIS_YEAR = "com.garbevo.date.this.year"
    const val DATE_FORMAT_DAY_OTHER_YEAR = "com.garbevo.date.other.year"

    /**
     * Null roles give an empty array. If every group role id appears in roles, the result is just
     * all_grades; otherwise each known role id is mapped and unknown ids are dropped, duplicates
     * kept. With group [role_1st, role_2nd] and roles [role_1st], the result is [first_grade].
     */
    fun getGradesAffected(roles: List<Role>?, groupRoles: List<Role>?): Array<GradeAffected> {

        val result = mutableListOf<Role>()

        if (roles == null) {
            return arrayOf() // nobody affected
        }
        else if (allGradesSelected(roles, groupRoles)) {
            return arrayOf(all_grades) // everyone affected
        }
        else {
            result.addAll(roles)
        }

        return result.map {
            when (it.id) {
                "role_kg" -> kindergarten
                "role_1st" -> first_grade
                "role_2nd" -> second_grade
                "role_3rd" -> third_grade
                "role_4th" -> fourth_grade
                "role_5th" -> fifth_grade
                "role_6th" -> sixth_grade
                "role_7th" -> seventh_grade
                "role_8th" -> eighth_grade
                "role_9th" -> ninth_grade
                "role_10th" -> tenth_grade
                "role_11th" -> eleventh_grade
                "role_12th" -> twelfth_grade
                "all" -> GradeAffected.all_grades
                "role_pk" -> GradeAffected.pre_kindergarten
                else -> null
            }
        }.filterNotNull().toTypedArray()
    }

    /**
     * A null list on either side means not all grades.
     */
    private fun allGradesSelected(notificationRoles: List<Role>?, groupRoles: List<Role>?): Boolean {
        if (notificationRoles == null || groupRoles == null) {
            return false
        }

        // Only the ids are looked up, so a duplicate id just overwrites an earlier entry.
        val rolesMap = notificationRoles.associateBy({ it.id }, { it })

        // all on an empty groupRoles is true, so an empty group yields all_grades.
        val isContained = groupRoles.all {
            rolesMap.containsKey(it.id)
        }
        return isContained
    }
}
