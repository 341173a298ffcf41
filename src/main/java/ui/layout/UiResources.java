/*
 * Holds integer resource identifiers in nested holder classes grouped by kind, with no methods,
 * only compile-time constants. Each constant's name is its own value in hex, and the second byte
 * of that value separates the kinds (0x03 attributes, 0x05 colors, 0x06 dimensions, 0x07
 * drawables, 0x08 views, 0x09 integers, 0x0B layouts, 0x0C menus, 0x10 strings, 0x11 styles).
 * StyleableIds groups some of these attribute IDs into arrays and pairs each array with constants
 * giving the position of each entry.
 */
package ui.layout;

/**
 * A namespace only: this private constructor and those of the nested holders leave nothing to
 * instantiate.
 */
public final class UiResources {
    private UiResources() {
    }

    /**
     * Attribute IDs, all of the form 0x7F03xxxx; most reappear by value in the StyleableIds arrays
     * below.
     */
    public static final class AttrIds {
        private AttrIds() {
        }

        /**
         * 0x7F030000 is 2130903040, and adding 0x2A (42) gives 2130903082, so the name and the
         * value agree; editing one without the other breaks that match.
         */
        public static final int ATTR_7F03002A = 2130903082;
        public static final int ATTR_7F0301EF = 2130903535;
        /**
         * ATTR_7F0301F1 through ATTR_7F0301F7 are the consecutive values 2130903537 to 2130903543
         * and make up all of ATTRS_7F0301F1_7F0301F7, in the same order.
         */
        public static final int ATTR_7F0301F1 = 2130903537;
        public static final int ATTR_7F0301F2 = 2130903538;
        public static final int ATTR_7F0301F3 = 2130903539;
        public static final int ATTR_7F0301F4 = 2130903540;
        public static final int ATTR_7F0301F5 = 2130903541;
        public static final int ATTR_7F0301F6 = 2130903542;
        public static final int ATTR_7F0301F7 = 2130903543;
        /**
         * ATTR_7F0301F8 to ATTR_7F0301FA sit in a different array, ATTRS_01010532_7F030567, at
         * indexes 6 to 8.
         */
        public static final int ATTR_7F0301F8 = 2130903544;
        public static final int ATTR_7F0301F9 = 2130903545;
        public static final int ATTR_7F0301FA = 2130903546;
        public static final int ATTR_7F030288 = 2130903688;
        public static final int ATTR_7F030369 = 2130903913;
        public static final int ATTR_7F0303EA = 2130904042;
        public static final int ATTR_7F030427 = 2130904103;
        public static final int ATTR_7F030567 = 2130904423;
    }

    /**
     * Color IDs with prefix 0x7F05: 0x7F050000 is 2131034112, and adding 0x23 (35) gives
     * 2131034147.
     */
    public static final class ColorIds {
        private ColorIds() {
        }

        public static final int COLOR_7F050023 = 2131034147;
        public static final int COLOR_7F050024 = 2131034148;
        public static final int COLOR_7F0502A8 = 2131034792;
        public static final int COLOR_7F0502A9 = 2131034793;
    }

    /**
     * Dimension IDs with prefix 0x7F06, in two consecutive runs: 0x57 to 0x5D (seven values) and
     * 0x2BA to 0x2C8 (fifteen values).
     */
    public static final class DimenIds {
        private DimenIds() {
        }

        public static final int DIMEN_7F060057 = 2131099735;
        public static final int DIMEN_7F060058 = 2131099736;
        public static final int DIMEN_7F060059 = 2131099737;
        public static final int DIMEN_7F06005A = 2131099738;
        public static final int DIMEN_7F06005B = 2131099739;
        public static final int DIMEN_7F06005C = 2131099740;
        public static final int DIMEN_7F06005D = 2131099741;
        /**
         * Start of the second run: 0x7F060000 is 2131099648, and adding 0x2BA (698) gives
         * 2131100346.
         */
        public static final int DIMEN_7F0602BA = 2131100346;
        public static final int DIMEN_7F0602BB = 2131100347;
        public static final int DIMEN_7F0602BC = 2131100348;
        public static final int DIMEN_7F0602BD = 2131100349;
        public static final int DIMEN_7F0602BE = 2131100350;
        public static final int DIMEN_7F0602BF = 2131100351;
        public static final int DIMEN_7F0602C0 = 2131100352;
        public static final int DIMEN_7F0602C1 = 2131100353;
        public static final int DIMEN_7F0602C2 = 2131100354;
        public static final int DIMEN_7F0602C3 = 2131100355;
        public static final int DIMEN_7F0602C4 = 2131100356;
        public static final int DIMEN_7F0602C5 = 2131100357;
        public static final int DIMEN_7F0602C6 = 2131100358;
        public static final int DIMEN_7F0602C7 = 2131100359;
        public static final int DIMEN_7F0602C8 = 2131100360;
    }

