/*
 * Supplies a fixed table of 37 L, M, S triples to LMS, one for each index from 0 to 36, so getSize
 * returns 37 and getMaxAgeMonthes returns 36. Each row is passed to LMSValues.with in L, M, S
 * order. List position is the only key: row i answers forAge(i), and any age above 36 gets the
 * last row. The M column rises in every row, from 49.286 at index 0 to 94.434 at index 36, and L
 * is negative only at indices 0 to 2.
 */
package com.garbevo.features.illness_history.height_weight_graph;

import java.util.Arrays;

/**
 * Adds no fields or methods, so it is used only through the inherited LMS lookups.
 */
@SuppressWarnings("WeakerAccess")
class LMSFemaleHeight extends LMS {

    LMSFemaleHeight() {
        // Arrays.asList wraps the array in a fixed-size list, so LMS cannot add or remove rows,
        // and inserting or dropping a row here shifts every later age by one. For example,
        // forAge(0) yields L -1.2960, M 49.286, S 0.0501, while forAge(50) is clamped to index 36
        // and yields L 0.5796, M 94.434, S 0.0420.
        super(Arrays.asList(
                LMSValues.with(-1.295960857, 49.2863961180, 0.0500855601),
                LMSValues.with(-0.8092498820, 51.6835805730, 0.0468185454),
                LMSValues.with(-0.0507829850, 55.2861281260, 0.0434439000),
                LMSValues.with(0.4768514065, 58.0938190610, 0.0417161032),
                LMSValues.with(0.8432996117, 60.4598076340, 0.0407051733),
                LMSValues.with(1.0975622571, 62.5366965550, 0.0400797646),
                LMSValues.with(1.2725096408, 64.4063276240, 0.0396868449),
                LMSValues.with(1.3904288587, 66.1184155330, 0.0394445547),
                LMSValues.with(1.4667339250, 67.7057441920, 0.0393047376),
                LMSValues.with(1.5123019758, 69.1912361380, 0.0392371101),
                LMSValues.with(1.5349507670, 70.5916392370, 0.0392216648),
                LMSValues.with(1.5403908751, 71.9196167270, 0.0392446716),
                LMSValues.with(1.5328528917, 73.1850103990, 0.0392964203),
                LMSValues.with(1.5155094695, 74.3956437860, 0.0393698746),
                LMSValues.with(1.4907650275, 75.5578543970, 0.0394598321),
                LMSValues.with(1.4604582550, 76.6768587130, 0.0395623818),
                LMSValues.with(1.4260060091, 77.7570098560, 0.0396745415),
                LMSValues.with(1.3885070954, 78.8019840560, 0.0397940102),
                LMSValues.with(1.3488181274, 79.8149185230, 0.0399189943),
                LMSValues.with(1.3076096543, 80.7985153160, 0.0400480838),
                LMSValues.with(1.2654081486, 81.7551209210, 0.0401801621),
                LMSValues.with(1.2226277319, 82.6867880980, 0.0403143396),
                LMSValues.with(1.1795943654, 83.5953246100, 0.0404499040),
                LMSValues.with(1.1365644483, 84.4823320600, 0.0405862829),
                LMSValues.with(1.0937319466, 85.3492362380, 0.0407230154),
                LMSValues.with(1.0512729122, 86.1973169020, 0.0408597268),
                LMSValues.with(1.0419511750, 87.0902631840, 0.0411421607),
                LMSValues.with(1.0125922357, 87.9571418160, 0.0413493986),
                LMSValues.with(0.9705419086, 88.7960183990, 0.0415004280),
                LMSValues.with(0.9211299875, 89.6055115040, 0.0416105082),
                LMSValues.with(0.8682213922, 90.3847668900, 0.0416917614),
                LMSValues.with(0.8145441296, 91.1334172210, 0.0417536804),
                LMSValues.with(0.7619579771, 91.8515436030, 0.0418035615),
                LMSValues.with(0.7116602284, 92.5396351960, 0.0418468815),
                LMSValues.with(0.6643233788, 93.1985442850, 0.0418876260),
                LMSValues.with(0.6202851017, 93.8294539150, 0.0419285678),
                LMSValues.with(0.5795563100, 94.4338227790, 0.0419715144)
        ));
    }
}
