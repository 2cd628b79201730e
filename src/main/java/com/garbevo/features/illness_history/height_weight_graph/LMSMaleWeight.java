/*
 * Supplies 38 fixed L, M, S triples to LMS, indexed 0 to 37, so getSize is 38 and getMaxAgeMonthes
 * is 37. Row i answers forAge(i), and ages above 37 get the last row. M rises in every row, from
 * 3.530 to 14.330. L starts positive and turns negative at index 7, staying negative to the end. S
 * falls to its lowest value, 0.108062, at index 23 and rises after that.
 */
package com.garbevo.features.illness_history.height_weight_graph;

import java.util.Arrays;

/**
 * Adds no fields or methods, so it is used only through the inherited LMS lookups.
 */
@SuppressWarnings("WeakerAccess")
class LMSMaleWeight extends LMS {

    LMSMaleWeight() {
        // The Arrays.asList list is fixed-size, so rows change only here, and each insertion
        // shifts every later index. forAge(7) returns L -0.0219, M 8.163, S 0.1162, and forAge(60)
        // is clamped to index 37, returning L -0.6033, M 14.330, S 0.1116.
        super(Arrays.asList(
                LMSValues.with(1.815151075, 3.53020316800, 0.152385273),
                LMSValues.with(1.547523128, 4.00310642400, 0.146025021),
                LMSValues.with(1.068795548, 4.87952508300, 0.136478767),
                LMSValues.with(0.695973505, 5.67288876500, 0.129677511),
                LMSValues.with(0.419815090, 6.39139198200, 0.124717085),
                LMSValues.with(0.219866801, 7.04183643200, 0.121040119),
                LMSValues.with(0.077505598, 7.63042518200, 0.118271200),
                LMSValues.with(-0.02190761, 8.16295103500, 0.116153695),
                LMSValues.with(-0.08944090, 8.64483247900, 0.114510349),
                LMSValues.with(-0.13340910, 9.08111981700, 0.113217163),
                LMSValues.with(-0.16009540, 9.47650030500, 0.112186240),
                LMSValues.with(-0.17429685, 9.83530770100, 0.111354536),
                LMSValues.with(-0.17971890, 10.1615356700, 0.110676413),
                LMSValues.with(-0.17925400, 10.4588539900, 0.110118635),
                LMSValues.with(-0.17518447, 10.7306256000, 0.109656941),
                LMSValues.with(-0.16932268, 10.9799248200, 0.109273653),
                LMSValues.with(-0.16311390, 11.2095552900, 0.108955960),
                LMSValues.with(-0.15770999, 11.4220677000, 0.108694678),
                LMSValues.with(-0.15402279, 11.6197769800, 0.108483324),
                LMSValues.with(-0.15276214, 11.8047790200, 0.108317416),
                LMSValues.with(-0.15446658, 11.9789663000, 0.108193944),
                LMSValues.with(-0.15952202, 12.1440433400, 0.108110954),
                LMSValues.with(-0.16817926, 12.3015410300, 0.108067236),
                LMSValues.with(-0.18056680, 12.4528302800, 0.108062078),
                LMSValues.with(-0.19670196, 12.5991349400, 0.108095077),
                LMSValues.with(-0.21650121, 12.7415439600, 0.108166005),
                LMSValues.with(-0.23979048, 12.8810227600, 0.108274705),
                LMSValues.with(-0.26631585, 13.0184238200, 0.108421024),
                LMSValues.with(-0.29575496, 13.1544966000, 0.108604769),
                LMSValues.with(-0.32772936, 13.2898966700, 0.108825681),
                LMSValues.with(-0.36181746, 13.4251940800, 0.109083423),
                LMSValues.with(-0.39756808, 13.5608811300, 0.109377581),
                LMSValues.with(-0.43452025, 13.6973785800, 0.109707646),
                LMSValues.with(-0.47218875, 13.8350462200, 0.110073084),
                LMSValues.with(-0.51012309, 13.9741819900, 0.110473238),
                LMSValues.with(-0.54788557, 14.1150324000, 0.110907400),
                LMSValues.with(-0.58507010, 14.2577961800, 0.111374787),
                LMSValues.with(-0.60333785, 14.3299444400, 0.111620652)
        ));
    }
}