    /**
     * Drawable IDs with prefix 0x7F07: twelve consecutive values from 0x101 to 0x10C.
     */
    public static final class DrawableIds {
        private DrawableIds() {
        }

        public static final int DRAWABLE_7F070101 = 2131165441;
        public static final int DRAWABLE_7F070102 = 2131165442;
        public static final int DRAWABLE_7F070103 = 2131165443;
        public static final int DRAWABLE_7F070104 = 2131165444;
        public static final int DRAWABLE_7F070105 = 2131165445;
        public static final int DRAWABLE_7F070106 = 2131165446;
        public static final int DRAWABLE_7F070107 = 2131165447;
        public static final int DRAWABLE_7F070108 = 2131165448;
        public static final int DRAWABLE_7F070109 = 2131165449;
        public static final int DRAWABLE_7F07010A = 2131165450;
        public static final int DRAWABLE_7F07010B = 2131165451;
        public static final int DRAWABLE_7F07010C = 2131165452;
    }

    /**
     * View IDs with prefix 0x7F08, listed in ascending order of value with gaps between runs.
     */
    public static final class ViewIds {
        private ViewIds() {
        }

        /**
         * ID_7F080021 to ID_7F080041 form an unbroken run of 33 values, 2131230753 to 2131230785.
         */
        public static final int ID_7F080021 = 2131230753;
        public static final int ID_7F080022 = 2131230754;
        public static final int ID_7F080023 = 2131230755;
        public static final int ID_7F080024 = 2131230756;
        public static final int ID_7F080025 = 2131230757;
        public static final int ID_7F080026 = 2131230758;
        public static final int ID_7F080027 = 2131230759;
        public static final int ID_7F080028 = 2131230760;
        public static final int ID_7F080029 = 2131230761;
        public static final int ID_7F08002A = 2131230762;
        public static final int ID_7F08002B = 2131230763;
        public static final int ID_7F08002C = 2131230764;
        public static final int ID_7F08002D = 2131230765;
        public static final int ID_7F08002E = 2131230766;
        public static final int ID_7F08002F = 2131230767;
        public static final int ID_7F080030 = 2131230768;
        public static final int ID_7F080031 = 2131230769;
        public static final int ID_7F080032 = 2131230770;
        public static final int ID_7F080033 = 2131230771;
        public static final int ID_7F080034 = 2131230772;
        public static final int ID_7F080035 = 2131230773;
        public static final int ID_7F080036 = 2131230774;
        public static final int ID_7F080037 = 2131230775;
        public static final int ID_7F080038 = 2131230776;
        public static final int ID_7F080039 = 2131230777;
        public static final int ID_7F08003A = 2131230778;
        public static final int ID_7F08003B = 2131230779;
        public static final int ID_7F08003C = 2131230780;
        public static final int ID_7F08003D = 2131230781;
        public static final int ID_7F08003E = 2131230782;
        public static final int ID_7F08003F = 2131230783;
        public static final int ID_7F080040 = 2131230784;
        public static final int ID_7F080041 = 2131230785;
        /**
         * After that run the values jump from 0x41 to 0x4E, so neighbouring constants need not be
         * consecutive.
         */
        public static final int ID_7F08004E = 2131230798;
        public static final int ID_7F080050 = 2131230800;
        public static final int ID_7F080051 = 2131230801;
        public static final int ID_7F080058 = 2131230808;
        public static final int ID_7F08005A = 2131230810;
        public static final int ID_7F08006F = 2131230831;
        public static final int ID_7F080085 = 2131230853;
        public static final int ID_7F0800BC = 2131230908;
        public static final int ID_7F08011D = 2131231005;
        public static final int ID_7F080181 = 2131231105;
        public static final int ID_7F0801A8 = 2131231144;
        public static final int ID_7F0801A9 = 2131231145;
        public static final int ID_7F0801BA = 2131231162;
        public static final int ID_7F0801C0 = 2131231168;
        public static final int ID_7F0801C1 = 2131231169;
        public static final int ID_7F0801C2 = 2131231170;
        public static final int ID_7F0801C3 = 2131231171;
        public static final int ID_7F0801C4 = 2131231172;
        public static final int ID_7F0801E7 = 2131231207;
        public static final int ID_7F0801E8 = 2131231208;
        public static final int ID_7F080259 = 2131231321;
        public static final int ID_7F08025A = 2131231322;
        public static final int ID_7F08025B = 2131231323;
        public static final int ID_7F08025C = 2131231324;
        public static final int ID_7F0802BD = 2131231421;
        public static final int ID_7F0802BF = 2131231423;
        public static final int ID_7F08034A = 2131231562;
        public static final int ID_7F08034B = 2131231563;
        public static final int ID_7F08034C = 2131231564;
        public static final int ID_7F08034D = 2131231565;
        public static final int ID_7F08034E = 2131231566;
        public static final int ID_7F08034F = 2131231567;
        public static final int ID_7F080350 = 2131231568;
        public static final int ID_7F080351 = 2131231569;
        public static final int ID_7F080352 = 2131231570;
        public static final int ID_7F080353 = 2131231571;
        public static final int ID_7F080354 = 2131231572;
        public static final int ID_7F080355 = 2131231573;
        public static final int ID_7F080356 = 2131231574;
        public static final int ID_7F08035C = 2131231580;
        public static final int ID_7F08035D = 2131231581;
        public static final int ID_7F08036F = 2131231599;
        /**
         * Last view ID: 0x7F080000 is 2131230720, and adding 0x375 (885) gives 2131231605.
         */
        public static final int ID_7F080375 = 2131231605;
    }

