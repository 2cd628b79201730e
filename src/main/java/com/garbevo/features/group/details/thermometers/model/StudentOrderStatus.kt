/*
 * Order states; student rows pick their label and selectability from these.
 */
package com.garbevo.features.group.details.thermometers.model

enum class StudentOrderStatus {
    ordered, shipped, sent_home
}
