/*
 * Holds a second set of integer resource IDs in nested holder classes with private constructors:
 * attributes, view IDs, strings, one style, and StyleableIds arrays with position constants. Each
 * constant's hex name is its value, and no value here repeats a value of the same kind in
 * UiResources.
 */
package ui.resources;

public final class AppResources {
    private AppResources() {
    }

    /**
     * Attribute IDs with prefix 0x7F03: a pair 0x2CF–0x2D0, a run 0x446–0x471, and a run
     * 0x476–0x481.
     */
    public static final class AttrIds {
        private AttrIds() {
        }

        /**
         * 0x7F030000 is 2130903040, and adding 0x2CF (719) gives 2130903759.
         */
        public static final int ATTR_7F0302CF = 2130903759;
        public static final int ATTR_7F0302D0 = 2130903760;
        public static final int ATTR_7F030446 = 2130904134;
        /**
         * ATTR_7F030447 is not an entry of the large StyleableIds array, so index 3 there holds
         * 7F030448.
         */
        public static final int ATTR_7F030447 = 2130904135;
        public static final int ATTR_7F030448 = 2130904136;
        public static final int ATTR_7F030449 = 2130904137;
        public static final int ATTR_7F03044A = 2130904138;
        /**
         * ATTR_7F03044B through ATTR_7F030450 are also left out of that array, so it goes straight
         * from index 5 (0x44A) to index 6 (0x451).
         */
        public static final int ATTR_7F03044B = 2130904139;
        public static final int ATTR_7F03044C = 2130904140;
        public static final int ATTR_7F03044D = 2130904141;
        public static final int ATTR_7F03044E = 2130904142;
        public static final int ATTR_7F03044F = 2130904143;
        public static final int ATTR_7F030450 = 2130904144;
        public static final int ATTR_7F030451 = 2130904145;
        public static final int ATTR_7F030452 = 2130904146;
        public static final int ATTR_7F030453 = 2130904147;
        public static final int ATTR_7F030454 = 2130904148;
        public static final int ATTR_7F030455 = 2130904149;
        public static final int ATTR_7F030456 = 2130904150;
        public static final int ATTR_7F030457 = 2130904151;
        public static final int ATTR_7F030458 = 2130904152;
        public static final int ATTR_7F030459 = 2130904153;
        public static final int ATTR_7F03045A = 2130904154;
        public static final int ATTR_7F03045B = 2130904155;
        public static final int ATTR_7F03045C = 2130904156;
        public static final int ATTR_7F03045D = 2130904157;
        public static final int ATTR_7F03045E = 2130904158;
        public static final int ATTR_7F03045F = 2130904159;
        public static final int ATTR_7F030460 = 2130904160;
        public static final int ATTR_7F030461 = 2130904161;
        public static final int ATTR_7F030462 = 2130904162;
        public static final int ATTR_7F030463 = 2130904163;
        public static final int ATTR_7F030464 = 2130904164;
        public static final int ATTR_7F030465 = 2130904165;
        public static final int ATTR_7F030466 = 2130904166;
        public static final int ATTR_7F030467 = 2130904167;
        public static final int ATTR_7F030468 = 2130904168;
        public static final int ATTR_7F030469 = 2130904169;
        public static final int ATTR_7F03046A = 2130904170;
        public static final int ATTR_7F03046B = 2130904171;
        public static final int ATTR_7F03046C = 2130904172;
        public static final int ATTR_7F03046D = 2130904173;
        public static final int ATTR_7F03046E = 2130904174;
        public static final int ATTR_7F03046F = 2130904175;
        public static final int ATTR_7F030470 = 2130904176;
        public static final int ATTR_7F030471 = 2130904177;
        /**
         * This 0x476–0x481 run lies beyond 0x471, the last entry of the large array.
         */
        public static final int ATTR_7F030476 = 2130904182;
        public static final int ATTR_7F030477 = 2130904183;
        public static final int ATTR_7F030478 = 2130904184;
        public static final int ATTR_7F030479 = 2130904185;
        public static final int ATTR_7F03047A = 2130904186;
        public static final int ATTR_7F03047B = 2130904187;
        public static final int ATTR_7F03047C = 2130904188;
        public static final int ATTR_7F03047D = 2130904189;
        public static final int ATTR_7F03047E = 2130904190;
        public static final int ATTR_7F03047F = 2130904191;
        public static final int ATTR_7F030480 = 2130904192;
        public static final int ATTR_7F030481 = 2130904193;
    }

    /**
     * View IDs with prefix 0x7F08: 0x7F080009 is 2131230720 + 9 = 2131230729.
     */
    public static final class ViewIds {
        private ViewIds() {
        }

        public static final int ID_7F080009 = 2131230729;
        public static final int ID_7F08000A = 2131230730;
        public static final int ID_7F08000D = 2131230733;
        public static final int ID_7F080018 = 2131230744;
        public static final int ID_7F08001D = 2131230749;
        /**
         * 0x32C (812) past 0x7F080000 gives 2131231532, well after the other view IDs here.
         */
        public static final int ID_7F08032C = 2131231532;
    }

    /**
     * Two adjacent string IDs, 0x7F100210 and 0x7F100211.
     */
    public static final class StringIds {
        private StringIds() {
        }