    /**
     * Holder with a single integer resource ID, prefix 0x7F09.
     */
    public static final class IntegerIds {
        private IntegerIds() {
        }

        /**
         * 0x7F090000 is 2131296256, and adding 0x2F (47) gives 2131296303.
         */
        public static final int INTEGER_7F09002F = 2131296303;
    }

    /**
     * Layout IDs with prefix 0x7F0B: one at 0x59 and a consecutive run from 0xF5 to 0xFA.
     */
    public static final class LayoutIds {
        private LayoutIds() {
        }

        public static final int LAYOUT_7F0B0059 = 2131427417;
        public static final int LAYOUT_7F0B00F5 = 2131427573;
        public static final int LAYOUT_7F0B00F6 = 2131427574;
        public static final int LAYOUT_7F0B00F7 = 2131427575;
        public static final int LAYOUT_7F0B00F8 = 2131427576;
        public static final int LAYOUT_7F0B00F9 = 2131427577;
        public static final int LAYOUT_7F0B00FA = 2131427578;
    }

    /**
     * Menu IDs with prefix 0x7F0C; the two entries are 2131492864 and the next integer.
     */
    public static final class MenuIds {
        private MenuIds() {
        }

        public static final int MENU_7F0C0000 = 2131492864;
        public static final int MENU_7F0C0001 = 2131492865;
    }

    /**
     * String ID with prefix 0x7F10: 0x7F100000 is 2131755008, and adding 0x214 (532) gives
     * 2131755540.
     */
    public static final class StringIds {
        private StringIds() {
        }

        public static final int STRING_7F100214 = 2131755540;
    }

    /**
     * Style IDs with prefix 0x7F11: a run from 0x1AC to 0x1B0 and a pair at 0x2F8 and 0x2F9.
     */
    public static final class StyleIds {
        private StyleIds() {
        }

        public static final int STYLE_7F1101AC = 2131820972;
        public static final int STYLE_7F1101AD = 2131820973;
        public static final int STYLE_7F1101AE = 2131820974;
        public static final int STYLE_7F1101AF = 2131820975;
        public static final int STYLE_7F1101B0 = 2131820976;
        public static final int STYLE_7F1102F8 = 2131821304;
        public static final int STYLE_7F1102F9 = 2131821305;
    }

    /**
     * Each int[] lists IDs in ascending order and is named after its first and last entry in hex;
     * each following int constant is one entry's position, named by appending that entry's hex.
     * Inserting an ID shifts every later position, so the index constants have to be renumbered
     * with it.
     */
    public static final class StyleableIds {
        private StyleableIds() {
        }

