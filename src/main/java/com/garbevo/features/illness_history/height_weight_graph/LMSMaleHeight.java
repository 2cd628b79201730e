/*
 * Supplies 37 fixed L, M, S triples to LMS, indexed 0 to 36, so getSize is 37 and getMaxAgeMonthes
 * is 36. Row i answers forAge(i), with values passed to LMSValues.with in L, M, S order, and ages
 * above 36 get the last row. M rises in every row, from 49.989 to 95.446. L changes sign several
 * times: it is negative from index 2, positive again from index 18 and negative again from index
 * 33.
 */
package com.garbevo.features.illness_history.height_weight_graph;

import java.util.Arrays;

/**
 * Adds no fields or methods, so it is used only through the inherited LMS lookups.
 */
@SuppressWarnings("WeakerAccess")
class LMSMaleHeight extends LMS {

    LMSMaleHeight() {
        // Rows live in a fixed-size Arrays.asList list, so their order is the index. forAge(0)
        // gives L 1.2670, M 49.989, S 0.0531, and forAge(25) gives L 1.0072, M 87.662, S 0.0404.
        // At forAge(26), L drops to 0.8373 while M keeps rising to 88.452, so rows on either side
        // of this break must not be reordered.
        super(Arrays.asList(
                LMSValues.with(1.2670042261, 49.988884079, 0.0531121908),
                LMSValues.with(0.5112376962, 52.695975301, 0.0486926838),
                LMSValues.with(-0.4522444600, 56.628428552, 0.0441168302),
                LMSValues.with(-0.9905945990, 59.608953427, 0.0417955825),
                LMSValues.with(-1.2858376890, 62.077000266, 0.0404541256),
                LMSValues.with(-1.4303123800, 64.216864104, 0.0396338789),
                LMSValues.with(-1.4765754700, 66.125314898, 0.0391238128),
                LMSValues.with(-1.4568378490, 67.860179904, 0.0388119944),
                LMSValues.with(-1.3918987680, 69.459084582, 0.0386332091),
                LMSValues.with(-1.2957145900, 70.948039123, 0.0385468328),
                LMSValues.with(-1.1779190480, 72.345861109, 0.0385262623),
                LMSValues.with(-1.0453260490, 73.666654103, 0.0385533870),
                LMSValues.with(-0.9028008870, 74.921297174, 0.0386155012),
                LMSValues.with(-0.7539081070, 76.118375358, 0.0387034611),
                LMSValues.with(-0.6012635230, 77.264799111, 0.0388105571),
                LMSValues.with(-0.4468050390, 78.366223087, 0.0389317838),
                LMSValues.with(-0.2919747720, 79.427340501, 0.0390633563),
                LMSValues.with(-0.1378476700, 80.452094919, 0.0392023816),
                LMSValues.with(0.0147761550, 81.443836034, 0.0393466285),
                LMSValues.with(0.1653041691, 82.405436434, 0.0394943647),
                LMSValues.with(0.3133018086, 83.339380627, 0.0396442379),
                LMSValues.with(0.4584554707, 84.247833944, 0.0397951891),
                LMSValues.with(0.6005446308, 85.132696575, 0.0399463877),
                LMSValues.with(0.7394389526, 85.995648803, 0.0400971806),
                LMSValues.with(0.8750004465, 86.838175097, 0.0402470597),
                LMSValues.with(1.0072080698, 87.661609339, 0.0403956257),
                LMSValues.with(0.8372513507, 88.452472817, 0.0405775247),
                LMSValues.with(0.6814929750, 89.223264339, 0.0407231216),
                LMSValues.with(0.5387796541, 89.975492278, 0.0408331942),
                LMSValues.with(0.4076971531, 90.710408526, 0.0409090589),
                LMSValues.with(0.2867624533, 91.429077621, 0.0409524329),
                LMSValues.with(0.1744894848, 92.132423789, 0.0409653301),
                LMSValues.with(0.0694445205, 92.821271673, 0.0409499758),
                LMSValues.with(-0.0297205640, 93.496379457, 0.0409087367),
                LMSValues.with(-0.1242517890, 94.158465459, 0.0408440616),
                LMSValues.with(-0.2152883960, 94.808229231, 0.0407584307),
                LMSValues.with(-0.3038543400, 95.446369813, 0.0406543122)
        ));
    }
}