        public static final int STRING_7F100210 = 2131755536;
        public static final int STRING_7F100211 = 2131755537;
    }

    public static final class StyleIds {
        private StyleIds() {
        }

        /**
         * 0x7F110000 is 2131820544, and adding 0x16F (367) gives 2131820911.
         */
        public static final int STYLE_7F11016F = 2131820911;
    }

    /**
     * Same scheme as UiResources.StyleableIds: ascending int[] named after the first and last
     * entry, with one constant per entry giving its position.
     */
    public static final class StyleableIds {
        private StyleableIds() {
        }

        /**
         * 37 entries: two 0x0101 values (16842986 is 0x010102EA), then 35 attribute IDs from 0x446
         * to 0x471, leaving out 0x447, 0x44B–0x450, 0x458 and 0x463.
         */
        public static final int[] ATTRS_010102EA_7F030471 = {16842986, 16842987, 2130904134, 2130904136, 2130904137,
                2130904138, 2130904145, 2130904146, 2130904147, 2130904148, 2130904149, 2130904150, 2130904151,
                2130904153, 2130904154, 2130904155, 2130904156, 2130904157, 2130904158, 2130904159, 2130904160,
                2130904161, 2130904162, 2130904164, 2130904165, 2130904166, 2130904167, 2130904168, 2130904169,
                2130904170, 2130904171, 2130904172, 2130904173, 2130904174, 2130904175, 2130904176, 2130904177};
        public static final int ATTRS_010102EA_7F030471_010102EA = 0;
        public static final int ATTRS_010102EA_7F030471_010102EB = 1;
        /**
         * The first 0x7F03 entry sits at index 2, after the two 0x0101 values.
         */
        public static final int ATTRS_010102EA_7F030471_7F030446 = 2;
        public static final int ATTRS_010102EA_7F030471_7F030448 = 3;
        public static final int ATTRS_010102EA_7F030471_7F030449 = 4;
        public static final int ATTRS_010102EA_7F030471_7F03044A = 5;
        /**
         * Positions 0 to 5 hold 0x010102EA, 0x010102EB, 0x446, 0x448, 0x449 and 0x44A, so 0x451
         * lands at 6.
         */
        public static final int ATTRS_010102EA_7F030471_7F030451 = 6;
        public static final int ATTRS_010102EA_7F030471_7F030452 = 7;
        public static final int ATTRS_010102EA_7F030471_7F030453 = 8;
        public static final int ATTRS_010102EA_7F030471_7F030454 = 9;
        public static final int ATTRS_010102EA_7F030471_7F030455 = 10;
        public static final int ATTRS_010102EA_7F030471_7F030456 = 11;
        public static final int ATTRS_010102EA_7F030471_7F030457 = 12;
        /**
         * 0x458 is absent, so 0x459 takes index 13 right after 0x457 at 12.
         */
        public static final int ATTRS_010102EA_7F030471_7F030459 = 13;
        public static final int ATTRS_010102EA_7F030471_7F03045A = 14;
        public static final int ATTRS_010102EA_7F030471_7F03045B = 15;
        public static final int ATTRS_010102EA_7F030471_7F03045C = 16;
        public static final int ATTRS_010102EA_7F030471_7F03045D = 17;
        public static final int ATTRS_010102EA_7F030471_7F03045E = 18;
        public static final int ATTRS_010102EA_7F030471_7F03045F = 19;
        public static final int ATTRS_010102EA_7F030471_7F030460 = 20;
        public static final int ATTRS_010102EA_7F030471_7F030461 = 21;
        public static final int ATTRS_010102EA_7F030471_7F030462 = 22;
        /**
         * 0x463 is absent, so 0x464 takes index 23 right after 0x462 at 22.
         */
        public static final int ATTRS_010102EA_7F030471_7F030464 = 23;
        public static final int ATTRS_010102EA_7F030471_7F030465 = 24;
        public static final int ATTRS_010102EA_7F030471_7F030466 = 25;
        public static final int ATTRS_010102EA_7F030471_7F030467 = 26;
        public static final int ATTRS_010102EA_7F030471_7F030468 = 27;
        public static final int ATTRS_010102EA_7F030471_7F030469 = 28;
        public static final int ATTRS_010102EA_7F030471_7F03046A = 29;
        public static final int ATTRS_010102EA_7F030471_7F03046B = 30;
        public static final int ATTRS_010102EA_7F030471_7F03046C = 31;
        public static final int ATTRS_010102EA_7F030471_7F03046D = 32;
        public static final int ATTRS_010102EA_7F030471_7F03046E = 33;
        public static final int ATTRS_010102EA_7F030471_7F03046F = 34;
        public static final int ATTRS_010102EA_7F030471_7F030470 = 35;
        /**
         * The last index, 36, is the array length 37 minus one.
         */
        public static final int ATTRS_010102EA_7F030471_7F030471 = 36;
        /**
         * Pairs the values of ATTR_7F0302CF and ATTR_7F0302D0 at indexes 0 and 1.
         */
        public static final int[] ATTRS_7F0302CF_7F0302D0 = {2130903759, 2130903760};
        public static final int ATTRS_7F0302CF_7F0302D0_7F0302CF = 0;
        public static final int ATTRS_7F0302CF_7F0302D0_7F0302D0 = 1;
    }

}