        /**
         * Holds the values of ATTR_7F0303EA and ATTR_7F030427, so indexes 0 and 1 select them.
         */
        public static final int[] ATTRS_7F0303EA_7F030427 = {2130904042, 2130904103};
        public static final int ATTRS_7F0303EA_7F030427_7F0303EA = 0;
        public static final int ATTRS_7F0303EA_7F030427_7F030427 = 1;
        /**
         * The first three entries are 0x0101xxxx values that have no AttrIds constant; for
         * example, 16843173 is 0x01010000 (16842752) plus 0x1A5 (421). Entries 3 and 4 repeat
         * ATTR_7F03002A and ATTR_7F030288.
         */
        public static final int[] ATTRS_010101A5_7F030288 = {16843173, 16843551, 16844359, 2130903082, 2130903688};
        public static final int ATTRS_010101A5_7F030288_010101A5 = 0;
        public static final int ATTRS_010101A5_7F030288_0101031F = 1;
        public static final int ATTRS_010101A5_7F030288_01010647 = 2;
        /**
         * Index 3 because the three smaller 0x0101 values sort before the 0x7F03 entries.
         */
        public static final int ATTRS_010101A5_7F030288_7F03002A = 3;
        public static final int ATTRS_010101A5_7F030288_7F030288 = 4;
        /**
         * Seven consecutive IDs, so each index equals the ID minus 2130903537; for example,
         * 2130903541 − 2130903537 = 4 for 7F0301F5.
         */
        public static final int[] ATTRS_7F0301F1_7F0301F7 = {2130903537, 2130903538, 2130903539, 2130903540, 2130903541, 2130903542, 2130903543};
        public static final int ATTRS_7F0301F1_7F0301F7_7F0301F1 = 0;
        public static final int ATTRS_7F0301F1_7F0301F7_7F0301F2 = 1;
        public static final int ATTRS_7F0301F1_7F0301F7_7F0301F3 = 2;
        public static final int ATTRS_7F0301F1_7F0301F7_7F0301F4 = 3;
        public static final int ATTRS_7F0301F1_7F0301F7_7F0301F5 = 4;
        public static final int ATTRS_7F0301F1_7F0301F7_7F0301F6 = 5;
        public static final int ATTRS_7F0301F1_7F0301F7_7F0301F7 = 6;
        /**
         * Five 0x0101 values, then ATTR_7F0301EF, ATTR_7F0301F8 to ATTR_7F0301FA, and
         * ATTR_7F030567.
         */
        public static final int[] ATTRS_01010532_7F030567 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903535,
                2130903544, 2130903545, 2130903546, 2130904423};
        public static final int ATTRS_01010532_7F030567_01010532 = 0;
        public static final int ATTRS_01010532_7F030567_01010533 = 1;
        public static final int ATTRS_01010532_7F030567_0101053F = 2;
        public static final int ATTRS_01010532_7F030567_0101056F = 3;
        public static final int ATTRS_01010532_7F030567_01010570 = 4;
        /**
         * Index 5 for 7F0301EF; 7F0301F8 follows directly at 6 because 7F0301F1 to 7F0301F7 are
         * not entries of this array.
         */
        public static final int ATTRS_01010532_7F030567_7F0301EF = 5;
        public static final int ATTRS_01010532_7F030567_7F0301F8 = 6;
        public static final int ATTRS_01010532_7F030567_7F0301F9 = 7;
        public static final int ATTRS_01010532_7F030567_7F0301FA = 8;
        public static final int ATTRS_01010532_7F030567_7F030567 = 9;
        /**
         * Twelve entries, all 0x0101xxxx and none of them in this class's AttrIds; indexes 0 to 11
         * follow the listed order.
         */
        public static final int[] ATTRS_0101019D_01010513 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172,
                16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int ATTRS_0101019D_01010513_0101019D = 0;
        public static final int ATTRS_0101019D_01010513_0101019E = 1;
        public static final int ATTRS_0101019D_01010513_010101A1 = 2;
        public static final int ATTRS_0101019D_01010513_010101A2 = 3;
        public static final int ATTRS_0101019D_01010513_010101A3 = 4;
        public static final int ATTRS_0101019D_01010513_010101A4 = 5;
        public static final int ATTRS_0101019D_01010513_01010201 = 6;
        public static final int ATTRS_0101019D_01010513_0101020B = 7;
        public static final int ATTRS_0101019D_01010513_01010510 = 8;
        public static final int ATTRS_0101019D_01010513_01010511 = 9;
        public static final int ATTRS_0101019D_01010513_01010512 = 10;
        public static final int ATTRS_0101019D_01010513_01010513 = 11;
        /**
         * 16843173 also opens ATTRS_010101A5_7F030288; an index constant is tied to its own array,
         * and this value happens to sit at 0 in both.
         */
        public static final int[] ATTRS_010101A5_01010514 = {16843173, 16844052};
        public static final int ATTRS_010101A5_01010514_010101A5 = 0;
        /**
         * 16844052 is 0x01010514, the second entry, hence index 1.
         */
        public static final int ATTRS_010101A5_01010514_01010514 = 1;
    }

}
