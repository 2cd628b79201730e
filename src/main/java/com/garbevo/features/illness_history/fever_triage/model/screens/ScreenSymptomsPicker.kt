package com.garbevo.features.illness_history.fever_triage.model.screens

/**
 * Test name for the symptom details screen, kept as a file-private constant.
 */
private const val testName = "symptom-details-test"
