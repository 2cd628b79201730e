/*
 * Supplies a fixed table of 38 L, M, S triples to LMS, indexed 0 to 37, so getSize returns 38 and
 * getMaxAgeMonthes returns 37, one more than the height tables. Rows go to LMSValues.with in L, M,
 * S order. List position is the only key, so row i answers forAge(i). M rises in every row, from
 * 3.399 to 13.865. L falls throughout and turns negative at index 11, staying negative to the end.
 */
package com.garbevo.features.illness_history.height_weight_graph;

import java.util.Arrays;

/**
 * Adds no fields or methods, so it is used only through the inherited LMS lookups.
 */
@SuppressWarnings("WeakerAccess")
class LMSFemaleWeight extends LMS {

    LMSFemaleWeight() {
        // The fixed-size list from Arrays.asList means rows can only be changed here, and adding
        // or removing one shifts every later index. forAge(37) and forAge(100) both return the
        // last row, L -1.0167, M 13.865, S 0.1189, while forAge(12) returns L -0.0853, M 9.367, S
        // 0.1077.
        super(Arrays.asList(
                LMSValues.with(1.509187507, 3.39918645000, 0.142106724),
                LMSValues.with(1.357944315, 3.79752846000, 0.138075916),
                LMSValues.with(1.105537708, 4.54477651300, 0.131733888),
                LMSValues.with(0.902596648, 5.23058421400, 0.126892697),
                LMSValues.with(0.734121414, 5.85996079800, 0.123025182),
                LMSValues.with(0.590235275, 6.43758775100, 0.119840911),
                LMSValues.with(0.464391566, 6.96785045700, 0.117166868),
                LMSValues.with(0.352164071, 7.45485410900, 0.114893840),
                LMSValues.with(0.250497889, 7.90243618600, 0.112949644),
                LMSValues.with(0.157247510, 8.31417837700, 0.111284690),
                LMSValues.with(0.070885725, 8.69341842300, 0.109863709),
                LMSValues.with(-0.00968493, 9.04326185400, 0.108660780),
                LMSValues.with(-0.08525800, 9.36659357100, 0.107656210),
                LMSValues.with(-0.15640945, 9.66608918500, 0.106834517),
                LMSValues.with(-0.22355869, 9.94422606300, 0.106183085),
                LMSValues.with(-0.28701346, 10.2032939700, 0.105691242),
                LMSValues.with(-0.34699919, 10.4454058000, 0.105349631),
                LMSValues.with(-0.40368918, 10.6725069800, 0.105149754),
                LMSValues.with(-0.45721877, 10.8863855800, 0.105083666),
                LMSValues.with(-0.50770077, 11.0886815100, 0.105143752),
                LMSValues.with(-0.55523599, 11.2808953700, 0.105322575),
                LMSValues.with(-0.59992113, 11.4643970800, 0.105612780),
                LMSValues.with(-0.64185418, 11.6404340200, 0.106007025),
                LMSValues.with(-0.68113810, 11.8101389500, 0.106497957),
                LMSValues.with(-0.71788283, 11.9745374800, 0.107078197),
                LMSValues.with(-0.75220617, 12.1345552800, 0.107740346),
                LMSValues.with(-0.78423359, 12.2910249000, 0.108477009),
                LMSValues.with(-0.81409743, 12.4446923700, 0.109280822),
                LMSValues.with(-0.84193550, 12.5962233500, 0.110144488),
                LMSValues.with(-0.86788939, 12.7462091100, 0.111060814),
                LMSValues.with(-0.89210264, 12.8951721800, 0.112022758),
                LMSValues.with(-0.91471881, 13.0435716400, 0.113023466),
                LMSValues.with(-0.93587966, 13.1918082700, 0.114056316),
                LMSValues.with(-0.95572344, 13.3402293400, 0.115114952),
                LMSValues.with(-0.97438101, 13.4891335700, 0.116193337),
                LMSValues.with(-0.99198075, 13.6387744600, 0.117285750),
                LMSValues.with(-1.00864074, 13.7893654700, 0.118386847),
                LMSValues.with(-1.01665314, 13.8650738200, 0.118939087)
        ));
    }
}
